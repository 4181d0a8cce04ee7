/*
 * Integration tests for the job-activity manager, run against the database that TomcatHost brings
 * up. One test logs a run, changes its status and reads it back through each column finder and
 * both dynamic queries. The other writes an import-file record and checks the stored row with
 * plain JDBC. Each test ends by checking that a missing required value makes the call fail with
 * the errors.missing.parameters key.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.ImportFileInfo;
import com.zaldetor.scheduler.model.PsxJobActivity;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxJobActivityManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Runs once before the tests in this class; every assertion below reads or writes through
		// the database it provides.
		TomcatHost.start();
	}

	/**
	 * Matches on event id alone, so a finder that also returns other rows from the shared database
	 * still passes the check.
	 */
	static boolean has(Collection<PsxJobActivity> runs, long eventId) {
		return runs.stream().anyMatch(r -> r.getEventId() == eventId);
	}

	@Test
	public void logsARunAndFindsItByEachColumn() throws Exception {
		PsxJobActivityManager m = PsxJobActivityManager.getInstance();
		long event = 9110001L;
		Date runStart = new Date(Timestamp.valueOf("2031-04-05 10:15:30").getTime());
		Date runEnd = new Date(Timestamp.valueOf("2031-04-05 10:20:00").getTime());
		Date nextRun = new Date(Timestamp.valueOf("2031-04-06 10:15:30").getTime());
		assertTrue(m.addJobActivity(new PsxJobActivity(event, runStart, runEnd, "R", nextRun, "run of 9110001")));
		// The update carries only the event id and the new status; the later check that the end
		// date is unchanged shows that the null fields did not overwrite the stored values.
		assertTrue(m.updateJobActivityStatus(new PsxJobActivity(event, null, null, "C", null, null)));

		// Takes the first row found for the event, so the test relies on this event id having been
		// logged only once.
		PsxJobActivity run = m.findWhereEventIdEquals(event).iterator().next();
		assertEquals("C", run.getStatus());
		assertEquals(runEnd, run.getRunEndDt());
		assertTrue(has(m.findAll(), event));
		assertTrue(has(m.findWhereRunStartDtEquals(runStart), event));
		assertTrue(has(m.findWhereRunEndDtEquals(runEnd), event));
		assertTrue(has(m.findWhereNextRunDtEquals(nextRun), event));
		assertTrue(has(m.findWhereStatusEquals("C"), event));
		assertTrue(has(m.findWhereLogMessageEquals("run of 9110001"), event));
		// The values in the array bind in order to the ? markers in the where fragment or in the
		// full select text.
		assertTrue(has(m.findByDynamicWhere("EVENT_ID = ? AND STATUS = ?", new Object[] {event, "C"}), event));
		assertTrue(has(m.findByDynamicSelect("SELECT EVENT_ID, RUN_START_DT, RUN_END_DT, STATUS, NEXT_RUN_DT, LOG_MESSAGE "
				+ "FROM psx_job_activity_t WHERE LOG_MESSAGE LIKE ?", new Object[] {"%9110001"}), event));

		// The dates are null and the message is only a space, and the add is refused with the
		// missing-parameters key instead of storing a second row.
		assertFails("errors.missing.parameters", () -> m.addJobActivity(new PsxJobActivity(event, null, null, "R", null, " ")));
		// Zero is refused as an event id rather than searched for.
		assertFails("errors.missing.parameters", () -> m.findWhereEventIdEquals(0));
	}

	@Test
	public void recordsAnImportedFile() throws Exception {
		ImportFileInfo info = new ImportFileInfo();
		info.setFileId("i11-file-1");
		info.setImpFileName("customers_20310405.csv");
		info.setUploadFileName("customers.csv");
		// The counts are given as strings, and the import count reads back from the row as the
		// integer 9, so the manager converts them on insert.
		info.setRecCount("10");
		info.setImportRecCount("9");
		info.setErrorRecCount("1");
		info.setFileType("CSV");
		info.setFileStatus("IMPORTED");
		info.setTaskId("T1");
		assertTrue(PsxJobActivityManager.getInstance().addImportFileDetails(info));

		try (Connection con = TomcatHost.connection(); ResultSet rs = con.createStatement().executeQuery(
				"SELECT IMP_FILE_NAME, UPLOAD_FILE_NAME, IMPORT_REC_CNT, UPLOAD_TS FROM file_info WHERE FILE_ID = 'i11-file-1'")) {
			assertTrue(rs.next());
			assertEquals("customers_20310405.csv", rs.getString(1));
			assertEquals("customers.csv", rs.getString(2));
			assertEquals(9, rs.getInt(3));
			// The upload timestamp is never set on the info object, yet the row has one, so the
			// insert fills it in.
			assertTrue(rs.getTimestamp(4) != null);
		}
		// Clearing the task id alone is enough to make the otherwise complete record fail.
		info.setTaskId(null);
		assertFails("errors.missing.parameters", () -> PsxJobActivityManager.getInstance().addImportFileDetails(info));
	}
}
