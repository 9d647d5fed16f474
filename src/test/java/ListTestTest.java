/*
 * Runs the whole ListTest window the way a user would, always touching components on the Swing
 * event thread. start launches the program through main and picks out its frame. find, button and
 * inWindow locate components, and clicks either wait for their handler or, when a modal dialog
 * opens, poll for that dialog. Tests that change user.dir point it at a temporary folder, and the
 * quote tests point quote.url at a local QuoteServer. tearDown restores user.dir and disposes
 * every window so each test starts from a clean screen.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window the way a user does: finds its real buttons, menu items, lists and combos,
 * clicks them and closes the dialogs they open.
 */
public class ListTestTest {

  /**
   * The ten demo entries the window lists at startup, in this order.
   */
  static final List<String> NASDAQ = Arrays.asList("MSFT, Microsoft Corporation", "YHOO, Yahoo! Inc.",
      "DELL, Dell Computer Corporation", "INTC, Intel Corporation", "ERICY, LM Ericsson Telephone Company",
      "AAPL, Apple Computer Inc.", "RHAT, Red Hat Inc.", "ORCL, Oracle Corporation",
      "QCOM, QUALCOMM Incorporated", "CSCO, Cisco Systems Inc.");

  /**
   * Each test gets its own folder, used as user.dir so downloaded files land there.
   */
  @Rule public TemporaryFolder temp = new TemporaryFolder();
  /**
   * Read before any test changes it, so tearDown can restore it and the About and file-chooser
   * checks can compare against it.
   */
  final String root = System.getProperty("user.dir");
  ListTest frame;

  /**
   * Window.getWindows also returns dialogs left open by a failed test, so disposing them all keeps
   * them from being found in the next test.
   */
  @After public void tearDown() throws Exception {
    System.setProperty("user.dir", root);
    for (Window w : Window.getWindows()) {
      SwingUtilities.invokeAndWait(w::dispose);
    }
  }

  /** Starts the program through main and returns its window. */
  ListTest start() throws Exception {
    // Frames disposed by earlier tests still appear in getFrames but are no longer displayable, so
    // only the live window is kept.
    ListTest.main(new String[0]);
    for (Frame f : Frame.getFrames()) {
      if (f instanceof ListTest && f.isDisplayable()) frame = (ListTest) f;
    }
    idle();
    return frame;
  }

  /**
   * An empty task queued with invokeAndWait returns only after every event queued before it has
   * run, so changes made by earlier events are visible afterwards.
   */
  static void idle() throws Exception {
    SwingUtilities.invokeAndWait(() -> { });
  }

  /**
   * Depth-first with each parent before its children, so results come out in the order components
   * were added. A JMenu keeps its items in a popup rather than as children, so getMenuComponents
   * is used; that is how menu items such as About and Contents are found.
   */
  static <T> List<T> find(Component c, Class<T> type, List<T> found) {
    if (type.isInstance(c)) found.add(type.cast(c));
    Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
        : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
    for (Component child : children) find(child, type, found);
    return found;
  }

  /**
   * Searches from the root pane so the menu bar is included, and returns the first exact text
   * match.
   */
  AbstractButton button(String text) {
    for (AbstractButton b : find(frame.getRootPane(), AbstractButton.class, new ArrayList<>())) {
      if (text.equals(b.getText())) return b;
    }
    throw new AssertionError("no button " + text);
  }

  void click(String text) throws Exception {
    // invokeAndWait returns only once the click handler finishes, so it must not be used for
    // clicks that open a modal dialog.
    SwingUtilities.invokeAndWait(button(text)::doClick);
  }

  /** The window's components of the given type, in the order they were added. */
  <T> List<T> inWindow(Class<T> type) {
    // Starts at the content pane, so menu items are left out. List 0 is the stock list and list 1
    // the chosen symbols. Combos 0 to 2 are the start month, day and year, and combos 3 to 5 are
    // the end date.
    return find(frame.getContentPane(), type, new ArrayList<>());
  }

  JList<?> list(int index) {
    return inWindow(JList.class).get(index);
  }

  static List<Object> items(JList<?> list) {
    List<Object> items = new ArrayList<>();
    for (int i = 0; i < list.getModel().getSize(); i++) items.add(list.getModel().getElementAt(i));
    return items;
  }

  void select(int list, int... indices) throws Exception {
    SwingUtilities.invokeAndWait(() -> list(list).setSelectedIndices(indices));
  }

  /** Clicks without waiting, as the click opens a modal dialog, and returns the dialog. */
  JDialog clickForDialog(String text, String title) throws Exception {
    // A modal dialog blocks doClick until it closes, so the click is queued and the test polls
    // every 50 ms, for up to 20 s, for a showing dialog with exactly this title.
    SwingUtilities.invokeLater(button(text)::doClick);
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog " + title);
  }

  /** Closes the dialog and returns its message. */
  static String close(JDialog dialog) throws Exception {
    // Disposing ends the dialog's modal loop, which lets the queued click return; the message is
    // an array of lines joined with spaces.
    JOptionPane pane = find(dialog, JOptionPane.class, new ArrayList<>()).get(0);
    SwingUtilities.invokeAndWait(dialog::dispose);
    return String.join(" ", (String[]) pane.getMessage());
  }

  /**
   * List files are read from the working directory; their entries appear sorted in the window, so
   * the lines are sorted before comparing.
   */
  static List<String> sortedLines(String file) throws Exception {
    List<String> lines = new ArrayList<>(Files.readAllLines(new File(file).toPath()));
    Collections.sort(lines);
    return lines;
  }

  @Test public void startShowsDemoNasdaqListAndJanuaryFirst2003() throws Exception {
    start();
    assertEquals("J-Stock Downloader", frame.getTitle());
    assertEquals(NASDAQ, items(list(0)));
    List<Object> dates = new ArrayList<>();
    for (JComboBox<?> combo : inWindow(JComboBox.class)) dates.add(combo.getSelectedItem());
    assertEquals(Arrays.asList("January", "1", "2003", "January", "1", "2003"), dates);
  }

  @Test public void listButtonsShowTheirDemoEntries() throws Exception {
    start();
    click("NYSE");
    assertEquals("AOL, AOL Time Warner Inc.", items(list(0)).get(0));
    assertEquals(10, items(list(0)).size());
    click("Custom List");
    assertEquals(20, items(list(0)).size());
    click("NASDAQ");
    assertEquals(NASDAQ, items(list(0)));
  }

  /**
   * The first add brings rows 0 and 1 in as bare symbols. The second add, with rows 1 and 2, adds
   * only row 2, because row 1 is already there, giving three. Removing rows 0 and 2 then leaves
   * only the middle one.
   */
  @Test public void addPutsBareSymbolsOnceAndRemoveTakesThemOut() throws Exception {
    start();
    select(0, 0, 1);
    click(">");
    select(0, 1, 2);
    click(">");
    assertEquals(Arrays.asList("MSFT", "YHOO", "DELL"), items(list(1)));
    select(1, 0, 2);
    click("<");
    assertEquals(Arrays.asList("YHOO"), items(list(1)));
  }

  @Test public void aboutShowsTheAboutDialog() throws Exception {
    start();
    String text = close(clickForDialog("About", "About J-Stock Downloader Demo"));
    assertTrue(text.contains("User Directory: " + root));
  }

  @Test public void customFileOptionsShowTheRegisteredVersionNoticeAndLoadNothing() throws Exception {
    start();
    for (String text : new String[] {"Open Custom Stock File", "Select Custom Stock File"}) {
      String message = close(clickForDialog(text, "Option Only Available In Registered Version"));
      assertTrue(message.contains("Available Only In Registered Version"));
      assertEquals(NASDAQ, items(list(0)));
    }
  }

  /**
   * The opener's output reaches System.out from another thread, so the test waits up to 10 s for
   * the page path to appear; System.out is restored in finally.
   */
  @Test public void contentsOpensTheHelpPageInTheBrowser() throws Exception {
    start();
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      click("Contents");
      long end = System.currentTimeMillis() + 10000;
      while (!printed.toString().contains("stockdata/SYMBOL.csv") && System.currentTimeMillis() < end) {
        Thread.sleep(50);
      }
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString(), printed.toString().contains("stockdata/SYMBOL.csv"));
  }

  /**
   * Rows 0 and 2 are downloaded for 6 to 17 January 2003, which is ten weekdays. Each file then
   * holds a header plus ten rows, oldest first, for eleven lines.
   */
  @Test public void downloadWritesOneFilePerSymbolAndRunsTheBarToCompletion() throws Exception {
    HttpServer server = QuoteServer.start(0);
    System.setProperty("quote.url", "http://localhost:" + server.getAddress().getPort() + "/table.csv");
    System.setProperty("user.dir", temp.getRoot().getPath());
    File data = temp.newFolder("stockdata");
    try {
      start();
      select(0, 0, 2);
      click(">");
      List<JComboBox> combos = inWindow(JComboBox.class);
      SwingUtilities.invokeAndWait(() -> {
        combos.get(1).setSelectedItem("6");
        combos.get(4).setSelectedItem("17");
      });
      JDialog done = clickForDialog("Download Stock Data", "Download Complete");
      JProgressBar bar = inWindow(JProgressBar.class).get(0);
      // The bar shows 100% while the completion dialog is open, and after the dialog closes it is
      // reset to 0%.
      assertEquals("100%", bar.getString());
      assertTrue(close(done).contains("Download Complete"));
      idle();
      assertEquals("0%", bar.getString());
      for (String symbol : new String[] {"MSFT", "DELL"}) {
        List<String> lines = Files.readAllLines(new File(data, symbol + ".csv").toPath());
        assertEquals("Date,Open,High,Low,Close,Volume,Adj Close", lines.get(0));
        assertEquals(11, lines.size());
        assertTrue(lines.get(1).startsWith("6-Jan-03,"));
        assertTrue(lines.get(10).startsWith("17-Jan-03,"));
      }
    } finally {
      server.stop(0);
    }
  }

  @Test public void downloadRefusesAnEmptyListAndAnEndBeforeTheStart() throws Exception {
    System.setProperty("user.dir", temp.getRoot().getPath());
    File data = temp.newFolder("stockdata");
    start();
    String message = close(clickForDialog("Download Stock Data", "No Stocks Selected For Download"));
    assertTrue(message.contains("No Stocks Selected For Download"));
    select(0, 0);
    click(">");
    JComboBox<?> endYear = inWindow(JComboBox.class).get(5);
    SwingUtilities.invokeAndWait(() -> endYear.setSelectedItem("2002"));
    message = close(clickForDialog("Download Stock Data", "Invalid Date Range"));
    assertTrue(message.contains("End Date Cannot Occur Before Start Date"));
    // Waits to give any wrongly started download time to write, then expects the stockdata folder
    // to still be empty.
    Thread.sleep(1500);
    assertEquals(0, data.list().length);
  }

  @Test public void getStocksFillsTheExchangeButtonsFromTheListFiles() throws Exception {
    start().getStocks();
    click("NASDAQ");
    assertEquals(sortedLines("NASDAQList.sfe"), items(list(0)));
    click("NYSE");
    assertEquals(sortedLines("NYSEList.sfe"), items(list(0)));
  }

  @Test public void populateStockListShowsStocklistTxt() throws Exception {
    start().populateStockList();
    idle();
    assertEquals(sortedLines("stocklist.txt"), items(list(0)));
  }

  /**
   * Building the frame directly, rather than through main, leaves the list empty, so Custom List
   * opens a chooser titled Open in the working directory. Its filter takes .sfe files and
   * directories but not .txt files. Approving loads the chosen file sorted, and cancelling leaves
   * the list empty.
   */
  @Test public void customListWithAnEmptyUserListLoadsTheChosenFile() throws Exception {
    for (boolean approve : new boolean[] {true, false}) {
      SwingUtilities.invokeAndWait(() -> {
        frame = new ListTest();
        frame.setVisible(true);
      });
      JFileChooser chooser = find(clickForDialog("Custom List", "Open"), JFileChooser.class, new ArrayList<>()).get(0);
      assertEquals(new File(root), chooser.getCurrentDirectory());
      assertTrue(chooser.getFileFilter().accept(new File("NYSEList.sfe")));
      assertTrue(chooser.getFileFilter().accept(new File("src")));
      assertFalse(chooser.getFileFilter().accept(new File("stocklist.txt")));
      SwingUtilities.invokeAndWait(() -> {
        if (approve) {
          chooser.setSelectedFile(new File(root, "NYSEList.sfe"));
          chooser.approveSelection();
        } else {
          chooser.cancelSelection();
        }
      });
      idle();
      assertEquals(approve ? sortedLines("NYSEList.sfe") : Collections.emptyList(), items(list(0)));
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }
}
