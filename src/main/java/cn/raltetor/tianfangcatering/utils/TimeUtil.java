package cn.raltetor.tianfangcatering.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.Week;

/**
 * 时间工具类. Dates are shown and sent as {@code yyyy-MM-dd} in the device's time zone. Times
 * from the server may come as epoch milliseconds (or seconds) or as date strings; the convert
 * methods accept both.
 */
public class TimeUtil {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";

    // Forms a time string from the server is tried in, longest first.
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    /**
     * Milliseconds to {@code yyyy-MM-dd}; null gives "".
     */
    public static String convertTime(Long time) {
        return convertTime(time, PATTERN_DATE);
    }

    /**
     * A server time string (milliseconds or a date) to {@code yyyy-MM-dd}. A string that is no
     * time is returned as it is; null gives "".
     */
    public static String convertTime(String time) {
        return convertTime(time, PATTERN_DATE);
    }

    public static String convertTime(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String convertTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Long millis = parseMillis(time);
        return millis == null ? time : convertTime(millis, pattern);
    }

    /**
     * A server time string to {@code yyyy-MM-dd HH:mm}.
     */
    public static String convertTimePrecision(String time) {
        return convertTime(time, PATTERN_MINUTE);
    }

    /**
     * A {@code yyyy-MM-dd} date (or any form {@link #convertTime(String)} reads) to the
     * milliseconds of its start in the device's time zone; 0 when it is empty or no date.
     */
    public static long stringToLong(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0L;
        }
        Long millis = parseMillis(date);
        return millis == null ? 0L : millis;
    }

    /**
     * Three Sunday-first weeks around today: last week, this week and next week.
     */
    public static List<Week> initWeekList() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Back to this week's Sunday, then one more week back.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE, Locale.getDefault());
        List<Week> weeks = new ArrayList<>();
        for (int w = 0; w < 3; w++) {
            Week week = new Week();
            for (int d = 0; d < 7; d++) {
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String date = format.format(calendar.getTime());
                switch (d) {
                    case 0:
                        week.setSundayMonth(month);
                        week.setSundayDay(day);
                        week.setSundayDate(date);
                        break;
                    case 1:
                        week.setMondayMonth(month);
                        week.setMondayDay(day);
                        week.setMondayDate(date);
                        break;
                    case 2:
                        week.setTuesdayMonth(month);
                        week.setTuesdayDay(day);
                        week.setTuesdayDate(date);
                        break;
                    case 3:
                        week.setWednesdayMonth(month);
                        week.setWednesdayDay(day);
                        week.setWednesdayDate(date);
                        break;
                    case 4:
                        week.setThursdayMonth(month);
                        week.setThursdayDay(day);
                        week.setThursdayDate(date);
                        break;
                    case 5:
                        week.setFridayMonth(month);
                        week.setFridayDay(day);
                        week.setFridayDate(date);
                        break;
                    default:
                        week.setSaturdayMonth(month);
                        week.setSaturdayDay(day);
                        week.setSaturdayDate(date);
                        break;
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.add(week);
        }
        return weeks;
    }

    /**
     * Epoch milliseconds of a server time string, or null when it is none of the known forms.
     * All digits: milliseconds, or seconds when it has at most 10 digits.
     */
    private static Long parseMillis(String time) {
        String value = time.trim();
        if (value.matches("-?\\d+")) {
            try {
                long number = Long.parseLong(value);
                return value.replace("-", "").length() <= 10 ? number * 1000L : number;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // A trailing part the pattern does not cover (milliseconds, a zone) is ignored.
            if (date != null) {
                return date.getTime();
            }
        }
        return null;
    }
}
