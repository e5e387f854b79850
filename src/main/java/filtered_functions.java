/*
 * Holds one communication and forwards each call, with it, to the matching static method of
 * client, so callers need not pass it.
 */
import java.io.IOException;

public class filtered_functions
{
    communication comm;

    public filtered_functions(communication comm){ this.comm=comm; }

    public void send_laplace_pars(double epsilon,double maxerr,int step,int[] bounds) throws IOException {
	client.send_laplace_pars(epsilon,maxerr,step,bounds,comm);
    }

    public void recv_data_field_info() throws IOException { client.recv_data_field_info(comm); }

    public Object recv_filtered_data() throws IOException { return client.recv_filtered_data(comm); }
}
