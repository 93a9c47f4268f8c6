package com.ixsalin.iptv.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {

    @Test
    public void valuesWrittenUnderOneNameAreReadUnderTheOther() {
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.setMacDeviceId("device-1");
        prefs.setMacDeviceKey("4242");
        prefs.setDefaultLiveCategory("Sports");
        prefs.setDefaultVodCategory("Drama");
        prefs.setDefaultSeriesCategory("Comedy");

        assertEquals("device-1", prefs.getLoginWithMacDeviceID());
        assertEquals("4242", prefs.getLoginWithMacDeviceKey());
        assertEquals("Sports", prefs.getLiveCategory());
        assertEquals("Drama", prefs.getVodCategory());
        assertEquals("Comedy", prefs.getSeriesCategory());
    }
}
