/*
 * A two-dimensional Section whose constructors pass either a fresh allocation or a shared data
 * view on to Section.
 */
package adlib;

/** A 2-D section. */
public class Section2 extends Section {
  Section2(Range[] range, Group group) {
    super(range, group);
  }

  Section2(float[] data, Range[] range, Group group, int offset, int[] stride) {
    super(data, range, group, offset, stride);
  }
}
