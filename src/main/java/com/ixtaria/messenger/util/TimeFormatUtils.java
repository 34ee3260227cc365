/*
 * Formats timestamps, durations and recorded times for display. The date methods take epoch
 * milliseconds as a decimal string, so a non-numeric string makes Long.parseLong throw
 * NumberFormatException. They compare that time against the current device time in the default
 * time zone.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.ixtaria.messenger.entity.TimeRecord;
import com.talk.ms.tk.R;

import java.util.Calendar;

public class TimeFormatUtils {

    /**
     * Treats the input as hundredths of a second: 12345 gives t = 123 seconds, so minute 2, second
     * 3, and 45 in the millisecond field.
     */
    public static TimeRecord toTimeRecord(int totalTime) {
        int t = totalTime / 100;
        int h = t / 60 / 60;
        int min = t / 60 % 60;
        int sec = t % 60;
        int msc = totalTime % 100;

        TimeRecord record = new TimeRecord();
        record.setMin(min);
        record.setSecond(sec);
        record.setMillisecond(msc);
        return record;
    }

    public static String formatMessageDate(Context context, String dateString) {
        long time = Long.parseLong(dateString);
        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        boolean isSameYear = now.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        if (isSameYear) {
            // Days are compared by day of month only, which is why a different month is checked
            // separately. A message dated later in the current month gives a negative difference
            // and falls to the weekday branch.
            int difDay = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
            boolean isSameMonth = now.get(Calendar.MONTH) == cal.get(Calendar.MONTH);
            if (difDay > 6 || !isSameMonth)
                return android.text.format.DateFormat.format("ccc", cal) + ", " + android.text.format.DateFormat.format("dd MMM", cal) + ", " + android.text.format.DateFormat.format("HH:mm", cal);
            else {
                // Within the past week, 1 gives the yesterday string plus the time, 0 gives the
                // today string plus the time, and 2 to 6 give the short weekday plus the time. For
                // example, now on the 10th and a message on the 7th gives difDay 3.
                if (difDay == 1)
                    return context.getString(R.string.yesterday) + android.text.format.DateFormat.format("HH:mm", cal);
                else if (difDay == 0)
                    return context.getString(R.string.today) + android.text.format.DateFormat.format("HH:mm", cal);
                else
                    return android.text.format.DateFormat.format("ccc", cal) + ", " + android.text.format.DateFormat.format("HH:mm", cal);
            }
        } else {
            return android.text.format.DateFormat.format("ccc", cal) + ", " + android.text.format.DateFormat.format("dd MMM yyyy", cal) + ", " + android.text.format.DateFormat.format("HH:mm", cal);
        }
    }

    public static String formatTime(String dateString) {
        long time = Long.parseLong(dateString);
        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.setTimeInMillis(time);
        return android.text.format.DateFormat.format("HH:mm", cal)+"";
    }

    /**
     * Drops the leftover milliseconds and wraps minutes at 60: 125000 ms gives 125 seconds, shown
     * as 02:05.
     */
    public static String formatDuration(int durationMs) {
        int time = durationMs / 1000;
        int minute = time/60%60;
        int second = time %60;
        return String.format("%02d", minute)+":"+String.format("%02d", second);
    }

    /**
     * A shorter list label with the same day logic as formatMessageDate. Today shows only HH:mm,
     * yesterday shows a string resource, 2 to 6 days back shows the full weekday name, and older
     * dates show dd/MM in this year or dd/MM/yy in other years.
     */
    public static String formatDateLabel(Context context, String date) {
        long time = Long.parseLong(date);
        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        boolean isSameYear = now.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        if (isSameYear) {
            int difDay = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
            boolean isSameMonth = now.get(Calendar.MONTH) == cal.get(Calendar.MONTH);
            if (difDay > 6 || !isSameMonth)
                return android.text.format.DateFormat.format("dd/MM", cal) + "";
            else {
                if (difDay == 1)
                    return context.getString(R.string.yesterday2);
                else if (difDay == 0)
                    return android.text.format.DateFormat.format("HH:mm", cal) + "";
                else
                    return android.text.format.DateFormat.format("EEEE", cal)+"";
            }
        }
        return android.text.format.DateFormat.format("dd/MM/yy", cal)+"";
    }
}
