/*
 * Reads settings lazily from a properties resource on first use and serves all later lookups from
 * the same shared Properties object.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** (framework) Settings, read from pscriptor.properties on the class path.
 */
public class PsConfig {
    private static Properties props;

    /** Value of a setting, <code>null</code> if it is not set. */
    public static synchronized String get( String key ){
	// The object is assigned before loading, so a failed load is never retried and later lookups
	// return null.
	if( props == null ){
	    props = new Properties();
	    try( InputStream in = PsConfig.class.getResourceAsStream( "/pscriptor.properties" ) ){
		props.load( in );
	    }catch( IOException e ){
		PsDebug.fail( "PsConfig.get: " + e.getMessage() );
	    }
	}
	return props.getProperty( key );
    }
}
