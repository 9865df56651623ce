/** (Control Scriptor) Scriptor Element
 */
public class PssDataElement {
	/**
	 * Group number. getElements fills it from its grp argument, and setElement uses it together
	 * with eid to find the row.
	 */
	private int gid;
	/**
	 * A negative value makes setElement take a new number from the PSCRDATAEL sequence and insert
	 * the element.
	 */
	private int eid;
	/**
	 * Written to the utype column on both insert and update.
	 */
	private int utype;
	private String mName;
	private String mVal;
	
	public PssDataElement(){
		
	}
	
	/** Basic form-input handling */
	public void prepare(){
		PsBase64 b64 = new PsBase64();
		// Replaces mVal in place with its PsBase64-decoded form, so calling prepare twice decodes
		// twice; mVal must be non-null.
		mVal = new String( b64.decode( mVal, mVal.length() ) );
	}
	
	/** * Get gid value.
	 * @return gid as int
	 */
	public int getGid() {
		return gid;
	}
	
	/** * Set gid value.
	 * @param v  Value to assign to gid.
	 */
	public void setGid(int  v) {
		this.gid = v;
	}
	
	/** * Get eid value.
	 * @return eid as int
	 */
	public int getEid() {
		return eid;
	}
	
	/** * Set eid value.
	 * @param v  Value to assign to eid.
	 */
	public void setEid(int  v) {
		this.eid = v;
	}
	
	/** * Get utype value.
	 * @return utype as int
	 */
	public int getUtype() {
		return utype;
	}
	
	/** * Set utype value.
	 * @param v  Value to assign to utype.
	 */
	public void setUtype(int  v) {
		this.utype = v;
	}
	
	/** * Get mName value.
	 * @return mName as String
	 */
	public String getMName() {
		return mName;
	}
	
	/** * Set mName value.
	 * @param v  Value to assign to mName.
	 */
	public void setMName(String  v) {
		this.mName = v;
	}
	
	/** * Get mVal value.
	 * @return mVal as String
	 */
	public String getMVal() {
		return mVal;
	}
	
	/** * Set mVal value.
	 * @param v  Value to assign to mVal.
	 */
	public void setMVal(String  v) {
		this.mVal = v;
	}
	
	public String toString(){
		// Example: gid 3, mName "x" and mVal "y" give "3(x=y)".
		return gid+"("+mName+"="+mVal+")";
	}
}
