/*
 * Reads and edits rows of a location table through JDBC, using columns named state, district,
 * TEHSIL, village and SLNO. Each public method opens its own connection with
 * getConnection(getDSN()), picks its SQL text from a CleansingSQLQueryConstants array indexed by
 * getDBType(), and closes everything in a finally block, so nothing outlives a call and the static
 * logger is the only shared state. The four getters narrow step by step: districts take a state,
 * tehsils take a state and a district, and villages take all three, so callers can feed each
 * answer into the next call. Results and success flags come back wrapped in a fresh
 * VillageViewDTO.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.VillageViewDTO;
import com.zaldetor.cleansing.dao.IVillageViewDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every method relies on the inherited getConnection, getDSN, getDBType and close helpers rather
 * than on any field of its own.
 */
public class JDBCVilageViewDAO extends AbstractJDBCDAO implements
		IVillageViewDAO {

	/**
	 * All methods share this logger. They pass only the exception message to it, so stack traces
	 * appear only through the DAOException they throw.
	 */
	private final static Log logger = LogFactory
			.getLog(JDBCVilageViewDAO.class.getName());

	public VillageViewDTO getAllStates() throws DAOException {

		Connection conn = null;
		PreparedStatement pstmt = null;
		VillageViewDTO villageViewDTO = null;
		ResultSet rs = null;
		List<String> statesList = new ArrayList<String>();

		try {
			// The wrapper is created before the connection is opened. On success the only field it
			// carries is the state list.
			villageViewDTO = new VillageViewDTO();
			conn = this.getConnection(getDSN());
			// Each query array holds one SQL text per database type, and the index is the numeric
			// type from getDBType(). This is the same value that EnumDBType.getDbType() is
			// compared with in the search method.
			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.STATES[getDBType()]);
			rs = pstmt.executeQuery();
			// Each row adds one name in result order. An empty result gives an empty list, not
			// null, in the returned DTO.
			while (rs.next()) {
				statesList.add(rs.getString("state"));
			}
			villageViewDTO.setStateList(statesList);

		} catch (SQLException sqle) {
			logger.error("DataBase error while adding default profile: "
					+ sqle.getMessage());
			// Only two Oracle codes found in the message text are mapped to message keys:
			// ORA-00942 to errors.table.unavailable and ORA-00904 to errors.column.unavailable.
			// Any other SQLException, or one with a null message, is rethrown with its message and
			// the original cause.
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while adding default profile: "
					+ ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			// Closing runs in reverse order of opening (result set, statement, then connection)
			// and also runs after an exception, so each call gives its connection back.
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}

		return villageViewDTO;
	}

	public VillageViewDTO getAllDistricts(String State) throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		VillageViewDTO villageViewDTO = null;
		ResultSet rs = null;
		List<String> districtList = new ArrayList<String>();
		try {
			villageViewDTO = new VillageViewDTO();
			conn = this.getConnection(getDSN());
			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.DISTRICTS[getDBType()]);
			// The state is bound as the only parameter of the districts query.
			pstmt.setString(1, State);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				districtList.add(rs.getString("district"));
			}
			villageViewDTO.setDistrictList(districtList);

		} catch (SQLException sqle) {
			logger.error("DataBase error whilgetting Districts: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while adding default profile: "
					+ ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}
		return villageViewDTO;
	}

	public VillageViewDTO getAllTehrils(String State, String District)
			throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		VillageViewDTO villageViewDTO = null;
		ResultSet rs = null;
		List<String> teshsilList = new ArrayList<String>();
		try {
			villageViewDTO = new VillageViewDTO();
			conn = this.getConnection(getDSN());
			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.TEHSILS[getDBType()]);
			// Parameters are bound by position, 1 for the state and 2 for the district, so this
			// order must match the TEHSILS SQL.
			pstmt.setString(1, State);
			pstmt.setString(2, District);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				teshsilList.add(rs.getString("TEHSIL"));
			}
			villageViewDTO.setTehsilList(teshsilList);

		} catch (SQLException sqle) {
			logger.error("DataBase error whilgetting Districts: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while adding default profile: "
					+ ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}
		return villageViewDTO;
	}

	public VillageViewDTO getAllVillages(String State, String District,
			String Tehril) throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		VillageViewDTO villageViewDTO = null;
		ResultSet rs = null;
		List<VillageViewDTO> villageList = new ArrayList<VillageViewDTO>();
		try {
			conn = this.getConnection(getDSN());
			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.VILLAGES[getDBType()]);
			// Positions 1 to 3 take state, district and tehsil in that order to match the VILLAGES
			// SQL.
			pstmt.setString(1, State);
			pstmt.setString(2, District);
			pstmt.setString(3, Tehril);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Each row becomes its own DTO with five fields copied from the columns.
				villageViewDTO = new VillageViewDTO();
				villageViewDTO.setState(rs.getString("state"));
				villageViewDTO.setVillage(rs.getString("village"));
				villageViewDTO.setDistrict(rs.getString("district"));
				villageViewDTO.setTehsil(rs.getString("TEHSIL"));
				villageViewDTO.setSlNo(rs.getString("SLNO"));
				villageList.add(villageViewDTO);
			}
			// The same variable is then reused for a new wrapper whose only set field is the list.
			// For example, three matching rows give a wrapper holding three row DTOs.
			villageViewDTO = new VillageViewDTO();
			villageViewDTO.setVillageList(villageList);

		} catch (SQLException sqle) {
			logger.error("DataBase error whilgetting Districts: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while adding default profile: "
					+ ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}
		return villageViewDTO;
	}

	/**
	 * SlNo and updateVillages are '@'-separated lists paired by position. For example, "12@15"
	 * with "A@B" sets serial 12 to A and serial 15 to B. If the counts differ, nothing runs and
	 * the flag is "false".
	 */
	public VillageViewDTO updateValues(String SlNo, String updateVillages)
			throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		VillageViewDTO villageViewDTO = null;
		boolean flag = false;
		ResultSet rs = null;
		try {
			// Splitting happens before the connection opens. An empty string splits into one empty
			// element, so at least one pair is always tried when the counts match.
			String[] slno = SlNo.split("@");
			String[] updateVi = updateVillages.split("@");
			conn = this.getConnection(getDSN());

			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.UPDATEVILLAGES[getDBType()]);
			if (slno.length == updateVi.length) {
				for (int i = 0; i < slno.length; i++) {
					pstmt.setString(1, updateVi[i]);
					// A serial that is not an integer, including an empty one, makes
					// Integer.parseInt throw NumberFormatException. The general handler then
					// reports it as errors.internalError.
					pstmt.setInt(2, Integer.parseInt(slno[i]));
					int n = pstmt.executeUpdate();
					// The flag stays true only while every pair so far has updated exactly one row.
					if (n == 1) {
						// Trace: update counts 1, 1 give true, true, but counts 1, 0, 1 give true,
						// false, false, because only the first index can switch the flag on.
						flag = (i == 0) || flag;
					} else {
						flag = false;
					}
				}
			}
			villageViewDTO = new VillageViewDTO();
			if (flag == true) {
				villageViewDTO.setFlag("true");
			} else {
				villageViewDTO.setFlag("false");
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error whilgetting Districts: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while adding default profile: "
					+ ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}
		return villageViewDTO;
	}

	public VillageViewDTO getAllSerchVillages(String SearchLike, String from)
			throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		VillageViewDTO villageViewDTO = null;
		ResultSet rs = null;
		List<VillageViewDTO> villageList = new ArrayList<VillageViewDTO>();
		try {
			conn = this.getConnection(getDSN());
			// Any from value other than "tehsil" searches villages. A null from throws
			// NullPointerException, which ends as errors.internalError.
			if (from.equals("tehsil")) {
				// All three branches select the slot that getDBType() already points to. If the
				// type matches none of them, pstmt stays null, and the setString call below throws
				// and ends as errors.internalError.
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					pstmt = conn.prepareStatement(CleansingSQLQueryConstants.TEHSILLIKE[getDBType()]);
				}
				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					pstmt = conn.prepareStatement(CleansingSQLQueryConstants.TEHSILLIKE[getDBType()]);
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()){ 
					pstmt = conn.prepareStatement(CleansingSQLQueryConstants.TEHSILLIKE[getDBType()]); 
				}

			} else {
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					pstmt = conn.prepareStatement(CleansingSQLQueryConstants.VILLAGELIKE[getDBType()]);
				}
				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					pstmt = conn.prepareStatement(CleansingSQLQueryConstants.VILLAGELIKE[getDBType()]);
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()){ 
					pstmt = conn.prepareStatement(CleansingSQLQueryConstants.VILLAGELIKE[getDBType()]); 
				}
			}
			// The term is wrapped for a LIKE substring match, so "pur" becomes "%pur%". A null
			// term becomes "%null%" through string concatenation.
			pstmt.setString(1, "%" + SearchLike + "%");
			rs = pstmt.executeQuery();
			while (rs.next()) {
				villageViewDTO = new VillageViewDTO();
				villageViewDTO.setState(rs.getString("state"));
				villageViewDTO.setVillage(rs.getString("village"));
				villageViewDTO.setDistrict(rs.getString("district"));
				villageViewDTO.setTehsil(rs.getString("TEHSIL"));
				villageViewDTO.setSlNo(rs.getString("SLNO"));
				villageList.add(villageViewDTO);
			}
			// As in getAllVillages, the returned wrapper holds only the list of row DTOs, which is
			// empty when nothing matches.
			villageViewDTO = new VillageViewDTO();
			villageViewDTO.setVillageList(villageList);

		} catch (SQLException sqle) {
			logger.error("DataBase error whilgetting Districts: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while adding default profile: "
					+ ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}
		return villageViewDTO;
	}

	public VillageViewDTO insertDetails(String addDetails) throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt1 = null;
		VillageViewDTO villageViewDTO = null;
		boolean flag = false;
		boolean test = true;
		ResultSet rs = null;
		int snNo = 0;
		try {
			villageViewDTO = new VillageViewDTO();
			conn = this.getConnection(getDSN());
			// SLQUERY's first column is read as an int to derive the next serial number, while
			// INSERTQUERY is filled once per record. Both statements share one connection.
			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.SLQUERY[getDBType()]);
			pstmt1 = conn.prepareStatement(CleansingSQLQueryConstants.INSERTQUERY[getDBType()]);
			// Records are comma-separated, and the fields within a record are '@'-separated. For
			// example, "a@b@c@d,e@f@g@h" inserts two rows, binding the fields to parameters 1 to 4
			// and putting the generated serial in parameter 5.
			String[] mainDetails = addDetails.split(",");

			for (int i = 0; i < mainDetails.length; i++) {
				String[] insertVi = mainDetails[i].split("@");
				// Parameters are cleared for each record, so a record with fewer fields fails
				// instead of reusing values left from the previous record, and a fifth field is
				// replaced by the setInt below.
				pstmt1.clearParameters();
				for (int k = 1; k <= insertVi.length; k++) {
					pstmt1.setString(k, insertVi[k - 1]);
				}
				// SLQUERY is re-run for every record so each insert takes the next number after the
				// current highest one.
				rs = pstmt.executeQuery();
				// If the query returns no row, snNo keeps its previous value, which is 0 on the
				// first record. If it returns SQL NULL, getInt gives 0, so the new number is 1.
				if (rs.next()) {
					snNo = rs.getInt(1) + 1;
				}
				pstmt1.setInt(5, snNo);
				// PreparedStatement.execute returns false when the first result is an update
				// count, as for an insert, so test becomes true. Because test is overwritten on
				// every pass, the returned flag reflects only the last record.
				flag = pstmt1.execute();
				if (flag == false) {
					test = true;
				} else {
					test = false;
				}
			}
			if (test) {
				villageViewDTO.setFlag("true");
			} else {
				villageViewDTO.setFlag("false");
			}
		} catch (SQLException sqle) {
			// The SQLException mapping below is the same as in the other methods, and only the log
			// text differs.
			logger.error("DataBase error while inserting: " + sqle.getMessage());
			String errorKey = "errors.internalError";
			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while inserting: " + ex.getMessage());
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				} else {
					throw new DAOException(ex.getMessage(), ex);
				}

			}
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			// Both statements are closed before the connection that created them.
			closeStatement(pstmt1);
			closeConnection(conn);
		}
		return villageViewDTO;
	}

}
