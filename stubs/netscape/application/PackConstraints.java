// Stand-in for the Netscape IFC class PackConstraints, over Swing: how PackLayout places a view.
// Side 0 top, 1 bottom, 2 left, 3 right; anchor 0 center, 1 north, then clockwise to 8 north-west.
package netscape.application;

public class PackConstraints {
  int side, anchor, padY, ipadY;
  boolean expand, fillX, fillY;

  public void setSide(int s) { side = s; }
  public void setAnchor(int a) { anchor = a; }
  public void setPadY(int p) { padY = p; }
  public void setInternalPadY(int p) { ipadY = p; }
  public void setExpand(boolean b) { expand = b; }
  public void setFillX(boolean b) { fillX = b; }
  public void setFillY(boolean b) { fillY = b; }
}
