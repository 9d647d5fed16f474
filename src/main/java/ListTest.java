/*
 * Builds a Swing window for choosing stock symbols and a date range, then starts a background
 * download of their data while a progress bar tracks it. The left list shows "SYMBOL, Name"
 * entries, which come from StockListReader files or from demoPopulate. The Add and Remove arrow
 * buttons copy bare symbols into and out of dlListSymbols, which backs the right-hand list.
 * The Download button rejects an empty list or an end date before the start date, then runs a
 * StockFileProc on its own thread. A Swing Timer polls StockFileProc.getProgress() every second,
 * updates the bar, and at 100 or more stops itself, shows a completion dialog and resets the bar
 * to 0%.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Its fields hold every widget and the symbol vectors. All handlers run on the Swing event thread;
 * the StockFileProc thread started by the Download handler is the only thread the shown code
 * starts.
 */
public class ListTest extends javax.swing.JFrame {

	/**
	 * Delay in milliseconds between progress polls, passed to the Swing Timer.
	 */
	public static final int ONE_SECOND = 1000;
	/**
	 * Created in the constructor but started only by the Download handler, and stopped only by its
	 * own listener once progress reaches 100.
	 */
	private Timer timer;

    /** Creates new form ListTest
     */
    public ListTest() {
        
        // Java runs field initializers such as UserDir and slr before the constructor body, so
        // initComponents can already use UserDir for the icon path. It must also create
        // jProgressBar1 before the timer's first tick uses it.
        initComponents ();

		// A Swing Timer repeats by default, so this listener fires every second on the event
		// thread until it calls timer.stop() itself.
		timer = new Timer(
			ONE_SECOND,
        	    
			new ActionListener() {
				// Holds the percentage read on the current tick, for the bar value and its text.
				int progress;
               			
				//	Invoked by the timer every second (ONE_SECOND)
				public void actionPerformed(ActionEvent evt) {
					
                  	
					// Progress is read through a static method of StockFileProc, not from the sfp
					// instance that the Download handler creates.
					progress = StockFileProc.getProgress();
               		jProgressBar1.setValue(progress);
               		// setString replaces the bar's default text; for example, a value of 42 is
               		// shown as "42%". The text is drawn only because initComponents calls
               		// setStringPainted(true).
               		jProgressBar1.setString(progress + "%");
                  	
					
					// Any value of 100 or above counts as complete. The timer is stopped before
					// the modal dialog opens, so later ticks cannot fire and open more dialogs
					// while it waits.
					if (StockFileProc.getProgress() >= 100){
							timer.stop();
					jProgressBar1.setValue(StockFileProc.getProgress());		
						jProgressBar1.setString(StockFileProc.getProgress() + "%");
						// Swing renders a string that begins with <HTML> as HTML, so this single
						// line appears bold.
						String[] message = {"<HTML><B>Download Complete</B></HTML>"};
						// The call blocks until the user closes the dialog. With a null parent the
						// dialog is centred on the screen.
						jOptionPane1.showMessageDialog
							(null,
		     				message,
		     				"Download Complete",
		     				JOptionPane.INFORMATION_MESSAGE);
                  		
							// Runs only after the dialog is dismissed, leaving the bar at 0% ready
							// for the next download.
							jProgressBar1.setValue(0);		
							jProgressBar1.setString("0%");		
						}
					}
                  
                  	
       	     	});
    	}    
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents () {        

        jDialog1 = new javax.swing.JDialog ();
        jDialog1.getContentPane ().setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());
        jDialog1.setSize (300,120);
        jLabel1 = new javax.swing.JLabel ();
        jLabel2 = new javax.swing.JLabel ();
        jOptionPane1 = new javax.swing.JOptionPane();
        jOptionPane2 = new javax.swing.JOptionPane();
        jPanel1 = new javax.swing.JPanel ();
        jScrollPane1 = new javax.swing.JScrollPane ();
        jList1 = new javax.swing.JList ();
        jButton1 = new javax.swing.JButton ();
         // Months in calendar order. The zero-based index (January 0 through December 11) is what
         // the date check uses and what StockFileProc receives.
         String [] monthArray = {
         "January","February","March","April","May","June","July","August",
         "September","October","November","December"
         };
        // The start and end month combos share this array, but each JComboBox gets its own model,
        // so their selections are independent.
        cboStartMonth = new javax.swing.JComboBox (monthArray);
        // Day labels "1" to "31" sit at indices 0 to 30 for every month. StockFileProc receives
        // the selected text, not the index.
        String [] dayArray = {
         "1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16",
         "17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"
         };
        cboStartDay = new javax.swing.JComboBox (dayArray);
        // Years are in ascending order, so a larger index always means a later year; the weighted
        // date comparison in the Download handler depends on this.
        String [] yearArray = {
         "1990","1991","1992","1993","1994","1995","1996","1997","1998","1999","2000",
		 "2001", "2002", "2003", "2004", "2005", "2006", "2007", "2008", "2009", "2010"
         };
        cboStartYear = new javax.swing.JComboBox (yearArray);
		// Index 13 is the fourteenth entry of yearArray, and the end year gets the same index.
		// With month and day at index 0, both dates sum to 130000, so the initial range passes the
		// date check.
		cboStartYear.setSelectedIndex(13);
        cboEndMonth = new javax.swing.JComboBox (monthArray);
        cboEndDay = new javax.swing.JComboBox (dayArray);
        cboEndYear = new javax.swing.JComboBox (yearArray);
		cboEndYear.setSelectedIndex(13);		
        jButton2 = new javax.swing.JButton ();
        jButton3 = new javax.swing.JButton ();
        jButton4 = new javax.swing.JButton ();
        jButton5 = new javax.swing.JButton ();
        jButton6 = new javax.swing.JButton ();
        jLabel3 = new javax.swing.JLabel ();
        jButton7 = new javax.swing.JButton ();
        jLabel4 = new javax.swing.JLabel ();
        jProgressBar1 = new javax.swing.JProgressBar ();
        jScrollPane2 = new javax.swing.JScrollPane ();
        jList2 = new javax.swing.JList ();
        jLabel5 = new javax.swing.JLabel ();
        jLabel6 = new javax.swing.JLabel ();
        jLabel11 = new javax.swing.JLabel ();
        jLabel12 = new javax.swing.JLabel ();
        jLabel13 = new javax.swing.JLabel ();
        jPanel3 = new javax.swing.JPanel ();
        jLabel8 = new javax.swing.JLabel ();
        jLabel9 = new javax.swing.JLabel ();
        jLabel10 = new javax.swing.JLabel ();
        jLabel7 = new javax.swing.JLabel ();


        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        openMenuItem = new JMenuItem();
        exitMenuItem = new JMenuItem();
         editMenu = new JMenu();
        	// The Edit menu is hidden here and disabled further down, and its four items get no
        	// listeners.
        	editMenu.setVisible(false);
        cutMenuItem = new JMenuItem();
        copyMenuItem = new JMenuItem();
        pasteMenuItem = new JMenuItem();
        deleteMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        contentsMenuItem = new JMenuItem();
        aboutMenuItem = new JMenuItem();
        
        jLabel1.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel1.setText ("Warning: Invalid Date Range."); // NOI18N
        jDialog1.getContentPane ().add (jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints (40, 10, 220, 30));

        jLabel2.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel2.setText ("End Date Cannot Occur Before Start Date."); // NOI18N
        jDialog1.getContentPane ().add (jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 30, 280, 30));

		jOptionPane1.setMessage("Warning: Invalid Date Range.  End Date Cannot Occur Before Start Date."); // NOI18N
		jOptionPane1.setMessageType(JOptionPane.WARNING_MESSAGE );
		jOptionPane1.setFont(new Font ("Arial", Font.BOLD, 12));
		
		
		
		jOptionPane2.setFont(new Font ("Arial", Font.BOLD, 12));

		

        jDialog1.setDefaultCloseOperation (javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jDialog1.setTitle ("Error - Invalid Date Range"); // NOI18N
        jDialog1.setModal (true);
        jDialog1.setResizable (false);
        
        setTitle ("J-Stock Downloader");
        setForeground (java.awt.Color.lightGray);
        // The window icon is read from stockiconbw.gif in the working directory; the path is
        // joined with a slash.
        setIconImage (new ImageIcon(UserDir + "/stockiconbw.gif").getImage());
        setResizable (false);
        // Closing the window calls exitForm, which ends the whole JVM with System.exit(0) instead
        // of only disposing the frame.
        addWindowListener (new java.awt.event.WindowAdapter () {
            public void windowClosing (java.awt.event.WindowEvent evt) {
                exitForm (evt);
            }
        }
        );
        // In AbsoluteLayout, each AbsoluteConstraints gives x, y, width and height in pixels, and
        // -1 means the component's preferred size.
        jPanel1.setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());

        // A fixed 580x555 size lets pack() size the frame to this panel plus the menu bar, and
        // setResizable(false) keeps that size.
        jPanel1.setMaximumSize (new java.awt.Dimension (580, 555));
        jPanel1.setMinimumSize (new java.awt.Dimension (580, 555));
        jPanel1.setPreferredSize (new java.awt.Dimension (580, 555));
        jList1.setBorder (new javax.swing.border.LineBorder (new java.awt.Color (0, 0, 0)));
        jList1.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        // A click only logs the selected indices; the JList handles the selection itself.
        jList1.addMouseListener (new java.awt.event.MouseAdapter () {
            public void mouseClicked (java.awt.event.MouseEvent evt) {
                jList1MouseClicked (evt);
            }
        }
        );

        jScrollPane1.setViewportView (jList1);

        // The left list of available "SYMBOL, Name" entries; the NASDAQ, NYSE and Custom List
        // buttons switch which vector it shows.
        jPanel1.add (jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints (20, 190, 320, 230));

        jButton1.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jButton1.setText ("Select Custom Stock File"); // NOI18N
        jButton1.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton1.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints (20, 480, 160, 30));

        cboStartMonth.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N

        cboStartMonth.setToolTipText ("Select Start Month"); // NOI18N
        cboStartMonth.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.SoftBevelBorder.LOWERED));
        jPanel1.add (cboStartMonth, new org.netbeans.lib.awtextra.AbsoluteConstraints (110, 60, 100, -1));

        cboStartDay.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        cboStartDay.setToolTipText ("Select Start Day"); // NOI18N
        cboStartDay.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.SoftBevelBorder.LOWERED));
        jPanel1.add (cboStartDay, new org.netbeans.lib.awtextra.AbsoluteConstraints (230, 60, 50, -1));

        cboStartYear.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        cboStartYear.setToolTipText ("Select Start Year"); // NOI18N
        cboStartYear.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.SoftBevelBorder.LOWERED));
        jPanel1.add (cboStartYear, new org.netbeans.lib.awtextra.AbsoluteConstraints (300, 60, 75, -1));

        cboEndMonth.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        cboEndMonth.setToolTipText ("Select End Month"); // NOI18N
        cboEndMonth.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.SoftBevelBorder.LOWERED));
        jPanel1.add (cboEndMonth, new org.netbeans.lib.awtextra.AbsoluteConstraints (110, 100, 100, -1));

        cboEndDay.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        cboEndDay.setToolTipText ("Select End Day"); // NOI18N
        cboEndDay.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.SoftBevelBorder.LOWERED));
        jPanel1.add (cboEndDay, new org.netbeans.lib.awtextra.AbsoluteConstraints (230, 100, 50, -1));

        cboEndYear.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        cboEndYear.setToolTipText ("Select End Year"); // NOI18N
        cboEndYear.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.SoftBevelBorder.LOWERED));
        jPanel1.add (cboEndYear, new org.netbeans.lib.awtextra.AbsoluteConstraints (300, 100, 75, -1));

        jButton2.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jButton2.setText ("Download Stock Data"); // NOI18N
        jButton2.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton2.setHorizontalTextPosition (javax.swing.SwingConstants.LEADING);
        jButton2.setMargin (new java.awt.Insets (2, 4, 2, 4));
        jButton2.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints (400, 430, 150, 30));

        // The ">" button, captioned by the "Add" label above it, copies the selected symbols into
        // the download list.
        jButton3.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 18)); // NOI18N
        jButton3.setText (">"); // NOI18N
        jButton3.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton3.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints (355, 260, 30, 30));

        jButton4.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jButton4.setText ("NYSE"); // NOI18N
        jButton4.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton4.setMargin (new java.awt.Insets (1, 2, 1, 2));
        jButton4.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints (90, 430, 40, 30));

        jButton5.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jButton5.setText ("NASDAQ"); // NOI18N
        jButton5.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton5.setMargin (new java.awt.Insets (1, 2, 1, 2));
        jButton5.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints (20, 430, 60, 30));

        jButton6.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jButton6.setText ("Custom List"); // NOI18N
        jButton6.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton6.setMargin (new java.awt.Insets (1, 2, 1, 2));
        jButton6.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints (140, 430, 80, 30));

        jLabel3.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel3.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
        jLabel3.setText ("Start Date: "); // NOI18N
        jLabel3.setMaximumSize (new java.awt.Dimension (60, 25));
        jLabel3.setMinimumSize (new java.awt.Dimension (60, 25));
        jLabel3.setPreferredSize (new java.awt.Dimension (60, 25));
        jLabel3.setHorizontalTextPosition (javax.swing.SwingConstants.RIGHT);
        jPanel1.add (jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints (40, 60, 70, -1));

        // The "<" button, captioned by the "Remove" label below it, deletes the selected symbols
        // from the download list.
        jButton7.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 18)); // NOI18N
        jButton7.setText ("<"); // NOI18N
        jButton7.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton7.setMargin (new java.awt.Insets (2, 8, 2, 8));
        jButton7.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed (evt);
            }
        }
        );
        jPanel1.add (jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints (355, 310, 30, 30));

        jLabel4.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel4.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
        jLabel4.setText ("End Date: "); // NOI18N
        jLabel4.setMaximumSize (new java.awt.Dimension (60, 25));
        jLabel4.setMinimumSize (new java.awt.Dimension (60, 25));
        jLabel4.setPreferredSize (new java.awt.Dimension (60, 25));
        jLabel4.setHorizontalTextPosition (javax.swing.SwingConstants.RIGHT);
        jPanel1.add (jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints (40, 100, 70, -1));

        jProgressBar1.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jProgressBar1.setForeground (new java.awt.Color (0, 0, 255));
        jProgressBar1.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.LOWERED));
        // Without this, the percentage text that the timer sets would not be drawn.
        jProgressBar1.setStringPainted (true);
        jPanel1.add (jProgressBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints (400, 480, -1, 30));

        jScrollPane2.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jScrollPane2.setPreferredSize (new java.awt.Dimension (50, 50));
        
        jList2.setBorder (new javax.swing.border.LineBorder (new java.awt.Color (0, 0, 0)));
        jList2.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jScrollPane2.setViewportView (jList2);

        // The right list shows dlListSymbols, which holds only bare symbols, never "SYMBOL,
        // Name" entries.
        jPanel1.add (jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints (400, 190, 160, 230));

        jLabel5.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel5.setText ("Available Stock List:"); // NOI18N
        jLabel5.setOpaque (true);
        jPanel1.add (jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints (20, 170, 160, 20));

        jLabel6.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel6.setLabelFor (this);
        jLabel6.setText ("Stocks To Download:"); // NOI18N
        jLabel6.setOpaque (true);
        jPanel1.add (jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints (400, 170, 125, 20));

        jLabel11.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel11.setText ("Download Progress:"); // NOI18N
        jPanel1.add (jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints (280, 480, -1, 30));

        jLabel12.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel12.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel12.setText ("Add"); // NOI18N
        jPanel1.add (jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints (355, 240, 30, -1));

        jLabel13.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel13.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel13.setText ("Remove"); // NOI18N
        jPanel1.add (jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints (345, 342, 50, -1));

        jPanel3.setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());

        jPanel3.setBorder (new javax.swing.border.EtchedBorder ());
        jPanel3.setOpaque (false);
        jLabel8.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel8.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel8.setText ("Month"); // NOI18N
        jPanel3.add (jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints (90, 10, 100, 20));

        jLabel9.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel9.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel9.setText ("Day"); // NOI18N
        jPanel3.add (jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints (210, 10, 50, 20));

        jLabel10.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel10.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel10.setText ("Year"); // NOI18N
        jPanel3.add (jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints (280, 10, 75, 20));

        jPanel1.add (jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints (20, 30, 420, 120));

        jLabel7.setFont (new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); // NOI18N
        jLabel7.setText ("Select Date Range:"); // NOI18N
        jPanel1.add (jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints (20, 12, -1, 20));

        getContentPane ().add (jPanel1, java.awt.BorderLayout.NORTH);

		fileMenu.setText("File");
        fileMenu.setFont(new java.awt.Font ("Arial", java.awt.Font.BOLD, 12)); 

        openMenuItem.setFont(new java.awt.Font ("Arial", java.awt.Font.BOLD, 12));
        openMenuItem.setText("Open Custom Stock File");
        // Shows the same registration notice as the "Select Custom Stock File" button; neither
        // loads a file.
        openMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(openMenuItem);

        exitMenuItem.setFont(new java.awt.Font ("Arial", java.awt.Font.BOLD, 12));
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        editMenu.setText("Edit");
        editMenu.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        editMenu.setEnabled(false);
        
        cutMenuItem.setText("Cut");
        editMenu.add(cutMenuItem);

        copyMenuItem.setText("Copy");
        editMenu.add(copyMenuItem);

        pasteMenuItem.setText("Paste");
        editMenu.add(pasteMenuItem);

        deleteMenuItem.setText("Delete");
        editMenu.add(deleteMenuItem);

        menuBar.add(editMenu);

        helpMenu.setText("Help");
        helpMenu.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        contentsMenuItem.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        contentsMenuItem.setText("Contents");
        contentsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contentsMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(contentsMenuItem);

        aboutMenuItem.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // Sizes the frame from the panel's fixed preferred size and the menu bar; this must come
        // after every component is added.
        pack();
    }

	// <editor-fold defaultstate="collapsed" desc=" Generated Methods. ">
	private void openMenuItemActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openMenuItemActionPerformed
		
		// Given an array, showMessageDialog puts each element on its own row.
		String[] message = {"<HTML><B>Sorry, This Option Available Only In Registered Version.</B><br></HTML>",
					"<HTML><B>The registered version allows you to load a custom stock</B></HTML>",
					"<HTML><B>list with just the stocks you are interested in.</B></HTML>",
					"<HTML><B>To purchase the full version, visit us at:</B></HTML>",
					"<HTML><B>http://www.downloader-vendor.example.</B></HTML>"};
		JOptionPane.showMessageDialog
			(null,
			 message,
			 "Option Only Available In Registered Version",
			 JOptionPane.WARNING_MESSAGE);
	}//GEN-LAST:event_openMenuItemActionPerformed

	private void aboutMenuItemActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
		
		// The working directory is printed to standard output and shown as one row of the About
		// dialog.
		System.out.println(UserDir);
		String[] message = {"<HTML> <H2>J-Stock Downloader Demo</H2>" +
							"<br><B>Historical Stock Quote Downloading Utility<br>" +
							"Copyright 2003 J-Stock Software</B></HTML>", 
							"<HTML><B>User Directory: " + UserDir + "</B></HTML>",
					"<HTML><B>Order J-Stock Downloader version 2.4 on the web at:<br></B></HTML>",
					"<HTML><B><a href=\"http://www.downloader-vendor.example\">http://www.downloader-vendor.example</a><br></B></HTML>"};
		JOptionPane.showMessageDialog
		(null,
		 message,
		 "About J-Stock Downloader Demo",
		 JOptionPane.INFORMATION_MESSAGE);
	}//GEN-LAST:event_aboutMenuItemActionPerformed

	private void contentsMenuItemActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contentsMenuItemActionPerformed
		
		// Builds a file: URL to the help page in the working directory and passes it to
		// BrowserControl.displayURL.
		BrowserControl.displayURL("file://" + UserDir + "/J_Stock_Downloader_Help.html");
	}//GEN-LAST:event_contentsMenuItemActionPerformed
	
	private void jButton7ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
		
		//	This button removes stocks from the download list
		Object[] objList2 = jList2.getSelectedValues();
		// Each selected value is one of dlListSymbols' own strings, so Vector.remove(Object)
		// drops the first equal element. Because Add skips duplicates, there is at most one such
		// element.
		for (int i = 0; i < objList2.length; i++){
			dlListSymbols.remove(objList2[i]);
		}
		// Setting the list data again is what makes jList2 show the shortened vector.
		jList2.setListData(dlListSymbols);
		
	}//GEN-LAST:event_jButton7ActionPerformed
	
	private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
		
		// First case: a file was chosen earlier, it still exists and the user list is empty, so it
		// is reloaded without a chooser. Second case: no file was chosen and the list is empty.
		// Otherwise the existing list is shown as is. When started from main, demoPopulate has
		// already put 20 entries into the user list, so neither branch runs.
		if (userStockFile != null && new File(userStockFile).isFile() && UserListSymbolsNames.isEmpty()){
			getUserStocks(userStockFile);
		}
		else if (userStockFile == null && UserListSymbolsNames.isEmpty()){
			
			
			// The chooser opens in the working directory and filters with a TXTFileFilter
			// described as "*.sfe".
			JFileChooser chooser = new JFileChooser(UserDir);
			TXTFileFilter filter = new TXTFileFilter("Stock files (*.sfe)");
			chooser.setFileFilter(filter);
			// Blocks until the user approves or cancels. On cancel, userStockFile stays null and
			// the empty list is shown below.
			int returnVal = chooser.showOpenDialog(jPanel1);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				System.out.println("You chose to open this file: " +
								   chooser.getSelectedFile().getName());
				System.out.println("Current Directory is:" + chooser.getCurrentDirectory());
				// Joins the chooser's directory and the file name with a slash. The path is
				// remembered, so a later click with an empty list reloads it through the first
				// branch.
				userStockFile = chooser.getCurrentDirectory() + "/" + chooser.getSelectedFile().getName();
				System.out.println("User Stock File is: " + userStockFile);
				// The isFile check stops getUserStocks from being called for a missing path or a
				// directory.
				if (userStockFile != null && new File(userStockFile).isFile()){
					getUserStocks(userStockFile);
				}
			}
			
		}
		// Runs in every case. It must come after getUserStocks, because that method replaces the
		// vector in UserListSymbolsNames.
		jList1.setListData(UserListSymbolsNames);
	}//GEN-LAST:event_jButton6ActionPerformed
	
	private void jButton5ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
		
		// Shows the NASDAQ vector as currently filled; it is empty unless demoPopulate or
		// getStocks has filled it.
		jList1.setListData(NASDAQSymbolsNames);
	}//GEN-LAST:event_jButton5ActionPerformed
	
	private void jButton4ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
		
		// Shows the NYSE vector, which populateStockList, getStocks or demoPopulate fills.
		jList1.setListData(NYSESymbolsNames);
	}//GEN-LAST:event_jButton4ActionPerformed
	
	private void jButton3ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
		
		//	This button adds the selected symbols to the download list
		Object[] objList1 = jList1.getSelectedValues();
		// Each selected entry is a "SYMBOL, Name" string from whichever vector jList1 is showing.
		for (int i = 0; i < objList1.length; i++){
			System.out.println(objList1[i]);
			// When the download list is empty nothing can clash, so the first symbol is added
			// without a contains check.
			if (dlListSymbols.isEmpty()) {
				// Only the text before the first comma is kept, trimmed: "XYZ, Example Co."
				// becomes "XYZ". An empty entry, or one of only commas, makes nextToken throw
				// NoSuchElementException.
				StringTokenizer st = new StringTokenizer((String)objList1[i],",");
				dlListSymbols.add((st.nextToken()).trim());
			} else {
				StringTokenizer st = new StringTokenizer((String)objList1[i],",");
				String symbolToken = (st.nextToken()).trim();
				// contains compares with equals, so the same symbol picked twice, even from
				// different source lists, is stored once.
				if (dlListSymbols.contains(symbolToken)){
					System.out.println("It's in there already");
				} else {
					System.out.println("Now Add");
					dlListSymbols.add(symbolToken);
				}		
			}
			
		}
		
		// Setting the list data again makes jList2 show the symbols just appended.
		jList2.setListData(dlListSymbols);
		
	}//GEN-LAST:event_jButton3ActionPerformed
	
	/**
	 * Checks in a fixed order: first that stocks are selected, then that the date range is valid,
	 * then it resets progress and starts the worker and the timer.
	 */
	private void jButton2ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
		
		String[] message = {"<HTML><B>Warning: Invalid Date Range.</B></HTML>",
		                    "<HTML><B>End Date Cannot Occur Before Start Date.</B></HTML>"};
		// This check comes first, so the division for barIncrement below always has a size of at
		// least 1.
		if (dlListSymbols.isEmpty()){
			String[] message2 = {"<HTML><B>Warning: No Stocks Selected For Download.</B></HTML>",
			                     "<HTML><B>Select Stocks From Available Stock List And Click The</B></HTML>",
								 "<HTML><B>Add Button To Add Symbols To The Download List.</B></HTML>"};
			
			JOptionPane.showMessageDialog
			(null,
			 message2,
			 "No Stocks Selected For Download",
			 JOptionPane.WARNING_MESSAGE);			
			return;
		}
		
		//	Compare the dates as year/month/day weighted combo box indices
		int startIndexSum = 10000 * (cboStartYear.getSelectedIndex()) + 100 *
		(cboStartMonth.getSelectedIndex()) + (cboStartDay.getSelectedIndex());
		int endIndexSum = 10000 * (cboEndYear.getSelectedIndex()) + 100 *
		(cboEndMonth.getSelectedIndex()) + (cboEndDay.getSelectedIndex());
		// Only a strictly earlier end date is rejected; equal start and end dates pass.
		if (endIndexSum < startIndexSum){
			
			JOptionPane.showMessageDialog
			(null,
			 message,
			 "Invalid Date Range",
			 JOptionPane.WARNING_MESSAGE);
			return;
		}
		else {
			
			// Clears the bar before the worker starts, so it does not show a value left from an
			// earlier run.
			jProgressBar1.setValue(0);
			jProgressBar1.setString("0%");
			barCount = 0;
			
			
			// The share of 100 percent for one symbol; for example, 4 symbols give 25.0. barCount
			// and dlCount restart at 0 with it.
			barIncrement = 100.0 / dlListSymbols.size();
			
			dlListSize = dlListSymbols.size();
			dlCount = 0;
			
			
			// The month goes as its zero-based index in text form, so "March" becomes "2". Day and
			// year go as their displayed labels, such as "5".
			String startMonth = "" + cboStartMonth.getSelectedIndex();
			String startDay = (String)cboStartDay.getSelectedItem();
			String startYear = (String)cboStartYear.getSelectedItem();
			String endMonth = "" + cboEndMonth.getSelectedIndex();
			String endDay = (String)cboEndDay.getSelectedItem();
			String endYear = (String)cboEndYear.getSelectedItem();
			// The data folder is stockdata under the working directory, joined with a slash.
			StockFileProc sfp = new StockFileProc(
				startDay,
				startMonth,
				startYear,
				endDay,
				endMonth,
				endYear,
				dlListSymbols,
				UserDir + "/stockdata");
			
			// Passing sfp to Thread requires StockFileProc to implement Runnable. Running it off
			// the event thread lets the timer's ticks repaint the bar during the download.
			Thread sfpThread = new Thread(sfp);
			// A Swing Timer's initial delay equals its delay, so the first poll comes one second
			// after this call.
			timer.start();
			sfpThread.start();	
		}
		
		
	}//GEN-LAST:event_jButton2ActionPerformed
	
	/**
	 * Shows a registration notice only; no custom file is selected.
	 */
	private void jButton1ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
		
		
		String[] message = {"<HTML><B>Sorry, This Option Available Only In Registered Version.</B><br></HTML>",
					"<HTML><B>The registered version allows you to load a custom stock</B></HTML>",
					"<HTML><B>list with just the stocks you are interested in.</B></HTML>",
					"<HTML><B>To purchase the full version, visit us at:</B></HTML>",
					"<HTML><B>http://www.downloader-vendor.example.</B></HTML>"};
		JOptionPane.showMessageDialog
			(null,
			 message,
			 "Option Only Available In Registered Version",
			 JOptionPane.WARNING_MESSAGE);
		
	}//GEN-LAST:event_jButton1ActionPerformed
	
	/**
	 * Only prints the selected indices to standard output, one per line.
	 */
	final void jList1MouseClicked (java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jList1MouseClicked
		
		int[] indices = jList1.getSelectedIndices();
		for (int j = 0; j < indices.length; j++){
			System.out.println(indices[j]);
		}
	}//GEN-LAST:event_jList1MouseClicked
	
	private void exitMenuItemActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
		// Ends the JVM at once, the same as closing the window.
		System.exit(0);
	}//GEN-LAST:event_exitMenuItemActionPerformed
	
	/** Exit the Application */
	final void exitForm (java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
		System.exit(0);
	}//GEN-LAST:event_exitForm
	
	// </editor-fold>
	
	public void populateStockList() throws Exception {
		
		// Replaces the shared reader, then loads stocklist.txt relative to the working directory
		// into NYSESymbolsNames and shows it. Any exception propagates to the caller.
		slr = new StockListReader();
		NYSESymbolsNames = slr.getSymbolsNamesVector("stocklist.txt");
		isSetSymbolsNames = true;
		jList1.setListData(NYSESymbolsNames);
		
	}
	
	
	/**
	 * Loads both exchange lists from NASDAQList.sfe and NYSEList.sfe in the working directory,
	 * reading each file twice: once into a NamesSymbols vector and once into a SymbolsNames
	 * vector. It uses the slr field, so the reader must already exist; the field initializer
	 * provides one. The new vectors replace the old ones, so jList1 shows them only after the
	 * NASDAQ or NYSE button is pressed again.
	 */
	public void getStocks() throws Exception {
		
		
		
		NASDAQNamesSymbols = slr.getNamesSymbolsVector(UserDir + "/NASDAQList.sfe");
		
		NASDAQSymbolsNames = slr.getSymbolsNamesVector(UserDir + "/NASDAQList.sfe");
		NYSENamesSymbols = slr.getNamesSymbolsVector(UserDir + "/NYSEList.sfe");
		NYSESymbolsNames = slr.getSymbolsNamesVector(UserDir + "/NYSEList.sfe");
		
	}
	
	/**
	 * Appends ten fixed "SYMBOL, Name" entries to each exchange vector and all twenty to the user
	 * list.
	 */
	public void demoPopulate() {
	 String[] NasdaqArr = {"MSFT, Microsoft Corporation",
							"YHOO, Yahoo! Inc.",
							"DELL, Dell Computer Corporation",
							"INTC, Intel Corporation",
							"ERICY, LM Ericsson Telephone Company",
							"AAPL, Apple Computer Inc.",
							"RHAT, Red Hat Inc.",
							"ORCL, Oracle Corporation",
							"QCOM, QUALCOMM Incorporated",
							"CSCO, Cisco Systems Inc."};
	String[] NYSEArr = {"AOL, AOL Time Warner Inc.",
						"T, AT&T Corp.",
						"HPQ, Hewlett Packard Co.",
						"NOK, Nokia Corporation",
						"IBM, International Business Machines Corporation",
						"MOT, Motorola Inc.",
						"XRX, Xerox Corporation",
						"NT, Nortel Network Corp.",
						"GE, General Electric Company",
						"LU, Lucent Technologies Inc."};
	
	// NYSEArr is indexed with NasdaqArr.length, so both arrays must stay the same length. A second
	// call appends every entry again, because Vector.add does not check for duplicates.
	for (int i = 0; i < NasdaqArr.length; i++) {
		NASDAQSymbolsNames.add(NasdaqArr[i]);
		NYSESymbolsNames.add(NYSEArr[i]);
		UserListSymbolsNames.add(NasdaqArr[i]);
		UserListSymbolsNames.add(NYSEArr[i]);
	}
}

/**
 * Replaces both user vectors with new ones read from the given path. jList1 keeps the vector it
 * was given until setListData is called again, as the Custom List handler does.
 */
public void getUserStocks(String userStockFile) {
	UserListNamesSymbols = slr.getNamesSymbolsVector(userStockFile);
	UserListSymbolsNames = slr.getSymbolsNamesVector(userStockFile);
}

/**
 * @param args the command line arguments
 */
public static void main(String[] args) throws Exception {
	try {
		// If the platform look and feel cannot be set, the exception is ignored and Swing's
		// default look stays.
		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
	} catch (Exception e) {
	}
	// The frame is shown before demoPopulate fills the vectors, so jList1 stays empty until it is
	// given the NASDAQ vector below.
	ListTest lt = new ListTest();
	lt.show();
	lt.demoPopulate();
	// Needed because demoPopulate only fills vectors and never updates a list.
	lt.jList1.setListData(lt.NASDAQSymbolsNames);

}

/**
 * The shared reader used by getStocks and getUserStocks; populateStockList replaces it.
 */
StockListReader slr = new StockListReader();

private String stockFile = "stocklist.txt";
private String stockFilePath = "./";

/**
 * Null until the chooser is approved. It then holds the chosen path, and the Custom List handler's
 * first branch reloads from it.
 */
private String userStockFile;
private String startMonth;
private String startDay;
private String startYear;
private String endMonth;
private String endDay;
private String endYear;

private Vector NASDAQNamesSymbols = new Vector();
/**
 * Holds "SYMBOL, Name" entries for the NASDAQ button. Its NamesSymbols partner is filled only by
 * getStocks.
 */
private Vector NASDAQSymbolsNames = new Vector();

private Vector NYSENamesSymbols = new Vector();
/**
 * Holds "SYMBOL, Name" entries for the NYSE button. populateStockList, getStocks and demoPopulate
 * fill it.
 */
private Vector NYSESymbolsNames = new Vector();

private Vector UserListNamesSymbols = new Vector();
/**
 * Holds "SYMBOL, Name" entries for the Custom List button. getUserStocks and demoPopulate fill it,
 * and an empty vector is what lets that button load a file.
 */
private Vector UserListSymbolsNames = new Vector();

boolean isSetNamesSymbols;
boolean isSetSymbolsNames;
private Vector dlSymbols = new Vector();
private Vector dlListNamesSymbols = new Vector();
/**
 * Symbols queued for download, without names and without duplicates. The Add and Remove handlers
 * edit it, and it is handed to StockFileProc.
 */
private Vector dlListSymbols = new Vector();
/**
 * The working directory as read at construction. It is the base for the icon, the help page, the
 * .sfe lists, the chooser's start folder and the stockdata folder.
 */
private String UserDir = System.getProperty("user.dir");
private double barCount;
/**
 * Set by the Download handler to 100 divided by the number of queued symbols.
 */
private double barIncrement;
/**
 * Number of queued symbols when the download started; dlCount restarts at 0 with it.
 */
private int dlListSize;
private int dlCount;
    // Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JMenuItem openMenuItem;
private javax.swing.JMenu fileMenu;
private javax.swing.JButton jButton7;
private javax.swing.JButton jButton6;
private javax.swing.JButton jButton5;
private javax.swing.JButton jButton4;
private javax.swing.JButton jButton3;
private javax.swing.JButton jButton2;
private javax.swing.JButton jButton1;
private javax.swing.JComboBox cboEndMonth;
private javax.swing.JMenuItem cutMenuItem;
private javax.swing.JComboBox cboStartDay;
private javax.swing.JMenuItem deleteMenuItem;
private javax.swing.JProgressBar jProgressBar1;
private javax.swing.JComboBox cboEndDay;
private javax.swing.JMenuItem exitMenuItem;
private javax.swing.JLabel jLabel9;
private javax.swing.JLabel jLabel8;
private javax.swing.JComboBox cboStartMonth;
private javax.swing.JLabel jLabel7;
private javax.swing.JMenuItem contentsMenuItem;
private javax.swing.JLabel jLabel6;
private javax.swing.JLabel jLabel13;
private javax.swing.JLabel jLabel5;
private javax.swing.JLabel jLabel12;
private javax.swing.JLabel jLabel4;
private javax.swing.JLabel jLabel11;
private javax.swing.JLabel jLabel10;
private javax.swing.JLabel jLabel3;
private javax.swing.JLabel jLabel2;
private javax.swing.JLabel jLabel1;
private javax.swing.JMenuItem pasteMenuItem;
private javax.swing.JMenu helpMenu;
private javax.swing.JMenuItem aboutMenuItem;
private javax.swing.JPanel jPanel3;
private javax.swing.JPanel jPanel1;
private javax.swing.JMenuBar menuBar;
private javax.swing.JScrollPane jScrollPane2;
private javax.swing.JScrollPane jScrollPane1;
private javax.swing.JComboBox cboStartYear;
private javax.swing.JComboBox cboEndYear;
private javax.swing.JMenuItem copyMenuItem;
private javax.swing.JDialog jDialog1;
private javax.swing.JOptionPane jOptionPane2;
private javax.swing.JOptionPane jOptionPane1;
private javax.swing.JList jList2;
private javax.swing.JMenu editMenu;
private javax.swing.JList jList1;
    // End of variables declaration//GEN-END:variables
}
