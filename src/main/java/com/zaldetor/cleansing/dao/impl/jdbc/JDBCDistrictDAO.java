package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.DistrictDTO;
import com.zaldetor.cleansing.dao.IDistrictDAO;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class is responsible for database operations like 
 * getting all states and districtdetails
 */ 
public class JDBCDistrictDAO extends AbstractJDBCDAO implements IDistrictDAO {
	
	/** Logger object */
	private static final Log logger = LogFactory.getLog(JDBCDistrictDAO.class
			.getName());
	/**
	 * This method is used to get all the states form the master table .
	 * @param tableName Table name; not used by the query
	 * @return distDTO  DistrictDTO object with statelist 
	 * @throws DAOException Data access exception 
	 */
	public DistrictDTO getAllStates(String tableName)
			throws DAOException {
		// Returns a DTO whose state list always starts with the "SelectOne" entry, followed by the
		// STATE values in the order the query returns them.
		DistrictDTO distDTO = null;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> stateList = null;
		try {
			
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to getAllFilesList");
			// The query text is picked from GET_ALL_STATES_QRY by the index getDBType() returns,
			// so each supported database type needs an entry at its index.
			pstmt = con.prepareStatement(CleansingSQLQueryConstants.
					GET_ALL_STATES_QRY[getDBType()]);
		
			rs = pstmt.executeQuery();
			
			if(rs != null){
				logger.debug("ResultSet is not null");		
				distDTO = new DistrictDTO();
				stateList = new ArrayList<String>();
				// "SelectOne" is the same literal that getDistrictDetails and buildSearchQuery
				// treat as "no state filter", so both places must use the same text.
				stateList.add("SelectOne");
				while (rs.next()) {
					stateList.add(rs.getString("STATE"));				
				}							
				logger.debug("stateList size is "+stateList.size());
			}
			distDTO.setStateList(stateList);
		} catch (SQLException sqle) {
			logger.error("DataBase error while getting FilesList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting FilesList: " + daoex.getMessage());
			// Only the message key is passed on, so callers see the same key, such as
			// "errors.database.unavailable".
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting FilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Handles are closed in reverse order of opening. Close errors are only logged, so
			// they never replace the returned value or an exception already thrown.
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());				
			}
		}
		logger.debug("Leaving getAllStates() with size " + stateList.size());
		logger.debug("Leaving getAllStates() with returntype " + distDTO.toString());
		return distDTO;
	}
	
	/**
	 * This method is used to get all the districtdetails corresponding 
	 * to statelist and search state string.
	 * @param state
	 * @param searchState
	 * @return distDetailsList list that contains district details
	 * @throws DAOException Data access exception
	 */
	public List<DistrictDTO> getDistrictDetails(String state, String searchState)
			throws DAOException {
		List<DistrictDTO> distDetailsList = null;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// The placeholders in this query depend on the same two checks used for binding below.
		// state must not be null, because it is compared before the try block.
		String distrqry=buildSearchQuery(state,searchState);
		try {			
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to getDistrictDetails");
			pstmt = con.prepareStatement(distrqry);
			// bind the search values in the same order buildSearchQuery adds them
			int paramIndex = 1;
			// The value is wrapped in % so LIKE does a substring match. For example, searchState
			// "nag" binds "%nag%".
			if (StringCommonUtils.isNotBlank(searchState))
				pstmt.setString(paramIndex++, "%" + searchState + "%");
			if (!state.equalsIgnoreCase("SelectOne"))
				pstmt.setString(paramIndex++, "%" + state.trim() + "%");
			rs = pstmt.executeQuery();
			
			if(rs != null){
				logger.debug("ResultSet is not null");		
				distDetailsList = new ArrayList<DistrictDTO>();
				while (rs.next()) {
					DistrictDTO distdto = new DistrictDTO();
					distdto.setState(rs.getString("STATE"));
					distdto.setDistrict(rs.getString("DISTRICT"));
					distDetailsList.add(distdto);									
				}											
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while getting FilesList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting FilesList: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting FilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());				
			}
		}
		logger.debug("Leaving getDistrictDetails() with size " + distDetailsList.size());
		return distDetailsList;
	}
	
	/**
	 * This method is used to build the search query depending on the input
	 * given
	 * @param state State to search
	 * @param searchState State string to search
	 * @return A String with the query to be used
	 */
	private String buildSearchQuery(String state, String searchState) {
		logger.debug("building query.."+state);
		boolean hasPrev = false;
		StringBuffer sbuf = new StringBuffer(100);
		sbuf.append("select state,district from district_master where ");
		if (StringCommonUtils.isNotBlank(searchState)){
			logger.debug("Building string ");
			// upper() is applied to both the column and the bound value, so the match ignores
			// case.
			sbuf.append(" upper(district) like upper(?) ");
			hasPrev = true;
		}
		if (!state.equalsIgnoreCase("SelectOne")){
			logger.debug("Building selct box string ");
			// AND is added only when the district condition has already been appended.
			if (hasPrev){
				sbuf.append(" AND ");
			}else{
				hasPrev = true;
			}			
			sbuf.append(" upper(state) like upper(trim(?)) ");
			hasPrev = true;
		}		
		if (!hasPrev)
			sbuf.append(" 1=1 ");
		return sbuf.toString();
	}	
}
