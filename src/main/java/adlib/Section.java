package adlib;

/** A float array distributed over group: a process dimension holds one index per process. */
public class Section {
  public float[] data;
  public Range[] range;
  Group group;
  int offset;
  int[] stride;

  Section(Range[] range, Group group) {
    this.range = range;
    this.group = group;
    stride = new int[range.length];
    int size = 1;
    for (int k = range.length - 1; k >= 0; k--) {
      stride[k] = size;
      if (range[k].procs == null) size *= range[k].n;
    }
    data = new float[size];
  }

  Section(float[] data, Range[] range, Group group, int offset, int[] stride) {
    this.data = data;
    this.range = range;
    this.group = group;
    this.offset = offset;
    this.stride = stride;
  }

  /** The index in data of the element at these locations. */
  public int element(Location... l) {
    int e = offset;
    for (int k = 0; k < l.length; k++) if (range[k].procs == null) e += l[k].index * stride[k];
    return e;
  }

  int local(int[] g) {
    int e = offset;
    for (int k = 0; k < g.length; k++) if (range[k].procs == null) e += g[k] * stride[k];
    return e;
  }

  /** Whether world rank r holds global element g. */
  boolean holds(int r, int[] g) {
    if (!Adlib.has(group.ranks, r)) return false;
    for (int k = 0; k < g.length; k++)
      if (range[k].procs != null && range[k].procs.crd(r, range[k].d) != g[k]) return false;
    return true;
  }
}
