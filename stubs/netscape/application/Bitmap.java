// Stand-in for the Netscape IFC class Bitmap, over Swing: an image from the class path.
package netscape.application;

import java.net.URL;
import javax.swing.ImageIcon;

public class Bitmap extends ImageIcon {
  Bitmap(URL u) { super(u); }

  public static Bitmap bitmapNamed(String name) {
    URL u = Bitmap.class.getResource("/" + name);
    return u == null ? null : new Bitmap(u);
  }
}
