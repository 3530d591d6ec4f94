/*
 * Stand-in for the central sign-on platform, which can't be had here: a plain HTTP server on the JDK
 * alone that answers the addresses in api.properties from the small data in platform.properties,
 * following the protocol that SSOService reads. It is not part of the library.
 */
package com.melrodor.stub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class PlatformStub {

	private static final String SESSION = "PPSESSION";
	private static final Map<String, String[]> sessions = new ConcurrentHashMap<String, String[]>();
	private static long lastIssued;
	private static Properties data;

	public static void main(String[] args) throws IOException {
		start(8090);
		System.out.println("Platform stand-in listening on http://localhost:8090/");
	}

	public static synchronized HttpServer start(int port) throws IOException {
		if (data == null) {
			data = new Properties();
			try (Reader reader = new InputStreamReader(PlatformStub.class.getClassLoader()
					.getResourceAsStream("platform.properties"), StandardCharsets.UTF_8)) {
				data.load(reader);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/loginPP", PlatformStub::login);
		server.createContext("/logoutPP", PlatformStub::logout);
		server.createContext("/isloginPP", exchange -> {
			Map<String, String> query = query(exchange);
			boolean live = sessions.values().stream().anyMatch(s -> s[0].equals(query.get("logonname"))
					&& s[1].equals(query.get("sid")));
			answer(exchange, live ? "1" : "0");
		});
		lookup(server, "getHumres", "name", "humres");
		lookup(server, "getHumresById", "id", "humres");
		lookup(server, "getOrgunit", "orgid", "orgunit");
		lookup(server, "getOrgunitlink", "orgid", "orgunitlink");
		lookup(server, "getStationinfo", "stationid", "stationinfo");
		lookup(server, "getStationlink", "stationid", "stationlink");
		server.createContext("/getFollow", exchange -> {
			String ids = data.getProperty("follow." + query(exchange).get("hid"));
			StringBuilder json = new StringBuilder();
			if (ids != null) {
				for (String id : ids.split(",")) {
					json.append(json.length() == 0 ? "[" : ",").append(data.getProperty("humres." + id));
				}
				json.append("]");
			}
			answer(exchange, json.toString());
		});
		server.start();
		return server;
	}

	/**
	 * A ticket as SSOService reads it: T_SID_M, where T is the time of issue, SID the time at which
	 * the session began followed by Base64 of logonname;status;thattime, and M the MD5 of T + host + SID.
	 */
	public static String ticket(String logonname, String status, long start, String host) {
		long issued;
		synchronized (PlatformStub.class) {
			lastIssued = issued = Math.max(System.currentTimeMillis(), lastIssued + 1);
		}
		String sid = sid(logonname, status, start);
		return issued + "_" + sid + "_" + md5(issued + host + sid);
	}

	private static String sid(String logonname, String status, long start) {
		return start + Base64.getEncoder().encodeToString(
				(logonname + ";" + status + ";" + start).getBytes(StandardCharsets.UTF_8));
	}

	private static void login(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String ru = query.get("ru");
		String key = cookie(exchange);
		String[] session = key == null ? null : sessions.get(key);
		String name = query.get("name");
		if (session == null && name != null && data.containsKey("logon." + name)) {
			long start = System.currentTimeMillis();
			key = UUID.randomUUID().toString();
			session = new String[] {name, sid(name, "1", start), String.valueOf(start)};
			sessions.put(key, session);
			exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=" + key + "; Path=/");
		}
		if (session == null) {
			String message = name == null ? "" : "<p>Unknown logon name: " + escape(name) + "</p>";
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			answer(exchange, "<html><body><h1>Sign in</h1>" + message
					+ "<form action=\"/loginPP\" method=\"get\">"
					+ "<input type=\"hidden\" name=\"ru\" value=\"" + escape(ru) + "\">"
					+ "<input type=\"hidden\" name=\"rm\" value=\"" + escape(query.get("rm")) + "\">"
					+ "Logon name: <input name=\"name\"> <button>Sign in</button></form></body></html>");
			return;
		}
		URL back = new URL(ru);
		String host = back.getHost() + (back.getPort() == -1 ? "" : ":" + back.getPort());
		String ticket = ticket(session[0], "1", Long.parseLong(session[2]), host);
		redirect(exchange, ru, "passtid=" + URLEncoder.encode(ticket, "UTF-8"));
	}

	private static void logout(HttpExchange exchange) throws IOException {
		String key = cookie(exchange);
		if (key != null) {
			sessions.remove(key);
		}
		exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=; Path=/; Max-Age=0");
		redirect(exchange, query(exchange).get("ru"), "passsid=" + System.currentTimeMillis() + "0");
	}

	private static void lookup(HttpServer server, String path, String parameter, String kind) {
		server.createContext("/" + path, exchange -> {
			String id = query(exchange).get(parameter);
			if ("name".equals(parameter)) {
				id = data.getProperty("logon." + id);
			}
			answer(exchange, data.getProperty(kind + "." + id, ""));
		});
	}

	/** Parameters, URL-encoded as SSOService and forms send them. */
	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static String cookie(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Cookie");
		for (String part : header == null ? new String[0] : header.split(";")) {
			String[] pair = part.trim().split("=", 2);
			if (pair[0].equals(SESSION) && pair.length == 2 && !pair[1].isEmpty()) {
				return pair[1];
			}
		}
		return null;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	private static void redirect(HttpExchange exchange, String ru, String parameter) throws IOException {
		exchange.getResponseHeaders().set("Location", ru + (ru.indexOf('?') > 0 ? "&" : "?") + parameter);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
