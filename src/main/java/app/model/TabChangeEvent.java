package app.model;

/** Posted when the bottom tab changes. */
public class TabChangeEvent {
    /**
     * index is the tab now selected; oldIndex is the tab that was selected before.
     */
    public int index;
    public int oldIndex;

    public TabChangeEvent(int index, int oldIndex) {
        this.index = index;
        this.oldIndex = oldIndex;
    }
}
