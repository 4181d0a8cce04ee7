/*
 * Tests the lifecycle of a cluster definition profile. The test adds a profile, finds its
 * generated id, creates the input view under a strength condition, and manages cluster stages. It
 * then changes the condition and removes the profile, checking each step through the manager and
 * direct SQL.
 */
package com.zaldetor.grouping.clusterdefn.biz.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.enums.Status;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The cluster-definition stack, joined through its own locator and DAOConfig bundle. */
public class ClusterProfileManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Returns the id of the first profile with that exact name, or null when none matches.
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
	 * Reads the first column of the first row, or returns null when the query finds nothing.
	 */
	static String value(String sql) throws Exception {
		try (Connection con = TomcatHost.connection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void definesViewsUpdatesAndRemovesProfiles() throws Exception {
		TomcatHost.exec("CREATE TABLE res_sm_customer_merge (SMSL NUMBER, TMSL NUMBER, NAME_STRENGTH NUMBER, DOB_STRENGTH NUMBER)",
				"INSERT INTO res_sm_customer_merge VALUES (1, 2, 90, 50)", "INSERT INTO res_sm_customer_merge VALUES (3, 2, 70, 95)");
		ClusterProfileManager m = ClusterProfileManager.getInstance();
		ClusterProfile p = new ClusterProfile();
		p.setProfileName("Defn 804");
		p.setProfilePurpose("CUSTOMER");
		p.setStatus(Status.ACTIVE);
		p.setUserId("admin");
		assertTrue(m.addProfile(p));
		String id = idOf(m.getProfilesList(), "Defn 804");
		assertTrue(id.startsWith("PID"));
		// The stats table name is expected to be grp_stats_ followed by the generated id.
		assertEquals("grp_stats_" + id, value("SELECT STATS_TABLE_NAME FROM psx_gv_master_props_cnf WHERE PROFILE_ID='" + id + "'"));
		assertTrue(m.getAllCategories().contains("CUSTOMER"));

		p = m.getProfile(id);
		p.setProfileDesc("renamed");
		assertTrue(m.updateProfile(p));
		// Only row (1, 2) has NAME_STRENGTH of at least 80, since the other has 70. So the view is
		// expected to hold just source 1 and target 2.
		assertTrue(m.createView(p, "NAME_STRENGTH>=80"));
		assertEquals("1-2", value("SELECT SRC_SL || '-' || TRG_SL FROM grp_input_view_" + id));
		// The stored condition is expected back wrapped in parentheses.
		assertEquals("(NAME_STRENGTH>=80)", m.getStrengthValue(id));
		assertEquals("View Created", m.getClusterStatusValues(id).get(0).getStage());
		TomcatHost.exec("INSERT INTO psx_gv_cluster_status_t (PROFILE_ID, STAGE, STAGE_NO) VALUES ('" + id + "', 'Clustered', 2)");
		assertTrue(m.deleteClusterStatusValues(id));
		// After a second stage is inserted there are two, and the delete is expected to leave
		// exactly one.
		assertEquals(1, m.getClusterStatusValues(id).size());

		// Here the condition is passed already in parentheses, and it is expected back unchanged.
		assertTrue(m.updateProfileValues(p, "(DOB_STRENGTH>=90)"));
		assertEquals("(DOB_STRENGTH>=90)", m.getStrengthValue(id));
		assertEquals("renamed", m.getProfile(id).getProfileDesc());

		// Removing a profile is expected to clear its condition and mark it INACTIVE, not delete
		// the profile, since it can still be fetched and listed.
		assertTrue(m.removeProfile(id));
		assertNull(m.getStrengthValue(id));
		assertEquals(Status.INACTIVE, m.getProfile(id).getStatus());
		assertEquals(id, idOf(m.getProfilesList(Status.INACTIVE, null), "Defn 804"));
		assertNull(idOf(m.getProfilesList(Status.ACTIVE, null), "Defn 804"));
	}
}
