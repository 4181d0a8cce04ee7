package com.zaldetor.cleansing.util;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateCommonUtils {
    private static final Log logger = LogFactory.getLog(DateCommonUtils.class.getName());
    
    /**
     * User defined string date to sql date conversion
     * @param dateStr
     * @return sql date
     * @throws ParseException
     */
    public static java.sql.Date getSqlDate(String dateStr) throws ParseException {
    	// Input must be in JDBC date form yyyy-[m]m-[d]d. Anything else raises
    	// IllegalArgumentException from valueOf, not ParseException.
    	java.sql.Date sqlDate=java.sql.Date.valueOf(dateStr);
		return sqlDate;
    }
    
    /**
     * Returns the string date in given format
     * @param sqlDt
     * @return
     */
    public static String getFormattedDate(java.sql.Date sqlDt, String format) {
        logger.debug("Trying to format sql date: " + sqlDt + ", format: " + format);
        String retVal="";
        
        // A null date gives an empty string rather than an exception.
        if (sqlDt != null) {
            // A new formatter is made per call, as SimpleDateFormat is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            retVal = sdf.format(sqlDt);
        }
        logger.debug("Leaving getFormattedDate: " + retVal);
        return retVal;
    }
}
