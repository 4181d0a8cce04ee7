/*
 * Static JDBC helpers, using Oracle SQL and error codes, that prepare a source table for profiling
 * and read it back. addUniqueIDToSource adds a profiling_uniqueid column to the source, numbers
 * its rows and indexes it. prepareStatsTable then creates <table>_stats with that id and a
 * one-character flag per source column, copies the ids in and indexes them. doesTableExists and
 * getColumnNames probe tables by selecting from them, and buildSelectQuery reads the source joined
 * to its stats table when one exists. SQL errors become DAOException except for the few error
 * codes a method treats as expected.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.DBConnection;
import com.zaldetor.datacleaner.util.BusinessConstants;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCProfilerUtils{
	
	private static final Log logger = LogFactory.getLog(JDBCProfilerUtils.class.getName());
	
	/**
	 * This method is used for add a column into the  source  table.
	 * @param conn
	 * 			db conn
	 * @param srcTableName
	 * 
	 * @throws DAOException
	 */
	private static void addColumnIntoSrcTable(Connection conn, String srcTableName) throws DAOException{
		logger.debug("Entered into the addColumnIntoSrcTable");
		
		StringBuffer sBuffer = new StringBuffer();
		Statement stm = null;
		sBuffer.append("alter table ").append(srcTableName);
		sBuffer.append(" add ").append("profiling_uniqueid").append(" number(12)");
		
		final String addColQry = sBuffer.toString();
		
		logger.debug("Query to add Column into the Source Table:" + addColQry );
		boolean created =false;
		
		try{
			if(conn != null)
			{
				stm = conn.createStatement();
				// For ALTER, execute returns false because no result set is produced, so false is
				// the normal success case.
				created = stm.execute(addColQry);
				
				if(!created)
				{
					logger.debug("Column added Successfully.....");
				}
			  
			}else{
				logger.error("Error while Getting the Connection");
				
				throw  new DAOException("error.internalError");
			}
		}catch(SQLException sqlExp){
			/*
			 * error code 1430 means the column already exists in the table
			 */
			if(sqlExp.getErrorCode()!=1430){
				logger.error("Error while adding a Column into the Source Table:" + sqlExp.getMessage());
				
				throw new DAOException("error.internalError");
			}
			// Tolerating 1430 lets addUniqueIDToSource run again on a table that already has the
			// column; the rownum update then overwrites its ids.
			logger.warn("column profiling_uniqueid already exits ");
			
			
		}finally{
			DBConnection.closeStatement(stm);
			sBuffer = null;
		}
		
		logger.debug("Leaving the addColumnIntoSrcTable with boolean flag:" + created);
	}
	
	/**
	 * This method is used for Update the Column in the Source Table
	 * @param conn
	 * 			db conn
	 * @param srcTableName
	 * 
	 * @throws DAOException
	 */
	private static void updSrcTblColWithRownum(Connection conn, String srcTableName) throws DAOException {
		StringBuffer sBuffer=new StringBuffer();
		sBuffer.append("update ").append(srcTableName);
		sBuffer.append(" set ").append("profiling_uniqueid").append("=").append("rownum");
		
		final String updSrcTblWidRownumQry = sBuffer.toString();
		
		logger.debug("Query to update the Added Source Column with Rownum:" + updSrcTblWidRownumQry);
		Statement stm = null;
		int updated = 0;
		
		try{
			if(conn != null){
				stm = conn.createStatement();
				// rownum numbers the rows 1 to n as the update reaches them, giving each row a
				// distinct id; a second run renumbers every row.
				updated = stm.executeUpdate(updSrcTblWidRownumQry);
				if(updated>0){
					logger.debug("Added Column is updated Successfully with rownum.....");
				}
			}else{
				logger.error("Error while Getting the Connection");
				throw new DAOException("error.internalError");
			}
		}catch(SQLException sqlExp){
			logger.error("Error while updating  Column wid rownum in Source Table:" + sqlExp.getMessage());
			throw new DAOException("error.internalError");
		}finally{
			DBConnection.closeStatement(stm);
			sBuffer = null;
		}
		
		logger.debug("Leaving the updSrcTblColWidRownum with  updatedCnt:"+updated);
	}	
	
	/**
	 * This method creates the stats table for the source table, with a
	 * number(12) unique id column and a char(1) flag column for every other
	 * source column.
	 * 
	 * @param conn
	 * 
	 * @param srcTblName of the source table
	 * 
	 * @throws DAOException
	 */
	private static void createStatsTbl(Connection conn,String srcTblName) throws DAOException{
		StringBuffer sBuffer=new StringBuffer();
		
		sBuffer.append("create table ").append(srcTblName).append("_stats");
		sBuffer.append(" ( ");
		// Columns come from the source's current metadata, so profiling_uniqueid is included only
		// after addColumnIntoSrcTable has run. The case-insensitive test matters because the
		// metadata may report names in upper case. A source with NAME, CITY and PROFILING_UNIQUEID
		// gives 'create table T_stats ( NAME char(1),CITY char(1),PROFILING_UNIQUEID number(12) )
		// '.
		for(String columnName : getColumnNames(conn,srcTblName)){
			
			if(columnName.equalsIgnoreCase("profiling_uniqueid")){
				sBuffer.append(columnName).append(" number(12),");
			}else{
				sBuffer.append(columnName).append(" char(1),");
			}
		}
		sBuffer.delete(sBuffer.length() - 1, sBuffer.length());
		sBuffer.append(" ) ");
		
		final String createStatsTblQry = sBuffer.toString();
		
		logger.debug("Query to create the stats Table Name:" + createStatsTblQry);
		Statement stm = null;
		boolean created = false;
		
		try{
			if(conn != null){
				stm = conn.createStatement();
				created = stm.execute(createStatsTblQry);
				
				if(created){
					logger.debug("Stats Table created Successfully.....");
				}
			}else{
				logger.error("Error while Getting the Connection");
				throw new DAOException("error.internalError");
			}
		}catch(SQLException sqlExp){
			logger.error("Error while creating the Stats Table for the given Source Table:" + sqlExp.getMessage());
			// Any SQL error ends here, including a stats table that already exists, so a second
			// prepareStatsTable for the same source fails.
			throw new DAOException("error.internalError");
		}finally{
			DBConnection.closeStatement(stm);
			sBuffer = null;
		}
		logger.debug("Leaving the createStatsTbl with  boolean flag:"+created);
	}
	
	/**
	 * This method copies the unique ids of the source table into the stats
	 * table.
	 * 
	 * @param conn
	 * @param sourceTableName
	 * 
	 * @throws DAOException
	 */
	private static void uniqueIDInsertionIntoStats(Connection conn,String sourceTableName) throws DAOException{
		StringBuffer sBuffer=new StringBuffer();
		
		// Each source row gets one stats row carrying only its id; every flag column starts as
		// NULL, which buildSelectQuery treats like a matching flag.
		sBuffer.append("insert into ").append(sourceTableName).append("_stats").append("(");
		sBuffer.append("profiling_uniqueid");
		sBuffer.append(")").append(" select ").append("profiling_uniqueid").append(" from ").append(sourceTableName);
		
		final String uniqueIDInsertQry = sBuffer.toString();
		
		logger.debug("Qry to insert Profiling UniqueIDs into statsTable:" + uniqueIDInsertQry);
		
		Statement stm = null;
		
		try{
			stm=conn.createStatement();
			int insertCnt = stm.executeUpdate(uniqueIDInsertQry);
			
			if(insertCnt>0){
				logger.debug("Profiling UniqueIDs successfully inserted");
			}
		}catch(SQLException sqlExp){
			logger.debug("Error while updating the Stats Table with Profiling UniqueIDs:"+sqlExp.getMessage());
			throw new DAOException("error.internalError");
		}finally{
			DBConnection.closeStatement(stm);
			sBuffer = null;
		}
		logger.debug("Leaving uniqueIDInsertionIntoStats:");
	}

	/**
	 * Creates an index on profiling_uniqueid and then gathers optimizer statistics with ANALYZE,
	 * both through the caller's statement. SQLExceptions pass up so createIndex can check the
	 * error code; if only the analyze fails, the index stays in place.
	 */
	private static void createIndeces(Statement stmt, String indexName, String tableName)
			throws SQLException {
		StringBuffer sBuffer = new StringBuffer();
		
		sBuffer.append("create index ").append(indexName).append(" on ");
		sBuffer.append(tableName).append("(").append("profiling_uniqueid")
				.append(")");
	
		String createIndexQuery = sBuffer.toString();
		logger.debug("Qry to create index  for table :" + createIndexQuery);
		
		// The buffer is reused for the second statement; the first was already copied out.
		sBuffer.delete(0, sBuffer.length());
		sBuffer.append("analyze table ").append(tableName).append(" compute statistics ");
		String analyzeQuery = sBuffer.toString();
		logger.debug("Qry to analyze table :" + analyzeQuery);
		
		try {
			boolean created = stmt.execute(createIndexQuery);
			if (created) {
				logger.debug("Index successfully created " + indexName);
			}
			
			stmt.execute(analyzeQuery);
			if (created) 
			{
				logger.debug("table analyzed successfully " + indexName);
			}
			else
				logger.debug("table analysis successful " + indexName);
		} 
		finally 
		{
			sBuffer = null;
		}
		
		
		logger.debug("Leaving createIndeces :");
	}
	
	/**
	 * Only a failure to create the statement throws DAOException. Any error other than 955 from
	 * the index or analyze step is logged and ends the loop. The loop also ends after 10 attempts
	 * that all hit 955, and in both cases there is no index and no error.
	 */
	public static void createIndex(Connection conn, String tableName)
			throws DAOException {
		Statement stm = null;
		int attempts = 0;
		try {
			stm = conn.createStatement();
			while (attempts < 10) 
			{

				try {
					// retry with a new random name when the index name is already used (955)
					createIndeces(stm, getRandomName(), tableName);
					break;
				} catch (SQLException sqlExp) {
					if (sqlExp.getErrorCode() != 955) {
						logger.debug("Error while createIndeces:" + sqlExp.getMessage());
						break;
					} else {
						attempts++;
					}
				}
			}
		} catch (SQLException sqlExp) {
			logger.debug("Error while createIndeces:" + sqlExp.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeStatement(stm);
		}
	}

	/**
	 * The order is required: the column must exist before rownum fills it, and the index is built
	 * on the filled ids. prepareStatsTable relies on this having run, for its column list and the
	 * id copy.
	 */
	public static void addUniqueIDToSource(Connection conn, String srcTableName) throws DAOException
	{
		addColumnIntoSrcTable(conn, srcTableName);
		updSrcTblColWithRownum(conn, srcTableName);
		createIndex(conn,  srcTableName);
	}
	
	/**
	 * The stats table is indexed on profiling_uniqueid, the column the join in buildSelectQuery
	 * matches on.
	 */
	public static void prepareStatsTable(Connection conn,String srcTableName) throws DAOException {
		logger.debug("Enterd into createStatsTableToMark");
		
		createStatsTbl(conn,srcTableName);
		uniqueIDInsertionIntoStats(conn,srcTableName);
		createIndex(conn,srcTableName+"_stats");
	}
	
	/**
	 * A select over the whole table is run only to read its metadata. For a missing table (942) an
	 * empty list is returned rather than an error.
	 */
	public static List<String> getColumnNames(Connection conn, String srcTableName) throws DAOException {
		StringBuffer sBuffer = new StringBuffer();
		
		sBuffer.append("select * from ").append(srcTableName);
		
		final String fetechColsOfSrcTblQry = sBuffer.toString();
		
		logger.debug("Qry to check stats Table Exists or not:" + fetechColsOfSrcTblQry );
		
		Statement stm = null;
		boolean tableExists = false;
		List<String> columnNames = new ArrayList<String>();
		try {
			stm = conn.createStatement();
			ResultSet rs = stm.executeQuery(fetechColsOfSrcTblQry);
			ResultSetMetaData metaData =  rs.getMetaData();
			// Metadata columns are numbered from 1, hence i + 1.
			for(int i = 0;i < metaData.getColumnCount(); i++) {
				columnNames.add(metaData.getColumnName(i + 1));
			}
		} catch(SQLException sqlExp) {
			if (sqlExp.getErrorCode() != 942) {
				logger.error("Error while creating the Stats Table for the given Source Table:"
								+ sqlExp.getMessage());
				
				throw new DAOException("error.internalError");
			}
			
			tableExists = false;
		} finally {
			DBConnection.closeStatement(stm);
			sBuffer = null;
		}
		
		logger.debug("Leaving table Exists with boolean:"+ tableExists);
		
		return columnNames;
	}
	
	
	public static boolean doesTableExists(Connection conn,String statsTableName) throws DAOException{
		StringBuffer sBuffer=new StringBuffer();
		
		sBuffer.append("select * from ").append(statsTableName);
		
		final String doesTblExitsQry=sBuffer.toString();
		
		logger.debug("Qry to check stats Table Exists or not:" +doesTblExitsQry);
		
		Statement stm=null;
		boolean tableExists=false;
		
		try{
			stm=conn.createStatement();
			// For a SELECT, execute returns true since it yields a result set, so reaching this
			// line means the table exists, even if it has no rows.
			tableExists=stm.execute(doesTblExitsQry);
			logger.debug("Table Exists:"+tableExists);
		}catch(SQLException sqlExp){
			// 942 is Oracle's "table or view does not exist"; other drivers report SQLState 42S02
			if(sqlExp.getErrorCode()!=942 && !"42S02".equals(sqlExp.getSQLState())){
				logger.error("Error while creating the Stats Table for the given Source Table:"+sqlExp.getMessage());
				throw new DAOException("error.internalError");
			}
			tableExists = false;
		}finally{
			DBConnection.closeStatement(stm);
			sBuffer = null;
		}
		
		logger.debug("Leaving table Exists with boolean:"+tableExists);
		return tableExists;
	}	
	
	/**
	 * This method builds the select query over the given columns of the
	 * source table. For filter types 1 and 2, when the stats table exists,
	 * values not marked 'Y' (type 1) or 'N' (type 2) are replaced by '-1'.
	 * 
	 * @param conn
	 *            DB connection
	 * @param columnNames
	 *       	  List of columns.
	 * @param tableName
	 * 
	 * @param filterType
	 *            Selected DataSet Type
	 * @return String - query
	 * @throws DAOException
	 *             if any exception occured
	 */
	public static String buildSelectQuery(Connection conn, List<Column> columnNames, String tableName, int filterType) throws DAOException {
		StringBuffer stringBuffer = null;

		try {
			boolean isTableExisted = false;
			// For any other filter type isTableExisted stays false and no join is made.
			if (filterType == BusinessConstants.DATA_SET_FILTERED 
				|| filterType == BusinessConstants.DATA_SET_UNFILTERED)
			{	
				isTableExisted = doesTableExists(conn,tableName
						+ "_stats");
			}
			StringBuffer query = new StringBuffer(500);
			query.append("select ");
			for (Column column : columnNames)
			{
				if (!column.getName().equalsIgnoreCase("profiling_uniqueid")) 
				{
					// For NAME and filter type 1 this appends ' case when (B.NAME='Y' OR B.NAME IS
					// NULL) THEN to_char(A.NAME) ELSE '-1'  END NAME, '. Every row is returned,
					// and values failing the flag are replaced by '-1' under the original name.
					if (filterType != BusinessConstants.DATA_SET_ALL && isTableExisted)
					{
						query.append(" case when (");
						query.append("B.").append(column.getName());
						query.append("='").append(filterType == BusinessConstants.DATA_SET_FILTERED ? "Y" : "N");
						query.append("' OR B.").append(column.getName()).append(" IS NULL) THEN ");
						query.append("to_char(A.").append(column.getName()).append(column.getType() == Types.DATE ? ",'dd-MM-yyyy')" : ")");
						query
								.append(" ELSE '-1' ").append(
								" END ");
						query.append(column.getName()).append(", ");
					} 
					else 
					{
						// Without the join, dates are formatted as dd-MM-yyyy and other columns
						// selected unqualified.
						if (column.getType() == Types.DATE)
						{
							query.append(" to_char(").append(
									column.getName()).append(",'").append(
									"dd-MM-yyyy").append("'), ");
					
						} else 
						{
							query.append(column.getName()).append(", ");
						}
					}
				}
			}
			
			// Drops the ', ' after the last selected column.
			query.delete(query.length() - 2, query
					.length());
			query.append(" from ").append(tableName);
			// Joining on profiling_uniqueid pairs each source row with its stats row, so both must
			// hold the ids set by addUniqueIDToSource and prepareStatsTable.
			if (filterType != BusinessConstants.DATA_SET_ALL && isTableExisted)
			{
				query.append(" A, ").append(tableName).append(
					"_stats");
				query.append(" B");
				query.append(" where ").append("A.").append("profiling_uniqueid");
				query.append(" = ");
				query.append("B.").append("profiling_uniqueid");
			}
			logger.debug("Prepared Query :" + query.toString());
			return query.toString();
		}finally{
			stringBuffer = null;
		}
	}

	/**
	 * Returns 'dpindx' followed by a number from 0 to 999999999, at most 15 characters; a repeated
	 * name is handled by createIndex retrying on 955.
	 */
	private static String getRandomName() {
		String name = "dpindx";
		Random random = new Random();		
		name += random.nextInt(1000000000);
		logger.debug("returning a random string " + name);
		return name;
	}
}
