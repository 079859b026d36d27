/*
 * Abstract base for every entity type, giving each an id, name, remark, created and updated dates,
 * and a Servo reference. Subclasses use servo to resolve the ids they store into linked units and
 * throw when it is unset. Equality depends on the id alone.
 */
package com.ralrito.common;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * 单位对象
 * 
 * 此类实现了Java的Serializable接口，所有从此类继承或间接继承的子类都可以序列化和反序列化。
 *
 */
public abstract class Unit implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * 对象ID
     */
    protected String id;
    private String name;            // 名称
    private String remark;          // 备注
    private Date created;           // 创建日期
    private Date updated;           // 更新日期
    /**
     * 服务端对象
     */
    protected Servo servo;
    
    // ===
    // == 方法
    
    public String toString()
    {
        return this.name == null?"no name unit":this.name;
    }
    
    /**
     * Two distinct Unit objects are equal only when both ids are non-null and match, so a unit
     * without an id equals only itself.
     */
    public boolean equals(Object e)
    {
        boolean b = false;
        
        if (e != null)
        {
            if (this == e)
            {
                b = true;
            }
            else if (e instanceof Unit)
            {
                Unit u = (Unit)e;
                if (u.id != null && this.id != null)
                {
                    b = this.id.equals(u.id);
                }
            }
        }
        return b;
    }

    // ===
    // == 修改器
    
    public String getId(){return this.id;}
    public void setId(String value){this.id = value;}
    /**
     * 从UUID创建id，已有id时抛出异常
     */
    public void newId()
    {
        // Allows one call per object; a second call, or a call after setId with a non-null value,
        // throws ContextException.
        if (this.id != null) throw new ContextException("Unit object already has ID");
        this.id = UUID.randomUUID().toString();
    }
    
    public String getName(){return this.name==null?"":this.name;}
    public void setName(String value){this.name = value;}
    
    public String getRemark(){return this.remark==null?"":this.remark;}
    public void setRemark(String value){this.remark = value;}
    
    public Date getCreated(){return created;}
    public void setCreated(Date value){created = value;}
    
    public Date getUpdated(){return updated;}
    public void setUpdated(Date value){updated = value;}
    
    /**
     * Null means the unit has no server context; subclasses that resolve stored ids throw when it
     * is null.
     */
    public Servo getServo() {return this.servo;}
}
