package zaldetor.primematch.dataclean;

import java.sql.Connection;

/**
 * Stand-in for the product's cleansing engine, which is not part of this repository. It lets the
 * sample tester run: cleanType 1 trims, 2 also collapses runs of blanks, 3 also upper-cases; any
 * other type returns the sample as given.
 */
public class CleanAndStandardize {

	public CleanAndStandardize(int projId, Connection con) {
	}

	public String clean(String sample, int cleanType) {
		if (sample == null || cleanType < 1 || cleanType > 3) {
			return sample;
		}
		String out = sample.trim();
		if (cleanType >= 2) {
			out = out.replaceAll("\\s+", " ");
		}
		return cleanType == 3 ? out.toUpperCase() : out;
	}
}
