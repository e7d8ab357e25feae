/*
 * Static helpers for parsers: null-or-empty checks, redirect resolution over HTTP, and reduction
 * of a URL to its scheme, host and port.
 */
package parsing;

import errors.ParseFailedException;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collection;

public final class ParseUtils {
    public static boolean isEmptyList(Collection<?> list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    // Follows HTTP redirects; a URL that can't be fetched is returned as given.
    public static String followRedirect(String url) {
        try {
            // The default method is GET; getResponseCode performs the request, and with redirects
            // on, getURL then reports where the connection ended up.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setInstanceFollowRedirects(true);
                connection.getResponseCode();
                return connection.getURL().toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or a network error, returns the input
            // unchanged, the same result as a URL with no redirect.
            return url;
        }
    }

    // scheme://host[:port]
    public static String getBaseUrl(String url) throws ParseFailedException {
        try {
            URI uri = new URI(url);
            // A URI without a scheme or host, such as a relative path, is rejected.
            if (uri.getScheme() == null || uri.getHost() == null) {
                throw new ParseFailedException("Malformed url: " + url);
            }
            // getPort is -1 when no port is given, so a port appears only when one is explicit;
            // path, query, fragment and user info are dropped.
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
        } catch (java.net.URISyntaxException e) {
            throw new ParseFailedException("Malformed url: " + url, e);
        }
    }
}
