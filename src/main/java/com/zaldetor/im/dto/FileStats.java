/*
 * Serializable carrier for a source preview whose values are all supplied by callers through its
 * setters. Nothing here reads a source or computes a value. So columnCount and rowCount are not
 * derived from columnNames or sampleRecords, and callers must keep them in step.
 */
package com.zaldetor.im.dto;

import com.zaldetor.im.enums.SourceType;
import com.zaldetor.im.jaxb.input.Field;

import java.io.Serializable;
import java.util.List;

/**
 * Preview of a source (delimited file, Excel sheet or table): its column names and count, the
 * first sample rows and, for a table, its fields.
 */
public class FileStats implements Serializable {

	private static final long serialVersionUID = 1L;

	private SourceType sourceType = null;
	private String sourceName = null;
	private String delim = null;
	private String quantifier = null;
	private int columnCount;
	/**
	 * Holds whatever count the caller sets. It is not taken from sampleRecords, which holds only
	 * the first rows.
	 */
	private int rowCount;
	private List<String> columnNames = null;
	/**
	 * Each inner list holds the cell values of one sample row. The setter keeps the given outer
	 * list itself, not a copy, so later changes to it show through getSampleRecords.
	 */
	private List<List<String>> sampleRecords = null;
	/**
	 * Stays null unless setListOfFields is called. Like the other lists, it is stored by
	 * reference.
	 */
	private List<Field> listOfFields = null;

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getDelim() {
		return delim;
	}

	public void setDelim(String delim) {
		this.delim = delim;
	}

	public String getQuantifier() {
		return quantifier;
	}

	public void setQuantifier(String quantifier) {
		this.quantifier = quantifier;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	public void setColumnNames(List<String> columnNames) {
		this.columnNames = columnNames;
	}

	public List<List<String>> getSampleRecords() {
		return sampleRecords;
	}

	public void setSampleRecords(List<List<String>> sampleRecords) {
		this.sampleRecords = sampleRecords;
	}

	public List<Field> getListOfFields() {
		return listOfFields;
	}

	public void setListOfFields(List<Field> listOfFields) {
		this.listOfFields = listOfFields;
	}
}
