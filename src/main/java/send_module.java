import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// sends ints and strings to the HPF server: an int as 4 bytes,
// a string as its length in bytes, then its UTF-8 bytes
class send_module {

  DataOutputStream out;

  public send_module(OutputStream os){
    out = new DataOutputStream(new BufferedOutputStream(os));
  }

  public void send_int(int i) throws IOException{
    out.writeInt(i);
    out.flush();
  }

  public void send_String(String s) throws IOException{
    byte[] b = s.getBytes("UTF-8");
    out.writeInt(b.length);
    out.write(b);
    out.flush();
  }
}
