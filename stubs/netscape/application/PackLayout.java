// Stand-in for the Netscape IFC class PackLayout, over Swing: a packer run as an AWT layout
// manager. Views with constraints are packed in the order added, each against one side of the
// space left; expanding views share the free space. Views without constraints keep their frame.
package netscape.application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;

public class PackLayout implements LayoutManager {
  HashMap<Component, PackConstraints> map = new HashMap<>();

  public void setConstraints(View v, PackConstraints c) { map.put(v.component, c); }
  public void addLayoutComponent(String n, Component c) { }
  public void removeLayoutComponent(Component c) { }
  public Dimension preferredLayoutSize(Container p) { return p.getSize(); }
  public Dimension minimumLayoutSize(Container p) { return new Dimension(); }

  public void layoutContainer(Container p) {
    Insets in = p.getInsets();
    int x = in.left, y = in.top, w = p.getWidth() - x - in.right, h = p.getHeight() - y - in.bottom;
    int fw = w, fh = h, nx = 0, ny = 0; // free space and expanding views per direction
    for (Component c : p.getComponents()) {
      PackConstraints k = map.get(c);
      if (k == null) continue;
      Dimension d = c.getPreferredSize();
      if (k.side < 2) { fh -= d.height + 2 * k.ipadY + 2 * k.padY; if (k.expand) ny++; }
      else { fw -= d.width; if (k.expand) nx++; }
    }
    for (Component c : p.getComponents()) {
      PackConstraints k = map.get(c);
      if (k == null) continue;
      Dimension d = c.getPreferredSize();
      int a = k.anchor, pw = w, ph = h, px = x, py = y; // the parcel
      if (k.side < 2) {
        ph = d.height + 2 * k.ipadY + 2 * k.padY + (k.expand ? Math.max(fh, 0) / ny : 0);
        h -= ph;
        if (k.side == 0) y += ph; else py = y + h;
      } else {
        pw = d.width + (k.expand ? Math.max(fw, 0) / nx : 0);
        w -= pw;
        if (k.side == 2) x += pw; else px = x + w;
      }
      ph -= 2 * k.padY;
      py += k.padY;
      int cw = k.fillX ? pw : Math.min(d.width, pw), ch = k.fillY ? ph : Math.min(d.height + 2 * k.ipadY, ph);
      px += a >= 6 ? 0 : a >= 2 && a <= 4 ? pw - cw : (pw - cw) / 2;
      py += a == 8 || a == 1 || a == 2 ? 0 : a >= 4 && a <= 6 ? ph - ch : (ph - ch) / 2;
      c.setBounds(px, py, Math.max(cw, 0), Math.max(ch, 0));
    }
  }
}
