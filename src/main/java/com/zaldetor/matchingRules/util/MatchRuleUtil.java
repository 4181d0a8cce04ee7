/*
 * Merges match-rule settings and encodes them as one rule string. buildAdminDistinctRuleProps
 * flattens a map of rule lists into one entry per parameter code; when a code repeats it keeps the
 * larger name level and the smaller value of each other threshold.
 * buildAdminDistinctRulePropsEquation takes a list of the kind the first method returns, plus
 * active and inactive dedupe parameters. It orders the parameters by their numeric java filter and
 * writes one segment per filter. Both methods are static and share no state beyond the logger.
 */
package com.zaldetor.matchingRules.util;

import com.zaldetor.matchingRules.common.dto.Dedupe;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatchRuleUtil {

	
	private static final Log logger = LogFactory.getLog(MatchRuleUtil.class.getName());

	/**
	 * Merges rules from every map value by paramCode, compared case-insensitively, in the map's
	 * key iteration order. The first DTO seen for a code is stored itself and then mutated, so the
	 * caller's DTOs change too. Example: two rules whose code starts with "1", with name level 2
	 * and token 80, then level 3 and token 70, end as one DTO with level 3 and token 70. An empty
	 * map gives an empty list. A null map value throws NullPointerException from addAll.
	 */
	public static List<MatchRuleDTO> buildAdminDistinctRuleProps(						
			Map<String, List<MatchRuleDTO>> codeListMap) {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into the buildAdminDistinctRuleProps Method");
		}		
		List<MatchRuleDTO> distinctMatchParamCodesList = new ArrayList<MatchRuleDTO>();
		boolean isParamAvailable;
		Iterator<String> codeIterator = codeListMap.keySet().iterator();
		String codeIteratorVal = null;
		while (codeIterator.hasNext()) {
			codeIteratorVal = codeIterator.next();
			List<MatchRuleDTO> matchRulesList = new ArrayList<MatchRuleDTO>();
			matchRulesList.addAll(codeListMap.get(codeIteratorVal));
			MatchRuleDTO distinctMatchRuleDTO = null;
			for (int i = 0; i < matchRulesList.size(); i++) {
				isParamAvailable = false;				
				int index=0;
				// Linear search of the merged list so far, which makes the merge quadratic in the
				// number of rules; index records where the match was found.
				for (int j = 0; j < distinctMatchParamCodesList.size(); j++) {					
					if (distinctMatchParamCodesList.get(j).getParamCode().equalsIgnoreCase(matchRulesList.get(i).getParamCode())) {
						isParamAvailable = true;
						distinctMatchRuleDTO = distinctMatchParamCodesList.get(j);
						index=j;						
						break;
					}
				}
				
				// A new code keeps the incoming DTO unchanged; a repeat only updates the field
				// chosen below by the code's first character.
				if(!isParamAvailable) {
					distinctMatchParamCodesList.add(matchRulesList.get(i));
				} else {
					if(distinctMatchParamCodesList.get(index).getParamCode().equalsIgnoreCase(matchRulesList.get(i).getParamCode())) {
						// Codes starting with "1" keep the higher name level but the lower name
						// token; each other prefix keeps the lower value of its single field.
						if(matchRulesList.get(i).getParamCode().startsWith("1")) {
							if(distinctMatchParamCodesList.get(index).getNameLevel() < matchRulesList.get(i).getNameLevel()) {
								distinctMatchParamCodesList.get(index).setNameLevel(matchRulesList.get(i).getNameLevel());
							}
							if(distinctMatchParamCodesList.get(index).getNameToken() > matchRulesList.get(i).getNameToken()) {
								distinctMatchParamCodesList.get(index).setNameToken(matchRulesList.get(i).getNameToken());
							}
						}
						if(matchRulesList.get(i).getParamCode().startsWith("2")) {
							if(distinctMatchParamCodesList.get(index).getDobStrength() > matchRulesList.get(i).getDobStrength()) {
								distinctMatchParamCodesList.get(index).setDobStrength(matchRulesList.get(i).getDobStrength());
							}
						}
						if(matchRulesList.get(i).getParamCode().startsWith("3")) {
							if(distinctMatchParamCodesList.get(index).getAddressMatch() > matchRulesList.get(i).getAddressMatch()) {
								distinctMatchParamCodesList.get(index).setAddressMatch(matchRulesList.get(i).getAddressMatch());
							}
						}
						if(matchRulesList.get(i).getParamCode().startsWith("4")) {
							if(distinctMatchParamCodesList.get(index).getPhoneStrength() > matchRulesList.get(i).getPhoneStrength()) {
								distinctMatchParamCodesList.get(index).setPhoneStrength(matchRulesList.get(i).getPhoneStrength());
							}
						}
						// The equation builder writes a fixed 100 for prefix "5", so this merged
						// equalityStrength does not appear in its output.
						if(matchRulesList.get(i).getParamCode().startsWith("5")) {
							if(distinctMatchParamCodesList.get(index).getEqualityStrength() > matchRulesList.get(i).getEqualityStrength()) {
								distinctMatchParamCodesList.get(index).setEqualityStrength(matchRulesList.get(i).getEqualityStrength());
							}
						}
					} 

				}				
			
			}		
		}
		return distinctMatchParamCodesList;
		
	}
	

	
	
	/**
	 * Filters from both dedupe lists are sorted numerically. Each filter's code is looked up first
	 * among the active parameters and then among the inactive ones, and a segment is written from
	 * the matching merged rule or from placeholder values. A null distinct list is treated as
	 * empty, and empty inputs give "0_#1_#".
	 */
	public static String buildAdminDistinctRulePropsEquation(										
			List<MatchRuleDTO> distinctMatchParamCodesList,			
			List<Dedupe> dedupeParametersList,					
			List<Dedupe> inActiveDedupeParametersList) {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into the buildAdminDistinctRulePropsEquation Method");
		}
		List<Integer> javaFiltersList = new ArrayList<Integer>();		
		String ruleParameterCode = null;
		// Each javaFilter loses its last character and the rest is parsed as an int, so "12$"
		// becomes 12. An empty filter throws StringIndexOutOfBoundsException, and a non-numeric
		// remainder throws NumberFormatException.
		for (int i = 0; i < dedupeParametersList.size(); i++) {
			if (null != dedupeParametersList.get(i).getJavaFilter()) {
				javaFiltersList.add(Integer.parseInt(dedupeParametersList.get(i).getJavaFilter()
							.substring(0, dedupeParametersList.get(i).getJavaFilter().length() - 1)));
			}
			
		}
		for (int i = 0; i < inActiveDedupeParametersList.size(); i++) {
			if (null != inActiveDedupeParametersList.get(i).getJavaFilter()) {
				javaFiltersList.add(Integer
						.parseInt(inActiveDedupeParametersList.get(i).getJavaFilter()
								.substring(0, inActiveDedupeParametersList.get(i).getJavaFilter().length() - 1)));
			}
		} 
				
		// Sorting as integers puts 9 before 10, which a string sort of "9$" and "10$" would not. A
		// filter present in both lists stays in twice.
		Collections.sort(javaFiltersList);
		
		// Filters are rebuilt with a "$" suffix, so the lookups below only find a parameter whose
		// javaFilter really ended in "$" with no leading zeros.
		List<String> sortedJavaFiltersList = new ArrayList<String>();
		for (int i = 0; i < javaFiltersList.size(); i++) {
			if ((null != javaFiltersList.get(i))) {
				sortedJavaFiltersList.add(javaFiltersList.get(i).toString() + "$");
			}
					
		}
		List<String> distinctParamCodesList = new ArrayList<String>();
		List<MatchRuleDTO> distinctSortedMatchParamCodesList = new ArrayList<MatchRuleDTO>();
		if(null != distinctMatchParamCodesList) {
			for (int i = 0; i < distinctMatchParamCodesList.size(); i++) {
				distinctParamCodesList.add(distinctMatchParamCodesList.get(i).getParamCode());
			 }
		}
		// Rules are reordered by paramCode in natural string order, which is case-sensitive even
		// though the matching ignores case.
		Collections.sort(distinctParamCodesList);
		for (int i = 0; i < distinctParamCodesList.size(); i++) {
			for (int j = 0; j < distinctMatchParamCodesList.size(); j++) {
				if(distinctMatchParamCodesList.get(j).getParamCode().equalsIgnoreCase(distinctParamCodesList.get(i))) { 
					distinctSortedMatchParamCodesList.add(distinctMatchParamCodesList.get(j));
				}
			}
		}
		StringBuffer propsEquation = new StringBuffer();
		// The leading "0_" marks the first copy of the equation; the end of the method switches it
		// to "1_" for the second copy.
		propsEquation.append("0_");
		double tkn = 0;
		double addrMatch = 0;
		for (int i = 0; i < sortedJavaFiltersList.size(); i++) {
			boolean activeDedupeFlag = false;
			boolean inActiveDedupeFlag = false;
			boolean isFilterRuleAvailable = false;
			for (int j = 0; j < dedupeParametersList.size(); j++) {
				if (null != dedupeParametersList.get(j).getJavaFilter() && dedupeParametersList.get(j).getJavaFilter()
						.equalsIgnoreCase(sortedJavaFiltersList.get(i))) {
					activeDedupeFlag = true;					
					ruleParameterCode = dedupeParametersList.get(j).getCode();
					break;
				}
			}
			// A filter not owned by any active parameter is treated as inactive and always takes
			// the placeholder branch.
			if (!activeDedupeFlag) {
				inActiveDedupeFlag = true;
				for (int j = 0; j < inActiveDedupeParametersList.size(); j++) {
					if (null != inActiveDedupeParametersList.get(j).getJavaFilter()
							&& inActiveDedupeParametersList.get(j).getJavaFilter()
									.equalsIgnoreCase(sortedJavaFiltersList.get(i))) {								
						ruleParameterCode = inActiveDedupeParametersList.get(j).getCode();				
						break;
					}
				}
			}
			if (activeDedupeFlag) {
				for (int j = 0; j < distinctSortedMatchParamCodesList.size(); j++) {
					// An active filter counts as configured only if the first three characters of
					// some merged paramCode equal the parameter code, ignoring case. A paramCode
					// shorter than three characters throws StringIndexOutOfBoundsException.
					if (distinctSortedMatchParamCodesList.get(j).getParamCode().substring(0, 3)
							.equalsIgnoreCase(ruleParameterCode)) {
						isFilterRuleAvailable = true;
						break;
					}

				}
			}			
			
			
			// Each filter writes its own text even when no segment follows, for example when its
			// code starts with a digit outside 1 to 5.
			propsEquation.append(sortedJavaFiltersList.get(i));
			if (isFilterRuleAvailable) {
				for (int j = 0; j < distinctSortedMatchParamCodesList.size(); j++) {
					
					if (distinctSortedMatchParamCodesList.get(j).getParamCode().substring(0, 3)
							.equalsIgnoreCase(ruleParameterCode)) {
						
						if (ruleParameterCode.startsWith("1")) {
							propsEquation.append("NAMEMATCHLEVEL&").append(distinctSortedMatchParamCodesList.get(j).getNameLevel())
									.append(";");
							tkn = distinctSortedMatchParamCodesList.get(j).getNameToken();
							// The token is divided by 100 as a double, so a token of 85 is written
							// as 0.85; the address match below is scaled the same way.
							propsEquation.append("TOKENMATCHPERCENTAGE&").append(tkn / 100).append(";^");
						}

						if (ruleParameterCode.startsWith("2")) {
							propsEquation.append("DOBMATCHPERCENTAGE&").append(distinctSortedMatchParamCodesList.get(j).getDobStrength())
									.append(";^");
						}

						if (ruleParameterCode.startsWith("3")) {
							addrMatch = distinctSortedMatchParamCodesList.get(j).getAddressMatch();
							propsEquation.append("ADDRESSMATCHPERCENTAGE&").append(addrMatch / 100).append(";");
							propsEquation.append("ADDRESSDELIMITER&").append("[[").append(";^");
						}
						// Phone segments always carry the fixed delimiter and a last-digits count
						// of 5; prefix "5" writes 100 rather than any stored strength.
						if (ruleParameterCode.startsWith("4")) {
							propsEquation.append("SPLITPHONEPERCENTAGE&")
									.append(distinctSortedMatchParamCodesList.get(j).getPhoneStrength()).append(";");
							propsEquation.append("PHONEDELIMITER&").append("[[").append(";LASTNDIGITS&").append("5")
									.append(";^");
						}
						if (ruleParameterCode.startsWith("5")) {
							propsEquation.append("SPLITPHONEPERCENTAGE&").append("100").append(";");
							propsEquation.append("PHONEDELIMITER&").append("[[").append(";LASTNDIGITS&").append("5")
									.append(";^");
						}
						// Stops at the first rule whose prefix matched, so later rules for the
						// same code are ignored.
						break;
					} 
				}		
			}
				else {
					// Unconfigured or inactive filters get placeholder values, -1 for the name
					// level and 101 for each percentage, in the same layout as real segments.
					if (ruleParameterCode.startsWith("1")) {
						propsEquation.append("NAMEMATCHLEVEL&").append("-1").append(";");
						propsEquation.append("TOKENMATCHPERCENTAGE&").append("101").append(";^");
					}

					if (ruleParameterCode.startsWith("2")) {
						propsEquation.append("DOBMATCHPERCENTAGE&").append("101").append(";^");
					}

					if (ruleParameterCode.startsWith("3")) {
						propsEquation.append("ADDRESSMATCHPERCENTAGE&").append("101").append(";");
						propsEquation.append("ADDRESSDELIMITER&").append("[[").append(";^");
					}
					if (ruleParameterCode.startsWith("4")) {
						propsEquation.append("SPLITPHONEPERCENTAGE&").append("101").append(";");
						propsEquation.append("PHONEDELIMITER&").append("[[").append(";LASTNDIGITS&").append("5")
								.append(";^");
					}
					if (ruleParameterCode.startsWith("5")) {
						propsEquation.append("SPLITPHONEPERCENTAGE&").append("101").append(";");
						propsEquation.append("PHONEDELIMITER&").append("[[").append(";LASTNDIGITS&").append("5")
								.append(";^");
					}			
				}		
			}
		
		// The "#" closes the first copy before it is captured as a String.
		propsEquation.append("#");
		String propsOfflineValue= propsEquation.toString();
		StringBuffer propsOffOnlineBuffer = new StringBuffer();
		// StringBuffer.replace changes propsEquation in place and returns that same buffer, which
		// is why the "0_" copy had to be captured as a String first.
		propsOffOnlineBuffer=propsEquation.replace(0, 1, "1");
		
		// The result holds both copies back to back, and they differ only in their first
		// character.
		return propsOfflineValue+propsOffOnlineBuffer.toString();
	
	
	}
	
	

	
}
