/*
 * Checks DistrictManager's state list and its district search over rows put into district_master
 * by SQL. Results are compared as sorted "state/district" strings, so row order does not matter.
 * The state list opens with the placeholder SelectOne, and passing SelectOne as the state searches
 * across every state.
 */
package com.zaldetor.cleansing.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.DistrictDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class DistrictManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	static List<String> names(List<DistrictDTO> list) {
		return list.stream().map(d -> d.getState() + "/" + d.getDistrict()).sorted().collect(Collectors.toList());
	}

	@Test
	public void listsStatesAndSearchesDistricts() throws Exception {
		TomcatHost.exec("insert into district_master values('DM_NORTH','Zetaland')", "insert into district_master values('DM_NORTH','Omega')",
				"insert into district_master values('DM_SOUTH','Zetapur')");
		DistrictManager m = DistrictManager.getInstance();
		List<String> states = m.getAllStates("district_master").getStateList();
		assertEquals("SelectOne", states.get(0));
		assertTrue(states.containsAll(Arrays.asList("DM_NORTH", "DM_SOUTH")));
		// State matching ignores the lower case and the trailing space, and empty text returns all
		// of DM_NORTH's districts.
		assertEquals(Arrays.asList("DM_NORTH/Omega", "DM_NORTH/Zetaland"), names(m.getDistrictDetails("dm_north ", "")));
		// ZETA matches Zetaland and Zetapur regardless of case, but not Omega.
		assertEquals(Arrays.asList("DM_NORTH/Zetaland", "DM_SOUTH/Zetapur"), names(m.getDistrictDetails("SelectOne", "ZETA")));
		assertEquals(Arrays.asList("DM_SOUTH/Zetapur"), names(m.getDistrictDetails("DM_SOUTH", "zeta")));
	}

	@Test
	public void listsEveryDistrictWhenNoStateOrTextIsGiven() throws Exception {
		TomcatHost.exec("insert into district_master values('DM_EAST','Alphaganj')");
		// The check uses contains rather than equals, because rows inserted by the other test stay
		// in district_master and are listed too.
		assertTrue(names(DistrictManager.getInstance().getDistrictDetails("SelectOne", "")).contains("DM_EAST/Alphaganj"));
	}
}
