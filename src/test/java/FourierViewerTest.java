import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FourierViewerTest { 

    // F(k) = sum of f(x) exp(-2 pi i k x/n): a unit pulse at x=1 gives cos in real F, -sin in imaginary F.
    @Test
    public void pulsesTransform() { 
	int n=8;
	FourierViewer v=new FourierViewer(n);
	v.fRe.values[v.fRe.origin]=1;
	v.fRe.notifyObservers();
	for (int i=0;i<n;i++) { 
	    assertEquals(1,v.FRe.values[i],1e-5);
	    assertEquals(0,v.FIm.values[i],1e-5);
	} 
	v.fRe.zero();
	v.fRe.values[v.fRe.origin+1]=1;
	v.fRe.notifyObservers();
	for (int i=0;i<n;i++) { 
	    double a=2*Math.PI*(i-v.FRe.origin)/n;
	    assertEquals(Math.cos(a),v.FRe.values[i],1e-5);
	    assertEquals(-Math.sin(a),v.FIm.values[i],1e-5);
	} 
    } 

}
