/*
 * Copies only the id of a target into a fresh RequestTarget, then sets the action, label and
 * checked flag on that copy and never on the source.
 */
package target;

import core.SelectionAction;

/** Builds a result target from a request's target, an action and a label. */
public class TargetBuilder {
    private final RequestTarget built;

    public TargetBuilder(RequestTarget target) {
        built = new RequestTarget(target.id);
    }

    public void setAction(SelectionAction action) {
        built.action = action;
    }

    public void configure(CharSequence label, boolean checked) {
        built.label = label;
        built.checked = checked;
    }

    public RequestTarget build() {
        // Every call returns the same object, so setters called later still change it.
        return built;
    }
}
