/*
 * Stores and reads report templates, which are named lists of table and column pairs, and builds
 * per-record report data from them. Template rows are written in a batch under one new template
 * id, hidden by setting active to 'N', and read back as a template-to-table-to-column tree.
 * getReportData turns that table-to-columns selection into one SQL query per table, checking each
 * name against rpt_master_columns_t. It then runs every query for each source id, grouping the
 * values by target id. Each public method opens its own connection from getDSN() and closes it in
 * finally, so calls share no state beyond the static logger.
 */
package com.zaldetor.dataentry.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.dataentry.common.dto.ReportsDTO;
import com.zaldetor.dataentry.common.dto.TargetReportDTO;
import com.zaldetor.dataentry.dao.IReportsDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns every SQL or unexpected failure into a DAOException carrying a message key, so callers see
 * only keys such as errors.internalError, errors.missing.parameters or
 * errors.database.unavailable.
 */
public class JDBCReportsDAO extends AbstractJDBCDAO implements IReportsDAO
{

	private static Log				logger	=LogFactory.getLog(JDBCReportsDAO.class.getName());

	/*
	 * (non-Javadoc)
	 *
	 * @see com.zaldetor.dataentry.dao.IReportsDAO#insertReportFields(java.lang.String,
	 * java.util.List, java.lang.String)
	 */
	public boolean insertReportFields(String reportName, List<ReportsDTO> fields,String userName) throws DAOException
	{
		// Saves the fields as new template rows sharing one template id. Returns true when the
		// batch reports one count per field.
		logger.info("IN insertReportFields method");
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		boolean isInserted=false;
		try
		{
			// A null or blank report name, a null field list or a blank user name is rejected
			// before any connection is opened. The DAOException raised here is caught by the
			// generic catch below and rethrown as errors.internalError.
			if(reportName == null || StringCommonUtils.isBlank(reportName)
					|| fields == null || StringCommonUtils.isBlank(userName))
			{
				logger.debug(" values are missing");
				throw new DAOException("errors.missing.parameters");
			}

			conn=getConnection(getDSN());
			if(conn == null)
			{
				logger.debug("could not get connection");
				throw new DAOException("errors.database.unavailable");
			}
			int tempId=0;

			// The new id is one above the highest id in the table. For example, if the highest id
			// is 41, every row of this template gets 42. When the table is empty, max returns SQL
			// NULL, getInt reads that as 0, and the id becomes 1.
			pstmt=conn.prepareStatement("select max(template_id) from rpt_template_columns");
			rs=pstmt.executeQuery();
			if(rs.next())
			{
				tempId=rs.getInt(1) + 1;
				logger.debug("Max template Id== "+tempId);
			}else
				tempId=100;
			rs.close();
			pstmt.close();

			// The two statements differ only in the database function that stamps creationdate.
			// The one chosen must match getDBType().
			if(EnumDBType.ORACLE.getDbType() == getDBType()){
			pstmt=conn
					.prepareStatement("insert into rpt_template_columns(template_id,template_name,tablename,columnname,column_order,active,creationdate,createdby)"
							+ " values (?,?,?,?,?,'Y',sysdate,?)");
			}
			if(EnumDBType.MYSQL.getDbType() == getDBType()){
				pstmt=conn
				.prepareStatement("insert into rpt_template_columns(template_id,template_name,tablename,columnname,column_order,active,creationdate,createdby)"
						+ " values (?,?,?,?,?,'Y',current_date(),?)");
			}
			// Field order in the list becomes column_order, counted from 1. For example, the third
			// field gets column_order 3.
			for(int i=0; i < fields.size(); i++)
			{
				pstmt.setInt(1,tempId);
				pstmt.setString(2,reportName);
				pstmt.setString(3,fields.get(i).getTableName());
				pstmt.setString(4,fields.get(i).getColumnName());
				pstmt.setInt(5,i + 1);
				pstmt.setString(6,userName);
				pstmt.addBatch();
			}
			int count[]=pstmt.executeBatch();
		
			// Compares the number of entries in the returned update-count array with the number of
			// fields. The values inside the counts are not checked.
			if(count.length==fields.size())
				isInserted=true;
		}catch(SQLException sqlex)
		{
			logger.error("DataBase error while inserting fields : "+sqlex.getMessage());
			logger.debug("exception is:"+sqlex.getMessage());
			sqlex.printStackTrace();

			throw new DAOException("errors.internalError");
		}catch(Exception ex)
		{
			logger.error("Error while inserting fields : "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if(pstmt != null)
					pstmt.close();
				if(conn != null)
					conn.close();
			}catch(SQLException ex)
			{
				logger.error("DataBase error while inserting Clean Methods : "
						+ex.getMessage());
				throw new DAOException("errors.internalError");
			}
		}
		return isInserted;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.zaldetor.dataentry.dao.IReportsDAO#deleteReportFormat(java.lang.String)
	 */
	public boolean deleteReportFormat(String reportName) throws DAOException
	{
		// Soft-deletes a template by marking all of its rows inactive. The rows stay in the table
		// and drop out of getTemplateNames and getReportFormats.
		logger.info("IN deleteReportFormat method");
		Connection conn=null;
		PreparedStatement pstmt=null;
		boolean isInserted=false;
		try
		{
			if(reportName == null || StringCommonUtils.isBlank(reportName))
			{
				logger.debug(" values are missing");
				throw new DAOException("errors.missing.parameters");
			}

			conn=getConnection(getDSN());
			if(conn == null)
			{
				logger.debug("could not get connection");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt=conn
					.prepareStatement("update rpt_template_columns set active='N' where template_name=?");
			pstmt.setString(1,reportName);
			int count=pstmt.executeUpdate();
			// Returns true if at least one row changed. An unknown template name or one already
			// inactive returns false without an error.
			if(count > 0)
				isInserted=true;
		}catch(SQLException sqlex)
		{
			logger.error("DataBase error while updating report Name : "
					+sqlex.getMessage());
			logger.debug("exception is:"+sqlex.getMessage());
			sqlex.printStackTrace();

			throw new DAOException("errors.internalError");
		}catch(Exception ex)
		{
			logger.error("Error while updating report Name : "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if(pstmt != null)
					pstmt.close();
				if(conn != null)
					conn.close();
			}catch(SQLException ex)
			{
				logger.error("DataBase error while updating reeport Name : "
						+ex.getMessage());
				throw new DAOException("errors.internalError");
			}
		}
		return isInserted;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.zaldetor.dataentry.dao.IReportsDAO#getTemplateNames()
	 */
	public List<String> getTemplateNames() throws DAOException
	{
		// Lists each distinct template name that still has active rows. The order is whatever the
		// database returns.
		logger.info("IN getTemplateNames method");
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		List<String> vlrprofiles=null;
		try
		{

			conn=getConnection(getDSN());
			if(conn == null)
			{
				logger.debug("could not get connection");
				throw new DAOException("errors.database.unavailable");
			}
			// The list is created only after a connection is obtained. With no active templates,
			// the caller gets an empty list rather than null.
			vlrprofiles=new ArrayList<String>();
			pstmt=conn
					.prepareStatement("select distinct(template_name) from rpt_template_columns where active='Y'");
			rs=pstmt.executeQuery();
			while(rs.next())
			{
				vlrprofiles.add(rs.getString("template_name"));
			}
		}catch(SQLException sqlex)
		{
			logger.error("DataBase error while getting template_name : "
					+sqlex.getMessage());
			logger.debug("exception is:"+sqlex.getMessage());
			sqlex.printStackTrace();

			throw new DAOException("errors.internalError");
		}catch(Exception ex)
		{
			logger.error("Error while getting template_name : "
					+ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if(pstmt != null)
					pstmt.close();
				if(conn != null)
					conn.close();
			}catch(SQLException ex)
			{
				logger.error("DataBase error while getting template_name : "
						+ex.getMessage());
				throw new DAOException("errors.internalError");
			}
		}

		return vlrprofiles;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.zaldetor.dataentry.dao.IReportsDAO#getReportColumnNames()
	 */
	public List<ReportsDTO> getReportColumnNames() throws DAOException
	{
		// Reads the catalogue of selectable columns in display_order. Each column is tagged with a
		// display colour chosen by its table.
		logger.info("IN getReportColumn Names method");
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		// Keys are exact upper-case table names, and the lookup is case-sensitive.
		Map<String,String> colorsMap=new HashMap<String,String>();
		colorsMap.put("PSX_CUST_DG_BULK_TRG_T","pink");
		colorsMap.put("PSX_CUST_ADDR_BULK_TRG_T","#b1c2d1");
		colorsMap.put("PSX_CUST_CONTACT_TRG_T","#89bfe0");
		colorsMap.put("PSX_CUST_EMAIL_TRG_T","#dce2af");

		List<ReportsDTO> columnNamesList=null;
		ReportsDTO dto=null;
		try
		{

			conn=getConnection(getDSN());
			if(conn == null)
			{
				logger.debug("could not get connection");
				throw new DAOException("errors.database.unavailable");
			}
			columnNamesList=new ArrayList<ReportsDTO>();
			pstmt=conn
					.prepareStatement("select distinct(columnname),tablename from rpt_master_columns_t order by display_order");
			rs=pstmt.executeQuery();
			while(rs.next())
			{
				dto=new ReportsDTO();
				dto.setColumnName(rs.getString("columnname"));
				dto.setTableName(rs.getString("tablename"));
				// A table name with no entry in colorsMap, including one that differs only in
				// case, leaves the colour null.
				dto.setColor(colorsMap.get(rs.getString("tablename")));
				columnNamesList.add(dto);
			}

		}catch(SQLException sqlex)
		{
			logger.error("DataBase error while getColumnNames  : "
					+sqlex.getMessage());
			logger.debug("exception is:"+sqlex.getMessage());
			sqlex.printStackTrace();

			throw new DAOException("errors.internalError");
		}catch(Exception ex)
		{
			logger.error("Error while getColumnNames  : "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if(pstmt != null)
					pstmt.close();
				if(conn != null)
					conn.close();
			}catch(SQLException ex)
			{
				logger.error("DataBase error while getColumnNames  : "
						+ex.getMessage());
				throw new DAOException("errors.internalError");
			}
		}
		return columnNamesList;
	}

	/**
	 * Builds an ordered tree: template name, then table name, then column names. Tables and
	 * columns appear in the order their rows arrive, which is sorted by column_order. A null
	 * templateName fails inside the try and surfaces as errors.internalError.
	 */
	public Map<String,Map<String,List<String>>> getReportFormats(
			String templateName) throws DAOException
	{
		logger.info("In  getReportFormats() Method ");
		Map<String,Map<String,List<String>>> reportsMap=null;

		Map<String,String> colorsMap=new HashMap<String,String>();
		colorsMap.put("PSX_CUST_DG_BULK_TRG_T","aqua");
		colorsMap.put("PSX_CUST_ADDR_BULK_TRG_T","pink");
		colorsMap.put("PSX_CUST_CONTACT_BULK_TRG_T","lightblue");
		colorsMap.put("PSX_CUST_EMAIL_BULK_TRG_T","lime");

		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try
		{
			StringBuffer getColumnsQuery=new StringBuffer(200);
			// The word All, in any case, selects every active template. Any other value binds as
			// the single template_name parameter.
			boolean allTemplates=templateName.equalsIgnoreCase("All");
			if(allTemplates)
				getColumnsQuery
						.append("SELECT * FROM rpt_template_columns where active='Y' order by column_order");
			else
				getColumnsQuery
						.append(
								"SELECT * FROM rpt_template_columns where active='Y' and template_name=?")
						.append(
								" order by column_order");
			logger.debug("query===" + getColumnsQuery);

			conn=getConnection(getDSN());
			if(conn == null)
			{
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("connection found");
			pstmt=conn.prepareStatement(getColumnsQuery.toString());
			if(!allTemplates)
				pstmt.setString(1,templateName);

			rs=pstmt.executeQuery();
			// LinkedHashMap keeps templates and tables in first-seen order, so the caller can rely
			// on column_order rather than hash order.
			reportsMap=new LinkedHashMap<String,Map<String,List<String>>>();
			List<String> fieldsList=null;
			Map<String,List<String>> tempmap=null;
			while(rs.next())
			{
				// Rows with a null columnname still create the table entry, just with no column
				// added. A table can therefore map to an empty list.
				if(reportsMap.containsKey(rs.getString("template_name")))
				{
					tempmap=reportsMap.get(rs.getString("template_name"));
					if(tempmap.containsKey(rs.getString("tablename")))
					{
						fieldsList=tempmap.get(rs.getString("tablename"));
						if(fieldsList != null
								&& rs.getString("columnname") != null)
							fieldsList.add(rs.getString("columnname"));
						
						tempmap.put(rs.getString("tablename"),fieldsList);
					}else
					{
						fieldsList=new ArrayList<String>();
						if(rs.getString("columnname") != null)
						{
							fieldsList.add(rs.getString("columnname"));
						}
						tempmap.put(rs.getString("tablename"),fieldsList);
					}
					reportsMap.put(rs.getString("template_name"),tempmap);
				}else
				{
					tempmap=new LinkedHashMap<String,List<String>>();
					if(tempmap.containsKey(rs.getString("tablename")))
					{
						fieldsList=tempmap.get(rs.getString("tablename"));
						if(fieldsList != null
								&& rs.getString("columnname") != null)
							fieldsList.add(rs.getString("columnname"));
						
						tempmap.put(rs.getString("tablename"),fieldsList);
					}else
					{
						fieldsList=new ArrayList<String>();
						if(rs.getString("columnname") != null)
						{
							fieldsList.add(rs.getString("columnname"));
						}
						tempmap.put(rs.getString("tablename"),fieldsList);
					}
					reportsMap.put(rs.getString("template_name"),tempmap);
				}
			}
			logger.debug("domainMap size=" + reportsMap.size());
		}catch(SQLException sqlex)
		{
			logger.error("DataBase error while getting report Formats: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}catch(DAOException daoex)
		{
			logger.error("DAOException while getting report Formats: "
					+ daoex.getMessage());

			// Rethrowing with the same message keeps keys such as errors.database.unavailable
			// intact instead of collapsing them into errors.internalError.
			throw new DAOException(daoex.getMessage());
		}catch(Exception ex)
		{
			logger.error("Error while getting report Formats: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");

		}finally
		{
			try
			{
				if(rs != null)
					rs.close();
				if(pstmt != null)
					pstmt.close();
				if(conn != null)
					conn.close();

			}catch(SQLException sql)
			{
				// Failures while closing are only logged, so a result that was already built is
				// still returned.
				logger.error("Error while closing DB handles: "
						+ sql.getMessage());
			}
		}
		return reportsMap;
	}

	/**
	 * For each source id, collects the selected columns from every table, grouped by target id and
	 * table name. Also records which target ids the first table's query returned for that source.
	 */
	public TargetReportDTO getReportData(Map<String,List<String>> map,
			String[] psxIds) throws DAOException
	{
		logger.info("In  getReportFormats() Method ");
		TargetReportDTO dto=null;
		Map<String,Map<String,List<String>>> reportsDataMap=null;
		Map<String,List<String>> tablenameMap=null;
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		List<String> tarPsxIds=null;
		try
		{
			// Only null arguments are rejected here. An empty psxIds array yields a DTO with both
			// maps empty.
			if(map == null || psxIds == null)
			{
				logger.debug(" values are missing");
				throw new DAOException("errors.missing.parameters");
			}
			
			conn=getConnection(getDSN());
			if(conn == null)
			{
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			// The master catalogue is loaded on the same connection and used as a whitelist. Table
			// and column names come from the caller and are spliced straight into SQL text, so
			// each must appear there, compared in lower case.
			Map<String,Set<String>> masterColumns=getMasterColumns(conn);
			List<String> queryList=new ArrayList<String>();
			Set<String> tableSet=map.keySet();
			Iterator<String> itr=tableSet.iterator();
			List<String> columnsList=null;
			StringBuffer colbuffer=null;
			String tableName=null;
			// tablenames[j] and queryList.get(j) are filled in the same pass over the map, so
			// index j names the table that query j reads.
			String tablenames[]=new String[map.size()];
			int kk=0;
			while(itr.hasNext())
			{
				tableName=itr.next();
				tablenames[kk++]=tableName;
				columnsList=map.get(tableName);
				// An unknown table or column, or a null column list, aborts the whole report with
				// errors.internalError before any data query runs.
				Set<String> allowedColumns=tableName == null ? null
						: masterColumns.get(tableName.toLowerCase());
				if(allowedColumns == null || columnsList == null)
				{
					logger.error("Unknown report table: " + tableName);
					throw new DAOException("errors.internalError");
				}
				colbuffer=new StringBuffer();
				for(int i=0; i < columnsList.size(); i++)
				{
					String column=columnsList.get(i);
					if(column == null
							|| !allowedColumns.contains(column.toLowerCase()))
					{
						logger.error("Unknown report column: " + column);
						throw new DAOException("errors.internalError");
					}
					colbuffer.append(column).append(",");
				}
				// Drops the trailing comma. With an empty column list the buffer is empty, and the
				// resulting exception ends as errors.internalError.
				colbuffer.deleteCharAt(colbuffer.length()-1);
				// For example, a table cust_t with columns A and B gives: select trgcol11,a,b from
				// cust_t a,psx_results b where a.psx_id=b.trgcol11 and b.srccol11=? Each row then
				// pairs a target id with that table's values.
				queryList
						.add("select trgcol11,"+colbuffer.toString().toLowerCase()
								+" from "+tableName.toLowerCase()+" a,psx_results b where "
								+"a.psx_id=b.trgcol11 and b.srccol11=?");

			}

			ResultSetMetaData rsmd=null;
			List<String> dataList=null;
			itr=tableSet.iterator();
			
			reportsDataMap=new LinkedHashMap<String,Map<String,List<String>>>();

			Map<String,List<String>> temptablenameMap=new HashMap<String,List<String>>();
			Map<String,List<String>> srcTarPsxIdMap=new HashMap<String,List<String>>();
			// Runs every table query for each source id in turn. With 3 ids and 2 tables, that is
			// 6 executions, each on a freshly prepared statement.
			for(int i=0; i < psxIds.length; i++)
			{
				for(int j=0; j < queryList.size(); j++)
				{
					logger.debug("query===" + queryList.get(j));
					if(rs != null)
						rs.close();
					if(pstmt != null)
						pstmt.close();
					// Lower-casing the whole query leaves the ? marker untouched. The source id is
					// bound as the only parameter.
					pstmt=conn.prepareStatement(queryList.get(j).toLowerCase());
					pstmt.setString(1,psxIds[i]);
					rs=pstmt.executeQuery();
					rsmd=rs.getMetaData();
					String psx_id=null;
					
					// A new target-id list is started for each source id. It is filled only from
					// the first table's query, so tables after the first add no new target ids to
					// it.
					if(j == 0)
						tarPsxIds=new ArrayList<String>();
					while(rs.next())
					{
						logger.debug("col count==" + rsmd.getColumnCount());
						dataList=new ArrayList<String>();
						for(int k=1; k <= rsmd.getColumnCount(); k++)
						{

							if("trgcol11".equalsIgnoreCase(rsmd
									.getColumnName(k)))
							{
								psx_id=rs.getString(k);
							}
							else
								dataList.add(rs.getString(k));
						}
						// A target id's existing entry is extended once this source id is already
						// in srcTarPsxIdMap, which happens after its first query (j == 0), or when
						// the first query has already read a row for this target. The first row
						// of a target under a source starts a fresh per-table map.
						if(reportsDataMap.containsKey(psx_id)
								&& (srcTarPsxIdMap.containsKey(psxIds[i]) || j == 0 && tarPsxIds.contains(psx_id)))
						{
							logger.debug(" In if block req_id==" + psx_id);

							tablenameMap=reportsDataMap.get(psx_id);

							if(tablenameMap.containsKey(tablenames[j]))
							{
								logger.debug("tablenames[j] exists"
										+ tablenames[j]);
								tablenameMap.get(tablenames[j]).addAll(dataList);
							}else
							{
								logger.debug("tablename does Not exists"
										+ tablenames[j]);
								tablenameMap.put(tablenames[j],dataList);
							}
						}else
						{
							logger.debug(" In else block req_id==" + psx_id);
							temptablenameMap=new LinkedHashMap<String,List<String>>();
							temptablenameMap.put(tablenames[j],dataList);
							reportsDataMap.put(psx_id,temptablenameMap);
						}
						if(j == 0 && !tarPsxIds.contains(psx_id))
							tarPsxIds.add(psx_id);
					}
					
					// Storing the list here makes this source id known to srcTarPsxIdMap for
					// queries j > 0. Those queries then add their table's values to target entries
					// that already exist.
					if(j == 0)
						srcTarPsxIdMap.put(psxIds[i],tarPsxIds);
				}
			}
			// reportsDataMap is keyed by target id and ordered by first appearance. The same
			// target reached from two source ids shares one entry.
			dto=new TargetReportDTO();
			dto.setReportsDataMap(reportsDataMap);
			dto.setSrcTrgReqIDsMap(srcTarPsxIdMap);
			logger.debug("srcTarPsxIdMap ==" + srcTarPsxIdMap);
			logger.debug("reportsDataMap===" + reportsDataMap);
		}catch(SQLException sqlex)
		{
			logger.error("DataBase error while getting report data: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}catch(DAOException daoex)
		{
			logger.error("DAOException while getting report data: "
					+ daoex.getMessage());
			daoex.printStackTrace();
			throw new DAOException(daoex.getMessage());
		}catch(Exception ex)
		{
			logger.error("Error while getting report Data: " + ex.getMessage());
			ex.printStackTrace();
			throw new DAOException("errors.internalError");

		}finally
		{
			try
			{
				if(rs != null)
					rs.close();
				if(pstmt != null)
					pstmt.close();
				if(conn != null)
					conn.close();

			}catch(SQLException sql)
			{
				logger.error("Error while closing DB handles: "
						+ sql.getMessage());
			}
		}

		return dto;
	}

	/**
	 * Builds a lower-cased map from table name to its allowed column names. The caller must pass
	 * an open connection; only the statement and result set are closed here.
	 */
	private Map<String,Set<String>> getMasterColumns(Connection conn) throws SQLException
	{
		Map<String,Set<String>> masterColumns=new HashMap<String,Set<String>>();
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try
		{
			pstmt=conn.prepareStatement("select columnname,tablename from rpt_master_columns_t");
			rs=pstmt.executeQuery();
			while(rs.next())
			{
				String table=rs.getString("tablename");
				String column=rs.getString("columnname");
				// Rows with a missing table or column name are skipped, so they never whitelist
				// anything.
				if(table == null || column == null)
					continue;
				// Lower-casing both keys lets getReportData match names regardless of case. For
				// example, PSX_X and psx_x count as the same table.
				Set<String> columns=masterColumns.get(table.toLowerCase());
				if(columns == null)
				{
					columns=new HashSet<String>();
					masterColumns.put(table.toLowerCase(),columns);
				}
				columns.add(column.toLowerCase());
			}
		}finally
		{
			if(rs != null)
				rs.close();
			if(pstmt != null)
				pstmt.close();
		}
		return masterColumns;
	}

}
