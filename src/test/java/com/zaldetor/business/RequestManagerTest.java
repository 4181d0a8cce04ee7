/*
 * Tests RequestManager against the database that TomcatHost starts: storing a request from form
 * values mapped onto insert statements, reading it back for display, listing the latest requests,
 * and listing profiles and message events. Each test calls the singleton manager and then checks
 * the tables directly through value(), so the asserts rely on the table and column names written
 * in this class's own SQL. Each test uses its own request ids, so the counts it checks by
 * REQUEST_ID see only its own rows. The start hook has to run first because every query here goes
 * through TomcatHost connections.
 */
package com.zaldetor.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.model.RequestProfiles;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class RequestManagerTest {

	/**
	 * The last two placeholders are REQUEST_ID and PSX_ID; the counts by REQUEST_ID further down
	 * show they take the request id handed to insertRequestDetails.
	 */
	static final String DG_INSERT = "INSERT INTO psx_cust_dg_req_t(NAME,FATHER_NAME,DOB,REQUEST_ID,PSX_ID) VALUES(?,?,?,?,?)";

	static final String ADDR_INSERT = "INSERT INTO PSX_CUST_ADDR_REQ_T(ADDRESS_TYPE_FLAG,ADDRESS,CITY,REQUEST_ID,PSX_ID) VALUES(?,?,?,?,?)";

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Returns the first column of the first row as a string, or null when there is no row, so a
	 * COUNT(*) comes back as text such as "1".
	 */
	static String value(String sql) throws Exception {
		try (Connection con = TomcatHost.connection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The form's values: one customer row and two address rows, the second left empty. */
	static HashMap<Object, Object> values(String name) {
		HashMap<Object, Object> values = new HashMap<Object, Object>();
		values.put("n", name);
		values.put("f", "K NAIR");
		values.put("d", Date.valueOf("1980-05-01"));
		values.put("t1", "H");
		values.put("a1", "12 MG ROAD");
		values.put("c1", "KOCHI");
		// These three keys feed the request row rather than a table row: the check below expects
		// PROFILE_ID 7, PROFILE_NAME P7 and EVENT_TYPE A04.
		values.put("profileType", 7);
		values.put("profileName", "P7");
		values.put("Event_type", "A04");
		return values;
	}

	/**
	 * Each list position stands for one row of its table, so the address columns list two keys
	 * each. t2, a2 and c2 are absent from values(), which makes the second address row the
	 * all-empty one that the test expects to be dropped.
	 */
	static HashMap<String, List<String>> columns() {
		HashMap<String, List<String>> columns = new HashMap<String, List<String>>();
		columns.put("NAME", Arrays.asList("n"));
		columns.put("FATHER_NAME", Arrays.asList("f"));
		columns.put("DOB", Arrays.asList("d"));
		columns.put("ADDRESS_TYPE_FLAG", Arrays.asList("t1", "t2"));
		columns.put("ADDRESS", Arrays.asList("a1", "a2"));
		columns.put("CITY", Arrays.asList("c1", "c2"));
		return columns;
	}

	@Test
	public void storesASearchRequestAndShowsIt() throws Exception {
		RequestManager rm = RequestManager.getInstance();
		assertEquals("RQ-41", rm.insertRequestDetails(Arrays.asList(DG_INSERT, ADDR_INSERT), values("MEERA NAIR"), columns(),
				"clerk1", "RQ-41", 4101L, true, false));
		// The concatenated select checks every request field at once: type A, status P, the user
		// id stored in upper case (clerk1 becomes CLERK1), profile 7, P7, event A04 and feed
		// system UI.
		assertEquals("A P CLERK1 7 P7 A04 UI", value("SELECT REQUEST_TYPE||' '||REQUEST_STATUS||' '||USER_ID||' '||PROFILE_ID||' '||PROFILE_NAME"
				+ "||' '||EVENT_TYPE||' '||FEED_SYS_ID FROM psx_request_t WHERE REQUEST_ID='RQ-41' AND PSX_ID=4101"));
		// the all-empty second address row is not stored
		assertEquals("1", value("SELECT COUNT(*) FROM psx_cust_addr_req_t WHERE REQUEST_ID='RQ-41'"));

		HashMap<String, List<String>> headers = new HashMap<String, List<String>>();
		headers.put("custPrimary", Arrays.asList("custName", "fatherName", "dob"));
		headers.put("H", Arrays.asList("addrType", "address", "city"));
		// The address header list is keyed by "H", the same value stored as ADDRESS_TYPE_FLAG,
		// while the customer columns sit under custPrimary.
		Map<String, Object> details = rm.getRequestDetails("RQ-41", Arrays.asList("SELECT NAME,FATHER_NAME,DOB FROM psx_cust_dg_req_t",
				"SELECT ADDRESS_TYPE_FLAG,ADDRESS,CITY FROM PSX_CUST_ADDR_REQ_T"), headers);
		assertEquals("MEERA NAIR", details.get("custName"));
		assertEquals("K NAIR", details.get("fatherName"));
		// DOB is stored as 1980-05-01 and is read back as dd-MM-yyyy, giving 01-05-1980.
		assertEquals("01-05-1980", details.get("dob"));
		assertEquals("H", details.get("addrType"));
		assertEquals("KOCHI", details.get("city"));
		// String.valueOf lets the check pass whether profileType comes back as a number or as
		// text.
		assertEquals("7", String.valueOf(details.get("profileType")));

		// The result maps each column name to a list, and the lists run in parallel, so the index
		// of the request id in REQUEST_ID also picks that request's NAME and DOB.
		Map<String, List<Object>> latest = rm.getLatestRecords(10);
		int row = latest.get("REQUEST_ID").indexOf("RQ-41");
		assertEquals("MEERA NAIR", latest.get("NAME").get(row));
		assertEquals("01-05-1980", latest.get("DOB").get(row));
		// A negative count is rejected with the missing-parameters key rather than treated as no
		// limit.
		assertFails("errors.missing.parameters", () -> rm.getLatestRecords(-1));
	}

	@Test
	public void listsAtMostTheRequestedNumberOfLatestRequests() throws Exception {
		RequestManager rm = RequestManager.getInstance();
		for (int i = 1; i <= 3; i++) {
			// Inserts RQ-51 to RQ-53 under PSX ids 4151 to 4153, all of them with request rows,
			// because queryTypeFlag is true.
			rm.insertRequestDetails(Arrays.asList(DG_INSERT), values("LATEST " + i), columns(), "clerk1", "RQ-5" + i, 4150L + i, true, false);
		}
		assertEquals(2, rm.getLatestRecords(2).get("REQUEST_ID").size());
		// A limit of zero yields an empty map, with no REQUEST_ID key at all, not a map of empty
		// lists.
		assertTrue(rm.getLatestRecords(0).isEmpty());
	}

	@Test
	public void storesAllRowsOfARequestOrNone() throws Exception {
		RequestManager rm = RequestManager.getInstance();
		// A blank request id counts as missing, just as a null one would.
		assertFails("errors.missing.parameters", () -> rm.insertRequestDetails(Arrays.asList(DG_INSERT), values("X"), columns(),
				"clerk1", " ", 4102L, true, false));
		// NO_SUCH_COLUMN makes the second insert fail after the first one has run; the zero count
		// for RQ-43 then shows that the first row was rolled back as well.
		String badQuery = "INSERT INTO PSX_CUST_ADDR_REQ_T(ADDRESS_TYPE_FLAG,NO_SUCH_COLUMN,CITY,REQUEST_ID,PSX_ID) VALUES(?,?,?,?,?)";
		assertFails("errors.internalError", () -> rm.insertRequestDetails(Arrays.asList(DG_INSERT, badQuery), values("ROLLED BACK"),
				columns(), "clerk1", "RQ-43", 4103L, true, false));
		assertEquals("0", value("SELECT COUNT(*) FROM psx_cust_dg_req_t WHERE REQUEST_ID='RQ-43'"));

		// reqTypeFlag marks the request 'T'; without queryTypeFlag no request row is written
		rm.insertRequestDetails(Arrays.asList(DG_INSERT), values("T REQ"), columns(), "clerk1", "RQ-44", 4104L, true, true);
		// With the last flag true, the request status is T instead of the P seen for RQ-41.
		assertEquals("T", value("SELECT REQUEST_STATUS FROM psx_request_t WHERE REQUEST_ID='RQ-44'"));
		rm.insertRequestDetails(Arrays.asList(DG_INSERT), values("NO REQ"), columns(), "clerk1", "RQ-45", 4105L, false, false);
		assertEquals("1", value("SELECT COUNT(*) FROM psx_cust_dg_req_t WHERE REQUEST_ID='RQ-45'"));
		assertEquals("0", value("SELECT COUNT(*) FROM psx_request_t WHERE REQUEST_ID='RQ-45'"));
	}

	@Test
	public void listsActiveProfilesByPurposeAndMessageEvents() throws Exception {
		// Six profiles cover every filter: 94003 is inactive, 94004 has another match purpose, and
		// 94002 belongs to another user under the same RQTEST purpose.
		TomcatHost.exec("INSERT INTO psx_mr_profiles_t (PROFILE_ID,PROFILE_NAME,ACTIVE,PROFILE_PURPOSE,USER_ID,MATCH_PURPOSE) VALUES "
				+ "(94001,'RQ-A','Y','RQTEST','RQUSER1','RQMATCH'),(94002,'RQ-B','Y','RQTEST','RQUSER2','RQMATCH'),"
				+ "(94003,'RQ-C','N','RQTEST','RQUSER1','RQMATCH'),(94004,'RQ-D','Y','RQTEST','RQUSER1','OTHER'),"
				+ "(94005,'RQ-E','Y','STRVALUES','RQUSER1','RQMATCH'),(94006,'RQ-F','Y','STRVALUES','RQUSER2','RQMATCH')",
				"INSERT INTO psx_msg_event_t (EVENT_TYPE,HL7CATEGORY) VALUES ('RQ01','ADT'),('RQ02','ORM')");
		RequestManager rm = RequestManager.getInstance();
		List<RequestProfiles> profiles = rm.getProfilesList("RQTEST", "RQUSER1", "RQMATCH");
		// Only 94001 and 94002 qualify: the user id does not narrow an RQTEST search, while the
		// inactive and OTHER-match rows drop out. The expected order puts 94002 first.
		assertEquals(2, profiles.size());
		assertEquals("RQ-B", profiles.get(0).getProfileName());
		assertEquals(94001L, profiles.get(1).getProfileId());
		// STRVALUES profiles are the user's own, whatever the match purpose
		profiles = rm.getProfilesList("STRVALUES", "RQUSER1", "ANY");
		// Only 94005 is left, because 94006 belongs to RQUSER2, and the ANY match purpose has no
		// effect for STRVALUES.
		assertEquals(1, profiles.size());
		assertEquals("RQ-E", profiles.get(0).getProfileName());
		// A blank match purpose is rejected even for a purpose that ignores it.
		assertFails("errors.missing.parameters", () -> rm.getProfilesList("RQTEST", "RQUSER1", " "));

		// The map is keyed by EVENT_TYPE, and its values are the HL7CATEGORY column.
		Map<String, String> events = rm.loadMsgEvents();
		assertEquals("ADT", events.get("RQ01"));
		assertTrue(events.containsKey("RQ02"));
	}
}
