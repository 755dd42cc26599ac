package common.util.shared.internal;

import bytes.SegmentedByteString;

public final class Utils {

    private Utils() {
    }

    /** Throws when offset and byteCount don't describe a range inside size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Binary search for the first segment whose end offset lies past pos. */
    public static int segmentIndexForOffset(SegmentedByteString string, int pos) {
        int low = 0;
        int high = string.segments.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (string.directory[mid] <= pos) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
