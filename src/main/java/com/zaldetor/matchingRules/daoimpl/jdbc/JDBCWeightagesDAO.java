/*
 * Reads and writes matching-rule parameter weights in the psx_mr_wgts_t table through JDBC.
 * getParamWeights opens and closes its own connection; it loads a profile's active weights and
 * falls back to the active default weights for the match purpose when the profile has none.
 * addWeightages works on a connection the caller supplies and never closes it, so commit and
 * rollback stay with the caller. It retires the profile's custom weights when active weights exist
 * for the purpose, then inserts the new set under one shared version number. When every insert
 * succeeds, it stores the filter equation on the profile and records a combined version string in
 * the history table.
 */
package com.zaldetor.matchingRules.daoimpl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enums.Status;
import com.zaldetor.matchingRules.dao.IWeightagesDAO;
import com.zaldetor.matchingRules.model.Weightages;
import com.zaldetor.bpm.util.ZaldetorSequence;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCWeightagesDAO extends AbstractJDBCDAO implements IWeightagesDAO {

	private final static Log logger = LogFactory.getLog(JDBCWeightagesDAO.class
			.getName());

	@Override
	public List<Weightages> getParamWeights(String matchPurpose, String profileId) throws DAOException {
		// Stays null only if executeQuery hands back null; otherwise the caller gets a list that
		// may be empty when neither query matches.
		List<Weightages> paramWeightsList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Weightages paramWts = null;
	
		// Set once any profile-specific row is read; while it stays false, the default query runs
		// on the same connection.
		boolean status = false;

		// Fallback query: ignores PROFILE_ID and takes only rows flagged as defaults for the
		// purpose.
		String paramWtsQry = "select SL_WGTS,USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,INSERT_TS,ACTIVE,DEFLT,UPDATED_BY,MATCH_PURPOSE FROM psx_mr_wgts_t WHERE ACTIVE='Y' AND DEFLT='Y' AND MATCH_PURPOSE=?";
		// Profile query does not filter on DEFLT, so a profile's own active rows are used whatever
		// their default flag.
		String paramWtsProfQry = "select SL_WGTS,USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,INSERT_TS,ACTIVE,DEFLT,UPDATED_BY,MATCH_PURPOSE FROM psx_mr_wgts_t WHERE ACTIVE='Y' AND MATCH_PURPOSE=? AND PROFILE_ID=?";
		
		try {
			logger.debug("In getParamWeights()");
			// The connection is opened here and closed in the finally block, so this method owns
			// it, unlike addWeightages.
			conn = getConnection(getDSN());
			if (conn != null) {
				
				logger.debug("Got connection, trying to get param Weights..");
				pstmt = conn.prepareStatement(paramWtsProfQry);
				pstmt.setString(1, matchPurpose);
				pstmt.setString(2, profileId);
				rs = pstmt.executeQuery();
				if (rs != null) {
					
					paramWeightsList = new ArrayList<Weightages>();
					while (rs.next()) {
						status = true;
						logger.debug("Setting Weightages for " + profileId);
						paramWts = new Weightages();
						paramWts.setSno(rs.getInt("SL_WGTS"));
						paramWts.setUserId(rs.getString("USER_ID"));
						paramWts.setParamComb(rs.getString("PARAM_COMB"));
						paramWts.setParamWt(rs.getInt("PARAM_WT"));
						paramWts.setCombStr(rs.getInt("COMB_STR"));
						paramWts.setSrcParam(rs.getString("SRC_PARAM_NM"));
						paramWts.setTrgParam(rs.getString("TRG_PARAM_NM"));
						paramWts.setInsertTs(rs.getTimestamp("INSERT_TS"));
						// Status.deriveObject turns the stored flag text into a Status; the cast
						// relies on it returning that type.
						paramWts.setActive((Status) Status.deriveObject(rs
								.getString("ACTIVE")));
						paramWts.setDeflt((Status) Status.deriveObject(rs
								.getString("DEFLT")));
						paramWts.setUpdatedBy(rs.getString("UPDATED_BY"));
						paramWts.setMatchPurpose(rs.getString("MATCH_PURPOSE"));
				
						paramWeightsList.add(paramWts);
					}
					// No profile-specific weights: fall back to the default ones
					if(!status){
						// The profile handles are closed before the variables are reused, so the
						// finally block only has to close the default-query handles.
						pstmt.close();
						rs.close();
						pstmt = conn.prepareStatement(paramWtsQry);
						pstmt.setString(1, matchPurpose);
						rs = pstmt.executeQuery();
						while (rs.next()) {
							logger.debug("Setting Default Weightages " + profileId);
							paramWts = new Weightages();
							paramWts.setSno(rs.getInt("SL_WGTS"));
							paramWts.setUserId(rs.getString("USER_ID"));
							paramWts.setParamComb(rs.getString("PARAM_COMB"));
							paramWts.setParamWt(rs.getInt("PARAM_WT"));
							paramWts.setCombStr(rs.getInt("COMB_STR"));
							paramWts.setSrcParam(rs.getString("SRC_PARAM_NM"));
							paramWts.setTrgParam(rs.getString("TRG_PARAM_NM"));
							paramWts.setInsertTs(rs.getTimestamp("INSERT_TS"));
							paramWts.setActive((Status) Status.deriveObject(rs
								.getString("ACTIVE")));
							paramWts.setDeflt((Status) Status.deriveObject(rs
								.getString("DEFLT")));
							paramWts.setUpdatedBy(rs.getString("UPDATED_BY"));
							paramWts.setMatchPurpose(rs.getString("MATCH_PURPOSE"));
					
							paramWeightsList.add(paramWts);
						}
					}
				}				

			} else {
				logger.error("Error while getting the connection");
				// Thrown inside the try, so the generic catch below catches it and throws a fresh
				// DAOException with the same key.
				throw new DAOException("errors.internalError");
			}
		} catch (SQLException e) {
			// Only the message is logged, and the SQLException is not chained into the
			// DAOException, so callers see just the generic key.
			logger.error("DataBase error while getting paramWts: "
					+ e.getMessage());
			throw new DAOException("errors.internalError");

		}catch(Exception e){
			logger.error("Error while getting paramWts: " + e.getMessage(), e);
			throw new DAOException("errors.internalError");
		}
		 finally {
				// Close failures are only logged so they do not replace the returned list or an
				// exception already on its way out.
				try {
					if (rs != null)
						rs.close();
					if (pstmt != null)
						pstmt.close();
					if (conn != null)
						conn.close();
				} catch (SQLException sqle) {
					logger.error("Error while closing DB handles: "
							+ sqle.getMessage());
				}
			}
		if (paramWeightsList != null)
			logger.debug("Leaving getParamWts(),  getParmlist size: "
					+ paramWeightsList.size());
		else
			logger.debug("Leaving getParamWts(), returning empty list..");

		return paramWeightsList;
	}

	/**
	 * Uses the caller's connection and leaves it open; the finally block closes only the
	 * statements and result set. Returns true only when every row was inserted, the profile row
	 * was updated and the history row was written.
	 */
	@Override
	public boolean addWeightages(List<Weightages> paramWeightsList, String matchPurpose, String profileId, String weightagesFilterEq, 
			Connection conn) throws DAOException {
		boolean weightsAdded = false;
		PreparedStatement pstmtSelect = null;
		PreparedStatement pstmtUpdate = null;
		PreparedStatement pstmtInsert = null;
		ResultSet rs = null;
		// Serves as an existence check only: no column is read, just whether at least one active
		// row exists for the match purpose.
		String paramWtsQry = "SELECT SL_WGTS,USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,INSERT_TS,ACTIVE,DEFLT,UPDATED_BY,UPDATED_TS FROM psx_mr_wgts_t WHERE ACTIVE='Y' AND MATCH_PURPOSE=?";
		// Retires the profile's custom weights for the purpose; default rows keep ACTIVE='Y', so
		// getParamWeights can still fall back to them.
		String updateWtsQry = "UPDATE psx_mr_wgts_t SET ACTIVE='N' WHERE DEFLT='N' AND MATCH_PURPOSE=? AND PROFILE_ID=?";

		try {
			logger.debug("In addWeightages()");
			    // A null list or connection raises DAOException, which the catch below rethrows as
			    // errors.internalError, so callers never see errors.missing.parameters.
			    if(paramWeightsList !=null){
				if (conn != null) {
					
					logger.debug("Got connection, trying to add param Weights..");
					
					pstmtSelect = conn.prepareStatement(paramWtsQry);
					pstmtSelect.setString(1, matchPurpose);
					rs = pstmtSelect.executeQuery();
					if (rs.next()) {
						logger.debug("Trying to update records");
						pstmtUpdate = conn.prepareStatement(updateWtsQry);
						pstmtUpdate.setString(1, matchPurpose);
						pstmtUpdate.setString(2, profileId);
						int count = pstmtUpdate.executeUpdate();
						if (count > 0)
							logger.debug("Records updated successfully");
					}
					int tot = 0;
					
					// One sequence value is taken before the loop, so every row in this call
					// shares the same VERSION; for example, three rows with value 12 all get
					// VERSION 12.
					ZaldetorSequence wgtsVersion = ZaldetorSequence.getSequence("WGTS_VERSION");
					int weightagesVersionVal = wgtsVersion.nextValue();
					for (int i = 0; i < paramWeightsList.size(); i++) {
						logger.debug("Adding weights for "
								+ paramWeightsList.get(i).getParamComb());

						StringBuffer insertWtsQry = new StringBuffer(150);
						// MySQL and SQL Server leave SL_WGTS out of the column list, while Oracle
						// fills it from user_sequence.nextval and uses numbered placeholders; the
						// bind indexes 1 to 12 are the same in each form.
						if(EnumDBType.MYSQL.getDbType() == getDBType()){
							insertWtsQry.append("insert into  psx_mr_wgts_t ");
							insertWtsQry.append("(USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,UPDATED_BY,MATCH_PURPOSE,PROFILE_ID,ACTIVE,DEFLT,VERSION)");
							insertWtsQry.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
						}
						if (EnumDBType.ORACLE.getDbType() == getDBType()) {
							insertWtsQry.append("insert into  psx_mr_wgts_t ");
							insertWtsQry.append("(SL_WGTS,USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,UPDATED_BY,MATCH_PURPOSE,PROFILE_ID,ACTIVE,DEFLT,VERSION)");
							insertWtsQry.append("VALUES(user_sequence.nextval,?1,?2,?3,?4,?5,?6,?7,?8,?9,?10,?11,?12)");
						}
						if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
							insertWtsQry.append("insert into  psx_mr_wgts_t ");
							insertWtsQry.append("(USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,UPDATED_BY,MATCH_PURPOSE,PROFILE_ID,ACTIVE,DEFLT,VERSION)");
							insertWtsQry.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
						}
						// Closing the previous iteration's statement keeps one insert statement
						// open at a time; the last one is closed in finally.
						if (pstmtInsert != null)
							pstmtInsert.close();
						pstmtInsert = conn.prepareStatement(insertWtsQry.toString());
						pstmtInsert.setString(1, paramWeightsList.get(i).getUserId());
						pstmtInsert.setString(2, paramWeightsList.get(i).getParamComb());
						pstmtInsert.setInt(3, paramWeightsList.get(i).getParamWt());
						pstmtInsert.setInt(4, paramWeightsList.get(i).getCombStr());
						pstmtInsert.setString(5, paramWeightsList.get(i).getSrcParam());
						pstmtInsert.setString(6, paramWeightsList.get(i).getTrgParam());
						pstmtInsert.setString(7, paramWeightsList.get(i).getUpdatedBy());
						pstmtInsert.setString(8, paramWeightsList.get(i).getMatchPurpose());					
						// PROFILE_ID comes from the argument, while MATCH_PURPOSE comes from each
						// row rather than from the matchPurpose argument.
						pstmtInsert.setString(9, profileId);
						// New rows are active and non-default, which is exactly what the
						// deactivation update targets on the next save for this profile.
						pstmtInsert.setString(10, "Y");
						pstmtInsert.setString(11, "N");
						pstmtInsert.setInt(12, weightagesVersionVal);

						int insertCount = pstmtInsert.executeUpdate();
						if (insertCount > 0) {
							tot++;
							logger.debug("weight added successfully");
						}
					}
					// The version and history steps run only when every insert reported a row; a
					// partial count skips them and returns false, leaving the inserted rows to the
					// caller's transaction.
					if(tot == paramWeightsList.size()){
					// Version history entry: "<rules>@<filters>@<weights>"
					StringBuffer versionBuffer = new StringBuffer();
					// The three MAX(VERSION) reads give the latest rules, filters and weights
					// versions for the profile; the weights read sees the rows just inserted on
					// this connection.
					String versionQry = "SELECT MAX(VERSION) FROM psx_mr_m_t WHERE PROFILE_ID=?";
					rs.close();
					pstmtSelect.close();
					pstmtSelect = conn.prepareStatement(versionQry);
					pstmtSelect.setString(1, profileId);
					rs = pstmtSelect.executeQuery();
					String mr = null;
					if(rs != null ){
						if(rs.next()){
							mr = rs.getString(1);
						}
					}
					
					versionQry = "SELECT MAX(VERSION) FROM psx_mr_filter_m_t WHERE PROFILE_ID=?";
					rs.close();
					pstmtSelect.close();
					pstmtSelect = conn.prepareStatement(versionQry);
					pstmtSelect.setString(1, profileId);
					rs = pstmtSelect.executeQuery();	
					String str = null;
					if(rs != null){
						if(rs.next()){
							str = rs.getString(1);
						}
					}
					
					versionQry = "SELECT MAX(VERSION) FROM psx_mr_wgts_t WHERE PROFILE_ID=?";
					rs.close();
					pstmtSelect.close();
					pstmtSelect = conn.prepareStatement(versionQry);
					pstmtSelect.setString(1, profileId);
					rs = pstmtSelect.executeQuery();
					String wgts = null;
					if(rs != null){
						if(rs.next()){
							wgts = rs.getString(1);
						}
					}
					// A missing version becomes 0; with rules at 4, no filters and weights at 12,
					// the entry is 4@0@12.
					if(mr != null)
						versionBuffer.append(mr).append("@");
					else
						versionBuffer.append("0").append("@");
					if(str != null)
						versionBuffer.append(str).append("@");
					else
						versionBuffer.append("0").append("@");
					if(wgts != null)
						versionBuffer.append(wgts);
					else
						versionBuffer.append("0");
					
					StringBuffer updateProfileWeightagesFilterQry = new StringBuffer();
					updateProfileWeightagesFilterQry.append("UPDATE psx_mr_profiles_t SET WEIGHTAGES=? WHERE PROFILE_ID=?");
										
					if (pstmtUpdate != null)
						pstmtUpdate.close();
					pstmtUpdate = conn.prepareStatement(updateProfileWeightagesFilterQry.toString());
					pstmtUpdate.setString(1, weightagesFilterEq);
					pstmtUpdate.setString(2, profileId);
					int updateProfileFilterEqCnt = pstmtUpdate.executeUpdate();
					// The history row is written only if the profile row exists and was updated.
					if(updateProfileFilterEqCnt > 0){	
					
					StringBuffer addProfileVersionsQry = new StringBuffer();
					addProfileVersionsQry.append("INSERT INTO psx_mr_hist_t (PROFILE_ID,VERSION_HIST,UPDATED_TS,UPDATED_BY) VALUES(?,?,");
					// The timestamp expression is chosen per database, since each dialect names
					// its current-time function differently.
					if(EnumDBType.ORACLE.getDbType() == getDBType()){
						addProfileVersionsQry.append("SYSTIMESTAMP").append(",");
					}
					if(EnumDBType.MYSQL.getDbType() == getDBType()){
						addProfileVersionsQry.append("CURRENT_TIMESTAMP").append(",");
					}
					if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
						addProfileVersionsQry.append("GETDATE()").append(",");
					}
					addProfileVersionsQry.append("?)");
					if (pstmtInsert != null)
						pstmtInsert.close();
					pstmtInsert = conn.prepareStatement(addProfileVersionsQry.toString());
					pstmtInsert.setString(1, profileId);
					pstmtInsert.setString(2, versionBuffer.toString());
					// UPDATED_BY is taken from the first weight's user id.
					pstmtInsert.setString(3, paramWeightsList.get(0).getUserId());
					int addedCnt = pstmtInsert.executeUpdate();
					if(addedCnt > 0){
						weightsAdded = true;
					}
					}
					}

					
					logger.debug("Number of records added:" + tot);
				} else {
					logger.error("Error while getting the connection");
					throw new DAOException("errors.internalError");
				}
			 }else{
				 logger.error("ParmWeightsList is null!!");
				 throw new DAOException("errors.missing.parameters");
			 }
			}
			catch (SQLException e) {
						// SQL errors are logged and swallowed, so the method returns false instead
						// of throwing.
						logger.error("Error while adding weights:" + e.getMessage());
			} catch (DAOException e) {
						logger.error("Error while adding weights:" + e.getMessage());
						throw new DAOException("errors.internalError");
			}catch(Exception e){
				// Any other failure leaves weightsAdded as false
				logger.error("Error while adding weights:" + e.getMessage(), e);
			} 
			finally {
				try {
					if (pstmtSelect != null)
						pstmtSelect.close();
					if (pstmtUpdate != null)
						pstmtUpdate.close();
					if (pstmtInsert != null)
						pstmtInsert.close();
					if (rs != null)
						rs.close();
					
				} catch (SQLException sqle) {
					logger.error("Error while closing DB handles: "	+ sqle.getMessage());
				}
			}
		// False covers every failure path that did not end in a DAOException.
		return weightsAdded;

	}

}
