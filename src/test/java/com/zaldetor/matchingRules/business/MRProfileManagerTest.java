/*
 * Checks the profile manager on the match-rules fixtures. It adds, lists, renames and removes rule
 * and strength profiles. It copies a profile with its rules, strengths and weightages, and builds
 * a user's DEFAULT strength profile. It rebuilds the strength and weightage filter expressions
 * from stored rows, and restarts prime match through the embedded broker. DTO builders and the
 * single-value query come from MatchingRulesManagerTest. Profiles are found by name through the
 * active list, because their ids are assigned on insert.
 */
package com.zaldetor.matchingRules.business;

import static com.zaldetor.matchingRules.business.MatchingRulesManagerTest.MR;
import static com.zaldetor.matchingRules.business.MatchingRulesManagerTest.global;
import static com.zaldetor.matchingRules.business.MatchingRulesManagerTest.master;
import static com.zaldetor.matchingRules.business.MatchingRulesManagerTest.rule;
import static com.zaldetor.matchingRules.business.MatchingRulesManagerTest.scalar;
import static com.zaldetor.matchingRules.business.MatchingRulesManagerTest.weight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.EmbeddedBroker;
import com.zaldetor.TomcatHost;
import com.zaldetor.common.message.ServiceMessage;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleMasterDTO;
import com.zaldetor.matchingRules.model.Profile;
import com.zaldetor.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class MRProfileManagerTest {

	static final MRProfileManager PM = MRProfileManager.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// The loaded flag inside parameters() keeps the shared rows from being inserted a second
		// time when both classes run.
		MatchingRulesManagerTest.parameters();
	}

	/**
	 * The OL flag is OL- plus the name, which the reads below compare against.
	 */
	static Profile profile(String purpose, String name, String userId, String matchPurpose) {
		Profile p = new Profile();
		p.setProfilePurpose(purpose);
		p.setProfileName(name);
		p.setProfileDesc("desc of " + name);
		p.setUserId(userId);
		p.setUpdatedBy(userId);
		p.setMatchPurpose(matchPurpose);
		p.setOlFlag("OL-" + name);
		return p;
	}

	/** The id of the listed active profile of that name, or null. */
	static String id(String purpose, String userId, String matchPurpose, String name) throws Exception {
		// NONE lists the active profiles for the purpose, user and match purpose without the
		// data-entry restriction. The first profile with a matching name wins.
		for (Profile p : PM.getProfilesList(purpose, userId, "NONE", matchPurpose)) {
			if (p.getProfileName().equals(name)) {
				return p.getProfileId();
			}
		}
		return null;
	}

	/**
	 * Maps one code to the given rules; with no rules the list is empty, as the failing copy uses.
	 */
	static Map<String, List<MatchRuleDTO>> map(String code, MatchRuleDTO... rules) {
		Map<String, List<MatchRuleDTO>> map = new HashMap<String, List<MatchRuleDTO>>();
		map.put(code, Arrays.asList(rules));
		return map;
	}

	@Test
	public void addsListsUpdatesAndRemovesProfiles() throws Exception {
		assertTrue(PM.addProfile(profile("MRVALUES", "PROF-A", "pu1", "PRIMEMATCH")));
		// Names clash without regard to case even across users: prof-a from pu2 is refused because
		// PROF-A exists.
		assertFalse(PM.addProfile(profile("MRVALUES", "prof-a", "pu2", "PRIMEMATCH")));
		assertTrue(PM.addProfile(profile("MRVALUES", "PROF-C", "pu1", "PRIMEMATCH")));
		String id = id("MRVALUES", "pu1", "PRIMEMATCH", "PROF-A");
		Profile listed = PM.getProfilesList("MRVALUES", "pu1", "NONE", "PRIMEMATCH").stream()
				.filter(p -> p.getProfileId().equals(id)).findAny().get();
		// The insert date is listed as today's date in dd-MM-yyyy form.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), listed.getInsertDt());
		// The same profile is not listed under another match purpose.
		assertNull(id("MRVALUES", "pu1", "SETMATCH", "PROF-A"));
		// Data entry offers only profiles that have active rules.
		assertTrue(PM.getProfilesList("MRVALUES", "pu1", "DATAENTRY", "PRIMEMATCH").stream().noneMatch(p -> p.getProfileId().equals(id)));

		Profile read = PM.getProfile(id, "MRVALUES");
		assertEquals("OL-PROF-A", read.getOlFlag());
		assertEquals("OL-PROF-A", PM.getSelectedFlag(id));
		assertEquals("pu1", PM.getProfileVersions(id).get(0).getCreatedBy());

		read.setProfileName("PROF-B");
		// A rename to a free name succeeds and is read back.
		assertTrue(PM.updateProfile(read));
		assertEquals("PROF-B", PM.getProfile(id, "MRVALUES").getProfileName());
		read.setProfileName("prof-c");
		// A rename to prof-c fails because PROF-C exists, whatever the case.
		assertFalse(PM.updateProfile(read));

		assertTrue(PM.removeProfile(id, "MRVALUES", "pu1"));
		// Once removed, the profile is no longer read: getProfile returns null.
		assertNull(PM.getProfile(id, "MRVALUES"));

		// Strength profiles are listed per user and removed with their global rules.
		assertTrue(PM.addProfile(profile("STRVALUES", "STR-A", "pu3", null)));
		String strId = id("STRVALUES", "pu3", null, "STR-A");
		assertTrue(MR.addGlobalRules("USERDEFINED", strId, "pu3", Arrays.asList(global(101, 70, null))));
		// Removing the strength profile takes it off the list and marks its global rule row
		// inactive, as the ACTIVE N read shows, rather than deleting the row.
		assertTrue(PM.removeStrProfile(strId, "STRVALUES", "USERDEFINED"));
		assertNull(id("STRVALUES", "pu3", null, "STR-A"));
		assertEquals("N", scalar("SELECT ACTIVE FROM psx_mr_glbl_m_t WHERE PROFILE_ID=" + strId));
	}

	@Test
	public void copiesProfilesAndBuildsTheDefaultProfile() throws Exception {
		List<MatchRuleMasterDTO> masters = new ArrayList<MatchRuleMasterDTO>(Arrays.asList(master("C1", "0")));
		List<MatchRuleMasterDTO> strengths = new ArrayList<MatchRuleMasterDTO>(Arrays.asList(master("101000[1]", "0")));
		Profile copy = profile("MRVALUES", "COPY-A", "cu1", "PRIMEMATCH");
		copy.setStrengthsFilteEq("S-EQ");
		copy.setWeightagesEq("W-EQ");
		// copyProfile writes the profile id it assigns into the master DTOs, which is how the new
		// id is read on the next line.
		assertTrue(PM.copyProfile(copy, masters, map("C1", rule("1011", 2, 80, 85, null)), strengths,
				map("101000[1]", rule("101", null, null, 75, null)), Arrays.asList(weight("C1", "NAME", 100, 70))));
		String id = masters.get(0).getProfileId();
		assertEquals(id, id("MRVALUES", "cu1", "PRIMEMATCH", "COPY-A"));
		assertEquals(1, MR.getSelectedRules(id, "PRIMEMATCH").size());
		assertEquals(Integer.valueOf(75), MR.getStrengths(id, "PRIMEMATCH").get(0).getNameStrength());
		assertEquals(1, MR.getParamWeights("PRIMEMATCH", id).size());
		assertEquals("S-EQ", scalar("SELECT STRENGTHS FROM psx_mr_profiles_t WHERE PROFILE_ID=" + id));
		// Copying again under the same name with empty rule lists fails.
		assertFalse(PM.copyProfile(copy, masters, map("C1"), strengths, map("101000[1]"), Collections.emptyList()));

		// The default strength profile is named DEFAULT, listed under STRVALUES, and gets a
		// USERDEFINED global row.
		assertTrue(PM.buildDefaultProfile("cu2"));
		String defaultId = id("STRVALUES", "cu2", null, "DEFAULT");
		assertEquals("USERDEFINED", scalar("SELECT MATCH_PURPOSE FROM psx_mr_glbl_m_t WHERE PROFILE_ID=" + defaultId));
		assertTrue(MR.addGlobalRules("USERDEFINED", defaultId, "cu2", Arrays.asList(global(101, 70, null))));

		Profile str = profile("STRVALUES", "MY-STR", "cu2", null);
		str.setProfileId(defaultId);
		// The copy takes the global rules of the profile whose id is set on str, the default here,
		// into a new profile named MY-STR. Repeating it with the same name fails.
		assertTrue(PM.copyStrProfile(str, "USERDEFINED"));
		String strId = id("STRVALUES", "cu2", null, "MY-STR");
		assertEquals(Integer.valueOf(70), MR.getGlobalValues("USERDEFINED", strId).get(0).getNmStr());
		assertFalse(PM.copyStrProfile(str, "USERDEFINED"));
	}

	@Test
	public void rebuildsTheStrengthsAndWeightagesFilters() throws Exception {
		MatchingRulesManagerTest.profile(7901, "FILTERS1");
		MatchRuleMasterDTO both = master("101000201000[1]", "7901");
		MatchRuleMasterDTO pan = master("601000[2]", "7901");
		MatchRuleDTO panRule = rule("601", null, null, null, null);
		panRule.setEqualityStrength(100);
		// The two-parameter code gets a NAME rule at 80 and a DOB rule at 90; the PAN code gets
		// one rule with equality strength 100.
		Map<String, List<MatchRuleDTO>> map = map(both.getCode(), rule("101", null, null, 80, null), rule("201", null, null, null, 90));
		map.put(pan.getCode(), Arrays.asList(panRule));
		assertTrue(MR.addStrengths(Arrays.asList(both, pan), map, "typed"));
		assertTrue(MR.addWeightages(Arrays.asList(weight("C1", "NAME", 60, 70), weight("C1", "DOB", 40, 70),
				weight("C2", "PAN", 100, 90)), "PRIMEMATCH", "7901", "typed"));

		User user = new User();
		user.setId("fu1");
		// Both rebuilds work from the stored rows; the "typed" equations saved above are
		// overwritten.
		assertTrue(PM.updateStrengthsValue("7901", user));
		assertTrue(PM.updateWeightagesValue("7901", user));
		// Each strength code becomes a bracketed AND of its parameters' minimums, and codes are
		// joined by OR: NAME 80 with DOB 90, then PAN 100.
		assertEquals("(NAMESTRENGTH>=80 AND DOBSTRENGTH>=90) OR (PANSTRENGTH>=100)",
				scalar("SELECT STRENGTHS FROM psx_mr_profiles_t WHERE PROFILE_ID=7901"));
		// Each weightage combination becomes its weighted sum over 100, compared with the
		// combination strength. C1 gives NAMESTRENGTH*60+DOBSTRENGTH*40 against 70, and C2 gives
		// PANSTRENGTH*100 against 90.
		assertEquals("(NAMESTRENGTH*60+DOBSTRENGTH*40)/100>=70 OR (PANSTRENGTH*100)/100>=90",
				scalar("SELECT WEIGHTAGES FROM psx_mr_profiles_t WHERE PROFILE_ID=7901"));
		assertEquals("fu1", scalar("SELECT UPDATED_BY FROM psx_mr_profiles_t WHERE PROFILE_ID=7901"));
	}

	@Test
	public void restartsPrimeMatch() throws Exception {
		EmbeddedBroker.start();
		String workers = "SELECT COUNT(*) FROM workershutdown WHERE SHUTDOWN=1 AND TARGET_TYPE='CUST'";
		String status = "SELECT COUNT(*) FROM engine_status WHERE ORPSTATUS=5 AND TARGET_TYPE='CUST'";
		// Counts taken before the call, so the check holds whatever rows earlier runs left.
		int w = Integer.parseInt(scalar(workers));
		int s = Integer.parseInt(scalar(status));
		// A restart adds one shutdown row and one status-5 row for CUST, and sends a message on
		// psx.request with batch id -2.
		assertTrue(PM.restartPrimeMatch());
		assertEquals(w + 1, Integer.parseInt(scalar(workers)));
		assertEquals(s + 1, Integer.parseInt(scalar(status)));
		assertEquals(-2, ((ServiceMessage) EmbeddedBroker.receive("psx.request", 5000)).getPsxIdBatchId());
	}
}
