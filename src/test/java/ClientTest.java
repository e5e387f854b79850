/*
 * Exercises client and communication over loopback sockets. The first test plays the server in a
 * thread: it receives the four Laplace parameters, then sends ndims and dims once, then sends 100
 * full data sets. Meanwhile client.main runs here with its output captured. The second test sends
 * one value of each type between fields registered in different orders.
 */
import static org.junit.Assert.*;
import java.io.*;
import java.net.ServerSocket;
import org.junit.Test;

public class ClientTest
{
    static int freePort() throws IOException {
	try(ServerSocket s=new ServerSocket(0)){ return s.getLocalPort(); }
    }

    // The client job against a peer made of connection(false) and communication.
    @Test(timeout=30000)
    public void clientSendsParametersAndReadsAllSets() throws Exception {
	int port=freePort();
	Object[] got=new Object[4];
	Exception[] fail=new Exception[1];
	Thread peer=new Thread(() -> {
	    try {
		connection con=new connection("localhost",port,false);
		communication comm=new communication(con);
		int[] c6={6}, c2={2}, dims={4,5};
		for(String[] f: new String[][]{{"Double","epsilon"},{"Double","maxerr"},{"Integer","step"},{"[I","bounds"}})
		    comm.Register(f[0],f[1],f[0].equals("[I")?1:0,c6);
		// got is filled in arrival order, which the assertions below take as epsilon, maxerr,
		// step, bounds.
		for(int k=0; k<4; k++) got[k]=comm.Receive();
		int n=comm.Register("Integer","ndims",0,c2), d=comm.Register("[I","dims",1,c2);
		int data=comm.Register("[[D","filtered_data",2,dims);
		comm.put_databuf(new double[4][5],data);
		comm.put_databuf(2,n);
		comm.put_databuf(dims,d);
		comm.Send(n); comm.Send(d);
		// Each set repeats ndims and dims before the data; the 100th set is the one the client
		// reports as 99.
		for(int s=0; s<100; s++){ comm.Send(n); comm.Send(d); comm.Send(data); }
		con.close_connection();
	    } catch(Exception e){ fail[0]=e; }
	});
	peer.start();
	PrintStream old=System.out;
	ByteArrayOutputStream buf=new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf,true));
	// System.out is restored in finally, even if the client throws.
	try { client.main(new String[]{"localhost",""+port}); }
	finally { System.setOut(old); }
	peer.join();
	// Joining first lets the peer's exception, if any, fail the test.
	if(fail[0]!=null) throw fail[0];
	assertEquals(1e-6,(Double)got[0],0);
	assertEquals(.0005458,(Double)got[1],0);
	assertEquals(50,got[2]);
	assertArrayEquals(new int[]{3,6,1,1,9,2},(int[])got[3]);
	String out=buf.toString();
	assertTrue(out.contains("ndims=2") && out.contains("dim_info 4 5"));
	assertTrue(out.contains("I got 99 th data"));
    }

    // Each type goes across; the receiver finds fields by name though its ids differ.
    @Test(timeout=30000)
    public void roundTripOfEachType() throws Exception {
	int port=freePort();
	connection[] srv=new connection[1];
	// Accepting blocks, so the server side is built in a thread while the client connects with
	// retries.
	Thread t=new Thread(() -> { try { srv[0]=new connection("localhost",port,false); } catch(IOException e){} });
	t.start();
	connection cli=new connection("localhost",port,true);
	t.join();
	communication a=new communication(cli), b=new communication(srv[0]);
	int[] c={2,3};
	int i=a.Register("Integer","i",0,c), d=a.Register("Double","d",0,c);
	int v=a.Register("[I","v",1,c), m=a.Register("[[D","m",2,c);
	int bm=b.Register("[[D","m",2,c), bv=b.Register("[I","v",1,c);
	int bd=b.Register("Double","d",0,c), bi=b.Register("Integer","i",0,c);
	double[][] mat={{1,2,3},{4,5,6}};
	a.put_databuf(7,i); a.put_databuf(2.5,d); a.put_databuf(new int[]{8,9},v); a.put_databuf(mat,m);
	a.Send(i); a.Send(d); a.Send(v); a.Send(m);
	for(int k=0; k<3; k++) b.Receive();
	Object last=b.Receive();
	// Receive returns the very object it stored.
	assertSame(last,b.get_databuf(bm));
	assertEquals(7,b.get_databuf(bi));
	assertEquals(2.5,b.get_databuf(bd));
	assertArrayEquals(new int[]{8,9},(int[])b.get_databuf(bv));
	assertArrayEquals(mat,(double[][])b.get_databuf(bm));
	cli.close_connection();
	srv[0].close_connection();
    }
}
