// Stand-in for the Netscape IFC class View, over Swing: wraps a JComponent.
package netscape.application;

import javax.swing.JComponent;

public class View {
  protected JComponent component;
  View superview;

  protected View(JComponent c, int x, int y, int w, int h) {
    component = c;
    c.setBounds(x, y, w, h);
  }

  public int x() { return component.getX(); }
  public int y() { return component.getY(); }
  public int width() { return component.getWidth(); }
  public int height() { return component.getHeight(); }
  public View superview() { return superview; }

  public void addSubview(View v) {
    v.superview = this;
    component.add(v.component);
    component.revalidate();
  }

  public void setBackgroundColor(Color c) { component.setBackground(c); }
  public void setBorder(Border b) { component.setBorder(b.border); }
}
