/*
 * Runs the profile screen layout loader on the MySQL host. It joins column definitions with a
 * profile's column mappings and its primary and secondary query rows to build the header, the
 * column types and the secondary sections. Blank mapping settings fall back to the definition's
 * values, and hidden columns are dropped.
 */
package com.zaldetor.grouping.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.common.dto.Header;
import com.zaldetor.grouping.common.dto.HeaderFieldDTO;
import com.zaldetor.grouping.common.dto.SecondaryPropertyDTO;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The screen layout of a profile's groups; its Oracle SQL uses (+), so it runs the MySQL branch. */
public class ConfigManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
	}

	@Test
	public void loadsTheScreenLayoutOfAProfile() throws Exception {
		// Three columns, so the type map gets column0 to column2.
		String select = "SELECT b.UNIQUE_ID, b.SUBGROUP, b.MATCH_STATUS FROM grp_stats_p805 b WHERE 1=1";
		// Column 8053 is mapped with visibility N on the primary layout and as Town on the
		// secondary layout. The secondary mapping's prop type is lower case, yet it still matches
		// the SECONDARY query row.
		TomcatHost.exec("CREATE TABLE grp_stats_p805 (GRP_NO BIGINT, UNIQUE_ID INT, SUBGROUP VARCHAR(50), MATCH_STATUS VARCHAR(1))",
				"INSERT INTO psx_gv_column_defn VALUES (8051, 'NAME', 'Name', 'Customer name', 120, 'Y', 'Y'),"
						+ " (8052, NULL, 'Record', 'Record id', 80, 'Y', 'Y'), (8053, 'CITY', 'City', 'City of the record', 90, 'N', 'Y')",
				"INSERT INTO psx_gv_column_mapping (PROFILE_ID, PROP_TYPE, QUERY_NO, COLUMN_ID, COLUMN_INDEX, DISPLAY_NAME, ROW_NO,"
						+ " WIDTH, IS_SORTABLE, VISIBILITY) VALUES ('P805', 'PRIMARY', 1, 8051, 0, NULL, 0, 0, NULL, NULL),"
						+ " ('P805', 'PRIMARY', 1, 8052, 1, 'Rec', 0, 50, 'Y', NULL), ('P805', 'PRIMARY', 1, 8053, 2, NULL, 1, 0, NULL, 'N'),"
						+ " ('P805', 'secondary', 1, 8053, 0, 'Town', 0, 70, NULL, NULL)",
				"INSERT INTO psx_gv_master_props_cnf VALUES ('P805', 'Layout 805', '8052', 'desc', 'red', 'PRIMARY', 'Records', 1, '"
						+ select + "', 3, 'grp_stats_p805'), ('P805', 'Layout 805', NULL, NULL, NULL, 'SECONDARY', 'Addresses', 1,"
						+ " 'SELECT CITY FROM psx_cust_addr_trg_t WHERE UCID=?', 1, 'grp_stats_p805')");

		Header header = ConfigManager.getInstance().getProfile("P805");
		assertEquals(select, header.getSelectQuery());
		assertEquals("grp_stats_p805", header.getStatsTable());
		assertEquals(1, header.getDefaultSortOrder());
		List<HeaderFieldDTO> main = header.getMainHeader();
		// Only two primary columns remain, because 8053 is hidden on the primary layout.
		assertEquals(2, main.size());
		// blank settings fall back to the column's defaults; hidden columns are left out
		assertEquals("Name", main.get(0).getDisplayName());
		// The mapping's width of 0 and NULL name give way to the definition's 120 and Name.
		assertEquals(120, main.get(0).getWidth());
		assertTrue(main.get(0).getIsSortable());
		assertEquals("Rec", main.get(1).getDisplayName());
		// Column 8052, named in the primary query row, is the sorted column.
		assertTrue(main.get(1).getIsSorted());
		assertEquals(3, header.getColumnTypesMap().size());
		// The integer UNIQUE_ID maps to 1 and the text SUBGROUP to 0.
		assertEquals(Integer.valueOf(1), header.getColumnTypesMap().get("column0"));
		assertEquals(Integer.valueOf(0), header.getColumnTypesMap().get("column1"));

		assertEquals(1, header.getSecondaryGroupPropertyDTO().getSecondaryPropCount());
		SecondaryPropertyDTO secondary = header.getSecondaryGroupPropertyDTO().getSecondaryProperties().get(0);
		assertEquals("Addresses", secondary.getSuperHeaderValue());
		// The secondary header takes its width and text from the mapping and its title from the
		// column's description.
		assertEquals("<th style='width:70;' title='City of the record'>Town</th>", secondary.getHeaderValue());
		assertFalse(main.get(0).getIsSorted());
	}
}
