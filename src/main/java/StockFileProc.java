/*
 * Keeps a folder of per-symbol CSV daily price files up to date for a requested date range, run as
 * a Runnable. run walks the symbol list, inspects each symbol.csv, reads the dates on its first
 * data line and its last line, and decides whether to leave the file, append newer rows or rewrite
 * it, calling downloadData or downloadDataAppend to fetch rows over HTTP. Day, month and year are
 * held as strings, passed into the query string as given, and turned into Dates through Calendar.
 * Progress lives in the static counters dlCount and dlListSize, which all instances share; the
 * constructor resets them, and run advances dlCount once per symbol.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.ListIterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/****************************************************************************
 *
 *  Class StockFileProc 
 *
 *  StockFileProc class uses the DateProc class for its date handling.
 *  It includes the ability to download Stock Data from
 *  Yahoo's historical stock data link. It includes functions to detect 
 *  file type, download and/or append stock data to and existing stock 
 *  data file.
 *
 ****************************************************************************/
public class StockFileProc implements Runnable {
  /**
   * Numeric strings. The month is handed to Calendar.set, which counts January as 0, and the same
   * value goes unchanged into the request.
   */
  String startDay;
  String startMonth;
  String startYear;
  String endDay;
  String endMonth;
  String endYear;
  /**
   * run casts each element to String, so any other element type throws ClassCastException.
   */
  Vector stockSymbols;
  String path;
  String filename;

  /**
   * The quote service's address, used when the system property quote.url is not set.
   */
  static final String QUOTE_URL = "http://table.finance.yahoo.com/table.csv";

  /**
   * Static, so getProgress can read these without an instance, and constructing any instance
   * resets them for every caller.
   */
  static int dlListSize = 0;
  static int dlCount = 0;
  Date startDate;
  Date endDate;

  public StockFileProc() {
  }

  /**
   * Reads sv.size() to start a new batch, so sv must not be null.
   */
  public StockFileProc(String sd, String sm, String sy, String ed, String em, String ey, Vector sv, String path) {
    this.startDay = sd;
    this.startMonth = sm;
    this.startYear = sy;
    this.endDay = ed;
    this.endMonth = em;
    this.endYear = ey;
    this.stockSymbols = sv;
    this.path = path;
    dlListSize = sv.size();
    dlCount = 0;
  }

  public Date getStartDate() {
    Calendar cal = Calendar.getInstance();
    int year = new Integer(startYear).intValue();
    int month = new Integer(startMonth).intValue();
    int date = new Integer(startDay).intValue();
    // Calendar.set(year, month, date) changes only those fields, so the result keeps the current
    // hour, minute, second and millisecond from getInstance; run compares it against midnight
    // dates parsed from the files.
    cal.set(year,month,date);
    return cal.getTime();
  }

  public Date getEndDate() {
    Calendar cal = Calendar.getInstance();
    int year = new Integer(endYear).intValue();
    int month = new Integer(endMonth).intValue();
    int date = new Integer(endDay).intValue();
    cal.set(year,month,date);
    return cal.getTime();
  }

  public void run() {
    Date startDate = getStartDate();
    Date endDate = getEndDate();
    ListIterator li = stockSymbols.listIterator();
    while (li.hasNext()) {
      String nextSymbol = ((String) li.next());
      // Example: path data and symbol IBM give the file data/IBM.csv.
      File out = new File(path+"/"+nextSymbol+".csv");
      Date firstDate = new Date();
      Date lastDate = new Date();
 
      if (out.exists() == true) {  // FILE EXISTS IN SPECIFED FOLDER, TRY REUSING IT
        if (isEmpty(out) == false) {
          // The first data row and the final line give the oldest and newest stored days, parsed
          // to midnight; for an empty file firstDate and lastDate keep placeholder values that the
          // empty-file branch never uses.
          firstDate = DateProc.returnADate(getFirstDate(out));
          lastDate = DateProc.returnADate(getLastDate(out));
        }
 
        String URLstartMonth,URLstartDay,URLstartYear;
        String URLendMonth,URLendDay,URLendYear;

        // isEmpty reads the file again; it is true for a file with no lines or with only its
        // header.
        if (isEmpty(out)==true) { // FILE EXISTS BUT IS EMPTY, ERASE AND REWRITE
          downloadData(out,nextSymbol,startMonth,startDay,startYear,endMonth,endDay,endYear);
        }
        else if ((DateProc.isBefore(firstDate,startDate) || DateProc.isEqual(firstDate,startDate)) && 
                 (DateProc.isAfter(lastDate,endDate) || DateProc.isEqual(lastDate,endDate))) {
          // DO NOTHING
          System.out.println("DO NOTHING");
        }
        else if (DateProc.isBefore(firstDate,startDate) &&  DateProc.isBefore(lastDate,endDate)) {
          // APPEND FORWARD
          System.out.println("FirstDate < StartDate  And  LastDate < EndDate");
          // The stored range starts before startDate but ends before endDate, so only rows after
          // lastDate are fetched. Example: if lastDate is the 10th, the request runs from the 11th
          // to the requested end, and the rows are added after the existing ones.
          System.out.println("Get Data From LastDate + 1 to EndDate and append");
          // getDay, getMonth and getYear return strings, and getMonth is zero-based, which matches
          // the convention used by startMonth and endMonth.
          Date lastDatePlus = DateProc.addDay(lastDate);
          URLstartDay = DateProc.getDay(lastDatePlus); 
          URLstartMonth = DateProc.getMonth(lastDatePlus);
          URLstartYear = DateProc.getYear(lastDatePlus);
          URLendDay = endDay;
          URLendMonth= endMonth;
          URLendYear = endYear;
          downloadDataAppend(out,nextSymbol,URLstartMonth,URLstartDay,URLstartYear,URLendMonth,URLendDay,URLendYear);
        }
        else if (DateProc.isBefore(startDate,firstDate) && DateProc.isBefore(endDate,lastDate)) {
          // RE-WRITE BACKWARD
          System.out.println("StartDate < FirstDate  And  EndDate < LastDate");
          // The requested start is earlier than the stored first date, while the stored data
          // already runs past endDate, so the request covers startDate to the stored lastDate and
          // replaces the whole file, which keeps the newer rows.
          System.out.println("Get data from StartDate to LastDate and re-write to file");
          URLstartDay = startDay;
          URLstartMonth = startMonth;
          URLstartYear = startYear;
          URLendDay = DateProc.getDay(lastDate);
          URLendMonth = DateProc.getMonth(lastDate);
          URLendYear = DateProc.getYear(lastDate);
          downloadData(out,nextSymbol,URLstartMonth,URLstartDay,URLstartYear,URLendMonth,URLendDay,URLendYear);
        }
        else if (DateProc.isBefore(startDate,firstDate) && DateProc.isBefore(lastDate,endDate)) {
          // RE-WRITE OUTWARD
          System.out.println("StartDate < FirstDate  And  LastDate < EndDate");
          // The request reaches past the stored data at both ends, so the full requested range is
          // fetched and the file is rewritten.
          System.out.println("Get data from StartDate to EndDate and Write to file");
          URLstartDay = startDay;
          URLstartMonth = startMonth;
          URLstartYear = startYear;
          URLendDay = endDay;
          URLendMonth = endMonth;
          URLendYear = endYear;
          downloadData(out,nextSymbol,URLstartMonth,URLstartDay,URLstartYear,URLendMonth,URLendDay,URLendYear);
        }

      }  
      else { 
        // WRITE THE TABLE DATA TO THE FILE 
        // COPY DATA FROM YAHOO BY SELECTING START DATE
        // AND END DATE, ADD PATH FOR DATA DUMP AND PATH FOR THE STOCK SYMBOLS
        downloadData(out,nextSymbol,startMonth,startDay,startYear,endMonth,endDay,endYear);
      }
      // Counted once for each symbol, whatever branch ran, including downloads whose errors were
      // only printed, so getProgress reaches 100 at the end of the list.
      dlCount++;
    }
  }

  /**
   * Fetches daily rows for symbol between the given dates and overwrites out with the response
   * header followed by the data rows in the reverse of the order received. The date strings go
   * into the query unchanged, with the month zero-based. URL and IO errors are printed and
   * swallowed, so callers cannot tell success from failure.
   */
  public void downloadData(File out, String symbol, 
                           String URLstartMonth, String URLstartDay, 
                           String URLstartYear,String URLendMonth, String URLendDay, 
                           String URLendYear) {
    try {
      URL url = new URL(System.getProperty("quote.url", QUOTE_URL) + "?a="+ 
                         URLstartMonth + "&b=" + URLstartDay + "&c=" + URLstartYear  
                         +"&d=" + URLendMonth + 
                         "&e=" + URLendDay + 
                         "&f=" + URLendYear + 
                         "&s="+ symbol + "&y=0&g=d&ignore=.csv");
      InputStreamReader urlisreader = new InputStreamReader(url.openStream());  // STREAM THE DATA BACK FROM THE URL
      BufferedReader bin = new BufferedReader(urlisreader);
      // The Stack reverses the rows: data rows A, B, C received after the header are written as C,
      // B, A. If the response lists the newest first, the file ends up oldest first, which is the
      // order run assumes when it reads the first and last dates.
      Stack data = new Stack();
      // The first line is kept apart so it stays at the top of the file instead of being reversed
      // to the bottom.
      String headerLine = bin.readLine();
      String line;
      while ((line = bin.readLine()) != null) {
        data.push(line);
      }
      // Opening the FileWriter truncates out, so it is opened only once the whole response has been
      // read; if the request fails the file keeps its rows.
      FileWriter fw = new FileWriter(out);
      PrintWriter pw = new PrintWriter(fw);
      // WRITE HEADER, THEN DATA LINES IN REVERSE ORDER
      pw.println(headerLine);
      while(!data.empty()) {
        pw.println(data.pop());
      }
      urlisreader.close();
      // Closing fw writes out the characters that pw passed to it.
      fw.close();
    }
    catch (MalformedURLException ex) {
      System.out.println(ex);
    }
    catch (IOException ex) {
      System.out.println(ex);
    }
  }

  /**
   * Sends the same request as downloadData but appends, dropping the response header, so only data
   * rows are added after the file's current last line, again in the reverse of the order received.
   */
  public void downloadDataAppend(File out, String symbol,
                           String URLstartMonth, String URLstartDay,
                           String URLstartYear,String URLendMonth, String URLendDay,
                           String URLendYear) {
    try {
      URL url = new URL(System.getProperty("quote.url", QUOTE_URL) + "?a="+
                         URLstartMonth + "&b=" + URLstartDay + "&c=" + URLstartYear
                         +"&d=" + URLendMonth +
                         "&e=" + URLendDay +
                         "&f=" + URLendYear +
                         "&s="+ symbol + "&y=0&g=d&ignore=.csv");
      InputStreamReader urlisreader = new InputStreamReader(url.openStream());  // STREAM THE DATA BACK FROM THE URL
      BufferedReader bin = new BufferedReader(urlisreader);
      Stack data = new Stack();
      // SKIP THE HEADER LINE
      bin.readLine();
      String line;
      while ((line = bin.readLine()) != null) {
        data.push(line);
      }
      // With the true flag the file is not truncated, and it is opened only once the response has
      // been read, so a failed request leaves the existing rows as they were.
      FileWriter fw = new FileWriter(out, true);
      PrintWriter pw = new PrintWriter(fw);
      while(!data.empty()) {
        pw.println(data.pop());
      }
      urlisreader.close();
      fw.close();
    }
    catch (MalformedURLException ex) {
      System.out.println(ex);
    }
    catch (IOException ex) {
      System.out.println(ex);
    }
  }

  /***************************************************************************
    Setters and Getters
  ***************************************************************************/
  public void setStartDay(String sd) {
    startDay = sd;
  }

  public String getStartDay() {
    return startDay;
  }

  public void setStartMonth(String sm) {
    startMonth = sm;
  }

  public String getStartMonth() {
    return startMonth;
  }

  public void setStartYear(String sy) {
    startYear = sy;
  }

  public String getStartYear() {
    return startYear;
  }

  public void setEndDay(String ed) {
    endDay = ed;
  }

  public String getEndDay() {
    return endDay;
  }

  public void setEndMonth(String em) {
    endMonth = em;
  }

  public String getEndMonth() {
    return endMonth;
  }

  public void setEndYear(String ey) {
    endYear = ey;
  }

  public String getEndYear() {
    return endYear;
  }

  public void setStockSymbols(Vector sv) {
    stockSymbols = sv;
  }

  public Vector getStockSymbols() {
    return stockSymbols;
  }

  public void setPath(String thePath) {
    path = thePath;
  }

  public String getPath() {
    return path;
  }

  public void setFileName(String f) {
    filename = f;
  }

  public String getFileName() {
    return filename;
  }

  /**
   * Returns the last non-blank line, trimmed, that comes before the first blank line or the end of
   * the file; it returns null if the first line is blank, the file has no lines or it cannot be
   * opened. Example: a header followed by two rows gives the second row.
   */
  public String getLastLine(File theFile) {
    String lastLine = null;
    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = in.readLine();
      while (line != null && ! line.trim().equals("")){
        lastLine = line.trim();
        line = in.readLine();
      }
      if(in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return lastLine;
    }
  }


  /**
   * When the first line is non-blank, returns the trimmed second line, which is the first data row
   * under the header. For a file with no lines, or with only a header, it returns null.
   */
  public String getFirstDataLine(File theFile) {
    String firstDataLine = null;
    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = in.readLine();
      if (line != null && ! line.trim().equals("")) {
        line = in.readLine();
        if (line != null) firstDataLine = line.trim();
      }
      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return firstDataLine;
    }
  }

  /**
   * Returns the first comma-separated field of the first data row, which run parses as a d-MMM-yy
   * date; callers check isEmpty first, because a null row makes the StringTokenizer constructor
   * throw.
   */
  public String getFirstDate(File theFile) {
    String firstDataLine = getFirstDataLine(theFile);
    StringTokenizer st = new StringTokenizer(firstDataLine,",");
    return st.nextToken().trim();
  }

  public String getLastDate(File theFile) {
    String lastDataLine = getLastLine(theFile);
    StringTokenizer st = new StringTokenizer(lastDataLine,",");
    return st.nextToken().trim();
  }

  /**
   * Returns the trimmed first line. It returns null if that line is blank, or if the file has no
   * lines.
   */
  public String getHeaderLine(File theFile) {
    String headerLine = null;
    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = in.readLine();
      if (line != null && ! line.trim().equals("")){
        headerLine = line.trim();
      }
      if(in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return headerLine;
    }
  }

  /**
   * A line counts as the header when its first field is exactly Date; the match is case-sensitive.
   */
  public boolean isHeaderLine(String s) {
    StringTokenizer st = new StringTokenizer(s,",");
    String token = st.nextToken().trim();
    if (token.equals("Date")) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * firstLine is tested for null first, so for a file with no lines isHeaderLine never receives
   * the null lastLine. Example: a file holding only the header has that header as its last line,
   * so the result is true.
   */
  public boolean isEmpty(File theFile) {
    String lastLine = getLastLine(theFile);
    String firstLine = getHeaderLine(theFile);
    if (firstLine == null || isHeaderLine(lastLine)) {
      return true;
    }
    else
      return false;
  }

  /**
   * A line counts as data when its first field parses as d-MMM-yy; this relies on returnADate
   * giving null when parsing fails.
   */
  public boolean isDataLine(String s) {
    StringTokenizer st = new StringTokenizer(s,",");
    String token = st.nextToken().trim();
    if (DateProc.returnADate(token) != null) {
      return true;
    }
    else {
      return false;
    }
  }

  public boolean isLastLineEqualFirst(String Line1, String Line2) {
    if (Line1.equals(Line2)) 
      return true;
    else
      return false;
  }

  public int getDlCount() {
    return dlCount;
  }

  public int getDlListSize () {
    return dlListSize;
  }

  public static int getProgress() {
    // Integer percentage of symbols handled. Example: 3 of 8 gives 37.5, which the cast turns into
    // 37. With both counters at 0, the float division gives NaN, and the int cast turns that into
    // 0.
    float percentProgress = 100.0F * dlCount / dlListSize;
    return (int )percentProgress;
  }


} // END CLASS StockFileProc
// ==============================================================
