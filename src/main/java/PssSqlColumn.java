/**
 * Holds one column of a table schema as built by PssScriptorSql.sqlSchema: its 0-based position,
 * its JDBC type code and its name.
 */
public class PssSqlColumn {
    public PssSqlColumn(){
		
    }

    /** Basic form-input handling */
    public void prepare(){
	new PsBase64();
    }

    private int colid;
    /**
     * Holds the DATA_TYPE value from DatabaseMetaData.getColumns, which is a java.sql.Types
     * constant.
     */
    private int coltype;
    private String colname;

    /** * Get colid value.
     * @return colid as int
     */
    public int getColid() {
	return colid;
    }
		
    /** * Set colid value.
     * @param v  Value to assign to colid.
     */
    public void setColid(int  v) {
	this.colid = v;
    }
	
    /** * Get coltype value.
     * @return coltype as int
     */
    public int getColtype() {
	return coltype;
    }
		
    /** * Set coltype value.
     * @param v  Value to assign to coltype.
     */
    public void setColtype( int  v) {
	this.coltype = v;
    }

    /** * Get colname value.
     * @return colname as String
     */
    public String getColname() {
	return colname;
    }
		
    /** * Set colname value.
     * @param v  Value to assign to colname.
     */
    public void setColname (String  v) {
	this.colname = v;
    }

    public String toString(){
	// Example: colid 0, colname "id" and coltype 4 give "Col 0 = id (4)".
	return "Col " + colid + " = " + colname + " (" + coltype + ")";
    }
}
