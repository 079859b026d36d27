/*
 * Role unit holding a lazily created set of permitted integer command codes. Membership is stored
 * on the User side: getUsers scans every user in the Servo for this role's id, and User.allow
 * consults each role's hasCommand.
 */
package com.ralrito.common;

import java.util.HashSet;
import java.util.Set;

/**
 * 角色
 *
 */
public final class Role extends Unit
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Null until the first getCommands or addCommand call; the read methods treat null as an empty
     * set.
     */
    private HashSet<Integer> commands;
    
    /**
     * 获得当前角色下所有的用户
     * @return Set对象。如果找不到用户则返回一个空的Set对象
     */
    public Set<User> getUsers() 
    {
        if (this.servo == null) throw new ContextException();
        HashSet<User> set = new HashSet<User>();
        // Linear scan over all users in the Servo, so cost grows with the user count; users whose
        // role set is null are skipped.
        for (User u:this.servo.users.values())
        {
            if (u.role_id != null && u.role_id.contains(this.id))
            {
                set.add(u);
            }
        }
        return set;
    }
    
    /**
     * 获得角色允许的命令列表
     * @return Set对象
     */
    public Set<Integer> getCommands()
    {
        if (this.commands == null) this.commands = new HashSet<Integer>();
        // Returns the live set, so changes made by callers alter this role's permissions directly.
        return this.commands;
    }
    
    /**
     * 添加角色允许命令
     * @param c 命令对象
     */
    public void addCommand(Integer c)
    {
        if (c == null) throw new NullPointerException();
        if (this.commands == null) this.commands = new HashSet<Integer>();
        this.commands.add(c);
    }
    
    /**
     * 测试是否允许命令
     * @param c 命令对象
     * @return 本角色是否允许这个命令
     */
    public boolean hasCommand(Integer c)
    {
        if (this.commands == null) return false;
        else return this.commands.contains(c);
    }
    
    /**
     * 移除命令
     * @param c 命令对象
     */
    public void offCommand(Integer c)
    {
        if (this.commands != null) this.commands.remove(c);
    }
    
    /**
     * 清除所有命令
     */
    public void offAllCommands()
    {
        if (this.commands != null) this.commands.clear();
    }
}
