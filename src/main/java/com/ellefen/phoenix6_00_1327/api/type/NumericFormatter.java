package com.ellefen.phoenix6_00_1327.api.type;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class NumericFormatter {
    private static final char decimalSeparator;
    private static final char groupingSeparator;
    public static String[] zeroPatterns;

    public static char getDecimalSeparator() {
        return decimalSeparator;
    }

    public static char getGroupingSeparator() {
        return groupingSeparator;
    }

    public static String formatDecimal(CharSequence value, int scale, char decSep, boolean stripTrailingZeros) {
        String stringRep;
        if (value.length() == 0) {
            return scale == 0 ? value.toString() : "0";
        }
        if (scale == 0) {
            stringRep = value.toString();
        } else {
            BigDecimal bigDecimal = new BigDecimal(value.toString());
            bigDecimal = bigDecimal.movePointLeft(scale);
            stringRep = bigDecimal.toPlainString();
        }
        if (decSep != '.') {
            stringRep = stringRep.replace('.', decSep);
        }
        if (stripTrailingZeros) {
            int sepIndex = stringRep.indexOf(decSep);
            while (sepIndex > 0 && stringRep.charAt(stringRep.length() - 1) == '0') {
                stringRep = stringRep.substring(0, stringRep.length() - 1);
            }
            if (stringRep.length() > 0 && stringRep.charAt(stringRep.length() - 1) == decSep) {
                stringRep = stringRep.substring(0, stringRep.length() - 1);
            }
        }
        return stringRep;
    }

    public static String ordinalSuffix(int num, boolean isPhonetic) {
        if (isPhonetic) {
            switch (num) {
                case 0: {
                    return "zeroth";
                }
                case 1: {
                    return "first";
                }
                case 2: {
                    return "second";
                }
                case 3: {
                    return "third";
                }
                case 4: {
                    return "fourth";
                }
                case 5: {
                    return "fifth";
                }
                case 6: {
                    return "sixth";
                }
                case 7: {
                    return "seventh";
                }
                case 8: {
                    return "eighth";
                }
                case 9: {
                    return "ninth";
                }
                case 10: {
                    return "tenth";
                }
            }
        }
        switch (num % 100) {
            case 11: {
                return Integer.toString(num) + "th";
            }
            case 12: {
                return Integer.toString(num) + "th";
            }
            case 13: {
                return Integer.toString(num) + "th";
            }
        }
        switch (num % 10) {
            case 1: {
                return Integer.toString(num) + "st";
            }
            case 2: {
                return Integer.toString(num) + "nd";
            }
            case 3: {
                return Integer.toString(num) + "rd";
            }
        }
        return Integer.toString(num) + "th";
    }

    public static final int parseDecimalInt(CharSequence str) {
        return str == null ? 0 : NumericFormatter.parseIntRange(10, str, 0, str.length());
    }

    public static final int parseIntRadix(int radix, CharSequence str) {
        return str == null ? 0 : NumericFormatter.parseIntRange(radix, str, 0, str.length());
    }

    public static final int parseIntFrom(CharSequence str, int nfrom) {
        return str == null ? 0 : NumericFormatter.parseIntRange(10, str, nfrom, str.length() - nfrom);
    }

    public static final int parseIntRange(int radix, CharSequence str, int i, int len) {
        if (str == null) {
            return 0;
        }
        // a negative length means up to the end of the sequence
        int end = len < 0 ? str.length() : i + len;
        if (end > str.length()) {
            end = str.length();
        }
        while (i < end && (str.charAt(i) == ' ' || str.charAt(i) == '\t')) {
            ++i;
        }
        int sign = 0;
        int value = 0;
        if (i < end) {
            char ch = str.charAt(i);
            if (ch == '+' || ch == '-') {
                sign = ch == '-' ? -1 : 1;
                ++i;
            }
        }
        while (i < end) {
            int ch = NumericFormatter.charDigitValue(str.charAt(i++));
            if (ch < 0 || ch >= radix) break;
            value = value * radix + ch;
        }
        if (sign == -1) {
            value = -value;
        }
        return value;
    }

    public static final long parseLongRadix(int radix, CharSequence str) {
        if (str == null) {
            return 0L;
        }
        int i = 0;
        int end = str.length();
        while (i < end && (str.charAt(i) == ' ' || str.charAt(i) == '\t')) {
            ++i;
        }
        int sign = 0;
        long value = 0L;
        if (i < end) {
            char ch = str.charAt(i);
            if (ch == '+' || ch == '-') {
                sign = ch == '-' ? -1 : 1;
                ++i;
            }
        }
        while (i < end) {
            int ch = NumericFormatter.charDigitValue(str.charAt(i++));
            if (ch < 0 || ch >= radix) break;
            value = value * (long)radix + (long)ch;
        }
        if (sign == -1) {
            value = -value;
        }
        return value;
    }

    public static String toRadixString(int i, int radix, int numDigits) {
        int start;
        boolean isNeg;
        if (i == 0 && numDigits < zeroPatterns.length) {
            return zeroPatterns[numDigits];
        }
        char[] chars = new char[33];
        int index = start = chars.length;
        isNeg = i < 0;
        long n = i;
        if (isNeg) {
            n = -n;
        }
        // a negative radix selects upper-case digits
        String chStr = "0123456789abcdefghijklmnopqrstuvwxyz";
        if (radix < 0) {
            chStr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            radix = -radix;
        }
        while (n > 0) {
            int d = (int)(n % radix);
            n = (n - d) / radix;
            chars[--index] = chStr.charAt(d);
        }
        while (start - index < numDigits) {
            chars[--index] = 48;
        }
        if (isNeg) {
            chars[--index] = 45;
        }
        return new String(chars, index, start - index);
    }

    public static final int digitValueUpTo15(char c) {
        int digit = NumericFormatter.charDigitValue(c);
        if (digit > 15) {
            return -1;
        }
        return digit;
    }

    public static final int charDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - 48;
        }
        if (c >= 'A' && c <= 'Z') {
            return c - 65 + 10;
        }
        if (c >= 'a' && c <= 'z') {
            return c - 97 + 10;
        }
        return -1;
    }

    public static final String toHexByte(byte x) {
        int h = x >> 4 & 0xF;
        int l = x & 0xF;
        return new String(new char[]{"0123456789ABCDEF".charAt(h), "0123456789ABCDEF".charAt(l)});
    }

    static {
        char ds = '\u0000';
        char gs = '\u0000';
        NumberFormat fmt = NumberFormat.getNumberInstance();
        DecimalFormatSymbols fsymbols = null;
        if (fmt instanceof DecimalFormat) {
            fsymbols = ((DecimalFormat)fmt).getDecimalFormatSymbols();
        }
        if (fsymbols != null) {
            ds = fsymbols.getDecimalSeparator();
            gs = fsymbols.getGroupingSeparator();
        }
        if (ds == '\u0000') {
            ds = 46;
        }
        if (gs == '\u0000') {
            gs = 46;
        }
        decimalSeparator = ds;
        groupingSeparator = gs;
        NumericFormatter.zeroPatterns = new String[]{"0", "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000"};
    }
}
