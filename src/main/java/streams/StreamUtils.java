/*
 * Reads a stream to its end into a byte array, 4096 bytes at a time, and leaves the stream open.
 */
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            // Only the count just read is copied, because the rest of the buffer can still hold
            // bytes from an earlier read.
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
