/*
 * Base of the layouters that can wrap a core layouter: the core one runs first and the subclass
 * works on its result.
 */
package app.layout;

public abstract class LayoutBase {

    private LayoutBase layouter;

    public LayoutBase getLayouter() {
        return layouter;
    }

    public void setLayouter(LayoutBase layouter) {
        this.layouter = layouter;
    }

    public abstract boolean canLayout(LayoutGraph graph);

    public abstract void doLayout(LayoutGraph graph);
}
