/*
 * Opens a URL in the system's web browser by starting the platform's own opener as a separate
 * process: rundll32's FileProtocolHandler on Windows, xdg-open elsewhere. What that process prints
 * is copied to this program's console.
 */
import java.io.IOException;

public class BrowserControl {

  /**
   * Starts the opener and returns without waiting for it; an error starting it is printed.
   */
  public static void displayURL(String url) {
    String os = System.getProperty("os.name");
    ProcessBuilder pb;
    if (os != null && os.startsWith("Windows")) {
      pb = new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url);
    }
    else {
      pb = new ProcessBuilder("xdg-open", url);
    }
    try {
      Process p = pb.redirectErrorStream(true).start();
      // Copied on its own thread, so the caller, the Swing event thread, does not wait.
      new Thread(() -> {
        try {
          p.getInputStream().transferTo(System.out);
        }
        catch(IOException ex) {
          System.out.println(ex);
        }
      }).start();
    }
    catch(IOException ex) {
      System.out.println(ex);
    }
  }

} // END CLASS BrowserControl
