package adlib;

/** Index i of a range. */
public class Location {
  Range range;
  int index;

  Location(Range range, int index) {
    this.range = range;
    this.index = index;
  }

  /** Narrows the active group to the holders of this index; true here if this process is one. */
  public boolean at() {
    int[] a = Adlib.active.peek();
    return Adlib.push(range.procs == null ? a : range.sel(a, index));
  }

  public void ta() {
    Adlib.pop();
  }
}
