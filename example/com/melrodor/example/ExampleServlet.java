/*
 * Starts an embedded Jetty server on localhost:8080 whose one servlet answers every GET by its
 * path info: each known path makes one SSOInterface call with parameters from the request, and any
 * other path gets a 404. If that call has not already committed the response, its result is
 * printed as plain text. Collections become JSON arrays, and objects other than strings and
 * integers become JSON objects.
 */
package com.melrodor.example;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collection;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.melrodor.api.inter.SSOImpl;
import com.melrodor.api.inter.SSOInterface;

/**
 * Example web app: one path a call of SSOInterface, each writing what came back as text.
 */
public class ExampleServlet extends HttpServlet {

	/**
	 * This belongs to the servlet instance, so every request that instance serves shares this one
	 * SSOImpl.
	 */
	private final SSOInterface sso = new SSOImpl();

	public static void main(String[] args) throws Exception {
		Server server = new Server(new InetSocketAddress("localhost", 8080));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(ExampleServlet.class, "/*");
		server.setHandler(context);
		server.start();
		server.join();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String backUrl = request.getParameter("backUrl");
		Object result = null;
		switch (request.getPathInfo()) {
		case "/login":
			// Without a backUrl parameter the shorter overload is used; otherwise backUrl is
			// passed on.
			result = backUrl == null ? sso.ppLogin(request, response) : sso.ppLogin(request, response, backUrl);
			break;
		case "/logout":
			if (backUrl == null) {
				sso.ppLogout(request, response);
			} else {
				sso.ppLogout(request, response, backUrl);
			}
			break;
		case "/info":
			result = sso.getLogonInfo(request, response);
			break;
		case "/islogin":
			result = sso.isLogin(request.getParameter("logonname"), request.getParameter("sid"));
			break;
		case "/clear":
			sso.ppClearLocalLogin(request, response);
			break;
		case "/times":
			result = sso.ppRequestTimes(request, response);
			break;
		case "/humres":
			result = sso.getHumres(request.getParameter("name"), request, response);
			break;
		case "/humresById":
			result = sso.getHumresById(request.getParameter("id"), request, response);
			break;
		case "/orgunit":
			result = sso.getOrgunit(request.getParameter("orgid"), request, response);
			break;
		case "/orgunitlink":
			result = sso.getOrgunitLink(request.getParameter("orgid"), request, response);
			break;
		case "/stationinfo":
			result = sso.getStationinfo(request.getParameter("stationid"), request, response);
			break;
		case "/stationlink":
			result = sso.getStationlink(request.getParameter("stationid"), request, response);
			break;
		case "/follow":
			result = sso.getMyFollow(request.getParameter("hid"), request, response);
			break;
		default:
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
		// A call that redirected, as ppLogin does when it has no ticket, has already committed the
		// response, and so has the 404 above, so nothing more is written.
		if (response.isCommitted()) {
			return;
		}
		response.setContentType("text/plain; charset=UTF-8");
		if (result instanceof Collection) {
			result = JSONArray.fromObject(result);
		} else if (result != null && !(result instanceof String || result instanceof Integer)) {
			result = JSONObject.fromObject(result);
		}
		// A null result, as from /logout or /clear, prints the text null.
		response.getWriter().println(result);
	}
}
