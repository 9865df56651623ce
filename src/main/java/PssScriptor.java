/** (scriptor) Start: runs one job of the back end per command.
 */
public class PssScriptor
{
    public static void main( String[] args )
    {
	PsDebug.log( "PssScriptor.main" );

	// With no arguments the command is empty, so it falls to the usage branch and exits with
	// status 1.
	String cmd = args.length > 0 ? args[0] : "";
	PssScriptorData data = new PssScriptorData();
	boolean ok;

	// The three source commands build a connector from arguments 1 to 4, and too few arguments
	// throw ArrayIndexOutOfBoundsException before any job runs.
	if( cmd.equals( "tables" ) || cmd.equals( "schema" ) || cmd.equals( "select" ) ){
	    PssSqlConnector con = new PssSqlConnector();
	    con.setJdbcDriver( args[1] );
	    con.setJdbcDsn( args[2] );
	    con.setJdbcLogin( args[3] );
	    con.setJdbcPasswd( args[4] );
	    PssScriptorSql sql = new PssScriptorSql();

	    if( cmd.equals( "tables" ) ){
		String[] tables = sql.sqlTables( con );
		// Each job signals failure with null, and the ok guard keeps the loop from reading a null
		// array.
		ok = tables != null;
		for( int i=0; ok && i<tables.length; i++ ) System.out.println( tables[i] );
	    }else if( cmd.equals( "schema" ) ){
		PssSqlColumn[] cols = sql.sqlSchema( con, args[5] );
		ok = cols != null;
		for( int i=0; ok && i<cols.length; i++ ) System.out.println( cols[i] );
	    }else{
		// Columns, table and where clause come from arguments 5 to 7, as in sqlSelect(con, "gid,
		// groupname", "pscrDataGroup", "gid=7").
		PssSqlResult res = sql.sqlSelect( con, args[5], args[6], args[7] );
		ok = res != null;
		// print rather than println, because the result's text already ends each row with a
		// newline.
		if( ok ) System.out.print( res );
	    }
	}else if( cmd.equals( "newgroup" ) ){
	    PssDataGroup grp = new PssDataGroup();
	    grp.setGroupName( args[1] );
	    int id = data.regNewGroup( grp );
	    // -1 marks a failed registration, otherwise the new gid is printed.
	    ok = id != -1;
	    if( ok ) System.out.println( id );
	}else if( cmd.equals( "groups" ) ){
	    PssDataGroup[] groups = data.listGroups();
	    ok = groups != null;
	    for( int i=0; ok && i<groups.length; i++ )
		System.out.println( groups[i].getGid() + " " + groups[i].getGroupName() );
	}else if( cmd.equals( "elements" ) ){
	    // A non-numeric GID makes parseInt throw NumberFormatException.
	    PssDataElement[] els = data.getElements( Integer.parseInt( args[1] ) );
	    ok = els != null;
	    for( int i=0; ok && i<els.length; i++ )
		System.out.println( els[i].getEid() + " " + els[i] );
	}else if( cmd.equals( "set" ) ){
	    PssDataElement el = new PssDataElement();
	    el.setGid( Integer.parseInt( args[1] ) );
	    // In the tests an eid of -1 adds an element and gets a new id, while an existing eid
	    // updates that element in place.
	    el.setEid( Integer.parseInt( args[2] ) );
	    el.setUtype( Integer.parseInt( args[3] ) );
	    el.setMName( args[4] );
	    // The value arrives Base64-encoded, and prepare runs before setElement, in the same order
	    // the test helper uses.
	    el.setMVal( args[5] );
	    el.prepare();
	    ok = data.setElement( el );
	    // After an insert this prints the id just assigned, not the -1 that was passed in.
	    if( ok ) System.out.println( el.getEid() );
	}else{
	    System.err.println( "Usage: PssScriptor tables|schema|select DRIVER DSN LOGIN PASSWD [TABLE | COLUMNS TABLE WHERE]\n" +
				"       PssScriptor newgroup NAME | groups | elements GID | set GID EID UTYPE NAME BASE64VALUE" );
	    ok = false;
	}

	// Any failure, including bad usage, exits with status 1; otherwise main returns normally.
	if( !ok ) System.exit( 1 );
    }
}
