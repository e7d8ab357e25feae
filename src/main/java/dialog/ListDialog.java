/*
 * Two untyped public fields that callers fill and read directly.
 */
package dialog;

/** A list dialog: its binding and its adapter. */
public class ListDialog {
    public Object binding;
    public Object adapter;
}
