/*
 * Checks DateUtil against the JVM's default time zone, which the tests change and restoreZone puts
 * back. It covers today's date as seen in GMT+8, period labels, relative times, parsing, zone
 * conversion and duration formats. It also checks the fallback results for input that cannot be
 * parsed.
 */
package com.galbetra.android.lib.util;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    /**
     * Taken when the test instance is built, before any test changes the default, so restoreZone
     * can undo each test's setDefault for later tests in the same JVM.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test public void currentDateIsTheGmt8DateInAnyDeviceZone() {
        SimpleDateFormat gmt8 = new SimpleDateFormat("yyyy-MM-dd");
        gmt8.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // between them these two zones catch a date taken at the wrong offset at any hour
        for (String zone : new String[]{"Etc/GMT+12", "Pacific/Kiritimati"}) {
            // Etc/GMT+12 is twelve hours behind UTC (Etc names invert the sign), and
            // Pacific/Kiritimati is fourteen hours ahead.
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            // The zone name is the failure message, so a failure shows which device zone gave the
            // wrong date.
            assertEquals(zone, gmt8.format(new Date()), DateUtil.getCurrentDate());
        }
    }

    @Test public void formatsParsesAndRelativeTimes() {
        // Pinned to GMT+8 so that the formats below and the parsed millisecond values do not
        // depend on the machine.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        long now = System.currentTimeMillis();
        // Exactly one day back is labelled "昨天" rather than given a time.
        assertEquals("昨天", DateUtil.formatDateWithPeriod(now - 24 * 3600_000L));
        // A time from today is shown as a period word plus a zero-padded HH:mm.
        assertTrue(DateUtil.formatDateWithPeriod(now).matches("(凌晨|早上|中午|下午|晚上) \\d\\d:\\d\\d"));
        String fiveMinAgo = DateUtil.formatMillis(now - 5 * 60_000L, DateUtil.dateTimeFormat);
        assertEquals("5分钟前", DateUtil.formatRelativeTime(fiveMinAgo));
        // A timestamp from long ago is shown as its date alone.
        assertEquals("2016-04-19", DateUtil.formatRelativeTime("2016-04-19 10:22:00"));

        // 1461032520000 ms is 2016-04-19 02:22 UTC: 16910 days times 86400 s, plus 8520 s. That is
        // 10:22 in the pinned GMT+8.
        assertEquals(1461032520000L, DateUtil.parseMillis("2016-04-19 10:22", DateUtil.dateTimeMinuteFormat));
        // 02:22 in UTC, converted to the default GMT+8, gives 10:22.
        assertEquals("2016-04-19 10:22", DateUtil.convertToDateTimeMinuteWithZone("2016-04-19T02:22:00", "UTC"));
        // 90061 s is one day (86400 s) plus 3661 s, which is 1 h 1 min 1 s.
        assertEquals("1天01:01:01", DateUtil.formatDurationDhms(90061));
        // 3599 s is under an hour, so it comes out as minutes:seconds.
        assertEquals("59:59", DateUtil.formatDurationAuto(3599));
        assertEquals("01:00:00", DateUtil.formatDurationSeconds(3600));

        // Fallbacks for bad input: parsing returns 0, converting returns "",
        // formatTimeOfDateString throws, an empty range end counts as in range, and an unparseable
        // start does not.
        assertEquals(0, DateUtil.parseMillis("bad", DateUtil.dateTimeFormat));
        assertEquals("", DateUtil.convertToPattern("bad", DateUtil.dateFormat));
        assertThrows(RuntimeException.class, () -> DateUtil.formatTimeOfDateString("bad"));
        assertTrue(DateUtil.isInDateRange("2016-04-19 10:22:00", ""));
        assertFalse(DateUtil.isInDateRange("bad", "2099-01-01 00:00:00"));
    }
}
