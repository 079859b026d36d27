/*
 * User unit holding profile fields, a zone id and a set of role ids. Roles are linked by id only:
 * addRole and offRole edit role_id, while getRoles and allow resolve each id through the Servo,
 * silently skipping ids with no matching role. allow grants a command when any resolved role lists
 * it, which is how permissions are checked.
 */
package com.ralrito.common;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户类：用户属性，用户权限
 *
 */
public final class User extends Unit
{
	private static final long serialVersionUID = 1L;
	
	private String zone_id;
	private boolean enable;
	private String password;
	private String icon_url;
	private String realname;
	private String nickname;
	private String mobile;
	private String phone;
	private String email;
	private int type;
	/**
	 * Read directly by Role.getUsers; null until addRole or getRoleId creates it, and null is
	 * treated as having no roles.
	 */
	protected HashSet<String> role_id;
	
	public String getZoneId(){return zone_id;}
	public Zone getZone()
	{
		if (this.servo == null) throw new ContextException();
		return this.servo.getZone(this.zone_id);
	}
	public void setZoneId(String value){zone_id = value;}
	public boolean getEnable(){return enable;}
	public void setEnable(boolean value){enable = value;}
	public String getPassword(){return this.password==null?"":this.password;}
	public void setPassword(String value){this.password = value;}
	public String getRealname(){return this.realname==null?"":this.realname;}
	public void setRealname(String value) {this.realname = value;}
	public String getNickname(){return this.nickname==null?"":this.nickname;}
	public void setNickname(String nickname) {this.nickname = nickname;}
	public String getMobile(){return this.mobile==null?"":this.mobile;}
	public void setMobile(String value){this.mobile = value;}
	public String getPhone(){return this.phone==null?"":this.phone;}
	public void setPhone(String value){this.phone = value;}
	public String getEmail(){return this.email==null?"":this.email;}
	public void setEmail(String value){this.email = value;}
	
	/**
	 * Throws NullPointerException if r is null; a role whose id is null fails the same check in
	 * addRole(String).
	 */
	public void addRole(Role r){addRole(r.id);}
	public void addRole(String id)
	{
	    if (id == null) throw new NullPointerException();
	    if (this.role_id == null) this.role_id = new HashSet<String>();
	    this.role_id.add(id);
	}
	
	public void offRole(Role r){offRole(r.id);}
	/**
	 * Removing an id that is absent, or before any set exists, does nothing.
	 */
	public void offRole(String id)
	{
	    if (id == null) throw new NullPointerException();
	    if (this.role_id != null) this.role_id.remove(id);
	}
	
	public void offAllRoles()
	{
	    if (this.role_id != null) this.role_id.clear();
	}
	
	public boolean hasRole(Role r){return this.role_id!=null?this.role_id.contains(r.id):false;}
	
	/**
	 * Returns the live set, so callers can change this user's roles through it.
	 */
	public Set<String> getRoleId()
	{
	    if (this.role_id == null) this.role_id = new HashSet<String>();
	    return this.role_id;
	}
	
	public Set<Role> getRoles()
	{
	    if (this.servo == null) throw new ContextException();
	    HashSet<Role> set = new HashSet<Role>();
	    if (this.role_id != null)
	    {
	        for (String id:this.role_id)
	        {
	            Role r = this.servo.getRole(id);
	            if (r != null) set.add(r);
	        }
	        return set;
	    }
	    return set;
	}
	
	/**
	 * Example: role_id {a, b} where a is unknown to the Servo and b lists command 7; a is skipped,
	 * b matches, so allow(7) returns true. The loop stops at the first matching role.
	 */
	public boolean allow(Integer c)
    {
	    if (this.servo == null) throw new ContextException();
	    if (this.role_id != null)
	    {
    	    for (String id:this.role_id)
    	    {
    	        Role r = this.servo.getRole(id);
    	        if (r != null && r.hasCommand(c)) return true;
    	    }
	    }
	    return false;
    }

	public String getIconUrl(){return this.icon_url;}
	public void setIconUrl(String iconUrl) {this.icon_url = iconUrl;}

    public int getType(){return this.type;}
    public void setType(int type){this.type = type;} 
}
