/*
 * Checks replacing the FEED_SYSTEM flag set. The passed feeds become the listed set, with the
 * codes in the array marked effective. A feed system that is dropped has its records taken out of
 * the seeded profile's group stats table, and a group left with one record is removed as well. The
 * second test checks that a failed replacement leaves the earlier feed list unchanged.
 */
package com.zaldetor.matchingRules.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.matchingRules.common.dto.FlagManageDTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class FlagManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Only the domain name and code are set; the FEED_SYSTEM flag name read back later is filled
	 * in by the manager.
	 */
	static FlagManageDTO feed(String code) {
		FlagManageDTO dto = new FlagManageDTO();
		dto.setDomainName("Feed " + code);
		dto.setDomainCode(code);
		return dto;
	}

	@Test
	public void replacesTheFeedFlagsAndRemovesDroppedSystemsFromTheClusters() throws Exception {
		// FS2 starts as the active feed. PSX ids 9801 to 9805 are tied to FS1, FS2 and FS3, and
		// profile 9812 gets a stats table with the columns of grp_stats_1 but no rows, holding
		// groups 1 and 2.
		TomcatHost.exec("INSERT INTO psx_flag_manage_defn_t (FLAG_NAME,FLAG_CODE,DOMAIN_NAME,DOMAIN_CODE,ISACTIVE,ISEFFECTIVE)"
				+ " VALUES ('FEED_SYSTEM','14','Feed FS2','FS2','Y','Y')",
				"INSERT INTO psx_cust_dg_bulk_trg_t (CUST_UNQ_ID,PSX_ID,FEED_SYS_ID) VALUES ('f1',9801,'FS1')",
				"INSERT INTO psx_cust_dg_bulk_trg_t (CUST_UNQ_ID,PSX_ID,FEED_SYS_ID) VALUES ('f2',9802,'FS2')",
				"INSERT INTO psx_cust_dg_bulk_trg_t (CUST_UNQ_ID,PSX_ID,FEED_SYS_ID) VALUES ('f3',9803,'FS2')",
				"INSERT INTO psx_cust_dg_bulk_trg_t (CUST_UNQ_ID,PSX_ID,FEED_SYS_ID) VALUES ('f4',9804,'FS3')",
				"INSERT INTO psx_cust_dg_bulk_trg_t (CUST_UNQ_ID,PSX_ID,FEED_SYS_ID) VALUES ('f5',9805,'FS1')",
				"INSERT INTO psx_gv_profiles_t (PROFILE_ID,PROFILE_NAME,STATUS) VALUES ('9812','FEEDS','Success')",
				"CREATE TABLE grp_stats_9812 AS SELECT * FROM grp_stats_1 WHERE 1=0",
				"INSERT INTO grp_stats_9812 (GRP_NO,UNIQUE_ID) VALUES (1,9801)",
				"INSERT INTO grp_stats_9812 (GRP_NO,UNIQUE_ID) VALUES (1,9802)",
				"INSERT INTO grp_stats_9812 (GRP_NO,UNIQUE_ID) VALUES (2,9803)",
				"INSERT INTO grp_stats_9812 (GRP_NO,UNIQUE_ID) VALUES (2,9804)",
				"INSERT INTO grp_stats_9812 (GRP_NO,UNIQUE_ID) VALUES (2,9805)");
		try {
			// FS1 and FS3 become the feed set. Only FS1 is in the effective array, so FS3 reads
			// back as N.
			FlagManager.getInstance().FlaginserttValues(new ArrayList<FlagManageDTO>(Arrays.asList(feed("FS1"), feed("FS3"))),
					new String[] { "FS1" });

			List<FlagManageDTO> feeds = FlagManager.getInstance().getFeedValues();
			assertEquals(Arrays.asList("FS1:Y", "FS3:N"), feeds.stream().map(f -> f.getDomainCode() + ":" + f.getIsEffective())
					.sorted().collect(Collectors.toList()));
			assertEquals("FEED_SYSTEM", feeds.get(0).getFlagName());
			// FS2 is dropped: its records leave the clusters, and group 1, left with one record, goes too.
			List<String> left = new ArrayList<String>();
			// Group 1 held 9801 (FS1) and 9802 (FS2). Dropping FS2 removes 9802 and leaves one
			// record, so the whole group goes. Group 2 only loses 9803.
			try (Connection con = TomcatHost.connection();
					ResultSet rs = con.createStatement().executeQuery("SELECT GRP_NO||':'||UNIQUE_ID FROM grp_stats_9812 ORDER BY 1")) {
				while (rs.next()) {
					left.add(rs.getString(1));
				}
			}
			assertEquals(Arrays.asList("2:9804", "2:9805"), left);
		} finally {
			// Runs in finally, so profile 9812 is marked Removed even when an assertion above
			// fails.
			TomcatHost.exec("UPDATE psx_gv_profiles_t SET STATUS='Removed' WHERE PROFILE_ID='9812'");
		}
	}

	/**
	 * Each feed code paired with its effective flag, sorted so lists compare regardless of row
	 * order.
	 */
	static List<String> activeFeeds() throws Exception {
		return FlagManager.getInstance().getFeedValues().stream().map(f -> f.getDomainCode() + ":" + f.getIsEffective()).sorted()
				.collect(Collectors.toList());
	}

	@Test
	public void keepsTheFeedFlagsWhenTheReplacementFails() throws Exception {
		List<String> before = activeFeeds();
		// This call with an unknown code and an empty effective array is expected to fail with the
		// errors.internalError key.
		assertFails("errors.internalError", () -> FlagManager.getInstance()
				.FlaginserttValues(new ArrayList<FlagManageDTO>(Arrays.asList(feed("FS9"))), new String[0]));
		// After the failure the feed list equals the one read before the call.
		assertEquals(before, activeFeeds());
	}
}
