/*
 * Checks HashMappingManager against psx_dedupe_columns and psx_orp_configs. Tables listed in
 * psx_dedupe_columns come back by name, and their columns come back qualified by table position.
 * Each save of hash properties for a module replaces that module's earlier active set.
 * CleanRoutinesManagerTest.one reads a single stored value by SQL to verify each save.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.Expect.assertFails;
import static com.zaldetor.cleansing.business.CleanRoutinesManagerTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.HashMappingDTO;
import com.zaldetor.cleansing.common.dto.HashPropertiesDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class HashMappingManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static HashPropertiesDTO prop(String key, String value) {
		HashPropertiesDTO dto = new HashPropertiesDTO();
		dto.setOrpKey(key);
		dto.setOrpValue(value);
		return dto;
	}

	@Test
	public void mapsColumnsAndStoresTheHashProperties() throws Exception {
		TomcatHost.exec("insert into psx_dedupe_columns values('CUST_DG_T','NAME')", "insert into psx_dedupe_columns values('hm_addr_t','CITY')");
		HashMappingManager m = HashMappingManager.getInstance();
		List<String> tables = m.getTableNames().stream().map(HashMappingDTO::getTablename).collect(Collectors.toList());
		assertTrue(tables.containsAll(Arrays.asList("CUST_DG_T", "hm_addr_t")));
		List<String> cols = m.getColumnNames(new String[] { "CUST_DG_T", "hm_addr_t" }).stream().map(HashMappingDTO::getDecodeColumnName).sorted()
				.collect(Collectors.toList());
		// Columns are prefixed by the position of their table in the array passed: a. for
		// CUST_DG_T and b. for hm_addr_t.
		assertEquals(Arrays.asList("a.NAME", "b.CITY"), cols);

		assertTrue(m.insertHashProperties(Arrays.asList(prop("hash.cols", "NAME"), prop("hash.len", "4")), "HM_MOD"));
		assertTrue(m.insertHashProperties(Arrays.asList(prop("hash.cols", "NAME,CITY")), "HM_MOD"));
		// After the second save only one active row remains for HM_MOD in project 1, so neither
		// row of the first save (hash.cols and hash.len) is active any more.
		assertEquals("1", one("select count(*) from psx_orp_configs where module='HM_MOD' and active='Y' and projectid='1'"));
		assertEquals("NAME,CITY", one("select orpvalue from psx_orp_configs where module='HM_MOD' and active='Y'"));
		// A missing value fails the call and keeps the saved properties.
		assertFails("errors.missing.parameters", () -> m.insertHashProperties(Arrays.asList(prop("hash.len", null)), "HM_MOD"));
		assertEquals("NAME,CITY", one("select orpvalue from psx_orp_configs where module='HM_MOD' and active='Y'"));
	}
}
