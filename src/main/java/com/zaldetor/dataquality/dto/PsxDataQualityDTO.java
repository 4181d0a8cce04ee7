package com.zaldetor.dataquality.dto;

import java.io.Serializable;

/**
 * DTO for a data-quality query (psx_dataquality_t).
 */
public class PsxDataQualityDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int querySno;
	private String queryName;
	private String queryDesc;
	private String query;
	private String queryType;

	/**
	 * @return the querySno
	 */
	public int getQuerySno() {
		return querySno;
	}

	/**
	 * @param querySno the querySno to set
	 */
	public void setQuerySno(int querySno) {
		this.querySno = querySno;
	}

	/**
	 * @return the queryName
	 */
	public String getQueryName() {
		return queryName;
	}

	/**
	 * @param queryName the queryName to set
	 */
	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	/**
	 * @return the queryDesc
	 */
	public String getQueryDesc() {
		return queryDesc;
	}

	/**
	 * @param queryDesc the queryDesc to set
	 */
	public void setQueryDesc(String queryDesc) {
		this.queryDesc = queryDesc;
	}

	/**
	 * @return the query
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * @param query the query to set
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * @return the queryType
	 */
	public String getQueryType() {
		return queryType;
	}

	/**
	 * @param queryType the queryType to set
	 */
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
}
