/*
 * Checks the deduplication manager on seeded bulk source and target rows. It lists the batch ids
 * of each side, and records a set-match request with its child flags, reading both back from the
 * master and child lists. The DD- prefix marks this class's batches, so the assertions ignore
 * batches other tests leave in the shared database.
 */
package com.zaldetor.matchingRules.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.matchingRules.common.dto.DeduplicationDTO;
import com.zaldetor.matchingRules.model.Initiate;
import com.zaldetor.matchingRules.model.InitiateDeduplicationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class DeduplicationManagerTest {

	static final DeduplicationManager DM = DeduplicationManager.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	@Test
	public void listsTheSourceAndTargetBatches() throws Exception {
		// The source table gets DD-S1 twice, DD-S2 once and one null batch; the target table gets
		// DD-T1.
		TomcatHost.exec("INSERT INTO psx_cust_dg_bulk_req_t (CUST_UNQ_ID,BATCH_ID) VALUES ('d1','DD-S1')",
				"INSERT INTO psx_cust_dg_bulk_req_t (CUST_UNQ_ID,BATCH_ID) VALUES ('d2','DD-S2')",
				"INSERT INTO psx_cust_dg_bulk_req_t (CUST_UNQ_ID,BATCH_ID) VALUES ('d3','DD-S1')",
				"INSERT INTO psx_cust_dg_bulk_req_t (CUST_UNQ_ID,BATCH_ID) VALUES ('d4',NULL)",
				"INSERT INTO psx_cust_dg_bulk_trg_t (CUST_UNQ_ID,BATCH_ID) VALUES ('d5','DD-T1')");
		Map<String, List<String>> bids = DM.getSrcAndTrgBids();
		// Under SM each source batch id appears once, DD-S2 before DD-S1, and the null batch is
		// absent. PM holds the target batch ids.
		assertEquals(Arrays.asList("DD-S2", "DD-S1"), mine(bids.get("SM")));
		assertEquals(Arrays.asList("DD-T1"), mine(bids.get("PM")));
	}

	/**
	 * Keeps only this class's batch ids, in the order returned.
	 */
	static List<String> mine(List<String> batchIds) {
		return batchIds.stream().filter(b -> b.startsWith("DD-")).collect(Collectors.toList());
	}

	@Test
	public void recordsASetMatchRequestWithItsFlags() throws Exception {
		InitiateDeduplicationModel model = new InitiateDeduplicationModel();
		model.setSrcBatchID("DD-S1");
		model.setTrgBatchID("DD-T1");
		model.setProfileID("7301");
		model.setWork("SM");
		model.setIsDedupe("Y");
		String requestId = DM.insertFlags(model);
		// Each insertFlags call returns the next request id: if the first returns 40, the second
		// returns 41.
		assertEquals(Integer.parseInt(requestId) + 1, Integer.parseInt(DM.insertFlags(model)));

		// Six flags go out as a batch of five and one more.
		List<Initiate> flags = new ArrayList<Initiate>();
		// Odd i gives SRC and even i gives TRG, so three of each. The request id is what ties the
		// rows to this test.
		for (int i = 1; i <= 6; i++) {
			Initiate flag = new Initiate();
			flag.setIsSrcTrg(i % 2 == 0 ? "TRG" : "SRC");
			flag.setFlagName("GENDER");
			flag.setFlagCode("7");
			flag.setBatchId("DD-S1");
			flag.setDomainName("D" + i);
			flag.setDomainCode(String.valueOf(i));
			flag.setCreatedBy("du1");
			flag.setReqId(requestId);
			flags.add(flag);
		}
		assertTrue(DM.insertChildFlags(flags));
		List<Initiate> stored = DM.getAllChildData().stream().filter(f -> requestId.equals(f.getReqId())).collect(Collectors.toList());
		assertEquals(6, stored.size());
		// The created timestamp is filled in on insert, since none is set above.
		assertNotNull(stored.get(0).getCreatedTs());

		// The master row for the request carries the source and target batch ids in its table
		// fields.
		DeduplicationDTO master = DM.getMasterTableData().stream().filter(d -> requestId.equals(d.getRequestId())).findAny().get();
		assertEquals("DD-S1", master.getSrcTable());
		assertEquals("DD-T1", master.getTrgTable());
		assertEquals("7301", master.getProfileId());
		assertEquals("Y", master.getIsDedupe());
	}
}
