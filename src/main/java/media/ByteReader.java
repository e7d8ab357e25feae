/*
 * Reads in order from a cursor that every read moves forward; setPosition jumps the cursor and
 * bytesLeft counts from it.
 */
package media;

// Big-endian reader over a byte array.
public class ByteReader {
    private final byte[] data;
    /**
     * Starts at 0; reads have no bounds checks beyond Java's own array checks.
     */
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        // Goes negative if setPosition moved the cursor past the end.
        return data.length - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readInt() {
        // Operands are evaluated left to right, so the first byte is the most significant: 01 02
        // 03 04 gives 0x01020304, and a first byte of 0x80 or more gives a negative int.
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void readBytes(int offset, byte[] target, int length) {
        // If fewer than length bytes remain, arraycopy throws before position moves.
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
