/*
 * Loads one class through Soot, with the given class path ahead of the default, and marks it as an
 * application class.
 */
package StringSelector.StringSelector;

import java.io.PrintWriter;

import soot.Scene;
import soot.SootClass;
import soot.SootMethod;
import soot.options.Options;

/**
 * Usage: Example <class path> <class name> <output file>. Writes Checker's definitions for each
 * method of the class, one line a method.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Options.v().set_prepend_classpath(true);
		Options.v().set_soot_classpath(args[0]);
		SootClass c = Scene.v().loadClassAndSupport(args[1]);
		c.setApplicationClass();
		Scene.v().loadNecessaryClasses();
		try(PrintWriter pw = new PrintWriter(args[2])){
			// The writer is closed, and every line flushed, even if a Checker throws.
			for(SootMethod m: c.getMethods()) new Checker(m).Dumptofile(pw, m.getSignature());
		}
	}
}
