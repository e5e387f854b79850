/*
 * Stacks two complex-sample panels in a two-row grid, f(x) above F(k), and frames them with a blue
 * raised border.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;

class MainPanel extends Panel { 
    
    public MainPanel(SamplesView fRe,SamplesView fIm,SamplesView FRe,SamplesView FIm) { 
	setLayout(new GridLayout(2,1,1,1));
	add(new ComplexSamplesPanel(fRe,fIm,"f(x)"));
	add(new ComplexSamplesPanel(FRe,FIm,"F(k)"));
    } 
    
    public void paint(Graphics g) { 
	Dimension d=size();
	g.setColor(Color.blue);
	g.draw3DRect(0,0,d.width-1,d.height-1,true);
    } 
    
    /**
     * One-pixel insets keep the grid children from covering the border drawn in paint.
     */
    public Insets insets() { 
	return new Insets(1,1,1,1);
    } 
    
}
