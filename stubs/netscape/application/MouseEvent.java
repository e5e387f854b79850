// Stand-in for the Netscape IFC class MouseEvent, over Swing.
package netscape.application;

public class MouseEvent {
  public int x, y;

  MouseEvent(java.awt.event.MouseEvent e) { x = e.getX(); y = e.getY(); }
}
