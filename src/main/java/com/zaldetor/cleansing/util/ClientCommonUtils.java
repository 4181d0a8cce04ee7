/*
 * Reads a named ResourceBundle into a sorted KeyValue list or an unordered map, and builds two
 * more orderings on top of the list. getKeySortedList and getValueSortedList both start from
 * getListCollection. Each method catches every exception and logs it, so callers get an empty or
 * partial result rather than an exception.
 */
package com.zaldetor.cleansing.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientCommonUtils {
	private static final Log logger = LogFactory
			.getLog(ClientCommonUtils.class.getName());

	/**
	 * A missing bundle raises MissingResourceException, which is caught, so an empty list comes
	 * back; keys from parent bundles are included by getKeys.
	 */
	public static List<KeyValue> getListCollection(String bundleName) {
		logger.trace("In getListCollection for: " + bundleName);
		List<KeyValue> keyVals = new ArrayList<KeyValue>();
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
			if (bundle != null) {
				Enumeration<?> colEnum = bundle.getKeys();
				while (colEnum.hasMoreElements()) {
					String key = (String) colEnum.nextElement();
					keyVals.add(new KeyValue(key, bundle.getString(key)));
				}
				// Uses KeyValue's own natural ordering, which this call requires it to have.
				Collections.sort(keyVals);
			}
		} catch (Exception ex) {
			logger.error("Error while getListCollection(): " + ex.getMessage());
		}
		return keyVals;
	}

	/**
	 * Same bundle read as getListCollection, but into a HashMap, so order is lost and each key
	 * appears once.
	 */
	public static Map<String, String> getMapCollection(String bundleName) {
		logger.trace("In getMapCollection for: " + bundleName);
		Map<String, String> keyVals = new HashMap<String, String>();
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
			if (bundle != null) {
				Enumeration<?> colEnum = bundle.getKeys();
				while (colEnum.hasMoreElements()) {
					String key = (String) colEnum.nextElement();
					keyVals.put(key, bundle.getString(key));
				}
			}
		} catch (Exception ex) {
			logger.error("Error while getMapCollection(): " + ex.getMessage());
		}
		return keyVals;
	}
	/**
	 * Returns only the values, in the order of the sorted list from getListCollection; the inner
	 * search does not change what is added.
	 */
	public static List getKeySortedList(String bundleName) {
		logger.trace("In getKeySortedList for: " + bundleName);
		
		List<KeyValue> listCollection = null;
		List keySortList = null;
		
		try {
			listCollection = ClientCommonUtils.getListCollection(bundleName);

			System.out.println("listCollection.size()-->"+listCollection.size());
			String key[] = new String [listCollection.size()];
			for (int i = 0; i < listCollection.size(); i++) {
					key[i] = listCollection.get(i).getValue();
		       
			}
			int ind=0;
			
			keySortList = new ArrayList();
			for (int j = 0; j < key.length; j++) {
				String val = key[j];
				ind=0;
				for (int arr = 0; arr < listCollection.size(); arr++) {
					if (val.equals(listCollection.get(arr).getValue())) {
						ind=arr;
						break;
					}
				}
				keySortList.add(val.toString());
			}
		} catch (Exception ex) {
			logger.error("Error while getKeySortedList(): " + ex.getMessage());
		}
		logger.debug("Leaving getKeySortedList() with size: " + keySortList.size());
		return keySortList;
	}


	/**
	 * Parses each key as an int, sorts the ints ascending, then pairs each one with the value of
	 * the first entry whose key parses to it. Example: keys "10" and "2" give ("2", v2), ("10",
	 * v10); key "07" comes back as "7". A non-numeric key throws during parsing, before the list
	 * is replaced, so an empty list is returned.
	 */
	public static List<KeyValue> getValueSortedList(String me) {
		logger.trace("In getValueSortedList for " + me);

		List<KeyValue> listCollection = null;
		List<KeyValue> valueSortedList = new ArrayList<KeyValue>();
		try {
			listCollection = ClientCommonUtils.getListCollection(me);
			//sorting for keys
			int key[] = new int [listCollection.size()];
			for (int i = 0; i < listCollection.size(); i++) {
					key[i] = Integer.parseInt(listCollection.get(i).getKey());
			}
			Arrays.sort(key);
			int ind=0;
			valueSortedList = new ArrayList<KeyValue>();
			for (int j = 0; j < key.length; j++) {
				Integer val = key[j];
				ind=0;

				for (int arr = 0; arr < listCollection.size(); arr++) {
		
					// val is unboxed here, so this is a numeric comparison, not a reference one.
					if (val == (Integer.parseInt(listCollection.get(arr).getKey()))) {
						ind=arr;
						break;
					}
				}

				valueSortedList.add(new KeyValue(val.toString(), listCollection.get(ind).getValue()));
				
			}
			
		} catch (Exception ex) {
			logger.error("Error while getValueSortedList(): " + ex.getMessage());
		}
		logger.debug("Leaving getValueSortedList with size: " + valueSortedList.size());
		return valueSortedList;
	}
}
