/*
 * Swing file-chooser filter that accepts directories and files whose names end in .sfe, shown with
 * the description passed to the constructor.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TXTFileFilter extends FileFilter {

  String description;

  public TXTFileFilter(String s) {
    this.description = s;
  }

  public boolean accept(File f) {
    if (f.getName().endsWith(".sfe") || (f.isDirectory())) {
      return true;
    }
    else
      return false;
  }

  public String getDescription() {
    return description;
  }

} // END CLASS TXTFileFilter
