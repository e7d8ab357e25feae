/*
 * Panel with an untyped binding; readers cast it to the list layout they expect.
 */
package controls;

/** A simple panel; its binding is a list. */
public class SimplePanel {
    public Object binding;
}
