/*
 * Integration tests for the job-groups manager. One adds, updates and deletes a group with a fixed
 * id, reading each state back through the full group list. The other inserts a purpose row with
 * SQL and reads it from the purpose map.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxJobGroup;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxJobGroupsManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Searches the full list for the id and gives null when it is absent, which is how the test
	 * sees the delete.
	 */
	static PsxJobGroup group(PsxJobGroupsManager m, long id) throws Exception {
		return m.getAllJobGroups().stream().filter(g -> g.getJobGroupId() == id).findFirst().orElse(null);
	}

	@Test
	public void maintainsJobGroups() throws Exception {
		PsxJobGroupsManager m = PsxJobGroupsManager.getInstance();
		PsxJobGroup g = new PsxJobGroup();
		g.setJobGroupId(91101);
		g.setJobGroupName("IMPORTS");
		g.setJobGroupValue("File imports");
		assertTrue(m.addJobGroup(g));
		assertEquals("File imports", group(m, 91101).getJobGroupValue());

		g.setJobGroupName("LOADS");
		g.setJobGroupValue("Nightly loads");
		assertTrue(m.updateJobGroup(g));
		assertEquals("LOADS", group(m, 91101).getJobGroupName());
		assertEquals("Nightly loads", group(m, 91101).getJobGroupValue());

		assertTrue(m.deleteJobGroup(91101));
		assertEquals(null, group(m, 91101));
		// A second delete returns false rather than failing.
		assertFalse(m.deleteJobGroup(91101));
		// Updating a group that was deleted also returns false instead of throwing.
		assertFalse(m.updateJobGroup(g));
		g.setJobGroupName("");
		// An empty name is enough to refuse the add with the missing-parameters key.
		assertFails("errors.missing.parameters", () -> m.addJobGroup(g));
	}

	@Test
	public void listsPurposes() throws Exception {
		TomcatHost.exec("INSERT INTO purpose_defn (PURPOSE_ID, PURPOSE, WORK_ID) VALUES (91101, 'I11 dedupe', 91101)");
		// The map is keyed by the purpose id as a string, so 91101 is looked up as "91101", and
		// its value is the purpose text.
		assertEquals("I11 dedupe", PsxJobGroupsManager.getInstance().getAllPurposeIds().get("91101"));
	}
}
