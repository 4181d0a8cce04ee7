package com.zaldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The one assertion the tests share: a call fails with the given message key. */
public final class Expect {

	public interface Call {
		void call() throws Exception;
	}

	private Expect() {
	}

	public static void assertFails(String key, Call call) {
		try {
			call.call();
			fail("expected " + key);
		} catch (Exception e) {
			assertEquals(key, e.getMessage());
		}
	}
}
