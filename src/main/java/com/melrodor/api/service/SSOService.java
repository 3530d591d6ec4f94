/*
 * Handles single sign-on for a servlet application against a central platform, and fetches user,
 * organisation and station records from that platform. checkLogin takes a ticket from the PASSCUID
 * cookie or the passtid request parameter and verifies it with parseSid. That check is a digest
 * bound to the Host header followed by a Base64 payload. A verified ticket is written back as a
 * cookie; otherwise the browser is redirected to the platform's login URL. getLogonInfo reuses
 * parseSid on the cookie alone, so it only yields data once that cookie has been set. The lookup
 * methods and islogin send GET requests through getRequestObj to URLs read from ConfigProperties,
 * and the lookup methods map the JSON replies onto beans.
 */
package com.melrodor.api.service;

import com.melrodor.api.bean.HumresBean;
import com.melrodor.api.bean.LogonBean;
import com.melrodor.api.bean.Orgunit;
import com.melrodor.api.bean.Orgunitlink;
import com.melrodor.api.bean.Stationinfo;
import com.melrodor.api.bean.Stationlink;
import com.melrodor.api.util.Base64;
import com.melrodor.api.util.ConfigProperties;
import com.melrodor.api.util.CookieUtil;
import com.melrodor.api.util.Md5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holds no instance state; all continuity between requests lives in the browser cookies named
 * below.
 */
public final class SSOService {

	/**
	 * Cookie holding the full verified ticket with path "/"; written by checkLogin, read by
	 * checkLogin and getLogonInfo, deleted by checklogout and clearLocalLogin.
	 */
	private static final String CUID = "PASSCUID";
	/**
	 * Cookie remembering the first underscore-separated part of the last passtid parameter seen,
	 * so checkLogin can reject a parameter that is not newer.
	 */
	private static final String TEMP = "PASSTEMP";
	/**
	 * Cookie carrying the counter kept by recordRequestTime.
	 */
	private static final String TID="PASSTID";
	private static final String SEPARATOR = "_";
	/**
	 * Request parameter through which the platform hands a fresh ticket back after login.
	 */
	private static final String PARAID = "passtid";
	
	/**
	 * 根据用户在应用系统中填写的返回地址自动 检查本地是否已经登陆，
	 * 未登陆跳转到统一平台的登陆系统上去，在平台上先登陆平台回写cookie到当前系统，在转回到用户输入的返回地址页面
	 * 已登陆则返回LogonBean中的用户数据
	 * @param request
	 * @param response
	 * @param backUrl--认证完返回的地址
	 * @return
	 */
	public LogonBean checkLogin(HttpServletRequest request,HttpServletResponse response,String backUrl) {
		LogonBean bean = null;
		try{
			String clientUrl =request.getRequestURL().toString();
			//如果本身提供返回地址就按照提供的返回，如果没有就按照默认的地址去返回
			if (backUrl!=null && !"".equals(backUrl)) {
				clientUrl = backUrl;
			}
			// A ticket already in the cookie wins; the request parameter is only consulted when
			// that cookie is absent.
			String ticketid=CookieUtil.getCookie(request,CUID);
			
			//如果本项目被嵌套在其他系统中 直接登陆会出现从request中取得passtid时间小于上次请求的时间
			//表示本次请求容易错用了上次的参数，则不能通过本次参数判断是否按照条件登陆了
			//如果上次取得时间为空或与本次相同则置为NULL
			if (ticketid==null) {
				ticketid = request.getParameter(PARAID);
				if (ticketid!=null && !"".equals(ticketid)) {
					//先判断时间大小，在默认持有 
					String[] tickets = ticketid.split(SEPARATOR);
					// The parameter survives only if a previous value is stored and differs: with
					// PASSTEMP "1000", a passtid starting "2000" is kept and one starting "900" is
					// dropped. With no stored value, or an equal one, it is dropped too.
					String temp = CookieUtil.getCookie(request, TEMP);
					if (temp!=null && !"".equals(temp) && !temp.equals(tickets[0])) {//如果上次的和此次取得的值不相等 则判断内容的时间的大小
						try{
							long thisTime = Long.parseLong(tickets[0]);//本次此SID产生的时间
							long lastTime = Long.parseLong(temp); //上次SID产生的时间
							System.out.println(thisTime+"---"+lastTime);
							if (lastTime>thisTime) {
								ticketid=null;
							}
						}catch(NumberFormatException e) {
							//格式化出现异常 不管吧
							ticketid=null;
						}
					}else {
						ticketid = null;
					}
					// PASSTEMP is overwritten on every parameter visit, even when the ticket was
					// discarded, so replaying the same passtid on the next request meets an equal
					// stored value and is rejected.
					CookieUtil.addCookie(response, TEMP, tickets[0]);
				}
			}
			// Tickets of 13 characters or fewer are not parsed, leaving bean null and forcing the
			// login redirect below.
			if (ticketid!=null && ticketid.length() > 13) {
				// The Host header goes into the digest check, so a ticket verifies only when
				// requested through the same host name it was issued for.
				String host=request.getHeader("host");
				bean = parseSid(ticketid,host);
			}
			// Only status "1" counts as logged in; a ticket that parses but carries another status
			// still redirects, yet that parsed bean is returned to the caller.
			if(bean!=null && bean.getLogonstatus()!=null && bean.getLogonstatus().equals("1")){
				//如果已经登陆就回写CUID到本系统，在本系统内部可用直接通过 getLogonInfo取得用 存放在cookie中的用户数据
				Cookie cookie1 = new Cookie(CUID,bean.getTicketid());
				cookie1.setPath("/");
				response.addCookie(cookie1);
			}else{
				//如果未登陆显转向统一平台的登陆地址登陆，登陆后返回本系统有平台动态返回回来一个新的会话CUID
				StringBuffer sb = new StringBuffer();
				sb.append(ConfigProperties.getInstance().getProperty("loginPP")).append("ru=").append(clientUrl);
				if (clientUrl.indexOf("?")>0) {
					sb.append("&rm=");
				}else{
					sb.append("?").append("rm=");
				}
				sb.append(ConfigProperties.getInstance().getProperty("rmType"));
				
				response.sendRedirect(sb.toString());
			}
			// Callers get null both when no ticket verified and when any exception occurred; a
			// redirect may already have been sent in either case.
			return bean;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 本系统内部用户点击注销时调用，清楚本地CUID，平台会话，同时指引退回本系统
	 * @param request
	 * @param response
	 * @param backUrl--组后返回的地址
	 */
	public void checklogout(HttpServletRequest request,HttpServletResponse response,String backUrl){
		try{
			String clientUrl = request.getRequestURL().toString();
			System.out.println("logout Address ==="+clientUrl);
			if(backUrl!=null && !"".equals(backUrl)){//如果可用地址写了，用制定的，如果没有用默认的
				clientUrl = backUrl;
			}
			
			StringBuffer sb = new StringBuffer();
			// Same URL shape as the login redirect in checkLogin, built from the logout address
			// property.
			sb.append(ConfigProperties.getInstance().getProperty("logoutPPl")).append("ru=").append(clientUrl);
			if (clientUrl.indexOf("?")>0) {
				sb.append("&rm=");
			}else{
				sb.append("?").append("rm=");
			}
			sb.append(ConfigProperties.getInstance().getProperty("rmType"));
			String passsid=request.getParameter("passsid");
			// The platform reports back through passsid: characters after the first 13 are a
			// result code. For "00000000000000", the code "0" means the local cookie is deleted
			// without redirecting; any other code, or no usable passsid, redirects to the platform
			// logout.
			if (passsid!=null && passsid.length()>13) {
				String backStr= passsid.substring(13,passsid.length());
					if(!"0".equals(backStr)){
						response.sendRedirect(sb.toString());
					}else{
						//如果退回的日志是0也直接删除本地cookie
						Cookie cookie1 = new Cookie(CUID,"");
						cookie1.setPath("/");
						// Max age 0 with the same path "/" used when writing makes the browser
						// remove the existing PASSCUID cookie.
						cookie1.setMaxAge(0);
						response.addCookie(cookie1);
					}
			}else{
				response.sendRedirect(sb.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 解码ticketid，ticketid按照名——密文-MD5加密（密文中包含——当前用户，用户状态，生产时间）
	 * @param ticketid
	 * @param host
	 * @return
	 */
	private final LogonBean parseSid(String ticketid,String host) {
		LogonBean bean = null;
		if (ticketid!=null && !"".equals(ticketid)) {
			// Expects exactly three parts, prefix_sid_digest; any extra underscore changes the
			// count and yields null.
			String[] strs = ticketid.split(SEPARATOR);
			if(strs!=null && strs.length == 3){
				// The digest is recomputed from prefix, host and sid and must equal the third
				// part, so changing any of them invalidates the ticket.
				String md5key = Md5.getBit32(strs[0]+host+strs[1]);//MD5校验是否合法长度是不是对
				if(md5key.equals(strs[2])){
					String sid = strs[1];
					if (sid!=null && sid.length()>13) {
						
						// The sid is a 13-character creation stamp followed by Base64 text. That
						// text must decode to "name;status;stamp", whose stamp repeats those same
						// 13 characters: "0000000000123" + Base64("user1;1;0000000000123") gives
						// name user1, status 1.
						String createtime = sid.substring(0,13);
							String key = sid.substring(13,sid.length());
							String temp = Base64.getFromBASE64(key);
							String[] tempArray=temp.split(";");
							// A payload with a different field count or a mismatching stamp leaves
							// bean null rather than throwing.
							if (tempArray!=null && tempArray.length==3 && createtime.equals(tempArray[2])) {
								bean = new LogonBean();
								bean.setSid(strs[1]);
								bean.setTicketid(ticketid);
								bean.setLogonname(tempArray[0]);
								bean.setLogonstatus(tempArray[1]);
							}
					}
				}
			}
		}
		return bean;
	}
	/**
	 * 查看时间距离校验，1分钟以内有效，否则无效
	 * @param times
	 * @return
	 */
	private final boolean checkOverTime(String times){
		try{
			if (times!=null&&!"".equals(times)) {
				long sysTime = System.currentTimeMillis();
				long serverTime = Long.parseLong(times);
				// Window of 60,000 ms: a stamp 59,999 ms old returns true, one 60,000 ms old
				// returns false; null, empty or non-numeric input also returns false.
				long theTime = 1000 * 60*1;
				if ((sysTime - serverTime)>=theTime) {
					return false;
					
				}else{
					return true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return false;
	}
	/**
	 * 直接从cookie中取得CUID，然后解码画BEAN
	 * @param request
	 * @param response
	 * @return
	 */
	public LogonBean getLogonInfo(HttpServletRequest request,HttpServletResponse response) {
		LogonBean bean = null;
		Cookie[] cookies = request.getCookies();
        String ticketid = null;
        if (cookies != null) {
            // If several PASSCUID cookies arrive, the last one in the array is used.
            for (Cookie cookie : cookies) {
            	if(cookie.getName().equals(CUID)){
            		ticketid = cookie.getValue();
            	}
            }
        }
        if (ticketid != null) {
        	String host=request.getHeader("host");
        	// Only the digest and payload are checked here; the logon status is left for the
        	// caller to inspect.
        	bean = parseSid(ticketid,host);
        }
		return bean;
	}
	/**
	 * 判断用户是否是登录状态根据 logonname和sid ，返回平台的结果，1 ，0标记登录状态
	 * @param logonname
	 * @param sid
	 * @return
	 */
	public String islogin(String logonname,String sid){
		String result="0";
		if (logonname!=null&&sid!=null&&!"".equals(logonname)&&!"".equals(sid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("logonname", logonname.trim());
			pars.put("sid", sid.trim());
			String vurl = ConfigProperties.getInstance().getProperty("isloginPP");
			// The platform's raw response body is returned as is; only a failed request falls back
			// to "0".
			result = getRequestObj(vurl, pars);
			if (result==null) {
				result = "0";
			}
		}
		return result;
	}
	/**
	 * 清楚cookie中的CUID
	 * @param request
	 * @param response
	 */
	public void clearLocalLogin(HttpServletRequest request,HttpServletResponse response){
		// Deleted with path "/" to match how checkLogin wrote it.
		Cookie cookie1 = new Cookie(CUID,"");
		cookie1.setPath("/");
		cookie1.setMaxAge(0);
		response.addCookie(cookie1);
		
		// No path is set on these two deletions, so they only reach cookies stored under the
		// browser's default path for the current request URL.
		Cookie cookie2 = new Cookie(TID,"");
		cookie2.setMaxAge(0);
		response.addCookie(cookie2);
		
		Cookie cookie3 = new Cookie(TEMP,"");
		cookie3.setMaxAge(0);
		response.addCookie(cookie3);
	}
	/**
	 * 点击一次本方法取一次cookie中的PASSTID值如果没有直接返回1，如果有直接加1返回当前请求的时间
	 * 每隔30秒再调用本方法可用判断下用户是不是已经注销了
	 * @param request
	 * @param response
	 * @return 
	 */
	public int recordRequestTime(HttpServletRequest request,HttpServletResponse response){
		String tid = null;
		Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
            	if(cookie.getName().equals(TID)){
            		tid = cookie.getValue();
            	}
            }
        }
        int times =0;
        if (tid!=null) {
        	try{
        		// A missing or non-numeric counter stays 0, so the first call returns 1.
        		times = Integer.parseInt(tid);
        	}catch(NumberFormatException e){
        		//直接防止，不管异常
        	}
        }
        // Each call increments and rewrites the cookie: a stored "4" returns 5.
        ++times;
        Cookie cookie = new Cookie(TID,times+"");
        // The counter lives only 30 seconds after the last call; a longer gap lets the cookie
        // expire and the count restart at 1.
        cookie.setMaxAge(30);
        response.addCookie(cookie);
        return times;
	}
	/**
	 * 统一调用赶回数据方法
	 * @param vurl
	 * @param pars
	 * @return
	 */
	private String getRequestObj(String vurl,HashMap<String,String> pars){
		String result = null;
		HttpURLConnection httpUrlConnection = null;
		try{
			StringBuffer sb = new StringBuffer();
			// HashMap iteration order is unspecified, so parameter order in the query string can
			// vary between calls; values are UTF-8 URL-encoded, names are not, and a trailing "&"
			// is left.
			Iterator<String> iter =  pars.keySet().iterator();
			while (iter.hasNext()) {
				String name = iter.next();
				String value = pars.get(name);
				sb.append(name).append("=").append(URLEncoder.encode(value,"UTF-8")).append("&");
			}
			// Appends with "&" when the configured URL already carries a query, otherwise starts
			// one with "?".
			if (vurl.indexOf("?")>0) {
				vurl +="&"+sb.toString();
			}else{
				vurl +="?"+sb.toString();
			}
			
			URL url = new URL(vurl);
			httpUrlConnection = (HttpURLConnection)url.openConnection();
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection.setRequestProperty("content-type","application/x-java-serialized-object");
			httpUrlConnection.setRequestMethod("GET");
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream(),"UTF-8"));
			
			StringBuffer strBuffer = new StringBuffer();
			// Lines are joined without separators, so a multi-line body arrives as one string.
			String str = reader.readLine();
			while(str != null){
				strBuffer.append(str);
				str = reader.readLine();
			}
			result = strBuffer.toString();
			reader.close();
		}catch(Exception e){
			// Any failure (bad URL, connection, non-2xx status surfacing as an IOException)
			// returns null, which every caller treats as no data.
			e.printStackTrace();
		}finally{
			if (httpUrlConnection!=null) {
				// Disconnecting in finally releases the connection whether or not reading
				// succeeded.
				httpUrlConnection.disconnect();
			}
		}
		return result;
	}
	/**
	 * 得到用户间的访问接口
	 * @param logonname--要取的用户名
	 * @param request
	 * @param response
	 * @return 返回humresBean
	 */
	public HumresBean getHumres(String logonname,HttpServletRequest request,HttpServletResponse response){
		HumresBean humresBean = null;
		if (logonname!=null&&!"".equals(logonname)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("name", logonname.trim());
			// Host name and port of the current request are passed along with the lookup key; a
			// null request would fail here before any call is made.
			String server = request.getServerName();
			int port = request.getServerPort();
			System.out.println(server+":"+port);
			pars.put("server", server);
			pars.put("port", port+"");
			String vurl = ConfigProperties.getInstance().getProperty("getHumres");
			String result = getRequestObj(vurl, pars);
			// An empty or failed reply returns null; otherwise the JSON object's properties are
			// copied onto a new HumresBean by JSON-lib.
			if (result!=null&&!"".equals(result)) {
				JSONObject jsonobject = JSONObject.fromObject(result);
				humresBean = (HumresBean) JSONObject.toBean(jsonobject, HumresBean.class);
			}
		}
		return humresBean;
	}
	
	/**
	 * Same request-and-map flow as getHumres, keyed by id instead of logon name and using the
	 * getHumresById URL.
	 */
	public HumresBean getHumresById(String hid,HttpServletRequest request,HttpServletResponse response){
		HumresBean humresBean = null;
		if (hid!=null&&!"".equals(hid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("id", hid.trim());
			String server = request.getServerName();
			int port = request.getServerPort();
			pars.put("server", server);
			pars.put("port", port+"");
			String vurl = ConfigProperties.getInstance().getProperty("getHumresById");
			String result = getRequestObj(vurl, pars);
			if (result!=null&&!"".equals(result)) {
				JSONObject jsonobject = JSONObject.fromObject(result);
				humresBean = (HumresBean) JSONObject.toBean(jsonobject, HumresBean.class);
			}
		}
		return humresBean;
	}
	/**
	 * 获取组织机构信息getOrgunit
	 * @param orgid--机构ID
	 * @param request
	 * @param response
	 * @return Orgunit
	 */
	public Orgunit getOrgunit(String orgid,HttpServletRequest request,HttpServletResponse response){
		Orgunit orgunit = null;
		if (orgid!=null&&!"".equals(orgid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("orgid", orgid.trim());
			String server = request.getServerName();
			int port = request.getServerPort();
			pars.put("server", server);
			pars.put("port", port+"");
			// Same pattern as getHumres, but against the getOrgunit URL with an orgid key.
			String vurl = ConfigProperties.getInstance().getProperty("getOrgunit");
			String result = getRequestObj(vurl, pars);
			if (result!=null&&!"".equals(result)) {
				JSONObject jsonobject = JSONObject.fromObject(result);
				orgunit = (Orgunit) JSONObject.toBean(jsonobject, Orgunit.class);
			}
		}
		return orgunit;
	}
	/**
	 * 获取父机构关系getOrgunitlink
	 * @param orgid 机构ID
	 * @param request
	 * @param response
	 * @return Orgunitlink
	 */
	public Orgunitlink getOrgunitlink(String orgid,HttpServletRequest request,HttpServletResponse response){
		Orgunitlink orgunitlink = null;
		if (orgid!=null&&!"".equals(orgid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("orgid", orgid.trim());
			String server = request.getServerName();
			int port = request.getServerPort();
			pars.put("server", server);
			pars.put("port", port+"");
			// Same pattern, against the getOrgunitlink URL.
			String vurl = ConfigProperties.getInstance().getProperty("getOrgunitlink");
			String result = getRequestObj(vurl, pars);
			if (result!=null&&!"".equals(result)) {
				JSONObject jsonobject = JSONObject.fromObject(result);
				orgunitlink = (Orgunitlink) JSONObject.toBean(jsonobject, Orgunitlink.class);
			}
		}
		return orgunitlink;
	}
	/**
	 * 获取站点信息getStationinfo
	 * @param stationid--站点ID
	 * @param request
	 * @param response
	 * @return Stationinfo
	 */
	public Stationinfo getStationinfo(String stationid,HttpServletRequest request,HttpServletResponse response){
		Stationinfo stationinfo = null;
		if (stationid!=null&&!"".equals(stationid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("stationid", stationid.trim());
			String server = request.getServerName();
			int port = request.getServerPort();
			pars.put("server", server);
			pars.put("port", port+"");
			// Same pattern, keyed by stationid against the getStationinfo URL.
			String vurl = ConfigProperties.getInstance().getProperty("getStationinfo");
			String result = getRequestObj(vurl, pars);
			if (result!=null&&!"".equals(result)) {
				JSONObject jsonobject = JSONObject.fromObject(result);
				stationinfo = (Stationinfo) JSONObject.toBean(jsonobject, Stationinfo.class);
			}
		}
		return stationinfo;
	}
	/**
	 * 获取站点归属关系getStationlink
	 * @param stationid ---站点ID
	 * @param request
	 * @param response
	 * @return Stationlink
	 */
	public Stationlink getStationlink(String stationid,HttpServletRequest request,HttpServletResponse response){
		Stationlink stationlink = null;
		if (stationid!=null&&!"".equals(stationid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("stationid", stationid.trim());
			String server = request.getServerName();
			int port = request.getServerPort();
			pars.put("server", server);
			pars.put("port", port+"");
			// Same pattern, against the getStationlink URL.
			String vurl = ConfigProperties.getInstance().getProperty("getStationlink");
			String result = getRequestObj(vurl, pars);
			if (result!=null&&!"".equals(result)) {
				JSONObject jsonobject = JSONObject.fromObject(result);
				stationlink = (Stationlink) JSONObject.toBean(jsonobject, Stationlink.class);
			}
		}
		return stationlink;
	}
	/**
	 * 获取后台设置的关注人员设置列表，用于系统中关注和跟踪用户
	 * @param hid--humres_id
	 * @param request
	 * @param response
	 * @return humresBean--List
	 */
	public List<HumresBean> getFollow(String hid,HttpServletRequest request,HttpServletResponse response){
		List<HumresBean> rlist = null;
		if (hid!=null&&!"".equals(hid)) {
			HashMap<String,String> pars = new HashMap<String,String>();
			pars.put("hid", hid.trim());
			String server = request.getServerName();
			int port = request.getServerPort();
			pars.put("server", server);
			pars.put("port", port+"");
			String vurl = ConfigProperties.getInstance().getProperty("getFollow");
			String result = getRequestObj(vurl, pars);
			if (result!=null&&!"".equals(result)) {
				// The reply must be a JSON array; each element becomes one HumresBean. A "[]"
				// reply gives an empty list, while no reply gives null.
				JSONArray jsonarray = JSONArray.fromObject(result);
				rlist = new ArrayList<HumresBean>();
				for (int i=0;i<jsonarray.size();i++) {
					HumresBean humresbean = (HumresBean) JSONObject.toBean(jsonarray.getJSONObject(i), HumresBean.class);
					rlist.add(humresbean);
				}
			}
		}
		return rlist;
	}
	
	public static void main(String[] arg){
		SSOService hh= new SSOService();
		hh.getHumres("user000001",null,null);
	}
	
}
