/*
 * Holds one person record as eighteen String fields, each with a getter and setter that read or
 * replace it with no checks or conversion. SSOImpl returns this type from getHumres and
 * getHumresById, and as list items from getMyFollow. Every field is null until its setter runs, so
 * callers must handle null on any getter. No field is derived from another, so a caller must set
 * each related value itself.
 */
package com.melrodor.api.bean;

public class HumresBean {

	/**
	 * The record's key, stored as a String; nothing here checks that it is non-empty or unique.
	 */
	private String id;

	private String objname;

	private String exttextfield11;

	private String hrstatus;

	private String tel2;

	private String email;

	private String station;

	private String mainstation;

	/**
	 * Stored apart from mainstation; setting either one never updates the other.
	 */
	private String mainstationname;

	private String orgid;

	private String orgidname;

	/**
	 * A single String rather than a collection, so any list of values in it is packed and parsed
	 * by whoever sets and reads it.
	 */
	private String orgids;

	private String extrefobjfield10;

	private String extrefobjfield10name;

	private String nickname;

	/**
	 * The three picture fields are separate slots; setting bigpic does not fill middlepic or
	 * smallpic.
	 */
	private String bigpic;

	private String middlepic;

	private String smallpic;

	/**
	 * Every accessor below is a plain pass-through: a setter stores whatever reference it gets,
	 * including null or an empty string, and the matching getter returns that same reference.
	 */
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBigpic() {
		return bigpic;
	}

	public void setBigpic(String bigpic) {
		this.bigpic = bigpic;
	}

	public String getMiddlepic() {
		return middlepic;
	}

	public void setMiddlepic(String middlepic) {
		this.middlepic = middlepic;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}

	public String getMainstationname() {
		return mainstationname;
	}

	public void setMainstationname(String mainstationname) {
		this.mainstationname = mainstationname;
	}

	public String getOrgidname() {
		return orgidname;
	}

	public void setOrgidname(String orgidname) {
		this.orgidname = orgidname;
	}

	public String getExtrefobjfield10name() {
		return extrefobjfield10name;
	}

	public void setExtrefobjfield10name(String extrefobjfield10name) {
		this.extrefobjfield10name = extrefobjfield10name;
	}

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

	public String getExttextfield11() {
		return exttextfield11;
	}

	public void setExttextfield11(String exttextfield11) {
		this.exttextfield11 = exttextfield11;
	}

	public String getHrstatus() {
		return hrstatus;
	}

	public void setHrstatus(String hrstatus) {
		this.hrstatus = hrstatus;
	}

	public String getTel2() {
		return tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getMainstation() {
		return mainstation;
	}

	public void setMainstation(String mainstation) {
		this.mainstation = mainstation;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getOrgids() {
		return orgids;
	}

	public void setOrgids(String orgids) {
		this.orgids = orgids;
	}

	public String getExtrefobjfield10() {
		return extrefobjfield10;
	}

	public void setExtrefobjfield10(String extrefobjfield10) {
		this.extrefobjfield10 = extrefobjfield10;
	}

}
