package adlib;

public class Array4Float extends Section4 {
  public Array4Float(Range r0, Range r1, Range r2, Range r3, Group g) {
    super(new Range[] {r0, r1, r2, r3}, g);
  }

  /** The 2-D section at (i, j, r2, r3), sharing this array's data. */
  public Array2Float section(Location i, Location j, Range r2, Range r3) {
    int off = offset;
    if (range[0].procs == null) off += i.index * stride[0];
    if (range[1].procs == null) off += j.index * stride[1];
    return new Array2Float(data, new Range[] {r2, r3}, group.restrict(i).restrict(j), off,
        new int[] {stride[2], stride[3]});
  }
}
