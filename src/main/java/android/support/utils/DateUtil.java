package android.support.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns times (milliseconds since the epoch) and durations into the texts the screens show.
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * seconds as hours：minutes：seconds, split by the full-width colon and not zero-padded.
     */
    public static String formatLongToTimeStr(long seconds) {
        return seconds / 3600 + "：" + seconds % 3600 / 60 + "：" + seconds % 60;
    }

    public static Calendar changeLongTimeToCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday) as the character that follows 周.
     */
    public static String changeNumToBig(int dayOfWeek) {
        return dayOfWeek >= 1 && dayOfWeek <= 7 ? WEEK_DAYS[dayOfWeek - 1] : "";
    }

    public static String getHourAndMinute(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * The time of day reached from date ("yyyy-MM-dd HH:mm[:ss]") after minutes minutes, as HH:mm:
     * the end of a reservation from its start and its length. date itself when it can't be read.
     */
    public static String getHourAndMinute(String date, String minutes) {
        try {
            String pattern = date.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            long start = new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
            return getHourAndMinute(start + Long.parseLong(minutes.trim()) * 60000L);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * seconds as minutes:seconds.
     */
    public static String getMinueAndSecond(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getShortTimeStr(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getTimeStr(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * A duration in milliseconds as hours and minutes, or seconds when under a minute.
     */
    public static String parserLongToTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    public static String stampToDate(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }
}
