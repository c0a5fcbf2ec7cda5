/*
 * Checks TimeUtil's relative age text at several offsets before the current time, and checks that
 * formatted times use a 24-hour clock.
 */
package com.lantanor.exchange.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilTest {

    @Test
    public void describesAgeOfAPostInTheUnitsTheFeedsShow() {
        long now = System.currentTimeMillis();
        // Each offset falls well inside its band. 30 s is "just now" and 90 s floors to 1 minute.
        // The extra 5 s on hours and days keeps them clear of the edges, since now is read before
        // each call.
        assertEquals("刚刚", TimeUtil.getDescriptionTimeFromTimestamp(now - 30 * 1000L));
        assertEquals("1分钟前", TimeUtil.getDescriptionTimeFromTimestamp(now - 90 * 1000L));
        assertEquals("2小时前", TimeUtil.getDescriptionTimeFromTimestamp(now - 2 * 3600 * 1000L - 5000L));
        assertEquals("3天前", TimeUtil.getDescriptionTimeFromTimestamp(now - 3 * 86400 * 1000L - 5000L));
    }

    @Test
    public void writesDatesOnTheTwentyFourHourClock() {
        Calendar afternoon = Calendar.getInstance();
        // Only hour and minute are set, and the date stays today, so only the " 14:08" suffix is
        // asserted. With 14 rather than 2, a 12-hour format would fail.
        afternoon.set(Calendar.HOUR_OF_DAY, 14);
        afternoon.set(Calendar.MINUTE, 8);
        assertTrue(TimeUtil.getFormatTimeFromTimestamp(afternoon.getTimeInMillis(), "").endsWith(" 14:08"));
    }
}
