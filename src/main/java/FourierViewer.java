/*
 * Computes and shows the discrete Fourier transform of a complex sequence f, which is held as two
 * Samples for its real and imaginary parts. The viewer observes fRe and fIm. When either one
 * notifies, update recomputes both parts of F and notifies F's observers, so the views redraw.
 * Each Samples has an origin index that counts as position zero for x and k. The origin is reset
 * to the middle whenever the length changes.
 */
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

class FourierViewer implements Observer { 
    
    // f(x) and F(k), real and imaginary parts; main shows them in a window.
    public Samples fRe,fIm,FRe,FIm;

    public FourierViewer(int n) { 
	fRe=new Samples(n,n/2);
	fIm=new Samples(n,n/2);
	FRe=new Samples(n,n/2);
	FIm=new Samples(n,n/2);
	fRe.addObserver(this);
	fIm.addObserver(this);
    } 
    
    public void setLength(int n) { 
	Samples s[]={fRe,fIm,FRe,FIm};
	for (int i=0;i<s.length;i++) { 
	    s[i].setLength(n);
	    // n/2 puts the origin at index 8 for 16 samples and at index 32 for 64.
	    s[i].origin=n/2;
	} 
	// Notifying f recomputes F at the new length.
	fIm.notifyObservers();
	fRe.notifyObservers();
    } 
    
    /**
     * f changed: F(k) = sum over x of f(x) exp(-2 pi i k x/n), x and k counted from the origins.
     */
    public void update(Observable o,Object arg) { 
	int n=fRe.values.length;
	float re[]=new float[n],im[]=new float[n];
	// Rotating by -origin moves the origin to index 0, so the sums count x from it; the rotations
	// back restore f for its views.
	fRe.rotate(-fRe.origin);
	fIm.rotate(-fIm.origin);
	for (int k=0;k<n;k++) { 
	    for (int x=0;x<n;x++) { 
		// Reducing k*x modulo n keeps the angle within one turn. For n=8, a unit value at the
		// origin gives F=1 everywhere.
		double a=-2*Math.PI*(k*x%n)/n,c=Math.cos(a),s=Math.sin(a);
		re[k]+=fRe.values[x]*c-fIm.values[x]*s;
		im[k]+=fRe.values[x]*s+fIm.values[x]*c;
	    } 
	} 
	fRe.rotate(fRe.origin);
	fIm.rotate(fIm.origin);
	FRe.values=re;
	FIm.values=im;
	// F is built with k counted from index 0, then rotated so that k=0 sits at the origin.
	FRe.rotate(FRe.origin);
	FIm.rotate(FIm.origin);
	FRe.notifyObservers();
	FIm.notifyObservers();
    } 
    
    public static void main(String args[]) { 
	final FourierViewer v=new FourierViewer(16);
	final LabeledChoice lc=new LabeledChoice("Samples:");
	for (int n=8;n<=64;n*=2) lc.choice.addItem(""+n);
	lc.choice.select("16");
	lc.choice.addItemListener(new ItemListener() { 
	    public void itemStateChanged(ItemEvent e) { 
		v.setLength(Integer.parseInt(lc.choice.getSelectedItem()));
	    } 
	});
	Frame f=new Frame("Fourier viewer");
	f.add("Center",new MainPanel(new SamplesView(v.fRe,true),new SamplesView(v.fIm,true),
				     new SamplesView(v.FRe,false),new SamplesView(v.FIm,false)));
	f.add("South",lc);
	f.addWindowListener(new WindowAdapter() { 
	    public void windowClosing(WindowEvent e) { System.exit(0); } 
	});
	f.setSize(640,480);
	f.show();
    } 
    
}
