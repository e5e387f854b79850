// Stand-in for the Netscape IFC class Border, over Swing borders.
package netscape.application;

public abstract class Border {
  javax.swing.border.Border border;
}
