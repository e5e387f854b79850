/*
 * Reads, through a buffered stream, the big-endian ints and length-prefixed UTF-8 strings that
 * send_module writes.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// receives what send_module sends
class recv_module {

  DataInputStream in;

  public recv_module(InputStream is){
    in = new DataInputStream(new BufferedInputStream(is));
  }

  public int recv_int() throws IOException{
    return in.readInt();
  }

  public String recv_String() throws IOException{
    // readFully blocks until the whole length has arrived.
    byte[] b = new byte[in.readInt()];
    in.readFully(b);
    return new String(b,"UTF-8");
  }
}
