/*
 * Loads every key of a named ResourceBundle into a HashMap of strings. A missing bundle or any
 * other failure is logged and an empty map is returned. The map is unordered, and each key appears
 * once.
 */
package com.zaldetor.cleansing.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HashCommonUtils {
	private static final Log logger = LogFactory
			.getLog(HashCommonUtils.class.getName());

	public static Map<String, String> getMapCollection(String bundleName) {
		logger.trace("In getListCollection for: " + bundleName);
		Map<String, String> keyVals = new HashMap<String, String>();
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
			if (bundle != null) {
				Enumeration colEnum = bundle.getKeys();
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

}
