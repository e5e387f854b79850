/*
 * Runs a main class on four MPI processes through mpiexec and compares its standard output,
 * failing with that output if the exit code is not 0.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Test;

public class FoxTest {
  static String run(String main) throws Exception {
    Process p = new ProcessBuilder("mpiexec", "-n", "4", "java", "-cp",
        "target/classes" + File.pathSeparator + "target/test-classes", "-Djava.library.path=target", main)
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(out, 0, p.waitFor());
    return out;
  }

  @Test(timeout = 120000)
  public void foxPrintsABAndProductOnRootOnly() throws Exception {
    String want = "";
    // Rows of A, B and A times B; for example, 0·6+1·5+2·4+3·3 = 22.
    for (String r : new String[] {"0 1 2 3", "1 2 3 4", "2 3 4 5", "3 4 5 6", "6 5 4 3", "5 4 3 2",
        "4 3 2 1", "3 2 1 0", "22 16 10 4", "40 30 20 10", "58 44 30 16", "76 58 40 22"})
      want += r.replace(" ", "  ") + "  |\n";
    assertEquals(want, run("Fox"));
  }

  @Test(timeout = 120000)
  public void remapAndShiftRules() throws Exception {
    // AdlibCheck prints ok from one process, and a line from any process that fails.
    assertEquals("ok\n", run("AdlibCheck"));
  }
}
