// Stand-in for the HPF server the debugger talks to (for trying the debugger).
// Usage: java HPFServer PORT HTTPPORT
// HTTPPORT: each URL request is a debugger command; it is printed and answered 200.
// PORT: socket for send_module/recv_module; code 26 brings HPF statements, which are
// run as a Fortran main program with gfortran; replies 0, -1 + error text, or
// -2 + compiler messages + "bitti".
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

class HPFServer {

  public static void main(String[] args) throws IOException{
    HttpServer http = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[1])),0);
    http.createContext("/", ex -> {
      System.out.println("command: "+ex.getRequestURI().getPath().substring(1));
      ex.sendResponseHeaders(200,-1);
      ex.close();
    });
    http.start();
    ServerSocket ss = new ServerSocket(Integer.parseInt(args[0]));
    System.out.println("HPF server stand-in on ports "+args[0]+" and "+args[1]);
    while(true){
      try(Socket s = ss.accept()){
        System.out.println("connected: "+s.getRemoteSocketAddress());
        send_module slib = new send_module(s.getOutputStream());
        recv_module rlib = new recv_module(s.getInputStream());
        while(true){
          int code = rlib.recv_int();
          if(code == 26) interpret(rlib.recv_String(),slib);
          else System.out.println("unknown code "+code);
        }
      }catch(IOException e){
        System.out.println("connection ended: "+e);
      }
    }
  }

  static void interpret(String stmts, send_module slib) throws IOException{
    System.out.print("statements:\n"+stmts);
    File d = Files.createTempDirectory("hpf").toFile();
    try{
      Files.writeString(new File(d,"main.f90").toPath(),
                        "program main\n"+stmts+"\nend program main\n");
      Process p = new ProcessBuilder("gfortran","-fno-backtrace","-o","main","main.f90")
        .directory(d).redirectErrorStream(true).start();
      String msg = new String(p.getInputStream().readAllBytes());
      if(p.waitFor() != 0){
        slib.send_int(-2);
        slib.send_String(msg);
        slib.send_String("bitti");
        return;
      }
      // the program's output goes to this console, its error text to the debugger
      p = new ProcessBuilder(new File(d,"main").getPath()).directory(d)
        .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
      msg = new String(p.getErrorStream().readAllBytes());
      int rc = p.waitFor();
      if(rc != 0){
        slib.send_int(-1);
        slib.send_String(msg.isEmpty() ? "exit status "+rc+"\n" : msg);
      }
      else slib.send_int(0);
    }catch(InterruptedException e){
      throw new IOException(e);
    }finally{
      for(File f : d.listFiles()) f.delete();
      d.delete();
    }
  }
}
