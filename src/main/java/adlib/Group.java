package adlib;

/** A set of world ranks (sorted) within a process grid. */
public class Group {
  int[] ranks;
  Procs procs;

  Group(int[] ranks, Procs procs) {
    this.ranks = ranks;
    this.procs = procs;
  }

  /** The members at l's coordinate if l's range is a process dimension, else this group. */
  public Group restrict(Location l) {
    return l.range.procs == null ? this : new Group(l.range.sel(ranks, l.index), procs);
  }

  public boolean on() {
    return Adlib.push(ranks);
  }

  public void no() {
    Adlib.pop();
  }
}
