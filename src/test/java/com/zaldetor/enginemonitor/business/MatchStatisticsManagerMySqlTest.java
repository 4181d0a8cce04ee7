/*
 * Checks MatchStatisticsManager's counts on the MySQL host. Setup clears the event and request
 * tables and seeds a known set, and counts() builds the expected label-to-number maps. The results
 * of getAllEventTypes, getEventTypeReportData and getStatusReportData are compared with those
 * maps. The second test adds A09 rows and deletes them in finally, so the first test's totals hold
 * whatever the run order.
 */
package com.zaldetor.enginemonitor.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Match statistics through the code's MySQL branch: their GROUP BY runs only where MySQL accepts it. */
public class MatchStatisticsManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
		// The blank event type ' ' is seeded and must not appear among the listed event types.
		TomcatHost.exec("delete from psx_msg_event_t", "delete from psx_request_t",
				"insert into psx_msg_event_t (event_type) values ('A01'), ('A08'), (' ')",
				"insert into psx_request_t (event_type, match_count, request_status) values ('A01','0','C'), ('A01','0','C'),"
						+ " ('A01','1','C'), ('A01','2','C'), ('A01','3','C'), ('A01','E','C'), ('A01',null,'P'),"
						+ " ('A08','0','C'), ('A08','E','C')");
	}

	/**
	 * Pairs the arguments in turn as a label and then its count.
	 */
	static Map<String, Integer> counts(Object... labelsAndCounts) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < labelsAndCounts.length; i += 2) {
			map.put((String) labelsAndCounts[i], (Integer) labelsAndCounts[i + 1]);
		}
		return map;
	}

	@Test
	public void countsTheRequestsOfAnEventTypeOrOfAll() throws Exception {
		MatchStatisticsManager msm = MatchStatisticsManager.getInstance();
		assertEquals(Arrays.asList("A01", "A08"), msm.getAllEventTypes());
		// Completed A01 rows: counts 0 and 0 give New 2, 1 gives Unique 1, 2 and 3 give Duplicate
		// 2, and E gives Error 1; the pending null row is left out. "all" adds A08's 0 and E,
		// giving New 3 and Error 2.
		assertEquals(counts("New Records", 2, "Unique Match Records", 1, "Duplicate Match Record", 2, "Error", 1),
				msm.getEventTypeReportData("A01"));
		assertEquals(counts("New Records", 3, "Unique Match Records", 1, "Duplicate Match Record", 2, "Error", 2),
				msm.getEventTypeReportData("all"));
		// A01 has six completed rows and one pending; all types together have eight completed.
		assertEquals(counts("C", 6, "P", 1), msm.getStatusReportData("A01"));
		assertEquals(counts("C", 8, "P", 1), msm.getStatusReportData("ALL"));
	}

	@Test
	public void countsOnlyTheCompletedRequestsOfAGroupWithMixedStatuses() throws Exception {
		TomcatHost.exec("insert into psx_request_t (event_type, match_count, request_status) values ('A09','1','P'), ('A09','1','C'),"
				+ " ('A09','0','C'), ('A09','0','P')");
		try {
			// Only the completed A09 rows count: '1' gives one unique match and '0' one new
			// record, while both pending rows are skipped.
			assertEquals(counts("New Records", 1, "Unique Match Records", 1), MatchStatisticsManager.getInstance().getEventTypeReportData("A09"));
		} finally {
			TomcatHost.exec("delete from psx_request_t where event_type='A09'");
		}
	}
}
