/*
 * Holds four String fields from a login: logonname, logonstatus, sid and ticketid. SSOImpl returns
 * it from ppLogin and getLogonInfo, and each field stays null until set.
 */
package com.melrodor.api.bean;

public class LogonBean {

	private String logonname;

	private String logonstatus;

	private String sid;

	private String ticketid;

	public String getTicketid() {
		return ticketid;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}

	public String getLogonname() {
		return logonname;
	}

	public void setLogonname(String logonname) {
		this.logonname = logonname;
	}

	public String getLogonstatus() {
		return logonstatus;
	}

	public void setLogonstatus(String logonstatus) {
		this.logonstatus = logonstatus;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
