/*
 * Joins a base URL and a path with exactly one slash between them, unless the path already
 * contains a scheme separator.
 */
package urls;

public final class UrlJoiner {
    // An absolute path is kept; otherwise base and path are joined with one slash.
    public static String join(String base, String path) {
        if (path.contains("://")) {
            return path;
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            // Both sides have a slash: "a/" and "/b" give "a/b". A missing slash is added instead:
            // "a" and "b" give "a/b".
            return base + path.substring(1);
        }
        return baseSlash || pathSlash ? base + path : base + "/" + path;
    }
}
