/*
 * Wraps one JDBC connection to run sequence lookups, updates and queries, and escapes values for
 * use inside quoted SQL strings.
 */
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** (framework) A connection to the back end's own database.
 */
public class PsDbConn {
    private Connection con;

    public PsDbConn( Connection c ){
	con = c;
    }

    /** Next value of a sequence; its name is kept as given (quoted). */
    public int nextVal( String seq ) throws SQLException {
	PsDebug.log( "PsDbConn.nextVal" );

	// The sequence name is bound as a parameter, so the query text stays fixed for any name.
	PreparedStatement st = con.prepareStatement( "SELECT nextval( ? )" );
	st.setString( 1, "\"" + seq + "\"" );
	ResultSet rs = st.executeQuery();
	// Only the first row is read; nextval yields exactly one.
	rs.next();
	return rs.getInt( 1 );
    }

    /** Run a statement that returns no rows. */
    public void sqlExec( String sql ) throws SQLException {
	PsDebug.log( "PsDbConn.sqlExec" );

	con.createStatement().executeUpdate( sql );
    }

    /** Run a query. */
    public ResultSet sqlQueryR( String sql ) throws SQLException {
	PsDebug.log( "PsDbConn.sqlQueryR" );

	// The caller reads the returned ResultSet.
	return con.createStatement().executeQuery( sql );
    }

    /** Value made safe inside a quoted SQL string. */
    public static String cnv_sql( String v ){
	// Doubles each single quote, so it's becomes it''s and stays one literal inside '...'.
	return v.replace( "'", "''" );
    }
}
