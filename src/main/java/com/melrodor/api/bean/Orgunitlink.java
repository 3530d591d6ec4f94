/*
 * Holds one link from a department (oid) to its parent (pid), with its own id and a relation type,
 * as four strings. The setters take any value, null included, and the getters return it unchanged.
 */
package com.melrodor.api.bean;

/**
 * 部门与父机构的关系
 **/
public class Orgunitlink {
    /**
     * ID
     */
    private String id;
    /**
     * 部门ID
     */
    private String oid;
    /**
     * 父机构ID
     */
    private String pid;
    /**
     * 关系类型
     */
    private String typeid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
