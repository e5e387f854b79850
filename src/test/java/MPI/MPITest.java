/*
 * Tests an MPI-style Java binding on the one-process SELF communicator. The first test sends to
 * itself through a strided vector type and a nested contiguous type. The second builds a
 * one-process Cartesian topology. The third checks the byte size, extent and base size of derived
 * types.
 */
package MPI;

import static org.junit.Assert.*;

import org.junit.Test;

public class MPITest {
  /**
   * With one process, rank 0 is both sender and receiver, as the Status checks confirm.
   */
  private final Comm self = new Comm(Comm.SELF);

  @Test
  public void sendrecvToSelfThroughVector() {
    Datatype v = new Datatype(Datatype.INT).Vector(3, 1, 2);
    v.Commit();
    int[] a = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    // one array on both sides: items 0, 2, 4 land on 1, 3, 5 (offset 1), the gaps stay
    Status s = self.Sendrecv(a, 0, 1, v, 0, 7, a, 1, 1, v, 0, 7);
    assertArrayEquals(new int[] {0, 0, 2, 2, 4, 4, 6, 7, 8, 9}, a);
    // The count is in items of v, not in ints.
    assertEquals(1, s.count);
    assertEquals(0, s.source);
    assertEquals(7, s.tag);
    assertEquals(0, s.error);
    // a type derived from a derived type still counts offsets in ints
    Datatype pair = new Datatype(Datatype.INT).Contiguous(2).Contiguous(1);
    pair.Commit();
    int[] b = {10, 11, 0, 0, 0};
    self.Sendrecv(b, 0, 1, pair, 0, 8, b, 1, 1, pair, 0, 8);
    // The pair {10, 11} moves from offsets 0 to 1, and b[0] keeps 10.
    assertArrayEquals(new int[] {10, 10, 11, 0, 0}, b);
  }

  @Test
  public void cartOnOneProcess() {
    Cart c = new Cart(self, 2, new int[] {1, 1}, new boolean[] {true, false}, false);
    int[] dims = new int[2], coords = {-1, -1}, src = new int[1], dst = new int[1];
    boolean[] periods = new boolean[2];
    c.Get(2, dims, periods, coords);
    assertArrayEquals(new int[] {1, 1}, dims);
    assertTrue(periods[0]);
    assertFalse(periods[1]);
    assertArrayEquals(new int[] {0, 0}, coords);
    assertEquals(0, c.Rank(new int[] {0, 0}));
    // Poisoning coords[1] shows that Coords writes every coordinate rather than leaving old
    // values.
    coords[1] = 5;
    c.Coords(0, 2, coords);
    assertArrayEquals(new int[] {0, 0}, coords);
    // Dimension 0 is periodic with size 1, so a shift of 1 wraps back to rank 0 on both sides.
    c.Shift(0, 1, src, dst);
    assertEquals(0, src[0]);
    assertEquals(0, dst[0]);
    c.Shift(1, 1, src, dst); // not periodic: no neighbours
    assertTrue(src[0] < 0 && dst[0] < 0);
  }

  @Test
  public void derivedTypeSizes() {
    Datatype d = new Datatype(Datatype.DOUBLE), i = new Datatype(Datatype.INT);
    Datatype v = d.Vector(2, 1, 3);
    // Two blocks of one double give 2 x 8 = 16 bytes, and the extent spans ((2-1) x 3 + 1) x 8 =
    // 32 bytes.
    assertEquals(16, v.Size());
    assertEquals(32, v.Extent());
    assertEquals(8, v.baseSize());
    Datatype s = new Datatype(2, new int[] {1, 1}, new int[] {0, 8}, new Datatype[] {i, new Datatype(Datatype.LONG)});
    // An int at byte 0 and a long at byte 8 give 4 + 8 = 12 bytes of data over an extent of 8 + 8
    // = 16.
    assertEquals(12, s.Size());
    assertEquals(16, s.Extent());
    assertEquals(4, s.baseSize());
    // A Java char is 2 bytes, and nesting it in Contiguous(3) leaves the base size at 2.
    assertEquals(2, new Datatype(Datatype.CHAR).Contiguous(3).baseSize());
  }
}
