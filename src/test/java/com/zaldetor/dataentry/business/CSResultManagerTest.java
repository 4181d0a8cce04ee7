/*
 * Checks how CSResultManager builds customer search results from request rows put into the
 * embedded database once per class. Setup seeds two requests for user CSUSER: CS-1 has name,
 * address, phone and email rows plus one matched target, and CS-2 has only a name row. Each test
 * calls the singleton manager with a CCSearch made by search() and checks the customer, its detail
 * lists and the request metadata, or the message thrown for a null argument. No test deletes the
 * seeded rows, so assertions pick results out by request id.
 */
package com.zaldetor.dataentry.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.dataentry.common.dto.CustomerSearchResult;
import com.zaldetor.enums.RequestType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class CSResultManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// Detail rows join their request through REQUEST_ID and PSX_ID, and psx_results pairs
		// source CS-1 with target PSX_ID 8101, so T-81 is the only match while 8102 stays
		// unpaired; CS-2 keeps a NULL MATCH_COUNT for the null-count case.
		TomcatHost.exec("INSERT INTO psx_request_t (REQUEST_ID,REQUEST_TYPE,USER_ID,PSX_ID,FEED_SYS_ID,MATCH_COUNT) VALUES "
				+ "('CS-1','A','CSUSER',7101,'BR1',1),('CS-2','A','CSUSER',7102,'BR2',NULL)",
				"INSERT INTO psx_cust_dg_req_t (REQUEST_ID,NAME,PSX_ID) VALUES ('CS-1','DEVI',7101),('CS-2','GOPAL',7102)",
				"INSERT INTO psx_cust_addr_req_t (REQUEST_ID,CITY,PSX_ID) VALUES ('CS-1','MADURAI',7101)",
				"INSERT INTO psx_cust_contact_req_t (REQUEST_ID,PHONE,PSX_ID) VALUES ('CS-1','90031',7101)",
				"INSERT INTO psx_cust_email_req_t (REQUEST_ID,EMAIL_ID,PSX_ID) VALUES ('CS-1','devi@x.in',7101)",
				"INSERT INTO psx_results (SRCCOL11,TRGCOL11) VALUES ('CS-1',8101)",
				"INSERT INTO psx_cust_dg_bulk_trg_t (REQUEST_ID,NAME,PSX_ID,MATCH_TYPE) VALUES ('T-81','DEVI R',8101,'EXACT'),('T-82','OTHER',8102,'EXACT')",
				"INSERT INTO psx_cust_addr_bulk_trg_t (CITY,PSX_ID) VALUES ('MADURAI',8101)",
				"INSERT INTO psx_cust_contact_trg_t (PHONE,PSX_ID) VALUES ('90031',8101)",
				"INSERT INTO psx_cust_email_trg_t (EMAIL_ID,PSX_ID) VALUES ('devi.r@x.in',8101),('other@x.in',8102)");
	}

	/**
	 * Every search runs as CSUSER, the user on both seeded requests, and a null requestId or
	 * systemId leaves that criterion unset.
	 */
	static CCSearch search(String requestId, String systemId) {
		CCSearch search = new CCSearch();
		search.setRequestId(requestId);
		search.setSystemId(systemId);
		search.setUserId("CSUSER");
		return search;
	}

	@Test
	public void findsACustomerRequestWithItsDetails() throws Exception {
		List<CustomerSearchResult> found = CSResultManager.getInstance().getSourceSearchResults(search("CS-1", null));
		assertEquals(1, found.size());
		CustomerSearchResult result = found.get(0);
		assertEquals("DEVI", result.getCustomer().getCommonCustomer().getCustName());
		assertEquals("CS-1", result.getCustomer().getRequestId());
		assertEquals("MADURAI", result.getAddrList().get(0).getCommonAddress().getCity());
		assertEquals("90031", result.getContList().get(0).getPhone());
		assertEquals("devi@x.in", result.getMailIdList().get(0).getEmailId());
		// The seeded REQUEST_TYPE 'A' must come back as RequestType.PREDEFINED and MATCH_COUNT 1
		// as Integer 1.
		assertEquals(RequestType.PREDEFINED, result.getReqMetaData().getReqType());
		assertEquals(Integer.valueOf(1), result.getReqMetaData().getCount());
	}

	@Test
	public void aSystemIdNarrowsOnlyTheRequestDetails() throws Exception {
		// Filtering on system BR2 still returns both CSUSER requests: only CS-2, whose FEED_SYS_ID
		// is BR2, carries request metadata, and CS-1's is null.
		List<CustomerSearchResult> found = CSResultManager.getInstance().getSourceSearchResults(search(null, "BR2"));
		assertEquals(2, found.size());
		for (CustomerSearchResult result : found) {
			if (result.getCustomer().getRequestId().equals("CS-2")) {
				assertNull(result.getReqMetaData().getCount());
			} else {
				assertNull(result.getReqMetaData());
			}
		}
		// A null search is refused with the message key errors.missing.parameters.
		assertEquals("errors.missing.parameters",
				assertThrows(Exception.class, () -> CSResultManager.getInstance().getSourceSearchResults(null)).getMessage());
	}

	@Test
	public void listsTheTargetsMatchedToARequest() throws Exception {
		// The argument is the source request id, and the results are the targets psx_results pairs
		// with it.
		List<CustomerSearchResult> matches = CSResultManager.getInstance().getCustomerMatches("CS-1");
		assertEquals(1, matches.size());
		CustomerSearchResult match = matches.get(0);
		assertEquals("EXACT", match.getMatchType());
		assertEquals("DEVI R", match.getCustomer().getCommonCustomer().getCustName());
		assertEquals("T-81", match.getCustomer().getRequestId());
		assertEquals("MADURAI", match.getAddrList().get(0).getCommonAddress().getCity());
		assertEquals("90031", match.getContList().get(0).getPhone());
		assertEquals(1, match.getMailIdList().size());
		assertEquals("errors.missing.parameters",
				assertThrows(Exception.class, () -> CSResultManager.getInstance().getCustomerMatches(null)).getMessage());
	}

	@Test
	public void searchesEveryUsersRequestsWithoutOtherCriteria() throws Exception {
		CCSearch anyRequest = search(null, null);
		// With no request id or system and other users included, the search spans all requests;
		// containsAll rather than equality lets rows added elsewhere in the shared database pass.
		anyRequest.setIncludeOtherUsers(true);
		List<String> requestIds = new ArrayList<String>();
		for (CustomerSearchResult result : CSResultManager.getInstance().getSourceSearchResults(anyRequest)) {
			requestIds.add(result.getCustomer().getRequestId());
		}
		assertTrue(requestIds.containsAll(Arrays.asList("CS-1", "CS-2")));
	}
}
