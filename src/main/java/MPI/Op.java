package MPI;

/**
 * Represents reduction operations.
 */
public class Op {
  /** The Null operation. */
  public static final int NULL = 0;
  /** Maximum. */
  public static final int MAX = 1;
  /** Minimum. */
  public static final int MIN = 2;
  /** Summation. */
  public static final int SUM = 3;
  /** Product (multiplication). */
  public static final int PROD = 4;
  /** Logical AND. */
  public static final int LAND = 5;
  /** Bitwise AND. */
  public static final int BAND = 6;
  /** Logical OR. */
  public static final int LOR = 7;
  /** Bitwise OR. */
  public static final int BOR = 8;
  /** Logical XOR. */
  public static final int LXOR = 9;
  /** Bitwise XOR. */
  public static final int BXOR = 10;
  /** Minimum and location. */
  public static final int MINLOC = 11;
  /** Maximum and location. */
  public static final int MAXLOC = 12;

  /** The handle used by the native MPI C bindings. */
  protected long handle;
  static { System.loadLibrary("mpijava"); }

  /**
   * Maps one of the operation constants above to a native handle.
   */
  private native long GetOp(int type);

  /**
   * Op constructor. Build a new value for the class.
   * @param type    value to be set.
   */
  public Op(int type) {
    // type should be one of NULL through MAXLOC; the handle is fetched once at construction.
    handle = GetOp(type);
  }

  /**
   * Wraps an existing native handle with no native call.
   */
  private Op(long handle) {
    this.handle = handle;
  }
}
