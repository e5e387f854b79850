/*
 * Handles the debugger's commands as a Target and passes status lines to another target's Display
 * command. Connect opens a socket to the static host and port and wraps its streams for sending
 * and receiving. Interpreter builds an interpreter window once and then shows it. Every other
 * command is sent on a new HPFServerThread as a URL path to httpPort. host, port and httpPort must
 * be set before the first command.
 */
import java.io.IOException;
import java.net.Socket;

import netscape.application.InternalWindow;
import netscape.application.ScrollGroup;
import netscape.application.Target;
import netscape.application.TextView;

//the source view; every RoundedButton sends its command here
class HPFTextView extends TextView implements Target{

  //the HPF server, set by the debugger's start
  static String host;
  static int port, httpPort;

  send_module slib;
  recv_module rlib;
  Target target;
  InternalWindow interpWin;

  public HPFTextView(int x, int y, int w, int h, Object target){
    super(x,y,w,h);
    // The target passed in must implement Target, or this cast throws.
    this.target = (Target)target;
  }

  void display(String s){
    target.performCommand("Display",new StringBuffer(s+"\n"));
  }

  static ScrollGroup scrolled(TextView t, int x, int y, int w, int h){
    ScrollGroup g = new ScrollGroup(x,y,w,h);
    g.setHasVertScrollBar(true);
    g.scrollView().setContentView(t);
    return g;
  }

  public void performCommand(String command, Object arg){
    if(command.equals("Connect")){
      try{
        Socket s = new Socket(host,port);
        slib = new send_module(s.getOutputStream());
        rlib = new recv_module(s.getInputStream());
        display("Connected to HPF server "+host+":"+port);
      }catch(IOException e){
        // On failure, slib and rlib keep their previous values.
        display("Cannot connect to HPF server "+host+":"+port+": "+e);
      }
    }
    else if(command.equals("Interpreter")){
      //one window, shown again after Exit hid it
      if(interpWin == null){
        interpWin = new InternalWindow(100,100,500,400);
        interpWin.setTitle("HPF Interpreter");
        TextView output = new TextView(0,0,460,90);
        HPFStmts stmts = new HPFStmts(0,0,460,225,interpWin,this,output);
        interpWin.addSubview(scrolled(stmts,5,5,480,225));
        interpWin.addSubview(new InterpreterButtons(5,235,80,28,"Submit",stmts));
        interpWin.addSubview(new InterpreterButtons(95,235,80,28,"Exit",stmts));
        interpWin.addSubview(scrolled(output,5,270,480,90));
      }
      interpWin.show();
    }
    else{
      // The command becomes the path, so StepOver requests /StepOver; the message reports the
      // sending, not a reply.
      new HPFServerThread("http",host,httpPort,"/"+command).start();
      display("Sent "+command+" to HPF server");
    }
  }
}
