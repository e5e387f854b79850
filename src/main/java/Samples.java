/*
 * Holds a float sample array and an origin index, and tells observers about changes whenever
 * notifyObservers is called.
 */
import java.util.Observable;

class Samples extends Observable { 
    
    public float values[];

    public int origin;

    public Samples(int n,int i) { 
	origin=i;
	values=new float[n];
	zero();
    } 
    
    public void setLength(int n) { 
	if (n==values.length) return;
	values=new float[n];
	zero();
    } 
    
    public void zero() { 
	for (int i=0;i<values.length;i++) { 
	    values[i]=0.0f;
	} 
    } 
    
    public void rotate(int n) { 
	float temp[]=new float[values.length];
	int i,j;
	// Moves each value n places to the right, cyclically: with 4 values and n = -1, j starts at -1
	// and wraps to 3, so values[0] lands at the end.
	for (i=0,j=n%temp.length;i<temp.length;i++,j++) { 
	    if (j<0) j+=temp.length;
	    if (j>=temp.length) j-=temp.length;
	    temp[j]=values[i];
	} 
	values=temp;
    } 
    
    public void notifyObservers() { 
	// Marking the object as changed first makes every call reach the observers.
	setChanged();
	super.notifyObservers();
    } 
    
}
