/*
 * Builds the main window of an HPF debugger tool from Netscape IFC views: a strip of image
 * buttons, a menu bar, a scrolling source text view and a scrolling status area, all stacked by
 * one PackLayout on the window's content view. The constructor creates the window and the views
 * the later steps fill in. addAllButtons, addMenuItems, addScrollBars and addDisplayWindow each
 * add one piece to the window and register its pack constraints, so the order of those calls is
 * the order in which the pieces join the window. FinishDesign then lays everything out and shows
 * the window. The object is also passed to the source view, and as a Target its performCommand
 * appends text to the status area.
 */
import netscape.application.BezelBorder;
import netscape.application.Color;
import netscape.application.ContainerView;
import netscape.application.Font;
import netscape.application.InternalWindow;
import netscape.application.LineBorder;
import netscape.application.Menu;
import netscape.application.MenuItem;
import netscape.application.MenuView;
import netscape.application.PackConstraints;
import netscape.application.PackLayout;
import netscape.application.Range;
import netscape.application.ScrollGroup;
import netscape.application.Target;
import netscape.application.TextView;
import netscape.util.Vector;

class DesignManager  implements  Target {

    /**
     * The window whose content view layoutManager arranges; each add method puts one piece into
     * it.
     */
    InternalWindow   window  ;
    /**
     * Scroll group around textSource; it stays null until addScrollBars runs.
     */
    ScrollGroup infoGroup;

    /**
     * Source text view made in the constructor; every button built by addButton is handed this
     * view.
     */
    public HPFTextView textSource;

      /**
       * Strip that holds the buttons under its own ButtonsLayoutManager; it joins the window only
       * at the end of addAllButtons.
       */
      ContainerView ButtonView;
      ContainerView ControlMenuView;
      ContainerView displayWindow;

      MenuView menuView;

      /**
       * Text area that performCommand appends to; addDisplayWindow puts it inside a scroll group.
       */
      TextView    StatusDisplayArea;

      /**
       * Set only by addAllButtons, so they stay null until it has run.
       */
      public  RoundedButton getFileButton;
      public  RoundedButton runButton;

       /**
        * Packs the window's pieces; each add method registers constraints with it for the view it
        * adds.
        */
       PackLayout layoutManager;
       PackLayout ButtonsLayoutManager;
       PackLayout MenuLayoutManager;
       /**
        * Scratch field that is given a new object for every view registered, so no two views share
        * one constraints object.
        */
       PackConstraints constraints;
       Vector buttons;
     

     /**
      * Creates the window, its layout and the views that later steps fill in or wrap; nothing is
      * added to the window yet.
      */
     public DesignManager()
     {
        // Window
        window  =  new InternalWindow( 0, 0, 700, 700);
        window.setResizable(true);
        window.setTitle( "HPF Debugger/Visualization Tool" ) ;
        window.setCloseable(true);

        //  layout for window

        layoutManager = new PackLayout();
        (window.contentView()).setLayoutManager(layoutManager);
        window.contentView().setColor(Color.lightGray);

         ButtonsLayoutManager = new PackLayout();
         ButtonView = new ContainerView(0,0,600,50);
         ButtonView.setLayoutManager(ButtonsLayoutManager);
         ButtonView.setBackgroundColor(Color.pink);
         LineBorder lb = new  LineBorder (Color.red);
         ButtonView.setBorder(lb);

           // Text view for source
          textSource  = new HPFTextView( 0, 0, 800, 450 ,this);
          textSource.setBackgroundColor(Color.white);

          Font font= new Font("TimesRoman", Font.BOLD, 16);
          textSource.setFont(font);


          displayWindow = new ContainerView(0,0,700,100);
          // Status output area; addDisplayWindow makes it visible inside a scroll group.
          StatusDisplayArea = new TextView(0,0,700,100);
          StatusDisplayArea.setBackgroundColor(Color.pink);
     }





     /**
      * Adds seventeen buttons to the strip in the listed order and keeps only GetFile and Run in
      * fields. It then registers the strip's constraints and adds the strip to the window.
      */
     public void addAllButtons()
     {
         // The first argument is the button title and the second an image file name; both are
         // passed straight to RoundedButton.
         this.addButton("Interpreter","interpreter.gif");
         this.addButton("Display","eval.gif");
         this.addButton("Setvar","setvar.gif");
         this.addButton("Break","break.gif");
         this.addButton("StepInto","stepinto.gif");
         this.addButton("StepOver","stepover.gif");
         this.addButton("NIteration","niteration.gif");
         this.addButton("Continue","continue.gif");
         this.addButton("GoUntil","gountil.gif");
         this.addButton("GoToCursor","runtocursor.gif");
         getFileButton= this.addButton("GetFile","editor.gif");
         runButton=this.addButton("Run","startdebugger.gif");
         this.addButton("Connect","connect.gif");
         this.addButton("Stop","stop.gif");
         this.addButton("Pause","pause.gif");
         this.addButton("MoveDown","movedownlevel.gif");
         this.addButton("MoveUp","moveuplevel.gif");


          // The strip itself uses side 0 and anchor 7, the same side as the menu and both scroll
          // groups; the buttons inside it use side 2 and anchor 0.
          constraints = new PackConstraints();
          constraints.setSide(0);
          constraints.setAnchor(7);
          layoutManager.setConstraints(ButtonView,constraints);

         // The strip joins the window only here, so its place among the window's pieces depends on
         // when this method is called relative to the other add methods.
         window.addSubview(ButtonView);

     }

     /**
      * Builds a menu bar with File, Edit, Debug and Preferences submenus, wraps it in a MenuView
      * and registers that view with the window's layout. Every item gets the same pink selection
      * colour, and each submenu's insert indices run 0, 1, 2 and so on in display order.
      */
     public void addMenuItems()
     {
         // One border object is shared by the bar and all four submenus.
         BezelBorder bb = new BezelBorder(0, Color.lightGray);

         Menu menu = new Menu(true);
         menu.setBorder(bb);
         menu.setBackgroundColor(Color.lightGray);
         // add submenu 'File'
         MenuItem  file = menu.addItemWithSubmenu("File    ");
         file.setSelectedColor(Color.pink);
         file.submenu().setBackgroundColor(Color.lightGray);
         file.submenu().setBorder(bb);
         MenuItem newItem = new MenuItem("New","New",null);
         newItem.setSelectedColor(Color.pink);
         file.submenu().addItemAt(newItem, 0);

           MenuItem openItem = new MenuItem("Open","Open",null);
           openItem.setSelectedColor(Color.pink);
           file.submenu().addItemAt(openItem,1);
           // The second argument is the item's command string; for some items, such as this one
           // and Delete Line, it differs from the title.
           MenuItem reloadItem = new MenuItem("Reload Source File","Reload",null);
           reloadItem.setSelectedColor(Color.pink);
           file.submenu().addItemAt(reloadItem,2);
           MenuItem saveItem = new MenuItem("Save","Save",null);
           saveItem.setSelectedColor(Color.pink);
           file.submenu().addItemAt(saveItem,3);
          
           // Submenu 'Edit'
           MenuItem  edit = menu.addItemWithSubmenu("Edit     ");
           edit.setSelectedColor(Color.pink);
           edit.submenu().setBackgroundColor(Color.lightGray);
           edit.submenu().setBorder(bb);
           MenuItem undoItem = new MenuItem("Undo","Undo",null);
           undoItem.setSelectedColor(Color.pink);
           edit.submenu().addItemAt(undoItem,0);
           MenuItem redoItem = new MenuItem("Redo","Redo",null);
           redoItem.setSelectedColor(Color.pink);
           edit.submenu().addItemAt(redoItem,1);
            MenuItem cutItem = new MenuItem("Cut","Cut",null);
             cutItem.setSelectedColor(Color.pink);
              edit.submenu().addItemAt(cutItem,2);
           MenuItem copyItem = new MenuItem("Copy","Copy",null);
           copyItem.setSelectedColor(Color.pink);
           edit.submenu().addItemAt(copyItem,3);
            MenuItem pasteItem = new MenuItem("Paste","Paste",null);
            pasteItem.setSelectedColor(Color.pink);
            edit.submenu().addItemAt(pasteItem,4);

           MenuItem delLineItem = new MenuItem("Delete Line","Delete_Line",null);
           delLineItem.setSelectedColor(Color.pink);
           edit.submenu().addItemAt(delLineItem,5);

            MenuItem insLineItem = new MenuItem("Insert Line","Insert_Line",null);
            insLineItem.setSelectedColor(Color.pink);
            edit.submenu().addItemAt(insLineItem,6);

            MenuItem findItem = new MenuItem("Find","Find",null);
            findItem.setSelectedColor(Color.pink);
            edit.submenu().addItemAt(findItem,7);

           MenuItem replaceItem = new MenuItem("Replace","Replace",null);
           replaceItem.setSelectedColor(Color.pink);
           edit.submenu().addItemAt(replaceItem,8);

            MenuItem gotoItem = new MenuItem("Goto Line","GotoLine",null);
            gotoItem.setSelectedColor(Color.pink);
            edit.submenu().addItemAt(gotoItem,9);

           // DEbug submenu
            MenuItem  debug = menu.addItemWithSubmenu("Debug     ");
            debug.setSelectedColor(Color.pink);
        debug.submenu().setBackgroundColor(Color.lightGray);
         debug.submenu().setBorder(bb);
            MenuItem startItem = new MenuItem("Start/Restart","Start/Restart",null);
            startItem.setSelectedColor(Color.pink);
            debug.submenu().addItemAt(startItem,0);
           MenuItem resumeItem = new MenuItem("Resume","Resume",null);
           resumeItem.setSelectedColor(Color.pink);
           debug.submenu().addItemAt(resumeItem,1);


           MenuItem RunToHere = new MenuItem("Run to here","Runtohere",null);
           RunToHere.setSelectedColor(Color.pink);
           debug.submenu().addItemAt(RunToHere,2);

            MenuItem stepOverItem = new MenuItem("Step Over","StepOver",null);
            stepOverItem.setSelectedColor(Color.pink);
           debug.submenu().addItemAt(stepOverItem,3);
            MenuItem stepIntoItem = new MenuItem("Step Into","StepInto",null);
            stepIntoItem.setSelectedColor(Color.pink);

            debug.submenu().addItemAt(stepIntoItem,4);

             MenuItem evalItem = new MenuItem("Evaluate","Evaluate",null);
             evalItem.setSelectedColor(Color.pink);
            debug.submenu().addItemAt(evalItem,5);

            MenuItem breakpointsItem = new MenuItem("Breakpoints","Breakpoints",null);
            breakpointsItem.setSelectedColor(Color.pink);
            debug.submenu().addItemAt(breakpointsItem,6);

            MenuItem gotoInterpreterItem = new MenuItem("Goto Interpreter","GotoInterpreter",null);
            gotoInterpreterItem.setSelectedColor(Color.pink);
            debug.submenu().addItemAt(gotoInterpreterItem,7);

           // Preferences submenu
           MenuItem  preferences = menu.addItemWithSubmenu("Preferences   ");
           preferences.setSelectedColor(Color.pink);
          preferences.submenu().setBackgroundColor(Color.lightGray);
         preferences.submenu().setBorder(bb);
           MenuItem sourceEditorItem = new MenuItem("Source Editor","SourceEditor",null);
           sourceEditorItem.setSelectedColor(Color.pink);
           preferences.submenu().addItemAt(sourceEditorItem,0);
           MenuItem remoteHostItem = new MenuItem("Remote host","Remotehost",null);
           remoteHostItem.setSelectedColor(Color.pink);
           preferences.submenu().addItemAt(remoteHostItem,1);

           // Only here does the finished menu become a view that can be added to the window.
           menuView = new MenuView(0,0,600,100, menu);

          constraints = new PackConstraints();
          // The menu gets vertical padding of 15 inside and 5 around it; the button strip gets
          // none.
          constraints.setInternalPadY(15);
          constraints.setPadY(5);
          constraints.setSide(0);
          constraints.setAnchor(7);
         layoutManager.setConstraints(menuView,constraints);
         window.addSubview(menuView);
          
     }

     /**
      * Creates a button tied to textSource, appends it to the strip and packs it with side 2 and
      * anchor 0. The 1,1,1,1 bounds are only a starting value, because placement is left to
      * ButtonsLayoutManager. It returns the button so that callers can keep it, as addAllButtons
      * does for GetFile and Run.
      */
     public RoundedButton addButton(String buttonTitle, String buttonImageFileName)
     {

        RoundedButton newButton;

        newButton = new RoundedButton(1,1,1,1,buttonTitle,buttonImageFileName,this.textSource);
        ButtonView.addSubview(newButton);

        constraints = new PackConstraints();
        constraints.setSide(2);
        constraints.setAnchor(0);
         ButtonsLayoutManager.setConstraints(newButton,constraints);
         return newButton;

     }


     /**
      * Puts textSource inside a 600 by 450 scroll group with both scroll bars and a bezel border,
      * then adds the group to the window. It registers constraints that let the group expand and
      * fill in both directions, with 180 internal and 20 outer vertical padding.
      */
     public void addScrollBars()
     {
         // Scroll group for text view
          infoGroup = new ScrollGroup( 0, 0, 600, 450);

          infoGroup.setHasVertScrollBar(true);
          infoGroup.setBorder(new BezelBorder( 1, Color.lightGray ));

          infoGroup.scrollView().setBackgroundColor(Color.white);
          infoGroup.setHasHorizScrollBar(true);
          infoGroup.setHasVertScrollBar(true);


          infoGroup.setVertResizeInstruction( 4 );
          infoGroup.setHorizResizeInstruction( 2 );
          infoGroup.scrollView().setContentView(textSource);
          window.addSubview( infoGroup );



          constraints = new PackConstraints();
          constraints.setInternalPadY(180);
          constraints.setPadY(20);
          constraints.setExpand(true);
          constraints.setFillX(true);
          constraints.setFillY(true);
          constraints.setSide(0);
          constraints.setAnchor(5);
          layoutManager.setConstraints(infoGroup,constraints);
     }

     /**
      * Does the same as addScrollBars for StatusDisplayArea, at 700 by 100 and with no padding.
      * The scroll group is held only in a local, so after this call it can be reached only through
      * the window's subviews.
      */
     public void addDisplayWindow()
     {

          ScrollGroup  infoGroup2 = new ScrollGroup( 0, 0, 700, 100);

          infoGroup2.setHasVertScrollBar(true);
          infoGroup2.setBorder(new BezelBorder( 1, Color.lightGray ));

          infoGroup2.scrollView().setBackgroundColor(Color.white);
          infoGroup2.setHasHorizScrollBar(true);
          infoGroup2.setHasVertScrollBar(true);

          infoGroup2.setVertResizeInstruction( 4 );
          infoGroup2.setHorizResizeInstruction( 2 );
          infoGroup2.scrollView().setContentView(StatusDisplayArea);
          window.addSubview( infoGroup2 );

          constraints = new PackConstraints();
         
          constraints.setExpand(true);
          constraints.setFillX(true);
          constraints.setFillY(true);
          constraints.setSide(0);
          constraints.setAnchor(5);
          layoutManager.setConstraints(infoGroup2,constraints);

           
     }

     /**
      * Lays out the content view with a zero size change, so PackLayout places each piece added so
      * far, then shows the window. Pieces added after this call are not part of this layout pass.
      */
     public void FinishDesign()
     {
         (window.contentView()).layoutView(0,0);
         window.show() ;
         
     }
    
     /**
      * Acts only on Display and DisplayVar and ignores any other name; a null name throws
      * NullPointerException.
      */
     public void performCommand( String cmdName, Object commandArgument )
     {
         if(cmdName.equals("Display"))
         {
             // Display expects a StringBuffer; any other argument type throws ClassCastException.
             StringBuffer arg = (StringBuffer ) commandArgument;

             // The length before appending marks where the new text begins.
             int textLength = StatusDisplayArea.length();
             
             StatusDisplayArea.appendString(arg.toString());
             // The range starts at the old length and spans the added characters, so the new text
             // is scrolled into view: with 10 characters present and 5 appended, the range is (10,
             // 5).
             StatusDisplayArea.scrollRangeToVisible(new Range(textLength,StatusDisplayArea.length()-textLength));
         }
         else if(cmdName.equals("DisplayVar"))
         {
              // in this case arg is String
              StatusDisplayArea.appendString((String ) commandArgument);
         }
     }

}
