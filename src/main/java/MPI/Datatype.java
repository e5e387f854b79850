package MPI;

/**
 * The Datatype class encapsulates MPI derived datatypes.
 * They serve for description of the data layout in buffers.
 */
public class Datatype {
  /** The Null DataType. */
  public static final int NULL = 0;
  /** The MPI.BYTE DataType. */
  public static final int BYTE = 1;
  /** The MPI.CHAR DataType. */
  public static final int CHAR = 2;
  /** The MPI.SHORT DataType. */
  public static final int SHORT = 3;
  /** The MPI.BOOLEAN DataType. */
  public static final int BOOLEAN = 4;
  /** The MPI.INT DataType. */
  public static final int INT = 5;
  /** The MPI.LONG DataType. */
  public static final int LONG = 6;
  /** The MPI.FLOAT DataType. */
  public static final int FLOAT = 7;
  /** The MPI.DOUBLE DataType. */
  public static final int DOUBLE = 8;
  /** The MPI.PACKED DataType. */
  public static final int PACKED = 9;
  /** The MPI.LB DataType. */
  public static final int LB = 10;
  /** The MPI.UB DataType. */
  public static final int UB = 11;

  /** The handle used by the native MPI C bindings. */
  protected long handle;
  static { System.loadLibrary("mpijava"); }

  /** The most basic type used to create this datatype. */
  protected Datatype baseType;

  private native long GetDatatype(int type);

  /**
   * Instance method, so the old datatype is the receiver, not an argument; it returns a new native
   * handle.
   */
  private native long GetContiguous(int count);

  private native long GetVector(int count, int blocklength, int stride);

  /**
   * stride counts bytes here, unlike GetVector.
   */
  private native long GetHvector(int count, int blocklength, int stride);

  private native long GetIndexed(int count, int[] blocklengths, int[] displacements);

  private native long GetHindexed(int count, int[] blocklengths, int[] displacements);

  /**
   * types carries Datatype objects, not their handles.
   */
  private native long GetStruct(int count, int[] blocklengths, int[] displacements, Datatype[] types);

  /**
   * DataType predefined constructor. Builds a new predefined datatype.
   * @param type   type of the new datatype.
   */
  public Datatype(int type) {
    handle = GetDatatype(type);
    // A predefined datatype is its own base, so baseSize() equals Size() and baseExtent() equals
    // Extent().
    baseType = this;
  }

  /**
   * Struct Datatype constructor. Builds a new Struct datatype from a set of
   * existing ones.
   * @param count         number of blocks.
   * @param blocklengths  number of elements in each block.
   * @param displacements displacement of each block.
   * @param types         datatype of each block; the first one's base type becomes the base type.
   */
  public Datatype(int count, int[] blocklengths, int[] displacements, Datatype[] types) {
    handle = GetStruct(count, blocklengths, displacements, types);
    // types must hold at least one element, or reading types[0] throws
    // ArrayIndexOutOfBoundsException after GetStruct has returned. Base size and extent then come
    // from the first block's base type only.
    baseType = types[0].baseType;
  }

  /**
   * Returns the extent of a datatype - the difference between the upper bound
   * and lower bound of the datatype.
   * @return              datatype extent.
   */
  public native int Extent();

  /**
   * Returns the size of a datatype.
   * @return              datatype size.
   */
  public native int Size();

  /**
   * Returns the lower bound of a datatype.
   * @return              datatype lower bound.
   */
  public native int Lb();

  /**
   * Returns the upper bound of a datatype.
   * @return              datatype upper bound.
   */
  public native int Ub();

  /** Commits the datatype. */
  public native void Commit();

  private native void Finalize();

  public void finalize() {
    // Runs when the garbage collector reclaims this object. A datatype still held as another's
    // baseType stays reachable; a derived one may be freed before the types built from it, which
    // MPI leaves usable.
    Finalize();
  }

  /**
   * Returns the extent of the most basic type contained in the datatype.
   * @return              basic type extent.
   */
  public int baseExtent() {
    // Asks baseType directly, which for a derived type is the base of the datatype it was built
    // from.
    return baseType.Extent();
  }

  /**
   * Returns the size of the most basic type contained in the datatype.
   * @return              basic type size.
   */
  public int baseSize() {
    // For Contiguous(4) of a predefined type whose size is 8, Size() is 32 but baseSize() is 8.
    return baseType.Size();
  }

  /**
   * Returns a contiguous datatype built from the old one.
   * @param count         number of new elements.
   * @return              new datatype.
   */
  public Datatype Contiguous(int count) {
    // The base type is this.baseType, so a type derived from a derived type keeps the most basic
    // type as its base.
    return new Datatype(GetContiguous(count), baseType);
  }

  /**
   * Returns a vector datatype built from the old one.
   * @param count         number of blocks.
   * @param blocklength   number of elements in each block.
   * @param stride        number of elements between start of each block.
   * @return              new datatype.
   */
  public Datatype Vector(int count, int blocklength, int stride) {
    return new Datatype(GetVector(count, blocklength, stride), baseType);
  }

  /**
   * Returns a vector datatype built from the old one. Stride is measured in bytes.
   * @param count         number of blocks.
   * @param blocklength   number of elements in each block.
   * @param stride        number of bytes between start of each block.
   * @return              new datatype.
   */
  public Datatype Hvector(int count, int blocklength, int stride) {
    // blocklength still counts elements of this type; only stride is in bytes.
    return new Datatype(GetHvector(count, blocklength, stride), baseType);
  }

  /**
   * Returns an index datatype built from the old one.
   * @param count         number of blocks.
   * @param blocklengths  number of elements in each block.
   * @param displacements displacement of each block, in elements.
   * @return              new datatype.
   */
  public Datatype Indexed(int count, int[] blocklengths, int[] displacements) {
    return new Datatype(GetIndexed(count, blocklengths, displacements), baseType);
  }

  /**
   * Returns an index datatype built from the old one. Dispacements are measured
   * in bytes.
   * @param count         number of blocks.
   * @param blocklengths  number of elements in each block.
   * @param displacements number of bytes in each element displacement.
   * @return              new datatype.
   */
  public Datatype Hindexed(int count, int[] blocklengths, int[] displacements) {
    return new Datatype(GetHindexed(count, blocklengths, displacements), baseType);
  }

  /**
   * Pairs a new native handle with the base type of the datatype it was derived from.
   */
  private Datatype(long handle, Datatype baseType) {
    this.handle = handle;
    this.baseType = baseType;
  }
}
