/*
 * Tests the purpose manager on H2. Services are inserted and then read back through the id found
 * by scanning the services list. Purposes are stored as lists of steps and read back as a work
 * scope ordered by sequence. A failed replacement leaves the earlier purpose and steps in place.
 * Each test uses descriptions no other test uses, because the lookup helpers return the first
 * match from the whole database.
 */
package com.zaldetor.bpm.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.bpm.dto.BpmDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PurposeManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Builds one work-scope step. Every step is marked not final, so the tests vary only the
	 * sequence, service, description, hint and logging flag.
	 */
	static BpmDTO step(int seq, int serviceId, String desc, String hint, String logging) {
		BpmDTO step = new BpmDTO();
		step.setWorkSeq(seq);
		step.setServiceId(serviceId);
		step.setWorkDesc(desc);
		step.setServiceHint(hint);
		step.setIsLogging(logging);
		step.setIsFinalService("N");
		return step;
	}

	/**
	 * Returns the id of the first service whose description matches exactly, or -1 when none does.
	 */
	static int serviceId(String desc) throws Exception {
		for (BpmDTO service : PurposeManager.getInstance().getValues()) {
			if (desc.equals(service.getWorkDesc())) {
				return service.getServiceId();
			}
		}
		return -1;
	}

	/**
	 * Returns the work id of the first purpose whose description matches, or -1. The empty-insert
	 * test relies on that -1 to prove no purpose was stored.
	 */
	static int workId(String purpose) throws Exception {
		for (BpmDTO dto : PurposeManager.getInstance().getPurposes()) {
			if (purpose.equals(dto.getWorkDesc())) {
				return dto.getWorkId();
			}
		}
		return -1;
	}

	@Test
	public void definesAndUpdatesServices() throws Exception {
		PurposeManager pm = PurposeManager.getInstance();
		assertTrue(pm.insertServices("I4 Matching", "MatchWorker", "Q.I4MATCH", "fast", "Y"));
		int id = serviceId("I4 Matching");
		// getServiceVal returns the five values in the order that insertServices took them.
		assertEquals(Arrays.asList("I4 Matching", "MatchWorker", "Q.I4MATCH", "fast", "Y"), pm.getServiceVal(id));
		assertTrue(pm.updateServices("I4 Matching", "MatchWorker2", "Q.I4MATCH2", null, "N", id));
		// The null hint given to updateServices comes back as null.
		assertEquals(Arrays.asList("I4 Matching", "MatchWorker2", "Q.I4MATCH2", null, "N"), pm.getServiceVal(id));
		// Updating an unknown id returns false instead of throwing, and reading that id gives an
		// empty list.
		assertFalse(pm.updateServices("x", "x", "x", "x", "N", 987654));
		assertTrue(pm.getServiceVal(987654).isEmpty());
	}

	@Test
	public void definesAPurposeAsAnOrderedWorkScope() throws Exception {
		PurposeManager pm = PurposeManager.getInstance();
		assertTrue(pm.insertServices("I4 Cleanse", "CleanWorker", "Q.I4CLEAN", null, "Y"));
		int service = serviceId("I4 Cleanse");
		// The steps are given out of order, sequence 2 before 1, and the first one's hint is a
		// single blank.
		assertTrue(pm.insertValues(Arrays.asList(step(2, service, "Match", "H2", "N"), step(1, service, "Cleanse", " ", "Y")), "I4 KYC"));
		int workId = workId("I4 KYC");
		List<BpmDTO> scope = pm.getWorkScopeValues(workId);
		assertEquals(2, scope.size());
		// The scope comes back sorted by sequence, so Cleanse (sequence 1) is first even though it
		// was inserted second.
		assertEquals("Cleanse", scope.get(0).getWorkDesc());
		// The blank hint " " is stored or read back as null.
		assertNull(scope.get(0).getServiceHint());
		assertEquals("I4 KYC", scope.get(1).getPurposeDesc());
		// Each step's map is keyed by step description, and each value is the logging flag, the
		// hint and a trailing comma, with a null hint written as "null". For example, Cleanse
		// gives "Y,null,".
		assertEquals("Y,null,", scope.get(0).getMap().get("Cleanse"));
		assertEquals("N,H2,", scope.get(0).getMap().get("Match"));

		// updateValues replaces the whole step list and renames the purpose, so two steps become
		// one.
		assertTrue(pm.updateValues(Arrays.asList(step(1, service, "Only", "H", "Y")), "I4 KYC v2", workId));
		scope = pm.getWorkScopeValues(workId);
		assertEquals(1, scope.size());
		assertEquals("I4 KYC v2", scope.get(0).getPurposeDesc());
	}

	@Test
	public void keepsAPurposeUnchangedWhenItsWorkScopeFails() throws Exception {
		PurposeManager pm = PurposeManager.getInstance();
		// An empty step list is rejected with false, and no purpose row is left behind.
		assertFalse(pm.insertValues(Collections.<BpmDTO>emptyList(), "I4 EMPTY"));
		assertEquals(-1, workId("I4 EMPTY"));

		assertTrue(pm.insertValues(Arrays.asList(step(1, 1, "Keep", null, "Y")), "I4 KEEP"));
		int workId = workId("I4 KEEP");
		// two steps with the same sequence break the replacement half-way
		assertEquals("errors.internalError", assertThrows(Exception.class, () -> pm.updateValues(
				Arrays.asList(step(1, 1, "New", null, "Y"), step(1, 1, "Dup", null, "Y")), "I4 CHANGED", workId)).getMessage());
		// After the failed update, both the old step and the old purpose name remain. This shows
		// the rename and the step replacement are undone together.
		List<BpmDTO> scope = pm.getWorkScopeValues(workId);
		assertEquals(1, scope.size());
		assertEquals("Keep", scope.get(0).getWorkDesc());
		assertEquals("I4 KEEP", scope.get(0).getPurposeDesc());
	}
}
