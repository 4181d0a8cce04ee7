/*
 * Checks the day-range and date criteria of ResultManager's source search on the MySQL setup
 * started by TomcatHost.startMySql. The fixture holds RM-1 of RMUSER stamped now, RM-2 of RMUSER
 * stamped ten days back, and RM-3 of RMOTHER stamped now. names() runs one search for RMUSER and
 * returns the first primary column of each hit, so each assert reads as the list of customer names
 * found.
 */
package com.zaldetor.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.common.dto.SourceResultDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The date criteria of the source search, which the code writes per database (here its MySQL form). */
public class ResultManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
		// INSERT_TS uses MySQL's NOW() and INTERVAL syntax, which is why this class needs the
		// MySQL start rather than the default one.
		TomcatHost.exec("INSERT INTO psx_request_t (REQUEST_ID,USER_ID,PSX_ID,INSERT_TS) VALUES ('RM-1','RMUSER',5201,NOW()),"
				+ "('RM-2','RMUSER',5202,NOW() - INTERVAL 10 DAY),('RM-3','RMOTHER',5203,NOW())",
				"INSERT INTO psx_cust_dg_req_t (REQUEST_ID,NAME,PSX_ID) VALUES ('RM-1','ISHA',5201),('RM-2','JAYA',5202),('RM-3','KIRAN',5203)");
	}

	/**
	 * A null request id or date leaves that criterion unset; days is the range counted back from
	 * today.
	 */
	static List<String> names(String requestId, int days, String date) throws Exception {
		CCSearch search = new CCSearch();
		search.setRequestId(requestId);
		search.setDateRange(days);
		search.setRequestDt(date);
		search.setUserId("RMUSER");
		List<String> names = new ArrayList<String>();
		// The first query joins psx_request_t as A1, which gives the user and date criteria a
		// table to act on; the second supplies the secondary rows.
		for (SourceResultDTO dto : ResultManager.getInstance().getSourceSearchResults(search, Arrays.asList(
				"SELECT A0.NAME,A0.PSX_ID FROM psx_cust_dg_req_t A0,psx_request_t A1", "SELECT A0.NAME,A0.PSX_ID FROM psx_cust_dg_req_t A0"))) {
			// Each PSX id has exactly one dg row, so every hit carries one secondary row.
			assertEquals(1, dto.getSecondaryDetailsMap().get("SrcSecdryDetails1").size());
			names.add(dto.getPrimaryDetailsList().get(0));
		}
		return names;
	}

	@Test
	public void narrowsTheSearchByDaysAndByDate() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		String today = format.format(new Date());
		// 10 × 24 × 3600 × 1000 is 864,000,000 ms; the date is formatted dd-MM-yyyy, the same form
		// as today.
		String tenDaysAgo = format.format(new Date(System.currentTimeMillis() - 10L * 24 * 3600 * 1000));
		// Within 5 days only RM-1 qualifies: RM-2 is ten days old, and RM-3 belongs to another
		// user.
		assertEquals(Arrays.asList("ISHA"), names(null, 5, null));
		assertEquals(Arrays.asList("ISHA"), names(null, 0, today));
		// A 20-day range, together with a date ten days back, reaches RM-2.
		assertEquals(Arrays.asList("JAYA"), names("RM-2", 20, tenDaysAgo));
		// RM-2 falls outside a 5-day range, so the search finds nothing.
		assertEquals(Arrays.asList(), names("RM-2", 5, null));
	}
}
