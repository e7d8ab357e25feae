/*
 * Pairs a selection callback with the route of the chosen item; both are fixed at construction.
 */
package core;

/** What choosing an item does: its callback and the item's route. */
public class SelectionAction {
    public final SelectionCallback callback;
    public final Object route;

    public SelectionAction(SelectionCallback callback, Object route) {
        this.callback = callback;
        this.route = route;
    }
}
