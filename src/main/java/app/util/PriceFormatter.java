/*
 * Formats price strings through StringUtils, either dropping trailing zeros or fixing two decimals
 * with HALF_UP rounding, so "25.005" becomes "25.01".
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格显示
 */
public class PriceFormatter {

    /**
     * 去掉末尾的0："25.0" 显示为 "25"，"25.50" 显示为 "25.5"
     */
    public static String format(String price) {
        return StringUtils.stripTrailingZeros(price);
    }

    /**
     * 保留两位小数："25" 显示为 "25.00"
     */
    public static String formatPrice(String price) {
        return StringUtils.toBigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
