/*
 * IOException for an HTTP status outside the accepted range, keeping the code and the response
 * headers; its message reads, for example, Response code: 404.
 */
package datasource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class HttpStatusException extends IOException {
    public final int responseCode;
    public final Map<String, List<String>> headerFields;

    public HttpStatusException(int responseCode, Map<String, List<String>> headerFields) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
        this.headerFields = headerFields;
    }
}
