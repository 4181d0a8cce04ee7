/*
 * Tests DMLExecutorManager's saving and reading of statements per project, nested as product, then
 * provision, then a list of entries. Each entry holds a group, a type, the statements and the
 * error codes to ignore. The master rows in start() declare the PRE and POST provisions of
 * I5_LOAD; getAllDetails then returns both, with an empty list for one that has nothing saved. A
 * save replaces the project's earlier rows as a whole.
 */
package com.zaldetor.cleansing.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.DMLExecutorDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class DMLExecutorManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// These master rows are what make PRE and POST appear in getAllDetails, even when a
		// provision has no saved statements.
		TomcatHost.exec("insert into psx_dml_types_master(sl,product,provision) values(801,'I5_LOAD','PRE')",
				"insert into psx_dml_types_master(sl,product,provision) values(802,'I5_LOAD','POST')");
	}

	/**
	 * Every entry here has the type UPDATE and the same two error codes, so the round-trip checks
	 * compare whole arrays.
	 */
	static DMLExecutorDTO dml(String group, String... dml) {
		DMLExecutorDTO dto = new DMLExecutorDTO();
		dto.setGroup(group);
		dto.setDmltype("UPDATE");
		dto.setDml(dml);
		dto.setDmlignorelist(new String[] { "ORA-00001", "ORA-01403" });
		return dto;
	}

	/**
	 * Wraps the entries in the nesting that putAllDetails expects, with one product and one
	 * provision.
	 */
	static Map<String, Map<String, List<DMLExecutorDTO>>> put(String provision, DMLExecutorDTO... dtos) {
		return Collections.singletonMap("I5_LOAD", Collections.singletonMap(provision, Arrays.asList(dtos)));
	}

	@Test
	public void storesAndReadsTheStatementsOfAProvision() throws Exception {
		DMLExecutorManager m = DMLExecutorManager.getInstance();
		// The second argument is the project id under which the rows are stored and later read.
		assertTrue(m.putAllDetails(put("PRE", dml("1", "update a set x=1", "delete b")), "1"));
		Map<String, List<DMLExecutorDTO>> provisions = m.getAllDetails("1").get("I5_LOAD");
		// POST exists with zero entries, because it is listed in the master table.
		assertEquals(0, provisions.get("POST").size());
		DMLExecutorDTO read = provisions.get("PRE").get(0);
		assertEquals("1", read.getGroup());
		assertEquals("UPDATE", read.getDmltype());
		assertArrayEquals(new String[] { "update a set x=1", "delete b" }, read.getDml());
		assertArrayEquals(new String[] { "ORA-00001", "ORA-01403" }, read.getDmlignorelist());

		// A new save replaces the old rows; a failing one changes nothing.
		assertTrue(m.putAllDetails(put("POST", dml("2", "commit")), "1"));
		provisions = m.getAllDetails("1").get("I5_LOAD");
		assertEquals(0, provisions.get("PRE").size());
		assertEquals("2", provisions.get("POST").get(0).getGroup());
		// The second entry has a null group, which makes the save fail and return false; the next
		// line shows that the earlier POST row survived.
		assertFalse(m.putAllDetails(put("PRE", dml("3", "x"), dml(null, "y")), "1"));
		assertEquals(1, m.getAllDetails("1").get("I5_LOAD").get("POST").size());
		// A project with no active database row gives null; DatabaseManagerTest shows the
		// connection type returned otherwise.
		assertNull(m.getDbConnection("no-such-project"));
	}

	@Test
	public void keepsTheStatementsOfEachProjectApart() throws Exception {
		DMLExecutorManager m = DMLExecutorManager.getInstance();
		assertTrue(m.putAllDetails(put("PRE", dml("7", "update p7 set x=7")), "7"));
		assertTrue(m.putAllDetails(put("PRE", dml("8", "update p8 set x=8")), "8"));
		assertArrayEquals(new String[] { "update p7 set x=7" }, m.getAllDetails("7").get("I5_LOAD").get("PRE").get(0).getDml());
		// Saves under projects 7 and 8 leave project 1 without any of their statements.
		assertEquals("0", CleanRoutinesManagerTest.one("select count(*) from psx_dml_executor where proj_id='1' and dml like 'update p%'"));
	}

	@Test
	public void readsAStatementSavedWithNoIgnoredErrors() throws Exception {
		DMLExecutorManager m = DMLExecutorManager.getInstance();
		DMLExecutorDTO dto = dml("9", "update p9 set x=9");
		// An empty ignore list is saved and read back as a zero-length array, not as null.
		dto.setDmlignorelist(new String[0]);
		assertTrue(m.putAllDetails(put("PRE", dto), "9"));
		DMLExecutorDTO read = m.getAllDetails("9").get("I5_LOAD").get("PRE").get(0);
		assertArrayEquals(new String[] { "update p9 set x=9" }, read.getDml());
		assertEquals(0, read.getDmlignorelist().length);
	}
}
