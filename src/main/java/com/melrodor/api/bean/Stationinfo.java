/*
 * Holds one station record as plain fields with getters and setters and no validation. SSOImpl
 * returns this type from getStationinfo. The fields mix Strings, four Integer wrappers (maxnum,
 * curnum, isdelete, dsporder), a primitive double fee and a primitive long objId. So an unset
 * Integer reads null, while an unset fee reads 0.0 and an unset objId reads 0. The String id and
 * the long objId are separate fields, so a caller that needs both must set both.
 */
package com.melrodor.api.bean;

/**
 * 岗位表
 */
public class Stationinfo {
    /**
     * ID
     */
    private String id;
    /**
     * 编码
     */
    private String code;
    /**
     * 部门id
     */
    private String orgid;
    /**
     * 职位
     */
    private String position;
    /**
     * 岗位名称
     */
    private String objname;
    /**
     * Has no doc comment and is stored as given; nothing here checks that it refers to an existing
     * record.
     */
    private String parentobjid;
    /**
     * 编制
     */
    private Integer maxnum;
    /**
     * 现有人数
     */
    private Integer curnum;
    /**
     * objdesc and stationdesc further down are separate fields; setting one does not change the
     * other.
     */
    private String objdesc;
    private String col1;
    private String col2;
    private String col3;
    /**
     * Three separate reference slots; unused ones stay null.
     */
    private String refdocid1;
    private String refdocid2;
    private String refdocid3;
    /**
     * 是否删除
     */
    private Integer isdelete;
    /**
     * An Integer, so it can be null; a caller that sorts by it must handle null first.
     */
    private Integer dsporder;
    /**
     * 任职资格
     */
    private String competency;
    /**
     * 岗位职责
     */
    private String responsibility;
    /**
     * 岗位描述
     */
    private String stationdesc;
    /**
     * A primitive double, so a fee that was never set reads as 0.0, the same as an explicit zero.
     */
    private double fee;
    /**
     * id
     */
    private long objId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getParentobjid() {
        return parentobjid;
    }

    public void setParentobjid(String parentobjid) {
        this.parentobjid = parentobjid;
    }

    /**
     * No check ties maxnum to curnum: setMaxnum(5) followed by setCurnum(8) is stored as given,
     * and either may be null.
     */
    public Integer getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(Integer maxnum) {
        this.maxnum = maxnum;
    }

    public Integer getCurnum() {
        return curnum;
    }

    public void setCurnum(Integer curnum) {
        this.curnum = curnum;
    }

    public String getObjdesc() {
        return objdesc;
    }

    public void setObjdesc(String objdesc) {
        this.objdesc = objdesc;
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

    public String getRefdocid1() {
        return refdocid1;
    }

    public void setRefdocid1(String refdocid1) {
        this.refdocid1 = refdocid1;
    }

    public String getRefdocid2() {
        return refdocid2;
    }

    public void setRefdocid2(String refdocid2) {
        this.refdocid2 = refdocid2;
    }

    public String getRefdocid3() {
        return refdocid3;
    }

    public void setRefdocid3(String refdocid3) {
        this.refdocid3 = refdocid3;
    }

    public Integer getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public Integer getDsporder() {
        return dsporder;
    }

    public void setDsporder(Integer dsporder) {
        this.dsporder = dsporder;
    }

    public String getCompetency() {
        return competency;
    }

    public void setCompetency(String competency) {
        this.competency = competency;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }


    public String getStationdesc() {
        return stationdesc;
    }

    public void setStationdesc(String stationdesc) {
        this.stationdesc = stationdesc;
    }

    public double getFee() {
        return fee;
    }

    /**
     * Accepts any double, including negative values and NaN.
     */
    public void setFee(double fee) {
        this.fee = fee;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }
}
