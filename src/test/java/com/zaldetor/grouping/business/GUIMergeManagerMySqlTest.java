/*
 * Runs the GUI merge of a group's master record on the MySQL host. It reads the visible primary
 * columns and their types from the mappings, fetches the record with the profile's stored query,
 * saves edited values back and reads them again. A save with too few values is rejected.
 */
package com.zaldetor.grouping.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.common.dto.GUIMergeGroupDTO;
import com.zaldetor.grouping.common.dto.GUIMergeHeaderFieldDTO;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The GUI merge of a group's master record; its Oracle SQL uses (+), so it runs the MySQL branch. */
public class GUIMergeManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
	}

	@Test
	public void editsTheMasterRecordOfAGroup() throws Exception {
		// PAN has its visibility left NULL in the mapping, so its column default of N applies.
		TomcatHost.exec("INSERT INTO psx_gv_column_defn VALUES (8101, 'NAME', 'Name', NULL, 100, NULL, 'Y'),"
				+ " (8102, 'DOB', 'Birth date', NULL, 80, NULL, 'Y'), (8103, 'PAN', 'PAN', NULL, 80, NULL, 'N')",
				// names configured in lower case, visibility from the column's default
				"INSERT INTO psx_gv_column_mapping (PROFILE_ID, PROP_TYPE, QUERY_NO, COLUMN_ID, COLUMN_INDEX, ROW_NO, VISIBILITY, COLUMN_NAME)"
						+ " VALUES ('810', 'PRIMARY', 1, 8101, 1, 0, NULL, 'name'), ('810', 'PRIMARY', 1, 8102, 2, 0, 'Y', 'dob'),"
						+ " ('810', 'PRIMARY', 1, 8103, 3, 0, NULL, 'pan')",
				"INSERT INTO psx_manual_merge_props_cnf (PROFILE_ID, PROP_TYPE, QUERY_NO, QUERY) VALUES ('810', 'PRIMARY', 1,"
						+ " 'SELECT UCID, NAME, DATE_FORMAT(DOB, ''%d-%m-%Y''), PAN FROM psx_cust_dg_trg_t WHERE UCID = ?')",
				"INSERT INTO psx_cust_dg_trg_t (UCID, NAME, DOB, PAN) VALUES (810, 'Asha', '1990-02-01', 'ABCDE1234F')");
		GUIMergeManager m = GUIMergeManager.getInstance();
		GUIMergeGroupDTO group = m.getGroupDetails("810", "810");
		List<GUIMergeHeaderFieldDTO> columns = group.getPrimaryColumnsList();
		// NAME and DOB remain and PAN is hidden; the UCID the query selects first is not a column
		// either.
		assertEquals(2, columns.size());
		assertEquals("String", columns.get(0).getColumnType());
		assertEquals("Date", columns.get(1).getColumnType());
		// The query's DATE_FORMAT turns the stored date into 01-02-1990.
		assertEquals("[Asha, 01-02-1990]", group.getMasterRecord().getPrimaryObjects().toString());

		// Values are given in the same order as the columns list, and the date uses the same
		// dd-mm-yyyy form.
		assertTrue(m.saveMasterRecord("810", Arrays.asList("Asha K", "15-08-1991"), columns));
		assertEquals("[Asha K, 15-08-1991]", m.getGroupDetails("810", "810").getMasterRecord().getPrimaryObjects().toString());
		// One value for two columns fails with the DAOException message.
		assertFails("DAOException: Insufficient Parameters to Save Master Record",
				() -> m.saveMasterRecord("810", Arrays.asList("only one"), columns));
	}
}
