package com.zaldetor.grouping.common.dto;

import java.util.List;
import java.util.Map;

/**
 * Table layout for a profile: column count, default sort, select query, header rows, column lookup
 * maps and table names. Unlike the other DTOs in this package it does not implement Serializable.
 */
public class Header
{
	/**
	 * Stored on its own, not derived from mainHeader.size(). Setting one does not update the
	 * other.
	 */
	private int columnCount = 0;
	private String defaultSortColumn = null;
	/**
	 * Plain int defaulting to 0; no range check here.
	 */
	private int defaultSortOrder = 0;
	private String selectQuery = null;
	/**
	 * An Integer key maps to a list of Integer indexes. Nothing here ties these to
	 * mainHeaderGroups or columnIndecesMap, so whoever fills them must keep them consistent.
	 */
	private Map<Integer, List<Integer>> headerGroupIndeces = null;
	
	private List<HeaderFieldDTO> mainHeader = null;
	private List<List<HeaderFieldDTO>> mainHeaderGroups = null;
	
    // For secondary group property
    private SecondaryGroupPropertyDTO secondaryGroupPropertyDTO = null;
	
	/**
	 * Keyed by column name. Map.get returns null for an unknown name, and unboxing that null to
	 * int throws NullPointerException.
	 */
	private Map<String, Integer> columnTypesMap = null;
	private Map<String, Integer> columnIndecesMap = null;
	
	private String profileName = null;
	private String profileID = null;

	private String statsTable = null;
	private String sourceTable = null;

	/**
	 * Null until set; no format is checked.
	 */
	private String rejectedRecordsColor = null;


	/**
	 * @return the secondaryGroupPropertyDTO
	 */
    public SecondaryGroupPropertyDTO getSecondaryGroupPropertyDTO() {
        return secondaryGroupPropertyDTO;
    }


    /**
     * @param secondaryGroupPropertyDTO the secondaryGroupPropertyDTO to set
     */
    public void setSecondaryGroupPropertyDTO(
            SecondaryGroupPropertyDTO secondaryGroupPropertyDTO) {
        this.secondaryGroupPropertyDTO = secondaryGroupPropertyDTO;
    }


	/**
	 * @return the columnCount
	 */
	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * @param columnCount the columnCount to set
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * @return the defaultSortColumn
	 */
	public String getDefaultSortColumn() {
		return defaultSortColumn;
	}

	/**
	 * @param defaultSortColumn the defaultSortColumn to set
	 */
	public void setDefaultSortColumn(String defaultSortColumn) {
		this.defaultSortColumn = defaultSortColumn;
	}

	/**
	 * @return the defaultSortOrder
	 */
	public int getDefaultSortOrder() {
		return defaultSortOrder;
	}

	/**
	 * @param defaultSortOrder the defaultSortOrder to set
	 */
	public void setDefaultSortOrder(int defaultSortOrder) {
		this.defaultSortOrder = defaultSortOrder;
	}

	/**
	 * @return the selectQuery
	 */
	public String getSelectQuery() {
		return selectQuery;
	}

	/**
	 * @param selectQuery the selectQuery to set
	 */
	public void setSelectQuery(String selectQuery) {
		this.selectQuery = selectQuery;
	}

	/**
	 * @return the headerGroupIndeces
	 */
	public Map<Integer, List<Integer>> getHeaderGroupIndeces() {
		return headerGroupIndeces;
	}

	/**
	 * @param headerGroupIndeces the headerGroupIndeces to set
	 */
	public void setHeaderGroupIndeces(
			Map<Integer, List<Integer>> headerGroupIndeces) {
		this.headerGroupIndeces = headerGroupIndeces;
	}

	/**
	 * @return the mainHeader
	 */
	public List<HeaderFieldDTO> getMainHeader() {
		return mainHeader;
	}

	/**
	 * @param mainHeader the mainHeader to set
	 */
	public void setMainHeader(List<HeaderFieldDTO> mainHeader) {
		this.mainHeader = mainHeader;
	}

	/**
	 * @return the mainHeaderGroups
	 */
	public List<List<HeaderFieldDTO>> getMainHeaderGroups() {
		return mainHeaderGroups;
	}

	/**
	 * @param mainHeaderGroups the mainHeaderGroups to set
	 */
	public void setMainHeaderGroups(List<List<HeaderFieldDTO>> mainHeaderGroups) {
		this.mainHeaderGroups = mainHeaderGroups;
	}

	/**
	 * @return the columnTypesMap
	 */
	public Map<String, Integer> getColumnTypesMap() {
		return columnTypesMap;
	}

	/**
	 * @param columnTypesMap the columnTypesMap to set
	 */
	public void setColumnTypesMap(Map<String, Integer> columnTypesMap) {
		this.columnTypesMap = columnTypesMap;
	}

	/**
	 * @return the columnIndecesMap
	 */
	public Map<String, Integer> getColumnIndecesMap() {
		return columnIndecesMap;
	}

	/**
	 * @param columnIndecesMap the columnIndecesMap to set
	 */
	public void setColumnIndecesMap(Map<String, Integer> columnIndecesMap) {
		this.columnIndecesMap = columnIndecesMap;
	}

	/**
	 * @return the profileName
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * @param profileName the profileName to set
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	/**
	 * @return the profileID
	 */
	public String getProfileID() {
		return profileID;
	}

	/**
	 * @param profileID the profileID to set
	 */
	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	/**
	 * @return the statsTable
	 */
	public String getStatsTable() {
		return statsTable;
	}

	/**
	 * @param statsTable the statsTable to set
	 */
	public void setStatsTable(String statsTable) {
		this.statsTable = statsTable;
	}

	/**
	 * @return the sourceTable
	 */
	public String getSourceTable() {
		return sourceTable;
	}

	/**
	 * @param sourceTable the Source Table to set
	 */
	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
		}
	
	  public String getRejectedRecordsColor() {
		return rejectedRecordsColor;
	}

	public void setRejectedRecordsColor(String rejectedRecordsColor) {
		this.rejectedRecordsColor = rejectedRecordsColor;
	}
}
