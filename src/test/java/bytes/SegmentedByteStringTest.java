/*
 * Checks that a byte string spread over several arrays behaves like a plain ByteString of the same
 * eight bytes. It also checks that range comparison works across segment borders and which
 * segments the segment pool takes back.
 */
package bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SegmentedByteStringTest {
    /**
     * Includes 0xff and 0x80 so that bytes which are negative in Java go through the hex, equality
     * and hash checks.
     */
    private static final byte[] BYTES = {1, 2, 3, (byte) 0xff, 5, 6, 7, (byte) 0x80};

    /** 01 02 03 | ff 05 | 06 07 80, each segment starting inside a larger array. */
    private static SegmentedByteString segmented() {
        byte[][] segments = {
            {9, 1, 2, 3},
            {9, 9, (byte) 0xff, 5, 9},
            {6, 7, (byte) 0x80},
        };
        // The directory holds the running end offsets 3, 5, 8 and then each segment's start
        // position 1, 2, 0, so offset 3 maps to index 2 of the second array.
        return new SegmentedByteString(segments, new int[] {3, 5, 8, 1, 2, 0});
    }

    @Test
    public void agreesWithTheByteStringOfTheSameBytes() {
        SegmentedByteString segmented = segmented();
        ByteString plain = new ByteString(BYTES.clone());
        assertEquals(8, segmented.size());
        assertEquals("010203ff05060780", segmented.getHex());
        assertEquals(plain.getHex(), segmented.getHex());
        for (int i = 0; i < BYTES.length; i++) {
            assertEquals(BYTES[i], segmented.getByte(i));
        }
        assertArrayEquals(BYTES, segmented.toByteArray());
        assertEquals(plain.hashCode(), segmented.hashCode());
        assertEquals(plain, segmented);
        assertEquals(segmented, plain);
        assertNotEquals(segmented, new ByteString(new byte[] {1, 2, 3, (byte) 0xff, 5, 6, 7, 0}));
        assertEquals(plain.toString(), segmented.toString());
    }

    @Test
    public void rangeEqualsAcrossSegments() {
        SegmentedByteString segmented = segmented();
        // Worked: offsets 2 to 5 read 03 ff 05 06 across all three segments and match bytes 1 to 4
        // of the other string.
        assertTrue(segmented.rangeEquals(2, new ByteString(new byte[] {0, 3, (byte) 0xff, 5, 6}), 1, 4));
        assertFalse(segmented.rangeEquals(2, new ByteString(new byte[] {3, (byte) 0xff, 4, 6}), 0, 4));
        // Only two bytes remain after offset 6, so asking for three gives false rather than
        // throwing.
        assertFalse(segmented.rangeEquals(6, new ByteString(new byte[] {7, (byte) 0x80, 0}), 0, 3));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> segmented.getByte(8));
    }

    @Test
    public void poolTakesBackRecycledSegmentsOnly() {
        Segment segment = SegmentPool.take();
        segment.limit = 100;
        SegmentPool.recycle(segment);
        Segment again = SegmentPool.take();
        assertSame(segment, again);
        assertEquals(0, again.pos);
        assertEquals(0, again.limit);

        // A segment marked shared is not taken back, so the next take hands out a different
        // object.
        Segment shared = new Segment(new byte[8192], 0, 10, true, false);
        SegmentPool.recycle(shared);
        assertTrue(SegmentPool.take() != shared);

        Segment linked = new Segment();
        linked.next = new Segment();
        assertThrows(IllegalArgumentException.class, () -> SegmentPool.recycle(linked));
    }
}
