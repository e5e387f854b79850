// Stand-in for the Netscape IFC class Font, over Swing (java.awt.Font).
package netscape.application;

public class Font extends java.awt.Font {
  public Font(String name, int style, int size) { super(name, style, size); }
}
