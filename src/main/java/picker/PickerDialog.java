/*
 * Keeps one untyped binding object in a public field.
 */
package picker;

/** A picker dialog; its binding is a list. */
public class PickerDialog {
    public Object binding;
}
