/*
 * Gathers per-column profile figures one string value at a time: row, null and blank counts plus
 * highest and lowest values. The column's JDBC type, read once in the constructor, picks how
 * values compare. NUMERIC parses doubles, DATE parses dd-MM-yyyy dates, and any other type
 * compares raw strings. The first non-null value seeds both extremes through init, and later
 * values go through compare. The highest/lowest getters turn the tracked extreme back into a
 * string for that type.
 */
package com.zaldetor.datacleaner.util;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.dao.DAOException;

import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StandardMeasures {

	private static final Log logger = LogFactory.getLog(StandardMeasures.class.getName());

	private Column column = null;

	private int rowCount = 0;
	private int nullCount = 0;
	private int emptyCount = 0;
	private String highestValue = null;
	private String lowestValue = null;
	
	private Date highestDate = null;
	private Date lowestDate = null;
	
	private double highestDouble = 0;
	private double lowestDouble= 0;
	
	/**
	 * Overwritten by the constructor; dateFormat exists only when this ends up as Types.DATE.
	 */
	private int columnType =Types.VARCHAR;


	DateFormat dateFormat = null;
	
	public StandardMeasures(Column column)
	{
		this.column = column;
		columnType = column.getType();
		if(columnType==Types.DATE)
		{
			dateFormat = new SimpleDateFormat(BusinessConstants.DEFAULT_DATE_FORMAT);
		}
		
	}
	

	public void add(String s) throws DAOException {
		if(s==null)
		{
			this.nullCount++;
		}
		else
		{
			// Blank and whitespace-only values are counted here but still go on to init/compare,
			// so for NUMERIC or DATE columns they throw DAOException.
			if(s.trim().equals(""))
			{
				this.emptyCount++;
			}
			// highestValue stays null until the first non-null value, so it serves as the "not
			// seeded yet" test for every column type.
			if(highestValue==null)
			{
				init(s);
			}else{
				compare(s);
			}
		}
		// rowCount rises for nulls too, so rowCount = nullCount + all non-null values.
		rowCount++;
	}

	private void init(String s) throws DAOException {
		try{
		switch(this.columnType)
		{
		case Types.NUMERIC:{
			highestDouble = Double.parseDouble(s);
			lowestDouble = highestDouble;
		}break;
		
		case Types.DATE:{
			highestDate = dateFormat.parse(s);
				lowestDate = highestDate;
		}
		break;
		}
		}catch(ParseException pe)
		{
			logger.error("Error whle parsing date: invalid date found ");
			throw new DAOException("error.internalError");
		}catch(NumberFormatException nfe)
		{
			logger.error("Error while parsing number: invalid number found ");
			throw new DAOException("error.internalError");
		}
		// The raw text is stored for numeric and date columns too, so that highestValue is no
		// longer null and later values go through compare.
		this.highestValue = s;
		this.lowestValue = s;
	}

	private void compare(String tempString) throws DAOException{
		Date tempDate = null;
		try{
		switch(this.columnType)
		{
		case Types.NUMERIC:
		{
			compare(Double.parseDouble(tempString));
		}
		break;
		case Types.DATE:
			{
			tempDate = dateFormat.parse(tempString);
			compare(tempDate);
			}
			break;
			default:
			{
				// Plain string order by character code: "9" is higher than "10", and "Z" is lower
				// than "a".
				if(this.highestValue.compareTo(tempString) < 0) {
					this.highestValue =  tempString;
				}else if(this.lowestValue.compareTo(tempString) > 0) {
					this.lowestValue = tempString;
				}
			}
		}
		}catch(ParseException pe)
		{
			logger.error("Error whle parsing date: invalid date found ");
			throw new DAOException("error.internalError");
		}catch(NumberFormatException nfe)
		{
			logger.error("Error while parsing number: invalid number found ");
			throw new DAOException("error.internalError");
		}
	}

	private void compare(Date tempString) {
		// A value that becomes the new highest cannot also be below the lowest, since lowest never
		// exceeds highest, so else-if is enough.
		if(this.highestDate.before(tempString)) {
			this.highestDate =  tempString;
		}else if(this.lowestDate.compareTo(tempString) > 0) {
			this.lowestDate = tempString;
		}
	}
	
	private void compare(double tempString) {
		if(this.highestDouble < tempString) {
			this.highestDouble =  tempString;
		}else if(this.lowestDouble > tempString) {
			this.lowestDouble = tempString;
		}
	}



	public int getNullCount() {
		return nullCount;
	}

	public int getEmptyCount() {
		return emptyCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public String getHighestValue() {
		String result=null;
		Date hd = null;
		switch(this.columnType)
		{
		case Types.DATE:{
			hd= getHighestDate();
			result = hd == null ? null: dateFormat.format(hd);
		}
		break;
		case Types.NUMERIC:{
			// Until a numeric value has been seen this returns "0.0"; a seeded 5 becomes "5.0".
			result =getHighestDouble()+"";
		}
		break;
		default:{
			result = highestValue;
		}
		}
		return result;
	}


	public void setHighestValue(String highestValue) {
		this.highestValue = highestValue;
	}

	public String getLowestValue() {
		String result=null;
		Date ld = null;
		switch(this.columnType){
		
		
		case Types.NUMERIC:{
			result =getLowestDouble()+"";
		}
		break;
		case Types.DATE:{
			ld= getLowestDate();
			result = ld == null ? null : dateFormat.format(ld);
		}
		break;
		default:{
			result = lowestValue;
		}
		}
		return result;
	}

	public void setLowestValue(String lowestValue) {
		this.lowestValue = lowestValue;
	}

	public void setNullCount(int nullCount) {
		this.nullCount = nullCount;
	}

	public void setEmptyCount(int emptyCount) {
		this.emptyCount = emptyCount;
	}


	public Column getColumn() {
		return column;
	}

	public Date getHighestDate() {
		return highestDate;
	}

	public Date getLowestDate() {
		return lowestDate;
	}

	public int getColumnType() {
		return columnType;
	}

	public double getHighestDouble() {
		return highestDouble;
	}

	public double getLowestDouble() {
		return lowestDouble;
	}

	
}
