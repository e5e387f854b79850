// Stand-in for the Netscape IFC class Menu, over Swing: a JMenuBar, or a submenu's JPopupMenu.
package netscape.application;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class Menu {
  JComponent c;

  public Menu(boolean top) { this(new JMenuBar()); }
  Menu(JComponent c) { this.c = c; }

  public MenuItem addItemWithSubmenu(String title) {
    MenuItem i = new MenuItem(new JMenu(title));
    c.add(i.item);
    return i;
  }

  public void addItemAt(MenuItem i, int n) {
    i.item.setBackground(c.getBackground());
    c.add(i.item, n);
  }

  public void setBorder(Border b) { c.setBorder(b.border); }
  public void setBackgroundColor(Color col) { c.setBackground(col); }
}
