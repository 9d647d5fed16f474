/*
 * Checks each way StockListReader reads a file of "symbol, name" lines. readStockList returns
 * trimmed pairs sorted by symbol, while readSymbols keeps file order. The Vector getters return
 * sorted strings. A missing file gives empty results rather than an exception, and malformed lines
 * are kept or skipped case by case without stopping the read.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StockListReaderTest {

  @Rule public TemporaryFolder temp = new TemporaryFolder();
  StockListReader slr = new StockListReader();

  /**
   * Writes the lines to a new file in the temporary folder and returns its path.
   */
  String file(String... lines) throws Exception {
    File f = temp.newFile();
    Files.write(f.toPath(), Arrays.asList(lines));
    return f.getPath();
  }

  @Test public void readsTheListInEachShape() throws Exception {
    // The third line has spaces around its comma and at its end: pairs trim both sides, while the
    // stocks vectors keep the inner space and drop only the trailing one.
    String f = file("MSFT, Microsoft Corporation", "AAPL, Apple Computer Inc.", "IBM , IBM Corp ");
    assertArrayEquals(new String[][] {{"AAPL", "Apple Computer Inc."}, {"IBM", "IBM Corp"},
        {"MSFT", "Microsoft Corporation"}}, slr.readStockList(f));
    assertArrayEquals(new String[] {"MSFT", "AAPL", "IBM"}, slr.readSymbols(f));
    assertEquals(Arrays.asList("AAPL", "IBM", "MSFT"), slr.getSymbolsVector(f));
    java.util.List<String> sorted = Arrays.asList("AAPL, Apple Computer Inc.", "IBM , IBM Corp",
        "MSFT, Microsoft Corporation");
    assertEquals(sorted, slr.getStocksVector(f));
    assertEquals(sorted, slr.getSymbolsNamesVector(f));
    assertEquals(Arrays.asList("Apple Computer Inc., AAPL", "IBM Corp, IBM", "Microsoft Corporation, MSFT"),
        slr.getNamesSymbolsVector(f));
  }

  @Test public void missingFileGivesEmptyResults() {
    String f = new File(temp.getRoot(), "missing.sfe").getPath();
    assertEquals(0, slr.readStockList(f).length);
    assertEquals(0, slr.readSymbols(f).length);
    assertTrue(slr.getSymbolsVector(f).isEmpty());
    assertTrue(slr.getStocksVector(f).isEmpty());
    assertTrue(slr.getSymbolsNamesVector(f).isEmpty());
    assertTrue(slr.getNamesSymbolsVector(f).isEmpty());
  }

  @Test public void blankOneFieldAndThreeFieldLinesLeaveTheRestRead() throws Exception {
    // A blank line becomes a pair of nulls, which sorts first. A one-field line gets a null name,
    // and a third field is ignored. readSymbols keeps the blank line's null in place, while the
    // symbol vector drops it and the names vector skips lines without a name.
    String f = file("MSFT, Microsoft", "", "IBM", "DELL, Dell Inc., NASDAQ", "AAPL, Apple");
    assertArrayEquals(new String[][] {{null, null}, {"AAPL", "Apple"}, {"DELL", "Dell Inc."}, {"IBM", null},
        {"MSFT", "Microsoft"}}, slr.readStockList(f));
    assertArrayEquals(new String[] {"MSFT", null, "IBM", "DELL", "AAPL"}, slr.readSymbols(f));
    assertEquals(Arrays.asList("AAPL", "DELL", "IBM", "MSFT"), slr.getSymbolsVector(f));
    assertEquals(Arrays.asList("Apple, AAPL", "Dell Inc., DELL", "Microsoft, MSFT"), slr.getNamesSymbolsVector(f));
  }
}
