// Stand-in for the Netscape IFC class Range, over Swing: a text range.
package netscape.application;

public class Range {
  public int start, length;

  public Range(int start, int length) { this.start = start; this.length = length; }
}
