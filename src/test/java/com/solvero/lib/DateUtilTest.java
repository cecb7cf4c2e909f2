/*
 * Checks DateUtil's reformatting of compact and explicit-pattern dates, its empty-string answer to
 * input it cannot parse, and a round trip through milliseconds rendered as a long-form date.
 */
package com.solvero.lib;

import static org.junit.Assert.assertEquals;

import com.solvero.lib.util.DateUtil;
import org.junit.Test;

public class DateUtilTest {
    @Test
    public void reformatsDatesAndRefusesBadInput() {
        assertEquals("09:30", DateUtil.dateStrWithformat("20240131093000", "HH:mm"));
        // A dashed date does not match the compact digit form, so the result is "" rather than an
        // exception.
        assertEquals("", DateUtil.dateStrWithformat("2024-01-31", "HH:mm"));
        assertEquals("31/01/2024", DateUtil.dateWithformat("20240131", "yyyyMMdd", "dd/MM/yyyy"));
        assertEquals("", DateUtil.dateWithformat("x", "yyyyMMdd", "dd/MM/yyyy"));
        assertEquals("Wednesday, January 31, 2024",
                DateUtil.millisToDate(DateUtil.dateToMillis("Jan 31, 2024 12:00")));
    }
}
