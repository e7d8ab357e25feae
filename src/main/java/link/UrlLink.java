/*
 * An immutable trio of strings, originalUrl, url and id, set at construction.
 */
package link;

public class UrlLink {
    public final String originalUrl;
    public final String url;
    public final String id;

    public UrlLink(String originalUrl, String url, String id) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.id = id;
    }
}
