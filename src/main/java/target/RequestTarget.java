/*
 * A target keyed by an immutable id; action, label and checked stay unset until TargetBuilder
 * fills them in.
 */
package target;

import core.SelectionAction;

/** What a request is about; a built one also carries its action and label. */
public class RequestTarget {
    public final String id;
    public SelectionAction action;
    public CharSequence label;
    public boolean checked;

    public RequestTarget(String id) {
        this.id = id;
    }
}
