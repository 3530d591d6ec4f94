/*
 * Declares the single sign-on operations: login and logout in two overloads each, with and without
 * a backUrl, plus session checks and lookups of person, unit and station records. Every method
 * except isLogin takes the servlet request and response, so it must be called while handling a
 * request. SSOImpl is the implementation that passes each call on to SSOService.
 */
package com.melrodor.api.inter;

import com.melrodor.api.bean.HumresBean;
import com.melrodor.api.bean.LogonBean;
import com.melrodor.api.bean.Orgunit;
import com.melrodor.api.bean.Orgunitlink;
import com.melrodor.api.bean.Stationinfo;
import com.melrodor.api.bean.Stationlink;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface SSOInterface {

	/**
	 * The overload without backUrl; SSOImpl supplies an empty string for it.
	 */
	LogonBean ppLogin(HttpServletRequest request, HttpServletResponse response);

	LogonBean ppLogin(HttpServletRequest request,
			HttpServletResponse response, String backUrl);

	/**
	 * The overload without backUrl; SSOImpl supplies an empty string here too.
	 */
	void ppLogout(HttpServletRequest request, HttpServletResponse response);

	void ppLogout(HttpServletRequest request, HttpServletResponse response,
			String backUrl);

	/**
	 * Returns the current login record rather than starting a login.
	 */
	LogonBean getLogonInfo(HttpServletRequest request,
			HttpServletResponse response);

	// 判断某会话是否有效
	String isLogin(String logonname, String sid);

	// 清除本地登陆信息
	void ppClearLocalLogin(HttpServletRequest request,HttpServletResponse response);

	// 记录请求次数
	int ppRequestTimes(HttpServletRequest request, HttpServletResponse response);

	// 获取当前人信息
	HumresBean getHumres(String logonname, HttpServletRequest request,
						 HttpServletResponse response);

	// 根据Id获取人信息
	HumresBean getHumresById(String id,HttpServletRequest request,
												HttpServletResponse response);

	// 根据部门Id获取部门信息
	Orgunit getOrgunit(String orgid, HttpServletRequest request,
			HttpServletResponse response);

	// 根据部门Id获取部门属性
	Orgunitlink getOrgunitLink(String orgid, HttpServletRequest request,
			HttpServletResponse response);

	// 根据岗位Id获取岗位信息
	Stationinfo getStationinfo(String stationid, HttpServletRequest request,
			HttpServletResponse response);

	// 根据岗位Id获取岗位属性
	Stationlink getStationlink(String stationid, HttpServletRequest request,
			HttpServletResponse response);

	// 获取关注的人
	List<HumresBean> getMyFollow(String hid, HttpServletRequest request,
			HttpServletResponse response);

}
