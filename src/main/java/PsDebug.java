/** (framework) Debug output, to standard error.
 */
public class PsDebug {
    /** Trace message. */
    public static void log( String msg ){
	// Standard error keeps these traces apart from the results the jobs print on standard output.
	System.err.println( "[log] " + msg );
    }

    /** Failure message; the caller goes on. */
    public static void fail( String msg ){
	// It differs from log only by its tag and never throws or exits.
	System.err.println( "[fail] " + msg );
    }
}
