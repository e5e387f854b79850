// Stand-in for the Netscape IFC class ContainerView, over Swing: a panel whose subviews keep
// their frames unless a PackLayout is set.
package netscape.application;

import java.awt.Dimension;
import javax.swing.JPanel;

public class ContainerView extends View {
  public ContainerView(int x, int y, int w, int h) {
    // subviews may overlap (hint windows), so Swing must not assume they don't
    super(new JPanel(null) { public boolean isOptimizedDrawingEnabled() { return false; } }, x, y, w, h);
    component.setPreferredSize(new Dimension(w, h));
  }

  public void setLayoutManager(PackLayout l) { component.setLayout(l); }
  public void layoutView(int dx, int dy) { component.validate(); }
  public void setColor(Color c) { setBackgroundColor(c); }
}
