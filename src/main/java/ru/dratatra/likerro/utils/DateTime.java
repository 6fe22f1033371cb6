/*
 * Date helpers. They shift timestamps between device-local and server time, using a fixed
 * three-hour server offset, and display event times in the Europe/Moscow zone. They also build
 * localized strings from resources: today/yesterday labels, "was online" texts, elapsed-time texts
 * and full dates. Most formatters funnel into formatTimeMilliseconds or getDiff, and any method
 * that reads resources needs the application context to exist. Every method is static and there is
 * no mutable state.
 */
package ru.dratatra.likerro.utils;

import android.content.res.Resources;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;

public class DateTime {

    /**
     * Server offset from UTC in seconds, 3 * 3600 = 10800, and fixed; getTimeZoneOffset instead
     * reflects the device zone at the current moment.
     */
    public final static int SERVER_TIMEZONE_OFFSET_SECONDS = 3 * 3600;

    private final static TimeZone SERVER_TIMEZONE = TimeZone.getTimeZone("Europe/Moscow");

    /**
     * Normalization is lossy: getNormalizedMilliseconds divides by 1000 first, so 1500 ms is
     * handled as 1 s and any sub-second part is dropped.
     */
    public static Date getNormalizedDate(Date origDate) {
        return new Date(getNormalizedMilliseconds(origDate.getTime()));
    }

    public static long getNormalizedMilliseconds(long milliseconds) {
        return 1000 * getNormalizedSeconds(milliseconds / 1000);
    }

    /**
     * Moves a server-clock timestamp to the device clock, e.g. on a UTC+5 device (18000 s) the
     * value 1000000 becomes 1000000 - 10800 + 18000 = 1007200.
     */
    public static long getNormalizedSeconds(long seconds) {
        return seconds - SERVER_TIMEZONE_OFFSET_SECONDS + getTimeZoneOffset();
    }

    public static long getServerTimestamp() {
        // The inverse direction for the current moment: device seconds minus the device offset
        // plus the server offset, so a UTC+0 device gets now + 10800.
        return System.currentTimeMillis() / 1000 - getTimeZoneOffset() + SERVER_TIMEZONE_OFFSET_SECONDS;
    }

    public static String formatTimeMilliseconds(long timeInMilliseconds, boolean readable) {
        // The current date is read in the device zone, while the event's year, month and day come
        // from the server zone.
        Calendar curTime = Calendar.getInstance();

        Calendar eventTime = Calendar.getInstance(SERVER_TIMEZONE);
        eventTime.setTimeInMillis(timeInMilliseconds);

        int curYear = curTime.get(Calendar.YEAR);
        int eventYear = eventTime.get(Calendar.YEAR);
        int eventMonth = eventTime.get(Calendar.MONTH);
        int eventDay = eventTime.get(Calendar.DAY_OF_MONTH);
        Resources res = Likerro.getAppContext().getResources();
        int curDate;
        String month = res.getStringArray(R.array.month_full)[eventMonth];

        // Events from another year show the day number, the full month name from
        // R.array.month_full and the year.
        if (curYear != eventYear) {
            return Integer.toString(eventDay) + " " + month + " " + Integer.toString(eventYear);
        } else {
            if (curTime.get(Calendar.DAY_OF_YEAR) == eventTime.get(Calendar.DAY_OF_YEAR)) {
                // сегодня?
                if (readable) {
                    return res.getString(R.string.date_today_time,
                            getFormatter("HH:mm").format(eventTime.getTime()));
                } else {
                    return res.getString(R.string.date_today);
                }
            } else {
                // вчера?
                curDate = curTime.get(Calendar.DAY_OF_YEAR) - eventTime.get(Calendar.DAY_OF_YEAR);
                if (curDate == 1) {
                    if (readable) {
                        return res.getString(R.string.date_yesterday_time,
                                getFormatter("HH:mm").format(eventTime.getTime()));
                    } else {
                        return res.getString(R.string.date_yesterday);
                    }
                } else {
                    return Integer.toString(eventDay) + " " + month;
                }
            }
        }
    }

    public static String formatTimeMilliseconds(long timeInMilliseconds) {
        return formatTimeMilliseconds(timeInMilliseconds, true);
    }

    public static String formatTimeSeconds(long timeInSeconds, boolean readable) {
        return formatTimeMilliseconds(timeInSeconds * 1000, readable);
    }

    public static String formatTimeSeconds(long timeInSeconds) {
        return formatTimeSeconds(timeInSeconds, true);
    }

    public static String formatTime(Date date, boolean readable) {
        return formatTimeMilliseconds(date.getTime(), readable);
    }

    public static String formatTime(Date date) {
        return formatTime(date, true);
    }

    public static String formatOfflineSeconds(long secondsAgo, boolean isWoman) {
        // The argument is used as a Unix timestamp in seconds and compared with now in calendar
        // days. Over 7 days gives the over-a-week text, exactly 7 the week-ago text, and 2 to 6
        // the plural "N days ago". A gap of 0 or 1 falls back to formatTimeSeconds, which gives
        // today or yesterday with the time. isWoman picks the female or male template.
        Date timeOut = new Date(secondsAgo * 1000);
        int days = getDiffDays(timeOut, new Date());

        Resources res = Likerro.getAppContext().getResources();

        return res.getString(isWoman ? R.string.profile_was_online_f : R.string.profile_was_online_m,
                (days > 7 ?
                        res.getString(R.string.date_over_week_ago) :
                        (days == 7 ?
                                res.getString(R.string.date_week_ago) :
                                (days > 1 ?
                                        res.getString(R.string.date_ago, res.getQuantityString(R.plurals.day_count, days, days)) :
                                        formatTimeSeconds(secondsAgo)))));
    }

    public static String formatSecondsTimeOnly(long timeInSeconds) {
        // Hours and minutes are shown in the server zone, not the device zone.
        return getFormatter("HH:mm").format(new Date(timeInSeconds * 1000));
    }

    /**
     * A new formatter per call means no SimpleDateFormat instance is shared between threads;
     * setting the zone makes every pattern render server time.
     */
    private static SimpleDateFormat getFormatter(@NonNull String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(SERVER_TIMEZONE);
        return sdf;
    }

    public static String formatOfflineSeconds(UserModel userModel) {
        return formatOfflineSeconds(userModel.getTimeOut(), userModel.isFemale());
    }

    /**
     * The start date moves back one day, and a year is taken off unless the end's day of year is
     * past it. E.g. a start on day 100 (becoming 99) and an end on day 99 ten years later give 10
     * - 1 = 9, while an end on day 100 gives 10, so the anniversary day already counts.
     */
    public static int getDiffYears(Date from, Date to) {
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(from);
        fromCal.add(Calendar.DAY_OF_MONTH, -1);
        Calendar toCal = Calendar.getInstance();
        toCal.setTime(to);
        int diff = toCal.get(Calendar.YEAR) - fromCal.get(Calendar.YEAR);
        if (toCal.get(Calendar.DAY_OF_YEAR) <= fromCal.get(Calendar.DAY_OF_YEAR)) {
            diff--;
        }
        return diff;
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans: 23:59 to 00:01 the next day gives 1.
     * Within one year it is the day-of-year difference. Across years it is the rest of the start
     * year plus the end's day of year plus every full year between. E.g. day 360 of a 365-day year
     * to day 5 of the next gives (365 - 360) + 5 = 10.
     */
    public static int getDiffDays(Date from, Date to) {

        Calendar firstCal = Calendar.getInstance();
        firstCal.setTime(from);
        Calendar secondCal = Calendar.getInstance();
        secondCal.setTime(to);
        if (firstCal.get(Calendar.YEAR) == secondCal.get(Calendar.YEAR)) {
            return secondCal.get(Calendar.DAY_OF_YEAR) - firstCal.get(Calendar.DAY_OF_YEAR);
        }

        int diff = firstCal.getActualMaximum(Calendar.DAY_OF_YEAR) - firstCal.get(Calendar.DAY_OF_YEAR);
        diff += secondCal.get(Calendar.DAY_OF_YEAR);
        Calendar year = Calendar.getInstance();
        // Each year strictly between adds 365 or 366, read from that year's actual maximum day of
        // year.
        for (int i = firstCal.get(Calendar.YEAR) + 1; i < secondCal.get(Calendar.YEAR); i++) {
            year.clear();
            year.set(i, Calendar.JANUARY, 1);
            diff += year.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return diff;
    }

    /**
     * Device offset from UTC in seconds at this instant, daylight saving included, e.g. 10800 for
     * UTC+3.
     */
    public static int getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int tzOffset = tz.getOffset(cal.getTimeInMillis());
        return tzOffset / 1000;
    }

    /**
     * Uses the device's locale date format through Android's DateFormat, not the server zone.
     */
    public static String getFormattedDate(Date date) {
        java.text.DateFormat df = DateFormat.getDateFormat(Likerro.getAppContext());
        return df.format(date);
    }

    public static String getDiff(Date dateFrom, Date dateTo) {

        Resources res = Likerro.getAppContext().getResources();
        // Days are calendar days from getDiffDays, so 23:00 to 01:00 the next day already reports
        // one day, even though only two hours passed.
        int days = getDiffDays(dateFrom, dateTo);
        if (days > 7) {
            return res.getString(R.string.date_over_week);
        } else if (days == 7) {
            return res.getString(R.string.date_week_diff);
        } else if (days >= 1) {
            return res.getQuantityString(R.plurals.day_count, days, days);
        }

        // Reached only for the same calendar day. E.g. 12000 s gives 3 hours and (12000 - 10800) /
        // 60 = 20 minutes, but only the hours are shown; minutes appear only when hours is 0.
        int seconds = (int) ((dateTo.getTime() - dateFrom.getTime()) / 1000);
        int hours = seconds / 60 / 60;
        int minutes = (seconds - hours * 60 * 60) / 60;
        if (hours > 0) {
            return res.getQuantityString(R.plurals.hour_count, hours, hours);
        }
        if (minutes > 0) {
            return res.getQuantityString(R.plurals.minute_ago_count, minutes, minutes);
        }
        return res.getString(R.string.date_less_than_minute);
    }

    public static String getDiff(long secondsAgo) {
        Date now = new Date();
        // The earlier instant is now minus the span, e.g. 90 seconds gives 0 hours and 1 minute,
        // so the one-minute plural is returned.
        Date before = new Date(now.getTime() - secondsAgo * 1000);
        return getDiff(before, now);
    }

    public static String getPastDiff(Date dateFrom, Date dateTo) {

        Resources res = Likerro.getAppContext().getResources();
        Object[] format_params = new Object[]{getDiff(dateFrom, dateTo)};
        // Wraps the getDiff text in the date_ago template.
        return res.getString(R.string.date_ago, format_params);
    }

    public static String getPastDiff(long secondsAgo) {
        Resources res = Likerro.getAppContext().getResources();
        Object[] format_params = new Object[]{getDiff(secondsAgo)};
        return res.getString(R.string.date_ago, format_params);
    }

    public static String formatFullDateByMilliseconds(long millisecond) {

        // Always shows day, month and year in the server zone, even for the current year, unlike
        // formatTimeMilliseconds.
        Calendar eventTime = Calendar.getInstance(SERVER_TIMEZONE);
        eventTime.setTimeInMillis(millisecond);

        int eventYear = eventTime.get(Calendar.YEAR);
        int eventMonth = eventTime.get(Calendar.MONTH);
        int eventDay = eventTime.get(Calendar.DAY_OF_MONTH);


        Resources res = Likerro.getAppContext().getResources();

        String month = res.getStringArray(R.array.month_full)[eventMonth];

        return Integer.toString(eventDay) + " " + month + " " + Integer.toString(eventYear);
    }
}
