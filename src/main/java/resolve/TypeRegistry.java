/*
 * An empty class with no fields or methods of its own.
 */
package resolve;

public class TypeRegistry {
}
