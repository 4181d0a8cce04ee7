/*
 * Gives one shared entry point for database and file metadata calls, and forwards each call to a
 * helper without adding logic. The ConnectionInfo form of getSchemaTablesMap builds a new
 * JDBCIMTemplatesUtils on each call. Every other method forwards to the PsxJDBCUtils instance.
 * Exceptions from the helpers pass through unchanged.
 */
package com.zaldetor.im.business;

import com.zaldetor.im.dao.impl.jdbc.JDBCIMTemplatesUtils;
import com.zaldetor.im.dto.ConnectionInfo;
import com.zaldetor.im.dto.FileStats;
import com.zaldetor.im.jaxb.output.Field;
import com.zaldetor.im.util.PsxJDBCUtils;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class IMDbUtilManager {
		
	private static IMDbUtilManager instance;
	
	// Constructor
	private IMDbUtilManager() {
	
	}		
	
	/**
	 * Synchronized so that concurrent first calls cannot create two managers. After the first call
	 * it returns the same object every time.
	 */
	public static synchronized IMDbUtilManager getInstance() {
		if(instance == null) {
			instance = new IMDbUtilManager();
		}
		
		return instance;
	}	
	
	/**
	 * Because a fresh helper is made per call, this class keeps nothing from one call to the next.
	 */
	public Map<String, List<Field>> getSchemaTablesMap(ConnectionInfo connectionInfoDTO, String tableNamePattern) throws Exception {
		JDBCIMTemplatesUtils jdbcTemplatesUtils = new JDBCIMTemplatesUtils();		
		return jdbcTemplatesUtils.getSchemaTablesMap(connectionInfoDTO, tableNamePattern);		
	}
	
	public Map<String, List<Field>> getSchemaTablesMap(Connection conn, boolean reload) throws Exception {
		PsxJDBCUtils jdbcUtils = PsxJDBCUtils.getInstance();
		return jdbcUtils.getSchemaTablesMap(conn,reload);		
	}
	
	public Connection getConnection(String connectionType, ConnectionInfo connInfo) throws Exception {
		PsxJDBCUtils jdbcUtils = PsxJDBCUtils.getInstance();
		return jdbcUtils.getConnection(connectionType, connInfo);		
	}	
	
	public FileStats getTableStats(String tableName, ConnectionInfo connInfo) throws Exception  {
		PsxJDBCUtils jdbcUtils = PsxJDBCUtils.getInstance();
		return jdbcUtils.getTableStats(tableName, connInfo);
	}
	
	public List<String> getXLFileSheets(String xlFilePath) throws Exception {
		PsxJDBCUtils jdbcUtils = PsxJDBCUtils.getInstance();
		return jdbcUtils.getXLFileSheets(xlFilePath);		
	}
	
	public FileStats getXLFileStats(String xlFilePath) throws Exception {
		PsxJDBCUtils jdbcUtils = PsxJDBCUtils.getInstance();
		return jdbcUtils.getXLFileStats(xlFilePath);
	}
	
	public FileStats getDelimFileStats(String filePath, String delim, String quantifier) throws Exception {
		PsxJDBCUtils jdbcUtils = PsxJDBCUtils.getInstance();
		return jdbcUtils.getDelimFileStats(filePath, delim, quantifier);
	}	
	
}
