/*
 * Static helpers that turn epoch milliseconds, Date and Calendar values into text in fixed
 * patterns and back, including Chinese relative labels such as today, tomorrow, yesterday, weekday
 * and minutes ago. Parsing methods read text in the device default zone unless they set UTC or
 * GMT+8 themselves, while many formatters render in GMT+8, so the same instant can show different
 * clock times depending on the method. Each call builds its own SimpleDateFormat, and the only
 * shared state is the public pattern fields. Failures are handled per method: some return "", null
 * or 0, some fall back to the current time, and some throw RuntimeException.
 */
package com.galbetra.android.lib.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * These pattern fields are public and not final, and methods read them at call time, so
     * assigning a new value changes the output of every method that uses that field.
     */
    public static String dateFormat = "yyyy-MM-dd";
    public static String timeFormat = "HH:mm";
    public static String dateTimeMinuteFormat = "yyyy-MM-dd HH:mm";
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static String shortDateTimeFormat = "MM-dd HH:mm";
    public static String monthFormat = "yyyy-MM";
    public static String monthDayFormat = "MM-dd";

    //对应2016-04-19T10:22:00.000Z的格式
    public static String isoUtcFormat = "yyyy-MM-dd'T'HH:mm:ss.000'Z'";
    /**
     * Has no zone suffix, so the zone comes from whatever formatter reads it: the default zone,
     * UTC or a zone passed in.
     */
    public static String isoFormat = "yyyy-MM-dd'T'HH:mm:ss";
    public static String millisFormat = "yyyy-MM-dd HH:mm:ss.SSS";


    /**
     * The quoted 天 is literal text placed between the day of month and the time.
     */
    public static String dayTimeFormat = "dd'天'HH:mm:ss";
    public static String timeSecondFormat = "HH:mm:ss";

    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_HOUR = 60 * 60 * 1000;
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    /**
     * MILLIS_PER_DAY is a long, so 372 days (32,140,800,000 ms) is multiplied in long arithmetic
     * and does not wrap as an int product would.
     */
    private static final long MILLIS_PER_31_DAYS = 31 * MILLIS_PER_DAY;
    private static final long MILLIS_PER_372_DAYS = 372 * MILLIS_PER_DAY;

    /**
     * Renders a 24-hour clock in the device default zone.
     */
    public static String formatTimeHourMinute(long millis) {
        DateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(millis));
    }

    /**
     * 今天显示为“今天 15:54”，其余日期为 yyyy-M-d HH:mm
     */
    public static String formatRelativeDateTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar sendTime = Calendar.getInstance();
        sendTime.setTimeInMillis(millis);

        // All three differences are zero only when both instants fall on the same calendar day in
        // the default zone.
        int dayChange = (now.get(Calendar.DATE) - sendTime.get(Calendar.DATE));
        int monthChange = (now.get(Calendar.MONTH) - sendTime.get(Calendar.MONTH));
        int yearChange = (now.get(Calendar.YEAR) - sendTime.get(Calendar.YEAR));

        if (dayChange == 0 && monthChange == 0 && yearChange == 0) {
            return "今天 " + formatTimeHourMinute(millis);
        }

        // Month and day are not zero-padded, so single-digit values stay one character wide.
        return formatMillis(millis, "yyyy-M-d HH:mm");
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". An empty string gives "今天 ": the day part falls back to the
     * current time and the time part returns "". Other unparseable text throws RuntimeException
     * from formatTimeOfDateString.
     */
    public static String formatDateAndTime(String isoDt) {
        return formatRelativeDayFromString(isoDt) + " " + formatTimeOfDateString(isoDt);
    }

    /**
     * Returns null on any failure, including a null string or pattern and text that does not
     * match. Callers such as isInDateRange rely on catching the resulting NullPointerException.
     */
    public static Date parseDate(String dateString, String pattern) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            date = format.parse(dateString);
        } catch (Exception e) {

        }
        return date;
    }

    public static String formatRelativeDayFromString(String isoDt) {
        Calendar calendar = Calendar.getInstance();
        // Locale.CHINA only affects locale-sensitive fields; the zone is still the device default.
        DateFormat format = new SimpleDateFormat(dateTimeFormat, Locale.CHINA);
        try {
            calendar.setTime(format.parse(isoDt));
            // Re-applies the same instant, so the moment held by the calendar is unchanged.
            calendar.setTimeInMillis(calendar.getTimeInMillis());
        } catch (ParseException e) {
            // On a parse failure the calendar keeps the current time, so the label comes out as
            // 今天.
            e.printStackTrace();
        }
        return formatRelativeDay(calendar);
    }


    /**
     * Uses java.time only on API 26 and above; on older devices it returns "". The trailing GMT+8
     * is literal text matching the fixed zone.
     */
    public static String getCurrentTimeGmt8() {
        String currentUTCTime = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'GMT+8'").withZone(ZoneId.of("GMT+8"));
            Instant now = Instant.now();
            currentUTCTime = formatter.format(now);
        }
        return currentUTCTime;
    }

    public static String formatTimeHour12(long millis) {
        // hh is the 12-hour hour 01–12 with no AM/PM marker; formatDateWithPeriod adds the period
        // word instead.
        DateFormat format = new SimpleDateFormat("hh:mm");
        return format.format(new Date(millis));
    }

    /**
     * 将秒数格式化为 mm:ss，满一小时时为 HH:mm:ss
     */
    public static String formatDurationSeconds(int seconds) {
        // This local shadows the static timeFormat field. For example, 59 gives "00:59" and 3725
        // gives "01:02:05".
        String timeFormat = "mm:ss";
        if (seconds >= 3600) {
            timeFormat = DateUtil.timeSecondFormat;
        }
        // Widening to long before multiplying keeps large second counts from overflowing int.
        long millis = (long) seconds * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
        // Zero offset makes the millis format as elapsed time rather than as a wall-clock time in
        // the device zone. HH is hour of day, so 90000 seconds (25 h) renders as "01:00:00".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(millis);
    }

    public static String getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        // Uses millisFormat in the default zone, for example "… 10:22:00.000".
        return formatMillisDateTime(currentTime);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Calendar.MONTH is zero-based: January returns 0 and December returns 11.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 今天显示为“下午 03:54”这类时段加时间，昨天显示为“昨天”，其余为 yyyy年M月d日
     */
    public static String formatDateWithPeriod(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar sendTime = Calendar.getInstance();
        sendTime.setTimeInMillis(millis);

        int hour = sendTime.get(Calendar.HOUR_OF_DAY);
        String period = "";
        // Hour buckets: 0–5 凌晨, 6–11 早上, 12 中午, 13–17 下午, 18–23 晚上. HOUR_OF_DAY is always 0–23, so
        // one branch always matches.
        if (hour >= 0 && hour < 6) {
            period = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            period = "早上";
        } else if (hour == 12) {
            period = "中午";
        } else if (hour > 12 && hour < 18) {
            period = "下午";
        } else if (hour >= 18) {
            period = "晚上";
        }
        int dayChange = (now.get(Calendar.DATE) - sendTime.get(Calendar.DATE));
        int monthChange = (now.get(Calendar.MONTH) - sendTime.get(Calendar.MONTH));
        int yearChange = (now.get(Calendar.YEAR) - sendTime.get(Calendar.YEAR));

        // For example, a same-day time of 15:54 yields "下午 03:54".
        if (dayChange == 0 && monthChange == 0 && yearChange == 0) {
            return period + " " + formatTimeHour12(millis);
        }
        // Rolling the current calendar back one day lets Calendar handle month and year boundaries
        // before isSameDay compares the fields.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        if (isSameDay(yesterday, sendTime)) {
            return "昨天";
        }

        // Every other date, including future ones, gets the full unpadded Chinese date.
        return formatMillis(millis, "yyyy年M月d日");
    }


    public static String formatMillisLocale(long millis, String format) {
        // A null pattern returns "" instead of reaching the SimpleDateFormat constructor.
        if (format == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(millis);
    }


    /**
     * Parses dateTimeFormat and outputs timeFormat, both in the default zone. Empty input returns
     * "", and non-matching text throws RuntimeException wrapping the ParseException.
     */
    public static String formatTimeOfDateString(String isoDateTime) {
        if (TextUtils.isEmpty(isoDateTime)) {
            return "";
        }
        DateFormat format = new SimpleDateFormat(dateTimeFormat);
        try {
            Date date = format.parse(isoDateTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
            return dateFormat.format(date);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 把日期字符串从原始Pattern转换为目标Pattern
     *
     * @param isoDateTime  日期字符串
     * @param orgDateForma 原始Pattern
     * @param desDateForma 目标Pattern
     */
    public static String convertDateFormat(String isoDateTime, String orgDateForma, String desDateForma) {
        // Both patterns use the default zone, so the clock time carries over unchanged. Empty
        // input returns "", and a mismatch throws RuntimeException.
        if (TextUtils.isEmpty(isoDateTime)) {
            return "";
        }
        DateFormat format = new SimpleDateFormat(orgDateForma);
        try {
            Date date = format.parse(isoDateTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat(desDateForma);
            return dateFormat.format(date);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * null returns "". An empty or unparseable string also ends with "" after the caught
     * exception.
     */
    public static String formatRelativeTime(String isoDateTime) {
        if (isoDateTime == null) {
            return "";
        }

        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date orgDate = null;
        try {
            orgDate = simpleDateFormat.parse(isoDateTime);
            Date currentDate = new Date();
            // A future timestamp gives a negative difference and falls through to 刚刚.
            long differenceInMillis = currentDate.getTime() - orgDate.getTime();

            // Thresholds are strict: 30 hours ago gives 昨天, 90 minutes ago gives HH:mm, 5.5
            // minutes ago gives "5分钟前" by integer division, and exactly one minute or less gives
            // 刚刚.
            if (differenceInMillis > 2 * MILLIS_PER_DAY) {
                // convertDateTimePattern parses in the default zone but formats in GMT+8, so on a
                // device outside GMT+8 the shown date or time is shifted.
                return convertDateTimePattern(isoDateTime, "yyyy-MM-dd");
            } else if (differenceInMillis > MILLIS_PER_DAY) {
                return "昨天";
            } else if (differenceInMillis > MILLIS_PER_HOUR) {
                return convertDateTimePattern(isoDateTime, "HH:mm");
            } else if (differenceInMillis > MILLIS_PER_MINUTE) {
                long minutes = differenceInMillis / MILLIS_PER_MINUTE;
                return minutes + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateTimeMinuteLocale(long timeInMilliseconds) {
        return formatMillisLocale(timeInMilliseconds, dateTimeMinuteFormat);
    }

    public static String getCurrentSlashDate() {
        // Slash-separated date in the default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(new Date());
    }

    public static String getCurrentIsoDateTime() {
        Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
        // Subtracting the zone and DST offsets makes the calendar fields show UTC wall-clock time.
        // For example, 10:22 local on a GMT+8 device becomes "…T02:22:00.000Z", with milliseconds
        // always written as 000.
        mCalendar.add(Calendar.MILLISECOND, -(mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET)));
        return android.text.format.DateFormat.format(isoUtcFormat, mCalendar).toString();
    }

    public static String getCurrentDate() {
        // The current time in the device zone, which convertToDate parses in that zone and
        // renders as a GMT+8 date.
        return convertToDate(formatIsoDateTime(System.currentTimeMillis()));
    }


    public static String getChineseWeekday(@NonNull Calendar calendar) {
        String weekday = "";
        // Returns the single Chinese weekday character for the calendar's own zone. Sunday maps to
        // 日, and every DAY_OF_WEEK value is covered.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekday = "日";
                break;
            case Calendar.MONDAY:
                weekday = "一";
                break;
            case Calendar.TUESDAY:
                weekday = "二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "三";
                break;
            case Calendar.THURSDAY:
                weekday = "四";
                break;
            case Calendar.FRIDAY:
                weekday = "五";
                break;
            case Calendar.SATURDAY:
                weekday = "六";
                break;
        }
        return weekday;
    }


    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        return calendar.get(Calendar.YEAR);
    }

    public static String formatMillis(long millis, String dateFormat) {
        // Uses the default locale and zone. A null or invalid pattern throws from the constructor.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(millis));
    }


    public static boolean isInDateRange(String fromDateTime, String toDateTime) {
        try {
            // Both bounds empty returns false. Only a start gives start < now, only an end gives
            // now < end, and both give start < now < end. Every bound is exclusive.
            if (!TextUtils.isEmpty(fromDateTime) || !TextUtils.isEmpty(toDateTime)) {
                Date nowDate = new Date();
                if (!TextUtils.isEmpty(fromDateTime)) {
                    Date fromDate = DateUtil.parseDate(fromDateTime, DateUtil.dateTimeFormat);
                    if (TextUtils.isEmpty(toDateTime)) {
                        return fromDate.before(nowDate);
                    } else {

                        Date toDate = DateUtil.parseDate(toDateTime, DateUtil.dateTimeFormat);

                        return fromDate.before(nowDate) && nowDate.before(toDate);
                    }
                } else {
                    Date toDate = DateUtil.parseDate(toDateTime, DateUtil.dateTimeFormat);
                    return nowDate.before(toDate);
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    public static boolean isSameYearAsNow(@NonNull Calendar calendar) {
        Calendar now = Calendar.getInstance();
        // Compares years in the default zone only; month and day are ignored.
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    public static boolean isToday(long timestamp) {
        // Zero or negative timestamps are reported as not today.
        if (timestamp > 0) {
            Calendar calendar = Calendar.getInstance();
            Calendar nowCalendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            return isSameDay(nowCalendar, calendar);
        } else {
            return false;
        }
    }


    private static String padTwoDigits(int value) {
        String result = String.valueOf(value);
        // Pads only values below 10, so 7 gives "07" and 125 stays "125".
        if (value < 10) {
            result = "0" + value;
        }
        return result;
    }

    public static String addMinutesFormatTime(String dateString, int minutes, String format){
        if (TextUtils.isEmpty(dateString)) {
            // Empty input returns the argument itself, so null stays null.
            return dateString;
        }
        // Parses isoFormat in the default zone, shifts by whole minutes, and formats in GMT+8. A
        // mismatch throws RuntimeException.
        DateFormat fromFormat = new SimpleDateFormat(isoFormat);
        SimpleDateFormat toFormat = new SimpleDateFormat(format);
        try {
            Date date = fromFormat.parse(dateString);
            long newTime = date.getTime() + minutes * 60 * 1000;
            Date newDate = new Date(newTime);
            toFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return toFormat.format(newDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public static Calendar parseCalendar(String isoDateTime) {
        return parseCalendarWithPattern(isoDateTime, isoFormat);
    }


    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Either calendar null gives false. Fields are read in each calendar's own zone, so two
        // calendars in different zones are compared by their local dates.
        if (calendar1 == null || calendar2 == null) {
            return false;
        }
        int nowYear = calendar1.get(Calendar.YEAR);
        int startYear = calendar2.get(Calendar.YEAR);
        int nowMonth = calendar1.get(Calendar.MONTH);
        int startMonth = calendar2.get(Calendar.MONTH);
        int nowDay = calendar1.get(Calendar.DAY_OF_MONTH);
        int startDay = calendar2.get(Calendar.DAY_OF_MONTH);

        return nowYear == startYear && nowMonth == startMonth && nowDay == startDay;
    }

    public static Calendar parseCalendarWithPattern(String dateStr, String pattern) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // On a parse failure the returned calendar holds the current time rather than
            // signalling an error.
            calendar.setTime(format.parse(dateStr));
            calendar.setTimeInMillis(calendar.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static boolean isCurrentMonth(String dateStr) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat(monthFormat);
        // Builds the current month as "yyyy-MM" in GMT+8 and requires an exact string match, so
        // "2024-5" style input never matches.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return TextUtils.equals(dateStr, format.format(date));
    }

    /**
     * 解析时间时，将 时间 加上8小时，返回GMT+8时区的时间
     */
    public static Calendar parseCalendarPlus8Hours(String isoDateTime) {
        return parseCalendarPlus8HoursWithPattern(isoDateTime, isoFormat);
    }

    public static String formatRelativeDay(@NonNull Calendar calendar) {
        // Dates in another year return full yyyy-MM-dd. This also makes a date just across the new
        // year skip the tomorrow and weekday labels.
        if (!isSameYearAsNow(calendar)) {
            return formatDate(calendar.getTime(), dateFormat);
        }
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // This mutates the caller's calendar. A Monday-first week makes WEEK_OF_YEAR change
        // between Sunday and Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        // Day-of-year difference: 0 gives 今天, 1 gives 明天, and 2–6 gives a week prefix plus
        // weekday. If today is Monday, Thursday (3) gives 本周四. If today is Friday, next Tuesday
        // (4) lands in another week and gives 下周二. Past days and later days give MM-dd.
        int minusDays = calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);
        switch (minusDays) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                String weekPrefix = nowCalendar.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR) ? "本周" : "下周";
                return weekPrefix + getChineseWeekday(calendar);
            default:
                return formatDate(calendar.getTime(), monthDayFormat);
        }
    }

    /**
     * 解析时间时，将 时间 加上8小时，返回GMT+8时区的时间
     */
    public static Calendar parseCalendarPlus8HoursWithPattern(String isoDateTime, String datePattern) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.CHINA);
        try {
            calendar.setTime(format.parse(isoDateTime));
            // Parsing happens in the default zone before the fixed 8-hour shift. On parse failure
            // the current time is returned unshifted.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 8 * 3600000L);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String formatIsoUtc(Date date) {
        // Formats in UTC with a literal .000 for milliseconds. A null date or any other exception
        // yields "".
        DateFormat utcFormat = new SimpleDateFormat(isoUtcFormat);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateText = "";
        try {
            dateText = utcFormat.format(date);
        } catch (Exception e) {
        }
        return dateText;
    }


    public static Date parseIsoUtc(String isoDateTime) {
        SimpleDateFormat isoFormat = new SimpleDateFormat(DateUtil.isoFormat);
        // The first parse treats the text as UTC.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcDate = null;
        try {
            utcDate = isoFormat.parse(isoDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formatting and re-parsing in the same default zone returns the same instant as the UTC
        // parse. If the first parse failed, utcDate is null, the call below throws into the catch,
        // and null is returned.
        isoFormat.setTimeZone(TimeZone.getDefault());
        Date date = null;
        try {
            String time = isoFormat.format(utcDate.getTime());
            date = isoFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String formatIsoMillisUtc(Date date) {
        // Unlike isoUtcFormat, SSS writes the real milliseconds of the date.
        String isoMillisUtcFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        String dateText = "";
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat(isoMillisUtcFormat);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateText = utcFormat.format(date);
        } catch (Exception e) {
        }
        return dateText;
    }

    public static String convertToPattern(String dateTime, String pattern) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Reads isoFormat in the default zone and writes GMT+8. Empty input or a parse failure
        // returns "".
        DateFormat fromDateFormat = new SimpleDateFormat(DateUtil.isoFormat);
        SimpleDateFormat toDateFormat = new SimpleDateFormat(pattern);
        String pattenTime = "";
        try {
            Date date = fromDateFormat.parse(dateTime);
            toDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            pattenTime = toDateFormat.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pattenTime;
    }

    public static String convertToPatternWithZone(String dateTime, String pattern, String zone) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        DateFormat fromDateFormat = new SimpleDateFormat(DateUtil.isoFormat);
        SimpleDateFormat toDateFormat = new SimpleDateFormat(pattern);
        String pattenTime = "";
        try {
            // A non-empty zone ID sets the zone the input text is read in. For example, with
            // "UTC", "…T02:00:00" becomes 10:00 in the GMT+8 output. An unknown ID falls back to
            // GMT per TimeZone.getTimeZone.
            if (!TextUtils.isEmpty(zone)) {
                fromDateFormat.setTimeZone(TimeZone.getTimeZone(zone));
            }
            Date date = fromDateFormat.parse(dateTime);
            toDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            pattenTime = toDateFormat.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pattenTime;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String dateFormat) {
        // Default zone and locale; a null date throws from format.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(date);
    }

    public static String convertDateTimePattern(String isoDateTime, String pattern) {
        if (TextUtils.isEmpty(isoDateTime)) {
            return "";
        }
        // Same flow as convertToPattern, but the source pattern is dateTimeFormat with a space
        // instead of T.
        DateFormat fromDateFormat = new SimpleDateFormat(DateUtil.dateTimeFormat);
        SimpleDateFormat toDateFormat = new SimpleDateFormat(pattern);
        String pattenTime = "";
        try {
            Date date = fromDateFormat.parse(isoDateTime);
            toDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            pattenTime = toDateFormat.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pattenTime;
    }

    public static long parseMillis(String dateTime, String format) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        long millis = 0;
        DateFormat dateFormat = new SimpleDateFormat(format);
        // Reads the text as GMT+8 wall-clock time. Empty input and parse failures both return 0,
        // the same value as the epoch.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            Date date = dateFormat.parse(dateTime);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String formatDateToTime(String isoDateTime) {
        // Input is read in the default zone and output as HH:mm in GMT+8.
        return convertToPattern(isoDateTime, timeFormat);
    }


    public static String formatDurationDhms(long seconds) {
        // Only durations strictly above one day get a day count, so 86400 gives "24:00:00" and
        // 90061 gives "1天01:01:01".
        if (seconds > 86400L) {
            int day = (int) (seconds / 86400L);
            int hour = (int) (seconds % 86400L / 3600L);
            int minute = (int) (seconds % 3600L / 60);
            int second = (int) (seconds % 60);
            return day + "天" + padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            int hour = (int) (seconds / 3600L);
            int minute = (int) (seconds % 3600L / 60);
            int second = (int) (seconds % 60);
            return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
    }

    public static String formatDurationHm(long seconds) {
        // Hours are not capped at 24: 90000 seconds gives "25:00", and leftover seconds are
        // dropped.
        int hour = (int) (seconds / 3600L);
        int minute = (int) (seconds % 3600L / 60);
        return padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }

    public static String formatMillisDateTime(long timeInMilliseconds) {
        try {
            Date date = new Date(timeInMilliseconds);
            // Default zone and locale; any failure returns "".
            SimpleDateFormat format = new SimpleDateFormat(millisFormat);
            return format.format(date);
        } catch (Exception e) {
        }
        return "";
    }


    public static String formatIsoDateTime(long timeInMilliseconds) {
        try {
            Date date = new Date(timeInMilliseconds);
            // Writes isoFormat in the default zone, with no zone marker.
            SimpleDateFormat format = new SimpleDateFormat(isoFormat);
            return format.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatIsoTimestamp(long timeInMilliseconds, boolean isGmt8) {
        try {
            Date date = new Date(timeInMilliseconds);
            DateFormat format = new SimpleDateFormat(isoUtcFormat);
            // When isGmt8 is false the default zone is used, yet the output still ends in a
            // literal Z.
            if (isGmt8) {
                format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            }
            return format.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatDurationAuto(long seconds) {
        // Three widths: above one day gives "d天HH:mm:ss", from 3600 seconds gives "HH:mm:ss", and
        // below that gives "mm:ss". For example, 3599 gives "59:59" and 3600 gives "01:00:00".
        if (seconds > 86400L) {
            int day = (int) (seconds / 86400L);
            int hour = (int) (seconds % 86400L / 3600L);
            int minute = (int) (seconds % 3600L / 60);
            int second = (int) (seconds % 60);
            return day + "天" + padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else if (seconds >= 3600L) {
            int hour = (int) (seconds / 3600L);
            int minute = (int) (seconds % 3600L / 60);
            int second = (int) (seconds % 60);
            return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            int minute = (int) (seconds / 60);
            int second = (int) (seconds % 60);
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
    }

    public static String formatMinutes(long seconds) {
        // Truncates toward zero, so 119 seconds gives "1".
        int minute = (int) (seconds / 60);
        return String.valueOf(minute);
    }


    public static String formatMinutesSeconds(long seconds) {
        // Minutes are not capped at 60: 3700 seconds gives "61:40".
        int minute = (int) (seconds / 60);
        int second = (int) (seconds % 60);
        return padTwoDigits(minute) + ":" + padTwoDigits(second);
    }

    public static long parseMillisDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        long millis = 0;
        // Reads millisFormat in the default zone; empty input and parse failures return 0.
        DateFormat dateFormat = new SimpleDateFormat(millisFormat);
        try {
            Date date = dateFormat.parse(dateTime);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static long parseIsoUtcMillis(String isoDateTime) {
        if (TextUtils.isEmpty(isoDateTime)) {
            return 0;
        }
        long millis = 0;
        DateFormat dateFormat = new SimpleDateFormat(isoFormat);
        // Reads the text as UTC; empty input or a mismatch returns 0.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = dateFormat.parse(isoDateTime);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String convertToDate(String isoDateTime) {
        // Input is read in the default zone, and the date is taken in GMT+8, so near midnight it
        // can differ from the local date.
        return convertToPattern(isoDateTime, DateUtil.dateFormat);
    }

    public static String convertToDateTimeMinute(String isoDateTime) {
        return convertToPattern(isoDateTime, DateUtil.dateTimeMinuteFormat);
    }

    public static String convertToDateTimeMinuteWithZone(String isoDateTime,String zone) {
        // The zone sets how the input is read; the output is always GMT+8.
        return convertToPatternWithZone(isoDateTime, DateUtil.dateTimeMinuteFormat,zone);
    }

    public static String formatDateTimeMinute(Date date) {
        // Formats in the default zone, unlike the convertTo methods above.
        return formatDate(date, dateTimeMinuteFormat);
    }
}
