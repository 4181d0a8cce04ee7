/*
 * Stores and reads cluster profiles over JDBC, one connection per call. Every public method takes
 * a connection from the "jdbc.searchds" data source through the inherited getConnection, runs
 * prepared statements, and closes its handles in a finally block. Creating a profile checks for a
 * clashing active name, builds a "PID" id from a database sequence, inserts the profile row, then
 * copies that category's skeleton rows into the master-props and column-mapping tables. createView
 * builds a pair view over a merge table chosen by category, filtered by a strength condition, and
 * restarts the profile's stage rows at stage 1. deleteClusterStatusValues later removes every
 * stage after the first.
 */
package com.zaldetor.grouping.clusterdefn.biz.dao.impl.jdbc;

import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.clusterdefn.biz.dao.IClusterProfileDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.grouping.enums.Status;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the IClusterProfileDAO interface.
 * Used the jdbc prepared statement objects to implement the methods 
 * in the interface IClusterProfileDAO.
 */
public class JDBCClusterProfileDAO extends AbstractJDBCDAO implements IClusterProfileDAO{
	/**
	 * Static, so one logger serves all instances; it is the only state shared between calls, since
	 * each method keeps its connection, statements and results in locals.
	 */
	private final static Log logger = LogFactory.getLog(JDBCClusterProfileDAO.class.getName());
	
	/**
	 * Adds the profile to the database.
	 * @param   profile  the ClusterProfile which needs to be added to 
	 * the database
	 * @return boolean   returns whether the profile is added or not
	 * @throws DAOException
	 */
	@Override
	public boolean addProfile(ClusterProfile profile) throws DAOException {
		// Returns true only when the profile row itself is inserted. It returns false, without
		// throwing, when an active profile with the same name exists or the insert touches no row;
		// any other problem surfaces as a DAOException.
		logger.debug("Adding Profile");
		boolean profileAdded = false; 
		Connection con = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmtProfAvailable = null;
        ResultSet rs = null;
        StringBuilder strBuilder = new StringBuilder();
        StringBuffer profileAvailableQry = new StringBuffer();
        // The name check ignores case and sees only active rows: "Retail" clashes with an active
        // "RETAIL", but not with one that removeProfile has set to ACTIVE='N'.
        profileAvailableQry.append("select profile_name from ");profileAvailableQry.append("psx_gv_profiles_t");profileAvailableQry.append(" where upper(profile_name)=upper(?) and active='Y'");
        String profileId = null;
        try {
        	// This check sits inside the try, so its DAOException passes through the catch at 150
        	// and is rethrown with the same "errors.missing.parameters" key.
        	if(profile == null) {
        		logger.debug("The list is null");
        		 throw new DAOException("errors.missing.parameters");
        	}
        	// A null connection is turned into the "errors.database.unavailable" key rather than
        	// failing later on a null reference.
        	con = getConnection("jdbc.searchds");
        	if (con == null) {
    			logger.error("Could not get DB connection!");
    			throw new DAOException("errors.database.unavailable");
        	}
        	logger.debug("Got connection, trying to add ProfilesList");
			boolean isProfileAvailable = false;
			
			if(logger.isDebugEnabled()){
				logger.debug("profileAvailableQry:" + profileAvailableQry.toString());
			}
			
			pstmtProfAvailable = con.prepareStatement(profileAvailableQry.toString());
			pstmtProfAvailable.setString(1,profile.getProfileName());
			rs = pstmtProfAvailable.executeQuery();
			
			if(rs !=null){
				// A single matching row is enough to call the name taken, so the loop stops at the
				// first row.
				while(rs.next()){
					isProfileAvailable = true;
					break;
				}
			}
			if(!isProfileAvailable){
				logger.debug("Adding Proile");
				// Each new profile draws one value from the database sequence; the id is that
				// value prefixed with "PID", so sequence value 42 gives "PID42".
				String getProfileidQry = "SELECT PROF_ID_SEQUENCE.nextVal from dual";
				pstmt = con.prepareStatement(getProfileidQry);
				rs = pstmt.executeQuery();
				if(rs!=null)
				{
					if(rs.next())
					{
						profileId = "PID"+rs.getString(1);
					}
				}
			// CREATE_TS and UPDATE_TS are both set from the database clock, so the two match on a
			// new row.
			StringBuffer addProfileQry = new StringBuffer(150);
			addProfileQry.append("INSERT INTO ");addProfileQry.append("psx_gv_profiles_t");addProfileQry.append("(PROFILE_ID,PROFILE_DESC,PROFILE_NAME,ACTIVE,CREATE_TS,UPDATED_BY,");
			addProfileQry.append(	"UPDATE_TS,CATEGORY,CREATED_BY,CATEGORY_RESULT_TABLE,STATUS)");addProfileQry.append("VALUES(?,?,?,?,SYSTIMESTAMP,?,SYSTIMESTAMP,?,?,?,?)");
			logger.debug("The query is" + addProfileQry.toString());
			// The sequence statement is closed before pstmt is reassigned, because the finally
			// block can only close whatever pstmt holds last.
			pstmt.close();
			pstmt = con.prepareStatement(addProfileQry.toString());
			// The bind order follows the column list: CATEGORY takes the profile purpose,
			// CREATED_BY takes the user id, ACTIVE takes the status code, and
			// CATEGORY_RESULT_TABLE takes the category table.
			pstmt.setString(1,profileId);
			pstmt.setString(2,profile.getProfileDesc());
			pstmt.setString(3,profile.getProfileName());
			pstmt.setString(4,profile.getStatus().getCode());
			pstmt.setString(5,profile.getUpdatedBy());
			pstmt.setString(6,profile.getProfilePurpose());
			pstmt.setString(7,profile.getUserId());
			pstmt.setString(8,profile.getCategoryTable());
			//adding status value along with profile. 
			pstmt.setString(9, "Created");
			int insertCount = pstmt.executeUpdate();
			// The skeleton rows are copied only after the profile row exists, so the new config
			// rows always carry an id that is present in the profile table.
			if(insertCount>0){
				profileAdded = true;
				logger.debug("Profile added successfully");
				
				//insert rows in master props table as per the master props skel table
				strBuilder.append("Insert into ").append("psx_gv_master_props_cnf");
				// The generated id is written into the SQL as a literal, and it also names the
				// stats table. For "PID42" the table is grp_stats_PID42; it replaces the
				// <<STATS_TABLE>> marker in each copied QUERY text and fills STATS_TABLE_NAME.
				strBuilder.append(" SELECT '").append(profileId).append("' as PROFILE_ID,");
				strBuilder.append("? as PROFILE_NAME, DEFAULT_SORT_COLUMN, DEFAULT_SORT_ORDER, REJECT_REC_COLOUR, PROP_TYPE,");
				strBuilder.append(" HEADER_NAME,QUERY_NO,").append(" replace(QUERY,'<<STATS_TABLE>>','").append("grp_stats_").append(profileId).append("'),");
				strBuilder.append("COLUMN_COUNT,'");
				strBuilder.append("grp_stats_").append(profileId).append("' as STATS_TABLE_NAME FROM ");
				strBuilder.append("psx_gv_master_props_cnf_skel");
				// The skeleton category is upper-cased before the compare but the bound purpose is
				// not, so rows match only when the purpose is passed in upper case, such as
				// "CUSTOMER".
				strBuilder.append(" WHERE UPPER(CATEGORY)=?");
				
				pstmt.close();
				pstmt = con.prepareStatement(strBuilder.toString());
				// The first placeholder is the PROFILE_NAME value in the SELECT list; the second
				// is the category filter.
				pstmt.setString(1,profile.getProfileName());
				pstmt.setString(2,profile.getProfilePurpose());
				pstmt.executeUpdate();
				// Clearing the builder lets the column-mapping statement reuse it without leftover
				// text from the master-props insert.
				strBuilder.delete(0,strBuilder.length());
				//Insert into Column_mapping:
				strBuilder.append("Insert into ").append("psx_gv_column_mapping");
				strBuilder.append(" SELECT '").append(profileId).append("' as PROFILE_ID,PROP_TYPE, QUERY_NO, COLUMN_ID,");
				strBuilder.append(" COLUMN_INDEX, DISPLAY_NAME, ROW_NO, TOOL_TIP_TEXT,WIDTH,IS_SORTABLE,VISIBILITY, COLUMN_NAME ");
				// The source is the mapping table's name with "_SKEL" appended, filtered by
				// category the same way as the master-props copy.
				strBuilder.append(" FROM ").append("psx_gv_column_mapping").append("_SKEL WHERE UPPER(CATEGORY)=?");
				logger.debug("The Column Mapping Table Qry is:"+strBuilder.toString());
				String ColMappingTblInsQry=strBuilder.toString();
				pstmt.close();
				pstmt = con.prepareStatement(ColMappingTblInsQry);
				pstmt.setString(1,profile.getProfilePurpose());
				pstmt.executeUpdate();				
				strBuilder.delete(0,strBuilder.length());
		
			}else{
				logger.error("Error while Adding the profile");
			}
			logger.debug("Number of records added:"+insertCount);
		}else{
			// A name clash is reported through the return value instead of an exception, so
			// callers can tell a duplicate apart from a database failure.
			profileAdded = false;
			logger.debug("Profile already exists with this name");
		}
        } catch (SQLException sqle) {
        	sqle.printStackTrace();
			logger.error("DataBase error while adding profile "+sqle.getMessage());
			// The SQL detail goes only to the log; callers get just the generic
			// "errors.internalError" key.
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			daoex.printStackTrace();
			logger.error("DAOException while adding profile: "+daoex.getMessage());
			// This rethrows with the original message key, such as "errors.database.unavailable",
			// so the caller sees the specific cause.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while adding profile: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally {
			// A failure while closing a handle is logged and swallowed, so it never replaces the
			// method's result or the exception already being thrown.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmtProfAvailable != null) {
					pstmtProfAvailable.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "+sqle.getMessage());
			}
        
		}
			return profileAdded;
	}

	/**
	 * Retrives the profiles List from the database.
	 * @return List The profile List retrieved from the database
	 * @throws DAOException
	 */
	@Override
	public List<ClusterProfile> getProfilesList() throws DAOException {
		// Returns every profile whatever its ACTIVE flag, sorted by PROFILE_ID descending. An
		// empty table gives an empty list rather than null.
		logger.debug("In getProfilesList");		
		Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ClusterProfile profile = null;
        List<ClusterProfile> profilesList = null;
        StringBuffer getProfilesQry = new StringBuffer();
        // STRENGTHS and STATUS come back here. getProfile leaves them out.
        getProfilesQry.append("SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,CATEGORY,CREATED_BY,STRENGTHS,ACTIVE,STATUS FROM ");getProfilesQry.append("psx_gv_profiles_t");getProfilesQry.append(" ORDER BY PROFILE_ID DESC");
        logger.debug("get profiles List qry is" + getProfilesQry);
		try {
			
			con = getConnection("jdbc.searchds");
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
				logger.debug("Got connection, trying to getAllProfilesList");
			pstmt = con.prepareStatement(getProfilesQry.toString());
			 rs = pstmt.executeQuery();
			 if(rs!=null){
				logger.debug("Setting the values");
				// JDBC's executeQuery does not return null, so on success the list is always
				// created before rows are read.
				profilesList = new ArrayList<>();
				while(rs.next()){
				profile = new ClusterProfile();
				profile.setProfileId(rs.getString("PROFILE_ID"));
				profile.setProfileName(rs.getString("PROFILE_NAME"));
				profile.setProfileDesc(rs.getString("PROFILE_DESC"));
				profile.setUpdatedBy(rs.getString("UPDATED_BY"));
				// The CATEGORY column goes back into profilePurpose and CREATED_BY into userId,
				// mirroring how addProfile wrote them.
				profile.setProfilePurpose(rs.getString("CATEGORY"));
				profile.setUserId(rs.getString("CREATED_BY"));
				profile.setStrengths(rs.getString("STRENGTHS"));
				// ACTIVE holds the code written from getStatus().getCode(). It is handed to
				// Status.deriveObject and cast to rebuild the profile's Status.
				profile.setStatus((Status) Status.deriveObject(rs.getString("ACTIVE")));
				// The free-text workflow state ("Created", "Pending" and so on) is kept apart from
				// the active/inactive Status set above.
				profile.setProfileStatus(rs.getString("STATUS"));
				profilesList.add(profile);
				}
			 }else{
					logger.debug("Error While Getting all Profiles");
				}
        } catch (SQLException sqle) {
        	sqle.printStackTrace();
			logger.error("DataBase error while getting ProfilesList: "+sqle.getMessage());
			
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting ProfilesList: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting ProfilesList: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "+sqle.getMessage());
			}
		}
		return profilesList;
	}

	/**
	 * Retrives a single profile from the database.
	 * @param profileId The profileId of the profile to be retrieved
	 * @return ClusterProfile The profile retrieved from the database
	 * @throws DAOException
	 */
	@Override
	public ClusterProfile getProfile(String profileId) throws DAOException {
		// Returns null when no row has the given id. Inactive profiles are still returned, because
		// the query does not filter on ACTIVE.
		Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ClusterProfile profile = null;
        StringBuffer getProfileQry = new StringBuffer();
        getProfileQry.append("SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,CATEGORY,ACTIVE FROM ");getProfileQry.append("psx_gv_profiles_t");getProfileQry.append(" WHERE PROFILE_ID=?");
		try {
			con = getConnection("jdbc.searchds");
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("got connection..");
			pstmt = con.prepareStatement(getProfileQry.toString());
			pstmt.setString(1,profileId);
			 // The statement runs through execute, and getResultSet then gives back the SELECT's
			 // rows.
			 pstmt.execute();
			 rs = pstmt.getResultSet();
			 if(rs!=null){
				 while(rs.next()){
					 // Only id, name, description, updater, purpose and Status are filled in.
					 // Strengths, creator and workflow state stay unset on the returned object.
					 profile = new ClusterProfile();
					 profile.setProfileId(rs.getString("PROFILE_ID"));
					 profile.setProfileDesc(rs.getString("PROFILE_DESC"));
					 profile.setProfileName(rs.getString("PROFILE_NAME"));
					 profile.setUpdatedBy(rs.getString("UPDATED_BY"));
					 profile.setProfilePurpose(rs.getString("CATEGORY"));
					 profile.setStatus((Status) Status.deriveObject(rs.getString("ACTIVE")));
					 // Only the first matching row is mapped.
					 break;
				 }
			 }
        } catch (SQLException sqle) {
        	sqle.printStackTrace();
			logger.error("DataBase error while removing profile: "+sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			daoex.printStackTrace();
			logger.error("DAOException while adding profile: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while adding profile: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "+sqle.getMessage());
			}
		}
		return profile;
	}

	
	/**
	 * Creates the view.
	 * @param profile The ClusterProfile whose value has to be stored 
	 * in the resolution table
	 * @param strength The strength String 
	 * @return boolean returns whether the View is created or not
	 * @throws DAOException
	 */
	@Override
	public boolean createView(ClusterProfile profile,String strength) throws DAOException{
		// Returns true when the profile's strengths row is updated. A null profile or purpose
		// surfaces as "errors.internalError" through the generic catch.
		if(logger.isDebugEnabled()){
			logger.debug("Enter into the Create View method" + strength);
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 =null;
		boolean viewCreated = false;
		// the strength condition is wrapped so it can be combined with other predicates
		strength = "("+strength+")";
		StringBuffer createViewQry = new StringBuffer(500);
		StringBuffer insertStatusQry = new StringBuffer(); 
		StringBuffer deleteStatusQry = new StringBuffer();
		// The view is named per profile, so "PID42" gives GRP_INPUT_VIEW_PID42. CREATE OR REPLACE
		// lets the method run again for the same profile after its strengths change.
		createViewQry.append("CREATE OR REPLACE FORCE VIEW ");createViewQry.append("GRP_INPUT_VIEW").append("_").append(profile.getProfileId());createViewQry.append("(SRC_SL,TRG_SL) AS SELECT SMSL AS SRC_SL, TMSL AS TRG_SL FROM ");
		// The source table is picked by purpose, ignoring case. The last two purposes listed both
		// read res_sm_strengths.
		if(profile.getProfilePurpose().equalsIgnoreCase("CUSTOMER"))
			createViewQry.append("res_sm_customer_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("FAMILY"))
			createViewQry.append("res_sm_family_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("LOCATION"))
			createViewQry.append("res_sm_location_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("EMPLOYEE"))
			createViewQry.append("res_sm_employer_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("LOMBARD"))
			createViewQry.append("res_sm_strengths");
		else if(profile.getProfilePurpose().equalsIgnoreCase("HDFC"))
			createViewQry.append("res_sm_strengths");
		// The two halves put every pair into one orientation with the smaller number first. A
		// stored row (5,9) passes this half as (5,9), and a stored row (9,5) passes the other half
		// also as (5,9). UNION then keeps one copy, and rows where SMSL equals TMSL are left out.
		createViewQry.append(" WHERE SMSL<TMSL AND ").append(strength);
		createViewQry.append(" UNION ");
		createViewQry.append("SELECT TMSL AS SRC_SL,SMSL AS TRG_SL FROM ");
		if(profile.getProfilePurpose().equalsIgnoreCase("CUSTOMER"))
			createViewQry.append("res_sm_customer_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("FAMILY"))
			createViewQry.append("res_sm_family_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("LOCATION"))
			createViewQry.append("res_sm_location_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("EMPLOYEE"))
			createViewQry.append("res_sm_employer_merge");
		else if(profile.getProfilePurpose().equalsIgnoreCase("LOMBARD"))
			createViewQry.append("res_sm_strengths");
		else if(profile.getProfilePurpose().equalsIgnoreCase("HDFC"))
			createViewQry.append("res_sm_strengths");
		createViewQry.append(" WHERE SMSL>TMSL  AND ").append(strength);
		// query to store the strengths and status on the profile
		StringBuffer updateStrengthsQry = new StringBuffer();
		// One statement records both the strength condition and the workflow state for the
		// profile.
		updateStrengthsQry.append("UPDATE ");updateStrengthsQry.append("psx_gv_profiles_t");updateStrengthsQry.append(" SET STRENGTHS=?,STATUS=? WHERE PROFILE_ID=?");
		// Stage rows are keyed by profile id. STAGE_NO orders them when they are read back by
		// getClusterStatusValues.
		insertStatusQry.append("INSERT INTO ");insertStatusQry.append("psx_gv_cluster_status_t");insertStatusQry.append("(PROFILE_ID,STAGE,ISFINAL,STAGE_NO) VALUES(?,?,?,?)");
		deleteStatusQry.append("DELETE FROM ").append("psx_gv_cluster_status_t");deleteStatusQry.append(" WHERE PROFILE_ID=?");
		try{
			conn = getConnection("jdbc.searchds");
			if (conn == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("got connection..");
			logger.debug("vew creation qry is" + createViewQry.toString());
			pstmt = conn.prepareStatement(createViewQry.toString());
			int cnt = pstmt.executeUpdate();
			if(cnt>0)
			{
				viewCreated = true;
				pstmt.close();
				pstmt = conn.prepareStatement(updateStrengthsQry.toString());
				pstmt.setString(1,profile.getProfileId());
				int updateCnt = pstmt.executeUpdate();
				if(updateCnt>0){
					logger.debug("Strengths also updated Successfully");
				}
			}
					// This update runs whatever count the view statement returned. It stores the
					// parenthesised strength and sets the workflow state to "Pending".
					pstmt.close();
					pstmt = conn.prepareStatement(updateStrengthsQry.toString());
					pstmt.setString(1,strength);
					pstmt.setString(2,"Pending");
					pstmt.setString(3,profile.getProfileId());
					int updateCnt = pstmt.executeUpdate();
					// Stage rows are reset only when the profile row exists: all old stages are
					// deleted, then a single stage 1 "View Created" row is inserted with ISFINAL
					// 'N'. The delete must come first so that earlier runs leave no stages behind.
					if(updateCnt>0){
						viewCreated = true;
						logger.debug("Strengths also updated Successfully");
						pstmt2 = conn.prepareStatement(deleteStatusQry.toString());
						pstmt2.setString(1, profile.getProfileId());
						int deleteCnt = pstmt2.executeUpdate();
						if(deleteCnt>0){
							logger.debug("The Status table updated successfully");
						}
						pstmt1 = conn.prepareStatement(insertStatusQry.toString());
						pstmt1.setString(1, profile.getProfileId());
						pstmt1.setString(2, "View Created");
						pstmt1.setString(3, "N");
						pstmt1.setString(4, "1");
						int statusCnt = pstmt1.executeUpdate();
						if(statusCnt>0){
							logger.debug("The Status inserted successfully");
						}

					}
				
			
			}catch (SQLException sqle) {
	        	sqle.printStackTrace();
				logger.error("DataBase error while removing profile: "+sqle.getMessage());
				throw new DAOException("errors.internalError");
			} catch (DAOException daoex) {
				daoex.printStackTrace();
				logger.error("DAOException while adding profile: "+daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
				logger.error("Error while adding profile: "+ex.getMessage());
				throw new DAOException("errors.internalError");
			}finally {
				try {
					if (pstmt != null) {
						pstmt.close();
					}
					if (pstmt1 != null) {
						pstmt1.close();
					}
					if(pstmt2!=null){
						pstmt2.close();
					}
					if (conn != null) {
						conn.close();
					}
				} catch (SQLException sqle) {
					logger.error("Error while closing DB handles: "+sqle.getMessage());
				}
			}
			return viewCreated;
	}
	
	/**
	 * Updates the profile.
	 * @param profile The profile which needs to be updated to the database
	 * @return boolean Whether the profiles is updated in the database or not
	 * @throws DAOException
	 */
	@Override
	public boolean updateProfile(ClusterProfile profile) throws DAOException{
		// Returns false, without writing, when another active profile already uses the new name.
		// Strengths and workflow state are not touched here.
		if(logger.isDebugEnabled()){
			logger.debug("In updateProfile method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtAvail = null;
		boolean profileUpdated = false;
		StringBuffer profileAvailableQry = new StringBuffer();
		// Excluding the profile's own id lets a profile keep its current name. Renaming "PID42" to
		// "Retail" is refused only if an active profile other than PID42 is named "retail" in any
		// case.
		profileAvailableQry.append("select profile_name from ");profileAvailableQry.append("psx_gv_profiles_t");profileAvailableQry.append(" where not(profile_id=?) and active='Y' and upper(profile_name)=upper(?)");
		ResultSet rs = null;
		try{
			// A name that StringCommonUtils.isNotBlank rejects stops the update before any
			// connection is opened.
			if(!StringCommonUtils.isNotBlank(profile.getProfileName())){
				logger.error("Insufficient data is passed to updateProfile!");
				throw new DAOException("errors.insufficient.data");
			}				
			conn = getConnection("jdbc.searchds");
			if(conn==null){
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			boolean isProfileAvailable = false;
			
			if(logger.isDebugEnabled()){
				logger.debug("profileAvailableQry:" + profileAvailableQry.toString());
			}
			
			pstmtAvail = conn.prepareStatement(profileAvailableQry.toString());
			pstmtAvail.setString(1,profile.getProfileId());
			pstmtAvail.setString(2,profile.getProfileName());
			rs = pstmtAvail.executeQuery();
			
			if(rs !=null){
				while(rs.next()){
					logger.debug("IN RS profile does not exists");
					isProfileAvailable = true;
					break;
				}
			}
			if(!isProfileAvailable){
				logger.debug("profile does not exists");
			StringBuffer editProfileQuery = new StringBuffer(200);			
			// ACTIVE is rewritten from the passed Status. This method can therefore reactivate or
			// deactivate a profile as well as rename it.
			editProfileQuery.append("UPDATE ");editProfileQuery.append("psx_gv_profiles_t");editProfileQuery.append(" SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=systimestamp,CATEGORY=?,ACTIVE=? " + 
					"WHERE PROFILE_ID=?");
			pstmt = conn.prepareStatement(editProfileQuery.toString());
			pstmt.setString(1,profile.getProfileName());
			pstmt.setString(2,profile.getProfileDesc());
			pstmt.setString(3,profile.getUpdatedBy());
			pstmt.setString(4,profile.getProfilePurpose());
			pstmt.setString(5,profile.getStatus().getCode());
			pstmt.setString(6,profile.getProfileId());
			int insertCount = pstmt.executeUpdate();
			if(insertCount>0){
				profileUpdated = true;
				logger.debug("Profile updated successfully");
			}else{
				logger.error("Error while updating the profile");
			}
			logger.debug("Number of records updated:"+insertCount);
			}else{
				profileUpdated = false;
				logger.debug("Profile already exists with this name");
			}
		}catch(Exception e){
			logger.error("Error while updating the profile details:"+e.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally{
			try{
				if(pstmt != null)
					pstmt.close();
				if(rs !=null)
					rs.close();
				if(pstmtAvail != null)
					pstmtAvail.close();
				if(conn != null)
					conn.close();
			}catch(SQLException sqle){
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		logger.info("Leaving updateProfile: " + profileUpdated);
		return profileUpdated;
	}	
	
	
	/**
	 * Marks the profile as inactive in the database.
	 * @param profileId The id of the profile which needs to be removed
	 * @return boolean Whether the profile is removed or not
	 * @throws DAOException
	 */
	@Override
	public boolean removeProfile(String profileId) throws DAOException{
		 // Soft delete: the row stays but is flagged inactive. getProfilesList() still returns it,
		 // while the name checks and getStrengthValue ignore it. Returns false when no row has the
		 // id.
		 boolean profileRemoved = false;
		 Connection con = null;
	        PreparedStatement pstmt = null;
	        ResultSet rs = null;   
	        StringBuffer removeProfileQry = new StringBuffer();
	        removeProfileQry.append("UPDATE ");removeProfileQry.append("psx_gv_profiles_t");removeProfileQry.append(" SET ACTIVE='N' WHERE PROFILE_ID=?");
			try {
				con = getConnection("jdbc.searchds");
				if (con == null) {
					logger.error("Could not get DB connection!");
					throw new DAOException("errors.database.unavailable");
				}
				pstmt = con.prepareStatement(removeProfileQry.toString());
				pstmt.setString(1,profileId);
				int cnt  =  pstmt.executeUpdate();
				if(cnt>0){
					profileRemoved = true;
				}
	        } catch (SQLException sqle) {
				logger.error("DataBase error while removing profile: "+sqle.getMessage());
				throw new DAOException("errors.internalError");
			} catch (DAOException daoex) {
				logger.error("DAOException while adding profile: "+daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			} catch (Exception ex) {
				logger.error("Error while adding profile: "+ex.getMessage());
				throw new DAOException("errors.internalError");
			}finally{
				try {
					if (rs != null) {
						rs.close();
					}
					if (pstmt != null) {
						pstmt.close();
					}
					if (con != null) {
						con.close();
					}
				} catch (SQLException sqle) {
					logger.error("Error while closing DB handles: "+sqle.getMessage());
				}
			}
		
		return profileRemoved;
	}
	
	/**
	 * Rewrites name, description, updater, purpose and strengths for one profile, with no
	 * duplicate-name check and no change to ACTIVE. The strength string is stored exactly as
	 * given, without the parentheses that createView adds. Returns true when a row was updated.
	 */
	@Override
	public boolean updateProfileValues(ClusterProfile profile,String strength) throws DAOException{
		if(logger.isDebugEnabled()){
			logger.debug("In updateProfile method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean profileUpdated = false;
			try{								
				conn = getConnection("jdbc.searchds");
				if(conn == null){
					logger.error("Could not get DB connection!!");
					throw new DAOException("errors.database.unavailable");							
				}
				StringBuffer editProfileQuery = new StringBuffer(200);			
				editProfileQuery.append("UPDATE ");editProfileQuery.append("psx_gv_profiles_t");editProfileQuery.append(" SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=systimestamp,CATEGORY=?,STRENGTHS=? " + 
						"WHERE PROFILE_ID=?");
				pstmt = conn.prepareStatement(editProfileQuery.toString());
				pstmt.setString(1,profile.getProfileName());
				pstmt.setString(2,profile.getProfileDesc());
				pstmt.setString(3,profile.getUpdatedBy());
				pstmt.setString(4,profile.getProfilePurpose());
				pstmt.setString(5, strength);
				pstmt.setString(6,profile.getProfileId());
				int insertCount = pstmt.executeUpdate();
				if(insertCount>0){
					profileUpdated = true;
					logger.debug("Profile updated successfully");
				}else{
					logger.error("Error while updating the profile");
				}
				logger.debug("Number of records updated:"+insertCount);
			}catch (SQLException sqle) {
				logger.error("DataBase error while removing profile: "+sqle.getMessage());
				throw new DAOException("errors.internalError");
			} catch (DAOException daoex) {
				logger.error("DAOException while adding profile: "+daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			} catch (Exception ex) {
				logger.error("Error while adding profile: "+ex.getMessage());
				throw new DAOException("errors.internalError");
			}finally{
				try{
					if(pstmt != null)
						pstmt.close();
					if(rs !=null)
						rs.close();
					if(conn != null)
						conn.close();
				}catch(SQLException sqle){
					logger.error("closing DB handles: " + sqle.getMessage());
				}
			}
			logger.info("Leaving updateProfile: " + profileUpdated);
			return profileUpdated;
	}

	/**
	 * Returns the stored strength condition of an active profile, or null when the id is unknown,
	 * the profile is inactive, or the column is empty.
	 */
	@Override
	public String getStrengthValue(String profileId) throws DAOException{
		if(logger.isDebugEnabled())
			logger.debug("In getStrength values method");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strengthValue = null;
		try{								
			conn = getConnection("jdbc.searchds");
			if(conn == null){
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");							
			}
			StringBuffer getStrengthQuery = new StringBuffer(200);			
			getStrengthQuery.append("SELECT STRENGTHS FROM ");getStrengthQuery.append("psx_gv_profiles_t");getStrengthQuery.append(" WHERE PROFILE_ID=? AND ACTIVE='Y'");
			pstmt = conn.prepareStatement(getStrengthQuery.toString());
			pstmt.setString(1,profileId);
			rs = pstmt.executeQuery();
			if(rs!=null){
				// If several rows match, each one overwrites the last, so the final row's value is
				// returned.
				while(rs.next()){
				strengthValue =rs.getString("STRENGTHS");
				}
			}
			else{
				logger.debug("The result set is null");
			}
		}catch (SQLException sqle) {
			logger.error("DataBase error while removing profile: "+sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding profile: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while adding profile: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally{
			try{
				if(pstmt != null)
					pstmt.close();
				if(rs !=null)
					rs.close();
				if(conn != null)
					conn.close();
			}catch(SQLException sqle){
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return strengthValue;
	}
	/**
	 * Lists the distinct categories present in the skeleton props table, which is the same table
	 * addProfile copies from for a new profile. The list comes back in no fixed order and is empty
	 * when the table has no rows.
	 */
	@Override
	public List<String> getAllCategories() throws DAOException {
		if(logger.isDebugEnabled())
			logger.debug("In getAllCategories method");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> categoryList = null;
		try{								
			conn = getConnection("jdbc.searchds");
			if(conn == null){
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");							
			}
			StringBuffer categoryQuery = new StringBuffer(200);
			categoryQuery.append("SELECT DISTINCT CATEGORY FROM PSX_GV_MASTER_PROPS_CNF_SKEL");
			pstmt = conn.prepareStatement(categoryQuery.toString());
			rs = pstmt.executeQuery();
			if(rs!=null){
				categoryList = new ArrayList<>();
				while(rs.next()){
					categoryList.add(rs.getString(1));
				}
			}
			else{
				logger.error("The result set is null");
			}
		}catch (SQLException sqle) {
			logger.error("DataBase error while getting  categoryList: "+sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  categoryList: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting  categoryList: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally{
			try{
				if(pstmt != null)
					pstmt.close();
				if(rs !=null)
					rs.close();
				if(conn != null)
					conn.close();
			}catch(SQLException sqle){
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return categoryList;
	}
	/**
	 * Puts the profile into the "UnderProcessing" workflow state, then deletes all stage rows
	 * except stage 1, keeping the "View Created" row from createView. Returns true only when at
	 * least one stage row was deleted, so a profile holding only stage 1 gives false even though
	 * its state was updated.
	 */
	@Override
	public boolean deleteClusterStatusValues(String profileId) throws DAOException{
		if(logger.isDebugEnabled())
			logger.debug("In deleteClusterStatusValues method");
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt1 = null;
		boolean deleteStatus =false;
		StringBuffer categoryQuery = new StringBuffer(200);
		// Only STAGE_NO 1 survives, so a profile with stages 1, 2 and 3 is left with stage 1.
		categoryQuery.append("DELETE FROM PSX_GV_CLUSTER_STATUS_T WHERE PROFILE_ID=? AND STAGE_NO!=1");
		StringBuffer addStatus = new StringBuffer();
		addStatus.append("UPDATE ").append("psx_gv_profiles_t").append(" SET STATUS=? WHERE PROFILE_ID=?");
		try{								
			conn = getConnection("jdbc.searchds");
			if(conn == null){
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");							
			}
			// The state update runs before the delete, and its result only affects logging.
			pstmt1 = conn.prepareStatement(addStatus.toString());
			pstmt1.setString(1, "UnderProcessing");
			pstmt1.setString(2, profileId);
			int updateCnt = pstmt1.executeUpdate();
			if(updateCnt>0){
				logger.debug("Status Updated Successfully");
			}
			pstmt = conn.prepareStatement(categoryQuery.toString());
			pstmt.setString(1,profileId);
			int deleteCnt = pstmt.executeUpdate();
			if(deleteCnt>0){
				deleteStatus = true;
			}
		}catch (SQLException sqle) {
			logger.error("DataBase error while getting  categoryList: "+sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  categoryList: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting  categoryList: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally{
			try{
				if(pstmt != null)
					pstmt.close();
				if(pstmt1!= null)
					pstmt1.close();
				if(conn != null)
					conn.close();
			}catch(SQLException sqle){
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return deleteStatus;
	}
	
	/**
	 * Filters profiles by user or by Status. When userID is given, the list is limited to that
	 * user's profiles through the user-profiles table and status is ignored. When only status is
	 * given, rows must match its code. When both are null, only active profiles are returned.
	 */
	@Override
	public List<ClusterProfile> getProfilesList(Status status, String userID) throws DAOException {
		logger.debug("In getProfilesList status " + status + "  userID " + userID);		
		Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ClusterProfile profile = null;
        List<ClusterProfile> profilesList = null;
        String getProfilesQry = null;
        StringBuilder stringBuilder = new StringBuilder();
        getProfilesQry = null;
        // CATEGORY is not selected, so every returned profile has a null purpose, as set at 880.
        stringBuilder.append("SELECT A.PROFILE_ID,A.PROFILE_NAME,A.PROFILE_DESC,A.UPDATED_BY,A.STRENGTHS,A.ACTIVE ");
        if(userID != null)
        	stringBuilder.append(" ,B.USER_ID ");
        
        stringBuilder.append(" FROM ");
        stringBuilder.append("psx_gv_profiles_t").append(" A ");
        
        // Exactly one of these three branches adds a WHERE clause. With userID "u1" the query ends
        // "WHERE A.profile_id=B.profile_id and B.user_id = ? ORDER BY A.PROFILE_ID DESC".
        if( userID == null && status == null )
        	stringBuilder.append(" WHERE A.ACTIVE = 'Y'");
        if( userID != null ) {
            stringBuilder.append(" , ");
            stringBuilder.append("psx_gv_user_profiles_t").append(" B ");
            stringBuilder.append(" WHERE A.profile_id=B.profile_id ");
            stringBuilder.append(" and B.user_id = ? ");
        }
        else if(status != null) {
        	stringBuilder.append(" WHERE ");
        	// The status code is written into the SQL text, so only the user id is ever bound as a
        	// parameter.
        	stringBuilder.append(" A.active = '").append(status.getCode()).append("' ");
        }
        stringBuilder.append("  ORDER BY A.PROFILE_ID DESC");
        
        getProfilesQry = stringBuilder.toString();
        
        logger.debug("get profiles List qry is :" + getProfilesQry);
		try {
			
			con = getConnection("jdbc.searchds");
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
				logger.debug("Got connection, trying to getAllProfilesList");
			pstmt = con.prepareStatement(getProfilesQry);
			// The single placeholder exists only in the user-join form of the query.
			if(userID != null)
				pstmt.setString(1, userID);
			 rs = pstmt.executeQuery();
			 if(rs!=null){
				logger.debug("Setting the values");
				profilesList = new ArrayList<>();
				while(rs.next()){
				profile = new ClusterProfile();
				profile.setProfileId(rs.getString("PROFILE_ID"));
				profile.setProfileName(rs.getString("PROFILE_NAME"));
				profile.setProfileDesc(rs.getString("PROFILE_DESC"));
				profile.setUpdatedBy(rs.getString("UPDATED_BY"));
				profile.setProfilePurpose(null);
				if(userID != null)
					profile.setUserId(rs.getString("USER_ID"));
				profile.setStrengths(rs.getString("STRENGTHS"));
				profile.setStatus((Status) Status.deriveObject(rs.getString("ACTIVE")));
				profilesList.add(profile);
				}
			 }else{
					logger.debug("Error While Getting all Profiles");
				}
       } catch (SQLException sqle) {
        	sqle.printStackTrace();
			logger.error("DataBase error while getting ProfilesList: "+sqle.getMessage());
			
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting ProfilesList: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting ProfilesList: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "+sqle.getMessage());
			}
		}
		return profilesList;
	}
	/**
	 * Returns the stage rows for a profile, ordered by STAGE_NO, or an empty list when it has
	 * none. Although the method declares Exception, failures are wrapped as DAOException with
	 * message keys.
	 */
	@Override
	public List<ClusterStatus> getClusterStatusValues(String profileId) throws Exception {
		if(logger.isDebugEnabled())
			logger.debug("In getClusterStatusValues method");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs =null;
		List<ClusterStatus> statusList = null;
		ClusterStatus status = null;
		try{								
			conn = getConnection("jdbc.searchds");
			if(conn == null){
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");							
			}
			StringBuffer categoryQuery = new StringBuffer(200);
			categoryQuery.append("SELECT PROFILE_ID,STAGE,ISFINAL,INSERT_TS,STAGE_NO FROM PSX_GV_CLUSTER_STATUS_T WHERE PROFILE_ID=? ORDER BY STAGE_NO");
			pstmt = conn.prepareStatement(categoryQuery.toString());
			pstmt.setString(1,profileId);
			rs = pstmt.executeQuery();
			if(rs!=null){
				statusList = new ArrayList<>();
				while(rs.next()){
					status = new ClusterStatus();
					status.setProfileId(rs.getString(1));
					status.setStage(rs.getString(2));
					// ISFINAL, the 'N'/flag column written by createView, is stored in the
					// status's last field.
					status.setLast(rs.getString(3));
					status.setInsertTime(rs.getTimestamp(4));
					// getInt returns 0 for a null STAGE_NO, so such a row sorts as stage 0 in the
					// object even though the database placed it by its null.
					status.setStageNo(rs.getInt(5));
					statusList.add(status);
				}
			}
			else{
				logger.error("The result set is null");
			}
		}catch (SQLException sqle) {
			logger.error("DataBase error while getting  statusList: "+sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  statusList: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting  statusList: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}finally{
			try{
				if(pstmt != null)
					pstmt.close();
				if(rs !=null)
					rs.close();
				if(conn != null)
					conn.close();
			}catch(SQLException sqle){
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return statusList;
	}
}
