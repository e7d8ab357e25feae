/*
 * An empty marker interface: implementing it adds no methods.
 */
package drawing;

public interface DrawTarget {
}
