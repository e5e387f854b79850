import netscape.application.Button;
import netscape.application.Target;

class InterpreterButtons extends Button implements Target{

  
    
  //only for constructor
  public InterpreterButtons(int x,int y,int w,int h,
			    String titleStr, Object tview){
    super(x,y,w,h);
    //may be we can set alignment and base lines 
    setTitle(titleStr);
    // The title doubles as the command, so the target's performCommand receives it. tview must
    // implement Target or the cast fails.
    setTarget((Target)tview);
    setCommand(titleStr);

  }

 }
