package com.melrodor.api.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptionTest {

	@Test
	public void restoreDecryptsText() {
		assertEquals("user000001", Encryption.restore("\u00e3\u002a\u00cd\u00a8\u00a3\u0047\u0042\u0089\u0047\u00c0"));
		assertEquals("\u5f20\u4e09", Encryption.restore("\u00f1\u00d3\u0075\u007a\u00b2\u0070"));
		assertEquals("", Encryption.restore(""));
		assertEquals("", Encryption.restore(null));
	}
}
