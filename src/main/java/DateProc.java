/*
 * Wraps one date and offers static helpers for the "d-MMM-yy" text form in US English, the form
 * the stock files and their date comparisons use. Text goes through returnADate, which parses with
 * a ParsePosition, so a string that does not match yields null instead of an exception. The string
 * overloads of isBefore, getDay, addDay and the others all parse that way first. An instance holds
 * a Date and its formatted string, both set once by a constructor, and compares its date against
 * today's midnight. Day, month and year are read from a default Calendar, so they follow the JVM's
 * default time zone.
 */
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/****************************************************************************
 *
 *  Class DateProc 
 *
 *  Date Procedure class for manipulating dates 
 * 
 ****************************************************************************/
public class DateProc {
  /**
   * SimpleDateFormat places a two-digit yy year in the window from 80 years before to 20 years
   * after the formatter was created.
   */
  String pattern = "d-MMM-yy";
  Locale currentLocale = new Locale("en","US");
  SimpleDateFormat formatter = new SimpleDateFormat(pattern,currentLocale);
  private String DPdateString;
  private Date DPDate;

  public DateProc() {
    DPDate = new Date();
    DPdateString = formatter.format(DPDate);
  }  

  public DateProc(String datestring) {
    // Only day, month and year are parsed, so the stored Date is at local midnight, and formatting
    // it back gives the normalized text, for example a single-digit day with no leading zero.
    DPDate = formatter.parse(datestring,new ParsePosition(0));
    DPdateString = formatter.format(DPDate);
  }

  public DateProc(Date dateobj) {
    // The string drops the time of day, but the stored Date keeps it, so an instance built from
    // new Date() carries the current time.
    DPdateString = formatter.format(dateobj);
    DPDate = dateobj;
  }

  /**
   * Being static, it cannot use the instance formatter and builds its own; isDataLine in
   * StockFileProc relies on the null result for text that is not in d-MMM-yy form.
   */
  public static Date returnADate(String datestring) {
    String pattern = "d-MMM-yy";
    Locale currentLocale = new Locale("en","US");
    SimpleDateFormat formatter = new SimpleDateFormat(pattern,currentLocale);
    return formatter.parse(datestring,new ParsePosition(0));
  }

  public String returnADateString(Date thedate) {
    return formatter.format(thedate);
  }

  public Date getDate() {
    return DPDate;
  }

  public String getDateString() {
    return DPdateString;
  }

  public int compareDateToToday() {
    // Today is formatted and parsed back to drop the time of day, so todayDate is today's
    // midnight; an instance built from today's date string then compares as 0, while one built
    // from new Date() later in the day compares as positive.
    String todayString = formatter.format(new Date());
    Date todayDate = formatter.parse(todayString,new ParsePosition(0));
    return DPDate.compareTo(todayDate);
  }

  /*******************************************************************
    Methods
  *******************************************************************/
  public static boolean isBefore(Date A, Date B) {
    if (A.compareTo(B) < 0)
      return true;
    else
      return false;
  }

  /**
   * Both strings go through returnADate, so an unparsable one gives null and the compareTo call
   * throws NullPointerException.
   */
  public static boolean isBefore(String A, String B) {
    if (returnADate(A).compareTo(returnADate(B)) < 0)
      return true;
    else
      return false;
  }

  public static boolean isAfter(Date A, Date B) {
    if (A.compareTo(B) > 0)
      return true;
    else
      return false;
  }

  public static boolean isAfter(String A, String B) {
    if (returnADate(A).compareTo(returnADate(B)) > 0)
      return true;
    else
      return false;
  }

  public static boolean isEqual(Date A, Date B) {
    if (A.compareTo(B) == 0)
      return true;
    else
      return false;
  }

  public static boolean isEqual(String A, String B) {
    if (returnADate(A).compareTo(returnADate(B)) == 0)
      return true;
    else
      return false;
  }

  /**
   * The negative, zero and positive results of compareDateToToday map to before, equal and after
   * in these three methods.
   */
  public boolean isDateBeforeToday() {
    if (compareDateToToday() < 0)
      return true;
    else
      return false;
  }

  public boolean isDateAfterToday() {
    if (compareDateToToday() > 0)
      return true;
    else
      return false;
  }

  public boolean isDateEqualToday() {
    if (compareDateToToday() == 0)
      return true;
    else
      return false;
  }

  public Calendar getCalendar(){
    Calendar cal = Calendar.getInstance();
    cal.setTime(DPDate);
    return cal;
  }

  public static int getDay(String timestring) {
    Date someDate = returnADate(timestring);
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    // Returns the day as an int, while the Date overload returns the same value as a String.
    return cal.get(Calendar.DAY_OF_MONTH);
  }

  public static String getDay(Date someDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    return Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
  }

  public static Date addDay(String timestring) {
    Date someDate = returnADate(timestring);
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    // Calendar.add rolls the month and year as needed, so adding one day to the last day of
    // December gives the first of January of the next year.
    cal.add(Calendar.DATE,1);
    return cal.getTime();
  }

  public static Date addDay(Date someDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    cal.add(Calendar.DATE,1);
    return cal.getTime();
  }

  public static Date subtractDay(String timestring) {
    Date someDate = returnADate(timestring);
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    cal.add(Calendar.DATE,-1);
    return cal.getTime();
  }

  public static Date subtractDay(Date someDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    // Subtracting one day from the first of March gives the last day of February, 28 or 29
    // depending on the year.
    cal.add(Calendar.DATE,-1);
    return cal.getTime();
  }

  public static int getMonth(String timestring) {
    Date someDate = returnADate(timestring);
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    // Calendar.MONTH is zero-based, so Jan gives 0 and Dec gives 11, whereas isValidDayMonth
    // expects months 1 to 12.
    return cal.get(Calendar.MONTH);
  }

  public static String getMonth(Date someDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    // Gives the zero-based month, for example "0" for January, which run in StockFileProc puts
    // straight into the request parameters.
    return Integer.toString(cal.get(Calendar.MONTH));
  }
  public static int getYear(String timestring) {
    Date someDate = returnADate(timestring);
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    return cal.get(Calendar.YEAR);
  }

  public static String getYear(Date someDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(someDate);
    return Integer.toString(cal.get(Calendar.YEAR));
  }

  /**
   * Returns false for null or empty input and for a day outside 1 to the month's length. February
   * accepts 29 in every case because no year is given. A non-numeric string makes new Integer
   * throw NumberFormatException, which is not caught here.
   */
  public static boolean isValidDayMonth(String day, String month) {
    // check for null 
    if (day == null || month == null)
      return false;
    // check for blank entry
    if (day.length() == 0 || month.length()==0) 
      return false;
    // convert day and month to integers (months numbered 1 to 12)
    int intDay = new Integer(day).intValue();
    int intMonth = new Integer(month).intValue();
    // 31 day months
    if (intMonth == 1 || 
        intMonth == 3 || 
        intMonth == 5 || 
        intMonth == 7 || 
        intMonth == 8 || 
        intMonth == 10 || 
        intMonth == 12) {
      if (intDay >= 1 & intDay <= 31)
        return true;
      else
        return false;
    }
    // 30 day months
    else if (intMonth == 4 ||
           intMonth == 6 ||
           intMonth == 9 ||
           intMonth == 11) {
      // Example: day "31" with month "4" lands in this 30-day branch and fails the 1 to 30 test,
      // giving false.
      if (intDay >= 1 & intDay <= 30)
        return true;
      else
        return false;
    }
    // February, up to 29 days
    else if (intMonth == 2) {
      if (intDay >= 1 & intDay <= 29)
        return true;
      else
        return false;
    }
    else 
      return false;
  }
} // END CLASS DateProc
// ==============================================================
