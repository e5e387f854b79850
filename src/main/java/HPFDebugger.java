import java.awt.EventQueue;

// Starts the HPF debugger window: HPFDebugger HOST PORT HTTPPORT, the HPF server's host, its
// socket port and its URL port.
class HPFDebugger {

  static DesignManager design;

  public static void main(String[] args) throws Exception {
    if (args.length < 3) {
      System.err.println("usage: HPFDebugger HOST PORT HTTPPORT");
      System.exit(1);
    }
    HPFTextView.host = args[0];
    HPFTextView.port = Integer.parseInt(args[1]);
    HPFTextView.httpPort = Integer.parseInt(args[2]);
    EventQueue.invokeAndWait(() -> {
      design = new DesignManager();
      design.addMenuItems();
      design.addAllButtons();
      design.addScrollBars();
      design.addDisplayWindow();
      design.FinishDesign();
    });
  }
}
