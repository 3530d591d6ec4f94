/*
 * Runs SSOImpl against PlatformStub on port 8090 and plays the browser's side by hand. platform()
 * calls the platform without following redirects, keeps its session cookie and returns the
 * Location header, from which ticket() cuts the passtid. signIn() then feeds tickets to ppLogin in
 * two steps. The tests check that only a newer ticket signs in, that PASSCUID restores the logon,
 * and that tampered, wrong-host and status-0 tickets go back to sign-in. They also check that
 * isLogin follows the platform's sessions and that lookups give the record or null.
 */
package com.melrodor.api.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.melrodor.api.bean.HumresBean;
import com.melrodor.api.bean.LogonBean;
import com.melrodor.stub.PlatformStub;
import com.sun.net.httpserver.HttpServer;

/** The jobs that talk to the platform, run against its stand-in. */
public class SSOPlatformTest {

	private static final String LOGIN = "http://localhost:8090/loginPP?ru=http://localhost/app/page?rm=1";
	/**
	 * One server serves the whole class, but platformSession is kept per test, so each test's
	 * first ticket() signs in again.
	 */
	private static HttpServer platform;
	private final SSOInterface sso = new SSOImpl();
	private final MockHttpServletRequest lookup = new MockHttpServletRequest();
	private String platformSession;

	@BeforeClass
	public static void startPlatform() throws IOException {
		platform = PlatformStub.start(8090);
	}

	@AfterClass
	public static void stopPlatform() {
		platform.stop(0);
	}

	/** Calls the platform as the browser does and returns where it redirects. */
	private String platform(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
		if (platformSession != null) {
			connection.setRequestProperty("Cookie", platformSession);
		}
		String cookie = connection.getHeaderField("Set-Cookie");
		if (cookie != null) {
			platformSession = cookie.split(";")[0];
		}
		return connection.getHeaderField("Location");
	}

	private String ticket() throws IOException {
		// The name is sent only while there is no platform session; after that, the session cookie
		// is enough.
		String location = platform(LOGIN + (platformSession == null ? "&name=user000001" : ""));
		// The ticket is the last parameter in Location, so everything after the 8 characters of
		// "passtid=" is the ticket, URL-decoded back.
		return URLDecoder.decode(location.substring(location.indexOf("passtid=") + 8), "UTF-8");
	}

	private static MockHttpServletRequest page(Cookie... cookies) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/page");
		request.addHeader("Host", "localhost");
		request.setCookies(cookies);
		return request;
	}

	private LogonBean signIn() throws IOException {
		MockHttpServletRequest first = page();
		first.setParameter("passtid", ticket());
		MockHttpServletResponse firstResponse = new MockHttpServletResponse();
		// A ticket sent without the PASSTEMP cookie is expected to be sent back to sign in, and
		// that response supplies the PASSTEMP used next.
		assertNull(sso.ppLogin(first, firstResponse));
		assertTrue(firstResponse.getRedirectedUrl().startsWith(LOGIN));

		String second = ticket();
		MockHttpServletRequest request = page(firstResponse.getCookie("PASSTEMP"));
		request.setParameter("passtid", second);
		MockHttpServletResponse response = new MockHttpServletResponse();
		LogonBean bean = sso.ppLogin(request, response);
		assertEquals(second, bean.getTicketid());
		assertEquals(second, response.getCookie("PASSCUID").getValue());
		assertEquals("/", response.getCookie("PASSCUID").getPath());
		return bean;
	}

	@Test
	public void signInTakesOnlyANewerTicket() throws IOException {
		String older = ticket();
		LogonBean bean = signIn();
		assertEquals("user000001", bean.getLogonname());
		assertEquals("1", bean.getLogonstatus());
		assertEquals(bean.getTicketid().split("_")[1], bean.getSid());

		// PASSTEMP holds the newest ticket's issue time, the part before the first '_'.
		// PlatformStub.ticket raises each issue time at least 1 ms above the last, so the older
		// ticket must be refused.
		MockHttpServletRequest request = page(new Cookie("PASSTEMP", bean.getTicketid().split("_")[0]));
		request.setParameter("passtid", older);
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertNull(sso.ppLogin(request, response));
		assertTrue(response.getRedirectedUrl().startsWith(LOGIN));
	}

	@Test
	public void logonInfoIsReadFromCookie() throws IOException {
		LogonBean bean = signIn();
		MockHttpServletRequest request = page(new Cookie("PASSCUID", bean.getTicketid()));
		assertEquals("user000001", sso.getLogonInfo(request, new MockHttpServletResponse()).getLogonname());
		assertNull(sso.getLogonInfo(page(), new MockHttpServletResponse()));
	}

	@Test
	public void forgedOrStatusZeroTicketsSendToSignIn() throws IOException {
		String good = ticket();
		// The SID begins with the 13-digit session start in milliseconds, which is reused to build
		// further tickets for the same session.
		long start = Long.parseLong(good.split("_")[1].substring(0, 13));
		// Flips the last hex digit of the MD5, so ...a7 becomes ...a0 and ...30 becomes ...31, and
		// also builds a ticket hashed for localhost:9999.
		String[] forged = {good.substring(0, good.length() - 1) + (good.endsWith("0") ? "1" : "0"),
				PlatformStub.ticket("user000001", "1", start, "localhost:9999")};
		for (String ticket : forged) {
			MockHttpServletRequest request = page(new Cookie("PASSCUID", ticket));
			MockHttpServletResponse response = new MockHttpServletResponse();
			assertNull(sso.ppLogin(request, response));
			assertTrue(response.getRedirectedUrl().startsWith(LOGIN));
			assertNull(sso.getLogonInfo(request, response));
		}

		MockHttpServletRequest request = page(new Cookie("PASSCUID",
				PlatformStub.ticket("user000001", "0", start, "localhost")));
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertEquals("0", sso.ppLogin(request, response).getLogonstatus());
		assertTrue(response.getRedirectedUrl().startsWith(LOGIN));
		assertNull(response.getCookie("PASSCUID"));
	}

	@Test
	public void isLoginAsksThePlatform() throws IOException {
		LogonBean bean = signIn();
		assertEquals("1", sso.isLogin("user000001", bean.getSid()));
		assertEquals("0", sso.isLogin("user000001", "0" + bean.getSid().substring(1)));
		assertEquals("0", sso.isLogin("user000001", ""));

		// Signing out through the platform drops the session, so the same sid then counts as 0.
		// The redirect carries passsid, which is the time in milliseconds followed by 0.
		String back = platform("http://localhost:8090/logoutPP?ru=http://localhost/app/page?rm=1");
		assertTrue(back.matches("http://localhost/app/page\\?rm=1&passsid=\\d{13}0"));
		assertEquals("0", sso.isLogin("user000001", bean.getSid()));
	}

	@Test
	public void lookUpsAnswerTheRecordOrNull() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The lookup request is empty, and the answers come from the platform's data; for example,
		// logon name user000001 finds record h1.
		HumresBean person = sso.getHumres("user000001", lookup, response);
		assertEquals("h1", person.getId());
		assertEquals("\u5f20\u4e09", person.getObjname());
		assertEquals("h3", sso.getHumres("\u738b\u4e94", lookup, response).getId());
		assertEquals("h2", sso.getHumresById("h2", lookup, response).getId());
		assertEquals("o1", sso.getOrgunit("o2", lookup, response).getMobjid());
		assertEquals("o1", sso.getOrgunitLink("o2", lookup, response).getPid());
		assertEquals("S002", sso.getStationinfo("s2", lookup, response).getCode());
		assertEquals("o2", sso.getStationlink("s2", lookup, response).getPid());

		List<HumresBean> follow = sso.getMyFollow("h1", lookup, response);
		assertEquals(2, follow.size());
		assertEquals("h3", follow.get(1).getId());

		// The test expects null for an unknown id, for an empty id and for a person with no follow
		// list.
		assertNull(sso.getHumresById("h9", lookup, response));
		assertNull(sso.getOrgunit("", lookup, response));
		assertNull(sso.getMyFollow("h9", lookup, response));
	}
}
