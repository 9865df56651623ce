/**
 * Carries a query result from PssScriptorSql.sqlSelect as a flat row-major String array, together
 * with its row and column counts. prepare decodes every cell in place with PsBase64, so the array
 * and each cell in it must be non-null.
 */
public class PssSqlResult {
    public PssSqlResult(){

    }

		
    /** Basic form-input handling */
    public void prepare(){
	PsBase64 b64 = new PsBase64();
		
	for(int i=0; i<mdatas.length ; i++){
	    mdatas[i] = new String( b64.decode( mdatas[i], mdatas[i].length() ) );
	}
    }

    private int ncols;
    private int nrows;
    private String[] mdatas;

    /** * Get ncols value.
     * @return ncols as int
     */
    public int getNcols() {
	return ncols;
    }
		
    /** * Set ncols value.
     * @param v  Value to assign to ncols.
     */
    public void setNcols(int  v) {
	this.ncols = v;
    }

    /** * Get nrows value.
     * @return nrows as int
     */
    public int getNrows() {
	return nrows;
    }
		
    /** * Set nrows value.
     * @param v  Value to assign to nrows.
     */
    public void setNrows(int  v) {
	this.nrows = v;
    }

    /** * Get mdatas value.
     * @return mdatas as String[]
     */
    public String[] getMdatas() {
	return mdatas;
    }
		
    /** * Set mdatas value.
     * @param v  Value to assign to mdatas.
     */
    public void setMdatas(String []  v) {
	this.mdatas = v;
    }
    public String toString(){
	String out = "";
			
	for(int i=0; i<nrows; i++){
	    for(int j=0; j<ncols; j++){
		// The cell at row i, column j is at i*ncols+j. For example, 2 by 2 cells a, b, c, d print
		// as "a|b" and "c|d", each followed by a newline.
		out += mdatas[(i*ncols)+j];
		if( j!= (ncols-1) ) out += "|";
	    }
	    out += "\n";
	}
				
	return out;
    }
}
