// Stand-in for the Netscape IFC interface Target, over Swing: receives commands.
package netscape.application;

public interface Target {
  void performCommand(String command, Object arg);
}
