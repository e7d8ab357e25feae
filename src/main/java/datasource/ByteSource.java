/*
 * HTTP reader: open sends one request described by a RequestSpec and returns the content length,
 * read pulls body bytes, and close releases the stream and the connection. Calls go open, then
 * read, then close; read before a successful open fails because input is null. A response outside
 * 200 to 299 closes the connection and throws HttpStatusException with the headers, which
 * getResponseHeaders also keeps.
 */
package datasource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// HTTP source over HttpURLConnection; redirects are left to the caller.
public class ByteSource {
    private HttpURLConnection connection;
    private InputStream input;
    private Map<String, List<String>> responseHeaders = Collections.emptyMap();

    public long open(RequestSpec spec) throws IOException {
        // Cleared first so a failed connect leaves no headers from an earlier request.
        responseHeaders = Collections.emptyMap();
        HttpURLConnection c = (HttpURLConnection) new URL(spec.uri.toString()).openConnection();
        connection = c;
        // A 3xx response therefore falls outside 200 to 299 and is thrown as a status error.
        c.setInstanceFollowRedirects(false);
        // Any code other than 2 or 3, 1 included, sends GET.
        c.setRequestMethod(spec.httpMethod == 2 ? "POST" : spec.httpMethod == 3 ? "HEAD" : "GET");
        if (spec.httpRequestHeaders != null) {
            for (Map.Entry<String, String> header : spec.httpRequestHeaders.entrySet()) {
                c.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (spec.httpBody != null) {
            c.setDoOutput(true);
            // Streams the body without buffering it and sets Content-Length, for example 12 for a
            // 12-byte body.
            c.setFixedLengthStreamingMode(spec.httpBody.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(spec.httpBody);
            }
        }
        int code = c.getResponseCode();
        responseHeaders = c.getHeaderFields();
        if (code < 200 || code > 299) {
            close();
            throw new HttpStatusException(code, responseHeaders);
        }
        input = c.getInputStream();
        // Returns -1 when the server gives no length.
        return c.getContentLengthLong();
    }

    // Bytes read into buffer, or -1 at the end.
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            // Done in finally, so a failing input close still disconnects; nulling both makes a
            // second close do nothing.
            input = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }
}
