// Stand-in for the Laplace solver's data server that client talks to: java DataServer PORT
// Listens on PORT, accepts one client, receives epsilon, maxerr, step and bounds, then solves
// Laplace's equation on its own N x N grid by Jacobi sweeps (top edge held at 100, the other
// edges at 0, interior starting at 0). Sends the field info (ndims 2, the section's dims), then
// 100 data sets, each as ndims, dims and filtered_data (the section of the grid).
//   step:    Jacobi sweeps done before each data set.
//   maxerr:  convergence tolerance; once a sweep changes no point by more than maxerr, sweeping stops.
//   epsilon: filter tolerance; a section value of magnitude below epsilon is sent as 0.
//   bounds:  the section, (first,last,stride) of rows then of columns, grid indices 0..N-1.
import java.io.IOException;

public class DataServer
{
    static final int N=128, SETS=100;

    public static void main(String args[]) throws IOException {
	connection con=new connection(null,Integer.parseInt(args[0]),false);
	communication comm=new communication(con);
	int[] c6={6}, c2={2};
	int epsid=comm.Register("Double","epsilon",0,c6);
	int maxerrid=comm.Register("Double","maxerr",0,c6);
	int stepid=comm.Register("Integer","step",0,c6);
	int boundsid=comm.Register("[I","bounds",1,c6);
	for(int k=0; k<4; k++) comm.Receive();
	double eps=(Double)comm.get_databuf(epsid), maxerr=(Double)comm.get_databuf(maxerrid);
	int step=(Integer)comm.get_databuf(stepid);
	int[] b=(int[])comm.get_databuf(boundsid);
	System.out.println("epsilon="+eps+" maxerr="+maxerr+" step="+step+" bounds="+java.util.Arrays.toString(b));
	for(int r=0; r<6; r+=3)
	    if(b[r]<0 || b[r]>b[r+1] || b[r+1]>=N || b[r+2]<1)
		throw new IOException("bad bounds for the "+N+" x "+N+" grid");
	int[] dims={(b[1]-b[0])/b[2]+1,(b[4]-b[3])/b[5]+1};

	int ndimsid=comm.Register("Integer","ndims",0,c2);
	int dimsid=comm.Register("[I","dims",1,c2);
	int dataid=comm.Register("[[D","filtered_data",2,dims);
	comm.put_databuf(2,ndimsid);
	comm.put_databuf(dims,dimsid);
	comm.Send(ndimsid);
	comm.Send(dimsid);

	double[][] u=new double[N][N], v=new double[N][N], t;
	for(int j=0; j<N; j++) u[0][j]=v[0][j]=100;
	double err=Double.MAX_VALUE;
	int sweeps=0;
	for(int set=0; set<SETS; set++){
	    for(int s=0; s<step && err>maxerr; s++, sweeps++){
		err=0;
		for(int i=1; i<N-1; i++)
		    for(int j=1; j<N-1; j++){
			v[i][j]=.25*(u[i-1][j]+u[i+1][j]+u[i][j-1]+u[i][j+1]);
			err=Math.max(err,Math.abs(v[i][j]-u[i][j]));
		    }
		t=u; u=v; v=t;
	    }
	    double[][] d=new double[dims[0]][dims[1]];
	    for(int i=0; i<dims[0]; i++)
		for(int j=0; j<dims[1]; j++){
		    double x=u[b[0]+i*b[2]][b[3]+j*b[5]];
		    d[i][j]=Math.abs(x)<eps ? 0 : x;
		}
	    comm.put_databuf(d,dataid);
	    comm.Send(ndimsid);
	    comm.Send(dimsid);
	    comm.Send(dataid);
	    System.out.println("set "+set+": "+sweeps+" sweeps, last change "+err+", first value "+d[0][0]);
	}
	con.close_connection();
    }
}
