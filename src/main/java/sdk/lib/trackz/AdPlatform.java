package sdk.lib.trackz;

/**
 * The ad network an ad came from, sent as adSource.
 */
public enum AdPlatform {
    CSJ("csj"),
    YLH("ylh"),
    BQT("bqt"),
    KUAISHOU("kuaishou"),
    SIGMOB("sigmob"),
    MTG("mtg");

    private final String type;

    AdPlatform(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
