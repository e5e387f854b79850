// Stand-in for the Netscape IFC class ScrollView, over Swing (a JViewport).
package netscape.application;

import javax.swing.JViewport;

public class ScrollView extends View {
  ScrollView(JViewport v) { super(v, 0, 0, 0, 0); }

  public void setContentView(View v) {
    v.superview = this;
    ((JViewport) component).setView(v.component);
  }
}
