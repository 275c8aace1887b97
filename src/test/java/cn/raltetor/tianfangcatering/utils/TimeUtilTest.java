/*
 * Checks TimeUtil.initWeekList against the device clock and default locale: three weeks, the
 * middle one holding today, each running Sunday to Saturday, and the first two back to back.
 */
package cn.raltetor.tianfangcatering.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.Week;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilTest {

    @Test
    public void weekListIsThreeSundayFirstWeeksAroundToday() throws Exception {
        List<Week> weeks = TimeUtil.initWeekList();
        assertEquals(3, weeks.size());
        // The week dates are parsed with this yyyy-MM-dd pattern, so a Week string in another
        // format makes parse throw.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = format.format(new Date());
        Week current = weeks.get(1);
        String[] days = {current.getSundayDate(), current.getMondayDate(), current.getTuesdayDate(),
                current.getWednesdayDate(), current.getThursdayDate(), current.getFridayDate(),
                current.getSaturdayDate()};
        boolean found = false;
        for (String day : days) {
            // The |= keeps found true once any day matches.
            found |= day.equals(today);
        }
        assertTrue("today is in the middle week", found);
        for (Week week : weeks) {
            Calendar sunday = Calendar.getInstance();
            sunday.setTime(format.parse(week.getSundayDate()));
            assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
            // Calendar.MONTH counts from 0, so January gives 0 and is compared as 1.
            assertEquals(sunday.get(Calendar.MONTH) + 1, week.getSundayMonth());
            assertEquals(sunday.get(Calendar.DAY_OF_MONTH), week.getSundayDay());
            // Adding six days rolls over month ends; a Sunday on the 28th of a 30-day month gives
            // a Saturday on the 4th of the next.
            sunday.add(Calendar.DAY_OF_MONTH, 6);
            assertEquals(format.format(sunday.getTime()), week.getSaturdayDate());
        }
        // The weeks follow each other.
        Calendar next = Calendar.getInstance();
        // Only the first and middle weeks are checked for adjacency.
        next.setTime(format.parse(weeks.get(0).getSaturdayDate()));
        next.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format.format(next.getTime()), weeks.get(1).getSundayDate());
    }
}
