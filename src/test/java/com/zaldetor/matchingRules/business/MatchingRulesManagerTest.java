/*
 * Checks the match rules manager on a shared database. It covers input parameters per purpose,
 * global strength rules and their default fallback, versioned match rules with their equation and
 * flags, strengths, weightages, and flags grouped with their domains. The class also holds
 * fixtures the profile test reuses: a once-only seed of dedupe inputs and a default global set, a
 * direct profile insert, DTO builders and a single-value query. Each test uses its own profile id,
 * so rule rows do not mix between tests.
 */
package com.zaldetor.matchingRules.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.enums.Status;
import com.zaldetor.matchingRules.common.dto.Dedupe;
import com.zaldetor.matchingRules.common.dto.GlobalMatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleMasterDTO;
import com.zaldetor.matchingRules.model.Domain;
import com.zaldetor.matchingRules.model.Flag;
import com.zaldetor.matchingRules.model.Profile;
import com.zaldetor.matchingRules.model.ProfileFlag;
import com.zaldetor.matchingRules.model.Weightages;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class MatchingRulesManagerTest {

	static final MatchingRulesManager MR = MatchingRulesManager.getInstance();

	/**
	 * Set after the first seed, so whichever class calls parameters() first inserts the rows and
	 * later calls skip them.
	 */
	private static boolean loaded;

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		parameters();
	}

	/** The dedupe parameters and the default global rule set every matching-rules test reads. */
	static synchronized void parameters() throws Exception {
		if (!loaded) {
			// Four dedupe inputs, codes 101, 201, 301 and 601. Their flag columns decide which
			// purposes list each one, and the listing test pins those results. Global set 9001 is
			// the active default, with a NAME row and a DOB row, the DOB row carrying 90.
			TomcatHost.exec(
					"INSERT INTO dedupe_input_t VALUES (1,'NAME',101,'admin','NM','S1','1','1','1$',NULL,'Y','Y','Y')",
					"INSERT INTO dedupe_input_t VALUES (2,'DOB',201,'admin','DB','S2','2','2','2$',NULL,'Y','N','Y')",
					"INSERT INTO dedupe_input_t VALUES (3,'ADDRESS',301,'admin','AD','S3','3','3','3$',NULL,'N','Y','N')",
					"INSERT INTO dedupe_input_t VALUES (4,'PAN',601,'admin','PN','S6','6','6',NULL,NULL,'Y','Y','Y')",
					"INSERT INTO psx_mr_glbl_m_t (SL_GLBL,USER_ID,MATCH_PURPOSE,ACTIVE,GLOBAL,DEFLT,PROFILE_ID) VALUES (9001,'admin','ZALDETOR','Y','N','Y',NULL)",
					"INSERT INTO psx_mr_glbl_c_t VALUES (9001,2,80,70,NULL,NULL,NULL,NULL,NULL,NULL,101,'NAME',0)",
					"INSERT INTO psx_mr_glbl_c_t VALUES (9001,NULL,NULL,NULL,NULL,NULL,NULL,NULL,90,NULL,201,'DOB',0)");
			loaded = true;
		}
	}

	/**
	 * Inserts an active MRVALUES prime-match profile directly, with a chosen id, so a test can
	 * refer to it without going through addProfile.
	 */
	static void profile(long id, String name) throws Exception {
		TomcatHost.exec("INSERT INTO psx_mr_profiles_t (PROFILE_ID,PROFILE_NAME,ACTIVE,PROFILE_PURPOSE,USER_ID,MATCH_PURPOSE,INSERT_TS)"
				+ " VALUES (" + id + ",'" + name + "','Y','MRVALUES','mru','PRIMEMATCH',SYSTIMESTAMP)");
	}

	/**
	 * Master row for one code under prime match. The profile id is stored as given, and
	 * copyProfile replaces it with the id it assigns.
	 */
	static MatchRuleMasterDTO master(String code, String profileId) {
		MatchRuleMasterDTO m = new MatchRuleMasterDTO();
		m.setCode(code);
		m.setPurpose("PRIMEMATCH");
		m.setUserId("mru");
		m.setProfileId(profileId);
		m.setStrOrig("PSX_CUST_DG_BULK_TRG_T");
		m.setOrpFlagClause("ORP");
		m.setOlFlagClause("OL");
		m.setFlagStatus(Status.ACTIVE);
		return m;
	}

	/**
	 * Sets only the parameter code, name level, token and the name and DOB strengths; the rest
	 * stay unset.
	 */
	static MatchRuleDTO rule(String paramCode, Integer nameLevel, Integer nameToken, Integer nameStr, Integer dobStr) {
		MatchRuleDTO r = new MatchRuleDTO();
		r.setParamCode(paramCode);
		r.setNameLevel(nameLevel);
		r.setNameToken(nameToken);
		r.setNameStrength(nameStr);
		r.setDobStrength(dobStr);
		return r;
	}

	/**
	 * The same parameter serves as source and target; combStr is the strength the whole
	 * combination is compared with.
	 */
	static Weightages weight(String comb, String param, int wt, int combStr) {
		Weightages w = new Weightages();
		w.setUserId("mru");
		w.setParamComb(comb);
		w.setSrcParam(param);
		w.setTrgParam(param);
		w.setParamWt(wt);
		w.setCombStr(combStr);
		w.setUpdatedBy("mru");
		w.setMatchPurpose("PRIMEMATCH");
		return w;
	}

	/**
	 * The display text is P plus the code. Reads return NAME instead, so the display shown comes
	 * from the parameter table, not from this field.
	 */
	static GlobalMatchRuleDTO global(int code, Integer nmStr, Integer dobStr) {
		GlobalMatchRuleDTO g = new GlobalMatchRuleDTO();
		g.setGlblCode(code);
		g.setNmStr(nmStr);
		g.setDobStr(dobStr);
		g.setParamDisplay("P" + code);
		return g;
	}

	static List<String> codes(List<Dedupe> params) {
		return params.stream().map(Dedupe::getCode).collect(Collectors.toList());
	}

	/**
	 * Returns the first column of the first row as a string, or null when there are no rows.
	 * Connection and result set close on return.
	 */
	static String scalar(String sql) throws Exception {
		try (Connection con = TomcatHost.connection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Saves one rule code for a profile through addMachRules. It passes the active and inactive
	 * DEDUPE parameters and one GENDER flag with value M.
	 */
	static boolean addRules(String profileId, String code, MatchRuleDTO... rules) throws Exception {
		Map<String, List<MatchRuleDTO>> map = new HashMap<String, List<MatchRuleDTO>>();
		map.put(code, new ArrayList<MatchRuleDTO>(Arrays.asList(rules)));
		Profile profile = new Profile();
		profile.setProfilePurpose("MRVALUES");
		profile.setOlFlag("OL");
		Map<String, List<Dedupe>> params = new HashMap<String, List<Dedupe>>();
		params.put("ACTIVE", MR.getAllInputParameters("DEDUPE"));
		params.put("INACTIVE", MR.getAllInActiveInputParameters("DEDUPE"));
		ProfileFlag flag = new ProfileFlag();
		flag.setProfileId(profileId);
		flag.setFlagName("GENDER");
		flag.setFlagValue("M");
		flag.setFlagCode("7");
		return MR.addMachRules(new ArrayList<MatchRuleMasterDTO>(Arrays.asList(master(code, profileId))), map, profile, params,
				new ArrayList<ProfileFlag>(Arrays.asList(flag)));
	}

	@Test
	public void listsInputParametersAndDefaultValues() throws Exception {
		// The same four inputs give different lists per purpose: 101 and 201 for DEDUPE, 101 and
		// 301 for PM, three codes for STRENGTH. 301 is the one listed as inactive.
		assertEquals(Arrays.asList("101", "201"), codes(MR.getAllInputParameters("DEDUPE")));
		assertEquals(Arrays.asList("101", "301"), codes(MR.getAllInputParameters("PM")));
		assertEquals(Arrays.asList("101", "201", "601"), codes(MR.getAllInputParameters("STRENGTH")));
		assertEquals(Arrays.asList("301"), codes(MR.getAllInActiveInputParameters("DEDUPE")));
		assertEquals(Arrays.asList("301"), codes(MR.getAllInActiveInputParameters("STRENGTH")));
		Dedupe name = MR.getAllInputParameters("DEDUPE").get(0);
		assertEquals("NAME", name.getName());
		assertEquals("1$", name.getJavaFilter());
		// The colour code is # followed by six upper-case hex digits.
		assertTrue(name.getColourCode().matches("#[0-9A-F]{6}"));

		// With a null id, ZALDETOR gives the default set 9001: its NAME row has strength 80 and no
		// DOB strength.
		List<MatchRuleDTO> defaults = MR.getDefaultValues("ZALDETOR", null);
		assertEquals(2, defaults.size());
		assertEquals(Integer.valueOf(80), defaults.get(0).getNameStrength());
		assertNull(defaults.get(0).getDobStrength());
	}

	@Test
	public void replacesAndReadsGlobalRules() throws Exception {
		// With no global set of its own, a profile gets the default set.
		List<GlobalMatchRuleDTO> values = MR.getGlobalValues("USERDEFINED", "7201");
		assertEquals(2, values.size());
		assertEquals(Integer.valueOf(80), values.get(0).getNmStr());
		assertEquals("NAME", values.get(0).getParamDisplay());

		// A second add replaces the first set, so only NAME at 75 remains.
		assertTrue(MR.addGlobalRules("USERDEFINED", "7201", "gu1", Arrays.asList(global(101, 85, null), global(201, null, 95))));
		assertTrue(MR.addGlobalRules("USERDEFINED", "7201", "gu1", Arrays.asList(global(101, 75, null))));
		values = MR.getGlobalValues("USERDEFINED", "7201");
		assertEquals(1, values.size());
		assertEquals(Integer.valueOf(75), values.get(0).getNmStr());
		assertEquals("NAME", values.get(0).getParamDisplay());
		// The user's USERDEFINED set now also supplies gu1's default values.
		assertEquals(Integer.valueOf(75), MR.getDefaultValues("USERDEFINED", "gu1").get(0).getNameStrength());

		// Purposes other than PREDEFINED and USERDEFINED are read per profile too.
		assertTrue(MR.addGlobalRules("PM", "7202", "gu2", Arrays.asList(global(201, null, 60))));
		assertEquals(Integer.valueOf(60), MR.getGlobalValues("PM", "7202").get(0).getDobStr());
		// PREDEFINED takes no profile id. Its set is read with a null id and becomes the
		// PREDEFINED default.
		assertTrue(MR.addGlobalRules("PREDEFINED", null, "gu2", Arrays.asList(global(101, 65, null))));
		assertEquals(Integer.valueOf(65), MR.getGlobalValues("PREDEFINED", null).get(0).getNmStr());
		assertEquals(Integer.valueOf(65), MR.getDefaultValues("PREDEFINED", null).get(0).getNameStrength());
	}

	@Test
	public void savesAndReadsMatchRulesWithEquationAndFlags() throws Exception {
		profile(7301, "RULES1");
		// Two rules: 1011 with level 2, token 80 and name strength 85; 2011 with DOB strength 90.
		assertTrue(addRules("7301", "R1", rule("1011", 2, 80, 85, null), rule("2011", null, null, null, 90)));

		List<MatchRuleDTO> rules = MR.getSelectedRules("7301", "PRIMEMATCH");
		assertEquals(2, rules.size());
		assertEquals("R1", rules.get(0).getCode());
		// The version of the first save is kept to read that set back after the later saves.
		String version = rules.get(0).getVersion();
		// Each input appears under its filter prefix with settings ending in ^. The name level is
		// 2 and token 80 is written as 0.8. DOB is 90, and ADDRESS gets 101 and a [[ delimiter
		// though no rule was given for it.
		String eq = "1$NAMEMATCHLEVEL&2;TOKENMATCHPERCENTAGE&0.8;^2$DOBMATCHPERCENTAGE&90;^3$ADDRESSMATCHPERCENTAGE&101;ADDRESSDELIMITER&[[;^#";
		// The stored equation repeats once per rule, prefixed 0_ and 1_ for the two rules.
		assertEquals("0_" + eq + "1_" + eq, MRProfileManager.getInstance().getProfile("7301", "MRVALUES").getPropsAdminMinEq());
		assertEquals("M", MRProfileManager.getInstance().getSelectedFlagsList("7301").get(0).getFlagValue());

		// A new set replaces the active rules; the earlier version stays readable.
		assertTrue(addRules("7301", "R2", rule("1011", 3, 70, 60, null)));
		assertTrue(addRules("7301", "R3", rule("1011", 1, 90, 95, null)));
		assertEquals(Arrays.asList("R3"), MR.getSelectedRules("7301", "PRIMEMATCH").stream().map(MatchRuleDTO::getCode).distinct()
				.collect(Collectors.toList()));
		// Flags are replaced with each save, so three saves leave one flag.
		assertEquals(1, MRProfileManager.getInstance().getSelectedFlagsList("7301").size());
		@SuppressWarnings("unchecked")
		List<MatchRuleDTO> old = (List<MatchRuleDTO>) MR.getAllVersionRuleValues("7301", version, null, null).get(version + "_MR");
		assertEquals(2, old.size());
		// Per profile only the active set is returned: one rule for 7301.
		assertEquals(1, MR.getAllProfileRuleValues("PRIMEMATCH", new long[] { 7301 }).get("7301").size());
		List<MatchRuleDTO> max = MR.getAllDistinctMaxRuleValues("7301", "PRIMEMATCH");
		// The max read gives 95, the name strength of R3.
		assertEquals(Integer.valueOf(95), max.get(0).getNameStrength());
		// Three saves give three versions.
		assertEquals(3, MRProfileManager.getInstance().getProfileVersions("7301").size());
	}

	@Test
	public void savesAndReadsStrengths() throws Exception {
		profile(7401, "STRENGTHS1");
		MatchRuleMasterDTO m = master("101000201000[1]", "7401");
		Map<String, List<MatchRuleDTO>> map = new HashMap<String, List<MatchRuleDTO>>();
		map.put(m.getCode(), Arrays.asList(rule("101", null, null, 80, null), rule("201", null, null, null, 90)));
		// The equation string is stored as given in the profile's STRENGTHS column.
		assertTrue(MR.addStrengths(Arrays.asList(m), map, "STR-EQ"));

		List<MatchRuleDTO> strengths = MR.getStrengths("7401", "PRIMEMATCH");
		assertEquals(2, strengths.size());
		assertEquals("101000201000[1]", strengths.get(0).getCode());
		assertEquals(Integer.valueOf(80), strengths.get(0).getNameStrength());
		assertEquals("STR-EQ", scalar("SELECT STRENGTHS FROM psx_mr_profiles_t WHERE PROFILE_ID=7401"));
	}

	@Test
	public void savesWeightagesAndFallsBackToTheDefaults() throws Exception {
		// Default row for a purpose no profile uses, so the fallback can be seen.
		TomcatHost.exec("INSERT INTO psx_mr_wgts_t (SL_WGTS,PARAM_COMB,PARAM_WT,COMB_STR,ACTIVE,DEFLT,MATCH_PURPOSE) VALUES (9501,'DEF',100,50,'Y','Y','WTEST')");
		// Profile 7501 has no WTEST weightages, so the default row DEF comes back.
		assertEquals("DEF", MR.getParamWeights("WTEST", "7501").get(0).getParamComb());

		profile(7501, "WEIGHTS1");
		assertTrue(MR.addWeightages(Arrays.asList(weight("C1", "NAME", 60, 70), weight("C1", "DOB", 40, 70)), "PRIMEMATCH", "7501", "W-EQ"));
		// The second save replaces the first, leaving only the C2 row, and the WEIGHTAGES column
		// holds the latest equation.
		assertTrue(MR.addWeightages(Arrays.asList(weight("C2", "PAN", 100, 90)), "PRIMEMATCH", "7501", "W-EQ2"));
		List<Weightages> weights = MR.getParamWeights("PRIMEMATCH", "7501");
		assertEquals(1, weights.size());
		assertEquals(90, weights.get(0).getCombStr());
		assertEquals("W-EQ2", scalar("SELECT WEIGHTAGES FROM psx_mr_profiles_t WHERE PROFILE_ID=7501"));
	}

	@Test
	public void groupsEachFlagWithItsOwnDomains() throws Exception {
		// FLAGX rows come under two codes, 91 and 93. FLAGY's row differs in its sixth column.
		TomcatHost.exec("INSERT INTO psx_flag_defn_t VALUES ('FLAGX','91','DX1','1','Y','Y',101)",
				"INSERT INTO psx_flag_defn_t VALUES ('FLAGX','91','DX2','2','Y','Y',101)",
				"INSERT INTO psx_flag_defn_t VALUES ('FLAGY','92','DY1','1','Y','N',101)",
				"INSERT INTO psx_flag_defn_t VALUES ('FLAGX','93','DX3','3','Y','Y',101)");
		// Both managers are expected to group flags identically.
		for (List<Flag> flags : Arrays.asList(MR.getAllFlags("PROFILE", "PM"), DeduplicationManager.getInstance().getAllFlags("PROFILE", "PM"))) {
			Map<String, List<String>> domains = flags.stream().collect(Collectors.toMap(Flag::getFlagName,
					f -> f.getDomainList().stream().map(Domain::getDomainName).collect(Collectors.toList())));
			// All FLAGX domains land in one list in the order DX2, DX1, DX3, so grouping is by
			// flag name across codes 91 and 93.
			assertEquals(Arrays.asList("DX2", "DX1", "DX3"), domains.get("FLAGX"));
			assertEquals(Arrays.asList("DY1"), domains.get("FLAGY"));
		}
		// For MR and SM, FLAGY is not listed.
		assertTrue(MR.getAllFlags("MR", "SM").stream().noneMatch(f -> f.getFlagName().equals("FLAGY")));
	}
}
