// Stand-in for the Netscape IFC class TextView, over Swing: an editable JTextArea at least as
// large as its frame.
package netscape.application;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class TextView extends View {
  public TextView(int x, int y, int w, int h) { super(area(w, h), x, y, w, h); }

  static JTextArea area(int w, int h) {
    return new JTextArea() {
      public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(Math.max(d.width, w), Math.max(d.height, h));
      }
    };
  }

  JTextArea text() { return (JTextArea) component; }
  public void appendString(String s) { text().append(s); }
  public int length() { return text().getDocument().getLength(); }
  public void setFont(Font f) { component.setFont(f); }

  public String stringForRange(Range r) {
    try {
      return text().getText(r.start, r.length);
    } catch (BadLocationException e) {
      return "";
    }
  }

  public void scrollRangeToVisible(Range r) {
    try {
      Rectangle2D a = text().modelToView2D(r.start + r.length);
      if (a != null) component.scrollRectToVisible(a.getBounds());
    } catch (BadLocationException e) {
    }
  }
}
