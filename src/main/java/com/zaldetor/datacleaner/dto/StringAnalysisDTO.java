/*
 * Carries string statistics for one column as int counts and float averages, filled in through
 * setters. The class computes nothing and checks nothing, so the caller must keep each maximum,
 * its minimum and the matching average consistent.
 */
package com.zaldetor.datacleaner.dto;

import java.io.Serializable;

/**
 * String analysis of one column: character, white space and word counts (letter case shares as whole percentages).
 */
public class StringAnalysisDTO implements Serializable
{
	/**
	 * Fixed at 1L, so instances serialized before a compatible field change can still be read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both name fields start null, and every numeric field starts at 0, so an unset minimum reads
	 * as 0 characters or 0 words.
	 */
	private String tableName = null;
	private String columnName = null;
	private int maxChars;
	private int minChars;
	/**
	 * An int, so it holds totals up to 2,147,483,647; the setter accepts any int, negatives
	 * included.
	 */
	private int charCount;
	private int maxWhiteSpaces;
	private int minWhiteSpaces;
	private int upperCaseChars;
	private int lowerCaseChars;
	private int nonLettersChars;
	private int wordCount;
	private int maxWords;
	private int minWords;
	/**
	 * The averages are float while the other measures are int; setAvgChars(3.5f) keeps the
	 * fraction, whereas the counts can only hold whole numbers.
	 */
	private float avgChars;
	private float avgWhiteSpaces;

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(final String tableName)
	{
		this.tableName = tableName;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(final String columnName)
	{
		this.columnName = columnName;
	}

	public int getMaxChars()
	{
		return maxChars;
	}

	public void setMaxChars(final int maxChars)
	{
		this.maxChars = maxChars;
	}

	public int getMinChars()
	{
		return minChars;
	}

	public void setMinChars(final int minChars)
	{
		this.minChars = minChars;
	}

	public int getCharCount()
	{
		return charCount;
	}

	public void setCharCount(final int charCount)
	{
		this.charCount = charCount;
	}

	public int getMaxWhiteSpaces()
	{
		return maxWhiteSpaces;
	}

	public void setMaxWhiteSpaces(final int maxWhiteSpaces)
	{
		this.maxWhiteSpaces = maxWhiteSpaces;
	}

	public int getMinWhiteSpaces()
	{
		return minWhiteSpaces;
	}

	public void setMinWhiteSpaces(final int minWhiteSpaces)
	{
		this.minWhiteSpaces = minWhiteSpaces;
	}

	public int getUpperCaseChars()
	{
		return upperCaseChars;
	}

	public void setUpperCaseChars(final int upperCaseChars)
	{
		this.upperCaseChars = upperCaseChars;
	}

	public int getLowerCaseChars()
	{
		return lowerCaseChars;
	}

	public void setLowerCaseChars(final int lowerCaseChars)
	{
		this.lowerCaseChars = lowerCaseChars;
	}

	public int getNonLettersChars()
	{
		return nonLettersChars;
	}

	public void setNonLettersChars(final int nonLettersChars)
	{
		this.nonLettersChars = nonLettersChars;
	}

	public int getWordCount()
	{
		return wordCount;
	}

	public void setWordCount(final int wordCount)
	{
		this.wordCount = wordCount;
	}

	public int getMaxWords()
	{
		return maxWords;
	}

	public void setMaxWords(final int maxWords)
	{
		this.maxWords = maxWords;
	}

	public int getMinWords()
	{
		return minWords;
	}

	public void setMinWords(final int minWords)
	{
		this.minWords = minWords;
	}

	public float getAvgChars()
	{
		return avgChars;
	}

	/**
	 * Stores the value as given, with no check against minChars or maxChars, so an average outside
	 * that range is kept.
	 */
	public void setAvgChars(final float avgChars)
	{
		this.avgChars = avgChars;
	}

	public float getAvgWhiteSpaces()
	{
		return avgWhiteSpaces;
	}

	public void setAvgWhiteSpaces(final float avgWhiteSpaces)
	{
		this.avgWhiteSpaces = avgWhiteSpaces;
	}
}
