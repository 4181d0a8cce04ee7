/*
 * Walks village_master through VillageViewManager from state to district to tehsil to villages. It
 * searches villages by village text or by tehsil text, then adds and renames villages.
 * insertDetails and updateValues take "@"-separated fields and report success as the string "true"
 * or "false" from getFlag.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.cleansing.business.CleanRoutinesManagerTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.VillageViewDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class VillageViewManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static List<String> villages(VillageViewDTO dto) {
		return dto.getVillageList().stream().map(VillageViewDTO::getVillage).sorted().collect(Collectors.toList());
	}

	@Test
	public void browsesSearchesAddsAndRenamesVillages() throws Exception {
		TomcatHost.exec("insert into village_master values(91001,'Rampur','VV_TEH','VV_DIST','VV_STATE')",
				"insert into village_master values(91002,'Sitapur','VV_TEH','VV_DIST','VV_STATE')");
		VillageViewManager m = VillageViewManager.getInstance();
		assertTrue(m.getAllStates().getStateList().contains("VV_STATE"));
		assertEquals(Arrays.asList("VV_DIST"), m.getAllDistricts("VV_STATE").getDistrictList());
		assertEquals(Arrays.asList("VV_TEH"), m.getAllTehrils("VV_STATE", "VV_DIST").getTehsilList());
		VillageViewDTO all = m.getAllVillages("VV_STATE", "VV_DIST", "VV_TEH");
		assertEquals(Arrays.asList("Rampur", "Sitapur"), villages(all));
		assertEquals("91001", all.getVillageList().get(0).getSlNo());
		assertEquals(Arrays.asList("Rampur"), villages(m.getAllSerchVillages("ampu", "village")));
		// "ampu" matches only Rampur by village name; "VV_TE" searched as a tehsil returns both
		// villages of VV_TEH.
		assertEquals(Arrays.asList("Rampur", "Sitapur"), villages(m.getAllSerchVillages("VV_TE", "tehsil")));

		// A new village takes the next serial number, so renaming it leaves the others alone.
		String max = one("select max(slno) from village_master");
		// The fields go in the order village@tehsil@district@state.
		assertEquals("true", m.insertDetails("Newpur@VV_TEH@VV_DIST@VV_STATE").getFlag());
		String slno = one("select slno from village_master where village='Newpur'");
		// If the largest serial were 91002, Newpur would get 91003.
		assertEquals(Integer.parseInt(max) + 1, Integer.parseInt(slno));
		// Serials and new names pair by position: the new serial becomes Newpur Kalan and 91001
		// becomes Rampur Khas.
		assertEquals("true", m.updateValues(slno + "@91001", "Newpur Kalan@Rampur Khas").getFlag());
		assertEquals(Arrays.asList("Newpur Kalan", "Rampur Khas", "Sitapur"), villages(m.getAllVillages("VV_STATE", "VV_DIST", "VV_TEH")));
	}

	@Test
	public void reportsARenameOfAMissingSerialAsFailed() throws Exception {
		TomcatHost.exec("insert into village_master values(91101,'Lalpur','LV_TEH','LV_DIST','LV_STATE')");
		// Serial 99999 has no row, so the call reports false even though 91101 exists.
		assertEquals("false", VillageViewManager.getInstance().updateValues("99999@91101", "Nowhere@Lalpur Khas").getFlag());
	}
}
