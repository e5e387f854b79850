// Stand-in for the Netscape IFC class MenuView, over Swing: shows a Menu's JMenuBar, as tall
// as the bar needs.
package netscape.application;

import java.awt.Dimension;

public class MenuView extends View {
  public MenuView(int x, int y, int w, int h, Menu m) {
    super(m.c, x, y, w, h);
    component.setPreferredSize(new Dimension(w, m.c.getPreferredSize().height));
  }
}
