/*
 * Prefixes a slash: key abc gives /abc, and a null key gives /null.
 */
package routing;

public final class Routes {
    /** The route path of an item key. */
    public static String routeFor(String key) {
        return "/" + key;
    }
}
