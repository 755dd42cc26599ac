package bytes.hex;

public final class HexChars {
    /** The lower-case hexadecimal digits, indexed by value. */
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexChars() {
    }
}
