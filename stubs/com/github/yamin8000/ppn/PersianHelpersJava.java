// Stand-in for com.github.yamin8000:PPN (served only by JitPack, not by Maven Central): spells a
// whole number in Persian words, e.g. "1250" -> "یک هزار و دویست و پنجاه".
package com.github.yamin8000.ppn;

import java.math.BigInteger;

public class PersianHelpersJava {
    private static final String ZERO = "صفر";
    private static final String AND = " و ";
    private static final String NEGATIVE = "منفی ";
    private static final String[] ONES = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه"};
    private static final String[] TEENS = {"ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده",
            "هفده", "هجده", "نوزده"};
    private static final String[] TENS = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    private static final String[] HUNDREDS = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد",
            "هشتصد", "نهصد"};
    /** Names of the groups of three digits, from the lowest. */
    private static final String[] SCALES = {"", "هزار", "میلیون", "میلیارد", "تریلیون", "تریلیارد",
            "کوآدریلیون", "کوآدریلیارد"};

    private PersianHelpersJava() {
    }

    /**
     * @param number a whole number; Persian or Arabic digits, spaces and thousands separators are
     *               accepted, and a fraction after '.' is ignored
     * @return the number in Persian words, or the input unchanged when it holds no number
     */
    public static String spellToFarsi(String number) {
        if (number == null) return null;
        String digits = normalize(number);
        if (digits.isEmpty() || digits.equals("-")) return number;
        BigInteger value;
        try {
            value = new BigInteger(digits);
        } catch (NumberFormatException e) {
            return number;
        }
        return spell(value);
    }

    public static String spellToFarsi(long number) {
        return spell(BigInteger.valueOf(number));
    }

    private static String normalize(String s) {
        StringBuilder sb = new StringBuilder();
        String t = s.trim();
        int dot = t.indexOf('.');
        if (dot < 0) dot = t.indexOf('٫');
        if (dot >= 0) t = t.substring(0, dot);
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c >= '0' && c <= '9') sb.append(c);
            else if (c >= '۰' && c <= '۹') sb.append((char) ('0' + (c - '۰')));
            else if (c >= '٠' && c <= '٩') sb.append((char) ('0' + (c - '٠')));
            else if ((c == '-' || c == '−') && sb.length() == 0) sb.append('-');
            else if (c == ',' || c == '٬' || c == '،' || Character.isWhitespace(c)) continue;
            else return "";
        }
        return sb.toString();
    }

    private static String spell(BigInteger value) {
        if (value.signum() == 0) return ZERO;
        if (value.signum() < 0) return NEGATIVE + spell(value.negate());
        String digits = value.toString();
        int groups = (digits.length() + 2) / 3;
        if (groups > SCALES.length) return digits;
        StringBuilder out = new StringBuilder();
        for (int g = groups - 1; g >= 0; g--) {
            int end = digits.length() - g * 3;
            int start = Math.max(0, end - 3);
            int group = Integer.parseInt(digits.substring(start, end));
            if (group == 0) continue;
            if (out.length() > 0) out.append(AND);
            out.append(spellBelowThousand(group));
            if (g > 0) out.append(' ').append(SCALES[g]);
        }
        return out.toString();
    }

    private static String spellBelowThousand(int n) {
        StringBuilder sb = new StringBuilder();
        int h = n / 100;
        int rest = n % 100;
        if (h > 0) sb.append(HUNDREDS[h]);
        if (rest > 0) {
            if (sb.length() > 0) sb.append(AND);
            if (rest < 10) {
                sb.append(ONES[rest]);
            } else if (rest < 20) {
                sb.append(TEENS[rest - 10]);
            } else {
                sb.append(TENS[rest / 10]);
                if (rest % 10 > 0) sb.append(AND).append(ONES[rest % 10]);
            }
        }
        return sb.toString();
    }
}
