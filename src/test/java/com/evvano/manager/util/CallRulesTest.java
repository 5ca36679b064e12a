/*
 * Unit tests fixing the results of AppUtils' mobile and landline number checks and of
 * StringUtils.formatDuration for sample inputs.
 */
package com.evvano.manager.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CallRulesTest {

    @Test
    public void numberFormats() {
        // An 11-digit mobile number passes; changing its second digit to 2, or dropping or adding
        // a digit, makes it fail.
        assertTrue(AppUtils.validateFormat("13912345678", 0));
        assertFalse(AppUtils.validateFormat("12912345678", 0));
        assertFalse(AppUtils.validateFormat("1391234567", 0));
        assertFalse(AppUtils.validateFormat("139123456789", 0));

        // Landline numbers pass at 11 or 12 digits, while hyphens, a 00 start and lengths of 9 or
        // 13 digits are refused.
        assertTrue(AppUtils.isLandlinePhone("01012345678"));
        assertTrue(AppUtils.isLandlinePhone("075512345678"));
        assertFalse(AppUtils.isLandlinePhone("075512345"));
        assertFalse(AppUtils.isLandlinePhone("0755123456789"));
        assertFalse(AppUtils.isLandlinePhone("0012345678"));
        assertFalse(AppUtils.isLandlinePhone("0755-1234567"));
    }

    @Test
    public void durations() {
        // Zero gives 0秒, and other zero parts are left out: 3660 gives 1时1分 and 7325 gives 2时2分5秒.
        assertEquals("0秒", StringUtils.formatDuration(0));
        assertEquals("1分", StringUtils.formatDuration(60));
        assertEquals("2分5秒", StringUtils.formatDuration(125));
        assertEquals("1时", StringUtils.formatDuration(3600));
        assertEquals("1时1分", StringUtils.formatDuration(3660));
        assertEquals("2时2分5秒", StringUtils.formatDuration(7325));
    }
}
