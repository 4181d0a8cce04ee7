/*
 * Tests the config manager on the default test host. It checks how profile names are chosen for a
 * user or a category by active flag and clustering status, and how a profile is recorded in
 * group_final_process. The profile helper inserts a profile row, and for a successful profile it
 * also creates an empty stats table copied from grp_stats_1's structure.
 */
package com.zaldetor.grouping.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.enums.Status;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/** A profile row; a profile whose clustering succeeded has its stats table. */
	static void profile(String id, String category, String status, String active, String isMpc) throws Exception {
		TomcatHost.exec("INSERT INTO psx_gv_profiles_t (PROFILE_ID, PROFILE_NAME, CATEGORY, STATUS, ACTIVE, IS_MPC) VALUES ('" + id
				+ "', 'Profile " + id + "', '" + category + "', '" + status + "', '" + active + "', '" + isMpc + "')");
		if ("Success".equals(status)) {
			// WHERE 1=0 copies only the columns, so the table starts empty.
			TomcatHost.exec("CREATE TABLE grp_stats_" + id + " AS SELECT * FROM grp_stats_1 WHERE 1=0");
		}
	}

	@Test
	public void choosesAProfileOrCategory() throws Exception {
		profile("805", "CAT805", "Success", "Y", "Y");
		profile("806", "CAT805", "Success", "N", "N");
		profile("816", "CAT805", "Created", "Y", "N");
		TomcatHost.exec("INSERT INTO psx_gv_user_profiles_t (USER_ID, PROFILE_ID) VALUES ('u805', '805')",
				"INSERT INTO psx_gv_user_profiles_t (USER_ID, PROFILE_ID) VALUES ('u805', '806')",
				"INSERT INTO psx_gv_user_profiles_t (USER_ID, PROFILE_ID) VALUES ('u805', '816')");
		ConfigManager m = ConfigManager.getInstance();
		// The user id matches regardless of case. Profile 816 is left out because its clustering
		// has not succeeded, and 806 because it is inactive.
		assertEquals("{805=Profile 805}", m.getProfileNames("U805", Status.ACTIVE).toString());
		assertEquals("{806=Profile 806}", m.getProfileNames("u805", Status.INACTIVE).toString());
		// With no status, both successful profiles are listed, but not the Created one.
		assertEquals(2, m.getProfileNames("u805", null).size());

		assertTrue(m.getCategories().contains("CAT805"));
		// The category matches in lower case. Passing "true" lists all three of its profiles,
		// while "false" keeps only the active, successful one.
		Map<String, String> all = m.getCategoryProfiles("cat805", "true");
		assertEquals(3, all.size());
		assertEquals("Profile 816", all.get("816"));
		assertEquals("{805=Profile 805}", m.getCategoryProfiles("cat805", "false").toString());

		// The category is stored in upper case, and the result table is named grp_op_res_ followed
		// by the profile id.
		m.updateGroupProcessTable("805", "customer");
		assertEquals("[805 grp_op_res_805]", ClusterProfileManagerTest.column(
				"SELECT PROFILE_ID || ' ' || RES_TABLE FROM group_final_process WHERE CATEGORY='CUSTOMER'").toString());
	}
}
