/*
 * Represents one byte string whose bytes live in several arrays, without joining them. Reads map a
 * logical index to a segment with Utils.segmentIndexForOffset, then to a position inside that
 * segment's array. Comparisons walk the range one segment at a time. Hex, toString and
 * internalArray work on a flat copy, and the hash loops over each segment in turn.
 */
package bytes;

import bytes.hex.HexChars;

import common.util.shared.internal.Utils;

import kotlin.collections.ArraysKt;

public final class SegmentedByteString extends ByteString {
    /**
     * Each array may hold more than its slice; the directory bounds the part that belongs to this
     * string.
     */
    public final transient byte[][] segments;
    /**
     * Two halves of segments.length entries. The first half holds each segment's cumulative
     * logical end, and the second half holds where its bytes start in its array. Segments of
     * lengths 3 and 5, the second starting at array index 2, give {3, 8, 0, 2}.
     */
    public final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public int size() {
        // The last cumulative end is the total length, so {3, 8, 0, 2} gives 8. With no segments
        // the index is -1 and the lookup throws.
        return directory[segments.length - 1];
    }

    @Override
    public String getHex() {
        // Each call builds a full flat copy first.
        byte[] data = toByteArray();
        char[] result = new char[data.length * 2];
        int index = 0;
        for (byte b : data) {
            char[] digits = HexChars.DIGITS;
            // The shift keeps the sign, but the mask drops it. Byte 0xA5 is -91, -91 >> 4 is -6,
            // and -6 & 0xf is 10, so index 10 of the digit table is used.
            result[index++] = digits[b >> 4 & 0xf];
            result[index++] = digits[b & 0xf];
        }
        return new String(result);
    }

    @Override
    public byte getByte(int i) {
        // Checks a one-byte range at index i against the total size before any array is touched.
        Utils.checkOffsetAndCount(directory[segments.length - 1], i, 1L);
        int segment = Utils.segmentIndexForOffset(this, i);
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int directoryOffset = directory[segment + segments.length];
        // With {3, 8, 0, 2}, index 4 falls in segment 1, whose logical start is 3 and array start
        // is 2, so the byte read is segments[1][3].
        return segments[segment][i - segmentOffset + directoryOffset];
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof ByteString) {
            ByteString otherString = (ByteString) other;
            // The size test comes first, so rangeEquals then covers both whole strings. Any
            // ByteString, flat or segmented, can be equal to this one.
            if (otherString.size() == size() && rangeEquals(0, otherString, 0, size())) return true;
        }
        return false;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // A negative offset or a range past this string's end gives false instead of an exception.
        if (offset < 0 || offset > size() - byteCount) return false;
        int limit = offset + byteCount;    // total offset limit
        int atOffset = offset;
        int atStart = Utils.segmentIndexForOffset(this, offset);
        int otherAtOffset = otherOffset;
        while (atOffset < limit) {
            int segmentStartOffset = atStart == 0 ? 0 : directory[atStart - 1];

            int segmentLength = directory[atStart] - segmentStartOffset; // actual size
            int directoryOffset = directory[segments.length + atStart]; // actual offset
            int segmentLimit = Math.min(limit, segmentStartOffset + segmentLength);
            // Each pass covers at most the rest of the current segment. With {3, 8, 0, 2}, offset
            // 1 and byteCount 4, the first pass takes 2 bytes of segment 0 from index 1. The
            // second takes 2 bytes of segment 1 from array index 2.
            int subLen = segmentLimit - atOffset;
            // The other string checks its own bytes against this segment's slice, so it can be
            // flat or segmented.
            if (!other.rangeEqualsBytes(otherAtOffset, segments[atStart], atOffset - segmentStartOffset + directoryOffset, subLen)) return false;

            otherAtOffset += subLen;
            atOffset += subLen;
            atStart++;
        }
        return true;
    }

    @Override
    public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are checked up front here, because the other side is a plain array.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) return false;
        int limit = offset + byteCount;    // total offset limit
        int atOffset = offset;
        int otherAtOffset = otherOffset;
        int atStart = Utils.segmentIndexForOffset(this, offset);
        while (atOffset < limit) {
            int segmentStartOffset = atStart == 0 ? 0 : directory[atStart - 1];

            int segmentLength = directory[atStart] - segmentStartOffset; // actual size
            int directoryOffset = directory[segments.length + atStart]; // actual offset
            int segmentLimit = Math.min(limit, segmentStartOffset + segmentLength);
            int subLen = segmentLimit - atOffset;
            if (!Utils.rangeEquals(segments[atStart], atOffset - segmentStartOffset + directoryOffset, other, otherAtOffset, subLen)) return false;

            otherAtOffset += subLen;
            atOffset += subLen;
            atStart++;
        }
        return true;
    }

    public byte[] toByteArray() {
        byte[] result = new byte[size()];
        int segmentCount = segments.length;
        int segment = 0;
        int segmentStart = 0;
        int resultPos = 0;
        while (segment < segmentCount) {
            int directoryOffset = directory[segmentCount + segment]; // actual offset
            int segmentLimit = directory[segment];
            byte[] segmentData = segments[segment];
            int segmentLength = segmentLimit - segmentStart;

            // Copies the slice from directoryOffset to directoryOffset + segmentLength into the
            // result at resultPos. Segment lengths come from the differences between consecutive
            // cumulative ends.
            ArraysKt.copyInto(segmentData, result, resultPos, directoryOffset, directoryOffset + segmentLength);
            resultPos += segmentLength;
            segment++;
            segmentStart = segmentLimit;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = hash;
        // Zero means not yet computed, so a string whose hash is really zero is recomputed on
        // every call.
        if (result == 0) {
            int segmentCount = segments.length;
            int segment = 0;
            result = 1;
            int segmentStart = 0;
            while (segment < segmentCount) {
                int segmentsCursor = directory[segmentCount + segment]; // actual offset
                int segmentLimit = directory[segment];
                byte[] segmentData = segments[segment];
                int cursorLimit = segmentLimit - segmentStart + segmentsCursor;
                for (; segmentsCursor < cursorLimit; segmentsCursor++) {
                    // The multiply-by-31 formula starts from 1 and runs over the concatenated
                    // bytes in order. How the bytes are split into segments therefore never
                    // changes the hash.
                    result = result * 31 + segmentData[segmentsCursor];
                }
                segment++;
                segmentStart = segmentLimit;
            }
            hash = result; // cached for later calls
        }
        return result;
    }

    @Override
    public String toString() {
        // Builds a flat ByteString to reuse its text form, at the cost of a copy.
        return new ByteString(toByteArray()).toString();
    }

    @Override
    public byte[] internalArray() {
        // Returns a fresh copy on each call, not an array shared with this string.
        return toByteArray();
    }
}
