/*
 * Holds one tab's type, which is fixed at creation because create only wraps the private
 * constructor.
 */
package tabs;

/**
 * One tab of the test suite's pager; type tells which items the tab lists.
 */
public final class TabPage {

    public final int type;

    private TabPage(int type) {
        this.type = type;
    }

    public static TabPage create(int type) {
        return new TabPage(type);
    }
}
