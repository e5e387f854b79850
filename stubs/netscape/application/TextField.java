// Stand-in for the Netscape IFC class TextField, over Swing (JTextField).
package netscape.application;

import javax.swing.JTextField;

public class TextField extends View {
  public TextField(int x, int y, int w, int h) { super(new JTextField(), x, y, w, h); }

  public void setStringValue(String s) {
    JTextField f = (JTextField) component;
    f.setText(s);
    f.setCaretPosition(0);
  }
}
