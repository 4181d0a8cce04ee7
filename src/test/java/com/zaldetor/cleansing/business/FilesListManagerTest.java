/*
 * Exercises FilesListManager on dictionaries: named files of standard values, each paired by
 * position with a variant value and stored per project. Each test first deletes the project's rows
 * from psx_file_defn_t, so file ids and counts start from an empty project. The first test takes
 * one dictionary through add, read, update, search, the scope map and removal, and each step reads
 * what the step before it stored. The others check that projects are kept apart, the per-file and
 * total counts, and the counts that getStatistics takes over district_master.
 */
package com.zaldetor.cleansing.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.AllStatiticsDTO;
import com.zaldetor.cleansing.common.dto.FilesListDTO;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The DAO reads and updates the dictionaries of project 1, so these tests use it and clear it first. */
public class FilesListManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * std[i] and var[i] form one pair; the scope ADDRESS is the key under which getDictionaryMap
	 * groups the file.
	 */
	static FilesListDTO file(String name, String[] std, String[] var) {
		FilesListDTO dto = new FilesListDTO();
		dto.setFileName(name);
		dto.setStdArr(std);
		dto.setVarArr(var);
		dto.setScope("ADDRESS");
		dto.setDescription("city names");
		dto.setLimitation("none");
		return dto;
	}

	@Test
	public void addsReadsUpdatesSearchesAndRemovesADictionary() throws Exception {
		TomcatHost.exec("delete from psx_file_defn_t where proj_id='1'");
		FilesListManager m = FilesListManager.getInstance();
		FilesListDTO city = file("CITY", new String[] { "Bangalore", "Bangalore" }, new String[] { "Blr", "Bengaluru" });
		// A new name yields {false, true}. The same name in lower case yields {true, false}, and
		// the single file listed next shows that the second add stored nothing.
		assertArrayEquals(new boolean[] { false, true }, m.addFile(city, "1"));
		assertArrayEquals(new boolean[] { true, false }, m.addFile(file("city", new String[] { "A" }, new String[] { "B" }), "1"));

		List<FilesListDTO> all = m.getAllFilesInfo("1");
		assertEquals(1, all.size());
		assertEquals("ADDRESS", all.get(0).getScope());
		// Variants come back upper-cased.
		assertArrayEquals(new String[] { "BLR", "BENGALURU" }, all.get(0).getVarArr());
		int fileId = all.get(0).getFileId();
		// The first file of an emptied project gets id 1.
		assertEquals(1, fileId);
		// The first array holds the standard values, with duplicates kept.
		assertArrayEquals(new String[] { "BANGALORE", "BANGALORE" }, m.getFileInfo("1", "CITY").get(0));

		city.setFileId(fileId);
		city.setStdArr(new String[] { "Mysore" });
		city.setVarArr(new String[] { "Mysuru" });
		// The update replaces both arrays, so the two BANGALORE standards give way to the single
		// MYSORE.
		assertTrue(m.updateFile(city));
		FilesListDTO read = m.getFile(fileId, "1");
		assertArrayEquals(new String[] { "MYSORE" }, read.getStdArr());
		assertArrayEquals(new String[] { "MYSURU" }, read.getVarArr());

		FilesListDTO search = new FilesListDTO();
		search.setFileName("CITY");
		search.setRadioStatus("ACTIVE");
		search.setStdVar("suru");
		// Under ACTIVE the text "suru" finds the variant MYSURU and returns its standard; under
		// STANDARD the same text returns no row.
		assertEquals("MYSORE", m.getSearchResults(search, "1").get(0).getStandard());
		search.setRadioStatus("STANDARD");
		assertEquals(0, m.getSearchResults(search, "1").size());

		Map<String, List<FilesListDTO>> dicts = m.getDictionaryMap();
		assertEquals("CITY", dicts.get("ADDRESS").get(0).getFileName());
		// Removing the last ADDRESS file drops the key from the map instead of leaving an empty
		// list.
		assertTrue(m.removeFile("CITY", "1") > 0);
		assertEquals(0, m.getAllFilesInfo("1").size());
		assertFalse(m.getDictionaryMap().containsKey("ADDRESS"));
	}

	@Test
	public void keepsTheDictionariesOfEachProjectApart() throws Exception {
		TomcatHost.exec("delete from psx_file_defn_t where proj_id in ('1','7')");
		FilesListManager m = FilesListManager.getInstance();
		m.addFile(file("CITY", new String[] { "Mysore" }, new String[] { "Mysuru" }), "1");
		// CITY already exists in project 1, yet project 7 reports a new name and numbers its first
		// file 1, so names and ids are counted per project.
		assertArrayEquals(new boolean[] { false, true }, m.addFile(file("CITY", new String[] { "Pune" }, new String[] { "Poona" }), "7"));
		List<FilesListDTO> all = m.getAllFilesInfo("7");
		assertEquals(1, all.get(0).getFileId());
		assertArrayEquals(new String[] { "POONA" }, all.get(0).getVarArr());
		TomcatHost.exec("delete from psx_file_defn_t where proj_id='7'");
	}

	@Test
	public void countsDictionaryEntries() throws Exception {
		TomcatHost.exec("delete from psx_file_defn_t where proj_id='1'");
		FilesListManager m = FilesListManager.getInstance();
		assertTrue(m.addFiles(Arrays.asList(file("STREET", new String[] { "ROAD", "ROAD", "LANE" }, new String[] { "RD", "RAOD", "LN" }),
				file("AREA", new String[] { "NAGAR" }, new String[] { "NGR" })), "1"));
		// Index 0 is STREET, the first file given to addFiles: it has 3 pairs, 2 distinct
		// standards (ROAD, LANE) and 3 distinct variants.
		FilesListDTO street = m.getIndividualStatistics(0, "1");
		assertEquals("STREET", street.getFileName());
		assertEquals(3, street.getRecCount());
		assertEquals(2, street.getStdCount());
		assertEquals(3, street.getVarCount());
		FilesListDTO total = m.getAllStatistics("1");
		assertEquals(2, total.getFileCount());
		// The totals are 2 files and 3 + 1 = 4 pairs.
		assertEquals(4, total.getRecCount());
	}

	@Test
	public void countsTheReferenceTables() throws Exception {
		TomcatHost.exec("delete from district_master", "insert into district_master values('FL_A','One')",
				"insert into district_master values('FL_A','Two')", "insert into district_master values('FL_B','One')");
		AllStatiticsDTO stats = FilesListManager.getInstance().getStatistics();
		// district_master was emptied first, so the counts are exact: 3 rows, 2 states (FL_A,
		// FL_B) and 2 district names (One, Two), each returned as a string.
		assertEquals("3", stats.getDistrictCount());
		assertEquals("2", stats.getDistrictState());
		assertEquals("2", stats.getDistrict());
	}
}
