package adlib;

/** A process grid over world ranks 0 .. prod(shape)-1, row-major. */
public class Procs extends Group {
  int[] shape;
  Range[] dims;

  public Procs(int[] shape) {
    super(null, null);
    procs = this;
    this.shape = shape;
    int n = 1;
    dims = new Range[shape.length];
    for (int d = 0; d < shape.length; d++) {
      n *= shape[d];
      dims[d] = new Range(shape[d], this, d);
    }
    ranks = new int[n];
    for (int i = 0; i < n; i++) ranks[i] = i;
  }

  public Range dim(int d) {
    return dims[d];
  }

  /** Coordinate d of world rank r, or -1 if r is not in the grid. */
  int crd(int r, int d) {
    if (r >= ranks.length) return -1;
    for (int k = shape.length - 1; k > d; k--) r /= shape[k];
    return r % shape[d];
  }
}
