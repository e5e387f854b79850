package adlib;

import MPI.Comm;
import MPI.Datatype;
import java.util.ArrayDeque;
import java.util.Arrays;

/** The runtime: world communicator, the stack of active process groups, and collective moves. */
public class Adlib {
  static Comm world;
  static Datatype FLOAT;
  static int rank;
  static final ArrayDeque<int[]> active = new ArrayDeque<>();

  public static void Initialize(String[] args) {
    world = new Comm(Comm.WORLD);
    FLOAT = new Datatype(Datatype.FLOAT);
    rank = world.Rank();
    int[] all = new int[world.Size()];
    for (int i = 0; i < all.length; i++) all[i] = i;
    active.clear();
    active.push(all);
  }

  public static void Finalize() {
    world.Barrier();
  }

  static boolean has(int[] g, int r) {
    return Arrays.binarySearch(g, r) >= 0;
  }

  /** Narrows the active group to its members in g; true if this process stays active. */
  static boolean push(int[] g) {
    int[] a = Arrays.stream(active.peek()).filter(r -> has(g, r)).toArray();
    active.push(a);
    return has(a, rank);
  }

  static void pop() {
    active.pop();
  }

  /** Copies every element of src to every copy of it in dst. */
  public static void remap(Section dst, Section src) {
    move(dst, src, -1, 0, 0);
  }

  /** dst[i] = src[i + amount] along dim; cyclic for mode 0, else out-of-range elements of dst are left as they are. */
  public static void shift(Section dst, Section src, int amount, int dim, int mode) {
    move(dst, src, dim, amount, mode);
  }

  public static void copy(Section dst, Section src) {
    remap(dst, src);
  }

  // Every process of the active group builds the same lists; the source of an element is its
  // lowest-rank holder in the active group. Peers are visited in ascending rank order.
  static void move(Section dst, Section src, int dim, int amt, int mode) {
    int[] act = active.peek();
    int n = act.length, nd = dst.range.length, total = 1, me = Arrays.binarySearch(act, rank);
    for (Range r : dst.range) total *= r.n;
    int[][] sl = new int[n][total], rl = new int[n][total];
    int[] sc = new int[n], rc = new int[n], g = new int[nd];
    for (int e = 0; e < total; e++) {
      for (int k = nd - 1, x = e; k >= 0; k--) { g[k] = x % dst.range[k].n; x /= dst.range[k].n; }
      int[] s = g.clone();
      if (dim >= 0) {
        int ext = src.range[dim].n;
        s[dim] += amt;
        if (mode == 0) s[dim] = Math.floorMod(s[dim], ext);
        else if (s[dim] < 0 || s[dim] >= ext) continue;
      }
      int from = -1;
      for (int i = 0; i < n && from < 0; i++) if (src.holds(act[i], s)) from = i;
      if (from < 0) continue;
      for (int to = 0; to < n; to++)
        if (dst.holds(act[to], g)) {
          if (from == me) sl[to][sc[to]++] = src.local(s);
          if (to == me) rl[from][rc[from]++] = dst.local(g);
        }
    }
    if (me < 0) return;
    float[][] sb = new float[n][];
    for (int i = 0; i < n; i++) {
      sb[i] = new float[sc[i]];
      for (int j = 0; j < sc[i]; j++) sb[i][j] = src.data[sl[i][j]];
    }
    for (int i = 0; i < n; i++) {
      float[] rb = sb[i];
      if (i != me) {
        if (sc[i] == 0 && rc[i] == 0) continue;
        rb = new float[rc[i]];
        world.Sendrecv(sb[i], 0, sc[i], FLOAT, act[i], 0, rb, 0, rc[i], FLOAT, act[i], 0);
      }
      for (int j = 0; j < rc[i]; j++) dst.data[rl[i][j]] = rb[j];
    }
  }
}
