import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

// A thread that sends a command to the HPF server as a URL request

class HPFServerThread extends Thread 
{
     String protocol;
     String host;
     String command;
     int port;

    public HPFServerThread(String _protocol, String _host, int _port, String _command)
   {
    protocol=_protocol;
    host=_host;
    command=_command;
    port=_port;
   }
   public void run()
   {
       URL url;
       try {
           // Opening the stream is what sends the command; the response is not read, and the
           // stream is closed. Failures are only printed, so the caller gets no signal.
           url = new URL(protocol, host, port,command);

           new DataInputStream(url.openStream()).close();
       } catch (MalformedURLException e)
       { System.out.println( "URL error in HPFServerThread (run) "+e);}
         catch (IOException e)
         { System.out.println( "IOException in HPFServerThread (run)"+e);}
    }
}
