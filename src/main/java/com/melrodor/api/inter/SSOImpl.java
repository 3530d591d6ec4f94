/*
 * Implements SSOInterface by building a new SSOService on every call and passing the arguments
 * straight through. It has no fields, so nothing is kept between calls; any session or login state
 * lives in SSOService or in the servlet request and response. The overloads of ppLogin and
 * ppLogout without a backUrl delegate with an empty string. Each lookup method returns whatever
 * SSOService returns, so any null result or exception comes from there unchanged. Several methods
 * map to SSOService methods whose names differ in case or wording, such as getOrgunitLink to
 * getOrgunitlink.
 */
package com.melrodor.api.inter;

import com.melrodor.api.bean.HumresBean;
import com.melrodor.api.bean.LogonBean;
import com.melrodor.api.bean.Orgunit;
import com.melrodor.api.bean.Orgunitlink;
import com.melrodor.api.bean.Stationinfo;
import com.melrodor.api.bean.Stationlink;
import com.melrodor.api.service.SSOService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOImpl implements SSOInterface {

	// 登陆，不指定回转地址
	@Override
	public LogonBean ppLogin(HttpServletRequest request,
			HttpServletResponse response) {
		// An empty backUrl is passed where no return address is given.
		return new SSOService().checkLogin(request, response, "");
	}

	// 登陆
	@Override
	public LogonBean ppLogin(HttpServletRequest request,
			HttpServletResponse response, String backUrl) {
		// backUrl goes through unchanged; a null is not replaced here, unlike the overload above,
		// which supplies an empty string.
		return new SSOService().checkLogin(request, response, backUrl);
	}

	// 注销，不指定回转地址
	@Override
	public void ppLogout(HttpServletRequest request, HttpServletResponse response) {
		// Mirrors the login overload: an empty string, not null, reaches checklogout.
		new SSOService().checklogout(request, response, "");
	}

	// 注销
	@Override
	public void ppLogout(HttpServletRequest request,
			HttpServletResponse response, String backUrl) {
		new SSOService().checklogout(request, response, backUrl);
	}

	/**
	 * Reads the current login through SSOService without starting a new login.
	 */
	@Override
	public LogonBean getLogonInfo(HttpServletRequest request,
			HttpServletResponse response) {
		return new SSOService().getLogonInfo(request, response);
	}

	// 判断某会话是否有效
	@Override
	public String isLogin(String logonname, String sid) {
		// Needs no request or response, so a session can be checked by logonname and sid alone,
		// outside a servlet call.
		return new SSOService().islogin(logonname, sid);
	}

	@Override
	public void ppClearLocalLogin(HttpServletRequest request,
			HttpServletResponse response) {
		 // Returns nothing, so a caller gets no signal of whether any local login data was
		 // present.
		 new SSOService().clearLocalLogin(request, response);

	}

	@Override
	public int ppRequestTimes(HttpServletRequest request,
			HttpServletResponse response) {
		// Returns SSOService's int result unchanged; this class keeps no counter of its own.
		return new SSOService().recordRequestTime(request, response);
	}

	// 获取当前人信息
	@Override
	public HumresBean getHumres(String logonname, HttpServletRequest request,
			HttpServletResponse response) {
		return new SSOService().getHumres(logonname, request, response);
	}

	@Override
	public Orgunit getOrgunit(String orgid, HttpServletRequest request,
			HttpServletResponse response) {
		return new SSOService().getOrgunit(orgid, request, response);
	}

	@Override
	public Orgunitlink getOrgunitLink(String orgid, HttpServletRequest request,
			HttpServletResponse response) {
		// Delegates to getOrgunitlink, with a lower-case l, on SSOService.
		return new SSOService().getOrgunitlink(orgid, request, response);
	}

	@Override
	public Stationinfo getStationinfo(String stationid,
			HttpServletRequest request, HttpServletResponse response) {
		return new SSOService().getStationinfo(stationid, request, response);
	}

	@Override
	public Stationlink getStationlink(String stationid,
			HttpServletRequest request, HttpServletResponse response) {
		return new SSOService().getStationlink(stationid, request, response);
	}

	@Override
	public List<HumresBean> getMyFollow(String hid, HttpServletRequest request,
			HttpServletResponse response) {
		// Delegates to SSOService.getFollow, passing hid as its first argument.
		return new SSOService().getFollow(hid, request, response);
	}

	@Override
	public HumresBean getHumresById(String id,HttpServletRequest request,
									HttpServletResponse response) {
		return new SSOService().getHumresById(id, request, response);
	}

}
