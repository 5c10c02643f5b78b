/*
 * Runs Example over the Strings fixture and compares the written file, line by line in method
 * order, with the definitions each method is expected to report.
 */
package StringSelector.StringSelector;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void reportsPollutedStrings() throws Exception {
		File out = tmp.newFile();
		soot.G.reset();
		Example.main(new String[]{"target/test-classes", "StringSelector.StringSelector.Strings", out.getPath()});
		String c = "<StringSelector.StringSelector.Strings: ";
		// Each entry is a value box followed by its unit index after @. The abstract none, which
		// has no body, gets null instead of a list.
		assertEquals(Arrays.asList(c + "void <init>()> []",
				// the parameter and the String built from it, not the StringBuilders between them
				c + "java.lang.String built(java.lang.String)> [LinkedVariableBox(r3)@5, JimpleLocalBox(r1)@1]",
				// the loop seed: a definition reaching itself along the back edge
				c + "java.lang.String loop()> [LinkedVariableBox(r1)@4]",
				c + "int plain(int)> []",
				c + "java.lang.String none(java.lang.String)> null"), Files.readAllLines(out.toPath()));
	}
}
