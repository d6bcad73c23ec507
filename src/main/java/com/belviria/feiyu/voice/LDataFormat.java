/*
 * Scans free text for runs that can begin a number, parses a run from each such point and keeps
 * the value of the longest one, returned as a plain decimal string. format walks the text and
 * creates a Parser for each run. The Parser's parseAmount uses parseInteger for digits and units,
 * then takes at most one suffix: a decimal fraction, a yuan word with an optional fraction, or a
 * jiao word. The Parser's pos is its only state, and format reads it afterwards to measure the run
 * and to skip past it.
 */
package com.belviria.feiyu.voice;

import java.math.BigDecimal;

/**
 * Turns dictated text of an amount into a plain number string, e.g. "十二点五" → "12.5",
 * "一百零五元" → "105", "两千三" → "2300", "3块5" → "3.5", "25" → "25". Chinese numerals
 * 零〇一二两三四五六七八九, the units 十百千万, the decimal mark 点 (or "."), Arabic digits and
 * the money words 块/元 (yuan) and 毛/角 (tenths) are understood. When the text holds several
 * numbers, the longest one is used. The result is "" when the text holds no number.
 */
public class LDataFormat {

    private LDataFormat() {
    }

    public static String format(String spokenText) {
        if (spokenText == null || spokenText.isEmpty()) {
            return "";
        }
        // Separators are removed before scanning, so "1,200" is read as one run of 1200 and not as
        // 1 and 200. A comma with a non-digit on either side stays in the text and ends the run.
        String text = stripGrouping(spokenText);
        BigDecimal best = null;
        int bestLength = 0;
        int pos = 0;
        while (pos < text.length()) {
            if (!startsNumber(text, pos)) {
                pos++;
                continue;
            }
            Parser parser = new Parser(text, pos);
            BigDecimal value = parser.parseAmount();
            // The run length counts every character the parser consumed, including a trailing 元,
            // so "一百二十元" measures 5.
            int length = parser.pos - pos;
            // Only a strictly longer run replaces the best one, so among runs of equal length the
            // first wins: in "3号和5号" both runs have length 1, and 3 is returned.
            if (value != null && length > bestLength) {
                best = value;
                bestLength = length;
            }
            // Scanning resumes after the run, so its digits are never read again as a shorter run.
            // The max with pos + 1 still moves forward if a run consumed nothing.
            pos = Math.max(parser.pos, pos + 1);
        }
        if (best == null) {
            return "";
        }
        // Zero is returned as "0" whatever its scale, so "零点零" (0.0) gives "0".
        if (best.signum() == 0) {
            return "0";
        }
        // toPlainString keeps large values out of exponent form: 1.5万 is 15000.0,
        // stripTrailingZeros turns it into 1.5E+4, and it is printed here as "15000".
        return best.stripTrailingZeros().toPlainString();
    }

    /**
     * Removes thousands separators between Arabic digits ("1,200" → "1200").
     */
    private static String stripGrouping(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c == ',' || c == '，') && i > 0 && i + 1 < s.length()
                    && isArabicDigit(s.charAt(i - 1)) && isArabicDigit(s.charAt(i + 1))) {
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static boolean startsNumber(String s, int i) {
        char c = s.charAt(i);
        // A bare unit starts a number too, so "十五" (15) is found from its first character.
        if (digitOf(c) >= 0 || unitOf(c) > 0) {
            return true;
        }
        // "点五" means 0.5.
        return isDecimalMark(c) && i + 1 < s.length() && digitOf(s.charAt(i + 1)) >= 0;
    }

    static int digitOf(char c) {
        switch (c) {
            case '零':
            case '〇':
                return 0;
            case '一':
            case '幺':
                return 1;
            case '二':
            case '两':
                return 2;
            case '三':
                return 3;
            case '四':
                return 4;
            case '五':
                return 5;
            case '六':
                return 6;
            case '七':
                return 7;
            case '八':
                return 8;
            case '九':
                return 9;
            default:
                // Besides ASCII 0 to 9, any character Java treats as a decimal digit maps to its
                // value, for example the full-width "５".
                return isArabicDigit(c) ? Character.digit(c, 10) : -1;
        }
    }

    private static boolean isArabicDigit(char c) {
        return Character.isDigit(c) && Character.digit(c, 10) >= 0;
    }

    private static int unitOf(char c) {
        switch (c) {
            case '十':
                return 10;
            case '百':
                return 100;
            case '千':
                return 1000;
            case '万':
                return 10000;
            default:
                return 0;
        }
    }

    private static boolean isDecimalMark(char c) {
        return c == '点' || c == '.' || c == '．';
    }

    private static boolean isYuan(char c) {
        return c == '块' || c == '元';
    }

    private static boolean isJiao(char c) {
        return c == '毛' || c == '角';
    }

    /**
     * Reads one amount starting at a given index; pos ends just after the last character used.
     */
    private static final class Parser {
        private final String s;
        int pos;

        Parser(String s, int pos) {
            this.s = s;
            this.pos = pos;
        }

        private boolean more() {
            return pos < s.length();
        }

        private char peek() {
            return s.charAt(pos);
        }

        /**
         * Reads the integer part unless the run opens with a decimal mark. In that case the
         * integer stays zero and hasInteger stays false, so "点五" becomes 0.5 and the yuan and jiao
         * cases below do not apply. After the integer, only one suffix form is taken, tried in
         * this order: decimal fraction, yuan, jiao.
         */
        BigDecimal parseAmount() {
            BigDecimal integer = BigDecimal.ZERO;
            boolean hasInteger = false;
            if (!isDecimalMark(peek())) {
                integer = parseInteger();
                hasInteger = true;
            }
            if (!more()) {
                return integer;
            }
            char c = peek();
            // A decimal mark counts only when a digit follows it; otherwise it is left unread and
            // the run ends with the integer, so "三点" gives 3.
            if (isDecimalMark(c) && pos + 1 < s.length() && digitOf(s.charAt(pos + 1)) >= 0) {
                pos++;
                String fraction = readDigits();
                // The fraction digits are joined to the integer's text rather than added to it,
                // which keeps leading zeros: "二点零五" builds "2.05".
                BigDecimal value = new BigDecimal(integer.toPlainString() + "." + fraction);
                // "1.5万" = 15000.
                if (more() && unitOf(peek()) >= 100) {
                    value = value.multiply(BigDecimal.valueOf(unitOf(peek())));
                    pos++;
                }
                if (more() && isYuan(peek())) {
                    pos++;
                }
                return value;
            }
            if (hasInteger && isYuan(c)) {
                pos++;
                // "3块5" / "三块五毛" / "三块零五" / "三块五毛二".
                if (more() && digitOf(peek()) >= 0) {
                    String fraction = readMoneyFraction();
                    return new BigDecimal(integer.toPlainString() + "." + fraction);
                }
                return integer;
            }
            // The jiao form needs an integer under 10, so "十五毛" is not read as 1.5: it ends at 15,
            // with 毛 left unread.
            if (hasInteger && isJiao(c) && integer.compareTo(BigDecimal.TEN) < 0) {
                // "五毛" = 0.5, "五毛二" = 0.52.
                pos++;
                // The jiao digit becomes the first decimal place, and one following digit becomes
                // the second, e.g. "八毛三" gives "0.83".
                String fraction = integer.toPlainString();
                if (more() && digitOf(peek()) >= 0) {
                    fraction += digitOf(peek());
                    pos++;
                }
                return new BigDecimal("0." + fraction);
            }
            return integer;
        }

        /**
         * Digits after a decimal mark, read one by one ("点零五" → "05").
         */
        private String readDigits() {
            StringBuilder sb = new StringBuilder();
            while (more() && digitOf(peek()) >= 0) {
                sb.append(digitOf(peek()));
                pos++;
            }
            return sb.toString();
        }

        /**
         * Jiao and fen after 块/元: "五毛二" → "52", "零五" → "05", "五" → "5".
         */
        private String readMoneyFraction() {
            StringBuilder sb = new StringBuilder();
            // At most two digits are kept, jiao then fen, and 毛, 角 or 分 between them are stepped
            // over: "五角三分" reads 5, skips 角, reads 3 and stops at two digits.
            while (more() && sb.length() < 2) {
                char c = peek();
                int d = digitOf(c);
                if (d >= 0) {
                    sb.append(d);
                    pos++;
                } else if (isJiao(c) || c == '分') {
                    pos++;
                } else {
                    break;
                }
            }
            // A unit word right after the second digit, as the 分 in "五角三分", is consumed so that it
            // counts toward this run's length.
            if (more() && (isJiao(peek()) || peek() == '分')) {
                pos++;
            }
            return sb.length() == 0 ? "0" : sb.toString();
        }

        /**
         * Reads digits and the units 十百千万. A lone digit after 百/千/万 is the colloquial
         * short form: "一百五" = 150, "一万二" = 12000.
         */
        private BigDecimal parseInteger() {
            // total holds everything already closed by 万 (and multiplied), section holds the sum
            // of 十, 百 and 千 terms since then, and number holds the digits read since the last
            // unit.
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal section = BigDecimal.ZERO;
            BigDecimal number = BigDecimal.ZERO;
            int digitsSinceUnit = 0;
            int lastUnit = 0;
            while (more()) {
                char c = peek();
                int d = digitOf(c);
                int unit = unitOf(c);
                if (d >= 0) {
                    // Consecutive digits accumulate as one decimal number. This covers Arabic text
                    // such as "25" and also digit-by-digit Chinese such as "二五" = 25.
                    number = digitsSinceUnit > 0
                            ? number.multiply(BigDecimal.TEN).add(BigDecimal.valueOf(d))
                            : BigDecimal.valueOf(d);
                    digitsSinceUnit++;
                } else if (unit == 10000) {
                    section = section.add(number);
                    // A 万 with nothing before it counts as one 万, so "万五" gives 10000 plus the
                    // short-form 5000, which is 15000.
                    if (section.signum() == 0) {
                        section = BigDecimal.ONE;
                    }
                    // For "三万五千": 三 and then 万 make total 30000 and clear the rest; 五千 then builds
                    // a section of 5000, which is added at the end for 35000.
                    total = total.add(section).multiply(BigDecimal.valueOf(10000));
                    section = BigDecimal.ZERO;
                    number = BigDecimal.ZERO;
                    digitsSinceUnit = 0;
                    lastUnit = unit;
                } else if (unit > 0) {
                    // A unit with no digit before it counts once, so "十" alone is 10 and "一百十" is
                    // 110.
                    BigDecimal factor = digitsSinceUnit > 0 ? number : BigDecimal.ONE;
                    section = section.add(factor.multiply(BigDecimal.valueOf(unit)));
                    number = BigDecimal.ZERO;
                    digitsSinceUnit = 0;
                    lastUnit = unit;
                } else {
                    break;
                }
                pos++;
            }
            // The short form applies only to a single digit directly after 百 or a higher unit. In
            // "一百零五" two digits follow (零 and 五), so 5 stays 5; in "三千四", 四 becomes 400.
            if (digitsSinceUnit == 1 && lastUnit >= 100) {
                number = number.multiply(BigDecimal.valueOf(lastUnit / 10));
            }
            return total.add(section).add(number);
        }
    }
}
