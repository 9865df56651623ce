/** (Control Scriptor) Scriptor Group of data elements
 */
public class PssDataGroup {
	/**
	 * Stays 0 until set; the jobs read it from groups returned by listGroups.
	 */
	private int gid;
	/**
	 * May hold quotes; the tests register it's and expect it back unchanged.
	 */
	private String groupName;
	
	/**
	 * Leaves gid at 0 and groupName null until the setters run.
	 */
	public PssDataGroup(){
		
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
	
	/** * Get groupName value.
	 * @return groupName as String
	 */
	public String getGroupName() {
		return groupName;
	}
	
	/** * Set groupName value.
	 * @param v  Value to assign to groupName.
	 */
	public void setGroupName(String  v) {
		this.groupName = v;
	}
}
