/*
 * Tests manual merge and split of groups, driven by text files. The test points the MANUAL row of
 * group_final_process at profile 809. It then merges groups from one file and splits a group into
 * subgroups from another, checks the resulting tables, and expects malformed lines to fail.
 */
package com.zaldetor.grouping.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class ManualMergeManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Writes the text as UTF-8 into a temporary file, which is deleted when the JVM exits, and
	 * returns the file's path.
	 */
	static String file(String lines) throws Exception {
		File f = File.createTempFile("merge", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), lines.getBytes("UTF-8"));
		return f.getPath();
	}

	@Test
	public void mergesAndSplitsGroupsFromAFile() throws Exception {
		TomcatHost.exec("CREATE TABLE grp_op_res_809 (SL NUMBER(20), GRP_NO NUMBER(20))",
				"INSERT INTO grp_op_res_809 VALUES (1, 5), (2, 5), (3, 7), (4, 9)",
				"CREATE TABLE grp_stats_809 AS SELECT * FROM grp_stats_1 WHERE 1=0",
				"INSERT INTO grp_stats_809 (GRP_NO, UNIQUE_ID) VALUES (10, 1), (10, 2), (10, 3), (11, 4)",
				"UPDATE group_final_process SET PROFILE_ID='809', RES_TABLE='grp_op_res_809' WHERE CATEGORY='MANUAL'");
		ManualMergeManager m = ManualMergeManager.getInstance();
		assertTrue(m.isProfileMerged("809"));
		assertFalse(m.isProfileMerged("8090"));

		// every group of a line goes into the smallest one
		m.manualMerge(file("7$5\n9\n"));
		assertEquals("[1-5, 2-5, 3-5, 4-9]",
				ClusterProfileManagerTest.column("SELECT SL || '-' || GRP_NO FROM grp_op_res_pid1 ORDER BY SL").toString());
		assertEquals("[1-5, 2-5, 3-5, 4-9]",
				ClusterProfileManagerTest.column("SELECT UNIQUE_ID || '-' || GRP_NO FROM grp_stats_1 ORDER BY UNIQUE_ID").toString());

		// Line "10#A$1,2||B$3" is expected to put records 1 and 2 of group 10 into subgroup A and
		// record 3 into B. Record 4 in group 11 gets no subgroup, so its value ends in '-'.
		m.manualSplit(file("10#A$1,2||B$3\n"), "manual");
		assertEquals("[1-10-A, 2-10-A, 3-10-B, 4-11-]", ClusterProfileManagerTest.column(
				"SELECT UNIQUE_ID || '-' || GRP_NO || '-' || SUBGROUP FROM grp_stats_2 ORDER BY UNIQUE_ID").toString());

		// A non-numeric group in a merge line, or a split line without '#', is expected to fail
		// with the generic internal error.
		assertFails("error.internalError", () -> m.manualMerge(file("7$x\n")));
		assertFails("error.internalError", () -> m.manualSplit(file("10A$1\n"), "manual"));
	}
}
