/*
 * Accumulates, for one column, how its values match domain value lists taken from one or more
 * selected files. The constructor creates one SelectedFileDetails per file name, kept at the same
 * index as selectedFilesOfCol. Each call to incrMatchesCnt checks one input value against every
 * file's list. Matches bump per-file counts through reportOfEachFile; a value that matches no file
 * is counted as a non-match through buildNoMatchesCntMap.
 */
package com.zaldetor.datacleaner.dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DomainAnalyserResultsDTO implements Serializable
{

	/**
	 * multipleMatchesCount grows once per matching file, so a value found in two files adds 2;
	 * noMatchesCount grows once per value that matches none.
	 */
	private long multipleMatchesCount = 0;
	private long noMatchesCount = 0;

	private boolean matchesFound = false;

	private List<String> selectedFilesOfCol = null;
	private String columnName = null;

	private SelectedFileDetails selectedFileDetails[] = null;

	/**
	 * TreeMap keeps non-matching values sorted; a null input is stored under the key "null".
	 */
	private Map<String, Integer> noMatchesCntMapOfCol = new TreeMap<String, Integer>();
	private Map<String, List<String>> domainValuesMapOfCol = new HashMap<String, List<String>>();

	public DomainAnalyserResultsDTO(String colName, List<String> colFiles)
	{

		this.columnName = colName;
		this.selectedFilesOfCol = colFiles;
		// Array index j pairs with colFiles.get(j), and incrMatchesCnt relies on that alignment.
		selectedFileDetails = new SelectedFileDetails[colFiles.size()];

		for (int i = 0; i < colFiles.size(); i++)
		{
			selectedFileDetails[i] = new SelectedFileDetails();
			selectedFileDetails[i].setSelectedFileName(colFiles.get(i));
		}

	}

	public boolean incrMatchesCnt(Map<String, List<String>> domainValuesMap, final String inputString)
	{
		// matchesFound is reset on every call; a null input skips the search and counts as a
		// non-match.
		matchesFound = false;
		if (inputString != null)
		{

			for (int j = 0; j < selectedFilesOfCol.size(); j++)
			{
				// binarySearch needs each file's list sorted in natural String order, and the
				// input is upper-cased first, so lists must hold upper-case entries for any match
				// to be found.
				int index = Collections.binarySearch(domainValuesMap.get(selectedFilesOfCol.get(j)), inputString.toUpperCase());

				if (index >= 0)
				{
					matchesFound = true;
					multipleMatchesCount++;
					// The per-file map records the input as given, not upper-cased.
					reportOfEachFile(inputString, selectedFileDetails[j]);
				}

			}
		}
		if (!matchesFound)
		{
			noMatchesCount++;
			// New non-matching values are added only while the map has fewer than 1000 keys;
			// values already present keep counting after that, and noMatchesCount still counts
			// every non-match.
			if (noMatchesCntMapOfCol.size() < 1000 || noMatchesCntMapOfCol.containsKey(inputString == null ? "null" : inputString))
				noMatchesCntMapOfCol = buildNoMatchesCntMap(inputString, noMatchesCntMapOfCol);

		}
		return matchesFound;
	}

	/**
	 * Mutates and returns the same map instance passed in.
	 */
	private Map<String, Integer> buildNoMatchesCntMap(String inputString, Map<String, Integer> noMatchesCntMapOfCol)
	{
		if (inputString != null)
		{
			if (noMatchesCntMapOfCol.get(inputString) == null)
				noMatchesCntMapOfCol.put(inputString, 1);
			else
				noMatchesCntMapOfCol.put(inputString, noMatchesCntMapOfCol.get(inputString) + 1);
		} else if (inputString == null)
		{
			if (noMatchesCntMapOfCol.get("null") == null)
				noMatchesCntMapOfCol.put("null", 1);
			else
				noMatchesCntMapOfCol.put("null", noMatchesCntMapOfCol.get("null") + 1);
		}

		return noMatchesCntMapOfCol;
	}

	private void reportOfEachFile(String inputString, SelectedFileDetails selectedFileDetails)
	{
		selectedFileDetails.setSelectedFileMatchesCnt(selectedFileDetails.getSelectedFileMatchesCnt() + 1);
		Map<String, Integer> mapDetailsOfEachFile = selectedFileDetails.getmapDetailsOfEachFile();
		if (mapDetailsOfEachFile.get(inputString) == null)
			mapDetailsOfEachFile.put(inputString, 1);
		else
			mapDetailsOfEachFile.put(inputString, mapDetailsOfEachFile.get(inputString) + 1);
	}

	/**
	 * @return the multipleMatchesCount
	 */
	public long getMultipleMatchesCount()
	{
		return multipleMatchesCount;
	}

	/**
	 * @param noMatchesCount
	 *            the noMatchesCount to set
	 */
	public void setNoMatchesCount(final long noMatchesCount)
	{
		this.noMatchesCount = noMatchesCount;
	}

	public String getColumnName()
	{
		return columnName;
	}

	/**
	 * @return the selectedFileDetails
	 */
	public SelectedFileDetails[] getSelectedFileDetails()
	{
		return selectedFileDetails;
	}

	public long getNoMatchesCount()
	{
		return noMatchesCount;
	}

	public void setMultipleMatchesCount(final long multipleMatchesCount)
	{
		this.multipleMatchesCount = multipleMatchesCount;
	}

	/**
	 * @return the domainValuesMapOfCol
	 */
	public Map<String, List<String>> getDomainValuesMapOfCol()
	{
		return domainValuesMapOfCol;
	}

	/**
	 * @param domainValuesMapOfCol
	 *            the domainValuesMapOfCol to set
	 */
	public void setDomainValuesMapOfCol(final Map<String, List<String>> domainValuesMapOfCol)
	{
		this.domainValuesMapOfCol = domainValuesMapOfCol;
	}

	/**
	 * @param columnName
	 *            the columnName to set
	 */
	public void setColumnName(final String columnName)
	{
		this.columnName = columnName;
	}

	/**
	 * @return the noMatchesCntMapOfCol
	 */
	public Map<String, Integer> getNoMatchesCntMapOfCol()
	{
		return noMatchesCntMapOfCol;
	}

	/**
	 * @param noMatchesCntMapOfCol
	 *            the noMatchesCntMapOfCol to set
	 */
	public void setNoMatchesCntMapOfCol(final Map<String, Integer> noMatchesCntMapOfCol)
	{
		this.noMatchesCntMapOfCol = noMatchesCntMapOfCol;
	}

}
