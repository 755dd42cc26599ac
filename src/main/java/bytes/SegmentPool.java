package bytes;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A shared pool of [Segment], sharded into per-thread buckets.
 */
public final class SegmentPool {

    /** The maximum number of bytes to pool. */
    private static final int MAX_SIZE = 64 * 1024; // 64 KiB.

    /**
     * Marker stored in a bucket while take() holds it; recycle() and take() treat it as busy.
     */
    public static final Segment EMPTY = new Segment(new byte[0], 0, 0, false, false);

    public static final int hashBucketCount;
    public static final AtomicReference<Segment>[] hashBuckets;
    public static final SegmentPool instance;

    static {
        instance = new SegmentPool();
        // Rounds down to a power of two so thread IDs can be masked. With 4 processors, 7 gives 4
        // buckets.
        int bucketCount = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2 - 1));
        hashBucketCount = bucketCount;
        AtomicReference<Segment>[] buckets = new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            buckets[i] = new AtomicReference<Segment>();
        }
        hashBuckets = buckets;
    }

    public static final void recycle(Segment segment) {
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared) return;

        // Shard by thread ID for less contention.

        Thread thread = Thread.currentThread();
        // Subtracting one from the bucket count gives the index mask. With 4
        // buckets, thread 6 maps to bucket 2.
        int hashBucket = (int) (thread.getId() & (hashBucketCount - 1));
        AtomicReference<Segment> segmentReference = hashBuckets[hashBucket];

        Segment oldHead = segmentReference.get();

        if (oldHead == EMPTY) {
            // Another thread holds this bucket.
            // don't pool the segment
            return;
        }

        // limit on the head counts the bytes pooled in the whole bucket, not the head's own data.
        int oldHeadLimit = (oldHead != null) ? oldHead.limit : 0;
        if (oldHeadLimit >= MAX_SIZE) {
            // Pool is already maximum size.
            // don't pool the segment
            return;
        }
        // old head becomes the next pointer
        // add current segment's size to the limit
        segment.next = oldHead;
        segment.pos = 0;
        // Each pooled segment adds 8192 bytes, so a bucket stops growing at 8 segments (65536
        // bytes).
        segment.limit = oldHeadLimit + 8192;

        // CAS the segment to the top of the list.
        boolean headSwapSuccess = segmentReference.compareAndSet(oldHead, segment);
        // A lost race drops the segment rather than retrying, and clears next so it links to
        // nothing.
        if (!headSwapSuccess) segment.next = null;

    }

    /**
     * Returns a segment from the current thread's bucket.
     * Creates a new segment if the bucket is empty or held by another thread.
     */
    public static final Segment take() {

        Thread thread = Thread.currentThread();
        int hashBucket = (int) (thread.getId() & (hashBucketCount - 1));
        AtomicReference<Segment> segmentReference = hashBuckets[hashBucket];

        Segment newHead = EMPTY;
        // Swapping in EMPTY claims the bucket, so concurrent take() and recycle() calls leave it
        // alone.
        Segment oldHead = segmentReference.getAndSet(newHead);

        if (oldHead == newHead) {
            // Another thread holds this bucket, create a new one
            return new Segment();
        }
        if (oldHead == null) {
            // Pool is empty.
            segmentReference.set(null);
            return new Segment();
        }

        // Restoring the rest of the list also releases the claim taken by getAndSet.
        segmentReference.set(oldHead.next);
        oldHead.next = null;
        // Clears the pooled byte count kept in limit. pos was already reset to 0 in recycle().
        oldHead.limit = 0;
        return oldHead;
    }


}
