/*
 * Stores and reads scheduler job activity rows in psx_job_activity_t over JDBC, and also inserts
 * import file records into file_info. Each database operation follows the same sequence: validate
 * the input, take a connection from getConnection(getDSN()), prepare a parameterised statement,
 * execute it, then release the handles in a finally block through closeDBHandles. The
 * column-equality finders and findAll build their query from SQL_SELECT and hand it to
 * findByDynamicSelect, which binds the parameters by position, applies the shared maxRows cap and
 * maps rows through fetchMultiResults and populateDto. Failures reach callers as DAOException
 * carrying a message key: validation and connection errors keep their own key, and SQL and other
 * errors mostly become errors.internalError.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxJobActivityDAO;
import com.zaldetor.scheduler.model.ImportFileInfo;
import com.zaldetor.scheduler.model.PsxJobActivity;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>This class JDBCPsxJobActivityDAO provides database related operations with the database table - psx_job_activity_t.
 * It has functionalities to add, update and view job activities from the database. It uses JDBC API to open database connection,
 * create SQL queries , execute SQL queries, return query results to service class.
 */
public class JDBCPsxJobActivityDAO extends AbstractJDBCDAO implements IPsxJobActivityDAO {
	//Index of columns
	private static final int COLUMN_EVENT_ID = 1;
	/**
	 * Column positions are 1-based and follow the order of the SQL_SELECT column list, so
	 * RUN_START_DT is 2, STATUS is 4 and LOG_MESSAGE is 6. populateDto reads by these positions,
	 * so reordering the SELECT means shifting these constants to match.
	 */
	private static final int COLUMN_RUN_START_DT = COLUMN_EVENT_ID + 1;
	private static final int COLUMN_RUN_END_DT = COLUMN_RUN_START_DT + 1;
	private static final int COLUMN_STATUS = COLUMN_RUN_END_DT + 1;
	private static final int COLUMN_NEXT_RUN_DT = COLUMN_STATUS + 1;
	private static final int COLUMN_LOG_MESSAGE = COLUMN_NEXT_RUN_DT + 1;

    /* This is the select statement */
    private final String SQL_SELECT = new StringBuilder("SELECT EVENT_ID, RUN_START_DT, RUN_END_DT, STATUS, NEXT_RUN_DT, LOG_MESSAGE FROM ").
    											append("psx_job_activity_t").append(" ").toString();

    /**
     * Row cap shared by both dynamic finders. It starts at 0, and any value of 0 or below leaves
     * statements without a limit because setMaxRows is only called when the value is positive.
     * Because it is instance state, one setMaxRows call affects every later query run through this
     * object.
     */
    private int maxRows;
    private static final Log logger = LogFactory.getLog(JDBCPsxJobActivityDAO.class.getName());


    /**
     * This is the default constructor
     */
    public JDBCPsxJobActivityDAO() {
    }


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#addJobActivity(com.zaldetor.scheduler.model.PsxJobActivity)
	 */
	@Override
	public boolean addJobActivity(PsxJobActivity jobActivity) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In addJobActivity, jobActivity" + jobActivity);
		}

	    Connection conn = null;
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	    boolean retAddActivity = false;

	    // Validation runs inside the try, so its DAOException goes through the DAOException catch
	    // below and keeps the errors.missing.parameters key. The event id must be at least 1 and
	    // the status and log message must not be blank. The three dates may be null.
	    try {
	    	/* Are the required job activity details present? */
	    	if (jobActivity == null || 
	    			jobActivity.getEventId() < 1 || 
	    			StringCommonUtils.isBlank(jobActivity.getStatus()) || 
	    			StringCommonUtils.isBlank(jobActivity.getLogMessage())  ) {
	    		logger.error("Insufficient Parameters to add job activity details");
	    		throw new DAOException("errors.missing.parameters");
	    	}

	    	if (logger.isDebugEnabled()) {
	    		logger.debug("Got required params to add job activity details, trying to get connection..");
	    	}

	        // A null connection is reported as errors.database.unavailable. Without this check,
	        // prepareStatement would throw a NullPointerException that the generic catch would
	        // turn into errors.internalError.
	        conn = getConnection(getDSN());
			if (conn == null) {
			    logger.error("Could not get database connection!");
			    throw new DAOException("errors.database.unavailable"); 
	        } 

	        if (logger.isDebugEnabled()) {
	        	logger.debug("got connection , trying to add job activity details");
	        }

	        //create a sql query for inserting  job activity details in the table - psx_job_activity_t
	        String SQL_INSERT_JOB_ACTIVITY = new StringBuilder( "INSERT INTO  " ).
	        							append("psx_job_activity_t").
	        							append(" (EVENT_ID,RUN_START_DT,RUN_END_DT,STATUS,NEXT_RUN_DT,LOG_MESSAGE) VALUES ( ?,?,?,?,?,? )").toString();

	        if (logger.isDebugEnabled()) {
	        	logger.debug("addJobActivity Query: " + SQL_INSERT_JOB_ACTIVITY);
	        }


	        stmt = conn.prepareStatement(SQL_INSERT_JOB_ACTIVITY);

	        // index advances once per bind, so the binding order must match the INSERT column
	        // list: event id 1, start 2, end 3, status 4, next run 5, log message 6.
	        int index=1;
	        
	        // Each of the three dates bound below is sent as SQL NULL when absent. Otherwise its
	        // millisecond value is wrapped in a Timestamp, so the time of day is kept and not just
	        // the date.
	        stmt.setLong(index++, jobActivity.getEventId());

			//Runstartdate ,EnddateTime and nextrunDateTime
			if(jobActivity.getRunStartDt() == null)
				stmt.setTimestamp(index++, null);
			else
				stmt.setTimestamp(index++, new Timestamp(jobActivity.getRunStartDt().getTime()));
			
			if(jobActivity.getRunEndDt() == null)
				stmt.setTimestamp(index++, null);
			else
				stmt.setTimestamp(index++, new Timestamp(jobActivity.getRunEndDt().getTime()));
			
            stmt.setString(index++, jobActivity.getStatus());
            
			if(jobActivity.getNextRunDt() == null)
				stmt.setTimestamp(index++, null);
			else
				stmt.setTimestamp(index++, new Timestamp(jobActivity.getNextRunDt().getTime()));

	        stmt.setString(index++, jobActivity.getLogMessage());

	        int insertCount = stmt.executeUpdate();

	        // executeUpdate returns the number of inserted rows. A count under one is treated as a
	        // failure even though no SQLException was raised.
	        if (insertCount < 1) {
	        	logger.error("After addJobActivity rowcount is < 1!!");
	            throw new DAOException("errors.internalError");
	        }

	    } catch (SQLException sqlex) {
	    	logger.error("SQLException while adding job activity details: " + sqlex.getMessage());
	        throw new DAOException("errors.internalError");
	    } catch (DAOException daoex) {
	    	logger.error("DAOException while adding job activity details: " + daoex.getMessage());
	        throw new DAOException(daoex.getMessage());
	    } catch (Exception ex) {
	    	logger.error("Error while adding job activity details: " + ex.getMessage());
	        throw new DAOException("errors.internalError");
	    } finally {
	    	// Runs on success and on failure alike. When validation or the connection step fails,
	    	// closeDBHandles receives nulls for the handles that were never opened.
	    	closeDBHandles(conn, stmt, rs);
	    }
	    // Reached only when the try finished without throwing, so the method returns true or
	    // throws and never returns false.
	    retAddActivity = true;

		if (logger.isDebugEnabled()) {
    		logger.debug("Leaving addJobActivity, retAddActivity: " + retAddActivity);
    	}

	    return retAddActivity;
	}



	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#updateJobActivityStatus(com.zaldetor.scheduler.model.PsxJobActivity)
	 */
	@Override
	public boolean updateJobActivityStatus(PsxJobActivity jobActivity) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In updateJobActivityStatus, jobActivity" + jobActivity);
		}

	    Connection conn = null;
	    PreparedStatement stmt = null;
	    boolean retAddActivity = false;

	    // Only the event id and status are required here. The dates and log message on jobActivity
	    // are not read by this update.
	    try {
	    	/* Are the required job activity details present? */
	    	if (jobActivity == null || 
	    			jobActivity.getEventId() < 1 || 
	    			StringCommonUtils.isBlank(jobActivity.getStatus())) {
	    		logger.error("Insufficient Parameters to update job activity details");
	    		throw new DAOException("errors.missing.parameters");
	    	}

	    	if (logger.isDebugEnabled()) {
	    		logger.debug("Got required params to update job activity details, trying to get connection..");
	    	}

	        conn = getConnection(getDSN());
			if (conn == null) {
			    logger.error("Could not get database connection!");
			    throw new DAOException("errors.database.unavailable"); 
	        } 

	        if (logger.isDebugEnabled()) {
	        	logger.debug("got connection , trying to update job activity details");
	        }

	        /* Create a sql query for updating the status in the table - psx_job_activity_t */
	        String SQL_UPDATE_JOB_ACTIVITY = new StringBuilder( "UPDATE  " ).
	        							append("psx_job_activity_t").
	        							append("  SET STATUS=? WHERE EVENT_ID=?").toString();

	        if (logger.isDebugEnabled()) {
	        	logger.debug("updateJobActivity Query: " + SQL_UPDATE_JOB_ACTIVITY);
	        }

	        stmt = conn.prepareStatement(SQL_UPDATE_JOB_ACTIVITY);

            // Status is bound to the first placeholder and the event id to the second, matching
            // SET STATUS=? WHERE EVENT_ID=?. Every row with that event id receives the new status.
            stmt.setString(1, jobActivity.getStatus());
	        stmt.setLong(2, jobActivity.getEventId());

	        stmt.executeUpdate();

	    } catch (SQLException sqlex) {
	    	logger.error("SQLException while updating job activity details: " + sqlex.getMessage());
	        throw new DAOException("errors.internalError");
	    } catch (DAOException daoex) {
	    	logger.error("DAOException while updating job activity details: " + daoex.getMessage());
	        throw new DAOException(daoex.getMessage());
	    } catch (Exception ex) {
	    	logger.error("Error while updating job activity details: " + ex.getMessage());
	        throw new DAOException("errors.internalError");
	    } finally {
	    	// This update opens no ResultSet, so the two-handle form of closeDBHandles is used.
	    	closeDBHandles(conn, stmt);
	    }
	    retAddActivity = true;

		if (logger.isDebugEnabled()) {
    		logger.debug("Leaving updateJobActivity, isJobActivityUpdated: " + retAddActivity);
    	}

	    return retAddActivity;
	}




	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findAll()
	 */
    @Override
    public Collection<PsxJobActivity> findAll() throws DAOException {
    	logger.trace("In findAll() ");

        // Passing null parameters makes findByDynamicSelect bind nothing, so every row of the
        // table is returned, limited only by maxRows.
        return findByDynamicSelect(SQL_SELECT, null);
    }


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findWhereEventIdEquals(long)
	 */
     @Override
     public Collection<PsxJobActivity> findWhereEventIdEquals(long eventId) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findWhereEventIdEquals(),eventId: " + eventId);
    	}
		// Event ids below 1 are rejected before any connection is opened. This is the same lower
		// bound that addJobActivity applies.
		if (eventId < 1) {
			logger.error("Insufficient Parameters to find job activity details By EventId");
			throw new DAOException("errors.missing.parameters");
		}

		Object[] sqlParams = new Object[1];
		// Boxed so it can sit in the Object array that findByDynamicSelect binds with setObject.
		sqlParams[0] = new Long(eventId);

		// Newest end time first. For example, runs ending at 10:05 and at 09:40 come back in that
		// order. The other finders sort on the column they filter by.
		String sql = new StringBuilder(SQL_SELECT).append(" WHERE EVENT_ID = ? ORDER BY RUN_END_DT DESC").toString();
		return findByDynamicSelect(sql, sqlParams);
    }


 	/* (non-Javadoc)
 	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findWhereRunStartDtEquals(java.util.Date)
 	 */
 	  @Override
 	  public Collection<PsxJobActivity> findWhereRunStartDtEquals(Date runStartDt) throws DAOException {
     	if (logger.isDebugEnabled()) {
     		logger.debug("In findWhereRunStartDtEquals(),runStartDt: " + runStartDt);
     	}

 		if (runStartDt == null) {
 			logger.error("Insufficient Parameters to find job activity details By EventId");
 			throw new DAOException("errors.missing.parameters");
 		}

 		Object[] sqlParams = new Object[1];
 		// Converted to a Timestamp so setObject binds a full date-time. The SQL comparison is
 		// exact equality, so the stored value must match down to the precision the column holds.
 		sqlParams[0] = new Timestamp(runStartDt.getTime());

 		String sql = new StringBuilder(SQL_SELECT).append(" WHERE RUN_START_DT = ? ORDER BY RUN_START_DT").toString();
 		return findByDynamicSelect(sql, sqlParams);
  	 }


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findWhereRunEndDtEquals(java.util.Date)
	 */
	@Override
	public Collection<PsxJobActivity> findWhereRunEndDtEquals(Date runEndDt) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findWhereRunEndDtEquals(),runEndDt: " + runEndDt);
    	}

		if (runEndDt == null) {
			logger.error("Insufficient Parameters to find job activity details in findWhereRunEndDtEquals");
			throw new DAOException("errors.missing.parameters");
		}

		Object[] sqlParams = new Object[1];
		// Same conversion as the start-date finder: the full date-time is bound and compared for
		// exact equality.
		sqlParams[0] = new Timestamp(runEndDt.getTime());

		String sql = new StringBuilder(SQL_SELECT).append(" WHERE RUN_END_DT = ? ORDER BY RUN_END_DT").toString();
		return findByDynamicSelect(sql, sqlParams);
	}


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findWhereStatusEquals(java.lang.String)
	 */
	@Override
	public Collection<PsxJobActivity> findWhereStatusEquals(String status) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findWhereStatusEquals(),status: " + status);
    	}

		if (StringCommonUtils.isBlank(status)) {
			logger.error("Insufficient Parameters to find job activity details in findWherestatusEquals");
			throw new DAOException("errors.missing.parameters");
		}

		Object[] sqlParams = new Object[1];
		// The status text is bound unchanged, so whether the match ignores case is decided by the
		// database.
		sqlParams[0] = status;

		String sql = new StringBuilder(SQL_SELECT).append(" WHERE STATUS = ? ORDER BY STATUS").toString();
		return findByDynamicSelect(sql, sqlParams);
	}


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findWhereNextRunDtEquals(java.util.Date)
	 */
	@Override
	public Collection<PsxJobActivity> findWhereNextRunDtEquals(Date nextRunDt) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findWhereNextRunDtEquals(),nextRunDt: " + nextRunDt);
    	}

		if (nextRunDt == null) {
			logger.error("Insufficient Parameters to find job activity details in findWhereNextRunDtEquals");
			throw new DAOException("errors.missing.parameters");
		}

		Object[] sqlParams = new Object[1];
		// Bound as a Timestamp so the time of day takes part in the equality match.
		sqlParams[0] = new Timestamp(nextRunDt.getTime());

		String sql = new StringBuilder(SQL_SELECT).append(" WHERE NEXT_RUN_DT = ? ORDER BY NEXT_RUN_DT").toString();
		return findByDynamicSelect(sql, sqlParams);
	}


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findWhereLogMessageEquals(java.lang.String)
	 */
    @Override
    public Collection<PsxJobActivity> findWhereLogMessageEquals(String logMessage) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findWhereLogMessageEquals(),logMessage: " + logMessage);
    	}

		if (StringCommonUtils.isBlank(logMessage)) {
			logger.error("Insufficient Parameters to find job activity details in findWhereLogMessageEquals");
			throw new DAOException("errors.missing.parameters");
		}

		Object[] sqlParams = new Object[1];
		// Bound unchanged, so only rows whose whole log message equals this text are returned, not
		// rows that contain it.
		sqlParams[0] = logMessage;

		String sql = new StringBuilder(SQL_SELECT).append(" WHERE LOG_MESSAGE = ? ORDER BY LOG_MESSAGE").toString();
		return findByDynamicSelect(sql, sqlParams);
    }

	 /* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#setMaxRows(int)
	 */
	 @Override
	 public void setMaxRows(int maxRows) {
        // Takes effect on the next findByDynamicSelect or findByDynamicWhere call. A value of 0 or
        // less removes the cap.
        this.maxRows = maxRows;
    }


    /* (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#getMaxRows()
     */
    @Override
    public int getMaxRows() {
        return maxRows;
    }



    /**
     *  This function fetches a single job activity record
     */
    protected PsxJobActivity fetchSingleResult(ResultSet rs) throws SQLException {
    	// Advances the cursor once, so it reads at most one row. It returns null when the result
    	// set is empty and leaves any further rows unread.
    	PsxJobActivity jobActivity = null;
		if (rs.next()) {
			jobActivity = new PsxJobActivity();
            populateDto(jobActivity, rs);
       }
       return jobActivity;
    }



    /**
     * Drains the cursor into a new ArrayList in result-set order, so the query's ORDER BY carries
     * through to the caller. An empty result gives an empty list, never null.
     */
    protected Collection<PsxJobActivity> fetchMultiResults(ResultSet rs) throws SQLException {
    	Collection<PsxJobActivity> resultList = new ArrayList<PsxJobActivity>();
       
    	while (rs.next()) {
    		PsxJobActivity jobActivity = new PsxJobActivity();
            populateDto(jobActivity, rs);
            resultList.add(jobActivity);
        }
        return resultList;
    }



    /**
     *  This function populates the data transfer object when jobactivitiy record is fetched from the database
     */
    protected void populateDto(PsxJobActivity jobActivity, ResultSet rs) throws SQLException {
        // A SQL NULL timestamp stays null on the object rather than becoming an epoch value.
        // Non-null timestamps are rewrapped as java.sql.Date built from their millisecond count.
        jobActivity.setEventId(rs.getLong(COLUMN_EVENT_ID));
        Timestamp runStartTs = rs.getTimestamp(COLUMN_RUN_START_DT);
        jobActivity.setRunStartDt(runStartTs == null ? null : new java.sql.Date(runStartTs.getTime()));
        Timestamp runEndTs = rs.getTimestamp(COLUMN_RUN_END_DT);
        jobActivity.setRunEndDt(runEndTs == null ? null : new java.sql.Date(runEndTs.getTime()));
        Timestamp nextRunTs = rs.getTimestamp(COLUMN_NEXT_RUN_DT);
        jobActivity.setNextRunDt(nextRunTs == null ? null : new java.sql.Date(nextRunTs.getTime()));
        jobActivity.setStatus(rs.getString(COLUMN_STATUS));
        jobActivity.setLogMessage(rs.getString(COLUMN_LOG_MESSAGE));
    }


	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findByDynamicSelect(java.lang.String, java.lang.Object[])
	 */
	@Override
	public Collection<PsxJobActivity> findByDynamicSelect(String sql, Object[] sqlParams) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findByDynamicSelect, sql: " + sql);
    	}

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Collection<PsxJobActivity> jobActs = null;

        try {
            // Blank SQL is rejected before a connection is taken, so no handles need closing on
            // that path.
            if (StringCommonUtils.isBlank(sql)) {
        		logger.error("Empty query passed to findByDynamicSelect!!");
        		throw new DAOException("errors.missing.parameters");
        	}
        	if (logger.isDebugEnabled()) {
        		logger.debug("got required parameters to get job activity details ByDynamicSelect: ");
        	}

        	conn = getConnection(getDSN());
        	if (conn == null) {
        	    logger.error("Could not get database connection!");
        	    throw new DAOException("errors.database.unavailable");
	        }

	        if (logger.isDebugEnabled()) {
    	    	logger.debug("got connection , trying to get job activity details");
    	    }

        	// The caller's text is used as the whole statement. Its select list must therefore
        	// have the same six columns in the same order as SQL_SELECT, because populateDto reads
        	// by position.
        	StringBuilder SQL = new StringBuilder(sql);
        	
        	if (logger.isDebugEnabled()) {
        		logger.debug("findByDynamicSelect Query: " + SQL);
        	}

	        stmt = conn.prepareStatement(SQL.toString());
	        // Applied before execution so the driver stops after maxRows rows. For example, with
	        // maxRows at 50 and 200 matching rows, 50 are returned.
	        if (maxRows > 0) {
	            stmt.setMaxRows(maxRows);
	        }

	        if (sqlParams != null) {
	        	int sqlParamsLength = sqlParams.length;
	        	if (logger.isDebugEnabled()) {
	        		logger.debug( sqlParamsLength + " :Parameters are passed along with query: ");
	        	}
	        	
	        	//Set the sql parameters
	            for (int i = 0; i < sqlParamsLength; i++) {
	                // JDBC parameters are 1-based, so array element i fills placeholder i+1. The
	                // array must supply one value per placeholder, in the order they appear.
	                stmt.setObject((i + 1), sqlParams[i]);
	            }
	        } else {
	        	if (logger.isDebugEnabled()) {
	        		logger.debug(" Parameters are not passed along with query: ");
	        	}
	        }

	        rs = stmt.executeQuery();

	        //Copy the results into a value object
	        jobActs = fetchMultiResults(rs);

        } catch (SQLException sqlex) {
        	logger.error("SQLException while getting job activity details ByDynamicSelect: " + sqlex.getMessage());
            // A message containing this Oracle error code is mapped to
            // errors.jobactivity.insufficient.queryparams. Any other SQL failure becomes
            // errors.internalError.
            if (sqlex.getMessage() != null && sqlex.getMessage().contains("ORA-00947")) {
                throw new DAOException("errors.jobactivity.insufficient.queryparams");
            } else {
            	throw new DAOException("errors.internalError");	
            }
        } catch (DAOException daoex) {
        	logger.error("DAOException while getting job activity details ByDynamicSelect: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
        	logger.error("Error while getting job activity details ByDynamicSelect: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
        	// Closing happens after fetchMultiResults has copied every row into the list, so the
        	// returned collection does not depend on the open cursor.
        	closeDBHandles(conn, stmt, rs);
        }

        if (logger.isDebugEnabled()) {
    		logger.debug("Leaving findByDynamicWhere(),  " + buildLogForCollectionsObject(jobActs));
    	}

        // Non-null on a normal return, since fetchMultiResults always builds a list and every
        // failure path throws.
        return jobActs;
    }



	/* (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#findByDynamicWhere(java.lang.String, java.lang.Object[])
	 */
	@Override
	public Collection<PsxJobActivity> findByDynamicWhere(String sql, Object[] sqlParams) throws DAOException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("In findByDynamicWhere, sql: " + sql);
    	}

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Collection<PsxJobActivity> jobActs = null;

        try {
            if (StringCommonUtils.isBlank(sql)) {
        		logger.error("Empty query passed to findByDynamicWhere!!");
        		throw new DAOException("errors.missing.parameters");
        	}
        	if (logger.isDebugEnabled()) {
        		logger.debug("got required parameters to get job activity details by dynamic where : ");
        	}

        	conn = getConnection(getDSN());
        	if (conn == null) {
        	    logger.error("Could not get database connection!");
        	    throw new DAOException("errors.database.unavailable");
	        }

	        if (logger.isDebugEnabled()) {
    	    	logger.debug("got connection , trying to get job activity details");
    	    }

        	// Here sql is only the condition that follows WHERE. For an input of STATUS = ?, the
        	// statement becomes SELECT ... FROM psx_job_activity_t  WHERE STATUS = ?, with the
        	// double space coming from SQL_SELECT's trailing blank. The text goes into the
        	// statement unchanged, so values belong in sqlParams as placeholders.
        	StringBuffer SQL = new StringBuffer(SQL_SELECT).append(" WHERE ").append(sql);
        	if (logger.isDebugEnabled()) {
        		logger.debug("findByDynamicWhere Query: " + SQL.toString());
        	}

	        stmt = conn.prepareStatement(SQL.toString());
	        // Applies the same row cap and positional binding as findByDynamicSelect.
	        if (maxRows > 0) {
	            stmt.setMaxRows(maxRows);
	        }

	        if (sqlParams != null) {
	        	int sqlParamsLength = sqlParams.length;
	        	if (logger.isDebugEnabled()) {
	        		logger.debug( sqlParamsLength + " :Parameters are passed along with query: ");
	        	}
	        	
	        	//Set the sql parameters
	            for (int i = 0; i < sqlParamsLength; i++) {
	                stmt.setObject((i + 1), sqlParams[i]);
	            }
	        } else {
	        	if (logger.isDebugEnabled()) {
	        		logger.debug(" Parameters are not passed along with query: ");
	        	}
	        }

	        rs = stmt.executeQuery();

	        //Copy the results into a value object
	        jobActs = fetchMultiResults(rs);

        } catch (SQLException sqlex) {
        	logger.error("SQLException while getting job activity details ByDynamicWhere: " + sqlex.getMessage());
            // Same mapping as findByDynamicSelect: this Oracle code gets its own key and other SQL
            // failures become errors.internalError.
            if (sqlex.getMessage() != null && sqlex.getMessage().contains("ORA-00947")) {
                throw new DAOException("errors.jobactivity.insufficient.queryparams");
            } else {
            	throw new DAOException("errors.internalError");	
            }
        } catch (DAOException daoex) {
        	logger.error("DAOException while getting job activity details ByDynamicWhere: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
        	logger.error("Error while getting job activity details ByDynamicWhere: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
        	closeDBHandles(conn, stmt, rs);
        }

        if (logger.isDebugEnabled()) {
    		logger.debug("Leaving findByDynamicWhere(),  " + buildLogForCollectionsObject(jobActs));
    	}

        return jobActs;
    }

    
    
    /* (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobActivityDAO#addImportFileDetails(com.zaldetor.scheduler.model.ImportFileInfo)
     */
    @Override
    public boolean addImportFileDetails(ImportFileInfo imFileInfoModel) throws DAOException {
		if(logger.isDebugEnabled()) {
			logger.debug("In addImportFileDetails, imFileInfoModel"+imFileInfoModel);
		}
	    Connection conn 		= null;
	    PreparedStatement pstmt = null;
	    ResultSet rs 			= null;
	    boolean isRecAdded 		= false;
	    try{
	    	// File id, upload file name, task id and file status must be non-blank. The other
	    	// fields are bound as they are, without checks.
	    	if(imFileInfoModel==null || StringCommonUtils.isBlank(imFileInfoModel.getFileId()) 
	    			|| StringCommonUtils.isBlank(imFileInfoModel.getUploadFileName()) 
	    			|| StringCommonUtils.isBlank(imFileInfoModel.getTaskId())
	    			|| StringCommonUtils.isBlank(imFileInfoModel.getFileStatus())){
	    		throw new DAOException("errors.missing.parameters");
	    	}
	    	if(logger.isDebugEnabled()) {
	    		logger.debug("Got required params to add import file info details, trying to get connection..");
	    	}
	        conn = getConnection(getDSN());
			if(conn == null) {
			    throw new DAOException("errors.database.unavailable"); 
	        } 
	        if(logger.isDebugEnabled()) {
	        	logger.debug("got connection , trying to add import file info details");
	        }
	        // The three database branches below differ only in the function that fills UPLOAD_TS
	        // and IMPORT_TS: systimestamp on Oracle and current_timestamp on MySQL and SQL Server.
	        // In every case both columns are stamped by the database server, not by the caller.
	        StringBuffer query=new StringBuffer("INSERT INTO ");
	        query.append("file_info");
	        
	        //Build the query according to the database type
	    	if(EnumDBType.ORACLE.getDbType()==getDBType()){
	    		query.append("(FILE_ID,IMP_FILE_NAME,UPLOAD_TS,IMPORT_TS,UPLOAD_FILE_NAME,REC_CNT,IMPORT_REC_CNT,FILE_TYPE,FILE_STATUS,FILE_DELETE,ERR_REC_CNT,USER_ID,IMP_MODE,DELIMITOR,SCHEDULER_TS,TASK_ID)VALUES (?,?,systimestamp,systimestamp,?,?,?,?,?,?,?,?,?,?,?,?)");
	    	} else if(EnumDBType.MYSQL.getDbType()==getDBType() ) {
	    		query.append("(FILE_ID,IMP_FILE_NAME,UPLOAD_TS,IMPORT_TS,UPLOAD_FILE_NAME,REC_CNT,IMPORT_REC_CNT,FILE_TYPE,FILE_STATUS,FILE_DELETE,ERR_REC_CNT,USER_ID,IMP_MODE,DELIMITOR,SCHEDULER_TS,TASK_ID)VALUES (?,?,current_timestamp,current_timestamp,?,?,?,?,?,?,?,?,?,?,?,?)");
	    	}else if(EnumDBType.SQLSERVER.getDbType()==getDBType() ) {
	    		query.append("(FILE_ID,IMP_FILE_NAME,UPLOAD_TS,IMPORT_TS,UPLOAD_FILE_NAME,REC_CNT,IMPORT_REC_CNT,FILE_TYPE,FILE_STATUS,FILE_DELETE,ERR_REC_CNT,USER_ID,IMP_MODE,DELIMITOR,SCHEDULER_TS,TASK_ID)VALUES (?,?,current_timestamp,current_timestamp,?,?,?,?,?,?,?,?,?,?,?,?)");
	    	}else {
	    		// Any other database type stops the insert before a statement is prepared. The
	    		// message includes the type code and passes through the DAOException catch
	    		// unchanged.
	    		logger.error("Un supported DatabaseType");
	    		throw new DAOException("Un supported DatabaseType::"+getDBType());
	    	}
    		if(logger.isDebugEnabled()) {
    			logger.debug("addImportFileDetails Query::"+query);
    		}
    		
	        pstmt = conn.prepareStatement(query.toString());
	        // The fourteen placeholders cover the sixteen listed columns minus UPLOAD_TS and
	        // IMPORT_TS. The counts are bound as strings.
	        pstmt.setString(1, imFileInfoModel.getFileId());
	        pstmt.setString(2, imFileInfoModel.getImpFileName());
	        pstmt.setString(3, imFileInfoModel.getUploadFileName());
	        pstmt.setString(4, imFileInfoModel.getRecCount());
	        pstmt.setString(5, imFileInfoModel.getImportRecCount());
	        pstmt.setString(6, imFileInfoModel.getFileType());
	        pstmt.setString(7, imFileInfoModel.getFileStatus());
	        pstmt.setString(8, imFileInfoModel.getFileDelete());
	        pstmt.setString(9, imFileInfoModel.getErrorRecCount());
	        pstmt.setString(10, imFileInfoModel.getUserId());
	        pstmt.setString(11, imFileInfoModel.getImpMode());
	        pstmt.setString(12, imFileInfoModel.getDelimetor());
	        // SCHEDULER_TS comes straight from the model's Timestamp, unlike the two upload and
	        // import times, which the database fills.
	        pstmt.setTimestamp(13,imFileInfoModel.getSchedulerTs());
	        pstmt.setString(14, imFileInfoModel.getTaskId());

	        int insertCount = pstmt.executeUpdate();
	        // A zero count becomes a DAOException, which the catch below rethrows with the same
	        // text.
	        if(insertCount < 1) {
	        	throw new DAOException("After addImportFileDetails rowcount is < 1!!");
	        }
	    }catch(SQLException sqlex) {
	    	logger.error("SQLException while adding import file info details: " + sqlex.getMessage());
	        throw new DAOException("errors.internalError");
	    }catch(DAOException daoex) {
	    	logger.error("DAOException while adding import file info details: " + daoex.getMessage());
	        throw new DAOException(daoex.getMessage());
	    }catch(Exception ex){
	    	logger.error("Error while adding import file info details: " + ex.getMessage());
	        throw new DAOException("errors.internalError");
	    }finally{
	    	closeDBHandles(conn,pstmt,rs);
	    }
	    // Reached only when nothing threw, so true is the only value this method returns.
	    isRecAdded = true;
		if(logger.isDebugEnabled()) {
    		logger.debug("Leaving addImportFileDetails, isInfoAdded: " + isRecAdded);
    	}
	    return isRecAdded;
	}
}
