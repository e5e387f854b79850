package MPI;

/**
 * The Request class represents the handle to non-blocking communication operations.
 */
public class Request {
  /**
   * Private with no accessors, so only this class or native code sets it.
   */
  private long handle;
}
