/*
 * Reads and stores connection definitions (connection type, driver class, URL, user name and
 * password) for projects through JDBC, and checks whether a definition can actually open a
 * connection. Each query's SQL is taken from an array in CleansingSQLQueryConstants at the index
 * returned by getDBType(), and the connection comes from getConnection(getDSN()) inherited from
 * AbstractJDBCDAO. Each method opens its own resources and closes them in a finally block, where a
 * failure to close is only logged. A SQLException during the work is rethrown as a DAOException
 * with a fixed message, so callers see one exception type.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.DatabaseDTO;
import com.zaldetor.cleansing.dao.IDatabaseDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCDatabaseDAO extends AbstractJDBCDAO implements IDatabaseDAO {
	private static final Log logger = LogFactory
			.getLog(JDBCDatabaseDAO.class.getName());

	@Override
	public List<DatabaseDTO> getConnectionType()
			throws DAOException {

		logger.debug("Database.getConnectiontype().......");

		List<DatabaseDTO> dblist = new ArrayList<DatabaseDTO>();

		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		DatabaseDTO dbdto = null;
		try {
			// The SQL text is chosen by database type, so every query constant must have an entry
			// at each index getDBType() can return.
			String query = CleansingSQLQueryConstants.GET_CON_TYPE[getDBType()];
			logger.debug("...query executed....");
			connection = getConnection(getDSN());
			// A null connection is not treated as an error: the method then returns an empty list.
			if (connection != null) {
				logger.debug("Connection found");
				pstmt = connection.prepareStatement(query);
				rs = pstmt.executeQuery();

				// Each row becomes its own DTO with only the connection type set, so duplicate
				// types in the table give duplicate list entries.
				while (rs.next()) {
					logger.debug("In while");
					dbdto = new DatabaseDTO();
					dbdto.setConnectionType(rs.getString("connectiontype"));
					logger.debug("con type=" + rs.getString("connectiontype"));
					dblist.add(dbdto);
				}

			}
			logger.debug(" JdbcDAo dblist=" + dblist.size());
			return dblist;
		} catch (SQLException e) {

			throw new DAOException(
					"Error While Getting the Connection Details............");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException sql) {
				logger.debug("SqlException");
			}
		}
	}

	@Override
	public DatabaseDTO getDetails(String databaseName)
			throws DAOException {

		List<DatabaseDTO> list = new ArrayList<DatabaseDTO>();
		logger.debug("Database.getConnectiontype().......");
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// The DTO is created before the query, so a name with no matching row returns a DTO with
		// every field unset rather than null.
		DatabaseDTO dbdto = new DatabaseDTO();
		try {
			String query = CleansingSQLQueryConstants.GET_CON_DETAILS[getDBType()];
			logger.debug("...query executed....");
			connection = getConnection(getDSN());
			pstmt = connection.prepareStatement(query);
			pstmt.setString(1, databaseName);
			rs = pstmt.executeQuery();
			// If several rows match the name, each row overwrites the previous values; with two
			// rows the caller gets the second row's driver, URL and credentials.
			while (rs.next()) {
				logger.debug("...in resultset... ");
				dbdto.setDriver(rs.getString("driver_class"));
				dbdto.setUrl(rs.getString("url"));
				dbdto.setUsername(rs.getString("uname"));
				dbdto.setPassword(rs.getString("password"));
			}
			list.add(dbdto);
			logger.debug("....listsize...." + dbdto);

			return dbdto;
		} catch (SQLException e) {
			dbdto = null;

			throw new DAOException(
					"Error While Getting the connection  Details............");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException sql) {
				logger.debug("SqlException");
			}
		}
	}

	@Override
	public boolean insertDatabaseDetails(DatabaseDTO dbdto, String projectId)
			throws DAOException {
		logger.debug("Database.getConnectiontype()1.....insertDatabaseDetails......");

		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt1 = null;
		ResultSet rs = null;
		boolean result = false;
		JDBCSLSequenceGenerator seqgenerator = new JDBCSLSequenceGenerator();
		try {
			connection = getConnection((getDSN()));
			String query = CleansingSQLQueryConstants.GET_SELECTED_CONTYPE[getDBType()];
			pstmt = connection.prepareStatement(query);
			pstmt.setString(1, projectId);
			rs = pstmt.executeQuery();
			logger.debug("statement executed" + rs);

			// When the project already has a selected-type row, an update runs using that row's
			// first column and the project id; its update count is only logged and does not change
			// the result.
			if (rs.next()) {
				logger.debug("already exists");

				String query1 = CleansingSQLQueryConstants.SET_CON_TYPE[getDBType()];
				logger.debug("...in update query..");
				String selectedType = rs.getString(1);
				// The select statement is closed before the variable is reused, because the
				// finally block closes only the statement it last holds.
				pstmt.close();
				pstmt = connection.prepareStatement(query1);

				pstmt.setString(1, selectedType);

				pstmt.setString(2, projectId);

				int updateCount = pstmt.executeUpdate();
				logger.debug("...updatecount.." + updateCount);
				if (updateCount > 0) {
					logger.debug("...UPDATING New row in database....");
				} else {

					logger.debug("Error while updating=" + result);
				}
			}

			// The insert below runs whether or not an existing row was found above.
			result = true;

			String query3 = CleansingSQLQueryConstants.INSERT_CON_DETAILS[getDBType()];
			pstmt.close();
			connection = getConnection((getDSN()));
			logger.debug("....in insert query....");
			logger.debug("Record is not available so inserting the new Record.....");
			pstmt = connection.prepareStatement(query3);

			// The key comes from the sequence generator on the same connection, and parameters 1
			// to 7 must follow the placeholder order of INSERT_CON_DETAILS.
			pstmt.setInt(1, seqgenerator.getDBDefnSeqSl(connection));
			pstmt.setString(2, dbdto.getConnectionType());
			pstmt.setString(3, dbdto.getDriver());
			pstmt.setString(4, dbdto.getUrl());
			pstmt.setString(5, dbdto.getUsername());
			pstmt.setString(6, dbdto.getPassword());
			pstmt.setString(7, projectId);
			int uc = pstmt.executeUpdate();

			// Only exactly one inserted row counts as success; an update count of 0 gives false.
			if (uc == 1) {
				result = true;
			} else {
				result = false;
			}

		} catch (SQLException e) {
			result = false;
			logger.debug("..error occured due to database problem...." + e);
			throw new DAOException("Error While updating............");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException sql) {
				logger.debug("SqlException");
			}
		}
		// This return is reached only without a SQLException, because that case throws instead of
		// returning false.
		return result;
	}

	@Override
	public boolean testConnection(DatabaseDTO dbdto) throws DAOException {
		Connection connection = null;
		boolean test = false;
		try {
			logger.debug("driver.." + dbdto.getDriver());

			// Loading the driver class by name registers it so DriverManager can find it; an
			// unknown class name ends in a DAOException.
			Class.forName(dbdto.getDriver());

			connection = DriverManager.getConnection(dbdto.getUrl(),
					dbdto.getUsername(), dbdto.getPassword());

			// A refused login or an unreachable URL makes getConnection throw, so the caller sees
			// a DAOException carrying the SQL message rather than false.
			if (connection != null) {

				test = true;

			} else {
				test = false;
			}
		} catch (SQLException sql) {
			logger.debug("..in catch sqlException..." + sql.getMessage());
			throw new DAOException("SQL Exception...&&&" + sql.getMessage());

		} catch (ClassNotFoundException e) {
			logger.debug("in  classnotfound Exception"
					+ e.toString());
			throw new DAOException("ClassNotFoundException" + e.getMessage());
		} finally {
			try {

				// The test connection is closed straight away, because only whether it can be
				// opened is being checked.
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException sql) {
				logger.debug("SQLException..." + sql.getMessage());
			}
		}
		return test;
	}
}
