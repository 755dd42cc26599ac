/*
 * Holds bytes in one array and compares, hashes and prints them by content. equals and rangeEquals
 * both go through rangeEqualsBytes, which checks bounds before comparing. The hash is computed on
 * first use and then cached.
 */
package bytes;

import bytes.hex.HexChars;

import common.util.shared.internal.Utils;

import java.util.Arrays;

/**
 * An immutable sequence of bytes held in one array.
 */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;
    /** Cached hashCode; 0 means not yet computed. */
    public transient int hash;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public String getHex() {
        char[] result = new char[data.length * 2];
        int index = 0;
        for (byte b : data) {
            // The mask after the shift removes sign extension, so the byte -1 prints as "ff" and
            // the byte 10 as "0a".
            result[index++] = HexChars.DIGITS[b >> 4 & 0xf];
            result[index++] = HexChars.DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public byte getByte(int i) {
        return data[i];
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ByteString)) return false;
        ByteString otherString = (ByteString) other;
        return otherString.size() == data.length && otherString.rangeEqualsBytes(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        // Content whose hash is 0 is hashed again on every call; the result is the same each time.
        if (result == 0) {
            // 31-based polynomial over the bytes, starting from 1.
            result = Arrays.hashCode(data);
            hash = result;
        }
        return result;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEqualsBytes(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range arguments return false instead of throwing. With 4 bytes, offset 2 and
        // byteCount 3 fail the test 2 <= 4 - 3.
        return offset >= 0 && offset <= data.length - byteCount
            && otherOffset >= 0 && otherOffset <= other.length - byteCount
            && Utils.rangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + getHex() + "]";
    }

    /**
     * Returns the held array itself, so writing to it changes this string's content and its
     * equality.
     */
    public byte[] internalArray() {
        return data;
    }
}
