/*
 * Acts as an interpreter console. The user types statements after a session banner, and Submit
 * sends that text to the server through the HPF text view's send module. It then reads a status
 * code and writes the outcome into a separate display view. prevIndex marks where the current
 * session's typed text starts, so each submission covers only what was entered since the last
 * banner, and curSession numbers the banners.
 */
import java.io.IOException;

import netscape.application.InternalWindow;
import netscape.application.Range;
import netscape.application.Target;
import netscape.application.TextView;

//this class is for displaying HPF custom statements
class HPFStmts extends TextView implements Target{
  
  InternalWindow myWindow;
  int curLine,curSession;
  int prevIndex;
  send_module slib;
  recv_module rlib;
  HPFTextView hpfText;
  TextView displayWin;
      
  /**
   * Status codes the server returns after a submission; any value other than these two is reported
   * as success.
   */
  public static  final int RUNTIME_ERROR = -1;
  public static  final int COMPILE_ERROR = -2;
 

  public HPFStmts(int x, int y, int width, int height,InternalWindow myWindow,
		  HPFTextView hpfText,TextView tv){
    super(x,y,width,height);
    displayWin = tv;
    this.hpfText=hpfText;
    this.myWindow = myWindow;
    //prepare to show interpreter immediately
    curSession = 0;
    appendString("\r\n<<<<<Session "+curSession+">>>>>\r\n");
    curSession++;
    prevIndex = this.length();

 
  }

  public void performCommand(String command,Object arg){

    System.out.println("new command  "+command);      
    if (command.equals("Exit"))
       myWindow.hide(); 

    else if (command.equals("Submit")){
      try{
	//write a utility function to send them	
	hpfText.slib.send_int(26);
	// Range takes a start and a length: if the banner ends at 40 and the view holds 52 characters,
	// the 12 typed characters are sent.
	int rIndex = this.length()-prevIndex;
	Range r = new Range(prevIndex,rIndex);
	String hpfCommand = this.stringForRange(r)+"\n";
	hpfText.slib.send_String(hpfCommand);
	appendString("\r\n<<<<<Session "+curSession+">>>>>\r\n");
	this.scrollRangeToVisible(new Range(prevIndex,
			this.length()-prevIndex));
	curSession++;
	// Moving the start past the new banner keeps the next submission from resending this text or
	// the banner.
	prevIndex = this.length();
	System.out.println("Going : "+hpfCommand);

			
	int isCompDone = hpfText.rlib.recv_int();
	//this is done We may want to notify user through GUI
	if(isCompDone == RUNTIME_ERROR) 
	  {
	    String text = hpfText.rlib.recv_String();
	    displayWin.appendString(text);
	  }
	else if(isCompDone == COMPILE_ERROR)
	  {
           
	    displayWin.appendString("Syntax Error: \n");
	    String text = hpfText.rlib.recv_String();
                            
	    System.out.println("received string : "+text);
	    // Error lines keep arriving until one contains the marker text; that final string is not
	    // shown.
	    while(text.indexOf("bitti") == -1){	

	      displayWin.appendString(text);
						
	      text = hpfText.rlib.recv_String();
	      System.out.println("received string : "+text);
	    }
	    System.out.println("That is all");
	  }
        
	//completed
	else{
	  displayWin.appendString("Completed Successfully..\n");
				
	}

      }catch(IOException hpfio){
	System.out.println("IOException in Interpreter Submit "+hpfio);
      }  
			
			
    }
	     
  }
}
