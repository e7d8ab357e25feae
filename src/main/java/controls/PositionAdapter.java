/*
 * Keeps the chosen position as an index, starting at zero.
 */
package controls;

/** The choice panel's adapter: the chosen position. */
public class PositionAdapter {
    public int position;
}
