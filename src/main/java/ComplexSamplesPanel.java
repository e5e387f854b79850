/*
 * Shows a centered title over two side-by-side sample panels, real on the left and imaginary on
 * the right, inside a raised blue frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class ComplexSamplesPanel extends Panel {

	public ComplexSamplesPanel(SamplesView rv, SamplesView iv, String l) {
		setLayout(new BorderLayout());
		add("North", new Label(l, Label.CENTER));
		Container p = new Panel();
		p.setLayout(new GridLayout(1, 2, 1, 1));
		p.add(new SamplesPanel(rv, "Real"));
		p.add(new SamplesPanel(iv, "Imaginary"));
		add("Center", p);
	}

	public void paint(Graphics g) {
		Dimension d = size();
		g.setColor(Color.blue);
		// Subtracting one keeps the frame's right and bottom edges inside the panel, and the
		// one-pixel insets keep the child components off it.
		g.draw3DRect(0, 0, d.width - 1, d.height - 1, true);
	}


	public Insets insets() {
		return new Insets(1, 1, 1, 1);
	}
}
