/*
 * A bitmap button whose command is its title string, and which shows a hint while the mouse is
 * over it. Entering opens a small borderless internal window under the button, holding a yellow
 * text field whose text is picked by matching the title. Leaving, or a call to closeLabelWin,
 * hides it. mouseDown records the event before the normal button handling so it can be read later.
 */
import netscape.application.Bitmap;
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.InternalWindow;
import netscape.application.MouseEvent;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;

//this class will typically have a bitmap 
//instance variables
//methods mouseEntered mouseExited - used for showing the hints
class RoundedButton extends Button implements Target{

  Bitmap bitmap;
    
  TextField label;
  InternalWindow descW;
  String titleCommand;
  MouseEvent lastEvent;
    
  //only for constructor
  public RoundedButton(int x,int y,int w,int h,
		       String titleStr, String bitmapStr, Object tview){
    super(x,y,w,h);
    //may be we can set alignment and base lines 
    setImage(Bitmap.bitmapNamed(bitmapStr));
    setTarget((Target)tview);
    setCommand(titleStr);
    titleCommand = titleStr;

  }
 
  public void mouseEntered(MouseEvent event){
    // Adding the superview's origin puts the button's position in the grandparent's coordinates,
    // where the hint window is added. Example: button x 10 in a superview at x 100 with width 40
    // gives a hint left edge of 130; y 5 in a superview at y 20 with height 24 gives a top of
    // 25+24+3 = 52.
    int x = x()+superview().x();
    int y = y()+superview().y();
    //create an internal window to release user
    //from the construction
    int w = 150;
    int h = 35;
    // Each entry builds a new window and field; the previous one is only hidden, not reused.
    descW = new InternalWindow(x+ width()/2,y+height()+3, w, h);
    descW.setResizable(true);
    //empty window options
    descW.setType(0);

    label = new TextField(0,0,w,h);
    label.setBackgroundColor(new Color(255,255,125));

    if(titleCommand.equals("Interpreter"))
      {
	label.setStringValue("Interpret HPF Statements");
      }
    else if(titleCommand.equals("Display"))
      {
	label.setStringValue("Evaluate an Expression");
      }
    else if(titleCommand.equals("Setvar"))
      {
	label.setStringValue("Setting parameter");
      }
    else if(titleCommand.equals("Break"))
      {
	label.setStringValue("Toggle Breakpoint(F4)");
      }
    else if(titleCommand.equals("StepInto"))
      {
	label.setStringValue("Step into(Alt-Nstep)");
      }
    else if(titleCommand.equals("StepOver"))
      {
	label.setStringValue("Step over(Alt-Nstep)");
      }
    else if(titleCommand.equals("GoUntil"))
      {
	label.setStringValue("Go until true");
      }
    else if(titleCommand.equals("GoToCursor"))
      {
	label.setStringValue("Go to Cursor");
      }
    else if(titleCommand.equals("NIter"))
      {
	label.setStringValue("N iteration");
      }
    else if(titleCommand.equals("Continue"))
      {
	label.setStringValue("Continue");
      }
    else if(titleCommand.equals("Run"))
      {
	label.setStringValue("Run/Restart");
      }
    else if(titleCommand.equals("Stop"))
      {
	label.setStringValue("Stop");
      }
    else if(titleCommand.equals("Pause"))
      {
	label.setStringValue("Pause");
      }
    else if(titleCommand.equals("MoveDown"))
      {
	label.setStringValue("Caller's stack frame");
      }
    else if(titleCommand.equals("MoveUp"))
      {
	label.setStringValue("Callee's stack frame");
      }
    else if(titleCommand.equals("GetFile"))
      {
	label.setStringValue("Get Project File");
      }
    else if(titleCommand.equals("Connect"))
      {
	label.setStringValue("Connect to HPF Server ");
      }
    else if(titleCommand.equals("NIteration"))
      {
	label.setStringValue("Make N iteration over loop");
      }
    // A title matching none of the cases leaves the field with no text, but the window is still
    // shown.
    descW.addSubview(label);
    superview().superview().addSubview(descW);
    descW.show();


  }
	
  public void mouseExited(MouseEvent event){
    descW.hide();
  }

  public boolean  mouseDown(MouseEvent event){
     this.lastEvent = event;

    // Passing the event on keeps the normal press tracking and command sending.
    super.mouseDown(event);
    return true;

  }

  public void closeLabelWin()
    {
      descW.hide();
    }  
 }
