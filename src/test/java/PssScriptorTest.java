/*
 * Runs each job against the configured database, with the same database also serving as the
 * external source. Source connectors are tagged with an application name so that openSources can
 * count their sessions in pg_stat_activity and check that every job closes its connection. Each
 * test registers fresh groups and looks rows up by the gids it got back, so leftover data from
 * earlier runs does not change the results.
 */
import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

/** The jobs, against the database that pscriptor.properties names, with pscriptor.sql applied.
 * The external source of PssScriptorSql is that same database.
 */
public class PssScriptorTest
{
    /**
     * JUnit makes a new instance per test, so these helpers start fresh each time.
     */
    private PssScriptorData data = new PssScriptorData();
    private PssScriptorSql sql = new PssScriptorSql();

    private PssSqlConnector source(){
	PssSqlConnector con = new PssSqlConnector();
	con.setJdbcDriver( PsConfig.get( "JDBCDRIVER" ) );
	// The tag lets openSources count only the source's sessions.
	con.setJdbcDsn( PsConfig.get( "JDBCDSN" ) + "?ApplicationName=pssSource" );
	con.setJdbcLogin( PsConfig.get( "JDBCLOGIN" ) );
	con.setJdbcPasswd( PsConfig.get( "JDBCPASSWD" ) );
	return con;
    }

    /** Connections to the source still open, given a few seconds to close. */
    private int openSources() throws Exception {
	// Starting at 1 makes the loop poll at least once.
	int n = 1;
	try( Connection c = DriverManager.getConnection( PsConfig.get( "JDBCDSN" ), PsConfig.get( "JDBCLOGIN" ), PsConfig.get( "JDBCPASSWD" ) ) ){
	    // Polls at most 50 times at 100 ms, about five seconds, and stops as soon as the count
	    // reaches 0.
	    for( int i=0; n > 0 && i<50; i++ ){
		Thread.sleep( 100 );
		ResultSet rs = c.createStatement().executeQuery( "SELECT count(*) FROM pg_stat_activity WHERE application_name='pssSource'" );
		rs.next();
		n = rs.getInt( 1 );
	    }
	}
	return n;
    }

    private int newGroup( String name ){
	PssDataGroup grp = new PssDataGroup();
	grp.setGroupName( name );
	return data.regNewGroup( grp );
    }

    /** As the start does it: the value comes base64-encoded. */
    private PssDataElement set( int gid, int eid, String name, String val ){
	PssDataElement el = new PssDataElement();
	el.setGid( gid );
	el.setEid( eid );
	el.setUtype( 3 );
	el.setMName( name );
	// getBytes uses the platform's default charset.
	el.setMVal( Base64.getEncoder().encodeToString( val.getBytes() ) );
	el.prepare();
	data.setElement( el );
	return el;
    }

    @Test
    public void selectGivesRowsByColumns() throws Exception {
	// A fresh group makes the where clause match exactly one row.
	int gid = newGroup( "selected" );
	PssSqlResult res = sql.sqlSelect( source(), "gid, groupname", "pscrDataGroup", "gid=" + gid );

	assertEquals( 1, res.getNrows() );
	assertEquals( 2, res.getNcols() );
	// Columns are joined by | and each row ends in a newline, so gid 7 gives "7|selected\n".
	assertEquals( gid + "|selected\n", res.toString() );
	assertEquals( 0, openSources() );
    }

    @Test
    public void selectOnMissingTableGivesNull() throws Exception {
	// A failed query yields null rather than an exception, and its connection must still close.
	assertNull( sql.sqlSelect( source(), "*", "no_such_table", "1=1" ) );
	assertEquals( 0, openSources() );
    }

    @Test
    public void tablesListsTheSourcesTables() throws Exception {
	// The source lists the table under the lower-case name pscrdatael.
	assertTrue( Arrays.asList( sql.sqlTables( source() ) ).contains( "pscrdatael" ) );
	assertEquals( 0, openSources() );
    }

    @Test
    public void schemaGivesTheColumnsInOrder() throws Exception {
	PssSqlColumn[] cols = sql.sqlSchema( source(), "pscrdatael" );

	assertEquals( 5, cols.length );
	assertEquals( "gid", cols[0].getColname() );
	assertEquals( "mval", cols[4].getColname() );
	assertEquals( 0, openSources() );
    }

    @Test
    public void newGroupTakesTheNextGidAndIsListed(){
	// The quote in the name must survive the round trip through the database.
	int first = newGroup( "it's" );
	int second = newGroup( "second" );
	assertTrue( first > 0 );
	// Gids come from a sequence, so two registrations in a row differ by one when no other inserts
	// run in between.
	assertEquals( first + 1, second );

	PssDataGroup[] groups = data.listGroups();
	// The check relies on the list being in gid order, which puts first just before second.
	PssDataGroup last = groups[groups.length - 2];
	assertEquals( first, last.getGid() );
	assertEquals( "it's", last.getGroupName() );
    }

    @Test
    public void setInsertsAndUpdatesAndElementsListsOneGroup(){
	int gid = newGroup( "elements" );
	set( newGroup( "other" ), -1, "x", "y" );
	// The quoted value checks that quotes are stored and read back unchanged, and the other
	// group's element checks that getElements filters by gid.
	PssDataElement added = set( gid, -1, "color", "dark 'red'" );
	assertTrue( added.getEid() > 0 );

	PssDataElement[] els = data.getElements( gid );
	assertEquals( 1, els.length );
	assertEquals( added.getEid(), els[0].getEid() );
	assertEquals( "dark 'red'", els[0].getMVal() );

	set( gid, els[0].getEid(), "color", "blue" );
	els = data.getElements( gid );
	// Reusing the eid updates the element, so the count stays 1.
	assertEquals( 1, els.length );
	assertEquals( "blue", els[0].getMVal() );

	set( gid, 0, "zero", "given eid, not there yet" );
	// Eid 0 names an id not yet stored, so the element is inserted and the group has two.
	assertEquals( 2, data.getElements( gid ).length );
    }
}
