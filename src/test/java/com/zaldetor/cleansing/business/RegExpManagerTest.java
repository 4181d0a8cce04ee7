/*
 * Stores, reads, updates and removes regular expressions per project through RegExpManager. Each
 * test uses its own project id, so neither sees the other's rows. read reduces rows to sorted
 * "name:id:expr:seqn_active" strings. It passes on the null that readRegExpDB returns once no
 * active row is left.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.RegExpDBDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegExpManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Only the name, id and expression vary; the type, project name and global flag are fixed, and
	 * the sequence flag is N.
	 */
	static RegExpDBDTO regExp(String name, String id, String expr) {
		RegExpDBDTO dto = new RegExpDBDTO();
		dto.setName(name);
		dto.setRegexpr_id(id);
		dto.setReg_expr(expr);
		dto.setRegexpr_type("PATTERN");
		dto.setProj_name("ZALDETOR");
		dto.setGlobal("N");
		dto.setSeqn_active("N");
		return dto;
	}

	static List<String> read(String projId) throws Exception {
		List<RegExpDBDTO> list = RegExpManager.getInstance().readRegExpDB("Y", projId);
		return list == null ? null
				: list.stream().map(r -> r.getName() + ":" + r.getRegexpr_id() + ":" + r.getReg_expr() + ":" + r.getSeqn_active()).sorted()
						.collect(Collectors.toList());
	}

	@Test
	public void addsReadsUpdatesAndRemovesExpressions() throws Exception {
		RegExpManager m = RegExpManager.getInstance();
		assertTrue(m.addRegExpDB(Arrays.asList(regExp("PHONE", "11", "[0-9]+"), regExp("PHONE", "12", "\\+91.*"), regExp("PIN", "13", "[0-9]{6}")), "re1"));
		assertEquals(Arrays.asList("PHONE:11:[0-9]+:N", "PHONE:12:\\+91.*:N", "PIN:13:[0-9]{6}:N"), read("re1"));

		RegExpDBDTO changed = regExp("PHONE", "12", "0[0-9]{10}");
		changed.setSeqn_active("Y");
		assertTrue(m.updateRegExpDB(Arrays.asList(regExp("PHONE", "11", "[0-9]+"), changed), "re1"));
		// PIN was left out of the update list yet is read back unchanged, while PHONE 12 now
		// carries the new expression and flag Y.
		assertEquals(Arrays.asList("PHONE:11:[0-9]+:N", "PHONE:12:0[0-9]{10}:Y", "PIN:13:[0-9]{6}:N"), read("re1"));

		assertTrue(m.removeRegExpDB("PHONE", "re1"));
		// Removing by name takes out both PHONE ids, 11 and 12.
		assertEquals(Arrays.asList("PIN:13:[0-9]{6}:N"), read("re1"));
		assertTrue(m.deActiveAllRows(true, "re1"));
		// Once every row is deactivated, the read gives null rather than an empty list.
		assertNull(read("re1"));
	}

	@Test
	public void refusesBadRequestsAndKeepsTheSavedExpressions() throws Exception {
		RegExpManager m = RegExpManager.getInstance();
		assertTrue(m.addRegExpDB(Arrays.asList(regExp("EMAIL", "21", ".+@.+")), "re2"));
		// An id that is not a number fails the whole save.
		assertFails("For input string: \"x\"", () -> m.addRegExpDB(Arrays.asList(regExp("NAME", "22", "[A-Z]+"), regExp("NAME", "x", "[a-z]+")), "re2"));
		// Only EMAIL remains: the NAME row with the valid id 22 was dropped along with the failed
		// batch.
		assertEquals(Arrays.asList("EMAIL:21:.+@.+:N"), read("re2"));
		// Reading accepts only Y as its first argument.
		assertFails("errors.notY", () -> m.readRegExpDB("N", "re2"));
		assertFails("errors.noRows", () -> m.removeRegExpDB("NOSUCH", "re2"));
		assertFails("errors.internalError", () -> m.deActiveAllRows(false, "re2"));
		// None of the three refusals touched the saved EMAIL row.
		assertEquals(1, read("re2").size());
	}
}
