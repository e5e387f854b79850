// Stand-in for the Netscape IFC class BezelBorder, over Swing: type 0 raised, 1 lowered.
package netscape.application;

public class BezelBorder extends Border {
  public BezelBorder(int type, Color c) {
    border = new javax.swing.border.BevelBorder(type, c.brighter(), c.darker());
  }
}
