/*
 * Memberless class; only its type and instance identity can be used.
 */
package concurrent;

public class ItemListener {
}
