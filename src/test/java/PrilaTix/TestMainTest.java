/*
 * Captures standard output while TestMain runs and checks that a Logger count of 3 was printed.
 * The original stream is restored even if main throws.
 */
package PrilaTix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestMainTest {
	@Test
	public void printsCount(){
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try{
			TestMain.main(new String[0]);
		}finally{
			System.setOut(old);
		}
		assertEquals("Logger count: 3", out.toString().trim());
	}
}
