/*
 * Static blank checks that hide the StringUtils versions: null, empty, or empty after trim()
 * counts as blank, and isNotBlank returns the exact opposite.
 */
package com.zaldetor.datacleaner.util;

import org.apache.commons.lang.StringUtils;

public class StringCommonUtils extends StringUtils {
	
	public static boolean isNotBlank(String str) {
		if(StringUtils.isNotEmpty(str) && !"".equals(str.trim()))
			return true;
		return false;
	}
	
	public static boolean isBlank(String str) {
		if(StringUtils.isEmpty(str) || "".equals(str.trim()))
			return true;
		return false;
	}

}
