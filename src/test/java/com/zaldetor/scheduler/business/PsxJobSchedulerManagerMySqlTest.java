/*
 * Checks the add paths for a job and for a job file against the MySQL database that
 * TomcatHost.startMySql brings up, using the job from PsxJobSchedulerManagerTest.newJob.
 */
package com.zaldetor.scheduler.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxJobFile;

import org.junit.BeforeClass;
import org.junit.Test;

/** Adding a job and a job file through the code's MySQL branch, where the table generates the key. */
public class PsxJobSchedulerManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
	}

	@Test
	public void addsAJobAndItsFileWithGeneratedKeys() throws Exception {
		long jobId = PsxJobSchedulerManager.getInstance().addJob(PsxJobSchedulerManagerTest.newJob("mysql")).getJobId();
		// The job object has no id before the add, so a positive value shows that the generated
		// key came back.
		assertTrue(jobId > 0);
		// The job must read back under that key with the status A that newJob set.
		assertEquals("A", PsxJobSchedulerManager.getInstance().findByPrimaryKey(jobId).getStatus());

		PsxJobFile file = new PsxJobFile();
		file.setJobId(jobId);
		file.setFileName("mysql-feed.csv");
		// The file needs only a job id and a name here; its id also comes from the returned key.
		long fileId = PsxJobFileManager.getInstance().addJobFile(file).getFileId();
		// The id found by job id must equal the one returned by the add.
		assertEquals(fileId, PsxJobFileManager.getInstance().getFileId(jobId));
	}
}
