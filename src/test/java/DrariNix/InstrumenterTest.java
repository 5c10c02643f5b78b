/*
 * Runs MainInstrumenter on Calls into a temporary folder, then starts the rewritten class in a new
 * JVM with the Logger on its class path and checks the output.
 */
package DrariNix;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstrumenterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countsStaticCallsButNotLoggers() throws Exception {
		File dir = tmp.newFolder();
		// Soot keeps global state, so it is reset before each run.
		soot.G.reset();
		MainInstrumenter.main(new String[]{"-cp", "target/test-classes:target/classes", "-pp", "-d", dir.getPath(), "DrariNix.Calls"});
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", dir + ":target/classes",
				"DrariNix.Calls").redirectErrorStream(true).start();
		// twice three times and Math.abs once, plus the fixture's own 10
		assertEquals("8\nLogger count: 14\n", new String(p.getInputStream().readAllBytes()));
	}
}
