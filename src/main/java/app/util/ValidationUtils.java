/*
 * Tests a string against the yyyy-MM-dd shape by digit counts only, not value ranges; null gives
 * false.
 */
package app.util;

import java.util.regex.Pattern;

public class ValidationUtils {

    private static final Pattern DATE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    /**
     * 是否为 yyyy-MM-dd 格式的日期
     */
    public static boolean isValid(String date) {
        return date != null && DATE_PATTERN.matcher(date).matches();
    }
}
