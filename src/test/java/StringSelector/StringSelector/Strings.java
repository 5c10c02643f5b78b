/*
 * Fixture with a StringBuilder chain, a concat loop, an int-only method and an abstract one.
 */
package StringSelector.StringSelector;

public abstract class Strings {
	String built(String p){
		String s = new StringBuilder("a").append(p).toString();
		return s;
	}

	String loop(){
		String s = "a";
		for(int i = 0; i<3; i++) s = s.concat("b");
		return s;
	}

	int plain(int x){
		return x+1;
	}

	abstract String none(String p);
}
