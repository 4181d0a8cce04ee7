/*
 * Tests the upload manager on the default test host. It reads a profile's configuration files,
 * grouped under the profile id, and draws its ids from database sequences.
 */
package com.zaldetor.fileupload.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.fileupload.dto.UploadDTO;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileUploadManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	@Test
	public void readsTheFilesOfAProfileInFileTypeOrder() throws Exception {
		// Two file types for profile 9601 and one for 9602; the 9602 row must not appear in the
		// result.
		TomcatHost.exec("INSERT INTO import_profile VALUES (9601, 'META', '/cfg/meta.xml', '/cfg/meta-cols.xml')",
				"INSERT INTO import_profile VALUES (9601, 'DATA', '/cfg/data.xml', '/cfg/data-cols.xml')",
				"INSERT INTO import_profile VALUES (9602, 'DATA', '/cfg/other.xml', '/cfg/other-cols.xml')");
		@SuppressWarnings("unchecked")
		List<UploadDTO> files = (List<UploadDTO>) FileUploadManager.getInstance().getResoucesInfo(9601).get("9601");
		assertEquals(2, files.size());
		// DATA sorts before META, so the files come back ordered by file type and not in insertion
		// order.
		assertEquals("/cfg/data.xml", files.get(0).getConfigFilePath());
		assertEquals("/cfg/data-cols.xml", files.get(0).getColumnMetadaFilePath());
		assertEquals("/cfg/meta.xml", files.get(1).getConfigFilePath());
	}

	@Test
	public void takesIdsFromTheirSequences() throws Exception {
		FileUploadManager m = FileUploadManager.getInstance();
		int psxId = m.getPsxId();
		// Each call takes the next sequence value, so two calls differ by exactly one.
		assertEquals(psxId + 1, m.getPsxId());
		long requestId = Long.parseLong(m.getRequestId());
		assertEquals(requestId + 1, Long.parseLong(m.getRequestId()));
		// the batch id is the sequence value followed by two random digits
		long batchId = m.getBatchId();
		assertTrue(batchId > 0);
		// Dividing by 100 drops the two random digits, for example 4207 and 4312 give 42 and 43.
		assertEquals(batchId / 100 + 1, m.getBatchId() / 100);
	}
}
