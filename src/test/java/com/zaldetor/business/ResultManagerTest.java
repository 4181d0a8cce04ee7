/*
 * Tests ResultManager's source search, which turns a CCSearch and a list of queries into one
 * primary row per request plus numbered secondary lists, and its target search, which lists the
 * matched targets of a request. The start hook seeds three requests with their address, contact
 * and email rows, links RS-1 and RS-2 to bulk targets through psx_results, and gives only target
 * 6101 address rows. Secondary rows are matched to their primary row by PSX_ID, the last column of
 * each query.
 */
package com.zaldetor.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.common.dto.SourceResultDTO;
import com.zaldetor.common.dto.TargetResultDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultManagerTest {

	/**
	 * The first query is the primary one and joins the request table as A1. The second and third
	 * become SrcSecdryDetails1 and SrcSecdryDetails2 in that order, and the third joins contact
	 * with email into one row.
	 */
	static final List<String> SOURCE_QUERIES = Arrays.asList("SELECT A0.NAME,A0.PSX_ID FROM psx_cust_dg_req_t A0,psx_request_t A1",
			"SELECT A0.CITY,A0.PSX_ID FROM psx_cust_addr_req_t A0",
			"SELECT A0.PHONE,A1.EMAIL_ID,A0.PSX_ID FROM psx_cust_contact_req_t A0,psx_cust_email_req_t A1");

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// RS-1 gets two cities, a phone and an email; RS-2 gets one city; RS-3 belongs to RSOTHER.
		// psx_results maps RS-1 to targets 6101 and 6102, and RS-2 to 6103.
		TomcatHost.exec("INSERT INTO psx_request_t (REQUEST_ID,USER_ID,PSX_ID) VALUES ('RS-1','RSUSER',5101),('RS-2','RSUSER',5102),"
				+ "('RS-3','RSOTHER',5103)",
				"INSERT INTO psx_cust_dg_req_t (REQUEST_ID,NAME,PSX_ID) VALUES ('RS-1','ANIL',5101),('RS-2','BINA',5102),('RS-3','CHAND',5103)",
				"INSERT INTO psx_cust_addr_req_t (REQUEST_ID,CITY,PSX_ID) VALUES ('RS-1','KOCHI',5101),('RS-1','PUNE',5101),('RS-2','GOA',5102)",
				"INSERT INTO psx_cust_contact_req_t (REQUEST_ID,PHONE,PSX_ID) VALUES ('RS-1','98450',5101)",
				"INSERT INTO psx_cust_email_req_t (REQUEST_ID,EMAIL_ID,PSX_ID) VALUES ('RS-1','anil@x.in',5101)",
				"INSERT INTO psx_results (SRCCOL11,TRGCOL11) VALUES ('RS-1',6101),('RS-1',6102),('RS-2',6103)",
				"INSERT INTO psx_cust_dg_bulk_trg_t (NAME,PSX_ID) VALUES ('ANIL KUMAR',6101),('ANIL K',6102),('BINA S',6103)",
				"INSERT INTO psx_cust_addr_bulk_trg_t (CITY,PSX_ID) VALUES ('KOCHI',6101),('KOLLAM',6101)");
	}

	/**
	 * Date range and request date stay unset, so only the request id and user id narrow the
	 * search.
	 */
	static CCSearch search(String requestId, String userId) {
		CCSearch search = new CCSearch();
		search.setRequestId(requestId);
		search.setUserId(userId);
		return search;
	}

	@Test
	public void findsASourceRequestWithItsSecondaryRows() throws Exception {
		List<SourceResultDTO> found = ResultManager.getInstance().getSourceSearchResults(search("RS-1", "RSUSER"), SOURCE_QUERIES);
		assertEquals(1, found.size());
		assertEquals(Arrays.asList("ANIL", "5101"), found.get(0).getPrimaryDetailsList());
		// Both RS-1 cities come back under the first secondary key, each ending in RS-1's PSX id
		// 5101.
		assertEquals(Arrays.asList(Arrays.asList("KOCHI", "5101"), Arrays.asList("PUNE", "5101")),
				found.get(0).getSecondaryDetailsMap().get("SrcSecdryDetails1"));
		assertEquals(Arrays.asList(Arrays.asList("98450", "anil@x.in", "5101")),
				found.get(0).getSecondaryDetailsMap().get("SrcSecdryDetails2"));
	}

	@Test
	public void groupsSecondaryRowsByPsxIdAndKeepsToTheUser() throws Exception {
		ResultManager rm = ResultManager.getInstance();
		// With no request id, every RSUSER request is returned: ANIL with 2 cities and BINA with
		// 1. Each city row's PSX id equals the one in its primary row.
		List<SourceResultDTO> found = rm.getSourceSearchResults(search(null, "RSUSER"), SOURCE_QUERIES.subList(0, 2));
		assertEquals(2, found.size());
		for (SourceResultDTO dto : found) {
			List<List<String>> cities = dto.getSecondaryDetailsMap().get("SrcSecdryDetails1");
			assertEquals(dto.getPrimaryDetailsList().get(0).equals("ANIL") ? 2 : 1, cities.size());
			for (List<String> city : cities) {
				assertEquals(dto.getPrimaryDetailsList().get(1), city.get(1));
			}
		}
		// RS-3 belongs to RSOTHER, so a search limited to RSUSER finds nothing.
		assertTrue(rm.getSourceSearchResults(search("RS-3", "RSUSER"), SOURCE_QUERIES).isEmpty());
		CCSearch anyUser = search("RS-3", null);
		// With includeOtherUsers set and a null user id, RS-3 is found.
		anyUser.setIncludeOtherUsers(true);
		assertEquals("CHAND", rm.getSourceSearchResults(anyUser, SOURCE_QUERIES).get(0).getPrimaryDetailsList().get(0));
		// A null search is rejected before any query runs.
		assertFails("errors.missing.parameters", () -> rm.getSourceSearchResults(null, SOURCE_QUERIES));
	}

	@Test
	public void findsTheTargetsMatchedToARequest() throws Exception {
		ResultManager rm = ResultManager.getInstance();
		// The primary target query joins psx_results_view as A1, which limits targets to those
		// linked to RS-1: 6101 and 6102, not RS-2's 6103.
		List<TargetResultDTO> targets = rm.getTargetSearchResults("RS-1", Arrays.asList(
				"SELECT A0.NAME,A0.PSX_ID FROM psx_cust_dg_bulk_trg_t A0,psx_results_view A1", "SELECT A0.CITY,A0.PSX_ID FROM psx_cust_addr_bulk_trg_t A0"));
		assertEquals(2, targets.size());
		for (TargetResultDTO target : targets) {
			boolean first = target.getPrimaryDetailsList().equals(Arrays.asList("ANIL KUMAR", "6101"));
			assertTrue(first || target.getPrimaryDetailsList().equals(Arrays.asList("ANIL K", "6102")));
			// 6102 has no address rows, yet it still gets a TrgSecdryDetails1 entry, as an empty
			// list.
			assertEquals(first ? 2 : 0, target.getSecondaryDetailsMap().get("TrgSecdryDetails1").size());
		}
		// A blank request id is rejected with the missing-parameters key.
		assertFails("errors.missing.parameters", () -> rm.getTargetSearchResults(" ", Arrays.asList("SELECT 1 FROM dual")));
	}

	@Test
	public void searchesEveryUsersRequestsWithoutOtherCriteria() throws Exception {
		CCSearch anyRequest = search(null, null);
		anyRequest.setIncludeOtherUsers(true);
		List<String> names = new ArrayList<String>();
		for (SourceResultDTO dto : ResultManager.getInstance().getSourceSearchResults(anyRequest, SOURCE_QUERIES.subList(0, 2))) {
			names.add(dto.getPrimaryDetailsList().get(0));
		}
		// containsAll rather than equals, because rows added by other tests can also match an
		// unrestricted search.
		assertTrue(names.containsAll(Arrays.asList("ANIL", "BINA", "CHAND")));
	}
}
