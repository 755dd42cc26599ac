package bytes.hex;

import kotlin.text.Charsets;

/**
 * Only DEFAULT_VALUE is set, and it is always 0.
 */
public final class HexDigits {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The encoded digits are not kept.
        "0123456789abcdef".getBytes(Charsets.UTF_8);
    }
}
