/*
 * Tests group navigation on the default test host over the stats table grp_stats_807, built once
 * with three groups. It moves to a group, to the next one and to the previous one, including
 * subgroups, and fails at either end. It also renders a profile's merged record and its secondary
 * sections as HTML from column mappings and the customer tables.
 */
package com.zaldetor.grouping.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.common.dto.GroupDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class GroupNavigationManagerTest {

	/**
	 * The select's column positions count from 1: UNIQUE_ID, MATCH_STATUS, GRP_NO.
	 */
	static final String SELECT = "SELECT b.UNIQUE_ID, b.MATCH_STATUS, b.GRP_NO FROM grp_stats_807 b WHERE 1=1";

	/**
	 * Key 0 holds positions 1 and 2, which is why a record prints as [UNIQUE_ID, MATCH_STATUS].
	 */
	static final Map<Integer, List<Integer>> COLUMNS = Collections.singletonMap(0, Arrays.asList(1, 2));

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// Group 10 holds records 1 and 2, group 20 holds 3 and 4 with record 4 in subgroup A, and
		// group 30 holds 5.
		TomcatHost.exec("CREATE TABLE grp_stats_807 AS SELECT * FROM grp_stats_1 WHERE 1=0",
				"INSERT INTO grp_stats_807 (GRP_NO, UNIQUE_ID, MATCH_STATUS, REVIEW, SUBGROUP) VALUES (10, 1, 'Y', 'N', NULL),"
						+ " (10, 2, 'N', 'N', NULL), (20, 3, 'Y', NULL, NULL), (20, 4, 'Y', NULL, 'A'), (30, 5, 'Y', NULL, NULL)");
	}

	@Test
	public void browsesGroupsAndTheirSubgroups() throws Exception {
		GroupNavigationManager m = GroupNavigationManager.getInstance();
		// Starting from -1 gives the first group. A last argument of 1 puts record 2 before record
		// 1, and the table name is accepted in upper case.
		List<GroupDTO> first = m.getGroup(-1, SELECT, COLUMNS, "GRP_STATS_807", "UNIQUE_ID", 1);
		assertEquals("10", first.get(0).getGroupID());
		assertEquals(2, first.get(0).getMatchesCount());
		assertEquals("[2, N]", first.get(0).getRecordsList().get(0).getPrimaryObjects().toString());
		assertEquals("N", first.get(0).getReviewDecision());
		// Number 15 has no group, and navigation lands on 10, the group below it.
		assertEquals("10", m.getGroup(15, SELECT, COLUMNS, "grp_stats_807", "UNIQUE_ID", 0).get(0).getGroupID());

		// Group 20 comes back as two entries: record 3 outside any subgroup, then subgroup A,
		// shown with the id A, holding record 4.
		List<GroupDTO> next = m.getNextGroup(10, SELECT, COLUMNS, "grp_stats_807", "UNIQUE_ID", 0);
		assertEquals(2, next.size());
		assertEquals(3, next.get(0).getRecordsList().get(0).getUniqueID());
		assertEquals("A", next.get(1).getGroupID());
		assertEquals(4, next.get(1).getRecordsList().get(0).getUniqueID());
		assertEquals("10", m.getPreviousGroup(20, SELECT, COLUMNS, "grp_stats_807", "UNIQUE_ID", 0).get(0).getGroupID());
		assertEquals("[column0, column1, column2]", new TreeMap<String, Integer>(m.getColumnTypes(SELECT)).keySet().toString());
		// 30 is the last group and 10 the first, so moving past either one fails with the message
		// key.
		assertFails("errors.navigation.noNextGroup", () -> m.getNextGroup(30, SELECT, COLUMNS, "grp_stats_807", "UNIQUE_ID", 0));
		assertFails("errors.navigation.noPreviousGroup", () -> m.getPreviousGroup(10, SELECT, COLUMNS, "grp_stats_807", "UNIQUE_ID", 0));
	}

	@Test
	public void showsTheMergedRecordAndItsSecondaryRows() throws Exception {
		// Profile 807 has two primary columns and secondary columns in query 1 (Town), 2 (Phone)
		// and 3 (Mail).
		TomcatHost.exec("INSERT INTO psx_gv_column_defn (COLUMN_ID, COLUMN_NAME) VALUES (8071, 'NAME'), (8072, 'PAN'), (8073, 'CITY'),"
				+ " (8074, 'PHONE'), (8075, 'EMAIL_ID')",
				"INSERT INTO psx_gv_column_mapping (PROFILE_ID, PROP_TYPE, QUERY_NO, COLUMN_ID, DISPLAY_NAME, ROW_NO, VISIBILITY, COLUMN_NAME)"
						+ " VALUES ('807', 'PRIMARY', 1, 8071, 'Full name', 0, 'Y', 'NAME'), ('807', 'PRIMARY', 1, 8072, 'PAN no', 0, NULL, NULL),"
						+ " ('807', 'SECONDARY', 1, 8073, 'Town', 0, NULL, NULL), ('807', 'SECONDARY', 2, 8074, 'Phone', 0, NULL, NULL),"
						+ " ('807', 'SECONDARY', 3, 8075, 'Mail', 0, NULL, NULL)",
				"INSERT INTO psx_cust_dg_trg_t (UCID, NAME, PAN) VALUES (807, 'Asha <R>', 'ABCDE1234F')",
				"INSERT INTO psx_cust_addr_trg_t (UCID, CITY) VALUES (807, 'Pune'), (807, 'Goa')",
				"INSERT INTO psx_cust_contact_trg_t (UCID, PHONE) VALUES ('807', '555-0107')");
		GroupNavigationManager m = GroupNavigationManager.getInstance();
		String merged = m.getMergedRecord("807", "807").toString();
		// The mapping's display name heads the column, and the angle brackets in the name are
		// escaped.
		assertTrue(merged, merged.contains("<TH>Full name</TH>") && merged.contains("Asha &lt;R&gt;"));
		assertTrue(merged, merged.contains("<TH  align='center'>PAN no</TH>") && merged.contains("<TD>ABCDE1234F</TD>"));
		// A first argument with no matching record gives the message instead of a table.
		assertTrue(m.getMergedRecord("8079", "807").toString().contains("No Merged Record Found"));

		String secondary = m.getMergedSecondaryInfo("807", "807").toString();
		// The two address rows each get their own cell under the Town header.
		assertTrue(secondary, secondary.contains("Address Information") && secondary.contains("<TH>Town</TH>"));
		assertTrue(secondary, secondary.contains("<TD>Pune</TD>") && secondary.contains("<TD>Goa</TD>"));
		assertTrue(secondary, secondary.contains("Contact Information") && secondary.contains("<TD>555-0107</TD>"));
		// No email row was inserted for 807, so the Email section is left out.
		assertFalse(secondary, secondary.contains("Email Information"));
	}

	@Test
	public void showsTheSecondaryRowsOfAProfileWithoutAddressColumns() throws Exception {
		// Profile 808 maps only a contact column.
		TomcatHost.exec("INSERT INTO psx_gv_column_defn (COLUMN_ID, COLUMN_NAME) VALUES (8084, 'PHONE')",
				"INSERT INTO psx_gv_column_mapping (PROFILE_ID, PROP_TYPE, QUERY_NO, COLUMN_ID, DISPLAY_NAME, ROW_NO, VISIBILITY, COLUMN_NAME)"
						+ " VALUES ('808', 'SECONDARY', 2, 8084, 'Phone', 0, 'Y', 'PHONE')",
				"INSERT INTO psx_cust_contact_trg_t (UCID, PHONE) VALUES ('808', '555-0108')");
		String secondary = GroupNavigationManager.getInstance().getMergedSecondaryInfo("808", "808").toString();
		assertTrue(secondary, secondary.contains("Contact Information") && secondary.contains("<TD>555-0108</TD>"));
		// With no address columns mapped, the address section is not rendered.
		assertFalse(secondary, secondary.contains("Address Information"));
	}
}
