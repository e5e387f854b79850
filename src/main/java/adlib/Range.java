package adlib;

import java.util.Arrays;

/** An index range: sequential (procs == null) or process dimension d of procs. */
public class Range {
  int n, d;
  Procs procs;

  public Range(int n) {
    this.n = n;
  }

  Range(int n, Procs procs, int d) {
    this(n);
    this.procs = procs;
    this.d = d;
  }

  public Location location(int i) {
    return new Location(this, i);
  }

  /** The ranks of rs whose coordinate in this process dimension is i. */
  int[] sel(int[] rs, int i) {
    return Arrays.stream(rs).filter(r -> procs.crd(r, d) == i).toArray();
  }

  public void over() {
    Adlib.push(sel(Adlib.active.peek(), crd()));
  }

  public int crd() {
    return procs.crd(Adlib.rank, d);
  }

  public void revo() {
    Adlib.pop();
  }
}
