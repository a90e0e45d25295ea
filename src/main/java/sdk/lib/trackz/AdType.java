/*
 * Ad formats whose toString returns a lower-case wire name, such as "reward" for REWARD.
 */
package sdk.lib.trackz;

public enum AdType {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),//信息流
    REWARD("reward");//激励视频

    private String type;

    AdType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
