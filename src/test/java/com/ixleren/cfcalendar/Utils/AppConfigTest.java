package com.ixleren.cfcalendar.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AppConfig's time rules: the reminder screens' start/end check and the date strings of the
 * weather and reminder lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void remindStartMayNotBeAfterEnd() {
        // The reminder screens write unpadded "y-M-d H:m:00".
        assertTrue(AppConfig.getTimeCompareSize("2024-1-5 9:3:00", "2024-1-12 8:0:00"));
        assertTrue(AppConfig.getTimeCompareSize("2024-1-5 9:3:00", "2024-1-5 9:3:00"));
        assertFalse(AppConfig.getTimeCompareSize("2024-1-5 9:4:00", "2024-1-5 9:3:00"));
        assertFalse(AppConfig.getTimeCompareSize("", "2024-1-5 9:3:00"));
    }

    @Test
    public void datesConvertBetweenPatterns() {
        long time = AppConfig.getStringToDate("2024-03-07", "yyyy-MM-dd");
        assertEquals("03月07", AppConfig.getDateToString(time, "MM月dd"));
        assertEquals("2024年03月07", AppConfig.getDateToString(time, "yyyy年MM月dd"));
        assertEquals(0, AppConfig.getStringToDate("7.3.2024", "yyyy-MM-dd"));
    }
}
