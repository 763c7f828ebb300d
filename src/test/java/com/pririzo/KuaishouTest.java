/*
 * Checks the next-day-stay report driven by the "lastDay" date in the "saveInfo" preferences. Only
 * a launch exactly one day after the stored day reports, and it does so once. A first launch only
 * stores today's date. A gap of two days reports nothing and leaves the stored date alone.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import org.junit.Test;

import java.time.LocalDate;

public class KuaishouTest extends AppTestSupport {
    static SharedPreferences saveInfo() {
        return app().getSharedPreferences("saveInfo", 0);
    }

    @Test
    public void activationAndNextDayStayAreReportedOnce() throws Exception {
        // commit writes synchronously, so the date is stored before start reads it.
        saveInfo().edit().putString("lastDay", LocalDate.now().minusDays(1).toString()).commit();
        start();
        // A second launch on the same day must not report a second time.
        start();
        String reports = await(() -> {
            // Idling inside the poll lets reports that are posted to the main looper run.
            idle();
            return log("TurboAgent");
        }, "onAppActive", "onNextDayStay");
        assertEquals(1, reports.split("onNextDayStay", -1).length - 1);
    }

    @Test
    public void firstLaunchOnlyStoresItsDay() {
        start();
        assertEquals(LocalDate.now().toString(), saveInfo().getString("lastDay", null));
        assertFalse(saveInfo().contains("onNextDayStay"));
    }

    @Test
    public void launchTwoDaysLaterReportsNothing() {
        String twoDaysAgo = LocalDate.now().minusDays(2).toString();
        saveInfo().edit().putString("lastDay", twoDaysAgo).commit();
        start();
        // After a two-day gap, the stored day stays as it was.
        assertEquals(twoDaysAgo, saveInfo().getString("lastDay", null));
        assertFalse(saveInfo().contains("onNextDayStay"));
    }
}
