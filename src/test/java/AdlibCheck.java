import adlib.Adlib;
import adlib.Array2Float;
import adlib.Procs;
import adlib.Range;
import java.util.Arrays;

/** Run by FoxTest under mpiexec -n 4: remap and shift rules Fox's output does not show. */
public class AdlibCheck {
  static Procs p;
  static String bad = "";

  static void expect(String name, float[] got, float... want) {
    if (!Arrays.equals(got, want)) bad += " " + name + Arrays.toString(got);
  }

  static float[] shift(Array2Float s, int amount, int dim, int mode) {
    Array2Float t = new Array2Float(s.range[0], s.range[1], p);
    Arrays.fill(t.data, -1);
    Adlib.shift(t, s, amount, dim, mode);
    return t.data;
  }

  public static void main(String[] args) {
    Adlib.Initialize(args);
    p = new Procs(new int[] {2, 2});
    Range r0 = p.dim(0), r1 = p.dim(1);
    if (p.on()) {
      r0.over();
      r1.over();
      int c0 = r0.crd(), c1 = r1.crd();
      r1.revo();
      r0.revo();
      // A distributed array gathered to both processes of grid row 1.
      Array2Float d = new Array2Float(r0, r1, p);
      Array2Float row = new Array2Float(new Range(2), new Range(2), p.restrict(r0.location(1)));
      d.data[0] = 10 * c0 + c1;
      Adlib.remap(row, d);
      if (c0 == 1) expect("remap", row.data, 0, 1, 10, 11);
      // s(i, j) = 10i + j: i over grid rows, j sequential, each row held by both its processes.
      Array2Float s = new Array2Float(r0, new Range(3), p);
      float b = 10 * c0;
      for (int j = 0; j < 3; j++) s.data[j] = b + j;
      expect("seq", shift(s, 1, 1, 1), b + 1, b + 2, -1);
      expect("cyclic", shift(s, -1, 1, 0), b + 2, b, b + 1);
      expect("edge", shift(s, -1, 0, 1), c0 == 0 ? new float[] {-1, -1, -1} : new float[] {0, 1, 2});
      if (!bad.isEmpty()) System.out.println(c0 + "," + c1 + bad);
      if (c0 + c1 == 0) System.out.println("ok");
    }
    p.no();
    Adlib.Finalize();
    System.exit(0);
  }
}
