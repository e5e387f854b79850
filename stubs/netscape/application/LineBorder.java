// Stand-in for the Netscape IFC class LineBorder, over Swing.
package netscape.application;

public class LineBorder extends Border {
  public LineBorder(Color c) { border = javax.swing.BorderFactory.createLineBorder(c); }
}
