/*
 * Static counter that the inserted calls raise and print on report.
 */
package PrilaTix;

public class Logger {
	private static int count = 0;

	public static void increase(int n){
		count += n;
	}

	public static void report(){
		System.out.println("Logger count: " + count);
	}
}
