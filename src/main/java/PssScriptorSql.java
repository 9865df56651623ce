/*
 * Runs queries and metadata lookups against an external JDBC source described by a
 * PssSqlConnector. Every method follows the same order. It calls the connector's prepare, loads
 * the driver class by name, then opens a connection with the connector's DSN, login and password
 * in try-with-resources so the connection closes on exit. Errors are logged through PsDebug and
 * turned into a null return. A counting pass runs first to size the result array, then the query
 * runs again to fill it.
 */
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PssScriptorSql
{
    
/**
* Query data in jdbc source.
* The expected sql query of call will be:
<pre>SELECT columns FROM table WHERE where</pre>
* @param con <b>Connection information.</b>
* @param columns <b>Columns of the result.</b>
* @param table <b>Table name where build the Q from.</b>
* @param where <b>Clause-Where for the query.</b>
* @return PssSqlResult Object with the result set. <code>NULL</code> if there are some problem
*             retrieving the info.
*/
    public PssSqlResult sqlSelect( PssSqlConnector con, 
				   String columns, String table, String where )
    {
	PssSqlResult res = new PssSqlResult();
	
	    // prepare runs before any getter is used, and it throws if the connector's password is
	    // null.
	    con.prepare();
		

	PsDebug.log( "PssSqlResult.sqlSelect :" +
		     "JdbcDriver loading: " +
		     PsConfig.get("JDBCDRIVER") );
		
	String qstr = "";
	int ncols, nrows = 0;

	try {
	    // A missing driver class is only logged. Execution goes on to getConnection, and its
	    // SQLException then comes back as a null result.
	    Class.forName ( con.getJdbcDriver() );
	}catch (ClassNotFoundException e){
	    PsDebug.fail( "PssSqlResult.sqlSelect: " + e.getMessage() );
	}

	PsDebug.log( "PssSqlResult.sqlSelect driver loaded");
	
	try( Connection jinst = DriverManager.getConnection( con.getJdbcDsn(),
						 con.getJdbcLogin(),
						 con.getJdbcPasswd()
						 ) ){
			
	    PsDebug.log( "PssSqlResult.sqlSelect connected" );
			
	    //Obtaining number of rows.
	    qstr = "SELECT count(*) as rows FROM " + table + " WHERE " + where;
			
	    java.sql.Statement st = jinst.createStatement( ResultSet.TYPE_SCROLL_INSENSITIVE,
							   ResultSet.CONCUR_READ_ONLY  );
	    ResultSet rs = st.executeQuery( qstr );
	    rs.next();
			
	    nrows = rs.getInt( "rows" );	
			
	    //File Query
	    qstr = "SELECT " + columns + " " +
		"FROM " + table + " " +
		"WHERE " + where;
			
	    st = jinst.createStatement( ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY  );
	    rs = st.executeQuery( qstr );
			
	    // The column count comes from the metadata of the actual query, so columns may be a list
	    // of names or *.
	    ncols = rs.getMetaData().getColumnCount();
			
	    // mdatas is row-major: the cell at row r, column c sits at r*ncols+c. For example, 2 rows
	    // by 3 columns gives length 6, with row 1, column 0 at index 3.
	    String mdatas[] = new String[ncols * nrows];
	    int j=0;
	    while( rs.next() ){

		for(int w=0; w<ncols; w++ ){
		    // JDBC column indexes start at 1
		    mdatas[j] = rs.getString( w + 1 );
		    j++;
		}
	    }
			
	    res.setNcols( ncols );
	    // nrows is the count from the first query, not the number of rows actually read.
	    res.setNrows( nrows );
	    res.setMdatas( mdatas );
			
	    PsDebug.log( "PssSqlResult.sqlSelect done" );
			
			
	} catch (SQLException e) {
	    PsDebug.fail( "PssSqlResult.sqlSelect exception: " + 
			  qstr + "\n          " + e.getMessage() );

	    res = null;
	} 


	return res;
    }

    
/**
* Get names of the tables and views in a data source.
* @param con <b>Connection information.</b>
* @return Array with the name of each table (aka views) of jdbc.
*            If some error happens returns <code>null</code>.
*/
    public String[] sqlTables( PssSqlConnector con )
    {
	    con.prepare();

	PsDebug.log( "PssSqlResult.sqlTables:" +
		     "JdbcDriver loading: " +
		     PsConfig.get("JDBCDRIVER") );
		
	try {
	    Class.forName ( con.getJdbcDriver() );
	}catch (ClassNotFoundException e){
	    PsDebug.fail( "PssSqlResult.sqlTables: " + e.getMessage() );
	}

	PsDebug.log( "PssSqlResult.sqlTables driver loaded");

	try( Connection jinst = DriverManager.getConnection( con.getJdbcDsn(), 
						 con.getJdbcLogin(),
						 con.getJdbcPasswd()
						 ) ){

	    //Building Response Set.
	    DatabaseMetaData meta = jinst.getMetaData();
	    
	    //Obtaining number of rows.
	    ResultSet res1 = meta.getTables( null, null, null, null );
			
	    int i = 0;
	    while( res1.next() ) i++;
	    int nrows = i;
			
	    // The array is sized first, then a fresh getTables call fills it instead of rewinding the
	    // first result set.
	    res1 = meta.getTables( null, null, null, null );
	    i = 0;
	    String [] tables = new String[nrows];		
			
	    while( res1.next() ){
				
		tables[i++] = res1.getString( "TABLE_NAME" );
	    }

	    //Filling result.
	    return tables;
			
	} catch (SQLException e) {
	    PsDebug.fail("PssSqlResult.sqlTables exception:  " + e.getMessage());

	    return null;
	} 


    }

	
/**
* Get schema of table.
* @param jcon <b>Connection information.</b>
* @param table <b>Name of table/view</b>
* @return Schema of the given table. Array of PssSqlColumn.
*            If some error happens returns <code>null</code>.
*/
    public PssSqlColumn[] sqlSchema( PssSqlConnector jcon, String table )
    {
	    jcon.prepare();
		
	    
		PsDebug.log( "PssSqlResult.sqlSchema:" +
			     "JdbcDriver loading: " +
			     PsConfig.get("JDBCDRIVER") );
			
		//Loading driver...
		try {
		    Class.forName( jcon.getJdbcDriver() );
		}catch (ClassNotFoundException e){
		    PsDebug.fail("PssSqlResult.sqlSchema: " + e.getMessage());
		}

		PsDebug.log( "PssSqlResult.sqlSchema driver loaded" );

		//Connecting...
		try (Connection con = DriverManager.getConnection(jcon.getJdbcDsn(),
			        jcon.getJdbcLogin(), jcon.getJdbcPasswd())) {

			//Building Response Set.
			DatabaseMetaData metad = con.getMetaData();

			//Obtaining number of columns.
			ResultSet res = metad.getColumns(null, null, table, null);

			int i = 0;
			while (res.next()) {
				i++;
			}
			int ncols = i;

			res = metad.getColumns(null, null, table, null);
			i = 0;
			PssSqlColumn[] scheme = new PssSqlColumn[ncols];

			while (res.next()) {
				scheme[i] = new PssSqlColumn();
				// colid is the 0-based position in the order getColumns returns the columns, and
				// DATA_TYPE is a java.sql.Types code.
				scheme[i].setColid(i);
				scheme[i].setColname(res.getString("COLUMN_NAME"));
				scheme[i].setColtype(res.getInt("DATA_TYPE"));

				i++;
			}

			//Filling result.
			return scheme;

		} catch (SQLException e) {
			PsDebug.fail("PssSqlResult.sqlSchema" + "exception:  " + e.getMessage());
			return null;
		}


    }
}
