/*
 * Named LED patterns. Only PATTERN_1 and PATTERN_19 carry reverse ids, 2 and 120; the rest have
 * null.
 */
package app.led;

public enum LedPatternId {
    PATTERN_1(new LedPattern(1, Integer.valueOf(2))),
    PATTERN_3(new LedPattern(3, null, 2)),
    PATTERN_4(new LedPattern(4, null, 2)),
    PATTERN_19(new LedPattern(19, Integer.valueOf(120))),
    PATTERN_64(new LedPattern(64, null, 2)),
    PATTERN_65(new LedPattern(65, null, 2)),
    PATTERN_66(new LedPattern(66, null, 2));

    public final LedPattern pattern;

    LedPatternId(LedPattern pattern) {
        this.pattern = pattern;
    }
}
