// Stand-in for the Netscape IFC class ScrollGroup, over Swing (JScrollPane). It asks for little
// height, so packed groups share the free height.
package netscape.application;

import java.awt.Dimension;
import javax.swing.JScrollPane;

public class ScrollGroup extends View {
  ScrollView scrollView;

  public ScrollGroup(int x, int y, int w, int h) {
    super(new JScrollPane(), x, y, w, h);
    component.setPreferredSize(new Dimension(w, 20));
    scrollView = new ScrollView(pane().getViewport());
    scrollView.superview = this;
  }

  JScrollPane pane() { return (JScrollPane) component; }
  public ScrollView scrollView() { return scrollView; }

  public void setHasVertScrollBar(boolean b) {
    pane().setVerticalScrollBarPolicy(b ? JScrollPane.VERTICAL_SCROLLBAR_ALWAYS : JScrollPane.VERTICAL_SCROLLBAR_NEVER);
  }

  public void setHasHorizScrollBar(boolean b) {
    pane().setHorizontalScrollBarPolicy(b ? JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  }

  public void setVertResizeInstruction(int i) { }
  public void setHorizResizeInstruction(int i) { }
}
