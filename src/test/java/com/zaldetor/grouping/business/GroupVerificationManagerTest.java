/*
 * Drives the group verification manager through the screens that makers use, with a fresh stats
 * table per test. The tests page through unverified, skipped and sent-back groups under per-user
 * locks, and record match decisions and subgroups. They tag group types, read statistics, reset
 * groups, realign records between held groups, and render secondary info and images. Helpers turn
 * returned GroupDTO lists and query results into short strings, so one assertEquals can check
 * order, membership and locks together.
 */
package com.zaldetor.grouping.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.RecordDTO;
import com.zaldetor.grouping.common.dto.SecondaryGroupPropertyDTO;
import com.zaldetor.grouping.common.dto.SecondaryPropertyDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class GroupVerificationManagerTest {

	/**
	 * One manager instance serves every test. The tests stay apart because each one builds its own
	 * grp_stats table through statsTable.
	 */
	static final GroupVerificationManager VM = GroupVerificationManager.getInstance();

	/** The records screen: unique id and match status of each record. */
	static final Map<Integer, List<Integer>> COLUMNS = Collections.singletonMap(0, Arrays.asList(1, 2));

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/** Creates grp_stats_<id>, fills it with "(grp_no, unique_id, ...)" rows, returns its name. */
	static String statsTable(int id, String columns, String... rows) throws Exception {
		String t = "grp_stats_" + id;
		TomcatHost.exec("DROP TABLE IF EXISTS " + t, "CREATE TABLE " + t + " AS SELECT * FROM grp_stats_1 WHERE 1=0",
				"INSERT INTO " + t + " (" + columns + ") VALUES " + String.join(",", rows));
		return t;
	}

	/** The profile's PRIMARY query over the table. */
	static String query(String table) {
		// WHERE 1=1 is always true, so every row of the table passes the query.
		return "SELECT b.UNIQUE_ID, b.MATCH_STATUS FROM " + table + " b WHERE 1=1";
	}

	/** "group:id,id|subgroup:id" in the order the screen gets them. */
	static String groups(List<GroupDTO> list) {
		StringBuilder sb = new StringBuilder();
		for (GroupDTO g : list) {
			// The separator goes in only once something has been written, so the string never
			// starts with '|'. Subgroups arrive as their own GroupDTO, as in "40:401|S1:402".
			sb.append(sb.length() > 0 ? "|" : "").append(g.getGroupID()).append(':');
			for (RecordDTO r : g.getRecordsList()) {
				// The comma is left out after the record that is the same object as the last one
				// in the list. For a group with no records the output is just "10:".
				sb.append(r.getUniqueID()).append(r == g.getRecordsList().get(g.getRecordsList().size() - 1) ? "" : ",");
			}
		}
		return sb.toString();
	}

	/** Each row's columns joined by ' ', the rows joined by ','. */
	static String rows(String sql) throws Exception {
		List<String> values = new ArrayList<String>();
		// getString returns Java null for SQL NULL, and String.join writes that as "null". That is
		// why the expected strings below contain "null".
		try (Connection con = TomcatHost.connection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				values.add(String.join(" ", row));
			}
		}
		return String.join(",", values);
	}

	static String locks(String table) throws Exception {
		// Each locked group appears once, with its holder, in group order. With no locks, rows
		// yields an empty string.
		return rows("SELECT DISTINCT GRP_NO, LOCKED_BY FROM " + table + " WHERE IS_LOCKED='Y' ORDER BY 1");
	}

	@Test
	public void makersPageThroughUnverifiedGroupsUnderLocks() throws Exception {
		String t = statsTable(901, "GRP_NO,UNIQUE_ID", "(10,101)", "(10,102)", "(10,103)", "(20,201)", "(30,301)");
		String q = query(t);
		// Passing -1 as the current group starts from the beginning. Group 20 goes to maker2
		// because maker1 already holds 10.
		assertEquals("10:101,102,103", groups(VM.getNextGroupDetails("maker1", q, t, -1, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("20:201", groups(VM.getNextGroupDetails("maker2", q, t, -1, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("10 maker1,20 maker2", locks(t));

		VM.updateVerificationDetails(10, "maker1", new long[] { 101, 102, 103 }, null, t);
		// Group 20 is skipped because maker2 holds it. The last argument 1 is expected to sort the
		// group by UNIQUE_ID descending, and 0 ascending.
		assertEquals("30:301", groups(VM.getNextGroupDetails("maker1", q, t, 10, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("10:103,102,101", groups(VM.getPreviousGroupDetails("maker1", 30, q, t, COLUMNS, "UNIQUE_ID", 1)));
		// After maker1 goes back to 10, the lock on 30 is expected to be gone while 10 stays
		// locked, so in this navigation the user's lock follows the group returned.
		assertEquals("10 maker1,20 maker2", locks(t));
		assertEquals("10:103,102,101", groups(VM.getSortedGroup(10, "UNIQUE_ID", 1, q, t, COLUMNS)));

		assertEquals("30:301", groups(VM.getNextGroupDetails("maker1", q, t, 10, COLUMNS, "UNIQUE_ID", 0)));
		VM.updateVerificationDetails(30, "maker1", new long[] { 301 }, null, t);
		// Only group 20 is left unverified, and maker2 holds it, so this is the lock error rather
		// than the completed error.
		assertFails("error.verification.lockedGroups.others", () -> VM.getNextGroupDetails("maker1", q, t, 30, COLUMNS, "UNIQUE_ID", 0));
		VM.releaseUserLocks("maker2", t);
		assertEquals("20:201", groups(VM.getNextGroupDetails("maker1", q, t, 30, COLUMNS, "UNIQUE_ID", 0)));
		VM.updateVerificationDetails(20, "maker1", new long[] { 201 }, null, t);
		assertFails("error.verification.completed", () -> VM.getNextGroupDetails("maker1", q, t, 20, COLUMNS, "UNIQUE_ID", 0));
		// No group comes before 10 in this table, so there is nothing to go back to.
		assertFails("error.verification.noPreviousGroups", () -> VM.getPreviousGroupDetails("maker1", 10, q, t, COLUMNS, "UNIQUE_ID", 0));
		VM.releaseUserLocks("maker1", t);
		assertEquals("", locks(t));
	}

	@Test
	public void recordsDecisionsSubgroupsGroupTypesAndStatistics() throws Exception {
		String t = statsTable(902, "GRP_NO,UNIQUE_ID", "(10,101)", "(10,102)", "(10,103)", "(20,201)", "(20,202)", "(30,301)",
				"(40,401)", "(40,402)", "(50,501)");
		// Records in the first list are expected to get MATCH_STATUS Y and those in the second
		// list N, with VERIFIED_BY set to the user. Record 501 is never touched, so all three of
		// its columns stay null.
		VM.updateVerificationDetails(10, "maker", new long[] { 101, 102 }, new long[] { 103 }, t);
		// every record matches, or none does: the other list comes empty
		VM.updateVerificationDetails(20, "maker", new long[] { 201, 202 }, new long[0], t);
		VM.updateVerificationDetails(30, "maker", new long[0], new long[] { 301 }, t);
		VM.updateSubGroupDetails(new String[] { "S1" }, new long[] { 402 }, t, 40, "maker");
		VM.updateVerificationDetails(40, "maker", new long[] { 401 }, null, t);
		assertEquals("101 Y maker null,102 Y maker null,103 N maker null,201 Y maker null,202 Y maker null,301 N maker null,"
				+ "401 Y maker null,402 Y maker S1,501 null null null",
				rows("SELECT UNIQUE_ID, MATCH_STATUS, VERIFIED_BY, SUBGROUP FROM " + t + " ORDER BY UNIQUE_ID"));
		// Record 402 carries subgroup S1, so it comes back as its own entry after the group's
		// other records.
		assertEquals("40:401|S1:402", groups(VM.getSortedGroup(40, "UNIQUE_ID", 0, query(t), t, COLUMNS)));

		for (long g : new long[] { 10, 20, 30, 40, 50 }) {
			VM.tagGroupType(g, t);
		}
		// diminished, intact, dissolved, subgrouped; an unverified group keeps 0
		assertEquals("10 3,20 2,30 1,40 4,50 0", rows("SELECT DISTINCT GRP_NO, GROUP_TYPE FROM " + t + " ORDER BY 1"));
		// Four of the five groups got decisions above; only 50 did not.
		StatisticsDTO stats = VM.getStatistics(t);
		assertEquals(5, stats.getTotalGroups());
		assertEquals(4, stats.getVerifiedGroups());
		assertEquals(1, stats.getUnVerifiedGroups());

		// Reset clears the match status and the verifier, and returns true.
		assertTrue(VM.resetGroup(20, t));
		assertEquals("201 null null,202 null null", rows("SELECT UNIQUE_ID, MATCH_STATUS, VERIFIED_BY FROM " + t + " WHERE GRP_NO=20 ORDER BY 1"));
		TomcatHost.exec("UPDATE " + t + " SET REVIEW='N' WHERE GRP_NO=10");
		// With REVIEW set to 'N', the reset is expected to return false and leave the decisions on
		// group 10 as they were.
		assertFalse(VM.resetGroup(10, t));
		assertEquals("Y,Y,N", rows("SELECT MATCH_STATUS FROM " + t + " WHERE GRP_NO=10 ORDER BY UNIQUE_ID"));
		// The unverified groups are now 50 and the reset 20.
		assertEquals(2, VM.getStatistics(t).getUnVerifiedGroups());
	}

	@Test
	public void realignsRecordsBetweenTheGroupsItHolds() throws Exception {
		String t = statsTable(903, "GRP_NO,UNIQUE_ID", "(10,101)", "(10,102)", "(20,201)");
		String q = query(t);
		// Several groups can be held at once here. Both groups are locked for the same user and
		// get different colours.
		List<GroupDTO> held = VM.getGroups(Arrays.asList(10L, 20L), "maker", q, t, COLUMNS, "UNIQUE_ID", 0);
		assertEquals("10:101,102|20:201", groups(held));
		assertNotEquals(held.get(0).getColor(), held.get(1).getColor());
		assertEquals("10 maker,20 maker", locks(t));
		// Group 20 is already held by maker, so another user is refused.
		assertFails("errors.realignment.requested.lockedByOther", () -> VM.getGroups(Arrays.asList(20L), "other", q, t, COLUMNS, "UNIQUE_ID", 0));
		// Group 99 has no rows in the table, so the whole request is rejected.
		assertFails("errors.realignment.requested.invalid", () -> VM.getGroups(Arrays.asList(10L, 99L), "maker", q, t, COLUMNS, "UNIQUE_ID", 0));

		Map<Long, String> moves = new HashMap<Long, String>();
		moves.put(102L, "20");
		// Each key is a UNIQUE_ID and each value is the target group number as a string. Here
		// record 102 moves from group 10 to group 20.
		VM.realignGroups(moves, t);
		// The last argument 1 sorts by UNIQUE_ID descending, so group 20 lists 201 before 102.
		assertEquals("10:101|20:201,102", groups(VM.getSortedGroups(Arrays.asList(10L, 20L), "maker", q, t, COLUMNS, "UNIQUE_ID", 1)));
	}

	@Test
	public void aRefusedRealignmentLeavesTheLocksAsTheyWere() throws Exception {
		String t = statsTable(905, "GRP_NO,UNIQUE_ID", "(10,101)", "(20,201)", "(30,301)");
		String q = query(t);
		VM.getGroups(Arrays.asList(10L), "maker", q, t, COLUMNS, "UNIQUE_ID", 0);
		VM.getGroups(Arrays.asList(30L), "other", q, t, COLUMNS, "UNIQUE_ID", 0);
		// Group 30 belongs to other, so the request fails. The next assertion expects that group
		// 20 did not get locked for maker along the way.
		assertFails("errors.realignment.requested.lockedByOther",
				() -> VM.getGroups(Arrays.asList(10L, 20L, 30L), "maker", q, t, COLUMNS, "UNIQUE_ID", 0));
		assertEquals("10 maker,30 other", locks(t));
	}

	@Test
	public void showsARecordsSecondaryInfoAndImage() throws Exception {
		TomcatHost.exec("DROP TABLE IF EXISTS grp_sec_904", "CREATE TABLE grp_sec_904 (UNIQUE_ID NUMBER(20), CITY VARCHAR2(50), PHOTO BLOB)");
		try (Connection con = TomcatHost.connection();
				PreparedStatement ps = con.prepareStatement("INSERT INTO grp_sec_904 VALUES (?,?,?)")) {
			ps.setLong(1, 101);
			ps.setString(2, "Pune & Nagar");
			ps.setBytes(3, new byte[] { 1, 2, 3 });
			ps.execute();
			ps.setLong(1, 102);
			ps.setString(2, "Agra");
			ps.setBytes(3, null);
			ps.execute();
		}
		SecondaryGroupPropertyDTO info = secondary("SELECT CITY FROM grp_sec_904 WHERE UNIQUE_ID=?");
		// The super header and header come from the property, and the row value is HTML-escaped,
		// so & becomes &amp;.
		assertEquals("<div id=\"psxtable_addnlFields\"><table ><tr align='center'><td><b>Address</b></td></tr></table>"
				+ "<table><tr><th>City</th></tr><tr><td>Pune &amp; Nagar</td></tr></table></div>", VM.getRecordSecondaryInfo(101, info));
		// An id with no row yields an empty string, not a table with no rows.
		assertEquals("", VM.getRecordSecondaryInfo(999, info));

		// The second query also selects PHOTO. The test expects getImage, given this set, to
		// stream that column's bytes.
		SecondaryGroupPropertyDTO images = secondary("SELECT CITY FROM grp_sec_904 WHERE UNIQUE_ID=?",
				"SELECT CITY, PHOTO FROM grp_sec_904 WHERE UNIQUE_ID=?");
		try (InputStream in = VM.getImage(101, images)) {
			assertEquals("[1, 2, 3]", Arrays.toString(in.readAllBytes()));
		}
		// A null BLOB is expected to give a null stream, not an empty one.
		assertNull(VM.getImage(102, images));
	}

	static SecondaryGroupPropertyDTO secondary(String... queries) {
		// Each query gets the same super header and header row. The count is taken from the list,
		// so it always matches the number of properties.
		List<SecondaryPropertyDTO> list = new ArrayList<SecondaryPropertyDTO>();
		for (String q : queries) {
			SecondaryPropertyDTO p = new SecondaryPropertyDTO();
			p.setSuperHeaderValue("Address");
			p.setHeaderValue("<tr><th>City</th></tr>");
			p.setSelectQuery(q);
			list.add(p);
		}
		SecondaryGroupPropertyDTO dto = new SecondaryGroupPropertyDTO();
		dto.setSecondaryPropCount(list.size());
		dto.setSecondaryProperties(list);
		return dto;
	}

	@Test
	public void skipsGroupsAndComesBackToThemAndToGroupsSentBack() throws Exception {
		String t = statsTable(905, "GRP_NO,UNIQUE_ID", "(10,101)", "(20,201)", "(30,301)");
		String q = query(t);
		assertEquals("10:101", groups(VM.getNextGroupDetails("maker", q, t, -1, COLUMNS, "UNIQUE_ID", 0)));
		// Skipping is expected to record the user in SKIPPED_BY and to return the next unverified
		// group.
		assertEquals("20:201", groups(VM.skipUnVerifiedGroup(10, "maker", q, t, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("maker", rows("SELECT SKIPPED_BY FROM " + t + " WHERE GRP_NO=10"));
		assertEquals("30:301", groups(VM.getNextGroupDetails("maker", q, t, 20, COLUMNS, "UNIQUE_ID", 0)));
		// In the skipped view, group 10 is found even though the position passed is 30.
		assertEquals("10:101", groups(VM.getNextSkippedGroupDetails("maker", q, t, 30, COLUMNS, "UNIQUE_ID", 0)));
		// Only the group now shown stays locked; the locks on 20 and 30 are expected to have moved
		// with the user.
		assertEquals("10 maker", locks(t));
		VM.updateVerificationDetails(10, "maker", new long[] { 101 }, null, t);
		assertFails("error.skippedGroups.completed", () -> VM.getNextSkippedUnVerifiedGroupDetails("maker", q, t, 10, COLUMNS, "UNIQUE_ID", 0));
		assertEquals("10:101", groups(VM.getPreviousSkippedUnVerifiedGroupDetails("maker", q, t, 20, COLUMNS, "UNIQUE_ID", 0)));

		// the checker sends 20 and 30 back to the maker
		TomcatHost.exec("UPDATE " + t + " SET MATCH_STATUS='Y', VERIFIED_BY='maker', REVIEW='Y' WHERE GRP_NO IN (20,30)");
		assertEquals("20:201", groups(VM.getNextToBeReverifiedGroupDetails("maker", q, t, 10, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("30:301", groups(VM.skipVerifiedGroup(20, "maker", q, t, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("30 maker", locks(t));
		VM.updateVerificationDetails(30, "maker", new long[] { 301 }, null, t);
		// Verifying a group that was sent back is expected to set its REVIEW to 'C', which takes
		// it out of the sent-back queue.
		assertEquals("C", rows("SELECT REVIEW FROM " + t + " WHERE GRP_NO=30"));
		assertFails("error.reverification.completed", () -> VM.getNextToBeReverifiedGroupDetails("maker", q, t, 30, COLUMNS, "UNIQUE_ID", 0));
		// Unlike the other calls, this method takes the sort column and direction before the
		// column map. Position 40 lies past group 30, so 30 is the previous one.
		assertEquals("30:301", groups(VM.getPreviousReverifiedGroupDetails("maker", 40, q, t, "UNIQUE_ID", 0, COLUMNS)));
		assertFails("error.reverification.noPreviousGroups", () -> VM.getPreviousReverifiedGroupDetails("maker", 30, q, t, "UNIQUE_ID", 0, COLUMNS));

		// Group 20 was skipped while it was marked for re-verification, so it shows up in the
		// skipped-verified view.
		assertEquals("20:201", groups(VM.getNextSkippedVerifiedGroupDetails("maker", q, t, 30, COLUMNS, "UNIQUE_ID", 0)));
		VM.updateVerificationDetails(20, "maker", new long[] { 201 }, null, t);
		assertFails("error.skippedGroups.completed", () -> VM.getNextSkippedVerifiedGroupDetails("maker", q, t, 20, COLUMNS, "UNIQUE_ID", 0));
		assertEquals("20:201", groups(VM.getPreviousSkippedVerifiedGroupDetails("maker", q, t, 30, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("10:101", groups(VM.getPreviousSkippedGroupDetails("maker", q, t, 20, COLUMNS, "UNIQUE_ID", 0)));
		assertFails("error.skippedGroups.noPreviousGroups", () -> VM.getPreviousSkippedGroupDetails("maker", q, t, 10, COLUMNS, "UNIQUE_ID", 0));
		assertEquals("10 maker", locks(t));
	}
}
