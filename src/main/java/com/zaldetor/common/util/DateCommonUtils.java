package com.zaldetor.common.util;

import com.zaldetor.im.util.StringCommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class DateCommonUtils.
 */
public class DateCommonUtils {
		
	/** The Constant logger. */
	private static final Log logger = LogFactory.getLog(DateCommonUtils.class.getName());

	/**
	 * The same pattern that getDateTime parses with.
	 */
	public static final String INPUT_DATE_FORMAT = "dd-MM-yyyy";
	
	/**
	 * The form that getSqlDate(String) accepts.
	 */
	public static final String MYSQL_DATE_FORMAT = "yyyy-MM-dd";
	
	/**
	 * Returns the sql date for a string in yyyy-mm-dd form.
	 *
	 * @param dateStr the date string
	 * @return the sql date
	 */
	public static java.sql.Date getSqlDate(String dateStr)
	{
		// Throws IllegalArgumentException for any form other than yyyy-[m]m-[d]d, unlike the
		// two-argument overload, which returns null.
		return java.sql.Date.valueOf(dateStr);
	}
	
	/**
	 * Gets the formatted date.
	 *
	 * @param dt the dt
	 * @param format the format
	 * @return the formatted date
	 */
	public static String getFormattedUTILDate(java.util.Date dt, String format) {
		logger.trace("Trying to format sql date: " + dt
				+ ", format: " + format);
		// An empty string covers both a null date and a failed format, so callers cannot tell them
		// apart.
		String retVal = "";
		if (dt != null) {
			try {
				// A new formatter per call, since SimpleDateFormat is not thread-safe and must not
				// be shared across threads.
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				retVal = sdf.format(dt);
			} catch (Exception ex) {
				logger.error("Exception in getFormattedDate: " + ex.getMessage());
			}
		}
		logger.trace("Leaving getFormattedDate: " + retVal);
		return retVal;
	}
	
	 /**
	 * Gets the formatted date.
	 *  
	 * @param sqlDt the sql dt
	 * @param format the format
	 * @return the formatted SQL date
	 */
	public static String getFormattedSQLDate(java.sql.Date sqlDt, String format) {
		logger.debug("Trying to format sql date1: " + sqlDt
				+ ", format: " + format);
		String retVal = "";
		if (sqlDt != null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				retVal = sdf.format(sqlDt);
			} catch (Exception ex) {
				logger.error("Exception in getFormattedDate: " + ex.getMessage());
			}
		}
		logger.debug("Leaving getFormattedDate: " + retVal);
		return retVal;
	}
		
	/**
	 * Returns the sql date for the string parsed with the given format,
	 * or null if the string is blank or cannot be parsed.
	 *
	 * @param dtStr the date string
	 * @param format the format
	 * @return the sql date
	 */
	public static java.sql.Date getSqlDate(String dtStr, String format)
	{
		logger.debug("In getSqlDate for date:"+dtStr+" and format: "+format);
		java.sql.Date sqlDt=null;
		if(StringCommonUtils.isNotBlank(dtStr))
		{
			try
			{
				// Lenient by default: with dd-MM-yyyy, day 32 of month 1 rolls into month 2
				// instead of failing.
				SimpleDateFormat sdf=new SimpleDateFormat(format);
				java.util.Date date=sdf.parse(dtStr);
				// Keeps any time of day the format parsed, because java.sql.Date does not zero it.
				sqlDt=new java.sql.Date(date.getTime());
			}
			catch(Exception ex)
			{
				logger.error("Error while getting sql date");
			}
		}
		logger.debug("Leaving the getSqlDate with value:"+sqlDt);
		return sqlDt;
	}
	
	/**
	 * Gets the date time.
	 *
	 * @param dateStr the date str
	 * @param timeStr the time str
	 * @return the date time
	 * @throws ParseException the parse exception
	 */
	public static java.util.Date getDateTime(String dateStr, String timeStr)
			throws ParseException {
		logger.debug("In getDateTime(), trying to parse: " + dateStr
				+ " and time: " + timeStr);
		// Unlike getSqlDate, parse errors propagate as ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		java.util.Date dt = sdf.parse(dateStr);
		Calendar cal = new GregorianCalendar();
		cal.setTime(dt);

		// Expects hh:mm with a colon. "09:30" (5 chars) is applied, but "9:30" (4 chars) is
		// skipped, which leaves midnight.
		if (StringCommonUtils.isNotBlank(timeStr) && timeStr.length() > 4) {
			// time comes in format: hh:mm
			int hh = Integer.parseInt(timeStr.substring(0, timeStr.indexOf(":")));
			int mm = Integer.parseInt(timeStr.substring(
					timeStr.indexOf(":") + 1, timeStr.length()));
			logger.trace("Setting hh: " + hh + " and mm: " + mm);
			// Calendar is lenient, so an hour of 25 rolls into the next day.
			cal.set(Calendar.HOUR_OF_DAY, hh);
			cal.set(Calendar.MINUTE, mm);
			cal.set(Calendar.SECOND, 0);
		}

		logger.trace("Leaving getDateTime(): " + cal.getTime());
		return cal.getTime();
	}
	
	/**
	 * Gets the formatted date in the IST time zone.
	 *  
	 * @param sqlDt the sql dt
	 * @param format the format
	 * @return the formatted date
	 */
	public static String getFormattedDateIST(java.util.Date sqlDt, String format) {
		logger.debug("Trying to format sql date1: " + sqlDt
				+ ", format: " + format);
		String retVal = "";
		if (sqlDt != null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				// Output uses this zone regardless of the JVM default, unlike the other formatters
				// here.
				sdf.setTimeZone(TimeZone.getTimeZone("IST"));
				retVal = sdf.format(sqlDt);
			} catch (Exception ex) {
				logger.error("Exception in getFormattedDate: " + ex.getMessage());
			}
		}
		logger.debug("Leaving getFormattedDate: " + retVal);
		return retVal;
	}
	
	/**
	 * Gets the 24hrs date.
	 *
	 * @return the 24hrs date
	 */
	public static String get24hrsDate()
	{
		java.util.Date now = new java.util.Date();

        // Date.toString always uses this pattern with English names, so the parse uses the
        // English locale too. Any ParseException makes the method return null.
        String dateString = now.toString();

        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        java.util.Date parsed = null;
        String parsedString=null;
        try {
            parsed = format.parse(dateString);
            parsedString=parsed.toString();
        } catch (ParseException e) {
            logger.error("Error while parsing:"+e.getMessage());
        }
		
		return parsedString;
	}
	
	/**
	 * Gets the formatted date.
	 *  
	 * @param sqlDt the sql dt
	 * @param format the format
	 * @return the formatted date
	 */
	public static String getFormattedDate(java.sql.Date sqlDt, String format) {
		// Same behaviour as getFormattedSQLDate.
		logger.debug("Trying to format sql date1: " + sqlDt
				+ ", format: " + format);
		String retVal = "";
		if (sqlDt != null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				retVal = sdf.format(sqlDt);
			} catch (Exception ex) {
				logger.error("Exception in getFormattedDate: " + ex.getMessage());
			}
		}
		logger.debug("Leaving getFormattedDate: " + retVal);
		return retVal;
	}

}
