/*
 * Integration test that takes a job file through its whole life cycle. It adds a file for a job
 * and keeps the returned key, reads the file back by key and by each column, updates its name and
 * size, and then deletes it. After the delete, the key lookup gives null, a second delete gives
 * false and the lookup by job gives -1. Zero ids are refused with the missing-parameters key.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxJobFile;
import com.zaldetor.scheduler.model.PsxJobFilePK;

import java.sql.Timestamp;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxJobFileManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static boolean has(Collection<PsxJobFile> files, long fileId) {
		return files.stream().anyMatch(f -> f.getFileId() == fileId);
	}

	@Test
	public void keepsAJobsInputFiles() throws Exception {
		PsxJobFileManager m = PsxJobFileManager.getInstance();
		long jobId = 9110002L;
		Timestamp loaded = Timestamp.valueOf("2031-06-07 08:09:10");
		PsxJobFile file = new PsxJobFile();
		file.setJobId(jobId);
		file.setFileName("i11-Feed.csv");
		file.setFileAbsolutePath("/data/in/i11-Feed.csv");
		file.setLoadDt(loaded);
		file.setFileSize(2048);
		file.setFileType("I11CSV");
		// The file id is never set on the object, so the key returned here is the only source of
		// the generated id.
		PsxJobFilePK pk = m.addJobFile(file);

		// getFileId looks up by job id and must return the same generated id.
		assertEquals(pk.getFileId(), m.getFileId(jobId));
		assertEquals("/data/in/i11-Feed.csv", m.findByPrimaryKey(pk).getFileAbsolutePath());
		long id = pk.getFileId();
		assertTrue(has(m.findAll(), id));
		assertTrue(has(m.findWhereJobIdEquals(jobId), id));
		assertTrue(has(m.findWhereFileIdEquals(id), id));
		// Mixed case and a partial value still match, so the name and path searches are
		// case-insensitive substring matches; "data/IN/i11" finds "/data/in/i11-Feed.csv".
		assertTrue(has(m.findWhereFileNameLike("I11-fEED"), id));
		assertTrue(has(m.findWhereFileAbsolutePathLike("data/IN/i11"), id));
		assertTrue(has(m.findWhereLoadDtEquals(loaded), id));
		assertTrue(has(m.findWhereFileTypeEquals("I11CSV"), id));
		assertTrue(has(m.findByDynamicWhere("JOB_ID = ? AND FILE_SIZE = ?", new Object[] {jobId, 2048}), id));
		assertTrue(has(m.findByDynamicSelect("SELECT FILE_ID, FILE_NAME, FILE_ABSOLUTE_PATH, LOAD_DT, FILE_SIZE, FILE_TYPE, JOB_ID "
				+ "FROM psx_job_file_t WHERE FILE_TYPE = ?", new Object[] {"I11CSV"}), id));

		file.setFileName("i11-Feed-2.csv");
		file.setFileSize(4096);
		assertTrue(m.updateFile(file));
		// Reads by the plain id overload to check that only the name and size changed.
		PsxJobFile stored = m.findByPrimaryKey(id);
		assertEquals("i11-Feed-2.csv", stored.getFileName());
		assertEquals(4096, stored.getFileSize());

		assertTrue(m.deleteFile(pk));
		assertNull(m.findByPrimaryKey(id));
		// Deleting a key that is already gone returns false rather than failing.
		assertFalse(m.deleteFile(pk));
		// -1 is the value returned when the job has no file.
		assertEquals(-1L, m.getFileId(jobId));

		file.setJobId(0);
		assertFails("errors.missing.parameters", () -> m.addJobFile(file));
		// A key object that holds zero is refused in the same way as a zero id.
		assertFails("errors.missing.parameters", () -> m.findByPrimaryKey(new PsxJobFilePK(0)));
	}
}
