// Stand-in for the Netscape IFC class InternalWindow, over Swing: shown inside its superview,
// or in its own JFrame when it has none.
package netscape.application;

import javax.swing.JFrame;

public class InternalWindow extends View {
  ContainerView content;
  JFrame frame;
  String title = "";
  boolean resizable = true, closeable;

  public InternalWindow(int x, int y, int w, int h) { this(new ContainerView(0, 0, w, h), x, y); }

  InternalWindow(ContainerView c, int x, int y) {
    super(c.component, x, y, c.width(), c.height());
    content = c;
  }

  public ContainerView contentView() { return content; }
  public void addSubview(View v) { content.addSubview(v); }
  public void setTitle(String t) { title = t; }
  public void setResizable(boolean b) { resizable = b; }
  public void setCloseable(boolean b) { closeable = b; }
  /**
   * The type argument is ignored in this stub, unlike the IFC class, which uses it to choose how
   * the window is framed.
   */
  public void setType(int t) { }

  public void show() {
    if (superview != null) {
      superview.component.setComponentZOrder(component, 0);
      component.setVisible(true);
      component.repaint();
      return;
    }
    if (frame == null) {
      frame = new JFrame(title);
      frame.setBounds(x(), y(), width(), height());
      frame.setContentPane(component);
      frame.setResizable(resizable);
      frame.setDefaultCloseOperation(closeable ? JFrame.DISPOSE_ON_CLOSE : JFrame.DO_NOTHING_ON_CLOSE);
    }
    frame.setVisible(true);
  }

  public void hide() {
    if (frame != null) frame.setVisible(false);
    else component.setVisible(false);
  }
}
