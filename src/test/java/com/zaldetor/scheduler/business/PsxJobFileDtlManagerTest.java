/*
 * Integration test for the file-detail manager. It stores a 200-byte blob under a file id, reads
 * it back byte for byte, and finds the row through each finder, including a match on the whole
 * content. It ends by checking that a zero file id and a null content are both refused with the
 * missing-parameters key.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxJobFileDtl;

import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxJobFileDtlManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static boolean has(Collection<PsxJobFileDtl> dtls, long fileId) {
		return dtls.stream().anyMatch(d -> d.getFileId() == fileId);
	}

	@Test
	public void storesAndReadsFileContents() throws Exception {
		PsxJobFileDtlManager m = PsxJobFileDtlManager.getInstance();
		long fileId = 9110003L;
		byte[] content = new byte[200];
		// Each byte is i*7 cut to a byte, so the content is not constant; for example i=40 gives
		// 280, which is stored as 24.
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (i * 7);
		}
		PsxJobFileDtl dtl = new PsxJobFileDtl();
		dtl.setFileId(fileId);
		dtl.setFileContent(content);
		assertTrue(m.addFileDtl(dtl));

		Collection<PsxJobFileDtl> found = m.findByPsxJobFileT(fileId);
		// Exactly one row is expected for this id, so no other test may store details under it.
		assertEquals(1, found.size());
		assertArrayEquals(content, found.iterator().next().getFileContent());
		assertTrue(has(m.findAll(), fileId));
		assertTrue(has(m.findWhereFileIdEquals(fileId), fileId));
		// The blob is compared as a whole value, so this finder matches only content that is
		// identical byte for byte.
		assertTrue(has(m.findWhereFileContentEquals(content), fileId));
		assertTrue(has(m.findByDynamicWhere("FILE_ID = ?", new Object[] {fileId}), fileId));
		assertTrue(has(m.findByDynamicSelect("SELECT FILE_ID, FILE_CONTENT FROM psx_job_file_dtl_t WHERE FILE_ID = ?",
				new Object[] {fileId}), fileId));

		// The same object with a zero file id must now be refused.
		dtl.setFileId(0);
		assertFails("errors.missing.parameters", () -> m.addFileDtl(dtl));
		assertFails("errors.missing.parameters", () -> m.findWhereFileContentEquals(null));
	}
}
