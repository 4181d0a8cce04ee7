/*
 * Holds a table's name and column list, with no accessors here.
 */
package com.zaldetor.datacleaner.dto;

import java.util.List;

public class Table
{
	private String name; //Table Name
	
	List<Column> columns; 

}
