/*
 * Builds a TransactionInfo from a date, a time and default currency and type parts, then checks
 * the joined tag-length-value hex and its byte count.
 */
package com.elvotro.android.kis.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransactionInfoTest {
    @Test
    public void buildsTheEmvTlvString() {
        TransactionInfo info = new TransactionInfo();
        TransactionDateTime date = new TransactionDateTime();
        date.setDateTime("20240131");
        TransationTime time = new TransationTime();
        time.setTime("123456");
        info.setDateTime(date);
        info.setTime(time);
        info.setCurrencyCode(new TransationCurrencyCode());
        info.setType(new TransationType());

        // The tags are 9A 03 240131, 9F21 03 123456, 5F2A 02 0156 and 9C 01 00, so the length is 5
        // + 6 + 5 + 3 = 19 bytes, half of the 38 hex digits. The date drops its century when
        // written as three bytes.
        assertEquals("9A032401319F21031234565F2A0201569C0100", info.getAllData());
        assertEquals(19, info.getLength());
    }
}
