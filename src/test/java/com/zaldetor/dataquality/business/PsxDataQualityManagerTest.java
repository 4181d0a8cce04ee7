/*
 * Checks PsxDataQualityManager, which lists data quality queries stored in psx_dataquality_t by
 * type and runs a query into a table of strings with the column labels as the first row. Setup
 * makes a two-row customer table where only Ravi lacks a birth date. It also stores one query name
 * in both ORACLE and MYSQL forms, and only the ORACLE form is listed on this host. Blank queries,
 * empty parameter arrays and empty types must fail with errors.missing.parameters.
 */
package com.zaldetor.dataquality.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.dataquality.dto.PsxDataQualityDTO;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxDataQualityManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		TomcatHost.exec("CREATE TABLE dq_i6_cust (ID NUMBER(5), NAME VARCHAR2(20), DOB DATE)",
				"INSERT INTO dq_i6_cust VALUES (1, 'Asha', DATE '1980-12-11')",
				"INSERT INTO dq_i6_cust VALUES (2, 'Ravi', NULL)",
				"INSERT INTO psx_dataquality_t VALUES ('Missing DOB', 'Customers without a birth date',"
						+ " 'SELECT ID, NAME FROM dq_i6_cust WHERE DOB IS NULL', 'DQ_I6', 'ORACLE')",
				"INSERT INTO psx_dataquality_t VALUES ('Missing DOB', 'MySQL form', 'SELECT 1', 'DQ_I6', 'MYSQL')");
	}

	@Test
	public void listsTheQueriesOfAType() throws Exception {
		List<PsxDataQualityDTO> queries = PsxDataQualityManager.getInstance().getDataQualityQueryDetails("DQ_I6");
		assertEquals(1, queries.size());
		PsxDataQualityDTO q = queries.get(0);
		// The inserted rows hold no serial number, so 1 is the query's position in the returned
		// list.
		assertEquals(1, q.getQuerySno());
		assertEquals("Missing DOB", q.getQueryName());
		assertEquals("Customers without a birth date", q.getQueryDesc());
		assertEquals("DQ_I6", q.getQueryType());
		// A header row of column labels comes first, then one row per record; only Ravi has a null
		// DOB.
		assertEquals(Arrays.asList(Arrays.asList("ID", "NAME"), Arrays.asList("2", "Ravi")),
				PsxDataQualityManager.getInstance().getPsxDataQualityReport(q.getQuery()));
	}

	@Test
	public void runsAReportWithParametersAndFormatsDates() throws Exception {
		// The placeholders are bound in array order. A date comes back day first, so 1980-12-11
		// gives "11-12-1980", and a null date gives an empty string.
		List<List<String>> report = PsxDataQualityManager.getInstance().getPsxDataQualityReport(
				"SELECT NAME, DOB FROM dq_i6_cust WHERE NAME IN (?, ?) ORDER BY ID", new String[] { "Asha", "Ravi" });
		assertEquals(Arrays.asList(Arrays.asList("NAME", "DOB"), Arrays.asList("Asha", "11-12-1980"),
				Arrays.asList("Ravi", "")), report);
	}

	@Test
	public void rejectsMissingQueryOrParameters() throws Exception {
		PsxDataQualityManager m = PsxDataQualityManager.getInstance();
		// A blank query, an empty parameter array and an empty type are each expected to fail with
		// the same message key.
		assertFails("errors.missing.parameters", () -> m.getPsxDataQualityReport(" "));
		assertFails("errors.missing.parameters", () -> m.getPsxDataQualityReport("SELECT 1 FROM dual", new String[0]));
		assertFails("errors.missing.parameters", () -> m.getDataQualityQueryDetails(""));
	}

}
