/*
 * Tests the performance log loader against the test host's database. It lists the single
 * configured timing log, loads the whole file into psx_performancelogs_t, then appends four rows
 * dated now and loads only the rows after the last stored request id. It ends by checking the
 * request counts per duration bucket. The table is emptied first, so the row counts depend only on
 * this test.
 */
package com.zaldetor.enginemonitor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.enginemonitor.common.dto.PerformanceLogsDTO;
import com.zaldetor.services.EngineServiceManagerTest;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PerformanceLogsManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Prepares the engine service home before any test runs.
		EngineServiceManagerTest.home();
	}

	@Test
	public void loadsTheTimingLogAndCountsRequestsByTime() throws Exception {
		PerformanceLogsManager plm = PerformanceLogsManager.getInstance();
		// Emptying the table makes the later count of 7 equal the file's three original rows plus
		// the four appended here.
		TomcatHost.exec("delete from psx_performancelogs_t");
		List<PerformanceLogsDTO> logs = plm.getLogFilesPath();
		assertEquals(1, logs.size());
		assertEquals("PrimeMatch", logs.get(0).getServiceName());
		assertEquals("performance.csv", logs.get(0).getFileName());

		String csv = logs.get(0).getFilePath();
		assertTrue(plm.insertLogFilesContent(csv, null));
		// Passing null loads the file from its start, and R1003 is the last request id the file
		// holds before anything is appended.
		assertEquals("R1003", plm.getLastRowRequestId());

		// requests of today, taking 0.5, 2, 5 and 20 seconds, appended to the log and loaded after R1003
		String now = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy").format(new Date());
		StringBuilder rows = new StringBuilder();
		// The durations are in nanoseconds: half a second, 2, 5 and 20 seconds.
		String[] nanos = { "500000000", "2000000000", "5000000000", "20000000000" };
		for (int i = 0; i < nanos.length; i++) {
			// Each row is a request id R2000 to R2003, the current timestamp, 1, the duration and
			// 24 further zero columns.
			rows.append("R200").append(i).append(',').append(now).append(",1,").append(nanos[i])
					.append(String.join("", Collections.nCopies(24, ",0"))).append('\n');
		}
		Files.write(Paths.get(csv), rows.toString().getBytes(), StandardOpenOption.APPEND);
		// Starting after R1003 adds only the four new rows; reloading the whole file would have
		// given 10 rows instead of 7.
		assertTrue(plm.insertLogFilesContent(csv, "R1003"));
		try (Connection con = TomcatHost.connection();
				ResultSet rs = con.createStatement().executeQuery("select count(*) from psx_performancelogs_t")) {
			rs.next();
			assertEquals(7, rs.getInt(1));
		}
		// The limits of 1, 4 and 15 seconds make four buckets, and each of 0.5, 2, 5 and 20
		// seconds falls into a different one.
		assertEquals(Arrays.asList(1, 1, 1, 1), plm.getLogDetails("Day", Arrays.asList(1.0, 4.0, 15.0)));
	}
}
