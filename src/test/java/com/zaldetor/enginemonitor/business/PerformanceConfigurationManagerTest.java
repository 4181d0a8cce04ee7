/*
 * Checks PerformanceConfigurationManager against psx_perf_configs and property files under the
 * engine home. Setup replaces the table with five settings over four type numbers, each row
 * holding a module, type, property, value, min, max and file. Reads give modules by type, ranges
 * as int pairs and values per module. Property updates rewrite the module file and the table row,
 * and memory updates edit bin/services.properties. Tests change the shared files and rows without
 * restoring them.
 */
package com.zaldetor.enginemonitor.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.services.EngineServiceManagerTest;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class PerformanceConfigurationManagerTest {

	static File home;

	@BeforeClass
	public static void start() throws Exception {
		home = EngineServiceManagerTest.home();
		// The min and max columns are what getRanges returns, e.g. 100 and 5000 for hash.batchSize
		// come back as int[]{100, 5000}.
		TomcatHost.exec("delete from psx_perf_configs",
				"insert into psx_perf_configs values ('HashEngine', 1, 'hash.threads', '4', 1, 16, 'hashengine.properties')",
				"insert into psx_perf_configs values ('HashEngine', 1, 'hash.batchSize', '500', 100, 5000, 'hashengine.properties')",
				"insert into psx_perf_configs values ('PrimeMatchDB', 2, 'pm.loadThreads', '1', 1, 8, 'pmdb.properties')",
				"insert into psx_perf_configs values ('SetMatch', 3, 'sm.threads', '2', 1, 8, 'setmatch.properties')",
				"insert into psx_perf_configs values ('Merging', 4, 'merge.threads', '2', 1, 8, 'merging.properties')");
	}

	/**
	 * Builds the nested module, property, value map that updatePropertyChanges takes, holding a
	 * single change.
	 */
	static HashMap<String, HashMap<String, String>> change(String module, String property, String value) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put(property, value);
		HashMap<String, HashMap<String, String>> modules = new HashMap<String, HashMap<String, String>>();
		modules.put(module, values);
		return modules;
	}

	static List<String> lines(String path) throws Exception {
		return Files.readAllLines(new File(home, path).toPath());
	}

	@Test
	public void readsTheModulesTheirRangesAndValues() throws Exception {
		PerformanceConfigurationManager pcm = PerformanceConfigurationManager.getInstance();
		// Each requested type-number string maps to the names of the modules of that type.
		Map<String, List<String>> modules = pcm.getModuleNames(new String[] { "1", "2", "3", "4" });
		assertEquals(Collections.singletonList("HashEngine"), modules.get("1"));
		assertEquals(Collections.singletonList("Merging"), modules.get("4"));
		assertArrayEquals(new int[] { 100, 5000 }, (int[]) ((Map<?, ?>) pcm.getRanges().get("HashEngine")).get("hash.batchSize"));
		assertEquals("2", ((Map<?, ?>) pcm.getPropValuesFromDB().get("SetMatch")).get("sm.threads"));
	}

	@Test
	public void rewritesTheModuleFileAndTheTable() throws Exception {
		PerformanceConfigurationManager pcm = PerformanceConfigurationManager.getInstance();
		assertTrue(pcm.updatePropertyChanges("HashEngine", change("HashEngine", "hash.threads", "8"), 1));
		// The file keeps its header comment and property order, and only hash.threads changes from
		// 4 to 8; the table row gets the same new value.
		assertEquals(Arrays.asList("# Stand-in for a hashing module property file (psx_perf_configs type 1).", "hash.threads=8",
				"hash.batchSize=500"), lines("HashManager/prop/enginepropskel/setmatch/hashengine.properties"));
		try (Connection con = TomcatHost.connection();
				ResultSet rs = con.createStatement().executeQuery("select value from psx_perf_configs where perf_config_point='hash.threads'")) {
			rs.next();
			assertEquals("8", rs.getString(1));
		}
		// A marker file in bin must exist after a property update.
		assertTrue(new File(home, "bin/proptable.done").exists());

		// PrimeMatch: the value is a thread count, and each thread gets a copy of the first load query
		assertTrue(pcm.updatePropertyChanges("PrimeMatchDB", change("PrimeMatchDB", "pm.loadThreads", "3"), 2));
		List<String> pm = lines("PrimeMatchManager/prop/dbprop/pmdb.properties");
		assertEquals("pm.loadThreads=3", pm.get(1));
		// The value 3 produces propLoadSQL0 through propLoadSQL2, all holding the same query,
		// right after the thread count line.
		assertEquals(Arrays.asList("propLoadSQL0=select * from p_cdap_app", "propLoadSQL1=select * from p_cdap_app",
				"propLoadSQL2=select * from p_cdap_app"), pm.subList(2, 5));
	}

	@Test
	public void setsTheMemoryOfAService() throws Exception {
		PerformanceConfigurationManager pcm = PerformanceConfigurationManager.getInstance();
		// PrimeMatch stores both a min and a max. HashManager with a null min stores only its max,
		// so displayMemoryValues returns one value, and the max is written as an Xmx entry.
		assertTrue(pcm.updateMemoryValues("PrimeMatch", "512m", "2048m", "2"));
		assertEquals(Arrays.asList("512m", "2048m"), pcm.displayMemoryValues("PrimeMatch", "2"));
		assertTrue(pcm.updateMemoryValues("HashManager", null, "1g", "1"));
		assertEquals(Collections.singletonList("1g"), pcm.displayMemoryValues("HashManager", "1"));
		assertTrue(lines("bin/services.properties").contains("PrimeMatch.Xmx=2048m"));
	}

	@Test
	public void keepsAnIndentedCommentLineAsItIs() throws Exception {
		File services = new File(home, "bin/services.properties");
		// Appends a comment line with leading spaces, which the update must leave exactly as
		// written.
		Files.write(services.toPath(), "  # indented note\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
		assertTrue(PerformanceConfigurationManager.getInstance().updateMemoryValues("HashManager", null, "1g", "1"));
		assertTrue(lines("bin/services.properties").contains("  # indented note"));
	}
}
