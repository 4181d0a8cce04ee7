/*
 * Blank checks that replace the inherited commons-lang ones: null, empty, and strings that trim to
 * empty count as blank.
 */
package com.zaldetor.im.util;

import org.apache.commons.lang.StringUtils;

public class StringCommonUtils extends StringUtils {

	public static boolean isNotBlank(String str) {
		if (isNotEmpty(str) && !"".equals(str.trim()))
			return true;
		else
			return false;
	}

	public static boolean isBlank(String str) {
		if (isEmpty(str) || "".equals(str.trim()))
			return true;
		else
			return false;
	}

}
