/*
 * Integration test for the job-process registry. It registers a process class under an id, reads
 * the class name back and finds the entry in the name list. It then checks the failure keys for an
 * unknown id, a duplicate id, a blank class name and a zero id.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxJobProcess;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxJobProcessManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Builds a process whose name carries the id and whose method is run, so only the id and class
	 * vary between calls.
	 */
	static PsxJobProcess process(int id, String className) {
		PsxJobProcess p = new PsxJobProcess();
		p.setProcessId(id);
		p.setProcessName("Nightly report " + id);
		p.setProcessMethodName("run");
		p.setProcessClassName(className);
		return p;
	}

	@Test
	public void registersProcessClasses() throws Exception {
		PsxJobProcessManager m = PsxJobProcessManager.getInstance();
		assertTrue(m.addJobProcessDetails(process(91101, "com.example.NightlyReport")));
		assertEquals("com.example.NightlyReport", m.getJobProcessClass(91101));
		// The name list carries the id, the name and the method, but the class is read separately
		// through getJobProcessClass.
		assertTrue(m.getJobProcessNames().stream().anyMatch(p -> p.getProcessId() == 91101
				&& p.getProcessName().equals("Nightly report 91101") && p.getProcessMethodName().equals("run")));

		// An id with no row raises its own unavailable key instead of returning null.
		assertFails("errors.scheduler.jobprocessclass.unavailable", () -> m.getJobProcessClass(91199));
		// Adding id 91101 again with another class fails with the internal-error key, so the
		// existing entry is not replaced.
		assertFails("errors.internalError", () -> m.addJobProcessDetails(process(91101, "com.example.Other")));
		// A class name that is only a space counts as missing.
		assertFails("errors.missing.parameters", () -> m.addJobProcessDetails(process(91102, " ")));
		assertFails("errors.missing.parameters", () -> m.getJobProcessClass(0));
	}
}
