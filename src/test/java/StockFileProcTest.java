import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StockFileProcTest {

  @Rule public TemporaryFolder temp = new TemporaryFolder();
  HttpServer server;

  @Before public void startQuoteServer() throws Exception {
    server = QuoteServer.start(0);
    System.setProperty("quote.url", "http://localhost:" + server.getAddress().getPort() + "/table.csv");
  }

  @After public void stopQuoteServer() {
    server.stop(0);
  }

  static StockFileProc proc(int startDay, int endDay, String... symbols) {
    return new StockFileProc("" + startDay, "0", "2003", "" + endDay, "0", "2003",
        new Vector<>(List.of(symbols)), null);
  }

  /** Fills file with the January 2003 rows from day from to day to, as a download leaves them. */
  static void download(File file, int from, int to) {
    proc(from, to).downloadData(file, "IBM", "0", "" + from, "2003", "0", "" + to, "2003");
  }

  static List<String> lines(File file) throws Exception {
    return Files.readAllLines(file.toPath());
  }

  /** Whether this process still holds a descriptor open on file (Linux /proc). */
  static boolean isOpen(File file) throws Exception {
    Path real = file.toPath().toRealPath();
    try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
      return fds.anyMatch(fd -> {
        try { return Files.readSymbolicLink(fd).equals(real); } catch (Exception e) { return false; }
      });
    }
  }

  /**
   * Each case is a file already there (first and last day held, or none) and a request for some
   * of January 2003; whether run leaves, appends to, rewrites or downloads the file, it then holds
   * 6 to 17 January oldest first.
   */
  @Test public void runBringsEachKindOfFileToTheRequestedRange() throws Exception {
    File expected = temp.newFile("expected.csv");
    download(expected, 6, 17);
    int[][] cases = {
      // file first, file last (0: missing, -1: header only, -2: no lines), request start, end
      {0, 0, 6, 17},     // missing: download
      {6, 17, 7, 16},    // covers the request: left as it is
      {6, 10, 6, 17},    // ends early: rows from the 11th appended
      {13, 17, 6, 15},   // starts late: rewritten from the start to its own last day
      {13, 14, 6, 17},   // starts late, ends early: rewritten for the request
      {-1, 0, 6, 17},    // header only: downloaded again
      {-2, 0, 6, 17},    // no lines: downloaded again
    };
    for (int[] c : cases) {
      File dir = temp.newFolder();
      File file = new File(dir, "IBM.csv");
      if (c[0] > 0) download(file, c[0], c[1]);
      if (c[0] == -1) download(file, 4, 5);
      if (c[0] == -2) file.createNewFile();
      StockFileProc sfp = proc(c[2], c[3], "IBM");
      sfp.setPath(dir.getPath());
      sfp.run();
      assertEquals("case " + c[0] + "-" + c[1], lines(expected), lines(file));
      assertFalse("case " + c[0] + "-" + c[1] + " left the file open", isOpen(file));
    }
  }

  @Test public void failedRequestKeepsTheFileOnAppendAndRewrite() throws Exception {
    File file = temp.newFile("IBM.csv");
    download(file, 6, 10);
    List<String> before = lines(file);
    server.stop(0);
    proc(6, 17).downloadDataAppend(file, "IBM", "0", "11", "2003", "0", "17", "2003");
    assertEquals(before, lines(file));
    download(file, 6, 17);
    assertEquals(before, lines(file));
  }

  @Test public void progressIsTheWholePercentageOfSymbolsDone() {
    assertEquals(0, proc(1, 2).getProgress());
    proc(1, 2, "A", "B", "C", "D", "E", "F", "G", "H");
    StockFileProc.dlCount = 3;
    assertEquals(37, StockFileProc.getProgress());
    StockFileProc.dlCount = 8;
    assertEquals(100, StockFileProc.getProgress());
  }
}
