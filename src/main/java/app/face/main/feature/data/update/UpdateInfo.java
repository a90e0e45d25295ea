package app.face.main.feature.data.update;

/**
 * A bottom-bar tab: its title, its icons when not selected and when selected, and whether it is.
 */
public class UpdateInfo {
    private final String versionName;
    private final int versionCode;
    private final int size;
    private boolean select;

    public UpdateInfo(String title, int normalIcon, int selectIcon) {
        this.versionName = title;
        this.versionCode = normalIcon;
        this.size = selectIcon;
    }

    /** The title. */
    public String getVersionName() {
        return versionName;
    }

    /** The icon when not selected. */
    public int getVersionCode() {
        return versionCode;
    }

    /** The icon when selected. */
    public int getSize() {
        return size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
