package sdk.lib.trackz;

public enum AdPlatform2 {
    GRO_MORE("0"),//ElnoTo
    TOP_ON("1");//TopOn

    private String type;

    AdPlatform2(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
