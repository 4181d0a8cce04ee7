/*
 * Tests DatabaseManager with a global connection template seeded for an in-memory H2 database.
 * getDetails copies the template by connection type, testConnection tries to open it, and
 * insertDatabaseDetails saves a project's own copy. The last test also reads the active type back
 * through DMLExecutorManager.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.Expect.assertFails;
import static com.zaldetor.cleansing.business.CleanRoutinesManagerTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.DatabaseDTO;
import com.zaldetor.dao.DAOException;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// A global, active template under project 0; it is the only source of details that
		// getDetails has for H2_I5.
		TomcatHost.exec("insert into psx_database_defn(sl,connectiontype,driver_class,url,uname,password,global,active,proj_id) "
				+ "values(90001,'H2_I5','org.h2.Driver','jdbc:h2:mem:i5target','sa','pw','Y','Y','0')");
	}

	@Test
	public void testsAConnectionFromTheGlobalTemplate() throws Exception {
		DatabaseManager m = DatabaseManager.getInstance();
		assertTrue(m.getConnectionType().stream().anyMatch(d -> "H2_I5".equals(d.getConnectionType())));
		// The template's driver, URL, user name and password come back unchanged.
		DatabaseDTO dto = m.getDetails("H2_I5");
		assertEquals("org.h2.Driver", dto.getDriver());
		assertEquals("jdbc:h2:mem:i5target", dto.getUrl());
		assertEquals("sa", dto.getUsername());
		assertEquals("pw", dto.getPassword());
		assertTrue(m.testConnection(dto));

		dto.setDriver("no.such.Driver");
		// The failure message is "ClassNotFoundException" joined directly to the driver name, with
		// no space between them.
		assertFails("ClassNotFoundExceptionno.such.Driver", () -> m.testConnection(dto));
		dto.setDriver("org.h2.Driver");
		// A URL that no driver accepts fails as a DAOException whose message starts with a fixed
		// marker.
		dto.setUrl("jdbc:nosuchdb:x");
		try {
			m.testConnection(dto);
			fail("expected an SQL Exception");
		} catch (DAOException e) {
			assertTrue(e.getMessage().startsWith("SQL Exception...&&&"));
		}
	}

	@Test
	public void savesOneActiveConnectionOfATypePerProject() throws Exception {
		DatabaseManager m = DatabaseManager.getInstance();
		DatabaseDTO dto = m.getDetails("H2_I5");
		dto.setConnectionType("H2_I5");
		// Each save adds a row for the project rather than updating it, as the distinct count of 2
		// shows.
		assertTrue(m.insertDatabaseDetails(dto, "db1"));
		dto.setUrl("jdbc:h2:mem:i5other");
		assertTrue(m.insertDatabaseDetails(dto, "db1"));
		assertEquals("2", one("select count(distinct sl) from psx_database_defn where proj_id='db1' and global='N'"));
		// Only the most recent save for a type stays active, so the second URL is the one found.
		assertEquals("jdbc:h2:mem:i5other", one("select url from psx_database_defn where proj_id='db1' and active='Y'"));
		assertEquals("H2_I5", DMLExecutorManager.getInstance().getDbConnection("db1"));
		dto.setConnectionType("H2_I5B");
		assertTrue(m.insertDatabaseDetails(dto, "db1"));
		// Saving a new type leaves exactly one active row, now H2_I5B, and getDbConnection then
		// reports that type.
		assertEquals("1", one("select count(*) from psx_database_defn where proj_id='db1' and active='Y'"));
		assertEquals("H2_I5B", DMLExecutorManager.getInstance().getDbConnection("db1"));
	}
}
