/*
 * Tests linking the groups of one profile with those of another profile in the same category.
 * Profile 811 is passed first and 812 second, and 812 receives MPC_GRP_NO values that follow 811's
 * groups. The test also checks the column visibility and profile flags that linking sets, and the
 * two failures.
 */
package com.zaldetor.grouping.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class MpcClusterManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Takes its varargs as pairs of GRP_NO and UNIQUE_ID, one insert per pair. An odd count would
	 * index past the end of the array.
	 */
	static void groups(String profileId, int... grpAndUniqueIds) throws Exception {
		for (int i = 0; i < grpAndUniqueIds.length; i += 2) {
			TomcatHost.exec("INSERT INTO grp_stats_" + profileId + " (GRP_NO, UNIQUE_ID) VALUES (" + grpAndUniqueIds[i] + ", "
					+ grpAndUniqueIds[i + 1] + ")");
		}
	}

	@Test
	public void linksTheLpcGroupsToTheMpcGroups() throws Exception {
		ConfigManagerTest.profile("811", "CAT811", "Success", "Y", "N");
		ConfigManagerTest.profile("812", "CAT811", "Success", "Y", "Y");
		ConfigManagerTest.profile("813", "CAT811", "Success", "N", "N");
		groups("811", 1, 101, 1, 102, 2, 103);
		groups("812", 7, 101, 7, 102, 8, 103, 9, 104, 9, 105);
		TomcatHost.exec("INSERT INTO psx_gv_column_mapping (PROFILE_ID, PROP_TYPE, QUERY_NO, COLUMN_ID, VISIBILITY, COLUMN_NAME)"
				+ " VALUES ('812', 'PRIMARY', 1, 8121, 'N', 'MPC_GRP_NO')");
		MpcClusterManager m = MpcClusterManager.getInstance();
		Map<String, String> profiles = m.getProfiles();
		// 813 was created with "N" in both of the last two arguments and is expected to be left
		// out.
		assertEquals("Profile 811", profiles.get("811"));
		assertTrue(!profiles.containsKey("813"));

		assertTrue(m.validateMpcLpcClusters("811", "812"));
		// shared records take the MPC group; each other LPC row gets a new number above the MPC's
		assertEquals("[101-1, 102-1, 103-2, 104-3, 105-4]",
				ClusterProfileManagerTest.column("SELECT UNIQUE_ID || '-' || MPC_GRP_NO FROM grp_stats_812 ORDER BY UNIQUE_ID").toString());
		// The MPC_GRP_NO mapping was inserted with VISIBILITY 'N' and is expected to be switched
		// to 'Y'.
		assertEquals("[Y]", ClusterProfileManagerTest.column("SELECT VISIBILITY FROM psx_gv_column_mapping WHERE PROFILE_ID='812'").toString());
		assertEquals("[811 Y N, 812 N Y, 813 N N]", ClusterProfileManagerTest.column(
				"SELECT PROFILE_ID || ' ' || IS_MPC || ' ' || IS_LPC FROM psx_gv_profiles_t WHERE CATEGORY='CAT811' ORDER BY 1").toString());

		// an MPC group whose records sit in two LPC groups cannot be linked
		groups("813", 5, 201, 6, 202);
		groups("811", 3, 201, 3, 202);
		// Group 3 of 811 holds 201 and 202, which sit in groups 5 and 6 of 813.
		assertFails("Duplicate.GroupNumber.MPC", () -> m.validateMpcLpcClusters("811", "813"));
		assertFails("error.internalError", () -> m.validateMpcLpcClusters("811", "813 b"));
	}
}
