import java.io.*;
import java.net.*;

public class connection
{
    Socket sock;
    DataInputStream in;
    DataOutputStream out;

    // connect true: connects to host:port, retrying for about 5 s while nobody listens there yet.
    // connect false: listens on port and accepts one peer; host is not used.
    public connection(String host, int port, boolean connect) throws IOException {
	if(connect){
	    for(int t=0; sock==null; t++)
		try { sock=new Socket(host,port); }
		catch(ConnectException e){
		    if(t>=50) throw e;
		    try { Thread.sleep(100); } catch(InterruptedException i){ throw e; }
		}
	}
	else try(ServerSocket ss=new ServerSocket(port)){ sock=ss.accept(); }
	in=new DataInputStream(new BufferedInputStream(sock.getInputStream()));
	out=new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
    }

    public void close_connection() throws IOException {
	out.flush();
	sock.close();
    }
}
