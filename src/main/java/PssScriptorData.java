/*
 * Reads and writes scriptor groups and elements in the pscrDataGroup and pscrDataEl tables, using
 * connections from PsDbMgr. Each method opens its own connection and logs its entry through
 * PsDebug. On SQLException a method logs a failure and returns a sentinel instead of throwing: -1,
 * null or false. Lists are built in two passes: a count query sizes the array, then a second query
 * fills it.
 */
import java.sql.ResultSet;
import java.sql.SQLException;

public class PssScriptorData
{
    /** Register a new Group of data value. */
    int regNewGroup( PssDataGroup data )
    {
	PsDebug.log( "PssScriptorData.regNewGroup" );

	int id = -1;

	try{
	    PsDbConn dbc = PsDbMgr.newConnection();
	    id = dbc.nextVal( "PSCRDATAGROUP" );
	    // The id comes from the PSCRDATAGROUP sequence, and the group name is escaped with cnv_sql
	    // before it goes between the quotes.
	    dbc.sqlExec( "INSERT INTO pscrDataGroup VALUES ("+ id + ",'" +
			 PsDbConn.cnv_sql( data.getGroupName() ) + "')" );

	}catch( SQLException e ){
	    PsDebug.fail( "PssScriptorData.regNewGroup: SQLException: " +
			  e.getMessage() );

	    // This also covers an INSERT that fails after nextVal succeeded, so the caller never gets
	    // an id that has no row.
	    id = -1;
	}

	return id;
    }


    PssDataGroup[] listGroups(){
	PsDebug.log( "PssScriptorData.listGroups" );

	int ngrp = 0;
	PssDataGroup [] groups = new PssDataGroup[0];
	try{		
	    PsDbConn dbc = PsDbMgr.newConnection();
	    ResultSet rs;

	    //Get number of groups
	    rs = dbc.sqlQueryR( "SELECT count(*) as ngrp FROM pscrDataGroup" );
	    rs.next();
	    ngrp = rs.getInt( "ngrp" );
				
	    //Fill array with list of groups
	    groups = new PssDataGroup[ngrp];
	    rs = dbc.sqlQueryR( "SELECT * FROM pscrDataGroup ORDER BY gid" );
	    for( int i=0; rs.next(); i++ ){
		groups[i] = new PssDataGroup();
		groups[i].setGid( rs.getInt( "gid" ) );
		groups[i].setGroupName( rs.getString( "groupname" ) );
	    }

	}catch( SQLException e ){
	    PsDebug.fail( "PssScriptorData.listGroups: SQLException: " +
			  e.getMessage() );
			
	    // null, not an empty array, tells callers that a database error happened.
	    groups = null;
	}

	return groups;
    }

    PssDataElement[] getElements( int grp ){
	PsDebug.log( "PssScriptorData.getElements" );

	int nel = 0;
	PssDataElement [] elements = new PssDataElement[0];
	try{		
	    PsDbConn dbc = PsDbMgr.newConnection();
	    ResultSet rs;

	    //Get number of elements
	    rs = dbc.sqlQueryR( "SELECT count(*) as nel FROM pscrDataEl WHERE gid=" + grp );
	    rs.next();
	    nel = rs.getInt( "nel" );
				
	    //Fill array with the elements of the group
	    elements = new PssDataElement[nel];
	    rs = dbc.sqlQueryR( "SELECT * FROM pscrDataEl WHERE gid=" + grp +
				" ORDER BY gid" );
	    for( int i=0; rs.next(); i++ ){
		elements[i] = new PssDataElement();
		// gid is set from the argument instead of being read from the row; the WHERE clause makes
		// the two equal.
		elements[i].setGid( grp );
		elements[i].setEid( rs.getInt( "eid" ) );
		elements[i].setUtype( rs.getInt( "utype" ) );
		elements[i].setMName( rs.getString( "mname" ) );
		// mval is stored as read; PssDataElement.prepare decodes it separately.
		elements[i].setMVal( rs.getString( "mval" ) );
	    }

	}catch( SQLException e ){
	    PsDebug.fail( "PssScriptorData.getElements: SQLException: " +
			  e.getMessage() );
			
	    elements = null;
	}

	return elements;
    }
		
    /** Insert or update tuple in group; <code>false</code> if it fails. */
    boolean setElement( PssDataElement el ){
	PsDebug.log( "PssScriptorData.setElement" );

	try{		
	    int upd = 0; //1 indicates update operation.
	    PsDbConn dbc = PsDbMgr.newConnection();
	    ResultSet rs;
			
	    // A negative eid means a new element. It takes an id from the PSCRDATAEL sequence and,
	    // because upd stays 0, is inserted. The new id is written back into el so the caller can
	    // see it.
	    if( el.getEid() < 0 ){
		el.setEid( dbc.nextVal( "PSCRDATAEL" ) );
	    }else{
		rs = dbc.sqlQueryR( "SELECT count(*) as cnt FROM pscrDataEl " +
				    "WHERE gid=" + el.getGid() + " " +
				    "AND eid=" + el.getEid() );
		rs.next();
				
		// If the eid is not negative but no (gid, eid) row matches, the element is inserted with
		// that eid instead of updated.
		if( rs.getInt( "cnt" ) > 0 ) upd = 1;
	    }

	    //Converting sql special symobols
	    String pName = PsDbConn.cnv_sql( el.getMName() );
	    String pVal  = PsDbConn.cnv_sql( el.getMVal() );

	    //Actual operations
	    PsDebug.log( "" + upd + "> " + pName + " = " + pVal );
			
	    // The VALUES list has no column names, so it depends on pscrDataEl having the column order
	    // gid, eid, utype, mname, mval.
	    if( upd == 0 ) dbc.sqlExec( "INSERT INTO pscrDataEl " +
				     "VALUES(" +
				     el.getGid() + "," +
				     el.getEid() + "," +
				     el.getUtype() + "," +
				     "'"+ pName +"'," +
				     "'"+ pVal +"'" +
				     ")" );
	    else
		dbc.sqlExec( "UPDATE pscrDataEl SET " +
			     "utype=" + el.getUtype() + "," +
			     "mname='" + pName + "'," +
			     "mval='" + pVal + "' " +
			     "WHERE gid=" + el.getGid() +
			     " AND eid=" + el.getEid()
			     );
	}catch( SQLException e ){
	    PsDebug.fail( "PssScriptorData.setElement: SQLException: " +
			  e.getMessage() );
	    return false;
	}
		
	return true;
    }

}
