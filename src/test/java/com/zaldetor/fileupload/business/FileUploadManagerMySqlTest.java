/*
 * Checks on the MySQL host that the upload manager's batch id starts with the current minute and
 * that its request ids increase.
 */
package com.zaldetor.fileupload.business;

import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;

import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileUploadManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
	}

	@Test
	public void takesIdsFromTheClockOnMySql() throws Exception {
		// the batch id is the database's yymmddHHmm followed by two random digits
		String minute = String.valueOf(FileUploadManager.getInstance().getBatchId() / 100);
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm");
		// Strict parsing rejects digits that are not a real date and time, such as a month of 13,
		// so the range check below means something.
		format.setLenient(false);
		long offset = format.parse(minute).getTime() - System.currentTimeMillis();
		// The prefix must have ten digits and lie within a day of the local clock, which leaves
		// room for a database clock in another time zone.
		assertTrue(minute, minute.length() == 10 && Math.abs(offset) < 24 * 3600 * 1000L);
		long requestId = Long.parseLong(FileUploadManager.getInstance().getRequestId());
		// Two calls in a row must give a larger request id the second time.
		assertTrue(Long.parseLong(FileUploadManager.getInstance().getRequestId()) > requestId);
	}
}
