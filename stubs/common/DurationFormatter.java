// Stand-in for the stats SDK's duration buckets: a value gets the range of the ascending
// thresholds it falls in ("3-4"), below the first "0-<first>", from the last on "<last>+".
package common;

public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(float value, float[] thresholds) {
        float lower = 0;
        for (float threshold : thresholds) {
            if (value < threshold) {
                return text(lower) + "-" + text(threshold);
            }
            lower = threshold;
        }
        return text(lower) + "+";
    }

    private static String text(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
