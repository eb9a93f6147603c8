// Stand-in for Minecraft 1.21.1's class_2540 (PacketByteBuf): a growable byte buffer with separate
// write and read positions; ints big-endian, strings as a VarInt byte length and UTF-8.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Unlike the game's buffer, strings here have no maximum length, so neither writing nor reading a
 * string checks one, and a long length prefix is not rejected as too big.
 */
public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writerIndex, readerIndex;

    private void put(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
    }

    private int get() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("Nothing left to read");
        return bytes[readerIndex++] & 0xFF;
    }

    public class_2540 method_53002(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) put(value >>> shift);
        return this;
    }

    public int readInt() { return get() << 24 | get() << 16 | get() << 8 | get(); }

    public class_2540 method_52964(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() { return get() != 0; }

    public class_2540 method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        int n = utf8.length;
        while ((n & ~0x7F) != 0) { put(n & 0x7F | 0x80); n >>>= 7; }
        put(n);
        for (byte b : utf8) put(b);
        return this;
    }

    public String method_19772() {
        int n = 0, shift = 0, b;
        do { b = get(); n |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        if (n > writerIndex - readerIndex) throw new IndexOutOfBoundsException("String longer than the buffer");
        String s = new String(bytes, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }
}
