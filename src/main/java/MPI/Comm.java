package MPI;

/**
 * The Comm class represents communicators.
 */
public class Comm {
  /** The empty communicator. */
  public static final int NULL = 0;
  /** The communicator with only the calling process. */
  public static final int SELF = 1;
  /** The communicator with all the processes. */
  public static final int WORLD = 2;

  /** The handle used by the native MPI C bindings. */
  protected long handle;
  static { System.loadLibrary("mpijava"); }

  private native long GetComm(int type);

  /** Null Comm constructor. Leaves the handle with a null value. */
  public Comm() {}

  /**
   * Comm constructor. Builds a new basic communicator.
   * @param type  type of the new communicator.
   */
  public Comm(int type) {
    // type should be NULL, SELF or WORLD; the handle is fetched once here and used by all later
    // calls.
    handle = GetComm(type);
  }  

  /**
   * Wraps an existing native handle with no native call.
   */
  private Comm(long handle) {
    this.handle = handle;
  }

  /**
   * Blocks the calling process until all processes of the communicator have have called it.
   */
  public native void Barrier();

  /**
   * Determines the size of the group associated with a communicator.
   * @return          the number of processes in the group.
   */
  public native int Size();

  /**
   * Determines the rank of the calling process in the communicator.
   * @return          the rank of the calling process.
   */
  public native int Rank();

  /**
   * Takes the item offset and the base size as separate arguments, while the Recv and Sendrecv
   * natives take a byte offset.
   */
  private native void Send(Object buf, int offset, int baseSize, int count, Datatype datatype, int dest, int tag);

  /**
   * Sends the contents of a message to a destination.
   * @param buf       send messsage buffer.
   * @param offset    initial offset of the message in the buffer.
   * @param count     number of items in the message.
   * @param datatype  datatype of each of the items.
   * @param dest      rank of the destination process.
   * @param tag       message tag value.
   */
  public void Send(Object buf, int offset, int count, Datatype datatype, int dest, int tag) {
    // Unlike Recv and Sendrecv, the offset stays in items here, and the base size of datatype is
    // passed beside it. datatype must not be null.
    Send(buf, offset, datatype.baseSize(), count, datatype, dest, tag);
  }

  /**
   * The offset here is in bytes, not items.
   */
  private native Status Recv(Object buf, int offset, int count, Datatype datatype, int source, int tag, Status status);

  /**
   * Blocks until a message sent by the source matching the tag is received.
   * @param buf       receive messsage buffer.
   * @param offset    initial offset of the message in the buffer.
   * @param count     number of items in the message.
   * @param datatype  datatype of each of the items.
   * @param source    rank of the source process.
   * @param tag       message tag value.
   * @return          the Status object corresponding to the message.
   */
  public Status Recv(Object buf, int offset, int count, Datatype datatype, int source, int tag) {
    // Converts the item offset to bytes before the native call: offset 3 with a base size of 8
    // gives 24. A new Status is passed to the native side on every receive.
    return Recv(buf, offset * datatype.baseSize(), count, datatype, source, tag, new Status());
  }

  /**
   * Both offsets here are in bytes.
   */
  private native Status Sendrecv(Object sendbuf, int sendoffset, int sendcount, Datatype senddatatype, int dest, int sendtag, Object recvbuf, int recvoffset, int recvcount, Datatype recvdatatype, int source, int recvtag, Status status);

  /**
   * Executes a blocking send and receive operation.
   * @param sendbuf       send messsage buffer.
   * @param sendoffset    initial offset of the send message in the buffer.
   * @param sendcount     number of items in the send message.
   * @param senddatatype  datatype of each of the send message items.
   * @param dest          rank of the destination process.
   * @param sendtag       send message tag value.
   * @param recvbuf       receive messsage buffer.
   * @param recvoffset    initial offset of the receive message in the buffer.
   * @param recvcount     number of items in the receive message.
   * @param recvdatatype  datatype of each of the receive message items.
   * @param source        rank of the source process.
   * @param recvtag       receive message tag value.
   * @return              the Status object corresponding to the receive message.
   */
  public Status Sendrecv(Object sendbuf, int sendoffset, int sendcount, Datatype senddatatype, int dest, int sendtag, Object recvbuf, int recvoffset, int recvcount, Datatype recvdatatype, int source, int recvtag) {
    // Each offset is scaled by its own datatype's base size, so the two buffers may hold different
    // item types: send offset 2 with base size 4 gives 8, receive offset 2 with base size 8 gives
    // 16.
    return Sendrecv(sendbuf, sendoffset * senddatatype.baseSize(), sendcount, senddatatype, dest, sendtag, recvbuf, recvoffset * recvdatatype.baseSize(), recvcount, recvdatatype, source, recvtag, new Status());
  }
}
