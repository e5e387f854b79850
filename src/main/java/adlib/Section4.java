package adlib;

/** A 4-D section. */
public class Section4 extends Section {
  Section4(Range[] range, Group group) {
    super(range, group);
  }
}
