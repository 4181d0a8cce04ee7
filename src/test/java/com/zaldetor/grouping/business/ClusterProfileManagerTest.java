/*
 * Tests the cluster profile manager on the default test host. It covers adding, reading, editing
 * and listing profiles, assigning them to users, and creating a profile's engine input view with
 * its stage history. Profiles are matched by name through idOf, because ids are generated. The
 * column helper reads single-column results straight from the database to check what the manager
 * stored.
 */
package com.zaldetor.grouping.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.grouping.enums.Status;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClusterProfileManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Builds an active profile owned and last updated by admin. The caller sets the id, category
	 * table or users when a test needs them.
	 */
	static ClusterProfile newProfile(String name, String purpose) {
		ClusterProfile p = new ClusterProfile();
		p.setProfileName(name);
		p.setProfileDesc("About " + name);
		p.setProfilePurpose(purpose);
		p.setStatus(Status.ACTIVE);
		p.setUserId("admin");
		p.setUpdatedBy("admin");
		return p;
	}

	/**
	 * Returns the id of the first profile with exactly this name, or null when none matches, so
	 * tests can assert a profile's absence.
	 */
	static String idOf(List<ClusterProfile> profiles, String name) {
		for (ClusterProfile p : profiles) {
			if (name.equals(p.getProfileName())) {
				return p.getProfileId();
			}
		}
		return null;
	}

	/**
	 * Runs a query and collects the first column of every row, in the order the query returns
	 * them.
	 */
	static List<String> column(String sql) throws Exception {
		List<String> values = new ArrayList<String>();
		try (Connection con = TomcatHost.connection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				values.add(rs.getString(1));
			}
		}
		return values;
	}

	@Test
	public void addsEditsListsAndAssignsProfiles() throws Exception {
		ClusterProfileManager m = ClusterProfileManager.getInstance();
		ClusterProfile p = newProfile("Customers 801", "CUSTOMER");
		p.setSelectedUsers(new String[] { "u801a", "u801b" });
		assertTrue(m.addProfile(p));
		// A name that differs only in letter case counts as taken, so the second add returns
		// false.
		assertFalse(m.addProfile(newProfile("CUSTOMERS 801", "CUSTOMER")));
		String id = idOf(m.getProfilesList("ALL"), "Customers 801");
		// grp_stats_1 and grp_stats_2 are the manual merge's work tables
		assertTrue(Integer.parseInt(id) > 2);

		ClusterProfile got = m.getProfile(id);
		assertEquals("CUSTOMER", got.getProfilePurpose());
		assertEquals(Status.ACTIVE, got.getStatus());
		assertEquals(2, got.getSelectedUsers().length);
		// the category's layout is copied, pointed at the profile's own stats table
		assertEquals("[SELECT b.UNIQUE_ID, b.MATCH_STATUS, b.GRP_NO FROM grp_stats_" + id + " b WHERE b.GRP_NO > 0]",
				column("SELECT QUERY FROM psx_gv_master_props_cnf WHERE PROFILE_ID='" + id + "'").toString());
		assertEquals("[UNIQUE_ID, MATCH_STATUS, GRP_NO]", column("SELECT COLUMN_NAME FROM psx_gv_column_mapping WHERE PROFILE_ID='"
				+ id + "' ORDER BY COLUMN_INDEX").toString());
		// The category code maps to its result table.
		assertEquals("res_sm_customer_merge", m.getAllCategories().get("CUSTOMER"));

		got.setProfileName("Customers 801b");
		got.setStatus(Status.INACTIVE);
		got.setSelectedUsers(new String[] { "u801c" });
		// An update replaces the user list rather than adding to it, so only u801c remains.
		assertTrue(m.updateProfile(got));
		got = m.getProfile(id);
		assertEquals("Customers 801b", got.getProfileName());
		assertArrayEquals(new String[] { "u801c" }, got.getSelectedUsers());
		// only active profiles whose clustering succeeded are offered
		assertNull(idOf(m.getProfilesList("Success"), "Customers 801b"));

		// A profile turns up only under its own status: INACTIVE finds it, ACTIVE does not, and no
		// status at all does not either.
		assertEquals(id, idOf(m.getProfilesList(Status.INACTIVE, null), "Customers 801b"));
		assertNull(idOf(m.getProfilesList(Status.ACTIVE, null), "Customers 801b"));
		assertNull(idOf(m.getProfilesList(null, null), "Customers 801b"));

		// Assigning the profile to u801d makes it the only profile listed for that user, with the
		// user's id on it.
		assertTrue(m.addProfilesToUser(new String[] { id }, "u801d", "admin"));
		assertArrayEquals(new String[] { id }, m.getProfilesToUser("u801d"));
		List<ClusterProfile> own = m.getProfilesList(null, "u801d");
		assertEquals(1, own.size());
		assertEquals("u801d", own.get(0).getUserId());
	}

	@Test
	public void keepsAProfileWhoseCategoryHasNoLayoutAndNoUsers() throws Exception {
		ClusterProfileManager m = ClusterProfileManager.getInstance();
		assertTrue(m.addProfile(newProfile("Families 804", "FAMILY")));
		String id = idOf(m.getProfilesList("ALL"), "Families 804");
		assertEquals("Families 804", m.getProfile(id).getProfileName());
		// An unknown id gives null rather than an exception.
		assertNull(m.getProfile("no such 804"));
	}

	@Test
	public void createsTheEngineInputViewAndResetsProgress() throws Exception {
		// Three candidate pairs with name strengths 90, 85 and 40 for profile 802.
		TomcatHost.exec("INSERT INTO psx_gv_profiles_t (PROFILE_ID, PROFILE_NAME, ACTIVE, STATUS) VALUES ('802', 'View 802', 'Y', 'Created')",
				"CREATE TABLE res_802 (SMSL NUMBER, TMSL NUMBER, NAME_STRENGTH NUMBER)",
				"INSERT INTO res_802 VALUES (1, 2, 90)", "INSERT INTO res_802 VALUES (4, 3, 85)",
				"INSERT INTO res_802 VALUES (5, 6, 40)");
		ClusterProfileManager m = ClusterProfileManager.getInstance();
		ClusterProfile p = newProfile("View 802", null);
		p.setProfileId("802");
		p.setCategoryTable("res_802");
		p.setStrengths("NAME_STRENGTH>=80");
		assertTrue(m.createView(p, null));
		// The condition NAME_STRENGTH>=80 keeps the first two pairs and drops (5, 6). The pair (4,
		// 3) comes out as 3-4, so the view puts the lower serial first.
		assertEquals("[1-2, 3-4]", column("SELECT SRC_SL || '-' || TRG_SL FROM grp_input_view_802 ORDER BY 1").toString());
		// The stored condition comes back wrapped in parentheses.
		assertEquals("(NAME_STRENGTH>=80)", m.getStrengthValue("802"));
		// Creating the view sets the profile's status to Pending and records a single stage
		// numbered 1.
		assertEquals("[Pending]", column("SELECT STATUS FROM psx_gv_profiles_t WHERE PROFILE_ID='802'").toString());

		List<ClusterStatus> stages = m.getClusterStatusValues("802");
		assertEquals(1, stages.size());
		assertEquals("View Created", stages.get(0).getStage());
		assertEquals(1, stages.get(0).getStageNo());

		// the engine reports a later stage; a reset keeps only the view stage
		TomcatHost.exec("INSERT INTO psx_gv_cluster_status_t (PROFILE_ID, STAGE, ISFINAL, STAGE_NO) VALUES ('802', 'Clustered', 'Y', 2)");
		assertEquals(2, m.getClusterStatusValues("802").size());
		// A reset deletes every stage after the view stage and sets the profile's status to
		// UnderProcessing.
		assertTrue(m.deleteClusterStatusValues("802"));
		assertEquals(1, m.getClusterStatusValues("802").size());
		assertEquals("[UnderProcessing]", column("SELECT STATUS FROM psx_gv_profiles_t WHERE PROFILE_ID='802'").toString());
		// A second reset, with only the view stage left, returns false.
		assertFalse(m.deleteClusterStatusValues("802"));
	}
}
