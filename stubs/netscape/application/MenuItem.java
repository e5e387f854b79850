// Stand-in for the Netscape IFC class MenuItem, over Swing (JMenuItem, or JMenu with a submenu).
package netscape.application;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MenuItem {
  JMenuItem item;
  Menu submenu;

  public MenuItem(String title, String command, Target target) {
    this(new JMenuItem(title));
    if (target != null) item.addActionListener(e -> target.performCommand(command, this));
  }

  MenuItem(JMenuItem i) {
    item = i;
    if (i instanceof JMenu) submenu = new Menu(((JMenu) i).getPopupMenu());
  }

  public Menu submenu() { return submenu; }
  public void setSelectedColor(Color c) { }
}
