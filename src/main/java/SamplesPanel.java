/*
 * Puts a centered title label above a SamplesView and frames the panel with a blue raised border,
 * using one-pixel insets so the children leave the border visible.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class SamplesPanel extends Panel { 
    
    public SamplesPanel(SamplesView sv,String str) { 
	setLayout(new BorderLayout());
	add("North",new Label(str,Label.CENTER));
	add("Center",sv);
    } 

    public void paint(Graphics g) { 
	Dimension d=size();
	g.setColor(Color.blue);
	g.draw3DRect(0,0,d.width-1,d.height-1,true);
    } 
    
    public Insets insets() { 
	return new Insets(1,1,1,1);
    } 

}
