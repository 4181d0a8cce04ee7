/*
 * Integration tests for the reports manager. One adds a job with three runs and checks that the
 * job report shows a single row for it, with the latest run end and that run's status as text. The
 * other inserts roles, users and user-role links with SQL and checks the user report's fields and
 * status text.
 */
package com.zaldetor.scheduler.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.common.dto.PsxJobDTO;
import com.zaldetor.scheduler.common.dto.PsxUsersDTO;
import com.zaldetor.scheduler.model.PsxJobActivity;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxReportsManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Logs a run under the job id with its start and end both set to the given time, so only that
	 * time tells the runs apart.
	 */
	static void run(long jobId, String end, String status) throws Exception {
		Date endDt = new Date(Timestamp.valueOf(end).getTime());
		PsxJobActivityManager.getInstance().addJobActivity(new PsxJobActivity(jobId, endDt, endDt, status, null, "ended " + end));
	}

	@Test
	public void reportsEachJobWithItsLatestRun() throws Exception {
		long jobId = PsxJobSchedulerManager.getInstance().addJob(PsxJobSchedulerManagerTest.newJob("report")).getJobId();
		// The runs are added out of order: the C run ends latest and the A run earliest, so taking
		// the first or the last row inserted would give the wrong status.
		run(jobId, "2030-01-31 23:00:00", "I");
		run(jobId, "2030-02-01 01:00:00", "C");
		run(jobId, "2029-12-31 23:59:59", "A");

		List<PsxJobDTO> rows = PsxReportsManager.getInstance().findAllJobsByLatestRunEndDt().stream()
				.filter(j -> j.getJobName().equals("job-report")).collect(Collectors.toList());
		assertEquals(1, rows.size());
		// The latest end comes back as a Timestamp that keeps its time of day, and status C is
		// reported as Completed.
		assertEquals(Timestamp.valueOf("2030-02-01 01:00:00"), rows.get(0).getLastEexcTime());
		assertEquals("Completed", rows.get(0).getStatus());
		assertEquals("GRP-report", rows.get(0).getJobGroup());
	}

	@Test
	public void reportsEachUserWithItsRoles() throws Exception {
		TomcatHost.exec("INSERT INTO psx_roles_t (ROLE_ID, NAME) VALUES (91101, 'I11_REPORTER')",
				"INSERT INTO psx_user_defn_t (SNO, USER_ID, USERNAME, USER_TYPE, ACTIVE_STATUS) VALUES (91101, 'i11rep', 'Reporter', 'OPERATOR', 'y')",
				"INSERT INTO psx_user_defn_t (SNO, USER_ID, USERNAME, ACTIVE_STATUS) VALUES (91102, 'i11off', 'Off', 'N')",
				"INSERT INTO psx_user_roles_t (PERMISSION_ID, USER_SNO, ROLE_ID) VALUES (91101, 91101, 91101)",
				"INSERT INTO psx_user_roles_t (PERMISSION_ID, USER_SNO, ROLE_ID) VALUES (91102, 91102, 91101)");
		List<PsxUsersDTO> users = PsxReportsManager.getInstance().findAllUsers().stream()
				.filter(u -> u.getUserRole().equals("I11_REPORTER")).collect(Collectors.toList());
		// Both users hold the role, so each user-role link gives one row in the report.
		assertEquals(2, users.size());
		PsxUsersDTO rep = users.stream().filter(u -> u.getUserId().equals("i11rep")).findFirst().get();
		// ACTIVE_STATUS y in lower case reports as Active, and N reports as Inactive below.
		assertEquals("Active", rep.getStatus());
		assertEquals("Reporter", rep.getUserName());
		// The role id comes back as a long taken from the roles table.
		assertEquals(91101L, rep.getRoleId());
		assertEquals("Inactive", users.stream().filter(u -> u.getUserId().equals("i11off")).findFirst().get().getStatus());
	}
}
