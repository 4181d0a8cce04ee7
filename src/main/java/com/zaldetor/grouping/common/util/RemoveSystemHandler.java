/*
 * Removes the records of inactive systems from each grouping statistics table. getStatsTableList
 * reads the ids of profiles whose status is 'Success' and turns each into a table name.
 * deleteInactiveROSRecordsFromClusters then works through those tables on the caller's connection.
 * For each table it first deletes the rows whose unique_id appears in the psx_id column of the
 * given view, then deletes every group left with only one row. Any SQLException is logged and
 * rethrown as a DAOException carrying the key "error.internalError".
 */
package com.zaldetor.grouping.common.util;

import com.zaldetor.dao.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *<p>
 * This class has all the Removal of the Systems and its corresponding System 
 * specific functionalities. All the business logics are recorded here for this 
 * specific functionality.
 * </p>
 */
public class RemoveSystemHandler {
	private static final Log logger =  LogFactory.getLog(RemoveSystemHandler.class.getName());
    
/**
 * <p>
 * This method is used to retrieve the List of Stats Tables from the 
 * Profiles Table.
 * </p>
 * @param con 
 * @return List of Stats Table Names.
 * @throws DAOException
 */
private List<String> getStatsTableList(Connection con) throws DAOException {
	if(logger.isInfoEnabled()) {
		logger.info("Entered into getStatsTableList method.");
	}
	StringBuffer profilesQuery = new StringBuffer(100);
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	List<String> statsTableList = new ArrayList<String>();
	try {
		profilesQuery.append("select profile_id from ").append("psx_gv_profiles_t").append(" where ");
		profilesQuery.append("status='Success'");
		if(logger.isDebugEnabled()) {
			logger.debug("ProfileId Query :"+profilesQuery);
		}
		pstmt = con.prepareStatement(profilesQuery.toString());
		rs = pstmt.executeQuery();
		if(rs != null) {
			while(rs.next()) {
				// Table names are built from the profile id, so a profile id of 42 yields
				// grp_stats_42; a result with no rows gives an empty list.
				statsTableList.add("grp_stats_" +rs.getString(1));
			}
		}
	}catch(SQLException sqlEx) {
		if(logger.isErrorEnabled()) {
			logger.error("Exception occured while retrieving the StatsTableNames :"+sqlEx.getMessage());
		}
		throw new DAOException("error.internalError");
	}finally {
		try {
			if(rs != null) {
				rs.close();
			}
			if(pstmt != null) {
				pstmt.close();
			}
		}catch(SQLException sqlEx) {
			if(logger.isErrorEnabled()) {
				logger.error("Exception occured while closing the Resources :"+sqlEx.getMessage());
			}
			throw new DAOException("error.internalError");
		}
		profilesQuery = null;
	}
	if(logger.isInfoEnabled()) {
		logger.info("Leaving getStatsTableList method with statstable list size :"+statsTableList.size());
	}
	return statsTableList;
}
/**
 * <p>
 * This method is used to Delete the Removed System from 
 * all the clusters.
 * </p>
 * @param con 
 * @param inactiveROSView 
 * @throws DAOException 
 */
public void deleteInactiveROSRecordsFromClusters(Connection con,String inactiveROSView) throws DAOException{
	if(logger.isInfoEnabled()) {
		logger.info("Entered into deleteInactiveROSRecordsFromClusters method with inactiveROSView as:"+inactiveROSView);
	}
	PreparedStatement pstmt = null;
	PreparedStatement deletePstmt = null;
	ResultSet rs = null;
	StringBuffer query = new StringBuffer(500);
	try {
		// The table list is read before any delete, and an empty list makes the method return
		// without changing anything.
		List<String> statsTableList = getStatsTableList(con);
		for (String statsTableName : statsTableList) {
			// The view name is concatenated into the SQL text, so it must name a relation that
			// exposes a psx_id column.
			query.append("delete from ").append(statsTableName).append(" where unique_id in ( select ");
			query.append(" psx_id from ").append(inactiveROSView).append(" ) ");
			if(logger.isDebugEnabled()) {
				logger.debug("Revome system Query :"+query);
			}
			pstmt = con.prepareStatement(query.toString());
			pstmt.executeUpdate();
			if(pstmt != null) {
				pstmt.close();
			}
			// One StringBuffer holds every query, so it is emptied before each new statement;
			// otherwise the new text would be appended to the previous query.
			query.delete(0, query.length());
			// A group must keep at least two rows: if group 5 held rows A and B and B was just
			// deleted, its count is 1 and the remaining row A is removed too. Groups emptied
			// entirely do not appear here.
			query.append("select grp_no , count(*) from ").append(statsTableName).append(" group by grp_no ");
			query.append(" having count(*) = 1");
			pstmt = con.prepareStatement(query.toString());
			rs = pstmt.executeQuery();
			if(rs != null) {
				while(rs.next()) {
					query.delete(0, query.length());
					query.append(" delete from ").append(statsTableName);
					// Each single-row group gets its own delete statement, prepared and closed
					// inside the loop while rs stays open.
					query.append(" where grp_no = ").append(rs.getLong(1));
					deletePstmt = con.prepareStatement(query.toString());
					deletePstmt.executeUpdate();
					if(deletePstmt != null) {
						deletePstmt.close();
					}
				}
				rs.close();
			}
			pstmt.close();
			query.delete(0, query.length());
		}
	}catch(SQLException sqlEx) {
		if(logger.isErrorEnabled()) {
			logger.error("Exception occured while removing the specified system :"+sqlEx.getMessage());
		}
		throw new DAOException("error.internalError");
	}finally {
		// Closes whichever result set and statements the loop last left open, and a close failure
		// is also reported as a DAOException.
		try {
			if(rs != null) {
				rs.close();
			}
			if(pstmt != null) {
				pstmt.close();
			}
			if(deletePstmt != null) {
				deletePstmt.close();
			}
		}catch(SQLException sqlEx) {
			if(logger.isErrorEnabled()) {
				logger.error("Exception occured while closing the Resources :"+sqlEx.getMessage());
			}
			throw new DAOException("error.internalError");
		}
		query = null;
	}
	if(logger.isInfoEnabled()) {
		logger.info("Leaving deleteInactiveROSRecordsFromClusters method.");
	}
}
}
