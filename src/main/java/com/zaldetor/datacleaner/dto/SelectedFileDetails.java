/*
 * Holds one file's match results for DomainAnalyserResultsDTO: the file name, a running match
 * count, and a map from each matched value to how often it matched.
 */
package com.zaldetor.datacleaner.dto;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class SelectedFileDetails implements Serializable
{


	private static final long serialVersionUID = 5850306794792018283L;
	private String selectedFileName = null;

	/**
	 * TreeMap, so matched values iterate in sorted order; reportOfEachFile starts each value at 1
	 * and increments it.
	 */
	private Map<String, Integer> mapDetailsOfEachFile = new TreeMap<String, Integer>();
	/**
	 * Incremented by one for each match reported for this file.
	 */
	private long selectedFileMatchesCnt = 0;

	/**
	 * @return the selectedFileName
	 */
	public String getSelectedFileName()
	{
		return selectedFileName;
	}

	/**
	 * @param selectedFileName
	 *            the selectedFileName to set
	 */
	public void setSelectedFileName(final String selectedFileName)
	{
		this.selectedFileName = selectedFileName;
	}

	/**
	 * getmapDetailsOfEachFile and getMapDetailsOfEachFile, and their two setters, read and write
	 * the same field; DomainAnalyserResultsDTO calls this lower-case spelling.
	 */
	public Map<String, Integer> getmapDetailsOfEachFile()
	{
		return mapDetailsOfEachFile;
	}

	public void setmapDetailsOfEachFile(final Map<String, Integer> mapDetailsOfEachFile)
	{
		this.mapDetailsOfEachFile = mapDetailsOfEachFile;
	}

	/**
	 * @return the mapDetailsOfEachFile
	 */
	public Map<String, Integer> getMapDetailsOfEachFile()
	{
		return mapDetailsOfEachFile;
	}

	/**
	 * @param mapDetailsOfEachFile
	 *            the mapDetailsOfEachFile to set
	 */
	public void setMapDetailsOfEachFile(final Map<String, Integer> mapDetailsOfEachFile)
	{
		this.mapDetailsOfEachFile = mapDetailsOfEachFile;
	}

	/**
	 * @return the selectedFileMatchesCnt
	 */
	public long getSelectedFileMatchesCnt()
	{
		return selectedFileMatchesCnt;
	}

	/**
	 * @param selectedFileMatchesCnt
	 *            the selectedFileMatchesCnt to set
	 */
	public void setSelectedFileMatchesCnt(final long selectedFileMatchesCnt)
	{
		this.selectedFileMatchesCnt = selectedFileMatchesCnt;
	}

}
