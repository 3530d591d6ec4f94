/*
 * Holds one organisational-unit record as plain fields with getters and setters and no validation.
 * The fields mix Strings, Integer wrappers and one primitive int, which behave differently when
 * unset. SSOImpl returns this type from getOrgunit. The String id and the int objId are separate
 * fields, and nothing keeps them in step.
 */
package com.melrodor.api.bean;

/**
 * 部门实体信息
 **/
public class Orgunit {
    /**
     * ID
     */
    private String id;
    /**
     * 名称
     */
    private String objname;
    /**
     * Has no doc comment, unlike its neighbours, and is stored as given with no check.
     */
    private String typeid;
    /**
     * 负责人
     */
    private String mgrid;
    /**
     * 显示顺序
     */
    private Integer dsporder;
    /**
     * 是否删除
     */
    private Integer isdelete;
    /**
     * 类型
     */
    private Integer mtype;
    /**
     * 上级
     */
    private String mobjid;
    /**
     * 编号
     */
    private String objno;
    /**
     * 支付单位
     */
    private String paytounit;
    /**
     * The three col fields are generic String slots with no fixed meaning in this class.
     */
    private String col1;
    private String col2;
    private String col3;
    private String mstationid;

    /**
     * id
     */
    private int objId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getMgrid() {
        return mgrid;
    }

    public void setMgrid(String mgrid) {
        this.mgrid = mgrid;
    }

    /**
     * Integer getters such as this one can return null; unboxing the result into an int, as in int
     * order = getDsporder(), then throws NullPointerException.
     */
    public Integer getDsporder() {
        return dsporder;
    }

    public void setDsporder(Integer dsporder) {
        this.dsporder = dsporder;
    }

    /**
     * Holds whatever Integer is set; this class gives no meaning to any particular value.
     */
    public Integer getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public Integer getMtype() {
        return mtype;
    }

    public void setMtype(Integer mtype) {
        this.mtype = mtype;
    }

    public String getMobjid() {
        return mobjid;
    }

    public void setMobjid(String mobjid) {
        this.mobjid = mobjid;
    }

    public String getObjno() {
        return objno;
    }

    public void setObjno(String objno) {
        this.objno = objno;
    }

    public String getPaytounit() {
        return paytounit;
    }

    public void setPaytounit(String paytounit) {
        this.paytounit = paytounit;
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    public String getMstationid() {
        return mstationid;
    }

    public void setMstationid(String mstationid) {
        this.mstationid = mstationid;
    }

    /**
     * Independent of getId(): after setId("7") this still returns 0 unless setObjId is also
     * called.
     */
    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }


}
