package MPI;

/**
 * The Status class represents status information about the messages exchanged
 * between processes.
 */
public class Status {
  /** Number of entries processed. */
  public int count;
  /** Source of the message. */
  public int source;
  /** Tag of the message. */
  public int tag;
  /** Error code. */
  public int error;
}
