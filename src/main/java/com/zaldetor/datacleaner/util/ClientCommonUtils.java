/*
 * Turns a value-to-count map into display strings of the form "value(count)", for example "abc"
 * with 3 becomes "abc(3)". One method returns a list and the other returns a map keyed 0, 1, 2 and
 * so on. Both follow the input map's own iteration order, which is sorted for a TreeMap and
 * unordered for a HashMap.
 */
package com.zaldetor.datacleaner.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientCommonUtils {
	
	public static List<String> getMatchedResultsList1(Map<Object, Integer> matchedValuesMap) {
		List<String> matchedStrings = new ArrayList<String>();
		StringBuilder statusLine = null;
		for(Object key:matchedValuesMap.keySet()){
			statusLine = new StringBuilder();
			// The key is appended as-is, so a null key prints as "null(n)".
			statusLine.append(key	).append("(").append(matchedValuesMap.get(key)).append(")");
			matchedStrings.add(statusLine.toString());
		}
		return matchedStrings;
	}
	
	public static Map<Integer,String> getMatchedResultsMap(Map<? extends Object,Integer> matchedValuesMap) {
		Map<Integer,String> matchedStrings = new HashMap<Integer, String>();
		StringBuilder statusLine = null;
		int key=0;
		for(Object object:matchedValuesMap.keySet()){
			statusLine = new StringBuilder();
			statusLine.append(object).append("(").append(matchedValuesMap.get(object)).append(")");
			// Keys are positions in the input's iteration order, starting at 0, so the returned
			// map can be read back in the same order.
			matchedStrings.put(key++,statusLine.toString());
		}
		return matchedStrings;
	}

}
