/*
 * Runs a command-line client that connects using the first argument and the port number given in
 * the second. It sends Laplace solver parameters, reads the data field layout, then receives 100
 * filtered two-dimensional double arrays and closes the connection. The static helpers do the same
 * exchange directly on a communication object: each variable is registered by type name and label,
 * filled or read through the data buffer, and sent or received in registration order.
 */
import java.io.IOException;

public class client
{

    public static void main ( String args[] )  throws IOException{
      

      int[] bounds={3,6,1,1,9,2};

      for(int l=0; l < args.length; l++)
	System.out.println(args[l]);

	 // Fewer than two arguments, or a non-numeric second one, throws before any connection is
	 // made.
	 connection con=new connection(args[0],Integer.parseInt(args[1]),true);
	System.out.println("after connection to port  "+args[1]);
	
	communication comm= new communication(con);
	
	filtered_functions application= new filtered_functions(comm);
	 application.send_laplace_pars(1.e-6,.0005458,50,bounds);
	 System.out.println("after send_laplace_pars");
	 application.recv_data_field_info();
	 System.out.println("after  recv_filtered_data");
	for(int j=0; j<100; j++){
	    double[][] returned_data = (double[][]) application.recv_filtered_data();
	 System.out.println("I got "+ j+" th data");

	}

	 con.close_connection();

    
    }

    public static void send_laplace_pars(double epsilon,double maxerr,int step,int[] bounds,communication comm) throws IOException {
      
      int Tcount=1;
      int[] count =new int[Tcount];
      count[0]=6;
      
      int epsilonid=comm.Register("Double","epsilon",0,count);
      int maxerrid=comm.Register("Double","maxerr",0,count);
      int stepid=comm.Register("Integer","step",0,count);
      int boundsid=comm.Register("[I","bounds",1,count);
      
      
      comm.put_databuf(new Double(epsilon),epsilonid);
      comm.put_databuf(new Double(maxerr),maxerrid);
      comm.put_databuf(new Integer(step),stepid);
      comm.put_databuf(bounds,boundsid);
      
      comm.Send(epsilonid);
      comm.Send(maxerrid);
      comm.Send(stepid);
      comm.Send(boundsid);

    }


    public static void recv_data_field_info(communication comm) throws IOException {
	
	/* receive data array dimensions */
	int TTcount=1;
	int[] countA=new int[TTcount];
	countA[0]=2;
	
        int ndimsid=comm.Register("Integer","ndims",0,countA);
        int  dim_infoid=comm.Register("[I","dims",1,countA);

	comm.Receive();
	comm.Receive();

	int ndims= (((Integer) comm.get_databuf(ndimsid)).intValue());
	int[] dim_info= (int[])comm.get_databuf(dim_infoid);

	System.out.println("ndims="+ndims);
	
	System.out.println("dim_info "+dim_info[0]+" "+dim_info[1]);

	// Registering filtered_data with the received rank and sizes lets later receives fill an array
	// of that shape.
	comm.Register("[[D","filtered_data",ndims,dim_info);
     }

    
    public static Object recv_filtered_data(communication comm) throws IOException{
	
	/* receive data via socket */
	comm.Receive();
	comm.Receive();
	// Of the three receives, only the result of the last one is returned.
	return comm.Receive();
      }
}
