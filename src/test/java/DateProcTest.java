/*
 * Checks DateProc against Dates built by the date helper. Text such as "6-Jan-03" parses, and
 * other shapes give null. Dates and texts compare, and adding or subtracting a day rolls over
 * month, year and leap-day ends. The text getters return numbers while the Date getters return
 * strings, and isValidDayMonth counts months from 1, unlike the getters.
 */
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

public class DateProcTest {

  /**
   * clear() zeroes every field, time and milliseconds included, so Date.equals compares only the
   * day; month is Calendar's, counted from 0, so 0 is January.
   */
  static Date date(int year, int month, int day) {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(year, month, day);
    return cal.getTime();
  }

  @Test public void parsesOnlyDayMonthYearText() {
    // Two-digit years resolve to 2003 for "03" and 1995 for "95".
    assertEquals(date(2003, 0, 6), DateProc.returnADate("6-Jan-03"));
    assertEquals(date(1995, 11, 25), DateProc.returnADate("25-Dec-95"));
    assertNull(DateProc.returnADate("Date"));
    // An ISO date and a header word both give null rather than an exception.
    assertNull(DateProc.returnADate("2003-01-06"));
  }

  @Test public void comparesDatesAndTexts() {
    Date jan6 = date(2003, 0, 6);
    Date jan7 = date(2003, 0, 7);
    assertTrue(DateProc.isBefore(jan6, jan7) && !DateProc.isBefore(jan7, jan6) && !DateProc.isBefore(jan6, jan6));
    assertTrue(DateProc.isAfter(jan7, jan6) && !DateProc.isAfter(jan6, jan7) && !DateProc.isAfter(jan6, jan6));
    assertTrue(DateProc.isEqual(jan6, date(2003, 0, 6)) && !DateProc.isEqual(jan6, jan7));
    assertTrue(DateProc.isBefore("31-Dec-02", "1-Jan-03"));
    assertTrue(DateProc.isAfter("1-Feb-03", "31-Jan-03"));
    assertTrue(DateProc.isEqual("06-Jan-03", "6-Jan-03"));
  }

  @Test public void daysRollOverMonthAndYearEnds() {
    assertEquals(date(2003, 0, 1), DateProc.addDay("31-Dec-02"));
    assertEquals(date(2003, 1, 1), DateProc.addDay(date(2003, 0, 31)));
    // 2004 is a leap year, so 1 March minus a day is 29 February, while 2003 below gives 28
    // February.
    assertEquals(date(2004, 1, 29), DateProc.subtractDay("1-Mar-04"));
    assertEquals(date(2003, 1, 28), DateProc.subtractDay(date(2003, 2, 1)));
    assertEquals(date(2002, 11, 31), DateProc.subtractDay(date(2003, 0, 1)));
  }

  @Test public void partsComeOutWithTheMonthCountedFromZero() {
    // The text getters return an int and the Date getters a String, so these assertions compare
    // boxed numbers on some lines and text on others.
    assertEquals(0, DateProc.getMonth("6-Jan-03"));
    assertEquals("11", DateProc.getMonth(date(2002, 11, 31)));
    assertEquals("31", DateProc.getDay(date(2002, 11, 31)));
    assertEquals("2002", DateProc.getYear(date(2002, 11, 31)));
    assertEquals(6, DateProc.getDay("6-Jan-03"));
    assertEquals(2003, DateProc.getYear("6-Jan-03"));
  }

  @Test public void validDayMonthKnowsEachMonthsLength() {
    // Months here run from 1 to 12; February accepts 29 whatever the year, and zero days, month
    // 13, null and empty text are all refused.
    assertTrue(DateProc.isValidDayMonth("31", "1"));
    assertTrue(DateProc.isValidDayMonth("31", "12"));
    assertTrue(DateProc.isValidDayMonth("30", "4"));
    assertFalse(DateProc.isValidDayMonth("31", "4"));
    assertTrue(DateProc.isValidDayMonth("29", "2"));
    assertFalse(DateProc.isValidDayMonth("30", "2"));
    assertFalse(DateProc.isValidDayMonth("0", "1"));
    assertFalse(DateProc.isValidDayMonth("1", "13"));
    assertFalse(DateProc.isValidDayMonth(null, "1"));
    assertFalse(DateProc.isValidDayMonth("1", ""));
  }
}
