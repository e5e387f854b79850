/*
 * Draws a Samples as a bar chart, one column per value, scaled to fit, and repaints whenever the
 * Samples notifies. An editable view sets the value under the pointer on press and drag, then
 * notifies, so other observers such as the transform update.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Observable;
import java.util.Observer;

class SamplesView extends Canvas implements Observer { 
    
    Samples samples;

    public SamplesView(Samples s,boolean editable) { 
	samples=s;
	s.addObserver(this);
	if (!editable) return;
	addMouseListener(new MouseAdapter() { 
	    public void mousePressed(MouseEvent e) { set(e.getX(),e.getY()); } 
	});
	addMouseMotionListener(new MouseMotionAdapter() { 
	    public void mouseDragged(MouseEvent e) { set(e.getX(),e.getY()); } 
	});
    } 
    
    /**
     * The height spans [-m,m] around the middle zero line: m is 1, or the largest |value| if more.
     */
    float scale() { 
	float m=1.0f;
	for (int i=0;i<samples.values.length;i++) m=Math.max(m,Math.abs(samples.values[i]));
	return m;
    } 
    
    void set(int x,int y) { 
	Dimension d=size();
	float v[]=samples.values,m=scale();
	// Picks the column from x: with width 320 and 16 values, x=100 gives i=5. The max calls avoid
	// division by zero on a tiny canvas.
	int i=x*v.length/Math.max(d.width,1),y0=d.height/2,hh=Math.max(y0-2,1);
	// Small negative x also truncates to column 0, hence the separate x<0 test.
	if (x<0||i>=v.length) return;
	// Maps the zero line to 0 and hh pixels above it to m, clamped so an edit never exceeds the
	// current scale.
	v[i]=Math.max(-m,Math.min(m,(y0-y)*m/hh));
	samples.notifyObservers();
    } 
    
    public void paint(Graphics g) { 
	Dimension d=size();
	float v[]=samples.values,m=scale();
	int n=v.length,y0=d.height/2,hh=y0-2;
	g.setColor(Color.white);
	g.fillRect(0,0,d.width,d.height);
	for (int i=0;i<n;i++) { 
	    int x0=i*d.width/n,w=(i+1)*d.width/n-x0-1,y=y0-Math.round(v[i]/m*hh);
	    // The origin's column is shaded and its bar red.
	    if (i==samples.origin) { 
		g.setColor(Color.lightGray);
		g.fillRect(x0,0,w,d.height);
	    } 
	    g.setColor(i==samples.origin?Color.red:Color.blue);
	    g.fillRect(x0,Math.min(y,y0),w,Math.abs(y-y0)+1);
	} 
	g.setColor(Color.black);
	g.drawLine(0,y0,d.width,y0);
    } 
    
    public void update(Graphics g) { 
	paint(g);
    } 
    
    public void update(Observable o,Object arg) { 
	repaint();
    } 
    
}
