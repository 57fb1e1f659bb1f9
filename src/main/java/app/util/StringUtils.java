/*
 * Parses and tidies strings for the app. It provides lenient conversions to numbers and booleans
 * that fall back to a default, trimming of trailing decimal zeros, compact count labels in 万 and
 * 亿, string-resource lookup by name, and a decimal input filter for an EditText. Most methods
 * first call isEmptyOrNullString, which treats null, the empty string and the word null in any
 * case as empty. The number and boolean parsers print a failure and return the default instead of
 * throwing. Resource lookup takes the application context from MainApplication.
 */
package app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.tortevio.MainApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description:  字符串工具类
 */
public class StringUtils {

    /**
     * Construction always throws; the class offers only static methods.
     */
    public StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Boolean.valueOf yields true only for true in any letter case and false for all other text,
     * so the default applies just to empty or null-word input.
     */
    public static boolean parseBoolean(String str, boolean defaultValue) {
        if (isEmptyOrNullString(str)) {
            return defaultValue;
        }
        try {
            return Boolean.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLong(String str) {
        return parseLong(str, 0);
    }

    public static long parseLong(String str, long defaultValue) {
        if (isEmptyOrNullString(str)) {
            return defaultValue;
        }
        try {
            return Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Cuts the string to at most maxLength characters. Empty or null-word input is returned as
     * given, including null itself.
     */
    public static String truncate(String str, int maxLength) {
        if (isEmptyOrNullString(str)) {
            return str;
        }
        if (str.length() > maxLength) {
            return str.substring(0, maxLength);
        }
        return str;
    }

    public static String toUpperCaseSafe(String s) {
        return TextUtils.isEmpty(s) ? "" : s.toUpperCase();
    }

    /**
     * Applied only when a dot follows the first character. The end-anchored pattern removes every
     * trailing zero, then a dangling dot: 12.500 becomes 12.5 and 3.00 becomes 3, while 100 is
     * left alone.
     */
    public static String stripTrailingZeros(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s.trim();
    }

    public static String emptyIfBlank(String data) {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * Deletes every match of the regular expression. With empty text or an empty pattern, the text
     * comes back unchanged.
     */
    public static String removePattern(String text, String pattern) {
        if (!isEmptyOrNullString(text) && !isEmptyOrNullString(pattern)) {
            Matcher matcher = (Pattern.compile(pattern)).matcher(text);
            return matcher.replaceAll("");
        }
        return text;
    }

    public static String removeRegex(String text, String regex) {
        if (!isEmptyOrNullString(text) && !isEmptyOrNullString(regex)) {
            Matcher matcher = (Pattern.compile(regex)).matcher(text);
            return matcher.replaceAll("");
        }
        return text;
    }

    public static String emptyIfNullString(String data) {
        return isEmptyOrNullString(data) ? "" : data;
    }

    /**
     * Uses one decimal place for the scaled label.
     */
    public static String formatCount(String str, Boolean isAfterThousand) {
        return formatCountScaled(str, isAfterThousand, 1);
    }

    public static String formatCountScaled(String str, Boolean isAfterThousand, int scale) {
        // Returns 0 for empty or non-integer text, decimals included.
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        StringBuffer buffer = new StringBuffer();
        // 只对数字进行转化
        if (!isInteger(str)) {
            return "0";
        }
        // A null flag counts as false.
        Boolean isAfter = isAfterThousand == null ? false : isAfterThousand;

        BigDecimal thousand = new BigDecimal("1000.00");
        BigDecimal tenThousand = new BigDecimal("10000.00");
        BigDecimal hundredMillion = new BigDecimal("100000000.00");
        // The value is cut, not rounded, to scale decimal places before any comparison.
        BigDecimal mStr = new BigDecimal(str).setScale(scale, BigDecimal.ROUND_DOWN);
        String afterStr, temp = "";
        // In capped mode any value of 1000 or more becomes 999+, and smaller values come back as
        // the original text.
        if (isAfter) {
            if (mStr.compareTo(thousand) == 0 || mStr.compareTo(thousand) == 1) {
                return "999+";
            }
            return str;
        } else {
            // ======格式转换========

            // 1W(10000)以下不管
            if (mStr.compareTo(tenThousand) == -1) {
                // Below 10000 the value is shown as is, with scale decimals, so 9999 at scale 1
                // gives 9999.0.
                buffer.append(mStr.toPlainString());
                afterStr = "";
                temp = "";
            } else if ((mStr.compareTo(tenThousand) == 0 && mStr.compareTo(tenThousand) == 1) || mStr.compareTo
                    (hundredMillion) == -1) {
                // 1W m 以上但低于亿转化成w
                afterStr = mStr.divide(tenThousand).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
                // This branch covers values from 10000 up to below 100000000. Example: 123456 at
                // scale 1 is divided by 10000 to 12.3456, cut to 12.3, and labelled 12.3万.
                temp = "万";
            } else if (mStr.compareTo(hundredMillion) == 0 || mStr.compareTo(hundredMillion) == 1) {
                // 亿以上转换成亿
                afterStr = mStr.divide(hundredMillion).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
                // From 100000000 upward the quotient is labelled 亿, so 250000000 gives 2.5亿.
                temp = "亿";
            } else {
                temp = "";
                afterStr = "";
            }

            if (!"".equals(afterStr)) {
                //转换后为0
                double d = toDouble(afterStr);
                if (d == 0) {
                    return "0";
                }
                buffer.append(afterStr);
                buffer.append(temp);
            }
        }
        if (buffer.length() == 0) {
            return "0";
        }
        return buffer.toString();
    }

    /**
     * The named resource is the format template, and a missing resource leaves an empty template.
     */
    public static String formatResource(String resource, Object... args) {
        return String.format(getStringResource(resource), args);
    }

    /**
     * Looks up a string resource by name in the application package. A missing name gives an empty
     * string. A name whose id is found but whose text cannot be read gives @ followed by the
     * numeric id.
     */
    public static String getStringResource(String resource) {
        try {
            Context context = MainApplication.getAppContext();
            int resId = context.getResources().getIdentifier(resource, "string", context.getPackageName());
            if (resId > 0) {
                String ret = "";
                try {
                    ret = context.getResources().getString(resId);
                } catch (Exception ex) {
                    ret = "@" + resId;
                }
                return ret;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Accepts any CharSequence, such as editor text, and is also true for the word null.
     */
    public static boolean isBlankOrNull(CharSequence str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return isEmptyOrNullString(str.toString());
    }

    public static boolean isEmptyOrNullString(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        // The literal word null in any letter case counts as empty.
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    public static boolean isUrl(String urlStr) {
        Pattern pattern = Pattern
                .compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;" + "\u4E00-\u9FA5"+"]]+)+)?([.][a-z0-9]{0,}+|/?)");
        // The whole trimmed string must match, so urlStr must not be null.
        return pattern.matcher(urlStr.trim()).matches();
    }

    public static boolean isInteger(String str) {
        if (isEmptyOrNullString(str)) {
            return false;
        }
        // An optional sign followed only by digits, of any length, so 12.0 and 1e3 are rejected.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

    /**
     * 设置只能输入数字
     */
    public static void setDecimalInputFilter(EditText editText, int digLength) {
        final int len;
        // A negative digit count is treated as 0.
        if (digLength < 0) {
            len = 0;
        } else {
            len = digLength;
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                // Returning null accepts the typed text and returning an empty string drops it. A
                // dot typed into an empty field becomes 0. so the value never starts with a dot.
                if (".".contentEquals(source) && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the part after the dot holds len digits (the dot plus len characters),
                // further insertions are dropped wherever the cursor is. Example with len 2: after
                // 3.14, no more characters are accepted.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String subStr = dest.toString().substring(index);
                    if (subStr.length() == (len + 1)) {
                        return "";
                    }
                }
                // Blocks a second leading zero, so 00 cannot be entered.
                if ("0".equals(dest.toString()) && "0".equals(source)) {
                    return "";
                }
                return null;
            }
        }});
    }

    public static BigDecimal toBigDecimal(String str) {
        return toBigDecimal(str, 0);
    }

    /**
     * Empty or unparseable text gives the default through BigDecimal.valueOf. The single-argument
     * overload uses 0.
     */
    public static BigDecimal toBigDecimal(String str, double defaultVal) {
        if (StringUtils.isEmptyOrNullString(str)) {
            return BigDecimal.valueOf(defaultVal);
        }
        try {
            return new BigDecimal(str);
        } catch (Exception e) {
            e.printStackTrace();
            return BigDecimal.valueOf(defaultVal);
        }
    }


    public static double toDouble(String doubleString) {
        return toDouble(doubleString, 0);
    }

    public static double toDouble(String doubleString, double defaultVal) {
        if (isEmptyOrNullString(doubleString)) {
            return defaultVal;
        }
        try {
            return Double.valueOf(doubleString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * Strips trailing decimal zeros first, as stripTrailingZeros does, then parses with the int
     * default widened to double.
     */
    public static double toDoubleOrDefault(String doubleStr, int defaultValue) {
        if (isEmptyOrNullString(doubleStr)) {
            return defaultValue;
        }
        if (doubleStr.indexOf(".") > 0) {
            doubleStr = doubleStr.replaceAll("0+?$", "");
            doubleStr = doubleStr.replaceAll("[.]$", "");
        }
        return toDouble(doubleStr, defaultValue);
    }

    public static String stripZeros(String str) {
        return stripZeros(str, "");
    }

    /**
     * A result of exactly 0, such as from 0.00, is replaced by the default, so zero can be shown
     * as blank.
     */
    public static String stripZeros(String str, String defaultValue) {
        if (isEmptyOrNullString(str)) {
            return defaultValue;
        }
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return "0".equals(str) ? defaultValue : str;
    }

    public static String parseWithSuffix(String str) {
        return parseWithSuffix(str, "");
    }

    /**
     * Keeps a trailing run of ASCII letters as a unit. When a dot follows the first character,
     * letters and spaces are removed from the number, trailing zeros and a dangling dot are
     * trimmed, and the unit is appended again, so 1.50 kg becomes 1.5kg. A number reducing to 0 is
     * replaced by the default, so 0.00kg with an empty default gives kg.
     */
    public static String parseWithSuffix(String strLetter, String defaultValue) {
        if (isEmptyOrNullString(strLetter)) {
            return defaultValue;
        }
        Pattern compile = Pattern.compile("[A-Za-z]*$");
        String str;
        Matcher matcher = compile.matcher(strLetter);
        if (matcher.find()) {
            str = matcher.group();
        } else {
            str = "";
        }
        if (strLetter.indexOf(".") > 0) {
            strLetter = strLetter.replaceAll("[A-Za-z ]", "").trim();
            strLetter = strLetter.replaceAll("0+?$", "");
            strLetter = strLetter.replaceAll("[.]$", "");
        }
        if ("0".equals(strLetter)) {
            strLetter = defaultValue;
            return strLetter + str;
        }
        return strLetter + str;
    }

    /**
     * Empty, null-word or unparseable text gives 0.
     */
    public static float toFloat(String str) {
        if (isEmptyOrNullString(str)) {
            return 0.0f;
        }
        try {
            return Float.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * Accepts only what Integer.valueOf does, so 12.0 or a value beyond the int range gives the
     * default.
     */
    public static int toInt(String str, int defaultValue) {
        if (isEmptyOrNullString(str)) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean parseBoolean(String str) {
        return parseBoolean(str, false);
    }

}
