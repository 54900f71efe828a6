/*
 * Static helpers that turn raw values into display strings: numbers through DecimalFormat, status,
 * gender and week-slot codes through string resources, plus null and empty checks, simple format
 * validators and list joining. Many helpers rely on isEmptyOrNull, which treats the literal text
 * "null" the same as null or "", so nullToEmpty, concatNonNull, formatPrice and others drop it
 * too. Helpers that read resources go through the AppSessionStore singleton, so that store must be
 * set up before they run. Each formatter builds its own DecimalFormat per call, and the class
 * keeps no fields.
 */
package com.common.base.util;

import android.text.TextUtils;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.web.WebJson;
import com.common.base.model.web.WebMenuBtns;
import com.galbetra.android.lib.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text formatting and manipulation utility.
 */
public class TextFormatUtils {

    // --- Numeric formatting ---

    /** Format number as thousand-separated string, or empty if null. */
    public static String formatThousands(Double value) {
        if (value == null) {
            return "";
        }
        // Groups thousands and keeps at most two decimals using HALF_UP; separators follow the
        // default locale. Example: 1234567.125 gives "1,234,567.13".
        DecimalFormat df = new DecimalFormat(",###.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /** Format number with up to 2 decimal places, or empty if null. */
    public static String formatDecimal(Double value) {
        if (value == null) {
            return "";
        }
        // No grouping, at most two decimals, trailing zeros dropped: 12.125 gives "12.13" and 3.0
        // gives "3".
        DecimalFormat df = new DecimalFormat("###.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /** Format Object as decimal, or empty if null. */
    public static String formatObjectDecimal(Object value) {
        if (value == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("###.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String result;
        try {
            // The cast works only for a Double; an Integer or String throws ClassCastException,
            // which is caught and gives "".
            result = df.format((Double) value);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /** Format Float as decimal, or empty if null. */
    public static String formatFloat(Float value) {
        if (value == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("###.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /** Format Long as thousand-separated string, or empty if null. */
    public static String formatLongThousands(Long value) {
        if (value == null) {
            return "";
        }
        // Whole numbers only, grouped: 1234567 gives "1,234,567".
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(value);
    }

    /** Format number with one decimal place, or empty if null. */
    public static String formatOneDecimal(Double value) {
        if (value == null) {
            return "";
        }
        // One decimal with HALF_UP: 2.25 gives "2.3" and 4.0 gives "4".
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    // --- String utilities ---

    /** Null-safe string return, or empty string. */
    public static String safeString(String value) {
        // null, "" and "null" all come back as "".
        return nullToEmpty(nullToEmpty(value));
    }

    /** Concatenate multiple strings, skipping null, empty and "null" ones. */
    public static String concatNonNull(String... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String s : values) {
                // Example: ("a", null, "null", "b") gives "ab".
                sb.append(nullToEmpty(s));
            }
        }
        return sb.toString();
    }

    /** Join list items with comma separator. */
    public static String joinComma(List<String> items) {
        return joinWithSeparator(items, ",");
    }

    /** Return "-" if string is empty/null, otherwise the string itself. */
    public static String orDash(String value) {
        // Only null and "" give "-"; the literal "null" is returned as it is, unlike
        // isEmptyOrNull.
        return (TextUtils.isEmpty(value)) ? "-" : value;
    }

    /** Convert &lt;br/&gt; tags to newline characters. */
    public static String brToNewline(String text) {
        // Matches only the exact "<br/>"; a null text throws NullPointerException.
        return text.replaceAll("<br/>", "\n");
    }

    /** Remove spaces, hyphens, pipes, and newlines from text. */
    public static String removeSpacesAndSeparators(String value) {
        // Spaces go first, so "a- -b" becomes "a--b" and then "ab". A lone "-" stays: "a-b--c | d"
        // gives "a-bcd".
        return !TextUtils.isEmpty(value) ? value.replace(" ", "").replace("--", "").replace("|", "").replace("\n", "") : value;
    }

    /** Transform a sign key according to the mode; keys shorter than 20 chars give an empty string. */
    public static String transformSignKey(String value, long mode) {
        if (TextUtils.isEmpty(value) || value.length() < 20) {
            return "";
        }
        String result;
        // Swaps the first and last ten characters around the middle. Example:
        // "ABCDEFGHIJKLMNOPQRST" (20 chars) has an empty middle and gives "KLMNOPQRSTABCDEFGHIJ".
        if (mode == 1) {
            int len = value.length();
            String prefix = value.substring(0, 10);
            String suffix = value.substring(len - 10, len);
            String middle = value.substring(10, value.length() - 10);
            result = suffix + middle + prefix;
        } else if (mode == 2) {
            StringBuilder modifiedKey = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                // Odd positions are upper-cased: "abcd" gives "aBcD"; characters already
                // upper-case or non-letters are unchanged.
                if (i % 2 == 1) {
                    modifiedKey.append(Character.toUpperCase(ch));
                } else {
                    modifiedKey.append(ch);
                }
            }
            result = modifiedKey.toString();
        } else if (mode == 3) {
            StringBuilder modifiedKey2 = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                // Each even-position character is replaced by its octal code, so output grows: 'a'
                // (97) becomes "141".
                if (i % 2 == 0) {
                    modifiedKey2.append(Integer.toOctalString(ch));
                } else {
                    modifiedKey2.append(ch);
                }
            }
            result = modifiedKey2.toString();
        } else {
            result = value;
        }
        return result;
    }

    /** Compare two strings ignoring leading/trailing whitespace. */
    public static boolean equalsTrimmed(String a, String b) {
        // Returns false when either side is null, "" or "null", even if both are; otherwise " a "
        // and "a" compare equal.
        return !isEmptyOrNull(a) && !isEmptyOrNull(b) && a.trim().equals(b.trim());
    }

    /** Convert byte count to MB string. */
    public static String bytesToMb(double bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Divides twice by 1024 with no unit attached: 1572864 gives "1.5".
        return df.format(bytes / 1024 / 1024);
    }

    // --- Count / capping format ---

    /**
     * Cap count display at 99+.
     */
    public static String formatCountCapped99(long count) {
        String result;
        // 100 and above give "99+"; 99 gives "99".
        if (count > 99) {
            result = "99+";
        } else {
            result = "" + count;
        }
        return result;
    }

    /**
     * Cap count display at 9999+.
     */
    public static String formatCountCapped9999(long count) {
        String result;
        // The cap starts at 10000, so 9999 prints in full and 10000 gives "9999+".
        if (count >= 10000) {
            result = "9999+";
        } else {
            result = "" + count;
        }
        return result;
    }

    /** Cut strings longer than 7 characters to their first 6 characters plus "...". */
    public static String truncate(String value) {
        // Strings of up to 7 characters pass through; "abcdefgh" gives "abcdef...".
        return value != null && value.length() > 7 ? value.substring(0, 6) + "..." : value;
    }

    // --- Text parsing ---

    /** Remove characters that are not legal in XML. */
    public static String removeInvalidChars(String value) {
        // When nothing needs removing, the same instance is returned. A null value throws
        // NullPointerException in the scan.
        if (!hasInvalidChar(value)) {
            return value;
        }
        int len = value.length();
        StringBuilder filtered = null;
        for (int i = 0; i < len; i++) {
            char ch = value.charAt(i);
            if (!isInvalidXmlChar(ch)) {
                // The builder is created only once a kept character is found.
                if (filtered == null) {
                    filtered = new StringBuilder(value.length());
                }
                filtered.append(ch);
            }
        }
        // A null builder means every character was removed, giving "".
        return filtered == null ? "" : (filtered.length() == len ? value : filtered.toString());
    }

    /**
     * Stops at the first offending character.
     */
    private static boolean hasInvalidChar(String value) {
        int len = value.length();
        for (int i = 0; i < len; i++) {
            char ch = value.charAt(i);
            if (isInvalidXmlChar(ch)) {
                return true;
            }
        }
        return false;
    }

    /* Legal XML characters are #x9 | #xA | #xD
     * | [#x20 to #xD7FF]
     * | [#xE000 to #xFFFD]
     * | [#x10000 to #x10FFFF]; NUL is not treated as invalid here. */
    private static boolean isInvalidXmlChar(char ch) {
        // Works per char, so surrogate halves are never flagged and characters outside the BMP
        // survive as pairs. Examples: 0x1 is flagged, a tab (0x9) is kept, 0xFFFF is flagged.
        return ch != 0x0
                && ch != 0x9
                && ch != 0xA
                && ch != 0xD
                && (ch < 0x20 || ch > 0xD7FF)
                && (ch < 0xE000 || ch > 0xFFFD)
                && !Character.isSurrogate(ch);
    }

    // --- Null / empty checks ---

    /** Null to empty string. */
    public static String nullToEmpty(String input) {
        return isEmptyOrNull(input) ? "" : input;
    }

    /** Check if string is null, empty or "null". */
    public static boolean isEmptyOrNull(String text) {
        // The "null" match is case-sensitive, so "NULL" counts as non-empty.
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * Check if string is null or blank (whitespace-only).
     */
    public static boolean isBlank(String s) {
        // Unlike isEmptyOrBlank, the literal "null" is not blank here.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyOrBlank(String text) {
        // True for null, "", "null" and whitespace-only text such as "  ".
        return isEmptyOrNull(text) || text.trim().length() == 0;
    }

    /** Check if string is a valid Chinese ID card number. */
    public static boolean isIdCard(String idNumber) {
        String regex1 = "[0-9]{17}X";
        String regex2 = "[0-9]{17}x";
        String regex3 = "[0-9]{18}";
        String regex4 = "[0-9]{15}";
        // Checks only the shape of the whole string: 17 digits plus X or x, 18 digits, or 15
        // digits; no checksum is verified. A null argument throws NullPointerException.
        return idNumber.matches(regex1) ||
                idNumber.matches(regex2) ||
                idNumber.matches(regex3) ||
                idNumber.matches(regex4);
    }

    /** Check if string represents a non-zero integer. */
    public static boolean isNonZeroInt(String numberStr) {
        boolean result;
        try {
            // Integer.parseInt throws NumberFormatException for null, surrounding spaces, decimals
            // and values beyond int range, so all of these give false; "0" and "-0" also give
            // false.
            result = Integer.parseInt(numberStr) != 0;
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }

    /** Validate Chinese mobile phone number format. */
    public static boolean isPhoneNumber(String phone) {
        // Accepts any 11-digit string beginning with "1"; a null phone throws
        // NullPointerException.
        Pattern p = Pattern.compile("^(10|11|12|13|14|15|16|17|18|19)\\d{9}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Pad single digit to two digits.
     */
    public static String twoDigits(int n) {
        // Example: 7 gives "07"; 12 stays "12".
        String result = String.valueOf(n);
        if (n < 10) {
            result = "0" + n;
        }
        return result;
    }

    // --- Join / array ---

    /** Join list items with separator. */
    public static String joinWithSeparator(List<String> items, String separator) {
        StringBuffer sb = new StringBuffer("");
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String item = items.get(i);
                    // A separator goes in only before a non-empty item that follows text already
                    // added, so null and "" items leave no gap: ["a", "", "b", null] with ","
                    // gives "a,b". The literal "null" is kept.
                    if (sb.length() == 0 && !TextUtils.isEmpty(item)) {
                        sb.append(item);
                    } else if (!TextUtils.isEmpty(item)) {
                        sb.append(separator);
                        sb.append(item);
                    }
                }
            }
        }
        return sb.toString();
    }

    // --- Gender / age ---

    public static String genderText(String gender) {
        // Matches "MALE" and "FEMALE" ignoring case; any other value gives "".
        String result;
        if (gender == null) {
            result = "";
        } else if (gender.equalsIgnoreCase("MALE")) {
            result = AppSessionStore.getInstance().getStringById(R.string.male);
        } else if (gender.equalsIgnoreCase("FEMALE")) {
            result = AppSessionStore.getInstance().getStringById(R.string.female);
        } else {
            result = "";
        }
        return result;
    }

    public static String genderToEnum(String genderText) {
        String result;
        if (genderText == null) {
            result = "";
        } else if (genderText.equalsIgnoreCase(AppSessionStore.getInstance().getStringById(R.string.male))) {
            result = "MALE";
        } else if (genderText.equalsIgnoreCase(AppSessionStore.getInstance().getStringById(R.string.female))) {
            result = "FEMALE";
        } else {
            result = "";
        }
        return result;
    }

    public static String indexToLetter(int index) {
        String result = "";
        // 1 maps to 'A' (1 + 64 = 65) and 26 to 'Z'; 0, negatives and 27 or more give "".
        if (index > 0 && index < 27) {
            result = String.valueOf((char) (index + 64));
        }
        return result;
    }

    public static String formatAgeGender(String sex, int age, String ageP) {
        String result;
        if (isEmptyOrNull(sex)) {
            result = formatAge(age, ageP);
        } else {
            // Example: sex "MALE", age 30 gives the male text, a comma, then "30" with the age
            // unit.
            result = genderText(sex) + "," + formatAge(age, ageP);
        }
        return result;
    }

    public static String formatAge(int age, String ageP) {
        // ageP is appended after the number: age 3 with ageP "月" gives "3月"; an empty or "null"
        // ageP falls back to the years-old resource.
        String prefix = isEmptyOrNull(ageP) ? AppSessionStore.getInstance().getStringById(R.string.common_year_old) : ageP;
        return age + prefix;
    }

    public static String formatNameWithSuffix(String name, String ageP) {
        String suffix = isEmptyOrNull(ageP) ? AppSessionStore.getInstance().getStringById(R.string.common_year_old) : ageP;
        return safeString(name) + suffix;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Thresholds are strictly greater, so exactly 1024 gives "1024B" while 1536 gives "1.50K";
        // the pattern always shows two decimals.
        if (size > 1024 * 1024 * 1024) {
            return df.format(size / (double) (1024 * 1024 * 1024)) + "G";
        } else if (size > 1024 * 1024) {
            return df.format(size / (double) (1024 * 1024)) + "M";
        } else if (size > 1024) {
            return df.format(size / (double) 1024) + "K";
        }
        return size + "B";
    }

    public static List<Integer> indexesOf(String source, String keyword) {
        List<Integer> indexes = new ArrayList<>();
        // The empty-keyword guard matters: indexOf("", i) always returns i, so the loop below
        // would never end.
        if (source == null || keyword == null || keyword.isEmpty()) {
            return indexes;
        }
        int fromIndex = 0;
        while (source.indexOf(keyword, fromIndex) != -1) {
            int dex = source.indexOf(keyword, fromIndex);
            indexes.add(dex);
            // Steps one character past each hit, so overlaps count: "aaa" with "aa" gives [0, 1].
            fromIndex = dex + 1;
        }
        return indexes;
    }

    public static String formatWeekList(List<String> ids) {
        if (ids == null || ids.size() == 0) {
            return "";
        }
        List<String> info = new ArrayList<>();
        for (String id : ids) {
            // Unknown ids are kept as the "unknown" text rather than skipped.
            info.add(formatWeekSlot(id));
        }
        return joinComma(info);
    }

    public static String formatWeekSlot(String key) {
        if (key == null) {
            return "";
        }
        String result;
        // Matching is case-sensitive. Each known key fills a morning, afternoon or all-day
        // template with the day numeral; "Web.AM" and "Web.PM" give the same text as the Wednesday
        // keys. Any other key gives the unknown text.
        switch (key) {
            case "Mon.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "一");
                break;
            case "Mon.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "一");
                break;
            case "Tue.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "二");
                break;
            case "Tue.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "二");
                break;
            case "Wed.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "三");
                break;
            case "Web.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "三");
                break;
            case "Web.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "三");
                break;
            case "Wed.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "三");
                break;
            case "Wed.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "三");
                break;
            case "Thu.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "四");
                break;
            case "Thu.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "四");
                break;
            case "Fri.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "五");
                break;
            case "Fri.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "五");
                break;
            case "Sat.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "六");
                break;
            case "Sat.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "六");
                break;
            case "Sun.AM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_morning), "日");
                break;
            case "Sun.PM":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_afternoon), "日");
                 break;
            case "Mon.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "一");
                break;
            case "Tue.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "二");
                break;
            case "Thu.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "四");
                break;
            case "Fri.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "五");
                break;
            case "Sat.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "六");
                break;
            case "Sun.ALL":
                result = String.format(AppSessionStore.getInstance().getStringById(R.string.week_all_day), "日");
                break;
            default:
                result = AppSessionStore.getInstance().getStringById(R.string.common_un_know);
        }
        return result;
    }

    /** Return true if any of the given strings is null, empty or "null". */
    public static boolean anyEmpty(String... values) {
        // Called with no arguments, the loop never runs and the result is false.
        for (String v : values) {
            if (isEmptyOrNull(v)) {
                return true;
            }
        }
        return false;
    }

    public static String parseAgeUnit(String u) {
        String result = "YEAR";
        if (u != null) {
            // Maps 岁, 月 and 天 to YEAR, MONTH and DAY; null and any other unit give YEAR.
            switch (u) {
                case "岁":
                    result = "YEAR";
                    break;
                case "月":
                    result = "MONTH";
                    break;
                case "天":
                    result = "DAY";
                    break;
                default:
                    result = "YEAR";
            }
        }
        return result;
    }

    public static String formatPrice(String price) {
        String result = "-";

        if (isEmptyOrNull(price)) {
            return result;
        }

        // Always two decimals, no grouping, default HALF_EVEN rounding: "12.5" gives "12.50". Text
        // that does not parse leaves "-".
        NumberFormat nf = new DecimalFormat("0.00");
        try {
            result = nf.format(Double.parseDouble(price));
        } catch (Exception ignore) {
        }

        return result;
    }

    public static String formatTenThousand(String p) {
        String result = "-";
        if (isEmptyOrNull(p)) {
            return result;
        }
        try {
            Double v = Double.parseDouble(p);
            // Above 10000 the quotient is cut to an int: "25000" gives 2 plus the ten-thousand
            // text. At or below, Double.toString is used, so "10000" gives "10000.0".
            if (v > 10000) {
                v = v / 10000;
                result = (int) v.doubleValue() + AppSessionStore.getInstance().getStringById(R.string.common_ten_thousand);
                return result;
            }
            result = "" + v;
        } catch (Exception ignore) {
        }
        return result;
    }

    public static String formatCompactNumber(String n) {
        String result = "-";
        if (isEmptyOrNull(n)) {
            return result;
        }
        try {
            Double v = Double.parseDouble(n);
            // Above 10^8 the value is shown in units of 亿, above 10^4 in units of "W", both with
            // two decimals: "123456" gives "12.35W" and "250000000" gives "2.50亿". Smaller values
            // print as a double, e.g. "500.0".
            if (v > 10000 * 10000) {
                v = v / (10000d * 10000d);
                result = new DecimalFormat("0.00").format(v) + "亿";
                return result;
            }
            if (v > 10000) {
                v = v / 10000;
                result = new DecimalFormat("0.00").format(v) + "W";
                return result;
            }
            result = "" + v;
        } catch (Exception ignore) {
        }
        return result;
    }

    public static List<WebMenuBtns.ButtonsBean> parseMenuButtons(String paramJson) {
        List<WebMenuBtns.ButtonsBean> buttons = null;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type so Gson builds a WebJson of
            // WebMenuBtns. Bad JSON, a null paramJson or missing params all throw inside the try
            // and give null.
            WebJson<WebMenuBtns> webMenuBtnsWebJson =
                    gson.fromJson(paramJson,
                            new TypeToken<WebJson<WebMenuBtns>>() {
                            }.getType());
            WebMenuBtns webMenuBtns = webMenuBtnsWebJson.params;
            buttons = webMenuBtns.buttons;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buttons;
    }

    @Deprecated
    public static String legacyFormat(String s, String dst) {
        return DateUtil.convertToPattern(s, dst);
    }

    public static String formatTenThousandLong(Long v) {
        String result = "";
        if (v <= 10000) {
            result = "" + v;
            return result;
        }

        // Unboxing a null v throws NullPointerException at the comparison above.
        double d = (v / 10000f);
        // Locale.US keeps "." as the decimal mark so Double.valueOf can parse the text back; a
        // comma locale would make it throw.
        String values = String.format(Locale.US, "%.1f", d);

        double dd = Double.valueOf(values);
        // Whole results drop ".0": 25000 gives "2.5" and 29990 rounds to "3.0" and gives "3", each
        // followed by the ten-thousand text.
        if (dd % 1.0 == 0) {
            result = (long) dd + AppSessionStore.getInstance().getStringById(R.string.common_ten_thousand);
        } else {
            result = dd + AppSessionStore.getInstance().getStringById(R.string.common_ten_thousand);
        }

        return result;
    }

    /** Display text for a finish status; null for null or unknown status. */
    public static String finishStatusText(String finishStatus) {
        String result = null;
        if (finishStatus == null) {
            return result;
        }
        // UN_PROVIDED gives "", while any unlisted status leaves null, so callers must handle a
        // null result.
        switch (finishStatus) {
            case "UN_PROVIDED":
                result = "";
                break;
            case "FINISHED_EFFECTIVE":
                result = AppSessionStore.getInstance().getStringById(R.string.complete_effect);
                break;
            case "FINISHED_UNKNOWN":
                result = AppSessionStore.getInstance().getStringById(R.string.complete_un_know);
                break;
            case "FINISHED_INEFFECTIVE":
                result = AppSessionStore.getInstance().getStringById(R.string.complete_invalid);
                break;
            case "UNFINISHED":
                result = AppSessionStore.getInstance().getStringById(R.string.unfinished);
                break;
        }
        return result;
    }

    /** Display color for a finish status; the main color by default. */
    public static int finishStatusColor(String finishStatus) {
        // The main color is the default, kept for null and any status not listed below.
        int result = AppSessionStore.getInstance().getContext().getResources().getColor(R.color.common_main_color);
        if (finishStatus == null) {
            return result;
        }
        switch (finishStatus) {
            case "FINISHED_EFFECTIVE":
                result = AppSessionStore.getInstance().getContext().getResources().getColor(R.color.common_main_color);
                break;
            case "FINISHED_INEFFECTIVE":
                result = AppSessionStore.getInstance().getContext().getResources().getColor(R.color.common_dd6a2d);
                break;
            case "FINISHED_UNKNOWN":
                result = AppSessionStore.getInstance().getContext().getResources().getColor(R.color.common_font_second_class);
                break;
            case "UN_PROVIDED":
                result = AppSessionStore.getInstance().getContext().getResources().getColor(R.color.common_main_color);
                break;
            case "UNFINISHED":
                result = AppSessionStore.getInstance().getContext().getResources().getColor(R.color.common_font_second_class);
                break;
        }
        return result;
    }
}
