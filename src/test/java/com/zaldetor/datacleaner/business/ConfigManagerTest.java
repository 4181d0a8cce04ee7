/*
 * Reads the object and column lists of a target database through ConfigManager. The target is
 * built once before the tests in an in-memory H2 database and holds the TAB view, the tables CUST,
 * BINLOG and AQ_QUEUE, and the view CUST_V. Each test takes a fresh DBConfigDTO from target(), so
 * the wrong password set in one test does not reach the others.
 */
package com.zaldetor.datacleaner.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.im.dto.DBConfigDTO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lists the objects and columns of a target database: H2 in Oracle mode, standing in for an Oracle
 * schema, with Oracle's TAB dictionary view (tname, tabtype, clusterid) defined over H2's catalog.
 */
public class ConfigManagerTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the creating connection closes,
	 * so the manager's own connections see the same objects.
	 */
	static final String URL = "jdbc:h2:mem:dc_config;MODE=Oracle;DB_CLOSE_DELAY=-1";

	static DBConfigDTO target() {
		DBConfigDTO dto = new DBConfigDTO();
		dto.setDbClassName("org.h2.Driver");
		dto.setDbURL(URL);
		dto.setUserName("sa");
		dto.setPassword("");
		return dto;
	}

	@BeforeClass
	public static void createTarget() throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// 'BASE TABLE' is renamed 'TABLE' so that tables and views carry Oracle's tabtype
			// values, and TAB itself is kept out of its own listing.
			st.execute("create view tab as select table_name tname, case table_type when 'BASE TABLE' then 'TABLE'"
					+ " else table_type end tabtype, cast(null as number) clusterid from information_schema.tables"
					+ " where table_schema = current_schema and table_name <> 'TAB'");
			// profiling_uniqueid is included so that the column test can show it is left out.
			st.execute("create table cust (cust_id number(6) not null, cust_name varchar2(30), profiling_uniqueid number(12))");
			st.execute("create table binlog (id number(6))");
			st.execute("create table aq_queue (id number(6))");
			st.execute("create view cust_v as select cust_name from cust");
		}
	}

	@Test
	public void listsTablesAndViewsWithoutRecycleBinAndQueueObjects() throws Exception {
		ConfigManager manager = ConfigManager.getInstance();
		// The two flags select tables and views; BINLOG and AQ_QUEUE exist but are not listed.
		assertEquals(Arrays.asList("CUST"), manager.getDBObjectsList(target(), true, false));
		assertEquals(Arrays.asList("CUST_V"), manager.getDBObjectsList(target(), false, true));
		assertEquals(Arrays.asList("CUST", "CUST_V"), manager.getDBObjectsList(target(), true, true));
	}

	@Test
	public void listsColumnsWithoutTheProfilingId() throws Exception {
		List<Column> columns = ConfigManager.getInstance().getColumnsList(target(), "CUST");
		assertEquals(2, columns.size());
		Column id = columns.get(0);
		Column name = columns.get(1);
		assertEquals("CUST_ID", id.getName());
		assertEquals("CUST", id.getTableName());
		assertEquals(Types.NUMERIC, id.getType());
		// For this column getLength holds the type name NUMERIC, not a size.
		assertEquals("NUMERIC", id.getLength());
		assertFalse(id.isIsnull());
		assertEquals("CUST_NAME", name.getName());
		assertEquals(Types.VARCHAR, name.getType());
		assertTrue(name.isIsnull());
	}

	@Test
	public void reportsAFailedConnectionAsItsKey() throws Exception {
		DBConfigDTO wrongPassword = target();
		wrongPassword.setPassword("wrong");
		try {
			ConfigManager.getInstance().getDBObjectsList(wrongPassword, true, true);
			// This line is reached only when no exception is thrown; the failure arrives as a
			// DAOException whose message is the key error.Connection.
			throw new AssertionError("expected error.Connection");
		} catch (DAOException e) {
			assertEquals("error.Connection", e.getMessage());
		}
	}
}
