/*
 * Checks LoggerViewerManager on log files under the engine home that
 * EngineServiceManagerTest.home() prepares. It covers listing named logs, reading a file in pages
 * of numbered lines with its error blocks collected, and case-insensitive word search. A page is a
 * LogFileInfoDTO that is passed back in to fetch the next one, with startIndex holding the
 * position reached.
 */
package com.zaldetor.enginemonitor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.enginemonitor.common.dto.LogFileInfoDTO;
import com.zaldetor.services.EngineServiceManagerTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoggerViewerManagerTest {

	static File home;

	@BeforeClass
	public static void start() throws Exception {
		home = EngineServiceManagerTest.home();
	}

	static LogFileInfoDTO log(String path) {
		LogFileInfoDTO dto = new LogFileInfoDTO();
		dto.setPath(path);
		return dto;
	}

	@Test
	public void listsTheLogsAndShowsAPageWithItsErrorBlocks() throws Exception {
		LoggerViewerManager lvm = LoggerViewerManager.getInstance();
		LogFileInfoDTO log = lvm.getLogFilesNamePath().stream().filter(d -> "PrimeMatch".equals(d.getName())).findFirst().get();
		// The log named PrimeMatch resolves to logs/engine.log under the home directory.
		assertEquals(new File(home, "logs/engine.log").getPath(), log.getPath());

		log = lvm.getFilescontent(log);
		assertEquals(6, log.getFileContent().size());
		// Each line is rendered as "Line :n", a tab, the text and two newlines, numbered from 1.
		assertEquals("Line :3\t2024-05-02 10:00:03 ERROR PrimeMatch - request 17 failed\n\n", log.getFileContent().get(2));
		// the ERROR line and the stack trace after it, up to the next INFO line
		assertEquals(3, log.getErrorcontent().size());
		assertTrue(log.getErrorcontent().get(2).startsWith("Line :5\t\tat zaldetor"));
	}

	@Test
	public void pagesThroughALongLog() throws Exception {
		List<String> lines = new ArrayList<String>();
		// 4500 lines split into pages of 2000, 2000 and 500.
		for (int i = 1; i <= 4500; i++) {
			lines.add("step " + i + " INFO done");
		}
		File file = new File(home, "logs/long.log");
		Files.write(file.toPath(), lines);
		LoggerViewerManager lvm = LoggerViewerManager.getInstance();

		LogFileInfoDTO page = lvm.getFilescontent(log(file.getPath()));
		assertEquals(2000, page.getFileContent().size());
		assertEquals(2000, page.getStartIndex());
		page = lvm.getFilescontent(page);
		assertEquals("Line :2001\tstep 2001 INFO done\n\n", page.getFileContent().get(0));
		// With flagOnNext set to 4 on the second page, the next call returns the last 500 of the
		// 4500 lines.
		page.setFlagOnNext(4);
		assertEquals(500, lvm.getFilescontent(page).getFileContent().size());

		// every line matches: the first page of matches is not the last one
		page = lvm.searchForWord(log(file.getPath()), "Step");
		// "Step" matches the lower-case "step" on all 4500 lines, so the first page of matches is
		// full and flagOnNext stays 0.
		assertEquals(2000, page.getFileContent().size());
		assertEquals(0, page.getFlagOnNext());
		assertEquals(2000, page.getStartIndex());
	}

	@Test
	public void searchesIgnoringCaseAndNumbersTheFileLines() throws Exception {
		LogFileInfoDTO found = LoggerViewerManager.getInstance().searchForWord(log(new File(home, "logs/engine.log").getPath()), "Request");
		assertEquals(2, found.getFileContent().size());
		assertTrue(found.getFileContent().get(0).startsWith("Line :3\t"));
		assertTrue(found.getFileContent().get(1).startsWith("Line :6\t"));
		assertEquals(1, found.getErrorcontent().size());
		assertTrue(found.getErrorcontent().get(0).startsWith("Line :3\t"));
	}
}
