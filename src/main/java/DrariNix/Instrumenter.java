/*
 * Rewrites each method body so that it counts static calls at run time. Logger.increase(1) goes
 * before each static invocation not aimed at PrilaTix.Logger, and in main Logger.report() goes
 * before every return.
 */
package DrariNix;

import java.util.Iterator;
import java.util.Map;

import soot.Body;
import soot.BodyTransformer;
import soot.Scene;
import soot.SootClass;
import soot.Unit;
import soot.jimple.IntConstant;
import soot.jimple.Jimple;
import soot.jimple.ReturnStmt;
import soot.jimple.ReturnVoidStmt;
import soot.jimple.StaticInvokeExpr;
import soot.jimple.Stmt;

public class Instrumenter extends BodyTransformer {

	protected void internalTransform(Body body, String phase, Map<String, String> options) {
		SootClass logger = Scene.v().getSootClass("PrilaTix.Logger");
		boolean main = body.getMethod().getSubSignature().equals("void main(java.lang.String[])");
		// A snapshot copy is walked, so units inserted during the loop neither disturb the
		// iteration nor get visited themselves.
		Iterator<Unit> it = body.getUnits().snapshotIterator();
		while(it.hasNext()){
			Stmt s = (Stmt) it.next();
			// Counts each static call, except the Logger's own.
			if(s.containsInvokeExpr() && s.getInvokeExpr() instanceof StaticInvokeExpr
					&& s.getInvokeExpr().getMethodRef().getDeclaringClass() != logger){
				body.getUnits().insertBefore(Jimple.v().newInvokeStmt(Jimple.v().newStaticInvokeExpr(
						logger.getMethod("void increase(int)").makeRef(), IntConstant.v(1))), s);
			}else if(main && (s instanceof ReturnStmt || s instanceof ReturnVoidStmt)){
				// Every return path of main reports once; leaving main through an exception prints
				// nothing.
				body.getUnits().insertBefore(Jimple.v().newInvokeStmt(Jimple.v().newStaticInvokeExpr(
						logger.getMethod("void report()").makeRef())), s);
			}
		}
	}
}
