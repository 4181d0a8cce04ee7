/*
 * Keeps a string-to-count map with package access and an add method that takes one string at a
 * time.
 */
package com.zaldetor.datacleaner.util;

import java.util.HashMap;
import java.util.Map;

public class PatternFinder {
	
	Map<String, Integer> patternsMap = new HashMap<String, Integer>();
	
	public void add(String string) {
		StringBuilder pattern = new StringBuilder();
	}

}
