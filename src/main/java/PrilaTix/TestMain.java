/*
 * Calls Logger.increase with 3 and then Logger.report.
 */
package PrilaTix;

public class TestMain {
	
	public static void main(String argv[]){
	
		Logger.increase(3);
		Logger.report();
		
	}
}
