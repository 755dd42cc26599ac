/*
 * Value pair of an LED pattern id and an optional reverse pattern id. Equality, hashing and the
 * text form are all built from both fields.
 */
package app.led;

import kotlin.jvm.internal.Intrinsics;

public final class LedPattern {

    public final int patternId;
    public final Integer reversePatternId;

    public LedPattern(int patternId, Integer reversePatternId) {
        this.patternId = patternId;
        this.reversePatternId = reversePatternId;
    }

    // Default-argument constructor: reversePatternId falls back to null
    public LedPattern(int patternId, Integer reversePatternId, int defaultsMask) {
        this.patternId = patternId;
        this.reversePatternId = null;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LedPattern)) {
            return false;
        }
        LedPattern other = (LedPattern) object;
        if (patternId != other.patternId) return false;
        // Null-safe comparison, so two null reverse ids count as equal.
        if (!Intrinsics.areEqual(reversePatternId, other.reversePatternId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: patternId 1 with reverse 2 gives 1*31+2 = 33; a null reverse adds 0.
        return patternId * 31 + (reversePatternId == null ? 0 : reversePatternId.hashCode());
    }

    @Override
    public String toString() {
        // Example output: LedPattern(patternId=1, reversePatternId=2).
        StringBuilder all = new StringBuilder("LedPattern(patternId=");
        all.append(patternId);
        all.append(", reversePatternId=");
        all.append(reversePatternId);
        all.append(')');
        return all.toString();
    }
}
