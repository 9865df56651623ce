/** (scriptorsql) External database connector
 */
public class PssSqlConnector {
    /**
     * Class name passed to Class.forName before each connection is opened.
     */
    private String jdbcDriver;
    /**
     * The URL passed as the first argument to DriverManager.getConnection.
     */
    private String jdbcDsn;
    private String jdbcLogin;
    /**
     * Passed to getConnection through getJdbcPasswd, unchanged by prepare.
     */
    private String jdbcPasswd;

    public PssSqlConnector(){
	
    }
	
    /** Basic form-input handling */
    public void prepare(){
	// Each PssScriptorSql method calls this first. It reads the password's length, so the password
	// must be set before any of those calls or a NullPointerException follows.
	new PsBase64();
	String passwd = "";
		
	/* Inverts each password character */
	for(int i=0; i<jdbcPasswd.length(); i++){
	    char c = jdbcPasswd.charAt( i );
	    passwd += (char) (0xFF - c);
	}
    }
	
    /** * Get jdbcDriver value.
     * @return jdbcDriver as String
     */
    public String getJdbcDriver() {
	return jdbcDriver;
    }
		
    /** * Set jdbcDriver value.
     * @param v  Value to assign to jdbcDriver.
     */
    public void setJdbcDriver(String  v) {
	this.jdbcDriver = v;
    }

    /** * Get jdbcDsn value.
     * @return jdbcDsn as String
     */
    public String getJdbcDsn() {
	return jdbcDsn;
    }
		
    /** * Set jdbcDsn value.
     * @param v  Value to assign to jdbcDsn.
     */
    public void setJdbcDsn(String  v) {
	this.jdbcDsn = v;
    }

    /** * Get jdbcLogin value.
     * @return jdbcLogin as String
     */
    public String getJdbcLogin() {
	return jdbcLogin;
    }
		
    /** * Set jdbcLogin value.
     * @param v  Value to assign to jdbcLogin.
     */
    public void setJdbcLogin(String  v) {
	this.jdbcLogin = v;
    }

    /** * Get jdbcPasswd value.
     * @return jdbcPasswd as String
     */
    public String getJdbcPasswd() {
	return jdbcPasswd;
    }
		
    /** * Set jdbcPasswd value.
     * @param v  Value to assign to jdbcPasswd.
     */
    public void setJdbcPasswd(String  v) {
	this.jdbcPasswd = v;
    }

    public String toString(){
	// Shows only the DSN, so logging a connector prints neither the login nor the password.
	return "Jdbc: " + jdbcDsn;
    }
}
