/*
 * Checks SSOImpl's redirects and cookies in cases that need no answer from the sign-on platform,
 * using Spring's mock request and response.
 */
package com.melrodor.api.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class SSOImplTest {

	/**
	 * JUnit 4 builds a new test object for each test, so every test starts with a fresh request
	 * for /app/page and an empty response.
	 */
	private final SSOInterface sso = new SSOImpl();
	private final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/page");
	private final MockHttpServletResponse response = new MockHttpServletResponse();

	@Test
	public void loginWithoutTicketRedirectsToPlatform() {
		assertNull(sso.ppLogin(request, response));
		assertEquals("http://localhost:8090/loginPP?ru=http://localhost/app/page?rm=1", response.getRedirectedUrl());

		MockHttpServletResponse other = new MockHttpServletResponse();
		sso.ppLogin(request, other, "http://localhost/back?x=1");
		assertEquals("http://localhost:8090/loginPP?ru=http://localhost/back?x=1&rm=1", other.getRedirectedUrl());
	}

	@Test
	public void logoutRedirectsToPlatformThenExpiresCookie() {
		sso.ppLogout(request, response, "http://localhost/back");
		assertEquals("http://localhost:8090/logoutPP?ru=http://localhost/back?rm=1", response.getRedirectedUrl());

		// With passsid present, the test expects no redirect, only an expired PASSCUID with max
		// age 0 and path /.
		request.setParameter("passsid", "17650000000000");
		MockHttpServletResponse signedOut = new MockHttpServletResponse();
		sso.ppLogout(request, signedOut);
		assertNull(signedOut.getRedirectedUrl());
		Cookie cuid = signedOut.getCookie("PASSCUID");
		assertEquals(0, cuid.getMaxAge());
		assertEquals("/", cuid.getPath());
	}

	@Test
	public void clearLocalLoginExpiresAllCookies() {
		sso.ppClearLocalLogin(request, response);
		for (String name : new String[] {"PASSCUID", "PASSTID", "PASSTEMP"}) {
			assertEquals(name, 0, response.getCookie(name).getMaxAge());
		}
	}

	@Test
	public void requestTimesCountsInCookie() {
		// With no PASSTID cookie the count is 1, stored for 30 seconds; a cookie of 4 gives 5, and
		// a value that is not a number starts again at 1.
		assertEquals(1, sso.ppRequestTimes(request, response));
		assertEquals(30, response.getCookie("PASSTID").getMaxAge());

		request.setCookies(new Cookie("PASSTID", "4"));
		assertEquals(5, sso.ppRequestTimes(request, new MockHttpServletResponse()));

		request.setCookies(new Cookie("PASSTID", "x"));
		assertEquals(1, sso.ppRequestTimes(request, new MockHttpServletResponse()));
	}
}
