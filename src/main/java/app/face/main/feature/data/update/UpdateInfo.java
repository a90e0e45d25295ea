package app.face.main.feature.data.update;

/**
 * A bottom-bar tab: its title, its icons when not selected and when selected, and whether it is.
 */
public class UpdateInfo {
    private final String title;
    private final int normalIcon;
    private final int selectIcon;
    private boolean select;

    public UpdateInfo(String title, int normalIcon, int selectIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    /** The icon when not selected. */
    public int getNormalIcon() {
        return normalIcon;
    }

    /** The icon when selected. */
    public int getSelectIcon() {
        return selectIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
