/*
 * Runs the cluster profile manager on the MySQL host, where the strength columns are read from
 * MySQL's own dictionary. It also checks that a new profile takes a generated id and a copy of its
 * category's query skeleton, with the placeholder pointing at the profile's own stats table.
 */
package com.zaldetor.grouping.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The strength columns come from the dictionary (Oracle's user_tab_columns), so they run the MySQL branch. */
public class ClusterProfileManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
	}

	@Test
	public void listsTheStrengthColumnsOfAResultTable() throws Exception {
		// Only NAME_STRENGTH and DOB_STRENGTH end in _STRENGTH; SMSL, TMSL and NAME must be left
		// out.
		TomcatHost.exec("CREATE TABLE res_803 (SMSL INT, TMSL INT, NAME_STRENGTH INT, DOB_STRENGTH INT, NAME VARCHAR(20))");
		List<String> columns = ClusterProfileManager.getInstance().getStrengthColumns("res_803");
		// The dictionary returns columns in no fixed order, so they are sorted before the compare.
		Collections.sort(columns);
		assertEquals("[DOB_STRENGTH, NAME_STRENGTH]", columns.toString());
	}

	@Test
	public void addsAProfileWithTheGeneratedId() throws Exception {
		// The skeleton query for category CAT803 holds the <<STATS_TABLE>> placeholder, and its
		// column mapping holds one column.
		TomcatHost.exec("INSERT INTO psx_gv_master_props_cnf_skel (CATEGORY, PROP_TYPE, QUERY_NO, QUERY) VALUES ('CAT803', 'PRIMARY', 1,"
				+ " 'SELECT b.UNIQUE_ID FROM <<STATS_TABLE>> b WHERE 1=1')",
				"INSERT INTO psx_gv_column_mapping_skel (CATEGORY, PROP_TYPE, QUERY_NO, COLUMN_ID) VALUES ('CAT803', 'PRIMARY', 1, 1)");
		ClusterProfileManager m = ClusterProfileManager.getInstance();
		assertTrue(m.addProfile(ClusterProfileManagerTest.newProfile("MySQL 803", "CAT803")));
		String id = ClusterProfileManagerTest.idOf(m.getProfilesList("ALL"), "MySQL 803");
		// the first profile's stats table is not one of the manual merge's work tables
		assertTrue(Integer.parseInt(id) > 2);
		// The placeholder is replaced by grp_stats_ followed by the new profile's id.
		assertEquals("[SELECT b.UNIQUE_ID FROM grp_stats_" + id + " b WHERE 1=1]",
				ClusterProfileManagerTest.column("SELECT QUERY FROM psx_gv_master_props_cnf WHERE PROFILE_ID='" + id + "'").toString());
		assertEquals("CAT803", m.getProfile(id).getProfilePurpose());
	}
}
