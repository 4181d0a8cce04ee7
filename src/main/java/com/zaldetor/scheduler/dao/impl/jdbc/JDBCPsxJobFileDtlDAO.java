/*
 * Stores and reads rows of psx_job_file_dtl_t, each pairing a numeric file id with binary file
 * content, over JDBC. addFileDtl inserts one row. Each finder adds a WHERE and ORDER BY suffix to
 * the shared base SELECT and hands it to findByDynamicSelect, which opens a connection, binds
 * positional parameters, applies the optional maxRows cap and maps rows through fetchMultiResults
 * and populateDto. findByDynamicWhere does the same work, but the caller supplies only the
 * condition and the method prepends the base SELECT. Failures surface as DAOException carrying a
 * message key, and connection handles are released in finally blocks.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxJobFileDtlDAO;
import com.zaldetor.scheduler.model.PsxJobFileDtl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCPsxJobFileDtlDAO extends AbstractJDBCDAO implements 
IPsxJobFileDtlDAO {

	/**
	 * These are 1-based JDBC column positions in the order of SQL_SELECT's select list, and
	 * populateDto reads by them, so reordering that list means changing these values too.
	 */
	public static final int COLUMN_FILE_ID = 1;
	public static final int COLUMN_FILE_CONTENT = 2;
	public static final int NUMBER_OF_COLUMNS = 2;
	
	/**
	 * The trailing space lets callers append " WHERE ..." directly after the table name.
	 */
	private final String SQL_SELECT = new StringBuilder("SELECT FILE_ID, FILE_CONTENT FROM  ")
		.append("psx_job_file_dtl_t").append(" ").toString();
	
	/**
	 * This row cap is shared by both dynamic finders. It is applied only when it is greater than
	 * 0, so the default of 0 leaves results unlimited; for example, after setMaxRows(50) a 200-row
	 * match returns 50 rows.
	 */
	private int maxRows;
	
	/**
	 * The placeholder order (FILE_ID, then FILE_CONTENT) must match the setLong/setBytes order in
	 * addFileDtl.
	 */
	private final String SQL_INSERT = new StringBuilder("INSERT INTO  ")
		.append("psx_job_file_dtl_t")
		 .append("  ( FILE_ID, FILE_CONTENT ) VALUES ( ?, ?)").toString();
	
	private static final Log logger = LogFactory.getLog(
			JDBCPsxJobFileDtlDAO.class.getName());
	

	/**
	 * A null detail or a fileId below 1 is rejected before any connection is opened. If the update
	 * reports zero rows, the method throws errors.internalError instead of returning false, so it
	 * either returns true or throws.
	 */
	@Override
	public boolean addFileDtl(PsxJobFileDtl fileDtl) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In addFileDtl, fileDtl: " + fileDtl);
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		boolean fdtlAdded = false;
		try {
			// The check sits inside try, so its DAOException passes through the DAOException catch
			// below and keeps its message key.
			if (fileDtl == null || fileDtl.getFileId() < 1){
				logger.error("File details are empty in addFileDtl!!");
				throw new DAOException("errors.missing.parameters");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Got required params to file details, trying to get connection..");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to file details");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("addFiledetails Query: " + SQL_INSERT);
			}
			stmt = conn.prepareStatement(SQL_INSERT);
			// The post-increment binds the id to placeholder 1 and the content to placeholder 2,
			// in that order.
			int index = 1;
			stmt.setLong(index++, fileDtl.getFileId());
			stmt.setBytes(index++, fileDtl.getFileContent());
			int rows = stmt.executeUpdate();
			if (logger.isDebugEnabled()) {
				logger.debug("After adding file details, rows: " + rows);
			}
			if (rows < 1) {
				logger.error("After add file details rowcount is < 1!!");
				throw new DAOException("errors.internalError");
			}
			fdtlAdded = true;
			// reset has an empty body here and is reached only after a successful insert.
			reset(fileDtl);
		} catch (SQLException sqlex) {
			logger.error("SQLException while adding file details: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding file details: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while adding file details: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// The finally block runs on success and on every thrown path, so the connection and
			// statement are handed back even after validation or SQL errors.
			closeDBHandles(conn, stmt);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving addFileDtl, fdtlAdded: " + fdtlAdded);
		}
		return fdtlAdded;
	}
	
	@Override
	public Collection<PsxJobFileDtl> findAll() throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In findAll()");
		}
		// Passing null parameters skips binding entirely; the whole table is returned, subject
		// only to maxRows.
		return findByDynamicSelect(SQL_SELECT, null);
	}
	
	@Override
	public Collection<PsxJobFileDtl> findByPsxJobFileT(long fileId) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In findByPsxJobFileT(), fileId: " + fileId);
		}
		// An id below 1 is rejected before the query is built, so 0 or a negative id never reaches
		// the database.
		if (fileId < 1) {
			logger.error("Insufficent parameters to get file details In findByPsxJobFileT()!!");
			throw new DAOException("errors.missing.parameters");
		}
		return findByDynamicSelect(new StringBuilder(SQL_SELECT).append(
			" WHERE FILE_ID = ? ").toString(), new Object[] {new Long(fileId)});
	}
	
	
	@Override
	public Collection<PsxJobFileDtl> findWhereFileIdEquals(long fileId) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("in findWhereFileIdEquals(), fileId: " + fileId);
		}
		if (fileId < 1) {
			logger.error("Insufficent parameters to get file details in findWhereFileIdEquals()!!");
			throw new DAOException("errors.missing.parameters");
		}
		// The filter is the same as findByPsxJobFileT's; only the ORDER BY clause differs.
		return findByDynamicSelect(new StringBuilder(SQL_SELECT).append(
			" WHERE FILE_ID = ? ORDER BY FILE_ID ").toString(), 
				new Object[] {new Long(fileId)});
	}
	
	@Override
	public Collection<PsxJobFileDtl> findWhereFileContentEquals(byte[] fileContent) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("in findWhereFileContentEquals(), fileContent: " + fileContent);
		}
		// Only null is rejected; an empty array passes and is bound as the comparison value.
		if (fileContent==null) {
			logger.error("Insufficent parameters to get file details in findWhereFileContentEquals()!!");
			throw new DAOException("errors.missing.parameters");
		}
		return findByDynamicSelect(new StringBuilder(SQL_SELECT).append(
			" WHERE FILE_CONTENT = ? ORDER BY FILE_CONTENT ").toString(), new Object[] {fileContent});
	}

	@Override
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;		
	}

	@Override
	public int getMaxRows() {
		return maxRows;
	}
	
	/**
	 * Reads at most the first row and returns null when the result set is empty; any further rows
	 * are left unread.
	 */
	protected PsxJobFileDtl fetchSingleResult(ResultSet rs) throws SQLException {
		PsxJobFileDtl fileDtl = null;
		if (rs.next()) {
			fileDtl = new PsxJobFileDtl();
			populateDto(fileDtl, rs);
		}
		return fileDtl;
	}

	/**
	 * Always returns a list, which is empty when no rows match, so the finders return an empty
	 * collection rather than null on no match.
	 */
	protected Collection<PsxJobFileDtl> fetchMultiResults(ResultSet rs) throws SQLException {
		Collection<PsxJobFileDtl> resultList = new ArrayList<PsxJobFileDtl>();
		while (rs.next()) {
			PsxJobFileDtl fileDtl = new PsxJobFileDtl();
			populateDto(fileDtl, rs);
			resultList.add(fileDtl);
		}
		return resultList;
	}

	protected void populateDto(PsxJobFileDtl fileDtl, ResultSet rs)
			throws SQLException {
		fileDtl.setFileId(rs.getLong(COLUMN_FILE_ID));
		// The content column is read through the inherited getBlobColumn helper, not rs.getBytes.
		fileDtl.setFileContent(getBlobColumn(rs, COLUMN_FILE_CONTENT));
	}
	
	protected void reset(PsxJobFileDtl fileDtl) {
	}

	/**
	 * Runs sql exactly as given. The entries of sqlParams bind to ? positions 1..n in array order;
	 * for example, {Long 7} binds 7 to the first ?. A blank sql is rejected with
	 * errors.missing.parameters.
	 */
	@Override
	public Collection<PsxJobFileDtl> findByDynamicSelect(String sql,
			Object[] sqlParams) throws DAOException {
		Collection<PsxJobFileDtl> fileDtls = null;
		if (logger.isDebugEnabled()) {
			logger.debug("In findByDynamicSelect,  sql: " + sql);
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			if (StringCommonUtils.isBlank(sql)) {
				logger.error("Blank SQL passed to findByDynamicSelect!!");
				throw new DAOException("errors.missing.parameters");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("got required parameters to get file details ByDynamicSelect: ");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to get file details");
			}
			String SQL = sql;
			if (logger.isDebugEnabled()) {
				logger.debug("findByDynamicSelect filedetails Query: " + SQL);
			}
			stmt = conn.prepareStatement(SQL);
			// The cap must be set before executeQuery to limit the rows fetched.
			if (maxRows > 0) {
				stmt.setMaxRows(maxRows);
			}
			if (sqlParams != null) {
				int sqlParamsLength = sqlParams.length;
				if (logger.isDebugEnabled()) {
					logger.debug(sqlParamsLength	+ " :Parameters are passed along with query: ");
				}
				for (int i = 0; i < sqlParamsLength; i++) {
					stmt.setObject(i + 1, sqlParams[i]);
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug(" Parameters are not passed along with query: ");
				}
			}
			rs = stmt.executeQuery();
			fileDtls = fetchMultiResults(rs);
		} catch (SQLException sqlex) {
			logger.error("SQLException while getting file details ByDynamicSelect: " + sqlex.getMessage());
			// A message containing ORA-00947 maps to the insufficient-query-params key, and every
			// other SQL failure maps to errors.internalError. The null check keeps a message-less
			// exception from raising a NullPointerException inside the handler.
			if (sqlex.getMessage() != null && sqlex.getMessage().contains("ORA-00947")) {
				throw new DAOException("errors.jobactivity.insufficient.queryparams");
			} else {
				throw new DAOException("errors.internalError");
			}
		} catch (DAOException daoex) {
			logger.error("DAOException while getting file details ByDynamicSelect: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting file details ByDynamicSelect: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		if (logger.isDebugEnabled()) {
			// This log line follows the finally block and so runs only when no exception was
			// thrown.
			logger.debug("Leaving findByDynamicSelect(),  " + buildLogForCollectionsObject(fileDtls));
		}
		return fileDtls;
	}
	
	/**
	 * sql here is only the condition. For example, "FILE_ID = ?" with {Long 7} runs SQL_SELECT
	 * followed by " WHERE FILE_ID = ?" with 7 bound. Validation, binding, maxRows and error
	 * mapping match findByDynamicSelect.
	 */
	@Override
	public Collection<PsxJobFileDtl> findByDynamicWhere(String sql,
			Object[] sqlParams) throws DAOException {
		Collection<PsxJobFileDtl> fdtls = null;
		if (logger.isDebugEnabled()) {
			logger.debug("In findByDynamicWhere, " + "sql: " + sql);
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			if (StringCommonUtils.isBlank(sql)) {
				logger.error("Blank SQL passed to findByDynamicWhere!!");
				throw new DAOException("errors.missing.parameters");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("got required parameters to get file details ByDynamicSelect: ");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to get file details");
			}
			// The condition is concatenated verbatim after WHERE; only values in sqlParams are
			// bound as parameters.
			StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ").append(sql);
			if (logger.isDebugEnabled()) {
				logger.debug("findByDynamicWhere filedetails Query: "
						+ SQL.toString());
			}
			stmt = conn.prepareStatement(SQL.toString());
			if (maxRows > 0) {
				stmt.setMaxRows(maxRows);
			}
			if (sqlParams != null) {
				int sqlParamsLength = sqlParams.length;
				if (logger.isDebugEnabled()) {
					logger.debug(sqlParamsLength
							+ " :Parameters are passed along with query: ");
				}
				for (int i = 0; i < sqlParamsLength; i++) {
					stmt.setObject(i + 1, sqlParams[i]);
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger
							.debug(" Parameters are not passed along with query: ");
				}
			}
			rs = stmt.executeQuery();
			fdtls = fetchMultiResults(rs);
		} catch (SQLException sqlex) {
			logger.error("SQLException while getting file details findByDynamicWhere: "
							+ sqlex.getMessage());
			if (sqlex.getMessage() != null
					&& sqlex.getMessage().contains("ORA-00947")) {
				throw new DAOException(
						"errors.jobactivity.insufficient.queryparams");
			} else {
				throw new DAOException("errors.internalError");
			}
		} catch (DAOException daoex) {
			logger
					.error("DAOException while getting file details findByDynamicWhere: "
							+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting file details ByDynamicWhere: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving findByDynamicWhere(),  "
					+ buildLogForCollectionsObject(fdtls));
		}
		return fdtls;
	}
	
	
}
