/*
 * Holds a tenant's id and name and sorts tenants by name, ignoring case.
 */
package jalroRio.java;

public class TenantInfo implements Comparable{
	public String dbid ="";
	public String name ="";
	public TenantInfo(){
		
	}
    public int compareTo(Object  t2){
        TenantInfo t = (TenantInfo) t2;
        return(name.toLowerCase().compareTo(t.name.toLowerCase()));
    }
}
