/*
 * Empty type with no members; instances carry only identity.
 */
package concurrent;

public class ItemHolder {
}
