/*
 * Builds the debugger window through HPFDebugger.main and checks it on the event thread. The menu,
 * button, info and status views must stack down the content view without overlap. Seventeen icon
 * buttons must share one row inside the button view. The Run button's hint must appear while the
 * pointer is over it, and Display and DisplayVar must append to the status text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTextField;

import netscape.application.Range;
import netscape.application.View;
import org.junit.Test;

public class DebuggerWindowTest {

  /**
   * Searches depth first; a JButton without an icon is searched as a container.
   */
  static void buttons(Container c, List<JButton> l) {
    for (Component k : c.getComponents())
      if (k instanceof JButton && ((JButton) k).getIcon() != null) l.add((JButton) k);
      else if (k instanceof Container) buttons((Container) k, l);
  }

  /**
   * True if any showing text field below c holds exactly hint; a text field ends the search along
   * its branch.
   */
  static boolean hintShowing(Container c, String hint) {
    for (Component k : c.getComponents())
      if (k instanceof JTextField ? k.isShowing() && ((JTextField) k).getText().equals(hint)
          : k instanceof Container && hintShowing((Container) k, hint)) return true;
    return false;
  }

  @Test
  public void windowLaysOutItsViewsAndShowsStatus() throws Exception {
    // main returns after the window is built, since it builds on the event thread with
    // invokeAndWait.
    HPFDebugger.main(new String[] {"localhost", "7001", "7002"});
    DesignManager d = HPFDebugger.design;
    Frame f = null;
    for (Frame k : Frame.getFrames())
      if (k.isShowing() && k.getTitle().equals("HPF Debugger/Visualization Tool")) f = k;
    assertTrue(f != null);
    Frame frame = f;
    EventQueue.invokeAndWait(() -> {
      View status = d.StatusDisplayArea.superview().superview();
      View[] views = {d.menuView, d.ButtonView, d.infoGroup, status};
      for (int i = 0; i < views.length; i++) {
        assertTrue(views[i].superview() == d.window.contentView());
        // Each view ends at or above where the next one begins.
        if (i > 0) assertTrue(views[i - 1].y() + views[i - 1].height() <= views[i].y());
      }
      assertTrue(d.infoGroup.height() > status.height());
      List<JButton> l = new ArrayList<>();
      buttons(frame, l);
      assertEquals(17, l.size());
      for (JButton b : l) assertEquals(l.get(0).getY(), b.getY());
      assertTrue(l.get(16).getX() + l.get(16).getWidth() <= d.ButtonView.width());

      RoundedButton run = d.runButton;
      run.mouseEntered(null);
      assertTrue(hintShowing(frame, "Run/Restart"));
      // The hint sits centred under the button in window coordinates, 3 pixels below its bottom.
      assertEquals(run.x() + d.ButtonView.x() + run.width() / 2, run.descW.x());
      assertEquals(run.y() + d.ButtonView.y() + run.height() + 3, run.descW.y());
      run.mouseExited(null);
      assertTrue(!hintShowing(frame, "Run/Restart"));

      d.performCommand("Display", new StringBuffer("Connected\n"));
      d.performCommand("DisplayVar", "x = 5\n");
      assertEquals("Connected\nx = 5\n",
          d.StatusDisplayArea.stringForRange(new Range(0, d.StatusDisplayArea.length())));
      frame.dispose();
    });
  }
}
