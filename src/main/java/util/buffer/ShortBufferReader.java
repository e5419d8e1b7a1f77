package util.buffer;

import com.google.gson.internal.h_2;

import java.nio.ByteBuffer;

/**
 * Reads 16-bit values from a window of a shared ByteBuffer, starting at offset and holding size
 * bytes.
 */
public class ShortBufferReader {
    public ByteBuffer buffer;
    public int format;
    public int offset;
    public int size;

    public ShortBufferReader() {
        if (h_2.a == null) {
            h_2.a = new h_2();
        }
    }

    /**
     * Positions whose two bytes do not both lie within size read as 0 instead of throwing.
     */
    public final int readShort(int pos) {
        if (pos < this.size - 1) {
            // This is an absolute read, so the buffer's own position never moves.
            return this.buffer.getShort(this.offset + pos);
        }
        return 0;
    }
}
