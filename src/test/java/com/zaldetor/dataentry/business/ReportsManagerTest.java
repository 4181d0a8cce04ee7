/*
 * Checks ReportsManager's report templates and report data on the embedded host.
 * insertReportFields stores a template, and getReportFormats reads it back as template name, then
 * table name, then column list, with tables in the order their fields were given. getReportData
 * takes a table-to-columns map and source request ids, follows psx_results to target PSX_IDs and
 * returns each target's values per table. It fails with errors.internalError for columns it does
 * not allow and with errors.missing.parameters for missing ids.
 */
package com.zaldetor.dataentry.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.dataentry.common.dto.ReportsDTO;
import com.zaldetor.dataentry.common.dto.TargetReportDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReportsManagerTest {

	/**
	 * Table names used as keys both in stored templates and in report column maps.
	 */
	static final String DG = "PSX_CUST_DG_BULK_TRG_T";

	static final String ADDR = "PSX_CUST_ADDR_BULK_TRG_T";

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static ReportsDTO field(String table, String column) {
		ReportsDTO field = new ReportsDTO();
		field.setTableName(table);
		field.setColumnName(column);
		return field;
	}

	/**
	 * Runs the call, requires it to throw, and returns the exception message so tests can compare
	 * message keys.
	 */
	static String failure(Callable call) {
		return assertThrows(Exception.class, () -> call.call()).getMessage();
	}

	/**
	 * Declared locally so the lambdas handed to failure may throw checked exceptions.
	 */
	interface Callable {
		Object call() throws Exception;
	}

	@Test
	public void keepsReportTemplates() throws Exception {
		ReportsManager rm = ReportsManager.getInstance();
		assertTrue(rm.insertReportFields("RPT-A", Arrays.asList(field(DG, "NAME"), field(DG, "PAN"), field(ADDR, "CITY")), "clerk1"));
		assertTrue(rm.getTemplateNames().contains("RPT-A"));
		Map<String, List<String>> tables = rm.getReportFormats("RPT-A").get("RPT-A");
		// Tables come back in the order of the given fields, with both DG columns grouped under DG
		// even though ADDR has its own entry.
		assertEquals(Arrays.asList(DG, ADDR), Arrays.asList(tables.keySet().toArray()));
		assertEquals(Arrays.asList("NAME", "PAN"), tables.get(DG));
		assertEquals(Arrays.asList("CITY"), tables.get(ADDR));

		assertTrue(rm.deleteReportFormat("RPT-A"));
		assertFalse(rm.getTemplateNames().contains("RPT-A"));
		// After deletion the lookup yields an empty map rather than an entry with no tables, and
		// deleting an unknown name returns false.
		assertTrue(rm.getReportFormats("RPT-A").isEmpty());
		assertFalse(rm.deleteReportFormat("NO-SUCH-REPORT"));
	}

	@Test
	public void reportsTheTargetsOfEachSourceOnWhitelistedColumnsOnly() throws Exception {
		// Source RP-1 pairs with targets 9101 and 9102; 9102 has no PAN and no address row, and
		// EXTRA_NAME_1 holds a value so its later rejection comes from the column check, not from
		// empty data.
		TomcatHost.exec("INSERT INTO psx_results (SRCCOL11,TRGCOL11) VALUES ('RP-1',9101),('RP-1',9102)",
				"INSERT INTO psx_cust_dg_bulk_trg_t (NAME,PAN,EXTRA_NAME_1,PSX_ID) VALUES ('FARAH','ABCDE1234F','X',9101),('FARAH K',NULL,'X',9102)",
				"INSERT INTO psx_cust_addr_bulk_trg_t (CITY,PSX_ID) VALUES ('AGRA',9101)");
		ReportsManager rm = ReportsManager.getInstance();
		Map<String, List<String>> columns = new LinkedHashMap<String, List<String>>();
		columns.put(DG, Arrays.asList("NAME", "PAN"));
		// The lower-case "city" is still reported, so column names are matched regardless of case.
		columns.put(ADDR, Arrays.asList("city"));
		TargetReportDTO report = rm.getReportData(columns, new String[] { "RP-1" });
		assertEquals(Arrays.asList("9101", "9102"), report.getSrcTrgReqIDsMap().get("RP-1"));
		assertEquals(Arrays.asList("FARAH", "ABCDE1234F"), report.getReportsDataMap().get("9101").get(DG));
		assertEquals(Arrays.asList("AGRA"), report.getReportsDataMap().get("9101").get(ADDR));
		// A missing PAN stays as a null in its slot, keeping each value at its column's position.
		assertEquals(Arrays.asList("FARAH K", null), report.getReportsDataMap().get("9102").get(DG));

		columns.put(DG, Arrays.asList("NAME", "EXTRA_NAME_1"));
		// EXTRA_NAME_1 and a PASSWORD column of psx_user_defn_t are both refused with
		// errors.internalError, even alongside allowed columns.
		assertEquals("errors.internalError", failure(() -> rm.getReportData(columns, new String[] { "RP-1" })));
		assertEquals("errors.internalError", failure(() -> rm.getReportData(Collections.singletonMap("psx_user_defn_t",
				Arrays.asList("PASSWORD")), new String[] { "RP-1" })));
		assertEquals("errors.missing.parameters", failure(() -> rm.getReportData(columns, null)));
	}

	@Test
	public void aTableWithoutColumnsGetsNoneOfAnotherTablesColumns() throws Exception {
		ReportsManager rm = ReportsManager.getInstance();
		// A field with a null column name gives ADDR an empty list instead of picking up DG's
		// NAME.
		assertTrue(rm.insertReportFields("RPT-B", Arrays.asList(field(DG, "NAME"), field(ADDR, null)), "clerk1"));
		Map<String, List<String>> tables = rm.getReportFormats("RPT-B").get("RPT-B");
		assertEquals(Arrays.asList("NAME"), tables.get(DG));
		assertTrue(tables.get(ADDR).isEmpty());
	}

	@Test
	public void reportsEveryRowOfTheFirstTableForATarget() throws Exception {
		// Target 9201 has two address rows, and with ADDR as the only table both rows are
		// reported, so the list holds two entries.
		TomcatHost.exec("INSERT INTO psx_results (SRCCOL11,TRGCOL11) VALUES ('RP-2',9201)",
				"INSERT INTO psx_cust_addr_bulk_trg_t (CITY,PSX_ID) VALUES ('PUNE',9201),('GOA',9201)");
		Map<String, List<String>> columns = new LinkedHashMap<String, List<String>>();
		columns.put(ADDR, Arrays.asList("CITY"));
		TargetReportDTO report = ReportsManager.getInstance().getReportData(columns, new String[] { "RP-2" });
		assertEquals(Arrays.asList("9201"), report.getSrcTrgReqIDsMap().get("RP-2"));
		assertEquals(2, report.getReportsDataMap().get("9201").get(ADDR).size());
	}
}
