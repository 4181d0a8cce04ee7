/*
 * Checks that RequestTransferManager.transferRequests moves the staged customer rows under PSX id
 * 295 into psx_request_t and returns their request ids, leaving the row staged under 296 alone.
 * The test seeds the staging table itself and removes its TRF- rows afterwards.
 */
package com.zaldetor.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class RequestTransferManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static int requestRows(String requestId) throws Exception {
		// The request id is concatenated into the SQL, so only the test's own constant ids are
		// passed here.
		try (Connection con = TomcatHost.connection();
				ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM psx_request_t WHERE REQUEST_ID='" + requestId + "'")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void movesTheStagedRequestsOfItsPsxIdIntoTheRequestTable() throws Exception {
		TomcatHost.exec("INSERT INTO psx_cust_dg_stg_t (REQUEST_ID,NAME,PSX_ID) VALUES ('TRF-1','ASHA RAO',295)",
				"INSERT INTO psx_cust_dg_stg_t (REQUEST_ID,NAME,PSX_ID) VALUES ('TRF-2','VIKRAM SEN',295)",
				"INSERT INTO psx_cust_dg_stg_t (REQUEST_ID,NAME,PSX_ID) VALUES ('TRF-3','OTHER ID',296)");
		try {
			List<String> moved = RequestTransferManager.getInstance().transferRequests();
			// The test sorts the result, so it checks the ids without depending on the order in
			// which they were moved.
			Collections.sort(moved);
			assertEquals(Arrays.asList("TRF-1", "TRF-2"), moved);
			assertEquals(1, requestRows("TRF-1"));
			assertEquals(1, requestRows("TRF-2"));
			// TRF-3 sits under PSX id 296, so the transfer does not pick it up.
			assertEquals(0, requestRows("TRF-3"));
		} finally {
			// Runs even when an assert fails, so no TRF- staging rows are left for other tests.
			TomcatHost.exec("DELETE FROM psx_cust_dg_stg_t WHERE REQUEST_ID LIKE 'TRF-%'");
		}
	}
}
