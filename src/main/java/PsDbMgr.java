/*
 * Opens connections to the configured database using the DSN, login and password settings.
 */
import java.sql.DriverManager;
import java.sql.SQLException;

/** (framework) Connections to the back end's own database, as PsConfig names it.
 */
public class PsDbMgr {
    /** New connection on the configured database. */
    public static PsDbConn newConnection() throws SQLException {
	PsDebug.log( "PsDbMgr.newConnection" );

	// Every call opens a fresh connection; nothing here pools or reuses them.
	return new PsDbConn( DriverManager.getConnection( PsConfig.get( "JDBCDSN" ),
							  PsConfig.get( "JDBCLOGIN" ),
							  PsConfig.get( "JDBCPASSWD" ) ) );
    }
}
