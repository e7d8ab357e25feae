/*
 * Holds a sheet's state, replaced outright by each changeState call.
 */
package component;

/** A sheet's state (3: expanded). */
public class SheetBehavior {
    public int state;

    public void changeState(int state, boolean animate) {
        this.state = state;
    }
}
