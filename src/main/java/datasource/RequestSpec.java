/*
 * Description of a fetch: URI, method code, optional body and headers, and a byte position,
 * length, key and flags. The fields are final, but the body array and the header map are stored as
 * given, so later changes to them show through the spec. buildUpon passes the spec to a builder
 * for making changed copies.
 */
package datasource;

import android.net.Uri;

import java.util.Map;

// What to fetch: httpMethod is 1 GET, 2 POST, 3 HEAD.
public class RequestSpec {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public RequestSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody,
            Map<String, String> httpRequestHeaders, long position, long length, String key, int flags) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        // ByteSource sends any method code other than 2 or 3 as GET.
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    public RequestSpecBuilder buildUpon() {
        return new RequestSpecBuilder(this);
    }
}
