/*
 * Checks that values written through SharedPreferencesUtils and YeepayUtil can be read back by
 * fresh helper instances and static calls on the same Context. It also checks the values returned
 * before anything is written.
 */
package com.elvotro.android.kis.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void configAndReaderSettingsSurviveANewHelper() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any write, AudioMode in the config store reads as "0", and the read-card message
        // below reads as null.
        assertEquals("0", new SharedPreferencesUtils(context).getConfigString(SharedPreferencesUtils.COMFIG, "AudioMode"));
        new SharedPreferencesUtils(context).setConfigString(SharedPreferencesUtils.COMFIG, "AudioMode", "2");
        assertEquals("2", new SharedPreferencesUtils(context).getConfigString(SharedPreferencesUtils.COMFIG, "AudioMode"));

        assertNull(YeepayUtil.getReadCardMsg(context));
        YeepayUtil.setReadCardMsg(context, "insert card");
        YeepayUtil.setPubkeyPackageNo(context, 7);
        assertEquals("insert card", YeepayUtil.getReadCardMsg(context));
        assertEquals(7, YeepayUtil.getPubkeyPackageNo(context));
        // The AID package number is never set, so it reads as 0. Writing the pubkey number must
        // leave it untouched.
        assertEquals(0, YeepayUtil.getAidPackageNo(context));
    }
}
