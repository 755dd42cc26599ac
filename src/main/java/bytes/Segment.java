package bytes;

/**
 * A window of a byte array, linked with other segments. Bytes from pos to limit are readable.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    /** Other segments share the array, so it must not be written or pooled. */
    public boolean shared;
    /** This segment owns the array and may append to it. */
    public boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        this(new byte[8192], 0, 0, false, true);
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }
}
