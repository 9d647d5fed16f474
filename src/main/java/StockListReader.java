/*
 * Reads a text list of stocks, one per line with comma-separated fields, the first of which is
 * treated as the symbol. It returns the list in several shapes: a two-column array, a symbol
 * array, or Vectors of symbols, whole lines, or pairs with the first two fields swapped. Each
 * method opens the file and collects its lines, and all but readSymbols sort with
 * Collections.sort, which orders Strings by character code, so upper-case letters come before
 * lower-case ones. File-not-found and IO errors are printed, and each method returns whatever it
 * has built: an empty array or Vector for a missing file, or a partial result.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

class StockListReader {

  /**
   * Whole lines are sorted before splitting, so rows come out ordered by their first field and
   * then by the rest. Each row has two slots: a line with one field leaves the second slot null,
   * and a line with three or more fields keeps its first two.
   */
  public String[][] readStockList(String inFile) {
    Vector listVector = new Vector();
    String[][] stockSymbols = new String[0][0];
    int row = 0;
    int col = 0;
    
    // open file
    File theFile = new File(inFile);

    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = "";
      while ((line = in.readLine()) != null) {
        listVector.add(line);
      }

      // MAKE THE ARRAY THE CORRECT SIZE
      stockSymbols = new String[listVector.size()][2];

      // SORT THE LIST
      Collections.sort(listVector);

      ListIterator itr = listVector.listIterator();
      while (itr.hasNext()) {
        String nextLine = (String) itr.next();

        // TOKENIZE THE STRING DELIMITED BY COMMAS
        StringTokenizer st = new StringTokenizer(nextLine,",");
        while (st.hasMoreTokens() && col < 2) {
          stockSymbols[row][col] = st.nextToken().trim();
          col++;
        }
        // col is reset for each line and row advances, so row i matches the i-th sorted line, and
        // a blank line becomes a row of nulls.
        col=0;
        row++;

      } // END WHILE ITERATOR HAS NEXT

      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    return stockSymbols;

  } // END METHOD-1

  /**
   * Keeps the file's line order, unsorted, and takes the first field of each line; a blank line
   * leaves its entry null.
   */
  public String[] readSymbols(String inFile) {
    Vector listVector = new Vector();
    String stockSymbols[] = new String[0];
    int row = 0;

    // open file
    File theFile = new File(inFile);

    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = "";
      while ((line = in.readLine()) != null) {
        listVector.add(line);
      }

      // MAKE THE ARRAY THE CORRECT SIZE
      stockSymbols = new String[listVector.size()];

      ListIterator itr = listVector.listIterator();
      while (itr.hasNext()) {
        String nextLine = (String) itr.next();

        // TAKE THE FIRST TOKEN OF THE COMMA DELIMITED STRING
        StringTokenizer st = new StringTokenizer(nextLine,",");
        stockSymbols[row] = st.hasMoreTokens() ? st.nextToken().trim() : null;
        System.out.println(stockSymbols[row]);
        row++;
      } // END WHILE ITERATOR HAS NEXT
      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return stockSymbols;
    }

  } // END METHOD-2

  /**
   * Extracts the first field as readSymbols does, but into a sorted Vector, so the symbols come
   * back in character-code order; blank lines are skipped.
   */
  public Vector getSymbolsVector(String inFile) {
    Vector listVector = new Vector();

    // open file
    File theFile = new File(inFile);

    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = "";
      while ((line = in.readLine()) != null) {

        // TOKENIZE THE STRING DELIMITED BY COMMAS
        StringTokenizer st = new StringTokenizer(line,",");
        if (st.hasMoreTokens()) listVector.add(st.nextToken().trim());
      }
      
      // SORT THE LIST
      Collections.sort(listVector);

      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return listVector;
    }

  } // END METHOD-3

  /**
   * Returns every line trimmed and sorted with its fields left as they are; getSymbolsNamesVector
   * does exactly the same.
   */
  public Vector getStocksVector(String inFile) {
    Vector listVector = new Vector();

    // open file
    File theFile = new File(inFile);

    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = "";
      while ((line = in.readLine()) != null) {
        listVector.add(line.trim());
      }

      // SORT THE LIST
      Collections.sort(listVector);

      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return listVector;
    }

  } // END METHOD-4

  public Vector getSymbolsNamesVector(String inFile) {
    Vector listVector = new Vector();

    // open file
    File theFile = new File(inFile);

    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = "";
      while ((line = in.readLine()) != null) {
        listVector.add(line.trim());
      }

      // SORT THE LIST
      Collections.sort(listVector);

      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return listVector;
    }

  } // END METHOD-5


  /**
   * Swaps the first two fields so each entry reads second field, comma, first field, then sorts by
   * that. Example: "ABC, Acme Corp" becomes "Acme Corp, ABC". A line with fewer than two fields
   * has no name to put first and is skipped.
   */
  public Vector getNamesSymbolsVector(String inFile) {
    Vector listVector = new Vector();

    // open file
    File theFile = new File(inFile);

    try {
      FileReader fr = new FileReader(theFile);
      BufferedReader in = new BufferedReader(fr);
      String line = "";
      while ((line = in.readLine()) != null) {
        StringTokenizer st = new StringTokenizer(line,",");
        if (st.countTokens() < 2) continue;
        String symbol = st.nextToken().trim();
        String name = st.nextToken().trim();
        listVector.add(new StringBuffer(name).append(", ").append(symbol).toString());
      }

      // SORT THE LIST
      Collections.sort(listVector);

      if (in != null) in.close();
    }
    catch(FileNotFoundException ex) {
      System.out.println("File Not Found");
    }
    catch(IOException ex) {
      System.out.println("IO Exception");
    }
    finally {
      return listVector;
    }

  } // END METHOD-6

} // END CLASS StockListReader
