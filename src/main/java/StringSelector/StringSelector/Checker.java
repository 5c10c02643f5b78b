/*
 * Finds, for one concrete method, the String definitions whose values flow from its parameters. It
 * first seeds a set with string-typed parameter definitions and with string definitions picked by
 * a reaching-definitions check from StringAnalyzer. It then adds any string definition whose unit
 * uses an already-selected reaching definition, and repeats this until the set stops growing.
 * Finally it drops the StringBuilder entries, so builders carry the flow but are not reported.
 */
package StringSelector.StringSelector;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import soot.SootMethod;
import soot.Unit;
import soot.ValueBox;
import soot.toolkits.graph.BriefUnitGraph;
import soot.toolkits.graph.UnitGraph;
import soot.toolkits.scalar.FlowSet;

public class Checker {
	private SootMethod method;
	private UnitGraph cfg;
	/**
	 * Stays null when the method has no body, so the getter then returns null and Dumptofile
	 * prints "sig null".
	 */
	private Set<Definition> interestingpoints;
	
	/**
	 * Matches by the printed value in the box, not by the box, since a use and a definition of
	 * one local sit in boxes of different kinds.
	 */
	private boolean HasUsed(Unit s,Definition df){
		List<ValueBox> l = s.getUseBoxes();
		for(int i = 0; i<l.size(); i++){
			ValueBox bv = l.get(i);
			if(bv.getValue().toString().equals(df.vb.getValue().toString())){
				return true;
			}
		}
		return false;
	}
	
	public Checker (SootMethod m){
		method = m;
		Set<Definition> polluted = new HashSet<Definition>();
		// Matches the text of Jimple identity statements such as "r1 := @parameter0:
		// java.lang.String".
		Pattern p = Pattern.compile(".*@parameter.*");
		if(m.isConcrete()){
			UnitGraph g = new BriefUnitGraph(m.retrieveActiveBody());
			StringAnalyzer ma = new StringAnalyzer(g);
			Iterator<Unit> ir = g.iterator();
			// Counts each unit's position in graph iteration order; with the box text it gives a
			// Definition its identity, so both passes must count every unit the same way.
			int offset = 0;
			// seed: string definitions taken from parameters
			while(ir.hasNext()){
				Unit s = ir.next();
				Matcher mc = p.matcher(s.toString());
				if(mc.matches()) {
					if(!s.getDefBoxes().isEmpty()){
						// Only the first def box is checked, and its type is compared by fully
						// qualified name.
						String typestring = s.getDefBoxes().get(0).getValue().getType().toString();
						if(typestring.equals("java.lang.String")||typestring.equals("java.lang.StringBuilder")){
							Definition def = new Definition(s.getDefBoxes().get(0),offset,"");
							polluted.add(def);
						}
					}
				}else {
					if(!s.getDefBoxes().isEmpty()){
						String typestring = s.getDefBoxes().get(0).getValue().getType().toString();
						if(typestring.equals("java.lang.String")||typestring.equals("java.lang.StringBuilder")){
							FlowSet<Definition> set = ma.getFlowBefore(s);
							Iterator<Definition> defir = set.iterator();
							while(defir.hasNext()){
								Definition df = defir.next();
								// A unit is seeded when a definition reaching it sits at or after
								// its own position.
								if(df.offset>=offset){
									Definition def = new Definition(s.getDefBoxes().get(0),offset,"");
									polluted.add(def);
									
								}
							}
						}
					}
					
				}
				// Advances even for units with no definitions, keeping offsets aligned with the
				// propagation pass.
				offset++;
			}
			// propagate until no new polluted definitions appear
			int last = 0;
			// Ends after a pass adds nothing new; the set only grows and is bounded by the
			// method's definitions.
			while(last!=polluted.size()){
				last = polluted.size();
				ir = g.iterator();
				offset = 0;
				while(ir.hasNext()){
					Unit s = ir.next();
					if(!s.getDefBoxes().isEmpty()){
						String typestring = s.getDefBoxes().get(0).getValue().getType().toString();
						if(typestring.equals("java.lang.String")||typestring.equals("java.lang.StringBuilder")){
							FlowSet<Definition> set = ma.getFlowBefore(s);
							Iterator<Definition> defir = set.iterator();
							while(defir.hasNext()){
								Definition df = defir.next();
								if(HasUsed(s,df)){
									// Uses Definition.equals, which compares the box text and
									// offset.
									if(polluted.contains(df)){
										Definition def = new Definition(s.getDefBoxes().get(0),offset,"");
										polluted.add(def);
									}
								}
							}
						}
					}
					offset++;
				}
			}
			// keep only String definitions
			Set<Definition> delete = new HashSet<Definition>();
			for(Definition df: polluted){
				String typestring = df.vb.getValue().getType().toString();
				if(typestring.equals("java.lang.StringBuilder")) delete.add(df);
			}
			polluted.removeAll(delete);
			interestingpoints = polluted;
		}
	}
	
	public Set<Definition> GetInterestingPoints(){
		return interestingpoints;
	}

	public void Dumptofile(PrintWriter pw, String sig) {
		// Prints the signature and then the set, for example "sig [r1@0, r2@3]".
		pw.println(sig+" "+interestingpoints);
	}
}
