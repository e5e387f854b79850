// Stand-in for the Netscape IFC class Button, over Swing (JButton): a click sends the command
// to the target; the pointer's events call mouseDown, mouseEntered and mouseExited.
package netscape.application;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import javax.swing.JButton;

public class Button extends View implements Target {
  Target target;
  String command;

  public Button(int x, int y, int w, int h) {
    super(new JButton(), x, y, w, h);
    JButton b = (JButton) component;
    b.setMargin(new Insets(2, 2, 2, 2));
    b.addActionListener(e -> { if (target != null) target.performCommand(command, this); });
    b.addMouseListener(new MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent e) { mouseDown(new MouseEvent(e)); }
      public void mouseEntered(java.awt.event.MouseEvent e) { Button.this.mouseEntered(new MouseEvent(e)); }
      public void mouseExited(java.awt.event.MouseEvent e) { Button.this.mouseExited(new MouseEvent(e)); }
    });
  }

  public void setTitle(String t) { ((JButton) component).setText(t); }
  public void setImage(Bitmap b) { ((JButton) component).setIcon(b); }
  public void setTarget(Target t) { target = t; }
  public void setCommand(String c) { command = c; }
  public boolean mouseDown(MouseEvent e) { return true; }
  public void mouseEntered(MouseEvent e) { }
  public void mouseExited(MouseEvent e) { }
  public void performCommand(String command, Object arg) { }
}
