/*
 * Tests the statistics manager against the database that TomcatHost starts. The test links one
 * user to two profiles and points profile 808's PRIMARY property at a stats table with three rows.
 * It then loads a bundle of three count queries, one of them hidden, and expects only the visible
 * queries back, both as headers and as computed results.
 */
package com.zaldetor.grouping.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;

import java.util.ListResourceBundle;

import org.junit.BeforeClass;
import org.junit.Test;

public class GroupStatisticsManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	@Test
	public void countsTheGroupsOfAProfile() throws Exception {
		// The two profiles differ only in their fourth argument, and user u808 is linked to both
		// of them, yet only 808 is expected in the list below.
		ConfigManagerTest.profile("808", "CAT808", "Success", "Y", "N");
		ConfigManagerTest.profile("818", "CAT808", "Success", "N", "N");
		TomcatHost.exec("INSERT INTO psx_gv_user_profiles_t (USER_ID, PROFILE_ID) VALUES ('u808', '808')",
				"INSERT INTO psx_gv_user_profiles_t (USER_ID, PROFILE_ID) VALUES ('u808', '818')",
				"INSERT INTO psx_gv_master_props_cnf (PROFILE_ID, PROP_TYPE, QUERY_NO, STATS_TABLE_NAME) VALUES ('808', 'PRIMARY', 1, 'grp_stats_808')",
				"INSERT INTO grp_stats_808 (GRP_NO, UNIQUE_ID, MATCH_STATUS) VALUES (1, 1, 'Y')",
				"INSERT INTO grp_stats_808 (GRP_NO, UNIQUE_ID, MATCH_STATUS) VALUES (1, 2, 'N')",
				"INSERT INTO grp_stats_808 (GRP_NO, UNIQUE_ID, MATCH_STATUS) VALUES (2, 3, NULL)");
		GroupStatisticsManager m = GroupStatisticsManager.getInstance();
		assertEquals("{Profile 808=808}", m.getProfilersList("u808").toString());
		assertEquals("grp_stats_808", m.getStatsTable("808"));

		// The bundle gives QueryCount, and for each query number it gives a visibility flag, the
		// SQL and a header; <<Stats_Table>> stands in the SQL where the table name goes.
		m.init(new ListResourceBundle() {
			@Override
			protected Object[][] getContents() {
				return new Object[][] { { "QueryCount", "3" },
						{ "Query.1.visibility", "true" }, { "Query.1", "select count(distinct grp_no) from <<Stats_Table>>" },
						{ "Query.1.HeaderName", "Groups" },
						{ "Query.2.visibility", "false" }, { "Query.2", "select count(*) from <<Stats_Table>>" },
						{ "Query.2.HeaderName", "Records" },
						{ "Query.3.visibility", "true" }, { "Query.3", "select count(*) from <<Stats_Table>> where match_status = 'Y'" },
						{ "Query.3.HeaderName", "Matched" } };
			}
		});
		// Query.2 is marked invisible, so it is expected in neither the header list nor the result
		// list.
		assertEquals("[Groups, Matched]", m.getHeaderList().toString());
		// These counts hold only if <<Stats_Table>> is filled with the table passed to process.
		// The rows hold GRP_NO 1, 1, 2, so the distinct count is 2. Only UNIQUE_ID 1 has
		// MATCH_STATUS 'Y', so that count is 1.
		assertEquals("[2, 1]", m.process("grp_stats_808").toString());
	}
}
