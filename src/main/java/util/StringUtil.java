package util;

public class StringUtil {

    /**
     * Starts a builder with the given text, for chained appends.
     */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
