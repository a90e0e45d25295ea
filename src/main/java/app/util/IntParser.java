/*
 * Parses trimmed text as an int, giving defaultValue for null, empty, non-numeric or out-of-range
 * text.
 */
package app.util;

public class IntParser {
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
