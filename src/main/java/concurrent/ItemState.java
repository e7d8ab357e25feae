/*
 * Empty type with no fields or methods.
 */
package concurrent;

public class ItemState {
}
