/*
 * Declares category-scoped statistics access: a profiler map, a table string, an Integer list from
 * process, a header string list, and an init method that takes a ResourceBundle.
 */
package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public interface IGroupStatisticsDAO {
	public Map<String,String> getProfilerList(String category)throws DAOException;
	public String getStatsTable(String category)throws DAOException;
	public void init(ResourceBundle resource)throws DAOException;
	public List<Integer> process(String category)throws DAOException;
	public List<String> getHeaderList()throws DAOException;
}
