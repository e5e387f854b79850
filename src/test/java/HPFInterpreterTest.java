/*
 * Tests HPFTextView against loopback servers, with a lambda Target that collects Display text as
 * the status area. Connect must report success, then failure once the server socket is closed.
 * Submit in the interpreter's statement view must send each statement and show the scripted reply.
 * Other commands must arrive at an HTTP server as paths.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import netscape.application.InternalWindow;
import netscape.application.Range;
import netscape.application.Target;
import netscape.application.TextView;
import org.junit.Test;

public class HPFInterpreterTest {

  StringBuilder status = new StringBuilder();
  Target statusArea = (c, a) -> { if (c.equals("Display")) status.append((StringBuffer) a); };

  /**
   * Sets the shared static host and port, so each view connects to ss.
   */
  HPFTextView connectedView(ServerSocket ss) {
    HPFTextView.host = "localhost";
    HPFTextView.port = ss.getLocalPort();
    HPFTextView v = new HPFTextView(0, 0, 800, 450, statusArea);
    v.performCommand("Connect", null);
    return v;
  }

  @Test public void connectTellsTheStatusArea() throws IOException {
    ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    connectedView(ss);
    assertTrue(status.toString(), status.toString().startsWith("Connected to HPF server localhost:" + ss.getLocalPort()));
    ss.close();
    // Status accumulates, so the failure is checked with contains.
    connectedView(ss);
    assertTrue(status.toString(), status.toString().contains("Cannot connect"));
  }

  @Test public void submitShowsSuccessSyntaxErrorsAndRuntimeError() throws IOException {
    try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      HPFTextView v = connectedView(ss);
      // The connection is already in the backlog, so accepting after Connect works.
      Socket peer = ss.accept();
      send_module reply = new send_module(peer.getOutputStream());
      recv_module got = new recv_module(peer.getInputStream());
      // All replies are written up front, one per statement: 0 for success, -2 with two strings
      // for a syntax error, and -1 with a message for a runtime error.
      reply.send_int(0);
      reply.send_int(-2); reply.send_String("main.f90:2: Error: x\n"); reply.send_String("bitti");
      reply.send_int(-1); reply.send_String("ERROR STOP 3\n");
      TextView out = new TextView(0, 0, 400, 100);
      HPFStmts stmts = new HPFStmts(0, 0, 400, 200, new InternalWindow(0, 0, 500, 400), v, out);
      String[] typed = {"print *, 2+3", "x = (1 +", "error stop 3"};
      String[] shown = {"Completed Successfully..\n", "Syntax Error: \nmain.f90:2: Error: x\n", "ERROR STOP 3\n"};
      for (int i = 0; i < 3; i++) {
        // Only the output added by this submit is compared.
        int from = out.length();
        stmts.appendString(typed[i]);
        stmts.performCommand("Submit", null);
        // Each statement arrives as the int 26, then its text plus a newline.
        assertEquals(26, got.recv_int());
        assertEquals(typed[i] + "\n", got.recv_String());
        assertEquals(shown[i], out.stringForRange(new Range(from, out.length() - from)));
      }
    }
  }

  @Test public void otherCommandsReachTheServerAsURLRequests() throws Exception {
    ArrayBlockingQueue<String> paths = new ArrayBlockingQueue<>(1);
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // -1 sends a 200 with no body.
    http.createContext("/", ex -> { paths.add(ex.getRequestURI().getPath()); ex.sendResponseHeaders(200, -1); ex.close(); });
    http.start();
    HPFTextView.host = "localhost";
    HPFTextView.httpPort = http.getAddress().getPort();
    new HPFTextView(0, 0, 800, 450, statusArea).performCommand("StepOver", null);
    // The request goes out on its own thread, so the path is awaited.
    assertEquals("/StepOver", paths.poll(10, TimeUnit.SECONDS));
    assertTrue(status.toString().contains("StepOver"));
    http.stop(0);
  }
}
