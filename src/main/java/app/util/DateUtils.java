/*
 * Converts between date-time strings, epoch milliseconds, Date and Calendar values, and builds
 * display labels such as clock times, month-day stamps, Chinese relative phrases and duration
 * strings. String inputs are mostly expected in the yyyy-MM-dd HH:mm:ss layout, with any slashes
 * first turned into dashes. Emptiness is judged by StringUtils.isEmptyOrNullString, so the literal
 * text null counts as empty. The relative formatters share one day-bucketing step: the zone's raw
 * offset is added to an epoch-millisecond value before integer division by one day, giving a local
 * day number whose difference from today's picks the label. A new SimpleDateFormat is built per
 * call except in formatRelativeTime, which reuses the two static formats.
 */
package app.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description:  时间日期工具类
 */
public class DateUtils {
  /**
   * Two-digit-year pattern used by formatRelativeTime for times outside the current year; this one
   * instance is reused on every call.
   */
  public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yy/MM/dd");
  /**
   * Month/day pattern used by formatRelativeTime for older times within the current year.
   */
  public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
  /**
   * Millisecond spans derived from one another: 60000 per minute, 3600000 per hour, 86400000 per
   * day. formatRelativeTime compares elapsed time against them.
   */
  public static long millisPerMinute = 60000;
  public static long millisPerHour = millisPerMinute * 60;
  public static long millisPerDay = millisPerHour * 24;

  /**
   * 重新格式化时间字符串
   * <p>
   * 如果需要则会换分隔符
   */
  public static String reformatDateString(String date, String format) {
    // Returns an empty string when either argument is empty or the word null. Otherwise the input
    // is read as yyyy-MM-dd HH:mm:ss and rewritten in the given pattern.
    if (StringUtils.isEmptyOrNullString(date) || StringUtils.isEmptyOrNullString(format)) {
      return "";
    }

    String src = date;
    // Slash-separated input is normalised so that a value in yyyy/MM/dd HH:mm:ss form matches the
    // dash pattern below.
    if (date.indexOf("/") >= 0) {
      src = date.replace("/", "-");
    }

    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Parsing with a ParsePosition does not throw. It returns null when the text does not fit, and
    // any text after the seconds field is ignored.
    Date dateValue = df.parse(src, new ParsePosition(0));
    if (dateValue == null) return "";

    // Unlike formatDate, an invalid target pattern is not caught here and reaches the caller as an
    // exception.
    df = new SimpleDateFormat(format);
    return df.format(dateValue);

  }

  /**
   * 智能时间显示
   * 与当前时间对比，以时分显示，否则月日时分显示
   *
   * @return String
   */
  public static String formatSmartTime(Long msTime) {
    // Zero means no time and yields an empty string. Otherwise the label depends on age: more than
    // 365 whole days back gives year-month-day with clock time, and the same local day gives
    // HH:mm. Any other day, including a future one, gives MM-dd HH:mm.
    if (msTime == 0) {
      return "";
    }

    Date date = new Date(msTime);
    long now = System.currentTimeMillis();
    // Elapsed whole seconds, used only for the more-than-a-year test.
    long delta = (now - msTime) / 1000;

    long timeZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();

    // Shifting both instants by the raw zone offset before dividing by the 86400000 ms in a day
    // yields local day numbers, and a difference of 0 means the same calendar day. Example: in a
    // UTC+8 zone, 23:30 and 00:30 local on the next day fall into neighbouring day numbers
    // although they are an hour apart.
    long dateIndex = (now + timeZoneOffset) / (24 * 3600 * 1000);
    long msTimeIndex = (msTime + timeZoneOffset) / (24 * 3600 * 1000);

    long deltaIndex = msTimeIndex - dateIndex;
    String format = "HH:mm"; //时
    // delta / 86400 must exceed 365, so a time exactly 365 days ago still uses the shorter
    // formats.
    if ((delta / (24 * 3600)) > 365) {//已经超过1个年的时间！
      format = "yyyy-MM-dd HH:mm";

    } else if (deltaIndex == 0) {
      format = "HH:mm"; //时
    } else {
      format = "MM-dd HH:mm"; //月-日 时
    }
    return formatDate(date, format);
  }

  /**
   * Shared final step of the relative formatters. It returns an empty string instead of throwing
   * for an empty format, a null date, or a pattern SimpleDateFormat rejects.
   */
  public static String formatDate(Date date, String format) {
    if (StringUtils.isEmptyOrNullString(format)) {
      return "";
    }
    if (date == null) {
      return "";
    }
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format);
      return dateFormat.format(date);
    } catch (Exception ex) {
      return "";
    }
  }

  /**
   * Empty input gives the string 0. Unparseable text throws ParseException to the caller rather
   * than being absorbed.
   */
  public static String toMillisString(String time) throws ParseException {
    if (StringUtils.isEmptyOrNullString(time)) {
      return "0";
    }
    if (time.indexOf("/") >= 0) {
      time = time.replace("/", "-");
    }
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return String.valueOf(f.parse(time).getTime());
  }

  public static long parseToMillis(String time) {
    if (StringUtils.isEmptyOrNullString(time)) {
      return 0;
    }
    // Starts as the current time, so a string that fails to parse is logged and reported as now,
    // not as 0. Only empty input returns 0.
    long r = System.currentTimeMillis();
    try {
      if (time.indexOf("/") >= 0) {
        time = time.replace("/", "-");
      }
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      r = f.parse(time).getTime();
    } catch (Exception e) {
      LogUtil.error(e.getMessage());
    }
    return r;
  }

  /**
   * Minute-precision variant: the input carries no seconds field, and a parse failure is thrown.
   */
  public static long parseMinuteMillis(String time) throws ParseException {
    if (StringUtils.isEmptyOrNullString(time)) {
      return 0;
    }
    if (time.indexOf("/") >= 0) {
      time = time.replace("/", "-");
    }
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    return f.parse(time).getTime();
  }

  /**
   * 将毫秒转为 yyyy/MM/dd、HH:mm 或 昨天
   */
  public static String formatRelativeDate(Long msTime) {
    // Uses the same day bucketing as formatSmartTime but coarser labels. The same local day gives
    // HH:mm and the previous local day gives 昨天. Anything else, including times over a year old,
    // gives yyyy/MM/dd.
    if (msTime == 0) {
      return "";
    }

    Date date = new Date(msTime);
    long now = System.currentTimeMillis();
    long delta = (now - msTime) / 1000;

    long timeZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();

    long dateIndex = (now + timeZoneOffset) / (24 * 3600 * 1000);
    long msTimeIndex = (msTime + timeZoneOffset) / (24 * 3600 * 1000);

    long deltaIndex = msTimeIndex - dateIndex;
    String format = "HH:mm"; //时
    if ((delta / (24 * 3600)) > 365) {
      format = "yyyy/MM/dd"; //年/月/日
    } else if(deltaIndex == 0) {
      format = "HH:mm"; //时
    } else if(deltaIndex == -1){
      return "昨天";
    } else {
      format = "yyyy/MM/dd"; //年/月/日
    }
    return formatDate(date, format);
  }

  /**
   * 时间MM-dd HH:mm或者yyyy-MM-dd HH:mm的防空处理
   */
  public static String formatDateTimeAgo(String mmddHHMMTimeStr) {
    // String-input counterpart of formatSmartTime. The text is parsed as yyyy-MM-dd HH:mm:ss, and
    // an unparseable value is logged and yields an empty string. The parsed instant then goes
    // through the same year, same-day and other-day choice.
    if (StringUtils.isEmptyOrNullString(mmddHHMMTimeStr)) {
      return "";
    }
    if (mmddHHMMTimeStr.indexOf("/") >= 0) {
      mmddHHMMTimeStr = mmddHHMMTimeStr.replace("/", "-");
    }
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    Date date = null;
    try {
      date = df.parse(mmddHHMMTimeStr);
    } catch (ParseException e) {
      LogUtil.error(mmddHHMMTimeStr);
      e.printStackTrace();
      return "";
    }
    long now = System.currentTimeMillis();
    long delta = (now - date.getTime()) / 1000;

    long timeZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();

    long dateIndex = (now + timeZoneOffset) / (24 * 3600 * 1000);
    long msTimeIndex = (date.getTime() + timeZoneOffset) / (24 * 3600 * 1000);

    long deltaIndex = msTimeIndex - dateIndex;
    String format = "HH:mm"; //时
    if ((delta / (24 * 3600)) > 365) {
      format = "yyyy-MM-dd HH:mm"; //年/月/日
    } else if (deltaIndex == 0) {
      format = "HH:mm"; //时
    } else {
      format = "MM-dd HH:mm"; //月-日 时
    }
    return formatDate(date, format);
  }

  public static String formatDateTimeAgoSeconds(String mmddHHMMTimeStr) {
    if (StringUtils.isEmptyOrNullString(mmddHHMMTimeStr)) {
      return "";
    }
    if (mmddHHMMTimeStr.indexOf("/") >= 0) {
      mmddHHMMTimeStr = mmddHHMMTimeStr.replace("/", "-");
    }
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    Date date = null;
    try {
      date = df.parse(mmddHHMMTimeStr);
    } catch (ParseException e) {
      LogUtil.error(mmddHHMMTimeStr);
      e.printStackTrace();
      return "";
    }
    long now = System.currentTimeMillis();
    long delta = (now - date.getTime()) / 1000;

    long timeZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();

    long dateIndex = (now + timeZoneOffset) / (24 * 3600 * 1000);
    long msTimeIndex = (date.getTime() + timeZoneOffset) / (24 * 3600 * 1000);

    // Only two outcomes are reachable here. More than 365 days back gives the full date with
    // seconds, and every other time gives MM-dd HH:mm:ss, so same-day times still show the month
    // and day.
    String format = "HH:mm:ss"; //时
    if ((delta / (24 * 3600)) > 365) {
      format = "yyyy-MM-dd HH:mm:ss"; //年/月/日
    } else {
      format = "MM-dd HH:mm:ss"; //月-日 时
    }
    return formatDate(date, format);
  }

  /**
   * Rounds a second count up to whole days. Example: 90000 seconds is 1 day plus 3600 seconds, so
   * the result is 2; exactly 86400 gives 1, and 0 gives 0.
   */
  public static String ceilDays(long seconds) {
    long days = seconds / (24 * 3600);
    if (seconds % (24 * 3600) > 0) {
      return String.valueOf(days + 1);
    } else {
      return String.valueOf(days);
    }
  }


  /**
   * Passes a null pattern, so the MM-dd and yyyy-MM-dd defaults below apply.
   */
  public static String formatTimeAgo(String commntTimeStr){
    return formatTimeAgoWithPattern(commntTimeStr, null);
  }

  public static String formatTimeAgoWithPattern(String commntTimeStr, String pattern){
    // commntTimeStr must not be null, because indexOf is called on it before any check.
    Date currentTime = new Date();
    if (commntTimeStr.indexOf("/") >= 0) {
      commntTimeStr = commntTimeStr.replace("/", "-");
    }
    // With no pattern, older dates fall back to MM-dd and dates over a year old to yyyy-MM-dd. A
    // supplied pattern is used for all three of those cases.
    String defaultPattern = pattern;
    if(StringUtils.isEmptyOrNullString(defaultPattern)){
      defaultPattern = "MM-dd";
    }
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    String defaultPressTime = StringUtils.isEmptyOrNullString(pattern)? "MM-dd" : pattern;
    String defaultYearTime = StringUtils.isEmptyOrNullString(pattern)? "yyyy-MM-dd" : pattern;
    SimpleDateFormat df2 = new SimpleDateFormat(defaultPressTime);
    SimpleDateFormat df3 = new SimpleDateFormat(defaultYearTime);
    Date commentTime = null;
    try {
      commentTime = sdf.parse(commntTimeStr);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    long currentTimeMillis = currentTime.getTime();
    long commentTimeMillis = commentTime.getTime();
    // Elapsed time is cut into whole minutes. Under one minute gives 刚刚, and 1 to 60 minutes gives
    // a minute count (for example, 125 seconds gives 2分钟前). Beyond an hour, the local day number
    // decides.
    long timePress = (currentTimeMillis - commentTimeMillis)/1000;
    long timePressMinutes = timePress / 60;
    if (timePressMinutes < 1) {
      return "刚刚";
    } else if (timePressMinutes >= 1 && timePressMinutes <= 60) {
      return timePressMinutes + "分钟前";
    } else {
      long timeZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();
      long dateIndex = (currentTimeMillis + timeZoneOffset) / (24 * 3600 * 1000);
      long commentTimeIndex = (commentTimeMillis + timeZoneOffset) / (24 * 3600 * 1000);
      long deltaIndex = commentTimeIndex - dateIndex;
      // Past the first hour the label no longer counts time. It gives 今天 for the same local day,
      // 昨天 for the previous one and the short pattern for two days back. Older dates use the
      // pattern or the year pattern, depending on whether more than 365 whole days have passed.
      if (deltaIndex == 0) {
        return "今天";
      } else if(deltaIndex == -1){
        return "昨天";
      } else if(deltaIndex == -2){
        return df2.format(commentTime);
      } else {
        if ((timePress/86400) > 365) {
          return df3.format(commentTime);
        } else {
          return formatDate(commentTime, defaultPattern);
        }
      }
    }
  }

  /**
   * Delegates to formatTimestampOrEmpty, so a zero time or an empty format gives an empty string.
   */
  public static String formatTimestamp(long time, String format) {
    return formatTimestampOrEmpty(time, format);
  }

  /**
   * Behaves exactly as reformatDateString, including the exception for an invalid target pattern.
   */
  public static String reformatDateSafe(String datetime, String newFormat) {
    return DateUtils.reformatDateString(datetime, newFormat);
  }

  /**
   * A null calendar gives an empty string. A bad or null pattern is caught, logged, and also gives
   * an empty string.
   */
  public static String formatCalendar(Calendar date, String newFormat) {
    if (date == null) {
      return "";
    }
    try {
      SimpleDateFormat df = new SimpleDateFormat(newFormat);
      return df.format(date.getTime());
    } catch (Exception e) {
      LogUtil.error("--------- 时间转换异常 ---------");
    }
    return "";
  }

  public static String formatStringDate(String dateContext, String newFormat) {
    if (StringUtils.isEmptyOrNullString(dateContext)) {
      return "";
    } else {
      // parseCalendar returns null for unparseable text, which formatCalendar then turns into an
      // empty string.
      Calendar date = DateUtils.parseCalendar(dateContext, "yyyy-MM-dd HH:mm:ss");
      return formatCalendar(date, newFormat);
    }
  }

  public static String formatRelativeTime(long time) {
    // Buckets elapsed milliseconds with the constants above, rounding counts up by adding one to
    // the truncated quotient. Example: 90000 ms ago gives 90000 / 60000 + 1 = 2, so 2分钟前. A future
    // time has negative elapsed time and reads 刚刚.
    Date now = new Date();
    long live = now.getTime() - time;
    if (live < millisPerMinute) {
      return "刚刚";
    } else if (live < millisPerHour) {
      return (live / millisPerMinute + 1) + "分钟前";
    } else if (live < millisPerDay) {
      Date date = new Date(time);
      // Within 24 hours the day of month decides: the same day shows hours ago, and a different
      // day is treated as yesterday.
      if (now.getDate() == date.getDate()) {
        return (live / millisPerHour + 1) + "小时前";
      } else {
        return "昨天";
      }
    } else {
      Date date = new Date(time);
      // Older than a day: the same calendar year shows MM/dd, otherwise yy/MM/dd, using the static
      // formats.
      if (new Date().getYear() == date.getYear()) {
        return monthDayFormat.format(date);
      } else {
        return shortDateFormat.format(date);
      }
    }
  }

  /**
   * Returns null for empty input or for text that does not match the format, so callers must
   * handle null.
   */
  public static Calendar parseCalendar(String dateStr, String format) {
    if (StringUtils.isEmptyOrNullString(dateStr)) {
      return null;
    }
    try {
      Date parsedDate = new SimpleDateFormat(format).parse(dateStr);
      Calendar date = Calendar.getInstance();
      date.setTime(parsedDate);
      date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
      return date;
    } catch (ParseException e) {
      LogUtil.error("--------- 时间转换异常 ---------");
      return null;

    }
  }

  /**
   * Formats the current time. An empty format, or a pattern that fails, is logged and gives an
   * empty string.
   */
  public static String formatNow(String format) {
    if (StringUtils.isEmptyOrNullString(format)) {
      return "";
    } else {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
      } catch (Exception e) {
        LogUtil.error(e.getMessage());
      }
      return "";

    }
  }

  public static String formatHourMinute(long time) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
      return sdf.format(new Date(time));
    } catch (Exception e) {
      LogUtil.error(e.getMessage());
    }
    return "";
  }

  /**
   * Any runtime failure, such as an invalid or null pattern, is swallowed without logging and
   * gives an empty string.
   */
  public static String formatMillisSafe(long time, String format) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      return sdf.format(new Date(time));
    } catch (RuntimeException e) {
    }
    return "";
  }

  /**
   * Builds a clock-style duration whose hour part appears only when non-zero, and hours above 9
   * are not padded. Example: 3725 seconds is 1 h, 2 min, 5 s, giving 01:02:05, while 125 seconds
   * gives 02:05.
   */
  public static String formatSecondsDuration(int seconds) {
    String timeStr = "";
    int hour;
    int minute;
    int second;
    hour = seconds / 3600;
    minute = seconds % 3600 / 60;
    second = seconds % 60;
    if (hour > 9) {
      timeStr += hour + ":";
    } else if (hour > 0) {
      timeStr += "0" + hour + ":";
    }
    if (minute > 9) {
      timeStr += minute + ":";
    } else {
      timeStr += "0" + minute + ":";
    }
    if (second > 9) {
      timeStr += second;
    } else {
      timeStr += "0" + second;
    }
    return timeStr;
  }

  /**
   * Like formatMillisSafe, but an empty format is rejected up front and failures are logged.
   */
  public static String formatMillisOrEmpty(long time, String format) {
    if (StringUtils.isEmptyOrNullString(format)) {
      return "";
    } else {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
      } catch (Exception e) {
        LogUtil.error(e.getMessage());
      }
      return "";

    }
  }

  /**
   * Difference in local day numbers between the target time and now, using the same raw-offset
   * bucketing: tomorrow gives 1, yesterday -1, and any time today 0.
   */
  public static int daysFromToday(long time) {
    long date = new Date().getTime();
    long timeZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();
    long dateIndex = (date + timeZoneOffset) / (24 * 3600 * 1000);//date to days
    long targetIndex = (time + timeZoneOffset) / (24 * 3600 * 1000);
    return (int) (targetIndex - dateIndex);
  }

  /**
   * Picks units by the size of the hour count. Example: 90061 seconds is 1501 minutes, hence 25
   * hours, 1 minute and 1 second, which reads 01天01小时01分钟. Exactly 24 hours misses that branch and
   * shows as 24小时 with minutes and seconds. 48 hours or more shows whole days only.
   */
  public static String formatDurationCn(int seconds) {
    DecimalFormat df = new DecimalFormat("00");
    String timeStr = "";
    int hour, minute, second;
    second = seconds % 60;
    minute = seconds / 60;
    if (minute >= 60) {
      hour = minute / 60;
      minute = minute % 60;
    } else {
      hour = 0;
    }
    if (hour >= 48) {//2天以上
      timeStr += df.format((hour / 24)) + "天";
    } else if (hour > 24 && hour < 48) {//1天至2天
      timeStr += df.format((hour / 24)) + "天";
      timeStr += df.format((hour % 24)) + "小时";
      timeStr += df.format(minute) + "分钟";
    } else if (hour > 0) {//小时以上
      timeStr += df.format(hour) + "小时";
      timeStr += df.format(minute) + "分钟";
      timeStr += df.format(second) + "秒";
    } else if (minute > 0) {
      timeStr += df.format(minute) + "分钟";
      timeStr += df.format(second) + "秒";
    } else {//一分钟以内
      timeStr += df.format(second) + "秒";
    }
    return timeStr;
  }

  /**
   * Always three fields, each padded to two digits when below 10, and hours are not wrapped into
   * days. Example: 3661 seconds gives 01:01:01, and 360000 seconds gives 100:00:00.
   */
  public static String formatDurationClock(long seconds) {
    String timeStr = "";
    long hour, minute, second;
    second = seconds % 60;
    minute = seconds / 60;
    if (minute >= 60) {
      hour = minute / 60;
      minute = minute % 60;
    } else {
      hour = 0;
    }
    String ms = second < 10 ? "0" + second : second + "";
    String ss = minute < 10 ? "0" + minute : minute + "";
    String hs = hour < 10 ? "0" + hour : hour + "";
    timeStr = hs + ":" + ss + ":" + ms;
    return timeStr;
  }

  /**
   * Zero time or an empty format gives an empty string. An invalid pattern is not caught here.
   */
  public static String formatTimestampOrEmpty(Long time, String format) {
    if (time == 0 || StringUtils.isEmptyOrNullString(format)) {
      return "";
    } else {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      return sdf.format(new Date(time));
    }
  }


}
