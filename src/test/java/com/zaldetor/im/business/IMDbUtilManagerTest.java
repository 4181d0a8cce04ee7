/*
 * Tests the source inspection manager against an in-memory H2 database in Oracle mode, and against
 * spreadsheet and delimited files in a temporary folder. It covers opening a connection, listing
 * tables and their fields by user schema and name pattern, and previewing table, spreadsheet and
 * delimited contents. The setup builds the source tables and one ConnectionInfo that every
 * database test shares.
 */
package com.zaldetor.im.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetor.im.dto.ConnectionInfo;
import com.zaldetor.im.dto.FileStats;
import com.zaldetor.im.enums.SourceType;
import com.zaldetor.im.jaxb.output.Field;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IMDbUtilManagerTest {

	/**
	 * The rule creates the folder before the class runs and removes it, with every file made in
	 * it, afterwards.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/** A source database whose tables sit in the schema of its user, as on Oracle. */
	static final String URL = "jdbc:h2:mem:i6src;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS I6SRC\\;SET SCHEMA I6SRC";

	static ConnectionInfo info;

	@BeforeClass
	public static void start() throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "i6src", "src"); Statement st = con.createStatement()) {
			st.execute("CREATE TABLE customer (ID NUMBER(5), NAME VARCHAR2(30), JOINED DATE)");
			st.execute("INSERT INTO customer VALUES (1, 'Asha', DATE '2020-01-02')");
			st.execute("INSERT INTO customer VALUES (2, 'Ravi', NULL)");
			st.execute("CREATE TABLE onecol (X NUMBER(3))");
			st.execute("CREATE TABLE \"order lines\" (ORDER_ID NUMBER(5), QTY NUMBER(5))");
			st.execute("INSERT INTO \"order lines\" VALUES (7, 3)");
			// These tables sit in PUBLIC, outside the user's schema. PUBLIC.onecol has two
			// columns, while the user's own ONECOL has one, so the tests can tell the two apart.
			st.execute("CREATE TABLE PUBLIC.elsewhere (A NUMBER(1), B NUMBER(1))");
			st.execute("CREATE TABLE PUBLIC.onecol (Y NUMBER(1), Z NUMBER(1))");
		}
		info = new ConnectionInfo();
		info.setDsnType("NONDSN");
		info.setRdbmsType("oracle");
		info.setDriverClass("org.h2.Driver");
		info.setUrl(URL);
		info.setUserName("i6src");
		info.setPassword("src");
	}

	@Test
	public void opensASourceAndListsItsTables() throws Exception {
		Connection conn = IMDbUtilManager.getInstance().getConnection("NONDSN", info);
		Map<String, List<Field>> tables = IMDbUtilManager.getInstance().getSchemaTablesMap(conn, true);
		// Listing the tables is expected to close the connection it was given.
		assertTrue(conn.isClosed());
		// The user's schema holds CUSTOMER, ONECOL and order lines. The PUBLIC tables are not
		// counted.
		assertEquals(3, tables.size());
		assertEquals("NAME", tables.get("CUSTOMER").get(1).getName());
		// Field positions start at 1, so NAME, at list index 1, has slno 2; its precision 30 comes
		// from VARCHAR2(30).
		assertEquals(2, tables.get("CUSTOMER").get(1).getSlno());
		assertEquals(30, tables.get("CUSTOMER").get(1).getPrecision());
		// the user's own ONECOL, not PUBLIC's table of the same name
		assertEquals(1, tables.get("ONECOL").size());
		assertFalse(tables.containsKey("ELSEWHERE"));
		try {
			IMDbUtilManager.getInstance().getConnection(null, info);
			fail();
		} catch (Exception e) {
			// A null connection type is expected to raise this exact message.
			assertEquals("connectionType or connInfo is null....", e.getMessage());
		}
	}

	@Test
	public void mapsTheTablesOfAPatternToPlainTypes() throws Exception {
		Map<String, List<Field>> tables = IMDbUtilManager.getInstance().getSchemaTablesMap(info, "%");
		// a table of one column is left out
		assertEquals(2, tables.size());
		List<Field> cust = tables.get("CUSTOMER");
		assertEquals(Arrays.asList("ID", "NAME", "JOINED"), Arrays.asList(cust.get(0).getName(), cust.get(1).getName(), cust.get(2).getName()));
		// VARCHAR2 is expected to be reported as VARCHAR.
		assertEquals(Arrays.asList("NUMBER", "VARCHAR", "DATE"),
				Arrays.asList(cust.get(0).getDatatype(), cust.get(1).getDatatype(), cust.get(2).getDatatype()));
		assertEquals(3, cust.get(2).getSlno());
		try {
			IMDbUtilManager.getInstance().getSchemaTablesMap(info, "NOPE%");
			fail();
		} catch (Exception e) {
			// A pattern that matches no table is expected to throw, not return an empty map.
			assertEquals("Tables Not defined in database user: i6src, with tableNamePattern: NOPE%", e.getMessage());
		}
	}

	@Test
	public void readsTheScaleOfEachColumn() throws Exception {
		Connection conn = IMDbUtilManager.getInstance().getConnection("NONDSN", info);
		// NUMBER(5) has no decimals, so both ways of listing are expected to give scale 0.
		assertEquals(0, IMDbUtilManager.getInstance().getSchemaTablesMap(conn, true).get("CUSTOMER").get(0).getScale());
		assertEquals(0, IMDbUtilManager.getInstance().getSchemaTablesMap(info, "CUST%").get("CUSTOMER").get(0).getScale());
	}

	@Test
	public void previewsATable() throws Exception {
		FileStats stats = IMDbUtilManager.getInstance().getTableStats("customer", info);
		assertEquals(SourceType.RDBMS, stats.getSourceType());
		assertEquals(3, stats.getColumnCount());
		assertEquals(Arrays.asList("ID", "NAME", "JOINED"), stats.getColumnNames());
		// The first sample row holds the column names, so two data rows give three rows in all.
		assertEquals(3, stats.getSampleRecords().size());
		assertEquals(stats.getColumnNames(), stats.getSampleRecords().get(0));
		// A NULL column comes back as null, not as "null" or an empty string.
		assertEquals(Arrays.asList("2", "Ravi", null), stats.getSampleRecords().get(2));
		// Types are given in lower case here, unlike the upper case names in the table map.
		assertEquals("number", stats.getListOfFields().get(0).getDatatype());
		assertTrue(stats.getListOfFields().get(1).isNullable());
		// a name that is not a plain identifier is quoted
		assertEquals(Arrays.asList("7", "3"), IMDbUtilManager.getInstance().getTableStats("order lines", info).getSampleRecords().get(1));
	}

	@Test
	public void previewsASpreadsheet() throws Exception {
		// Builds a two-sheet workbook: People has a header row and 11 data rows, and Notes is
		// empty.
		File xls = tmp.newFile("people.xls");
		WritableWorkbook wb = Workbook.createWorkbook(xls);
		WritableSheet people = wb.createSheet("People", 0);
		wb.createSheet("Notes", 1);
		people.addCell(new Label(0, 0, "Name"));
		people.addCell(new Label(1, 0, "City"));
		for (int r = 1; r < 12; r++) {
			people.addCell(new Label(0, r, "P" + r));
			people.addCell(new Label(1, r, "C" + r));
		}
		wb.write();
		wb.close();

		IMDbUtilManager m = IMDbUtilManager.getInstance();
		// Sheet names come back in workbook order.
		assertEquals(Arrays.asList("People", "Notes"), m.getXLFileSheets(xls.getPath()));
		FileStats stats = m.getXLFileStats(xls.getPath());
		assertEquals(SourceType.EXCEL, stats.getSourceType());
		assertEquals(2, stats.getColumnCount());
		// The preview reads the first sheet. The row count of 12 includes the header row.
		assertEquals(12, stats.getRowCount());
		assertEquals(Arrays.asList("COLUMN1", "COLUMN2"), stats.getColumnNames());
		// The header is treated as data and columns get generic names. The preview keeps the first
		// 10 rows, so sample index 9 is row P9.
		assertEquals(10, stats.getSampleRecords().size());
		assertEquals(Arrays.asList("Name", "City"), stats.getSampleRecords().get(0));
		assertEquals(Arrays.asList("P9", "C9"), stats.getSampleRecords().get(9));
	}

	@Test
	public void previewsADelimitedFile() throws Exception {
		// The quote character keeps "Rao, K" as one field despite the comma inside it, and the
		// quotes are removed.
		FileStats stats = IMDbUtilManager.getInstance().getDelimFileStats(file("id,name,city\n1,\"Rao, K\",Pune\n2,Mehta,Goa\n"), ",", "\"");
		assertEquals(SourceType.DELIMITER, stats.getSourceType());
		assertEquals(Arrays.asList(Arrays.asList("id", "name", "city"), Arrays.asList("1", "Rao, K", "Pune"),
				Arrays.asList("2", "Mehta", "Goa")), stats.getSampleRecords());
		assertEquals(Arrays.asList("COLUMN1", "COLUMN2", "COLUMN3"), stats.getColumnNames());
	}

	@Test
	public void dropsTheTrailingDelimiterOnlyWhenEveryLineEndsWithIt() throws Exception {
		IMDbUtilManager m = IMDbUtilManager.getInstance();
		assertEquals(Arrays.asList(Arrays.asList("x", "y"), Arrays.asList("z", "w")),
				m.getDelimFileStats(file("x|y|\nz|w|\n"), "|", null).getSampleRecords());
		assertEquals(Arrays.asList(Arrays.asList("x", "y", ""), Arrays.asList("z", "w")),
				m.getDelimFileStats(file("x|y|\nz|w\n"), "|", "").getSampleRecords());
	}

	/**
	 * Writes the text as UTF-8 into a new file in the temporary folder and returns its path.
	 */
	static String file(String text) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}
}
