/*
 * Stores and reads rows of the psx_job_file_t table through JDBC. Each row describes one file of a
 * job: its name, absolute path, load timestamp, size, type and owning job id. Every public
 * operation opens its own connection from the inherited getConnection(getDSN()), runs prepared
 * statements, and closes its handles in a finally block. All finder methods build on
 * findByDynamicSelect or findByDynamicWhere, which apply the shared maxRows limit and turn rows
 * into objects through fetchMultiResults and populateDto. populateDto reads columns by the
 * positional constants, so every select must keep the SQL_SELECT column order. Inserts choose
 * their SQL by getDBType(): Oracle takes FILE_ID from a sequence first, while MySQL and SQL Server
 * let the database generate it. Failures reach callers as DAOException carrying a message key.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxJobFileDAO;
import com.zaldetor.scheduler.model.PsxJobFile;
import com.zaldetor.scheduler.model.PsxJobFilePK;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JDBC implementation class for JobFile.
 */

public class JDBCPsxJobFileDAO extends AbstractJDBCDAO implements
        IPsxJobFileDAO {

    /**
     * Column positions 1 to 7 follow the column order of SQL_SELECT; populateDto reads each value
     * by these positions rather than by column name.
     */
    public final static int COLUMN_FILE_ID = 1;

    public final static int COLUMN_FILE_NAME = 2;

    public final static int COLUMN_FILE_ABSOLUTE_PATH = 3;

    public final static int COLUMN_LOAD_DT = 4;

    public final static int COLUMN_FILE_SIZE = 5;

    public final static int COLUMN_FILE_TYPE = 6;

    public final static int COLUMN_JOB_ID = 7;

    /**
     * Position of FILE_ID in the one-column result of SQL_SELECT_FILEID, read by getFileId.
     */
    public final static int COLUMN_GET_FILE_ID = 1;

    /**
     * Returns every FILE_ID stored for one job, but getFileId reads only the first row. With no
     * ORDER BY, the database decides which row comes first when a job has several files.
     */
    private final String SQL_SELECT_FILEID = new StringBuilder(
            "SELECT FILE_ID FROM  ").append("psx_job_file_t").append(
            "  WHERE JOB_ID=?").toString();

    /**
     * Query that selects all columns in the psx_job_file_t table.
     */
    private final String SQL_SELECT = new StringBuilder("SELECT ").append(
            "FILE_ID").append(", ").append("FILE_NAME")
            .append(", ").append("FILE_ABSOLUTE_PATH").append(", ")
            .append("LOAD_DT").append(", ").append(
                    "FILE_SIZE").append(", ").append(
                    "FILE_TYPE").append(", ").append(
                    "JOB_ID").append(" FROM  ").append(
                    "psx_job_file_t").append("  ").toString();

    /**
     * This is the maximum number of rows to be returned by a query. This value
     * is set with the <code>setMaxRows()</code> method. Setting this property
     * to 0 signifies no limit to the number of rows returned.
     */
    private int maxRows = 0;

    /**
     * Used only on the Oracle path of addJobFile, which draws FILE_ID from job_file_seq before the
     * insert. DUAL is Oracle's one-row table, so the query yields exactly one value.
     */
    private final String SQL_JOB_FILE_NEXTVAL = new StringBuilder("SELECT ")
            .append("job_file_seq").append(
                    ".NEXTVAL FROM DUAL ").toString();

    /**
     * Placeholders 1 to 6 are the data columns in the listed order and placeholder 7 is FILE_ID in
     * the WHERE clause; updateFile binds them in that order. Every column is overwritten, so a
     * null field in the object becomes NULL in the row.
     */
    private final String SQL_UPDATE = new StringBuilder("UPDATE  ").append(
            "psx_job_file_t").append("  SET ").append(
            "FILE_NAME").append(" = ?, ").append(
            "FILE_ABSOLUTE_PATH").append(" = ?, ").append(
            "LOAD_DT").append(" = ?, ").append(
            "FILE_SIZE").append(" = ?, ").append(
            "FILE_TYPE").append(" = ?, ").append(
            "JOB_ID").append(" = ? WHERE ").append(
            "FILE_ID").append(" = ? ").toString();

    /**
     * Deletes by FILE_ID only, so the owning job is not checked.
     */
    private final String SQL_DELETE = new StringBuilder("DELETE FROM  ")
            .append("psx_job_file_t").append("  WHERE ").append(
                    "FILE_ID").append(" = ? ").toString();

    private static final Log logger = LogFactory
            .getLog(JDBCPsxJobFileDAO.class.getName());

    /**
     * @see com.zaldetor.scheduler.dao.IPsxJobFileDAO#addJobFile(com.zaldetor.scheduler.model.PsxJobFile)
     */
    @Override
    public PsxJobFilePK addJobFile(PsxJobFile jobFile) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("In addJobFile, jobFile: " + jobFile);
        }
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        PsxJobFilePK jfpk = null;
        String sql = null;
        try {
            // Preconditions are checked before any connection is taken: the object must exist, the
            // job id must be at least 1, and the file name must not be null. The DAOException
            // thrown here is caught below and rethrown with the same key.
            if ((jobFile == null) || (jobFile.getJobId() < 1)
                    || (jobFile.getFileName() == null)) {
                logger.error("Insufficient parameters to add jobFile!");
                throw new DAOException("errors.missing.parameters");
            }
            if (logger.isDebugEnabled()) {
                logger
                        .debug("Got required params to add scheduled Job, trying to get connection..");
            }
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Got connection, trying to jobFile..");
            }
            // With auto-commit off, the row becomes permanent only through the commit() calls
            // below. On Oracle, this also keeps the sequence read and the insert inside one
            // transaction.
            conn.setAutoCommit(false);

            // The Oracle insert names FILE_ID and has seven placeholders, because the id is
            // fetched from the sequence and bound explicitly.
            if (EnumDBType.ORACLE.getDbType() == getDBType()) {
                sql = new StringBuilder().append("INSERT INTO ").append(
                        "psx_job_file_t").append("  ( ").append(
                        "FILE_ID").append(", ").append(
                        "FILE_NAME").append(", ").append(
                        "FILE_ABSOLUTE_PATH").append(", ").append(
                        "LOAD_DT").append(", ").append(
                        "FILE_SIZE").append(", ").append(
                        "FILE_TYPE").append(", ").append(
                        "JOB_ID").append(" ) VALUES ( ?, ?, ?, ?, ?, ?, ? ) ")
                        .toString();
            }

            // The MySQL insert leaves out FILE_ID and has six placeholders, so the database
            // generates the id. If getDBType() matches none of the three types, sql stays null, no
            // branch below runs, and the method returns null.
            if (EnumDBType.MYSQL.getDbType() == getDBType()) {
                sql = new StringBuilder().append("INSERT INTO ").append(
                        "psx_job_file_t").append(" ( ").append(
                        "FILE_NAME").append(", ").append(
                        "FILE_ABSOLUTE_PATH").append(", ").append(
                        "LOAD_DT").append(", ").append(
                        "FILE_SIZE").append(", ").append(
                        "FILE_TYPE").append(", ").append(
                        "JOB_ID").append(" ) VALUES ( ?, ?, ?, ?, ?, ? ) ")
                        .toString();
            }
            // SQL Server uses the same six-column insert as MySQL, relying on a database-generated
            // FILE_ID.
            if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
                sql = new StringBuilder().append("INSERT INTO ").append(
                        "psx_job_file_t").append(" ( ").append(
                        "FILE_NAME").append(", ").append(
                        "FILE_ABSOLUTE_PATH").append(", ").append(
                        "LOAD_DT").append(", ").append(
                        "FILE_SIZE").append(", ").append(
                        "FILE_TYPE").append(", ").append(
                        "JOB_ID").append(" ) VALUES ( ?, ?, ?, ?, ?, ? ) ")
                        .toString();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("addjobFile Query: " + sql);
            }
            // RETURN_GENERATED_KEYS asks the driver to expose the id the database assigned, which
            // is read back after the insert.
            if (EnumDBType.MYSQL.getDbType() == getDBType()) {
                stmt = conn.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);

                // The binding order must match the column list: name, path, load date, size, type,
                // job id. The load date becomes a Timestamp with the same millisecond value, and a
                // null date stays null.
                int index = 1;
                stmt.setString(index++, jobFile.getFileName());
                stmt.setString(index++, jobFile.getFileAbsolutePath());
                stmt
                        .setTimestamp(index++, (jobFile.getLoadDt() == null ? null
                                : new Timestamp(jobFile.getLoadDt().getTime())));
                stmt.setLong(index++, jobFile.getFileSize());
                stmt.setString(index++, jobFile.getFileType());
                stmt.setLong(index++, jobFile.getJobId());

                // A count below 1 means nothing was stored. The transaction is rolled back and the
                // caller receives errors.internalError.
                int rowCount = stmt.executeUpdate();
                if (rowCount < 1) {
                    rollback();
                    logger.error("After insert addJob() rowcount is < 1!!");
                    throw new DAOException("errors.internalError");
                }

                // The first column of the first generated-key row is taken as the new file id. For
                // example, if the database assigns 42, jobFile.getFileId() becomes 42 and the
                // returned key is built from it by createPk().
                rs = stmt.getGeneratedKeys();
                if (rs.next()) {
                    long fileId = 0;
                    // The commit happens only once a generated-key row exists. Without one, the
                    // else branch rolls back instead.
                    commit();
                    fileId = rs.getLong(1);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Got auto increment value of fileId : "
                                + fileId);
                    }

                    if (logger.isDebugEnabled()) {
                        logger.debug("Successfully added new file..");
                    }

                    // The id is written back into the caller's object, so the caller sees it even
                    // without using the returned key.
                    jobFile.setFileId(fileId);
                    jfpk = jobFile.createPk();
                } else {
                    rollback();
                    logger.error("Unable to get the auto generated jobId value !!");
                    throw new DAOException("errors.internalError");
                }

            } else if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {

                // This path repeats the MySQL steps exactly. A driver that cannot return generated
                // keys raises SQLFeatureNotSupportedException, which is handled separately below.
                stmt = conn.prepareStatement(sql,
                        PreparedStatement.RETURN_GENERATED_KEYS);

                int index = 1;
                stmt.setString(index++, jobFile.getFileName());
                stmt.setString(index++, jobFile.getFileAbsolutePath());
                stmt
                        .setTimestamp(index++, (jobFile.getLoadDt() == null ? null
                                : new Timestamp(jobFile.getLoadDt().getTime())));
                stmt.setLong(index++, jobFile.getFileSize());
                stmt.setString(index++, jobFile.getFileType());
                stmt.setLong(index++, jobFile.getJobId());

                int rowCount = stmt.executeUpdate();
                if (rowCount < 1) {
                    rollback();
                    logger.error("After insert addJob() rowcount is < 1!!");
                    throw new DAOException("errors.internalError");
                }

                rs = stmt.getGeneratedKeys();
                if (rs.next()) {
                    long fileId = 0;
                    commit();
                    fileId = rs.getLong(1);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Got auto increment value of fileId : "
                                + fileId);
                    }

                    if (logger.isDebugEnabled()) {
                        logger.debug("Successfully added new file..");
                    }

                    jobFile.setFileId(fileId);
                    jfpk = jobFile.createPk();
                } else {
                    rollback();
                    logger.error("Unable to get the auto generated jobId value !!");
                    throw new DAOException("errors.internalError");
                }
            } else if (EnumDBType.ORACLE.getDbType() == getDBType()) {

                // On Oracle the id is reserved first: the sequence value is read, stored in the
                // object, and bound as the first insert parameter.
                stmt = conn.prepareStatement(SQL_JOB_FILE_NEXTVAL);
                rs = stmt.executeQuery();
                // An empty sequence result ends the method with errors.internalError before any
                // insert is attempted.
                if ((rs == null) || (!rs.next())) {
                    logger.error("Unable to get the job id value from sequence!!");
                    throw new DAOException("errors.internalError");
                }
                long fileId = rs.getLong(1);
                jobFile.setFileId(fileId);

                if (logger.isDebugEnabled()) {
                    logger.debug("Got nextval of jobFile: " + fileId);
                }

                // The sequence result set and statement are closed before stmt and rs are
                // reassigned, so only the insert statement is left open for the finally block.
                closeResultSet(rs);
                closeStatement(stmt);

                stmt = conn.prepareStatement(sql);

                int index = 1;
                // FILE_ID comes first here, matching the seven-column Oracle insert; the remaining
                // six values follow the same order as the other dialects.
                stmt.setLong(index++, jobFile.getFileId());
                stmt.setString(index++, jobFile.getFileName());
                stmt.setString(index++, jobFile.getFileAbsolutePath());
                stmt
                        .setTimestamp(index++, (jobFile.getLoadDt() == null ? null
                                : new Timestamp(jobFile.getLoadDt().getTime())));
                stmt.setLong(index++, jobFile.getFileSize());
                stmt.setString(index++, jobFile.getFileType());
                stmt.setLong(index++, jobFile.getJobId());

                // The commit runs only when at least one row was inserted, and the returned key is
                // built from the sequence id set above.
                int rows = stmt.executeUpdate();
                if (rows < 1) {
                    rollback();
                    logger.error("After insert addJob() rowcount is < 1!!");
                    throw new DAOException("errors.internalError");
                } else {
                    commit();
                    if (logger.isDebugEnabled()) {
                        logger.debug("After adding file, rows: " + rows);
                    }
                    jfpk = jobFile.createPk();
                }
            }

        } catch (SQLFeatureNotSupportedException sqlfnsex) {
            logger
                    .error("SQLFeatureNotSupportedException (sqlserver driver not compatable to return generated auto increment column values) while adding file: "
                            + sqlfnsex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (SQLException sqlex) {
            logger.error("SQLException while adding file: "
                    + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while adding file: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while adding file: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            // All three handles are passed; on the Oracle path, rs and stmt then refer to the
            // insert step's objects.
            closeDBHandles(conn, stmt, rs);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Leaving addJobFile, jfpk: " + jfpk);
        }
        return jfpk;
    }

    /**
     * @see com.zaldetor.scheduler.dao.IPsxJobFileDAO#updateFile(com.zaldetor.scheduler.model.PsxJobFile)
     */
    @Override
    public boolean updateFile(PsxJobFile jobFile) throws DAOException {
        boolean isUpdated = false;
        if (logger.isDebugEnabled()) {
            logger.debug("In updateFile, jobFile: " + jobFile);
        }
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            // Updates require both a file id and a job id of at least 1. Unlike addJobFile, a null
            // file name is accepted and written as NULL.
            if ((jobFile == null) || (jobFile.getFileId() < 1)
                    || (jobFile.getJobId() < 1)) {
                logger.error("Insufficient parameters to update jobFile!");
                throw new DAOException("errors.missing.parameters");
            }

            if (logger.isDebugEnabled()) {
                logger
                        .debug("Got required params to update File, trying to get connection..");
            }
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Got connection, trying to update File..");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("updateFile Query: " + SQL_UPDATE);
            }
            // The statement runs on the connection's existing commit mode; this method makes no
            // commit or rollback call of its own.
            stmt = conn.prepareStatement(SQL_UPDATE);

            int index = 1;
            stmt.setString(index++, jobFile.getFileName());
            stmt.setString(index++, jobFile.getFileAbsolutePath());
            stmt.setTimestamp(index++, (jobFile.getLoadDt() == null ? null
                    : new Timestamp(jobFile.getLoadDt().getTime())));
            stmt.setLong(index++, jobFile.getFileSize());
            stmt.setString(index++, jobFile.getFileType());
            stmt.setLong(index++, jobFile.getJobId());
            // FILE_ID is bound last because it fills the WHERE placeholder after the six SET
            // values.
            stmt.setLong(index++, jobFile.getFileId());

            // If no row has that FILE_ID, the method returns false without raising an error; true
            // means at least one row changed.
            int rows = stmt.executeUpdate();
            if (rows > 0) {
                isUpdated = true;
            }
        } catch (SQLException sqlex) {
            logger.error("SQLException while updating file: "
                    + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while updating file: "
                    + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while updating file: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, stmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Leaving updateFile, isUpdated: " + isUpdated);
        }
        return isUpdated;
    }

    /**
     * @see com.zaldetor.scheduler.dao.IPsxJobFileDAO#deleteFile(com.zaldetor.scheduler.model.PsxJobFilePK)
     */
    @Override
    public boolean deleteFile(PsxJobFilePK pk) throws DAOException {
        boolean isDeleted = false;
        if (logger.isDebugEnabled()) {
            logger.debug("In deleteFile, pk: " + pk);
        }
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            // Only the file id is validated; any other field of the key is ignored by SQL_DELETE.
            if ((pk == null) || (pk.getFileId() < 1)) {
                logger.error("Insufficient parameters to add jobFile!");
                throw new DAOException("errors.missing.parameters");
            }

            if (logger.isDebugEnabled()) {
                logger
                        .debug("Got required params to delete file details, trying to get connection..");
            }
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Got connection, trying to delete file details");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("deleteFile Query: " + SQL_DELETE);
            }
            stmt = conn.prepareStatement(SQL_DELETE);

            stmt.setLong(1, pk.getFileId());

            // Returns false, not an exception, when no row matches the id.
            int rows = stmt.executeUpdate();
            if (rows > 0) {
                isDeleted = true;
            }
        } catch (SQLException sqlex) {
            logger.error("SqlException while deleting file: "
                    + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while deleting file: "
                    + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while deleting file: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, stmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Leaving deleteFile, isDeleted: " + isDeleted);
        }
        return isDeleted;
    }

    /**
     * Returns an object populated with the data from the psx_job_file_t table
     * for the given primary key(s).
     * 
     * @param pk -
     *            primary key of collection to retrieve
     * @return single result model, <code>null</code> if no match found
     */
    @Override
    public PsxJobFile findByPrimaryKey(PsxJobFilePK pk) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("In findByPrimaryKey for psxJobFilePK: " + pk);
        }
        // This check rejects a null key early; the long overload then repeats the id check and
        // does the lookup.
        if ((pk == null) || (pk.getFileId() < 1)) {
            logger
                    .error("Insufficient parameters to find file details In findByPrimaryKey!");
            throw new DAOException("errors.missing.parameters");
        }
        return findByPrimaryKey(pk.getFileId());
    }

    /**
     * Returns an object populated with the data from the psx_job_file_t table
     * for the given primary key(s).
     * 
     * @param fileId -
     *            primary key(s) of collection to fetch
     * @return single result model, <code>null</code> if no match found
     */
    @Override
    public PsxJobFile findByPrimaryKey(long fileId) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("In findByPrimaryKey fileId: " + fileId);
        }
        // Ids below 1 are rejected before any database work, since generated and sequence ids
        // start above zero in this code's checks.
        if (fileId < 1) {
            logger
                    .error("Insufficient parameters to find file details In findByPrimaryKey!");
            throw new DAOException("errors.missing.parameters");
        }
        Collection<PsxJobFile> jobFiles = null;
        // Appends the FILE_ID condition to SQL_SELECT, so the column order populateDto needs is
        // preserved.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("FILE_ID").append(" = ? ");
        jobFiles = findByDynamicSelect(SQL.toString(), new Object[] { new Long(
                fileId) });

        // The first element of the list is returned, or null when no row matched.
        // findByDynamicSelect returns an empty list rather than null for no rows.
        return ((jobFiles != null) && (jobFiles.size() > 0) ? jobFiles
                .iterator().next() : null);
    }

    /**
     * Returns all rows from the psx_job_file_t table, ordered by FILE_ID.
     * 
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findAll() throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("In findAll ");
        }
        // With no parameters and an ORDER BY on FILE_ID, the maxRows limit, if set, keeps the
        // lowest ids.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" ORDER BY ")
                .append("FILE_ID").append(" ");
        return findByDynamicSelect(SQL.toString(), null);
    }

    /**
     * Returns all rows from the psx_job_file_t table that match the criteria
     * 'JOB_ID = :jobId'.
     * 
     * @param jobId -
     *            foreign key
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findWhereJobIdEquals(long jobId)
            throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("In findWhereJobIdEquals(), jobId: " + jobId);
        }
        // Job ids below 1 are rejected with errors.missing.parameters before any query runs.
        if (jobId < 1) {
            logger
                    .error("No jobId in findWhereJobIdEquals!");
            throw new DAOException("errors.missing.parameters");
        }
        // This query has no ORDER BY, so the row order is left to the database.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("JOB_ID").append(" = ?");
        return findByDynamicSelect(SQL.toString(),
                new Object[] { new Long(jobId) });
    }

    /**
     * Returns all rows from the psx_job_file_t table that match the criteria
     * 'FILE_ID = :fileId'.
     * 
     * @param fileId -
     *            primary key
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findWhereFileIdEquals(long fileId)
            throws DAOException {
        // The same validation applies as in findByPrimaryKey, but this method returns the whole
        // matching collection instead of a single object.
        if (fileId < 1) {
            logger
                    .error("No fileId in findWhereFileIdEquals!");
            throw new DAOException("errors.missing.parameters");
        }
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("FILE_ID").append(" = ? ").append("ORDER BY ")
                .append("FILE_ID").append(" ");
        return findByDynamicSelect(SQL.toString(),
                new Object[] { new Long(fileId) });
    }

    /**
     * Returns all rows from the psx_job_file_t table whose file name contains
     * the given text, ignoring case.
     * 
     * @param fileName -
     *            part of the file name to search for
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findWhereFileNameLike(String fileName)
            throws DAOException {
        // A blank name is rejected, according to StringCommonUtils.isBlank, so the pattern never
        // degenerates to "%%", which would match every row.
        if (StringCommonUtils.isBlank(fileName)) {
            logger
                    .error("File name is blank in findWhereFileNameLike!");
            throw new DAOException("errors.missing.parameters");
        }

        // Both sides are upper-cased, so the match ignores case regardless of the database
        // collation.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("UPPER(").append("FILE_NAME").append(") ")
                .append("LIKE UPPER(?) ")
                .append("ORDER BY ").append("FILE_NAME").append(" ");
        // Wrapping the text in % makes this a substring match. For example, "rep" becomes "%rep%"
        // and matches "Q1_REPORT.csv". Any % or _ inside the caller's text keeps its LIKE meaning.
        return findByDynamicSelect(SQL.toString(),
                new Object[] { "%" + fileName + "%" });
    }

    /**
     * Returns all rows from the psx_job_file_t table whose absolute path
     * contains the given text, ignoring case.
     * 
     * @param fileAbsolutePath -
     *            part of the absolute path to search for
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findWhereFileAbsolutePathLike(
            String fileAbsolutePath) throws DAOException {
        // A blank path is rejected so the pattern cannot match every row.
        if (StringCommonUtils.isBlank(fileAbsolutePath)) {
            logger
                    .error("File path is blank in findWhereFileAbsolutePathLike!");
            throw new DAOException("errors.missing.parameters");
        }
        // The path is compared upper-cased on both sides, so the match ignores case.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("UPPER(").append("FILE_ABSOLUTE_PATH")
                .append(") ").append("LIKE UPPER(?) ").append("ORDER BY ")
                .append("FILE_ABSOLUTE_PATH").append(" ");
        // The input becomes "%" + text + "%". For example, "/in/" matches any path that contains
        // that segment.
        return findByDynamicSelect(SQL.toString(),
                new Object[] { "%" + fileAbsolutePath + "%" });
    }

    /**
     * Returns all rows from the psx_job_file_t table that match the criteria
     * 'LOAD_DT = :loadDt'.
     * 
     * @param loadDt -
     *            load date to match
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findWhereLoadDtEquals(Date loadDt)
            throws DAOException {
        // A null date is rejected rather than searched for, since LOAD_DT = NULL would never match
        // in SQL.
        if (loadDt == null) {
            logger
                    .error("Load date is null in findWhereLoadDtEquals!");
            throw new DAOException("errors.missing.parameters");
        }
        // This is an exact equality match, so the date's time part down to milliseconds must equal
        // the stored value.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("LOAD_DT").append(" = ? ").append("ORDER BY ")
                .append("LOAD_DT").append(" ");
        // The Date is converted to a Timestamp so the time of day is bound along with the date.
        return findByDynamicSelect(SQL.toString(),
                new Object[] { (loadDt == null ? null : new Timestamp(loadDt
                        .getTime())) });
    }

    /**
     * Returns all rows from the psx_job_file_t table that match the criteria
     * 'FILE_TYPE = :fileType'.
     * 
     * @param fileType -
     *            file type to match
     * @return A collection of PsxJobFile objects.
     */
    @Override
    public Collection<PsxJobFile> findWhereFileTypeEquals(String fileType)
            throws DAOException {
        // A blank type is rejected before querying.
        if (StringCommonUtils.isBlank(fileType)) {
            logger
                    .error("File type is blank in findWhereFileTypeEquals!");
            throw new DAOException("errors.missing.parameters");
        }
        // The type is compared exactly, without the case folding used by the LIKE finders.
        StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                .append("FILE_TYPE").append(" = ? ").append("ORDER BY ")
                .append("FILE_TYPE").append(" ");
        return findByDynamicSelect(SQL.toString(), new Object[] { fileType });
    }

    /**
     * Sets the maximum number of rows returned by queries. The default is "0",
     * which means there is no set limit to the number of rows returned.
     * 
     * @param maxRows
     *            an <code>int</code> value specifying the maximum number of
     *            rows returned by queries
     */
    @Override
    public void setMaxRows(int maxRows) {
        // The limit is kept in an instance field and applies to every later finder call on this
        // DAO. No range check is done here.
        this.maxRows = maxRows;
    }

    @Override
    public int getMaxRows() {
        // Returns the value last set, or 0, meaning no limit, if setMaxRows was never called.
        return this.maxRows;
    }

    /**
     * Iterate through the given result set and extract a single instance of the
     * model object.
     * 
     * @param rs
     * @return populated data transfer object (DTO)
     * @throws SQLException
     */
    protected PsxJobFile fetchSingleResult(ResultSet rs) throws SQLException {
        PsxJobFile jobFile = null;
        // Advances the cursor by one row and reads only that row; it returns null when the result
        // set is empty.
        if (rs.next()) {
            jobFile = new PsxJobFile();
            populateDto(jobFile, rs);
        }
        return jobFile;
    }

    /**
     * Iterate through the given result set and extract a collection of model
     * objects.
     * 
     * @param rs
     * @return collection of populated data transfer objects (DTO)
     * @throws SQLException
     */
    protected Collection<PsxJobFile> fetchMultiResults(ResultSet rs)
            throws SQLException {
        // Always returns a list, which is empty when the query matched no rows. Each row produces
        // a new object in result order.
        Collection<PsxJobFile> resultList = new ArrayList<PsxJobFile>();
        while (rs.next()) {
            PsxJobFile jobFile = new PsxJobFile();
            populateDto(jobFile, rs);
            resultList.add(jobFile);
        }
        return resultList;
    }

    /**
     * Populate model object from result set.
     * 
     * @param jobFile
     *            data transfer object (DTO) to be populated
     * @param rs
     *            result set
     * @throws SQLException
     */
    protected void populateDto(PsxJobFile jobFile, ResultSet rs)
            throws SQLException {
        if (logger.isDebugEnabled()) {
            logger
                    .debug("In populateDto, jobFile: " + jobFile
                            + ", resultset: " + rs);
        }
        // Values are read by position, so a select with a different column order fills the wrong
        // fields or fails on a type mismatch. A NULL in FILE_ID, FILE_SIZE or JOB_ID reads as 0
        // through getLong, while a NULL LOAD_DT stays null.
        jobFile.setFileId(rs.getLong(COLUMN_FILE_ID));
        jobFile.setFileName(rs.getString(COLUMN_FILE_NAME));
        jobFile.setFileAbsolutePath(rs.getString(COLUMN_FILE_ABSOLUTE_PATH));
        jobFile.setLoadDt(rs.getTimestamp(COLUMN_LOAD_DT));
        jobFile.setFileSize(rs.getLong(COLUMN_FILE_SIZE));
        jobFile.setFileType(rs.getString(COLUMN_FILE_TYPE));
        jobFile.setJobId(rs.getLong(COLUMN_JOB_ID));

        if (logger.isDebugEnabled()) {
            logger.debug("Leaving populateDto, jobFile: " + jobFile);
        }
    }

    /**
     * Reset model object to initial values in preparation for object recycling.
     * Provided as a convenience when extending model objects.
     * 
     * @param jobFile
     *            data transfer object (DTO) to be reset
     */
    protected void reset(PsxJobFile jobFile) {
    }

    /**
     * @see IPsxJobFileDAO#findByDynamicSelect(String, Object[])
     */
    @Override
    public Collection<PsxJobFile> findByDynamicSelect(String sql,
            Object[] sqlParams) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("In findByDynamicSelect, sql: " + sql);
        }
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Collection<PsxJobFile> jobFiles = null;
        try {
            // A blank statement is rejected before a connection is taken.
            if (StringCommonUtils.isBlank(sql)) {
                logger.error("Empty query passed to findByDynamicSelect!!");
                throw new DAOException("errors.missing.parameters");
            }

            if (logger.isDebugEnabled()) {
                logger
                        .debug("got required parameters to get file details ByDynamicSelect: ");
            }

            conn = getConnection(getDSN());

            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("got connection , trying to get file details");
            }

            // Unlike findByDynamicWhere, the statement here runs exactly as passed. A full select
            // must be supplied, and its column order must follow SQL_SELECT, because populateDto
            // reads by position.
            String SQL = sql;

            if (logger.isDebugEnabled()) {
                logger.debug("findByDynamicSelect get file details Query: "
                        + SQL);
            }
            stmt = conn.prepareStatement(SQL);
            // Rows beyond a positive limit are silently dropped by the driver.
            stmt.setMaxRows(maxRows);

            // Element i of the array fills placeholder i + 1 through setObject. For example,
            // {Long(7)} binds 7 to the first ?. A null array binds nothing, so the statement must
            // then contain no placeholders.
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
            // The result is never null on success; no matching rows give an empty list.
            jobFiles = fetchMultiResults(rs);
        } catch (SQLException sqlex) {
            logger.error("SQLException while getting file details ByDynamicSelect: "
                            + sqlex.getMessage());
            // An error message containing ORA-00947 is reported as
            // errors.jobactivity.insufficient.queryparams; every other SQL error becomes
            // errors.internalError.
            if (sqlex.getMessage() != null
                    && sqlex.getMessage().contains("ORA-00947"))
                throw new DAOException(
                        "errors.jobactivity.insufficient.queryparams");
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while getting file details  ByDynamicSelect: "
                            + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while getting file details ByDynamicSelect: "
                    + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, stmt, rs);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Leaving findByDynamicSelect(),  "
                    + buildLogForCollectionsObject(jobFiles));
        }
        return jobFiles;
    }

    /**
     * @see IPsxJobFileDAO#findByDynamicWhere(String, Object[])
     */
    @Override
    public Collection<PsxJobFile> findByDynamicWhere(String sql,
            Object[] sqlParams) throws DAOException {

        if (logger.isDebugEnabled()) {
            logger.debug("In findByDynamicWhere, sql: " + sql);
        }
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Collection<PsxJobFile> jobFiles = null;
        try {
            if (StringCommonUtils.isBlank(sql)) {
                logger.error("Empty query passed to findByDynamicWhere!!");
                throw new DAOException("errors.missing.parameters");
            }

            if (logger.isDebugEnabled()) {
                logger
                        .debug("got required parameters to get file details ByDynamicWhere: ");
            }

            conn = getConnection(getDSN());

            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("got connection , trying to get file details");
            }

            // The caller supplies only the condition text after WHERE. For example, "JOB_ID = ?
            // AND FILE_TYPE = ?" with {Long(5), "CSV"}. The condition text is used verbatim; only
            // the array values are bound as parameters.
            StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ")
                    .append(sql);
            if (logger.isDebugEnabled()) {
                logger.debug("Trying to search file details, query: "
                        + SQL.toString());
            }
            stmt = conn.prepareStatement(SQL.toString());
            // A value of 0 means no limit. A negative value makes JDBC reject the call, which
            // surfaces here as errors.internalError.
            stmt.setMaxRows(maxRows);
            // Binding follows the same positional rule as findByDynamicSelect: element i fills
            // placeholder i + 1.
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
            jobFiles = fetchMultiResults(rs);
        } catch (SQLException sqlex) {
            logger
                    .error("SQLException while getting file details ByDynamicWhere: "
                            + sqlex.getMessage());
            // Uses the same mapping as findByDynamicSelect: ORA-00947 becomes the
            // insufficient-query-params key, and any other SQL error becomes errors.internalError.
            if (sqlex.getMessage() != null
                    && sqlex.getMessage().contains("ORA-00947"))
                throw new DAOException(
                        "errors.jobactivity.insufficient.queryparams");
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger
                    .error("DAOException while getting scheduled job details  ByDynamicSelect: "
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
                    + buildLogForCollectionsObject(jobFiles));
        }
        return jobFiles;
    }

    /**
     * @see IPsxJobFileDAO#getFileId(long)
     */
    @Override
    public long getFileId(long jobId) throws DAOException {
        // The method returns -1 when the job has no file rows, so callers can tell "none" apart
        // from a real id.
        long retFileId = -1l;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Job ids below 1 are rejected before any connection is taken.
            if (jobId < 1) {
                logger
                        .error("file id is lessa than 1 to get fileId!!");
                throw new DAOException("errors.missing.parameters");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("got required parameters to get file Id: ");
            }

            conn = getConnection(getDSN());

            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("got connection , trying to get fileId");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("getFileId Query: " + SQL_SELECT_FILEID);
            }
            stmt = conn.prepareStatement(SQL_SELECT_FILEID);

            stmt.setLong(1, jobId);

            rs = stmt.executeQuery();
            // Only the first row is read even when the job has several files; the rest of the
            // result is ignored.
            if (rs.next()) {
                retFileId = rs.getLong(COLUMN_GET_FILE_ID);
            }
        } catch (SQLException sqlex) {
            logger.error("SQLException while getting FileId: "
                            + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while getting FileId: "
                            + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while getting FileId: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, stmt, rs);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Leaving the getFileId, retFileId: " + retFileId);
        }
        return retFileId;
    }

}
