// Stand-in for the Netscape IFC class Color, over Swing (java.awt.Color).
package netscape.application;

public class Color extends java.awt.Color {
  public static final Color lightGray = new Color(192, 192, 192), pink = new Color(255, 175, 175),
      white = new Color(255, 255, 255), red = new Color(255, 0, 0);

  public Color(int r, int g, int b) { super(r, g, b); }
}
