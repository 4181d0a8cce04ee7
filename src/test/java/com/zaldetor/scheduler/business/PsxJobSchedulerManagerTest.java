/*
 * Integration tests for the job-definition manager. They cover adding, updating, changing the
 * status of and deleting a job, lookups by each column, keeping the time of day on a date through
 * an update, and keeping an unset current-in value empty after a status change. They also check
 * the error keys for incomplete input and for a bad query. Each test tags its job differently
 * through newJob, which other test classes reuse, so that rows from other tests do not match the
 * same values.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxJobScheduler;
import com.zaldetor.scheduler.model.PsxJobSchedulerPK;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxJobSchedulerManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/** A job whose values all carry the given tag, stored with status A. */
	static PsxJobScheduler newJob(String tag) {
		PsxJobScheduler job = new PsxJobScheduler();
		job.setGroup("GRP-" + tag);
		job.setName("job-" + tag);
		job.setDescription("Loads the " + tag + " feed");
		job.setPath("/jobs/" + tag);
		job.setTriggerType("CRON");
		job.setScheduleCron("0 0 1 * * ? " + tag);
		job.setStatus("A");
		job.setCreateBy("by-" + tag);
		return job;
	}

	/**
	 * Matches on id only, so extra rows returned by a finder do not matter.
	 */
	static boolean has(Collection<PsxJobScheduler> jobs, long jobId) {
		return jobs.stream().anyMatch(j -> j.getJobId() == jobId);
	}

	@Test
	public void addsUpdatesAndDeletesAJob() throws Exception {
		PsxJobSchedulerManager m = PsxJobSchedulerManager.getInstance();
		PsxJobScheduler job = newJob("crud");
		job.setStartDt(Date.valueOf("2031-01-02"));
		job.setScheduleInterval(60);
		job.setCurrIn(2);
		// addJob returns the key; the test then reads the job both by the key object and by the
		// plain id.
		PsxJobSchedulerPK pk = m.addJob(job);

		PsxJobScheduler stored = m.findByPrimaryKey(pk);
		assertEquals("job-crud", stored.getName());
		assertEquals("A", stored.getStatus());
		assertEquals(Date.valueOf("2031-01-02"), stored.getStartDt());
		assertEquals(60, stored.getScheduleInterval());
		// getJobId looks up by name, group and status together, and returns -1 when nothing
		// matches, as the check after the status change shows.
		assertEquals(pk.getJobId(), m.getJobId("job-crud", "GRP-crud", "A"));

		stored.setPath("/jobs/crud-moved");
		assertTrue(m.updateJob(stored));
		assertEquals("/jobs/crud-moved", m.findByPrimaryKey(pk.getJobId()).getPath());

		stored.setStatus("I");
		stored.setCurrIn(5);
		assertTrue(m.updateJobDefnStatus(stored));
		assertEquals(-1L, m.getJobId("job-crud", "GRP-crud", "A"));
		assertEquals(pk.getJobId(), m.getJobId("job-crud", "GRP-crud", "I"));
		assertEquals(5, m.findByPrimaryKey(pk).getCurrIn());

		assertTrue(m.deleteJob(pk));
		assertNull(m.findByPrimaryKey(pk));
		// A second delete of the same key returns false rather than failing.
		assertFalse(m.deleteJob(pk));
	}

	@Test
	public void findsJobsByEachColumn() throws Exception {
		PsxJobSchedulerManager m = PsxJobSchedulerManager.getInstance();
		PsxJobScheduler job = newJob("Search");
		Date start = Date.valueOf("2032-02-03"), end = Date.valueOf("2032-12-31"), expiry = Date.valueOf("2033-01-01");
		Date created = Date.valueOf("2030-05-06");
		job.setStartDt(start);
		job.setEndDt(end);
		job.setExprDt(expiry);
		job.setCreationDate(created);
		job.setScheduleInterval(32123);
		job.setNoOfTrys(3);
		job.setCurrIn(32124);
		long id = m.addJob(job).getJobId();

		assertTrue(has(m.findAll(), id));
		assertTrue(has(m.findWhereJobGroupEquals("GRP-Search"), id));
		// "B-sEAR" finds "job-Search" and "the search" finds "Loads the Search feed", so the name
		// and description searches ignore case and match substrings.
		assertTrue(has(m.findWhereJobNameLike("B-sEAR"), id));
		assertTrue(has(m.findWhereJobPathEquals("/jobs/Search"), id));
		assertTrue(has(m.findWhereDescriptionLike("the search"), id));
		assertTrue(has(m.findWhereStartDtEquals(start), id));
		assertTrue(has(m.findWhereEndDtEquals(end), id));
		// Numbers such as 32123 and 32124 are unlikely to occur in other rows, so the equality
		// finders hit this job; the check with 32125 shows that they are exact.
		assertTrue(has(m.findWhereScheduleIntervalEquals(32123), id));
		assertTrue(has(m.findWhereTriggerTypeEquals("CRON"), id));
		assertTrue(has(m.findWhereScheduleCronEquals("0 0 1 * * ? Search"), id));
		assertTrue(has(m.findWhereCreationDtEquals(created), id));
		assertTrue(has(m.findWhereCreatedByEquals("by-Search"), id));
		assertTrue(has(m.findWhereNoOfTrysEquals(3), id));
		assertTrue(has(m.findWhereExprDtEquals(expiry), id));
		assertTrue(has(m.findWhereCurrInEquals(32124), id));
		assertFalse(has(m.findWhereCurrInEquals(32125), id));

		Collection<PsxJobScheduler> where = m.findByDynamicWhere("JOB_GROUP = ? AND STATUS = ?", new Object[] {"GRP-Search", "A"});
		// Exactly one row is expected, so no other job may be in group GRP-Search with status A.
		assertEquals(1, where.size());
		assertEquals("A", where.iterator().next().getStatus());
		assertTrue(has(m.findByDynamicSelect("SELECT JOB_ID, JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT, "
				+ "SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY, NO_OF_TRYS, EXPR_DT, CURR_IN, STATUS "
				+ "FROM psx_job_defn_t WHERE JOB_NAME = ?", new Object[] {"job-Search"}), id));
	}

	@Test
	public void keepsTheTimeOfDayOfAJobDateThroughAnUpdate() throws Exception {
		PsxJobSchedulerManager m = PsxJobSchedulerManager.getInstance();
		PsxJobScheduler job = newJob("clock");
		Timestamp start = Timestamp.valueOf("2031-03-04 10:30:00");
		job.setStartDt(new Date(start.getTime()));
		PsxJobSchedulerPK pk = m.addJob(job);
		PsxJobScheduler stored = m.findByPrimaryKey(pk);
		// The start date is a java.sql.Date that carries a time of day; as a Timestamp it must
		// come back as the same instant, both after the add and after updateJob.
		assertEquals(start, new Timestamp(stored.getStartDt().getTime()));
		assertTrue(m.updateJob(stored));
		assertEquals(start, new Timestamp(m.findByPrimaryKey(pk).getStartDt().getTime()));
	}

	@Test
	public void leavesAnUnsetCurrentInEmptyWhenTheStatusChanges() throws Exception {
		PsxJobSchedulerManager m = PsxJobSchedulerManager.getInstance();
		PsxJobSchedulerPK pk = m.addJob(newJob("nocurr"));
		PsxJobScheduler stored = m.findByPrimaryKey(pk);
		stored.setStatus("I");
		assertTrue(m.updateJobDefnStatus(stored));
		// The job was added without a current-in value, and after updateJobDefnStatus the stored
		// field must still be null rather than zero.
		assertTrue(m.findByPrimaryKey(pk).isCurrInNull());
	}

	@Test
	public void rejectsIncompleteJobsAndQueries() {
		PsxJobSchedulerManager m = PsxJobSchedulerManager.getInstance();
		PsxJobScheduler noTrigger = newJob("bad");
		noTrigger.setTriggerType(" ");
		// A trigger type that is only a space counts as missing.
		assertFails("errors.missing.parameters", () -> m.addJob(noTrigger));
		// newJob sets no id, and updateJob refuses such a job with the missing-parameters key.
		assertFails("errors.missing.parameters", () -> m.updateJob(newJob("bad")));
		// An empty status counts as missing in the id lookup.
		assertFails("errors.missing.parameters", () -> m.getJobId("job-bad", "GRP-bad", ""));
		assertFails("errors.missing.parameters", () -> m.findByPrimaryKey(0));
		// A try count of zero is refused in the same way as a zero id.
		assertFails("errors.missing.parameters", () -> m.findWhereNoOfTrysEquals(0));
		// An unknown column surfaces as the internal-error key rather than as a raw SQL exception.
		assertFails("errors.internalError", () -> m.findByDynamicWhere("NO_SUCH_COLUMN = ?", new Object[] {1}));
	}
}
