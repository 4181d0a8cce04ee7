package com.zaldetor.matchingRules.common.util;

import java.util.Random;

/**
 * Helpers for the matching-rule screens.
 */
public class MatchingRuleUtils {

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	private static final Random random = new Random();

	private MatchingRuleUtils() {
	}

	/**
	 * Builds the given number of random colour codes of the form #RRGGBB, one after the other. A
	 * count of 1 gives one colour code for a dedupe parameter.
	 */
	public static String createRandomString(int count) {
		StringBuilder colourCode = new StringBuilder();
		for (int i = 0; i < count; i++) {
			colourCode.append('#');
			for (int j = 0; j < 6; j++) {
				colourCode.append(HEX_DIGITS.charAt(random.nextInt(HEX_DIGITS.length())));
			}
		}
		return colourCode.toString();
	}
}
