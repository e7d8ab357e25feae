/*
 * Passes open, read and close straight to the wrapped ByteSource while keeping two public records:
 * the uri of the last open and a running byte count.
 */
package datasource;

import android.net.Uri;

import java.io.IOException;

// Wraps a source, recording the last opened uri and the bytes read.
public class TransferState {
    public final ByteSource source;
    public Uri lastOpenedUri = Uri.EMPTY;
    public long bytesRead;

    public TransferState(ByteSource source) {
        this.source = source;
    }

    public long open(RequestSpec spec) throws IOException {
        // Set before the call to open, so it names the attempted uri even when open throws.
        lastOpenedUri = spec.uri;
        return source.open(spec);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = source.read(buffer, offset, length);
        // End of input (-1) and empty reads (0) leave the count unchanged; for example reads of
        // 100, 50, then -1 give bytesRead 150.
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    public void close() throws IOException {
        source.close();
    }
}
