package app.core.callback.vip.config;

/**
 * The membership settings the tracking server's switches give: how to pay, and which VIP pages
 * are on.
 */
public class AppConfig {
    private final String payMode;
    private final int guideSwitch;
    private final String vipSwitch;
    private final boolean signEnabled;

    public AppConfig(String payMode, int guideSwitch, String vipSwitch, boolean signEnabled) {
        this.payMode = payMode;
        this.guideSwitch = guideSwitch;
        this.vipSwitch = vipSwitch;
        this.signEnabled = signEnabled;
    }

    /** "1": the VIP page only where the rules ask for it. */
    public String getPayMode() {
        return payMode;
    }

    public int getGuideSwitch() {
        return guideSwitch;
    }

    public String getVipSwitch() {
        return vipSwitch;
    }

    /** Whether the signed (auto-renewing) membership is offered. */
    public boolean isSignEnabled() {
        return signEnabled;
    }
}
