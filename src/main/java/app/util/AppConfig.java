package app.util;

/**
 * App-wide values: the switches read at the splash, the agreement pages and the address the face
 * images are fetched from.
 */
public class AppConfig {
    /** Switch "xxid". */
    public static String xxId = "";
    /** Switch "xxidStatus" equals "0". */
    public static boolean isXxEnable;
    /** Switch "faceHomeTime": seconds between interstitials on pages that poll; 0 or less is off. */
    public static int faceInterstitialTime;
    public static String userAgreementUrl;
    public static String privacyPolicyUrl;
    /** Shown as the about page's e-mail row when set. */
    public static String email;
    /** Where the face images and templates are fetched; the setting face.resource.url overrides it. */
    public static String RESOURCE_BASE_URL = System.getProperty("face.resource.url", "http://203.0.113.10:5003/");
}
