/*
 * Runs each profiler of ProfilingManager against tables the tests create in an in-memory H2
 * database, most of them filled by people with the same five rows. col assigns the JDBC type by
 * column name. run wraps one request for startProcess and returns that profiler's list from the
 * result map. markProfiler numbers the rows in profiling_uniqueid and creates a <table>_stats
 * table, into which a run with the mark flag writes Y or N per row. Later runs with data set 1 or
 * 2 read only the rows flagged Y or N, while 3 reads all rows. The Profiler constants are shared,
 * so tests set the options they use before running.
 */
package com.zaldetor.datacleaner.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.DomainAnalyserResultsDTO;
import com.zaldetor.datacleaner.dto.NumberAnalysisDTO;
import com.zaldetor.datacleaner.dto.PatternFinderDTO;
import com.zaldetor.datacleaner.dto.ProfilerInfoDTO;
import com.zaldetor.datacleaner.dto.RangeProfilerDTO;
import com.zaldetor.datacleaner.dto.RegExpDTO;
import com.zaldetor.datacleaner.dto.StandardMeasuresResultDTO;
import com.zaldetor.datacleaner.dto.StringAnalysisDTO;
import com.zaldetor.datacleaner.dto.ValueDistributionDTO;
import com.zaldetor.datacleaner.util.Profiler;
import com.zaldetor.im.dto.DBConfigDTO;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Profiles tables of a target database that each test creates: H2 in Oracle mode standing in for an
 * Oracle schema.
 */
public class ProfilingManagerTest {

	/**
	 * The database has a name of its own and lasts for the whole class, so each test uses its own
	 * table names.
	 */
	static final String URL = "jdbc:h2:mem:dc_profiling;MODE=Oracle;DB_CLOSE_DELAY=-1";

	static DBConfigDTO target() {
		DBConfigDTO dto = new DBConfigDTO();
		dto.setDbClassName("org.h2.Driver");
		dto.setDbURL(URL);
		dto.setUserName("sa");
		dto.setPassword("");
		return dto;
	}

	/**
	 * Each call opens its own connection and runs the statements in order, so a later statement
	 * can use a table an earlier one created.
	 */
	static void exec(String... sqls) throws SQLException {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}

	/**
	 * Collects the first column of every result row as a string, in the order the query returns
	 * them.
	 */
	static List<String> column(String sql) throws SQLException {
		List<String> values = new ArrayList<String>();
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				values.add(rs.getString(1));
			}
		}
		return values;
	}

	/** Creates table t with five people; row 4 is all nulls but its id and score. */
	static void people(String t) throws SQLException {
		// The data holds AB12 twice, a name that is one space, a double space inside "Carl  De
		// Vries", and scores 10 to 50 in steps of 10, which the checks below count on.
		exec("create table " + t + " (id number(6), name varchar2(40), code varchar2(10), joined date, score number(6))",
				"insert into " + t + " values (1, 'Ann Lee', 'AB12', DATE '2020-01-15', 10)",
				"insert into " + t + " values (2, 'bob', 'CD34', DATE '2021-06-01', 20)",
				"insert into " + t + " values (3, 'Carl  De Vries', 'x-9', DATE '2019-03-10', 30)",
				"insert into " + t + " values (4, null, null, null, 40)",
				"insert into " + t + " values (5, ' ', 'AB12', DATE '2022-12-31', 50)");
	}

	static Column col(String table, String name) {
		Column column = new Column();
		column.setTableName(table);
		column.setName(name);
		// the types an Oracle driver reports; H2's Oracle mode would report JOINED as TIMESTAMP
		column.setType(name.equals("ID") || name.equals("SCORE") ? Types.NUMERIC
				: name.equals("JOINED") ? Types.DATE : Types.VARCHAR);
		return column;
	}

	/**
	 * Bundles one profiler with its mark flag, data set and columns into a single request.
	 */
	static ProfilerInfoDTO info(Profiler profiler, boolean mark, int dataSet, Column... columns) {
		ProfilerInfoDTO info = new ProfilerInfoDTO();
		info.setProfiler(profiler);
		info.setMarkFlag(mark);
		info.setSelectedDataSet(dataSet);
		info.setColumns(Arrays.asList(columns));
		return info;
	}

	@SuppressWarnings("unchecked")
	static <T> List<T> run(Profiler profiler, boolean mark, int dataSet, Column... columns) throws Exception {
		// The result map must hold the requested profiler as a key; its list is cast unchecked to
		// the caller's element type.
		Map<Profiler, Object> result = ProfilingManager.getInstance().startProcess(target(),
				Collections.singletonList(info(profiler, mark, dataSet, columns)));
		assertTrue(profiler + " gave no result", result.containsKey(profiler));
		return (List<T>) result.get(profiler);
	}

	static Column range(Column column, int from, int to) {
		// These are the bounds the range profiler uses; scores of 15 to 45 take in 20, 30 and 40.
		column.setFromNumber(from);
		column.setToNumber(to);
		return column;
	}

	static Column dateRange(Column column, String from, String to) {
		// Dates are given as dd-MM-yyyy.
		column.setFromDateString(from);
		column.setToDateString(to);
		return column;
	}

	static Column regExp(Column column, String regExp, boolean alike) {
		// alike false inverts the match, as the name check in the regexp test shows.
		column.setRegExpression(regExp);
		column.setAlike(alike);
		return column;
	}

	@Test
	public void markProfilerNumbersTheRowsAndCreatesTheStatsTableOnce() throws Exception {
		people("MARK_T");
		ProfilerInfoDTO info = info(Profiler.REGEXP_MATCHER, true, 3, col("MARK_T", "NAME"), col("MARK_T", "CODE"));
		ProfilingManager.getInstance().markProfiler(target(), info);
		// Rows are numbered 1 to 5 in id order, and each gets a stats row whose flag columns are
		// still null.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"), column("select profiling_uniqueid from MARK_T order by id"));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"),
				column("select profiling_uniqueid from MARK_T_stats where name is null and score is null order by 1"));

		ProfilingManager.getInstance().markProfiler(target(), info);
		// A second markProfiler adds no stats rows: there is still one per table row.
		assertEquals(Arrays.asList("5"), column("select count(*) from MARK_T_stats"));
	}

	@Test
	public void standardMeasuresOfNumberTextAndDateColumns() throws Exception {
		people("STD_T");
		List<StandardMeasuresResultDTO> results = run(Profiler.STANDARD_MEASURES, false, 3, col("STD_T", "ID"),
				col("STD_T", "NAME"), col("STD_T", "JOINED"));
		assertEquals(3, results.size());
		StandardMeasuresResultDTO id = results.get(0), name = results.get(1), joined = results.get(2);
		// All five rows count, row 4 included, and the numbers print as doubles such as "1.0".
		assertEquals(5, id.getRowCount());
		assertEquals("1.0", id.getLowestValue());
		assertEquals("5.0", id.getHighestValue());
		// Row 4 gives the null value and row 5's single space the empty one. Lowest and highest
		// follow character codes: " " sorts before upper case, and "bob" sorts after "Ann Lee" and
		// "Carl  De Vries" because lower-case b comes after A and C.
		assertEquals(1, name.getNullValueCount());
		assertEquals(1, name.getEmptyValueCount());
		assertEquals(" ", name.getLowestValue());
		assertEquals("bob", name.getHighestValue());
		assertEquals(1, joined.getNullValueCount());
		// Dates print day-month-year with dashes. Row 3's date is the lowest and row 5's the
		// highest, and row 4's null is counted as a null rather than compared.
		assertEquals("10-03-2019", joined.getLowestValue());
		assertEquals("31-12-2022", joined.getHighestValue());
	}

	@Test
	public void regExpMatcherCountsMatchesAndInvertedMatches() throws Exception {
		people("RE_T");
		List<RegExpDTO> results = run(Profiler.REGEXP_MATCHER, false, 3,
				regExp(col("RE_T", "CODE"), "^[A-Z]{2}[0-9]{2}$", true), regExp(col("RE_T", "NAME"), "^[a-z]+$", false));
		RegExpDTO code = results.get(0), name = results.get(1);
		// AB12 twice and CD34 match, while x-9 and the null of row 4 do not, so 3 + 2 = 5;
		// matchedValues counts AB12 as 2.
		assertEquals(3, code.getMatchesCount());
		assertEquals(2, code.getUnMatchesCount());
		assertEquals(5, code.getTotalCount());
		assertEquals(Integer.valueOf(2), code.getMatchedValues().get("AB12"));
		// inverted: names that are not all lower case match; null never does
		assertEquals(3, name.getMatchesCount());
		// 'Ann Lee', 'Carl  De Vries' and ' ' make the 3 matches; 'bob' and the null row make the
		// 2 misses.
		assertEquals(2, name.getUnMatchesCount());
	}

	@Test
	public void rangeProfilerCountsNumbersAndDatesAndLeavesOutOtherColumns() throws Exception {
		people("RANGE_T");
		List<RangeProfilerDTO> results = run(Profiler.RANGE_PROFILER, false, 3, range(col("RANGE_T", "SCORE"), 15, 45),
				col("RANGE_T", "NAME"), dateRange(col("RANGE_T", "JOINED"), "01-01-2020", "31-12-2021"));
		// NAME carries no range, so it gives no result. SCORE from 15 to 45 takes 20, 30 and 40,
		// and the date range takes rows 1 and 2. Both totals count all five rows.
		assertEquals(2, results.size());
		RangeProfilerDTO score = results.get(0), joined = results.get(1);
		assertEquals("SCORE", score.getColumnName());
		assertEquals(3, score.getMatchedCount());
		assertEquals(5, score.getTotalCount());
		assertEquals("JOINED", joined.getColumnName());
		assertEquals(2, joined.getMatchedCount());
		assertEquals(5, joined.getTotalCount());
	}

	@Test
	public void rangeProfilerDoesNotCountANullNumberAsZero() throws Exception {
		people("RANGE_NULL_T");
		exec("update RANGE_NULL_T set score = null where id = 4");
		List<RangeProfilerDTO> results = run(Profiler.RANGE_PROFILER, false, 3, range(col("RANGE_NULL_T", "SCORE"), -1, 45));
		// The bounds -1 to 45 would take 10, 20, 30 and 40, but row 4's score is now null, so the
		// count is 3; a null read as 0 would make it 4.
		assertEquals(3, results.get(0).getMatchedCount());
	}

	@Test
	public void stringAnalysisOfAColumn() throws Exception {
		people("STR_T");
		List<StringAnalysisDTO> results = run(Profiler.STRING_ANALYSIS, false, 3, col("STR_T", "NAME"));
		StringAnalysisDTO name = results.get(0);
		// The names are 'Ann Lee' (7), 'bob' (3), 'Carl  De Vries' (14) and ' ' (1), with row 4
		// null, giving 25 characters. The longest name has 3 spaces, and there are 2 + 1 + 3 + 0 =
		// 6 words. There are 5 upper-case and 15 lower-case letters, which are 20 and 60 percent
		// of the 25 characters.
		assertEquals(14, name.getMaxChars());
		assertEquals(1, name.getMinChars());
		assertEquals(25, name.getCharCount());
		assertEquals(3, name.getMaxWhiteSpaces());
		assertEquals(0, name.getMinWhiteSpaces());
		assertEquals(6, name.getWordCount());
		assertEquals(3, name.getMaxWords());
		assertEquals(20, name.getUpperCaseChars());
		assertEquals(60, name.getLowerCaseChars());
		assertEquals(6f, name.getAvgChars(), 0);
	}

	@Test
	public void valueDistributionAllRepeatedAndTopBottom() throws Exception {
		people("VD_T");
		Profiler vd = Profiler.VALUE_DISTRIBUTION;
		// The distribution type stays on the shared constant, so each block sets its own. Type 1
		// lists 4 entries keyed from 1, with AB12(2) at key 1.
		vd.setDistributionType("1");
		ValueDistributionDTO all = (ValueDistributionDTO) run(vd, false, 3, col("VD_T", "CODE")).get(0);
		assertEquals(4, all.getTopValues().size());
		assertEquals("AB12(2)", all.getTopValues().get(1));

		vd.setDistributionType("2");
		vd.setMinRepeatCount(1);
		ValueDistributionDTO repeated = (ValueDistributionDTO) run(vd, false, 3, col("VD_T", "CODE")).get(0);
		// Type 2 with repeat count 1 keeps only AB12, the one code seen twice.
		assertEquals(Collections.singletonMap(1, "AB12(2)"), repeated.getTopValues());

		vd.setDistributionType("0");
		vd.setTopNRequired(1);
		vd.setBottomNRequired(2);
		ValueDistributionDTO topBottom = (ValueDistributionDTO) run(vd, false, 3, col("VD_T", "CODE")).get(0);
		// Type 0 with top 1 and bottom 2 puts AB12 on top and two single-count values at the
		// bottom, x-9 among them.
		assertEquals(Collections.singletonMap(1, "AB12(2)"), topBottom.getTopValues());
		assertEquals(2, topBottom.getBottomValues().size());
		assertTrue(topBottom.getBottomValues().containsValue("x-9(1)"));
	}

	@Test
	public void patternFinderGroupsValuesByPattern() throws Exception {
		people("PAT_T");
		PatternFinderDTO code = (PatternFinderDTO) run(Profiler.PATTERN_FINDER, false, 3, col("PAT_T", "CODE")).get(0);
		Map<String, List<String>> patterns = code.getPatterns();
		assertEquals(2, patterns.size());
		// Each list starts with its pattern's row count, here 3 for AB12 twice plus CD34 once,
		// followed by "value(count)" entries. x-9 forms the other pattern, and the null code forms
		// none.
		assertEquals("3", patterns.get("?+").get(0));
		assertTrue(patterns.get("?+").containsAll(Arrays.asList("AB12(2)", "CD34(1)")));
		assertEquals(Arrays.asList("1", "x-9(1)"), patterns.get("a-9"));
	}

	@Test
	public void numberAnalysisOfAColumn() throws Exception {
		people("NUM_T");
		// The percentile setting stays on the shared constant for later tests.
		Profiler.NUMBER_ANALYSIS.setDesiredPercentile(90);
		NumberAnalysisDTO score = (NumberAnalysisDTO) run(Profiler.NUMBER_ANALYSIS, false, 3, col("NUM_T", "SCORE")).get(0);
		// Scores 10 to 50 give a sum of 150 and a mean of 30. The squared deviations are 400, 100,
		// 0, 100 and 400, so the variance is 1000 / (5 - 1) = 250. The percentiles fit
		// interpolation at position (n - 1) * p: decile 1 at 0.4 gives 10 + 0.4 * 10 = 14,
		// quartile 1 at 1 gives 20, and the 90th at 3.6 gives 40 + 0.6 * 10 = 46.
		assertEquals(150, score.getSum(), 0);
		assertEquals(10, score.getLowestValue(), 0);
		assertEquals(50, score.getHighestValue(), 0);
		assertEquals(30, score.getMean(), 1e-9);
		assertEquals(250, score.getVariance(), 1e-9);
		assertEquals(Math.pow(10 * 20 * 30 * 40 * 50, 0.2), score.getGeometricMean(), 1e-9);
		assertEquals(14, score.getDecile1(), 1e-9);
		assertEquals(20, score.getQuartile1(), 1e-9);
		assertEquals(30, score.getQuartile2(), 1e-9);
		assertEquals(50, score.getQuartile4(), 1e-9);
		assertEquals(46, score.getDesiredPercentileValue(), 1e-9);
	}

	@Test
	public void numberAnalysisOfNegativeValuesKeepsMinusOneAndTheMaximum() throws Exception {
		exec("create table NEG_T (v number(6))", "insert into NEG_T values (-5)", "insert into NEG_T values (-1)",
				"insert into NEG_T values (-3)");
		Profiler.NUMBER_ANALYSIS.setDesiredPercentile(0);
		Column v = col("NEG_T", "V");
		// col would type V as VARCHAR, since only ID and SCORE map to NUMERIC.
		v.setType(Types.NUMERIC);
		NumberAnalysisDTO result = (NumberAnalysisDTO) run(Profiler.NUMBER_ANALYSIS, false, 3, v).get(0);
		// The sum is -5 + -1 + -3 = -9, the highest value is -1 and the lowest -5.
		assertEquals(-9, result.getSum(), 0);
		assertEquals(-1, result.getHighestValue(), 0);
		assertEquals(-5, result.getLowestValue(), 0);
	}

	@Test
	public void numberAnalysisPercentilesTakeRowsWithoutAFlag() throws Exception {
		people("NFLAG_T");
		Column score = range(col("NFLAG_T", "SCORE"), 15, 45);
		ProfilingManager.getInstance().markProfiler(target(), info(Profiler.RANGE_PROFILER, true, 3, score));
		// The marked range run flags scores 10 and 50 N and scores 20, 30 and 40 Y.
		run(Profiler.RANGE_PROFILER, true, 3, score);
		// Clearing row 1's flag leaves that row with no flag at all.
		exec("update NFLAG_T_stats set score = null where profiling_uniqueid = 1");
		Profiler.NUMBER_ANALYSIS.setDesiredPercentile(0);
		// rows flagged N (50) plus the row without a flag (10)
		NumberAnalysisDTO numbers = (NumberAnalysisDTO) run(Profiler.NUMBER_ANALYSIS, false, 2, score).get(0);
		assertEquals(60, numbers.getSum(), 0);
		// The median of 10 and 50 is 30.
		assertEquals(30, numbers.getQuartile2(), 1e-9);
	}

	@Test
	public void standardMeasuresOfADataSetCountOnlyItsRows() throws Exception {
		people("STDSET_T");
		Column score = range(col("STDSET_T", "SCORE"), 15, 45);
		ProfilingManager.getInstance().markProfiler(target(), info(Profiler.RANGE_PROFILER, true, 3, score));
		run(Profiler.RANGE_PROFILER, true, 3, score);
		StandardMeasuresResultDTO valid = (StandardMeasuresResultDTO) run(Profiler.STANDARD_MEASURES, false, 1, score).get(0);
		// Data set 1 reads only the three rows flagged Y (20, 30 and 40), none of them null.
		assertEquals(3, valid.getRowCount());
		assertEquals(0, valid.getNullValueCount());
	}

	@Test
	public void domainValuesMatcherCountsMatchesAndMarksTheRows() throws Exception {
		people("DOM_T");
		File values = File.createTempFile("domain", ".txt");
		values.deleteOnExit();
		// The file's values differ from the column in case and padding, yet ab12 and " cd34 "
		// still count as matches below.
		Files.write(values.toPath(), Arrays.asList("ab12", " cd34 ", "ZZ99"));
		Column code = col("DOM_T", "CODE");
		code.getSelectedDomainFiles().add(values.getPath());
		ProfilingManager.getInstance().markProfiler(target(), info(Profiler.DOMAIN_VALUES_MATCHER, true, 3, code));

		List<DomainAnalyserResultsDTO[]> results = run(Profiler.DOMAIN_VALUES_MATCHER, true, 3, code);
		DomainAnalyserResultsDTO result = results.get(0)[0];
		// AB12 twice and CD34 match, while x-9 and null do not, and the stats flags for rows 1 to
		// 5 follow the same split.
		assertEquals(3, result.getMultipleMatchesCount());
		assertEquals(2, result.getNoMatchesCount());
		assertEquals(Integer.valueOf(2), result.getSelectedFileDetails()[0].getmapDetailsOfEachFile().get("AB12"));
		assertEquals(Arrays.asList("Y", "Y", "N", "N", "Y"), column("select code from DOM_T_stats order by profiling_uniqueid"));
	}

	@Test
	public void markedRowsSelectTheDataSetOfTheOtherProfilers() throws Exception {
		people("SET_T");
		Column score = range(col("SET_T", "SCORE"), 15, 45);
		Column joined = dateRange(col("SET_T", "JOINED"), "01-01-2020", "31-12-2021");
		Column code = regExp(col("SET_T", "CODE"), "^[A-Z]{2}[0-9]{2}$", true);
		// One markProfiler covers all three columns, and each later marked run writes into its own
		// column of the stats table.
		ProfilingManager.getInstance().markProfiler(target(), info(Profiler.RANGE_PROFILER, true, 3, score, joined, code));
		run(Profiler.RANGE_PROFILER, true, 3, score, joined);
		run(Profiler.REGEXP_MATCHER, true, 3, code);
		// Against 15 to 45, scores 10 and 50 are flagged N and scores 20, 30 and 40 are flagged Y.
		assertEquals(Arrays.asList("N", "Y", "Y", "Y", "N"), column("select score from SET_T_stats order by profiling_uniqueid"));

		// 1: rows flagged Y
		List<StandardMeasuresResultDTO> standard = run(Profiler.STANDARD_MEASURES, false, 1, score, joined);
		// Each column reads its own flags: the Y score rows run from 20 to 40, and the Y date rows
		// are rows 1 and 2.
		assertEquals("20.0", standard.get(0).getLowestValue());
		assertEquals("40.0", standard.get(0).getHighestValue());
		assertEquals("15-01-2020", standard.get(1).getLowestValue());
		assertEquals("01-06-2021", standard.get(1).getHighestValue());
		// The type is reset here because an earlier test may have left another one on the shared
		// constant.
		Profiler.VALUE_DISTRIBUTION.setDistributionType("1");
		ValueDistributionDTO valid = (ValueDistributionDTO) run(Profiler.VALUE_DISTRIBUTION, false, 1, code).get(0);
		// The Y code rows are AB12 twice and CD34.
		assertEquals(Arrays.asList("AB12(2)", "CD34(1)"), new ArrayList<String>(valid.getTopValues().values()));

		// 2: rows flagged N
		Profiler.NUMBER_ANALYSIS.setDesiredPercentile(0);
		NumberAnalysisDTO numbers = (NumberAnalysisDTO) run(Profiler.NUMBER_ANALYSIS, false, 2, score).get(0);
		// The N score rows are 10 and 50.
		assertEquals(60, numbers.getSum(), 0);
		assertEquals(30, numbers.getQuartile2(), 1e-9);
		PatternFinderDTO patterns = (PatternFinderDTO) run(Profiler.PATTERN_FINDER, false, 2, code).get(0);
		// The N code rows are x-9 and the null row, so the only pattern left is that of x-9.
		assertEquals(Collections.singletonMap("a-9", Arrays.asList("1", "x-9(1)")), patterns.getPatterns());
		StringAnalysisDTO strings = (StringAnalysisDTO) run(Profiler.STRING_ANALYSIS, false, 2, code).get(0);
		// x-9 is the only non-null N code, and it is 3 characters long.
		assertEquals(3, strings.getMaxChars());
		assertEquals(3, strings.getMinChars());
	}

	@Test
	public void aRequestOverTwoTablesReadsEachTableWithItsOwnColumns() throws Exception {
		people("TWO_A");
		exec("create table TWO_B (city varchar2(20))", "insert into TWO_B values ('Pune')", "insert into TWO_B values ('Oslo')");
		Column code = col("TWO_A", "CODE");
		Column city = col("TWO_B", "CITY");
		File values = File.createTempFile("cities", ".txt");
		values.deleteOnExit();
		Files.write(values.toPath(), Arrays.asList("PUNE", "AB12"));
		code.getSelectedDomainFiles().add(values.getPath());
		city.getSelectedDomainFiles().add(values.getPath());

		Map<String, Object> byTable = new HashMap<String, Object>();
		// One request covers two tables, and each result carries its own table and column.
		for (Object o : run(Profiler.PATTERN_FINDER, false, 3, code, city)) {
			byTable.put(((PatternFinderDTO) o).getTableName(), ((PatternFinderDTO) o).getColumnName());
		}
		assertEquals(2, byTable.size());
		assertEquals("CODE", byTable.get("TWO_A"));
		assertEquals("CITY", byTable.get("TWO_B"));

		List<DomainAnalyserResultsDTO[]> domain = run(Profiler.DOMAIN_VALUES_MATCHER, false, 3, code, city);
		assertEquals(2, domain.size());
		long matches = 0;
		for (DomainAnalyserResultsDTO[] table : domain) {
			assertEquals(1, table.length);
			matches += table[0].getMultipleMatchesCount();
		}
		// The domain file holds PUNE and AB12, so CODE matches AB12 twice and CITY matches Pune
		// once, 3 in all; each table gives one result array of length 1.
		assertEquals(3, matches);
	}
}
