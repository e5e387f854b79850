/*
 * A two-dimensional float array: the public constructor allocates fresh storage, and the package
 * constructor views shared data.
 */
package adlib;

public class Array2Float extends Section2 {
  public Array2Float(Range r0, Range r1, Group g) {
    super(new Range[] {r0, r1}, g);
  }

  Array2Float(float[] data, Range[] range, Group group, int offset, int[] stride) {
    super(data, range, group, offset, stride);
  }
}
