/*
 * Forward dataflow that finds, at each unit of a method, which String or StringBuilder definitions
 * may reach it. A new definition of an equivalent value kills the earlier ones, and merges take
 * the union, so at a join point a definition from either branch survives.
 */
package StringSelector.StringSelector;

import java.util.HashMap;
import java.util.Map;

import soot.Unit;
import soot.ValueBox;
import soot.toolkits.graph.UnitGraph;
import soot.toolkits.scalar.ArraySparseSet;
import soot.toolkits.scalar.FlowSet;
import soot.toolkits.scalar.ForwardFlowAnalysis;

/**
 * Reaching definitions of String and StringBuilder values. Offsets are unit indexes in
 * g.iterator() order, as in Checker.
 */
public class StringAnalyzer extends ForwardFlowAnalysis<Unit, FlowSet<Definition>> {
	private Map<Unit, Integer> offsets = new HashMap<Unit, Integer>();

	public StringAnalyzer(UnitGraph g){
		super(g);
		int offset = 0;
		// Indexes must exist before doAnalysis runs, since flowThrough looks them up; the first
		// unit in iteration order gets 0.
		for(Unit s: g) offsets.put(s, offset++);
		doAnalysis();
	}

	protected void flowThrough(FlowSet<Definition> in, Unit s, FlowSet<Definition> out){
		in.copy(out);
		// Units that define nothing pass the incoming facts through unchanged.
		if(s.getDefBoxes().isEmpty()) return;
		// Only the first definition box of a unit is examined.
		ValueBox vb = s.getDefBoxes().get(0);
		String typestring = vb.getValue().getType().toString();
		if(typestring.equals("java.lang.String")||typestring.equals("java.lang.StringBuilder")){
			for(Definition df: in){
				if(df.vb.getValue().equivTo(vb.getValue())) out.remove(df);
			}
			out.add(new Definition(vb, offsets.get(s), typestring));
		}
	}

	protected FlowSet<Definition> newInitialFlow(){
		return new ArraySparseSet<Definition>();
	}

	protected void merge(FlowSet<Definition> in1, FlowSet<Definition> in2, FlowSet<Definition> out){
		in1.union(in2, out);
	}

	protected void copy(FlowSet<Definition> source, FlowSet<Definition> dest){
		source.copy(dest);
	}
}
