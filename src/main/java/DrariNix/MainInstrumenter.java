/*
 * Registers Instrumenter as a Jimple body transform and PrilaTix.Logger as a signature-level basic
 * class, then passes the arguments to Soot's driver.
 */
package DrariNix;

import soot.Main;
import soot.PackManager;
import soot.Scene;
import soot.SootClass;
import soot.Transform;

public class MainInstrumenter {

    public static void main(String[] args) {

        Scene.v().addBasicClass("PrilaTix.Logger", SootClass.SIGNATURES);
        PackManager.v().getPack("jtp").add(new Transform("jtp.myTransform", new Instrumenter()));
        Main.main(args);

    }

}
