/*
 * Copies request identifiers from a customer staging table into the request table in one
 * transaction, and returns the identifiers it read. transferRequests selects every staging row
 * with PSX_ID 295 and queues one insert per REQUEST_ID. It runs the queued inserts as a single
 * batch and then commits. Any failure goes through rollback and is rethrown as a DAOException
 * carrying a message key. The select statement, result set and connection are released by the
 * inherited closeDBHandles, while the insert statement is closed on its own.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IRequestTransferDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCRequestTransferDAO extends AbstractJDBCDAO
		implements IRequestTransferDAO {

	private static final Log logger = LogFactory
			.getLog(JDBCRequestTransferDAO.class.getName());
	@Override
	public List <String> transferRequests() throws DAOException {
		List<String> requestIdsList=null;
		logger.debug("In transferRequests()");
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtAddRequest = null;
		ResultSet rs = null;
		String requestId=null;
		try {

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			} 
		
			logger.debug("Got connection, trying  to get valid config");
			// Auto-commit is switched off so the batched inserts take effect together only at the
			// commit below, and a failure part-way through can be undone by rollback.
			conn.setAutoCommit(false);
			 
			/*
			 * get the requestids
			 */
			String sql = "SELECT CUST_UNQ_ID,REQUEST_ID,SOURCE_SYS_ID,"
					+ "CUST_ID,CUST_TAG_ID,CUST_ID_PART_2,CUST_ID_PART_3,CUST_ID_PART_4,"
					+ "CUST_ID_PART_5,REC_PURPOSE,DUI_FLAG,CUST_TYPE_FLAG,ENTITY_FLAG,"
					+ "PRODUCT_FLAG,GENDER_FLAG,MARITAL_STATUS_FLAG,FLAG1,FLAG2,FLAG3,"
					+ "FLAG4,FLAG5,NAME,MOTHER_NAME,FATHER_NAME,SPOUSE_NAME,EXTRA_NAME_1,"
					+ "EXTRA_NAME_2,EXTRA_NAME_3,EXTRA_NAME_4,DOB_CHAR,DOB,EXTRA_DATE_1,"
					+ "EXTRA_DATE_2,EXTRA_DATE_3,PAN,PASSPORT_NO,VOTERID,DRIVING_LICN_NO,"
					+ "EXTRA_EQ_COLUMN1,EXTRA_EQ_COLUMN2,EXTRA_EQ_COLUMN3,EXTRA_EQ_COLUMN4,"
					+ "EXTRA_EQ_COLUMN5,EXTRA_EQ_COLUMN6,POS_CREATION_TS,BATCH_ID,INSERT_TS,"
					+ "LCHG_TIME,FEED_SYS_ID,PSX_ID,UCID,CUST_ID_PART_1 "
					+ "FROM PSX_CUST_DG_STG_T WHERE PSX_ID=295";
			logger.info("get RequestID's from staging tables Query: " +sql);
			pstmt =  conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			requestIdsList=new ArrayList<String>();
			String insertQuery="INSERT INTO PSX_REQUEST_T (REQUEST_ID) VALUES(?)";
			logger.info("insert Query: "+insertQuery);
			pstmtAddRequest=conn.prepareStatement(insertQuery);
			// Each staging row adds one list entry and one batched insert, so duplicate REQUEST_ID
			// values are copied as many times as they appear.
			while(rs.next()) {
				requestId=rs.getString("REQUEST_ID");
				requestIdsList.add(requestId);
				pstmtAddRequest.setString(1, requestId);
				pstmtAddRequest.addBatch();
			}
			
			// executeBatch returns one update count per queued insert, so three staging rows give
			// an array of length three in the log.
			int[] updateStatements=pstmtAddRequest.executeBatch();
			if(null!=updateStatements)logger.info(updateStatements.length +" Request Id Records Transfered");
			conn.commit();
		} catch (SQLException sqlex) {
			rollback(conn);
			logger.error("SQLException error while transfering requests from staging tables to zaldetor "+
					" Request table: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch ( DAOException daoex) {
			// This catch also receives the DAOException thrown when no connection was obtained;
			// rollback then returns at once because conn is null, and the same message key is
			// rethrown.
			rollback(conn);
			logger.error("DAOException while transfering requests from staging tables to zaldetor "+
					" Request table: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch ( Exception ex) {
			rollback(conn);
			logger.error("Error while transfering requests from staging tables to zaldetor "+
					" Request table: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// close connections
			if (pstmtAddRequest != null) {
				try {
					pstmtAddRequest.close();
				} catch (SQLException sqle) {
					logger.warn("SQLException while closing insert statement: " + sqle.getMessage());
				}
			}
			closeDBHandles(conn, pstmt, rs);            
		}
		logger.debug("Leaving transferRequests(),transfered requestIds: "+buildLogForCollectionsObject(requestIdsList));	
		return requestIdsList;
	}

	/**
	 * Logs a failed rollback instead of throwing, so the caller still gets the DAOException built
	 * from the original error.
	 */
	private void rollback(Connection conn) {
		// nothing to roll back when no connection was obtained
		if (conn == null) {
			return;
		}
		try 	{
			conn.rollback();
		}	catch (SQLException sqle) {
			logger.warn("SQLException while rollback: " + sqle.getMessage());
		}
	}

}
