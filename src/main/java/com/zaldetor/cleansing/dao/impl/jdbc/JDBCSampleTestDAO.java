/*
 * Reads sample names, default sequences and sample rows for a project, runs samples through
 * CleanAndStandardize, and saves the cleaned results back. Each read method checks its key
 * parameter, picks its SQL from a CleansingSQLQueryConstants array indexed by getDBType(), opens a
 * connection from getDSN(), binds the parameters and maps each row into a SampleTestDTO.
 * getCleanedList fills the same four fields that insertCleanedSamples later checks on each DTO:
 * samples, output, cleanSequence and sampleNames. Every failure becomes a DAOException carrying a
 * message key such as errors.missing.parameters or errors.internalError, and each method closes
 * its handles in a finally block.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.SampleTestDTO;
import com.zaldetor.cleansing.dao.ISampleTestDAO;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import zaldetor.primematch.dataclean.CleanAndStandardize;

/**
 * @Package        :   com.zaldetor.cleansing.dao.impl.jdbc
 * @Class          :   JDBCSampleTestDAO.java
 *
 * @Description    :   This is a DAO class for the sample tester .
 *
 */
public class JDBCSampleTestDAO extends AbstractJDBCDAO implements
		ISampleTestDAO {
	
	/**
	 * Create instance for Logger
	 */
	private static final Log logger = LogFactory.getLog(JDBCSampleTestDAO.class
			.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.cleansing.dao.ISampleTestDAO#getSampleNames(java.lang.String)
	 */
	@Override
	public List<SampleTestDTO> getSampleNames(String projId)
			throws DAOException {

		logger.debug("In getSampleNames() Method ");
		// Stays null until the query has run, but every failure path throws, so a caller never
		// receives null from this method.
		List<SampleTestDTO> sampleNamesList = null;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			// A null or blank projId is rejected before any connection is opened. The DAOException
			// thrown here is caught below and rethrown with the same key.
			if (projId == null || StringCommonUtils.isBlank(projId)) {
				logger.debug("projId is missing");
				throw new DAOException("errors.missing.parameters");
			}
			
			StringBuffer getSampleNamesQuery = new StringBuffer(200);
			// The constant is an array with one SQL variant per database type, and getDBType()
			// picks the entry.
			getSampleNamesQuery
					.append(CleansingSQLQueryConstants.GET_SAMPLENAMES_QUERY[getDBType()]);
 
			conn = getConnection(getDSN());
			// getConnection can hand back null instead of throwing, so that case is turned into
			// the errors.database.unavailable key here.
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("connection found");
			}

			pstmt = conn.prepareStatement(getSampleNamesQuery.toString());
			pstmt.setString(1, projId);

			rs = pstmt.executeQuery();
			sampleNamesList = new ArrayList<SampleTestDTO>();
			SampleTestDTO sampleTestDTO = null;

			// Each row fills only sampleNames, taken from param_name. A query with no rows returns
			// an empty list, not null.
			while (rs.next()) {
				sampleTestDTO = new SampleTestDTO();
				
				sampleTestDTO.setSampleNames(rs.getString("param_name"));
				logger.debug(" sample Name=" + rs.getString("param_name"));
				sampleNamesList.add(sampleTestDTO);
			}
				
			logger.debug("sample Nameslist=" + sampleNamesList.size());
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting sample names: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting column names: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting sample names: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Runs whether or not an exception was thrown, including when conn, pstmt or rs were
			// never assigned.
			closeDBHandles(conn, pstmt, rs);
		}

		return sampleNamesList;
	}
	
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.cleansing.dao.ISampleTestDAO#getDefaultSeqNames(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public List<SampleTestDTO> getDefaultSeqNames(String global,String projid)
			throws DAOException {

		logger.debug("In  getDefaultSeqNames() Method ");
		List<SampleTestDTO> sampleNamesList = null;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			// Only global is checked. projid is bound below as given, even when it is null.
			if (global == null || StringCommonUtils.isBlank(global)) {
				logger.debug("global value is missing");
				throw new DAOException("errors.missing.parameters");
			}
			
			StringBuffer getSampleNamesQuery = new StringBuffer(200);
			getSampleNamesQuery
					.append(CleansingSQLQueryConstants.GET_DEFAULTSEQ_QUERY[getDBType()]);
 
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("connection found");
			}

			pstmt = conn.prepareStatement(getSampleNamesQuery.toString());
			pstmt.setString(1, global);
			// The first placeholder takes global and the second takes projid.
			pstmt.setString(2, projid);

			rs = pstmt.executeQuery();
			sampleNamesList = new ArrayList<SampleTestDTO>();
			SampleTestDTO sampleTestDTO = null;

			// Each row maps seq_name to sampleNames and seq_id to seqId.
			while (rs.next()) {
				sampleTestDTO = new SampleTestDTO();
				
				sampleTestDTO.setSampleNames(rs.getString("seq_name"));
				sampleTestDTO.setSeqId(rs.getString("seq_id"));
				logger.debug(" sample Name=" + rs.getString("seq_name"));
				logger.debug(" seq id=" + rs.getString("seq_id"));
				
				sampleNamesList.add(sampleTestDTO);
			}
			
				
			logger.debug("sample Nameslist=" + sampleNamesList.size());
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting sample names: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting column names: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting sample names: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}

		return sampleNamesList;
	}
	

	/**
	 * This method is for getting the samples from the db given the sample type as a parameter.
	 * 
	 * @param sampleType - Type of the samples.
	 * @param projid - Project id.
	 * @return List<SampleTestDTO>.
	 * @throws DAOException
	 */
	@Override
	public List<SampleTestDTO> getSamples(String sampleType,String projid)
			throws DAOException {

		logger.debug("In getSamples Method ");
		List<SampleTestDTO> samplesList = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SampleTestDTO sampleTestDTO = null;
		
		try {

			// Only sampleType is validated. projid is bound unchecked.
			if ((sampleType==null || StringCommonUtils.isBlank(sampleType))){
				
				logger.debug("sampleType is missing");
				throw new DAOException("errors.missing.parameters");
			}
			
			StringBuffer getSamplesQuery = new StringBuffer(200);
			getSamplesQuery
					.append(CleansingSQLQueryConstants.GET_SAMPLES_QUERY[getDBType()]);

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("connection found");
			}

			pstmt = conn.prepareStatement(getSamplesQuery.toString());
			
			logger.debug("The query is  :" + getSamplesQuery.toString());
			
			// sampleType is trimmed before binding, so "  ADDR " is matched as "ADDR".
			pstmt.setString(1, sampleType.trim());
			pstmt.setString(2, projid);
			
			logger.debug("The before prepare statement executed ");

			rs = pstmt.executeQuery();
			
			logger.debug("The prepare statement executed successfully");
			
			samplesList = new ArrayList<SampleTestDTO>();
			// The fetch size is set after executeQuery, so it only guides the row fetches that
			// follow.
			rs.setFetchSize(10);
			
			while (rs.next()) {
				sampleTestDTO = new SampleTestDTO();
				logger.debug("In while");
				// Columns are read by position: 1 gives samples, 3 gives sampleNames and 4 gives
				// cleanSequence. Column 2 is never read, and getInt gives 0 for a SQL NULL.
				sampleTestDTO.setSamples(rs.getString(1));
				// Output, country code, state code and phone all start as a single space rather
				// than null.
				sampleTestDTO.setOutput(" ");
				sampleTestDTO.setSampleNames(rs.getString(3));
				sampleTestDTO.setCleanSequence(rs.getInt(4));
				sampleTestDTO.setCtryCode(" ");
				sampleTestDTO.setStateCode(" ");
				sampleTestDTO.setPhone(" ");
				
				samplesList.add(sampleTestDTO);
			}

			logger.debug("sample Nameslist=" + samplesList.size());
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting samples "
					+ sqlex.getMessage());
			sqlex.printStackTrace();
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting samples "
					+ daoex.getMessage());
			daoex.printStackTrace();
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting samples "
					+ ex.getMessage());
			ex.printStackTrace();
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		return samplesList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.cleansing.dao.ISampleTestDAO#getCleanedList(java.util.List,
	 *      int, int)
	 */
	@Override
	public List<SampleTestDTO> getCleanedList(List<SampleTestDTO> sampleList,int cleanType,int projId) throws Exception,
			DAOException {

		logger.debug("In getCleanedlist Method");
		// The null check keeps this log line from throwing before the parameter check below runs.
		logger.debug("samplelist="+(sampleList == null ? 0 : sampleList.size()) +"cleanType" + cleanType);

		Connection con = null;

		List<SampleTestDTO> cleanList = null;
		SampleTestDTO sampleDto ;
		try {
            // A null or empty list is rejected before a connection is taken.
            if(sampleList == null || sampleList.size()==0){
            	logger.debug("Missing Parameters");
            	throw new DAOException("errors.missing.parameters");
            }
			
			
			con = getConnection(getDSN());
			
			if (con == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}			
			cleanList = new ArrayList<SampleTestDTO>();
			// One CleanAndStandardize is built per call from projId and the open connection, and
			// it is reused for every sample. The connection is closed in finally, so the instance
			// is not used after this method returns.
			CleanAndStandardize cas = new CleanAndStandardize(projId,con);
			
			Iterator<SampleTestDTO> itr = sampleList.iterator();
			while (itr.hasNext()) {
				logger.debug("samplelist="+sampleList.size() +"cleanType" + cleanType);
				sampleDto = itr.next();
				// Results go into new DTOs, so the caller's list and its elements are not changed.
				// The output is cas.clean(samples, cleanType), and cleanSequence and sampleNames
				// are copied across unchanged.
				SampleTestDTO dto =new SampleTestDTO();
				dto.setSamples(sampleDto.getSamples());
				logger.debug("sampleDto.getSamples()"+sampleDto.getSamples() + "cleanType" + cleanType);
				dto.setOutput(cas.clean(sampleDto.getSamples(), cleanType));
				dto.setCleanSequence(sampleDto.getCleanSequence());
				dto.setSampleNames(sampleDto.getSampleNames());
				cleanList.add(dto);
			}

		} catch (DAOException daoex) {
			logger.error("DAOException while Running sample test: "
					+ daoex.getMessage(), daoex);
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while Running sample test: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeConnection(con);
		}
		return cleanList;
	}

	
	
	/**
	 * Replaces a project's saved samples of one type inside a single transaction. The update runs
	 * first, bound to sampleType and projid. Then one insert per DTO is batched, each row getting
	 * an id from the sequence generator, and the work is committed only when the batch reports one
	 * count per DTO. The method returns true or throws.
	 */
	@Override
	public boolean insertCleanedSamples(List<SampleTestDTO> cleanedList, String projid,String sampleType)
			throws DAOException {

		logger.debug("In Insert Cleaned Samples Method");
		Connection con = null;

		PreparedStatement  insertPstmt = null;
		PreparedStatement updatePstmt = null;
		ResultSet rs = null;
		boolean result = false;
		// A null or empty list throws from the else branch outside the try, so no connection is
		// opened.
		if (cleanedList != null && cleanedList.size() != 0) {

			try {

				con = getConnection(getDSN());
				if (con == null) {

					logger.error("Could not get database connection!");
					throw new DAOException("errors.database.unavailable");
				}

				// With auto-commit off, the update and all inserts commit or roll back together.
				con.setAutoCommit(false);
				
				StringBuffer insertquery = new StringBuffer();
				insertquery.append(CleansingSQLQueryConstants.INSERT_SAMPLES_QUERY[getDBType()]);
				
				logger.debug("Insert query="+insertquery.toString());
				insertPstmt = con.prepareStatement(insertquery.toString());
				JDBCSLSequenceGenerator sequenceGenerator = new JDBCSLSequenceGenerator();
				logger.debug("Cleaned list size="+cleanedList.size());
				
				StringBuffer updateQuery = new StringBuffer();
				updateQuery.append(CleansingSQLQueryConstants.UPDATE_SAMPLES_QUERY[getDBType()]);
				
				
				
				updatePstmt = con.prepareStatement(updateQuery.toString());
				// The binding order is sampleType first and then projid, the reverse of the
				// method's parameter order.
				updatePstmt.setString(1, sampleType);
				updatePstmt.setString(2, projid);
				
				// The update runs before any insert. A first save of a name has nothing to
				// deactivate.
				updatePstmt.executeUpdate();
				
				
				SampleTestDTO testDto;
				Iterator<SampleTestDTO> cleanListItr = cleanedList.iterator();
				while (cleanListItr.hasNext()) {

					testDto = cleanListItr.next();
					
					// A DTO that fails this check throws after the update has already run. Because
					// result is still false, the finally block rolls that update back. A
					// cleanSequence of 0 is allowed and only negatives are rejected.
					if ((testDto.getSamples() == null)
							|| testDto.getOutput() == null
							|| testDto.getCleanSequence() < 0
							|| testDto.getSampleNames() == null) {
						
						
						throw new DAOException("errors.missing.parameters");
					}
					
					
					// One id is drawn from the generator on the same connection for each row while
					// the batch is built, before any insert runs.
					insertPstmt.setInt(1, sequenceGenerator.getCleanSeqSl(con));
					insertPstmt.setString(2, projid);
					insertPstmt.setString(3, testDto.getSampleNames());
					insertPstmt.setString(4, testDto.getSamples());
					insertPstmt.setString(5, testDto.getOutput());
					insertPstmt.setInt(6, testDto.getCleanSequence());
					
					
					insertPstmt.addBatch();

					
				}// while loop ends

				// executeBatch returns one entry per batched insert, so three DTOs should give an
				// array of length 3.
				int[] insertCount = insertPstmt.executeBatch();

				// On a length mismatch the code rolls back here and throws. The finally block then
				// rolls back once more, because result is still false.
				if (!(insertCount.length == cleanedList.size())) {

					con.rollback();
					throw new DAOException("errors.internalError");
				}

				
				con.commit();
				// Set only after a successful commit. The finally block reads this flag to decide
				// whether to roll back.
				result = true;
			} catch (SQLException sqlex) {
				logger.error("DataBase error while inserting parameters: "
						+ sqlex.getMessage());
				throw new DAOException("errors.internalError");
			} catch (DAOException daoex) {
				logger.error("DAOException while inserting parameters: "
						+ daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			} catch (Exception ex) {
				logger.error("Error while inserting parameters: "
						+ ex.getMessage());
				throw new DAOException("errors.internalError");
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
					
					if (insertPstmt != null) {
						insertPstmt.close();
					}
					
					if (updatePstmt != null) {
						updatePstmt.close();
					}
					if (con != null) {
						if (!result) {
							try {
								con.rollback();
							} catch (SQLException rbex) {
								logger.error("Error while rolling back: "
										+ rbex.getMessage());
							}
						}
						con.close();
					}
				} catch (SQLException sqle) {
					logger.error("Error while closing DB handles: "
							+ sqle.getMessage());
				}
			}

		} else {
			throw new DAOException("errors.missing.parameters");
		}
		// Every failure path throws, so the value returned here is always true.
		return result;
	}

}
