/*
 * Identifies a definition by the printed text of its value box and the unit's offset. equals and
 * hashCode read only these two, so type plays no part in identity.
 */
package StringSelector.StringSelector;

import soot.ValueBox;

public class Definition {
	public ValueBox vb;
	public int offset;
	public String type;
	public Definition(ValueBox v, int o, String t){
		this.vb = v;
		this.offset = o;
		this.type = t;
	}
	public String toString(){
		return vb.toString()+"@"+offset;
	}
	public boolean equals (Object o) {
		if(!(o instanceof Definition)) return false;
		Definition input = (Definition) o;
		if(input.vb.toString().equals(this.vb.toString())&&(input.offset ==this.offset)) return true;
		return false;
	}
	
	public int hashCode(){
		// Agrees with equals, since equal text and offset give the same sum.
		return vb.toString().hashCode() + offset;
	}
}
