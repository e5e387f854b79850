package MPI;

/**
 * The Cart class represents communicators with cartesian topology.
 */
public class Cart extends Comm {
  /**
   * Cart constructor. Builds a new communicator with cartesian topology.
   * @param comm      the original communicator.
   * @param ndims     number of dimensions.
   * @param dims      integer array of size ndims specifying the number of
   *                  processes in each dimension.
   * @param periods   logical array of size ndims specifying whether the grid is
   *                  periodic (true) or not (false) in each dimension.
   * @param reorder   ranking may be reordered (true) or not (false).
   */
  public Cart(Comm comm, int ndims, int[] dims, boolean[] periods, boolean reorder) {
    // dims and periods need at least ndims entries, since ndims is passed to the native side as
    // their length. This handle replaces the zero left by Comm's no-argument constructor.
    handle = GetCart(comm, ndims, dims, periods, reorder);
  }

  /**
   * Takes the parent Comm object rather than its handle; the result becomes this communicator's
   * handle.
   */
  private native long GetCart(Comm comm, int ndims, int[] dims, boolean[] periods, boolean reorder);

  /**
   * Retrieve the cartesian topology associated with a communicator.
   * @param maxdims   length of vectors dims, periods, and coords.
   * @param dims      array which will be filled by the number of processes
   *                  along each dimension.
   * @param periods   array which will be filled by information from each
   *                  dimension.
   * @param coords    array which will be filled by the coords of the calling
   *                  process in the cartesian structure.
   */
  public native void Get(int maxdims, int[] dims, boolean[] periods, int[] coords);

  /**
   * Translate logical coordinates to ranks.
   * @param coords    integer array specifying the cartesian coordinates of a
   *                  process.
   * @return          rank of the process specified by the coordinates.
   */
  public native int Rank(int[] coords);

  /**
   * Translate ranks to logical coordinates.
   * @param rank      rank of a process.
   * @param maxdims   length of the vector coords in the calling program.
   * @param coords    integer array where the logical coordinates will be
   *                  written.
   */
  public native void Coords(int rank, int maxdims, int[] coords);

  /**
   * Returns the shifted source and destination ranks, given a shift direction
   * and amount.
   * @param direction the dimension in which the shift will take place.
   * @param disp      the displacement (>0 means shift forward, <0 backward).
   * @param source    array of size 1 or greater, containing rank of the source
   *                  process at index 0.
   * @param dest      array of size 1 or greater, containing rank of the
   *                  destination process at index 0.
   */
  public native void Shift(int direction, int disp, int[] source, int[] dest);

  /**
   * Wraps an existing native handle as it is, with no native call, so the topology is whatever
   * that handle already carries.
   */
  private Cart(long handle) {
    this.handle = handle;
  }
}
