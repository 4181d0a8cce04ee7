/*
 * Drives DictionariesDemoManager against the database behind TomcatHost, which start brings up
 * once before either test runs. The pincode test stores two rows and reads them back level by
 * level, from state to district to region to locality, and then searches them. Each of those
 * lookups relies on the insert made earlier in the same method. The STD code test inserts its rows
 * by SQL and finds them by state, city text and code. Refusals are checked by the message key
 * given to assertFails.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.PostalDTO;
import com.zaldetor.cleansing.common.dto.StdCodesDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class DictionariesDemoManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Every row shares DD_STATE, DD_DIST and DD_REGION, so both inserted rows fall under the one
	 * branch that the lookups walk.
	 */
	static PostalDTO postal(String locality, String pincode) {
		PostalDTO dto = new PostalDTO();
		dto.setStateList("DD_STATE");
		dto.setDistrictList("DD_DIST");
		dto.setRegionList("DD_REGION");
		dto.setLocalityList(locality);
		dto.setPincodeList(pincode);
		return dto;
	}

	static List<String> localities(List<PostalDTO> list) {
		// Sorted "locality/pincode" strings make the checks independent of row order; the two
		// inserted rows give [Anand Nagar/560001, Nagarbhavi/560072].
		return list.stream().map(p -> p.getLocalityList() + "/" + p.getPincodeList()).sorted().collect(Collectors.toList());
	}

	@Test
	public void browsesAndSearchesThePincodeMaster() throws Exception {
		DictionariesDemoManager m = DictionariesDemoManager.getInstance();
		assertEquals(2, m.insertSubmitedRowinPincodeMaster(Arrays.asList(postal("Anand Nagar", "560001"), postal("Nagarbhavi", "560072"))).length);
		assertTrue(m.getAllStates("PINCODE_MASTER").contains("DD_STATE"));
		assertEquals("DD_DIST", m.buildDistrictDetailsFromPincodeMaster("DD_STATE").get(0).getDistrictList());
		assertEquals("DD_REGION", m.buildRegionDetails("DD_STATE", "DD_DIST").get(0).getRegionList());
		List<PostalDTO> found = m.buildLocalityDetailsFromPincodeMaster("DD_DIST", "DD_STATE", "DD_REGION");
		assertEquals(Arrays.asList("Anand Nagar/560001", "Nagarbhavi/560072"), localities(found));
		assertEquals("DD_STATE", found.get(0).getStateList());
		assertEquals("DD_DIST", found.get(0).getDistrictList());

		// The area search matches the locality or pincode by prefix, the free search anywhere.
		assertEquals(Arrays.asList("Nagarbhavi/560072"), localities(m.likeLocalitySearch("DD_STATE", "DD_DIST", "DD_REGION", "Nagar", false)));
		// The prefix search above drops Anand Nagar because it begins with "Anand". The free
		// search, with no state, district or region, still finds both, since "agar" lies inside
		// each locality.
		assertEquals(Arrays.asList("Anand Nagar/560001", "Nagarbhavi/560072"), localities(m.likeLocalitySearch(null, null, null, "agar", true)));
		assertEquals(Arrays.asList("Nagarbhavi/560072"), localities(m.likePicodeSearch("DD_STATE", "DD_DIST", "DD_REGION", "Nagarbhavi", "5600", false)));
		// 60072 is not a prefix of 560072, so only the free search reaches this row.
		PostalDTO byPin = m.likePicodeSearch(null, null, null, null, "60072", true).get(0);
		assertEquals("DD_REGION", byPin.getRegionList());
		// A search with no locality text at all is refused with the missing-parameters key.
		assertFails("errors.missing.parameters", () -> m.likeLocalitySearch(null, null, null, null, false));
		// A table argument carrying extra SQL fails with the internal-error key instead of
		// returning states.
		assertFails("errors.internalError", () -> m.getAllStates("pincode_master where 1=1"));
	}

	@Test
	public void findsStdCodesByStateCityAndCode() throws Exception {
		TomcatHost.exec("insert into std_codes_zaldetor values('DD_KA','Mysore','0821')",
				"insert into std_codes_zaldetor values('DD_KA','Mandya','08232')");
		DictionariesDemoManager m = DictionariesDemoManager.getInstance();
		List<StdCodesDTO> found = m.buildSTDCodeDetails("DD_KA", "ys", null);
		assertEquals(1, found.size());
		assertEquals("Mysore", found.get(0).getCityName());
		assertEquals("0821", found.get(0).getStdCode());
		// The code fragment 823 occurs in 08232 but not in 0821, so only Mandya comes back, here
		// with an empty city text and a state argument ending in %.
		assertEquals("Mandya", m.buildSTDCodeDetails("DD_K%", "", "823").get(0).getCityName());
		// This refusal uses the key errors.missingParameters, not the dotted
		// errors.missing.parameters of the pincode searches.
		assertFails("errors.missingParameters", () -> m.buildSTDCodeDetails(null, null, "0821"));
	}
}
