/*
 * Reads the whole stream into memory once, hands the bytes as a new stream to the platform
 * ExifInterface, and scans the same bytes for the TIFF byte order. Callers get an Attribute's raw
 * bytes and pass byteOrder to getIntValue to turn them into a number.
 */
package exif;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Hands on to the platform's ExifInterface; attribute values are kept as the file's raw bytes.
public class ExifInterface {
    public final ByteOrder byteOrder;
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        // The stream is read to its end here, so the platform parser and the byte-order scan see
        // the same data, and the whole file is held in memory.
        byte[] data = in.readAllBytes();
        exif = new android.media.ExifInterface(new ByteArrayInputStream(data));
        byteOrder = findByteOrder(data);
    }

    public Attribute getAttribute(String tag) {
        byte[] raw = exif.getAttributeBytes(tag);
        // A tag the file lacks gives null rather than an Attribute.
        return raw == null ? null : new Attribute(raw);
    }

    // The TIFF header after "Exif\0\0" starts with "MM" (big endian) or "II" (little endian).
    private static ByteOrder findByteOrder(byte[] data) {
        byte[] mark = {'E', 'x', 'i', 'f', 0, 0};
        // The bound i + 8 <= length keeps data[i + 6] in range; with data shorter than 8 bytes, or
        // no marker, the loop ends and big endian is the default.
        for (int i = 0; i + 8 <= data.length; i++) {
            int j = 0;
            while (j < 6 && data[i + j] == mark[j]) j++;
            // Only the byte right after the marker is tested: 'I' means little endian and any
            // other byte means big endian.
            if (j == 6) return data[i + 6] == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        }
        return ByteOrder.BIG_ENDIAN;
    }

    public static class Attribute {
        private final byte[] raw;

        Attribute(byte[] raw) {
            this.raw = raw;
        }

        // A BYTE, SHORT or LONG value read in the given byte order.
        public int getIntValue(ByteOrder order) {
            ByteBuffer buffer = ByteBuffer.wrap(raw).order(order);
            switch (raw.length) {
                // Example: bytes 01 02 give 0x0201 = 513 little endian and 0x0102 = 258 big
                // endian. One- and two-byte values are masked to unsigned, while four bytes come
                // back as a signed int, so values at or above 2^31 read negative.
                case 1: return raw[0] & 0xFF;
                case 2: return buffer.getShort() & 0xFFFF;
                case 4: return buffer.getInt();
                // Any other length, including raw data holding several values, throws.
                default: throw new NumberFormatException("Not a single integer: " + raw.length + " bytes");
            }
        }
    }
}
