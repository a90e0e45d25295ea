/*
 * Two access modes, each sent as its code "0" or "1" via toString.
 */
package sdk.lib.trackz;

public enum AccessType {
    GRO_MORE("0"),//ElnoTo
    TOP_ON("1");//TopOn

    private String type;

    AccessType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
