/*
 * Reads the rows of lookup_config_t whose NAME matches configName without regard to case, and maps
 * each row to a LookupConfig. A connection comes from the inherited getConnection(getDSN()), and
 * closeDBHandles releases the connection, statement and result set in the finally block. Every
 * failure reaches the caller as a DAOException that carries a message key.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDbUtilDAO;
import com.zaldetor.enums.PsxStatus;
import com.zaldetor.model.LookupConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCDbUtilDAO extends AbstractJDBCDAO implements IDbUtilDAO {
	private static final Log logger = LogFactory.getLog(JDBCDbUtilDAO.class
			.getName());

	/**
	 * Get all lookup config entries with the given name.
	 * 
	 * @param configName
	 * @return config entries
	 * @throws DAOException
	 */
	@Override
	public List<LookupConfig> getValidConfig(String configName)
			throws DAOException {
		logger.debug("In getValidConfig() configName: " + configName);
		List<LookupConfig> configList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// NAME is upper-cased on the database side and configName is bound upper-cased.
		String sql = "SELECT LOOKUP_ID, VALUE, STATUS, CREATION_DT, CREATED_BY, LAST_UPDATE_DT, LAST_UPDATE_BY"
				+ " FROM  lookup_config_t "
				+ " WHERE UPPER(NAME) = ? ";
		try {
			// A blank name is rejected before any connection is opened, so the caller gets
			// errors.missing.parameters without any database work.
			if (StringCommonUtils.isBlank(configName)) {
				logger.error("Insufficient parameters to get valid config !");
				throw new DAOException("errors.missing.parameters");
			}

			logger.debug("Got required params, trying to get connection..");
			conn = getConnection(getDSN());
			if (null == conn) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			logger.debug("Got connection, trying  to get valid config");
			pstmt = conn.prepareStatement(sql);
			// Both sides are upper-cased, so "menu" and "Menu" both bind "MENU" and match a stored
			// name of "Menu".
			pstmt.setString(1, configName.toUpperCase());
			rs = pstmt.executeQuery();

			if (null != rs) {
				logger.debug("Got resultset, building the menu list.. ");
				// The list is created before the loop, so a name with no matching rows yields an
				// empty list rather than null.
				configList = new ArrayList<LookupConfig>();

				while (rs.next()) {
					LookupConfig config = new LookupConfig();
					config.setId(rs.getInt("LOOKUP_ID"));
					// NAME is not selected, so each entry takes the name exactly as the caller
					// passed it, not the stored spelling.
					config.setName(configName);
					config.setValue(rs.getString("VALUE"));
					config.setStatus((PsxStatus)PsxStatus.deriveObject(rs.getString("STATUS")));
					config.setCreateBy(rs.getString("CREATED_BY"));					
					config.setCreationDate(rs.getDate("CREATION_DT"));
					config.setUpdatedDate(rs.getDate("LAST_UPDATE_DT"));
					config.setUpdatedBy(rs.getString("LAST_UPDATE_BY"));
					configList.add(config);
				}
			}
		} catch (SQLException sqlex) {
			logger
					.error("DataBase error while getting valid config: "
							+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting valid config: "
					+ daoex.getMessage());
			// DAOExceptions thrown inside the try, such as missing parameters or an unavailable
			// database, are rethrown with the same key instead of falling into the generic
			// errors.internalError handler below.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting valid config: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		logger.debug("Leaving getValidConfig(), "
				+ buildLogForCollectionsObject(configList));
		return configList;
	}
}
