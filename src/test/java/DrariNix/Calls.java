/*
 * Doubles 1 three times through twice, printing 8, and also calls the Logger directly.
 */
package DrariNix;

public class Calls {
	static int twice(int x){
		return 2*x;
	}

	public static void main(String[] args){
		int s = 1;
		for(int i = 0; i<3; i++) s = twice(s);
		PrilaTix.Logger.increase(10);
		System.out.println(Math.abs(s));
	}
}
