/*
 * Multiplies two block matrices with Fox's algorithm on a P by P process grid, using the Adlib
 * library. Each matrix is a four-dimensional distributed array: the first two dimensions are block
 * coordinates spread over the grid, and the last two index within a B by B block. main fills and
 * prints both inputs. It then runs P steps, and in each one a block of a is sent along each grid
 * row, multiplied into the local block of x with the local block of b, and b is shifted along its
 * first dimension. output gathers a matrix onto one group and prints it.
 */
import adlib.Adlib;
import adlib.Array2Float;
import adlib.Array4Float;
import adlib.Group;
import adlib.Location;
import adlib.Procs;
import adlib.Range;
import adlib.Section;
import adlib.Section2;
import adlib.Section4;

//
// Fox's algorithm for block matrix multiplication
//

class Fox {
    static final int P = 2;
    static final int B = 2;
    /**
     * Group made of the single process at coordinate 0 in both grid dimensions; only that process
     * prints in output.
     */
    static Group root;

    /**
     * Fills only the elements this process owns: each level's body runs only when at() is true,
     * and ta() follows every at(). The values are 6 minus those of input0, so the last element is
     * 6 in a and 0 in b.
     */
    public static void input1(Group gp, Array4Float x) {
        for (int bp1 = 0; bp1 < P; bp1++){
	    Location bi = x.range[0].location(bp1);
	    if (bi.at())
		for (int bq1 = 0; bq1 < P; bq1++){
		    Location bj = x.range[1].location(bq1);
		    if (bj.at())
			for (int i = 0; i < B; i++){
			    Location ii = x.range[2].location(i);
			    if (ii.at())
				for (int j = 0; j < B; j++){
				    Location jj = x.range[3].location(j);
				    if (jj.at())
					x.data[x.element(bi,bj,ii,jj)] = 6 - (bp1+bp1+bq1+bq1+i+j);
				    jj.ta();
				}
			    ii.ta();
			}
		    bj.ta();
		}
	    bi.ta();
        }
    }

    public static void input0(Group gp, Array4Float x) {
        for (int bp0 = 0; bp0 < P; bp0++){
	    Location bi = x.range[0].location(bp0);
	    if (bi.at())
		for (int bq0 = 0; bq0 < P; bq0++){
		    Location bj = x.range[1].location(bq0);
		    if (bj.at())
			for (int i = 0; i < B; i++){
			    Location ii = x.range[2].location(i);
			    if (ii.at())
				for (int j = 0; j < B; j++){
				    Location jj = x.range[3].location(j);
				    if (jj.at())
					x.data[x.element(bi,bj,ii,jj)] = bp0+bp0+bq0+bq0+i+j;
				    jj.ta();
				}
			    ii.ta();
			}
		    bj.ta();
		}
	    bi.ta();
        }
    }

    public static void output(Group gp, Array4Float xs) {
	Range pt = new Range(P);
	Range br = new Range(B);
	Array4Float x = new Array4Float(pt,pt,br,br,gp);
	// Gathers the distributed array into x, which gp owns, so the printing process can read every
	// element.
	Adlib.remap(x,xs);
	if (gp.on()){
	    for (int bi = 0; bi < P; bi++){
		Location pi = x.range[0].location(bi);
		for (int bj = 0; bj < P; bj++){
		    Location pj = x.range[2].location(bj);
		    for (int i = 0; i < B; i++){
			Location ii = x.range[1].location(i);
			for (int j = 0; j < B; j++){		
			    Location jj = x.range[3].location(j);
			    // Prints B*B values per line, ending each with "|", for P*P lines in all.
			    System.out.print((int) x.data[x.element(pi,ii,pj,jj)]+"  ");
			}
		    }
		    System.out.println("|");
		}
	    }
	}
	gp.no();
    }

    /**
     * Adds into x rather than overwriting it, so the products from all P steps sum in each block.
     */
    public static void matmul(Array2Float x, Array2Float a, Array2Float b) {
	for (int i = 0; i < B; i++){
	    for (int j = 0; j < B; j++){
		for (int k = 0; k < B; k++){
		    x.data[x.element(x.range[0].location(i),x.range[1].location(j))] += 
			a.data[a.element(a.range[0].location(i),a.range[1].location(k))]*
			b.data[b.element(b.range[0].location(k),b.range[1].location(j))];
		}
	    }
	}
    }

    public static void main(String args[]) {
        Adlib.Initialize(args);
	int[] sh = {P,P};
	Procs p = new Procs(sh);
	Range r0 = p.dim(0);
	Range r1 = p.dim(1);
	root = p.restrict(r0.location(0)).restrict(r1.location(0));

	Range iterRange  = new Range(B);

        if (p.on()){
	    Array4Float a = new Array4Float(r0,r1,iterRange,iterRange,p);
	    input0(root,a);
	    output(root,a);
	
	    Array4Float b = new Array4Float(r0,r1,iterRange,iterRange,p);
	    input1(root,b);
	    output(root,b);

	    Array4Float t = new Array4Float(r0,r1,iterRange,iterRange,p);
	    Array4Float x = new Array4Float(r0,r1,iterRange,iterRange,p);
	
	    for (int k = 0; k < P; k++){
		r0.over();
		Location bi = r0.location(r0.crd());
		Array2Float as = new Array2Float(iterRange,iterRange,p.restrict(bi));
		// Uses column (r0.crd() + k) mod P: with P = 2 and r0.crd() = 1, this is column 1 at k = 0
		// and column 0 at k = 1.
		Location aj = r1.location((r0.crd()+k)%P);
		// The array as lives on the processes that share bi, so the remap copies the chosen block
		// to each of them.
		Adlib.remap(as,a.section(bi,aj,iterRange,iterRange));
	    
		r1.over();
		Location bj = r1.location(r1.crd());
		matmul(x.section(bi,bj,iterRange,iterRange),as,b.section(bi,bj,iterRange,iterRange));
		r1.revo();
		r0.revo();
	    
		// shift writes into t, so copying t back leaves b shifted for the next step.
		Adlib.shift(t,b,1,0,0);
		Adlib.copy(b,t);
	    }

	    output(root,x);
	}
        p.no();
        Adlib.Finalize();
        System.exit(0);
    }
}
