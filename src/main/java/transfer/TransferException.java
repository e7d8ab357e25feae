/*
 * An IOException that keeps its cause and the context of the transfer in public final fields, so a
 * handler can report where a request ended up after redirects and how far it got.
 */
package transfer;

import android.net.Uri;

import datasource.RequestSpec;

import java.io.IOException;
import java.util.List;
import java.util.Map;

// A failed transfer: the first spec, the last opened uri, its headers and the bytes read.
public class TransferException extends IOException {
    public final RequestSpec spec;
    public final Uri uri;
    public final Map<String, List<String>> responseHeaders;
    public final long bytesRead;

    public TransferException(RequestSpec spec, Uri uri, Map<String, List<String>> responseHeaders,
            long bytesRead, Throwable cause) {
        super(cause);
        this.spec = spec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.bytesRead = bytesRead;
    }
}
