/*
 * Stand-in for the historical quote service that StockFileProc downloads from, which cannot be
 * reached from here. It answers GET /table.csv?a=..&b=..&c=..&d=..&e=..&f=..&s=SYMBOL, where a, b
 * and c are the start month counted from 0, day and year, and d, e and f the end date the same
 * way, with a CSV table: a header, then one row per weekday from the end date back to the start
 * date, newest first, its prices and volume computed from the symbol and the date. A request
 * without a symbol or with a date it cannot read gets 404.
 *
 * Run: java stubs/QuoteServer.java [port]   (default 8080), then start the program with
 * -Dquote.url=http://localhost:PORT/table.csv
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class QuoteServer {

  public static void main(String[] args) throws IOException {
    HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Quote server at http://localhost:" + server.getAddress().getPort() + "/table.csv");
  }

  /**
   * Serves /table.csv on localhost; port 0 picks a free port.
   */
  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/table.csv", QuoteServer::handle);
    server.start();
    return server;
  }

  static void handle(HttpExchange exchange) throws IOException {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    int status = 200;
    String body;
    try {
      String symbol = query.get("s");
      if (symbol == null || symbol.isEmpty()) {
        throw new IllegalArgumentException("no symbol");
      }
      body = table(symbol, date(query, "a", "b", "c"), date(query, "d", "e", "f"));
    }
    catch (RuntimeException ex) {
      status = 404;
      body = "Not Found\n";
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/csv" : "text/plain");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * Reads month (from 0), day and year; like Calendar, a day past the month's end runs on into the
   * next month.
   */
  static LocalDate date(Map<String, String> query, String month, String day, String year) {
    return LocalDate.of(Integer.parseInt(query.get(year)), 1, 1)
        .plusMonths(Integer.parseInt(query.get(month)))
        .plusDays(Integer.parseInt(query.get(day)) - 1);
  }

  static String table(String symbol, LocalDate start, LocalDate end) {
    DateTimeFormatter format = DateTimeFormatter.ofPattern("d-MMM-yy", Locale.US);
    StringBuilder csv = new StringBuilder("Date,Open,High,Low,Close,Volume,Adj Close\n");
    for (LocalDate day = end; !day.isBefore(start); day = day.minusDays(1)) {
      if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
        continue;
      }
      long seed = symbol.hashCode() * 31L + day.toEpochDay();
      double close = 20 + Math.floorMod(symbol.hashCode(), 80) + 5 * Math.sin(day.toEpochDay() / 7.0);
      double open = close + Math.floorMod(seed, 100) / 100.0 - 0.5;
      double high = Math.max(open, close) + Math.floorMod(seed, 37) / 50.0;
      double low = Math.min(open, close) - Math.floorMod(seed, 41) / 50.0;
      long volume = 100000 + Math.floorMod(seed * 7919, 900000);
      csv.append(String.format(Locale.US, "%s,%.2f,%.2f,%.2f,%.2f,%d,%.2f\n",
          day.format(format), open, high, low, close, volume, close));
    }
    return csv.toString();
  }

} // END CLASS QuoteServer
