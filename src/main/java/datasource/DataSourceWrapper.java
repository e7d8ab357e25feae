/*
 * Exposes a TransferState as an InputStream: the first read opens the source with the spec, later
 * reads pass through, and close closes the source once. Reads after close are rejected by the
 * state check.
 */
package datasource;

import java.io.IOException;
import java.io.InputStream;

import util.Checks;

// Reads a spec as a stream, opening the source on the first read.
public class DataSourceWrapper extends InputStream {
    private final TransferState source;
    private final RequestSpec spec;
    private final byte[] single = new byte[1];
    private boolean opened;
    private boolean closed;

    public DataSourceWrapper(TransferState source, RequestSpec spec) {
        this.source = source;
        this.spec = spec;
    }

    @Override
    public int read() throws IOException {
        // Masks to 0 to 255, so a byte of -1 (0xff) reads as 255, not as end of stream.
        return read(single, 0, 1) == -1 ? -1 : single[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        Checks.checkState(!closed);
        if (!opened) {
            source.open(spec);
            // Set only after open returns, so a failed open is tried again on the next read.
            opened = true;
        }
        return source.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            // Closes the source even if it was never opened; closed is set afterward, so if this
            // throws a later close tries again.
            source.close();
            closed = true;
        }
    }
}
