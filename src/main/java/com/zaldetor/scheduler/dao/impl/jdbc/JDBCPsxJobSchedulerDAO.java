/*
 * Reads and writes rows of the psx_job_defn_t table through JDBC, mapping each row to a
 * PsxJobScheduler bean and using PsxJobSchedulerPK, built from the job id, as the key. Each write
 * and lookup gets its own connection from the inherited getConnection(getDSN()), binds values
 * through a PreparedStatement and releases its handles with closeDBHandles in a finally block, so
 * no connection is kept between calls. Inserting depends on the database type: MySQL and SQL
 * Server let the database generate JOB_ID and read it back as a generated key, while Oracle
 * fetches the id from a sequence before inserting it. The typed finders and findAll build a query
 * from SQL_SELECT and pass it to findByDynamicSelect, which applies the shared maxRows limit and
 * turns rows into beans through getMultiResults and populateDto. SQL and runtime failures are
 * logged and rethrown as DAOException carrying a message key.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO;
import com.zaldetor.scheduler.model.PsxJobScheduler;
import com.zaldetor.scheduler.model.PsxJobSchedulerPK;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class retrieves details about the job scheduler
 * (defined in <code>psx_job_defn_t</code> table).
 * This also has method to update the scheduler details.
 */
public class JDBCPsxJobSchedulerDAO extends AbstractJDBCDAO implements IPsxJobSchedulerDAO
{

    /**
     * These are the 1-based positions of the Oracle INSERT's first fifteen placeholders. The
     * Oracle branch of addJob loops over them, and a switch binds one column per case. STATUS has
     * no constant and is bound after the loop as placeholder 16.
     */
    public static final int COLUMN_JOB_ID              = 1 ;
    public static final int COLUMN_JOB_GROUP               = 2 ;
    public static final int COLUMN_JOB_NAME                = 3 ;
    public static final int COLUMN_JOB_PATH                = 4 ;
    public static final int COLUMN_DESCRIPTION             = 5 ;
    public static final int COLUMN_START_DT                = 6 ;
    public static final int COLUMN_END_DT                  = 7 ;
    public static final int COLUMN_SCHEDULE_INTERVAL       = 8 ;
    public static final int COLUMN_TRIGGER_TYPE            = 9 ;
    public static final int COLUMN_SCHEDULE_CRON           = 10 ;
    public static final int COLUMN_CREATION_DT             = 11 ;
    public static final int COLUMN_CREATED_BY              = 12 ;
    public static final int COLUMN_NO_OF_TRYS              = 13 ;
    public static final int COLUMN_EXPR_DT                 = 14 ;
    public static final int COLUMN_CURR_IN                 = 15 ;
    /**
     * Upper bound of the Oracle binding loop in addJob. It must equal the highest COLUMN_
     * constant, because a position with no matching case falls to the default branch and aborts
     * the insert.
     */
    public static final int NUMBER_OF_COLUMNS = 15;
    
    /**
     * Position of JOB_ID in the result of SQL_SELECT_JOBID, which selects that single column.
     */
    public static final int COLUMN_GET_JOB_ID = 1;

    /**
     * Logging object
     */
    private static final Log logger = 
        LogFactory.getLog( JDBCPsxJobSchedulerDAO.class.getName() );
		
	/**
	 * Get the jobId from sequence
	 */	
	private final String SQL_JOB_NEXTVAL = 
		"SELECT job_seq.NEXTVAL FROM DUAL";		

    /**
     * Query for retrieving scheduled job details
     */
    private final String SQL_SELECT =
        new StringBuilder( "SELECT " ).append(
        		"JOB_ID, JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, " ).append(
                "END_DT, SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, " ).append(
                "CREATION_DT, CREATED_BY, NO_OF_TRYS, EXPR_DT, CURR_IN, STATUS " ).append(
                "FROM " ).append( "psx_job_defn_t" ).append( " " ).toString();


    /**
     * Query for updating scheduled job details
     */
    private final String SQL_UPDATE = new StringBuilder( "UPDATE  " ).append(
    		"psx_job_defn_t" ).append(" ").append(" SET " ).append(
    		"JOB_PATH = ?," ).append(
            "START_DT = ?, END_DT = ?, SCHEDULE_INTERVAL = ?, SCHEDULE_CRON = ?, EXPR_DT = ? ").append(
    		"WHERE JOB_ID = ?" ).toString();

    /**
     * Query for updating scheduled job status
     */
    private final String SQL_UPDATE_STATUS = new StringBuilder( "UPDATE  " ).append(
    		"psx_job_defn_t" ).append(" ").append(" SET " ).append(
    		"STATUS = ?," ).append(
            "CURR_IN = ? WHERE JOB_ID = ?" ).toString();

    /**
     * Query for deleting scheduled job details
     */
    private final String SQL_DELETE =
        new StringBuilder( "DELETE FROM " ).append(
                "psx_job_defn_t" ).append( " " ).append(
        " WHERE JOB_ID = ?" ).toString();
    
    /**
     * Query for retrieving jobid
     */

    private final String SQL_SELECT_JOBID = new StringBuilder( "SELECT JOB_ID FROM  ").append(
 		   "psx_job_defn_t" ).append(" ").append(" WHERE JOB_NAME=?" ).append( " AND JOB_GROUP=?" ).append( " AND STATUS=?" ).toString();
    
    /**
     * Hold a value for max number of records that needs to be returned
     */
    private int maxRows;


    
    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#addJob(com.zaldetor.scheduler.model.PsxJobScheduler)
     */
    @Override
    public PsxJobSchedulerPK addJob(PsxJobScheduler job) throws DAOException
    {
        // Validates the job, picks an INSERT for the configured database type, binds every column
        // and returns the key of the new row. Name, description, group and trigger type must be
        // non-blank; path, dates, cron and status are not checked. In all three branches the new
        // id is written into the passed job through setJobId before createPK builds the result. If
        // the type matches none of the three, no statement runs and null is returned.
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "In addJob, job: " + job );
        }
       
        // Stays null unless one of the database branches completes its insert.
        PsxJobSchedulerPK jobPK = null;
        
        Connection      conn   = null;
        PreparedStatement stmt   = null;
        ResultSet         rs     = null;

        String sql = null;

        try
        {
            // The check sits inside the try, so its DAOException goes through the DAOException
            // catch below. That catch logs it a second time and rethrows a new exception with the
            // same message key.
            if ( job ==  null || StringCommonUtils.isBlank( job.getName()) 
            		|| StringCommonUtils.isBlank(job.getDescription())
            		|| StringCommonUtils.isBlank(job.getGroup())
            		|| StringCommonUtils.isBlank(job.getTriggerType()))
            {
                logger.error( "Insufficient parameters to add scheduled Job !" );
                throw new DAOException( "errors.missing.parameters" );
            }

            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got required params to add scheduled Job, trying to get connection.." );
            }

            // The connection is closed in the finally block together with the statement and the
            // result set, whether or not the insert succeeds.
            conn = getConnection( getDSN() );
            // A null connection becomes the database-unavailable key here, before any statement is
            // prepared on it.
            if ( conn == null )
            {
                logger.error( "Could not get database connection!" );
                throw new DAOException( "errors.database.unavailable" );
            }            
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got connection, trying to add scheduled Job.." );
            }

            // With auto-commit off, the insert becomes permanent only at the commit() calls below.
            // Those run after the row count is checked and, for MySQL and SQL Server, after the
            // generated key is found. The failure paths call rollback() instead.
            conn.setAutoCommit( false );
            int index = 0;

			// The Oracle statement lists JOB_ID and has sixteen placeholders, because the id comes
			// from the sequence and is bound here. The MySQL and SQL Server statements leave out
			// JOB_ID and have fifteen placeholders, leaving that column to the database. The three
			// checks are separate ifs, so sql stays null when the type matches none of them.
			if (EnumDBType.ORACLE.getDbType() == getDBType())
	           {
	        	   sql = new StringBuilder( "INSERT INTO " )
	               .append( "psx_job_defn_t" ).append(
	                       " " ).append(
	                       "( JOB_ID, JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT, " ).append(
	                       "SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY, " ).append(
	                       "NO_OF_TRYS, EXPR_DT, CURR_IN,STATUS ) VALUES " ).append(
	                       "( ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" ).toString();
	           }
			if (EnumDBType.MYSQL.getDbType() == getDBType())
	           {
	        	   sql = new StringBuilder( "INSERT INTO " )
	               .append( "psx_job_defn_t" ).append(
	                       " " ).append(
	                       "( JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT, " ).append(
	                       "SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY, " ).append(
	                       "NO_OF_TRYS, EXPR_DT, CURR_IN,STATUS ) VALUES " ).append(
	                       "( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" ).toString();
	           }
			// Same column list and placeholder count as the MySQL statement.
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					sql = new StringBuilder( "INSERT INTO " )
					.append( "psx_job_defn_t" ).append(
							" " ).append(
									"( JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT, " ).append(
											"SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY, " ).append(
													"NO_OF_TRYS, EXPR_DT, CURR_IN,STATUS ) VALUES " ).append(
															"( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" ).toString();
				}
            if (logger.isDebugEnabled())
            {
                logger.debug("addPsxJobScheduler Query: " + sql);
            }

			// MySQL branch. RETURN_GENERATED_KEYS asks the driver to expose the JOB_ID value the
			// database assigns, which is read after the insert.
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
				// Parameters start at 1, and index++ moves on after each bind. The set calls must
				// therefore follow the column list exactly: group, name, path, description, start,
				// end, interval, trigger type, cron, creation date, creator, tries, expiry,
				// current-in and status.
				index = 1;
				stmt.setString(index++, job.getGroup());
				stmt.setString(index++, job.getName());
				stmt.setString(index++, job.getPath());
				stmt.setString(index++, job.getDescription());
				// Each date is rebuilt as a Timestamp from its millisecond value so the time of
				// day is stored; a null date binds SQL NULL.
				stmt
						.setTimestamp(index++,
								job.getStartDt() == null ? null
										: new Timestamp(job.getStartDt()
												.getTime()));
				stmt.setTimestamp(index++,
						job.getEndDt() == null ? null : new Timestamp(job
								.getEndDt().getTime()));
				// A primitive interval cannot hold null, so the bean carries a separate flag. When
				// the flag is set, SQL NULL is bound instead of the number. populateDto sets the
				// same flag when it reads a NULL back.
				if (job.isScheduleIntervalNull()) {
					stmt.setNull(index++, Types.INTEGER);
				} else {
					stmt.setLong(index++, job.getScheduleInterval());
				}
				// The trigger type is non-blank here because of the check at the top of the
				// method.
				stmt.setString(index++, job.getTriggerType());
				stmt.setString(index++, job.getScheduleCron());
				// A missing creation date defaults to the current time at the moment of binding,
				// not to NULL.
				stmt
						.setTimestamp(
								index++,
								job.getCreationDate() == null ? new Timestamp(
										System.currentTimeMillis())
										: new Timestamp(job.getCreationDate()
												.getTime()));
				stmt.setString(index++, job.getCreateBy());
				// Tries has no null flag, so it is always stored as a number.
				stmt.setLong(index++, job.getNoOfTrys());
				stmt
						.setTimestamp(
								index++,
								job.getExprDt() == null ? null : new Timestamp(
										job.getExprDt().getTime()));
				// CURR_IN follows the same null-flag pattern as the interval.
				if (job.isCurrInNull()) {
					stmt.setNull(index++, Types.INTEGER);
				} else {
					stmt.setLong(index++, job.getCurrIn());
				}
				// Status is the last placeholder. It is not validated and is bound as given.
				stmt.setString(index++, job.getStatus());
	
	            // If the insert reports fewer than one row, it is treated as failed and rolled
	            // back before the exception is thrown.
	            int rowCount = stmt.executeUpdate();
	            if ( rowCount < 1 )
	            {
	                rollback();
	                logger.error( "After insert addJob() rowcount is < 1!!" );
	                throw new DAOException( "errors.internalError" );
	            }
	            
	            // The generated-key result set is assigned to rs, so the finally block closes it.
	            // If the driver returns no key row, the insert is rolled back, because the caller
	            // could not learn the new id.
	            rs = stmt.getGeneratedKeys();
	            if ( !rs.next() )
	            {
	                rollback();
	                logger.error("Unable to get the auto generated jobId value !!");
	                throw new DAOException( "errors.internalError" );
	            }    
	            // Commit comes only after the key row is confirmed. The id is then read from the
	            // first column of that row.
	            commit();
	            long jobId = rs.getLong(1);
	            if ( logger.isDebugEnabled() )
	            {
	                logger.debug("Got auto increment value of jobId : " + jobId );
	            }                

	                        
	            if ( logger.isDebugEnabled() )
	            {
	                logger.debug("Successfully added new job.." );
	            }
	
	            // Writing the id back into the caller's object lets createPK build the key from
	            // it. The caller also sees the assigned id on its own bean.
	            job.setJobId(jobId);
	            jobPK = job.createPK();
			}
			
			// SQL Server branch, with the same binding order and key handling as the MySQL branch.
			// If the driver cannot prepare a statement that returns generated keys, the
			// SQLFeatureNotSupportedException handler below catches it.
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
					index = 1;
					stmt.setString(index++, job.getGroup());
					stmt.setString(index++, job.getName());
					stmt.setString(index++, job.getPath());
					stmt.setString(index++, job.getDescription());
					stmt
							.setTimestamp(index++,
									job.getStartDt() == null ? null
											: new Timestamp(job.getStartDt()
													.getTime()));
					stmt.setTimestamp(index++,
							job.getEndDt() == null ? null : new Timestamp(job
									.getEndDt().getTime()));
					if (job.isScheduleIntervalNull()) {
						stmt.setNull(index++, Types.INTEGER);
					} else {
						stmt.setLong(index++, job.getScheduleInterval());
					}
					stmt.setString(index++, job.getTriggerType());
					stmt.setString(index++, job.getScheduleCron());
					stmt
							.setTimestamp(
									index++,
									job.getCreationDate() == null ? new Timestamp(
											System.currentTimeMillis())
											: new Timestamp(job.getCreationDate()
													.getTime()));
					stmt.setString(index++, job.getCreateBy());
					stmt.setLong(index++, job.getNoOfTrys());
					stmt
							.setTimestamp(
									index++,
									job.getExprDt() == null ? null : new Timestamp(
											job.getExprDt().getTime()));
					if (job.isCurrInNull()) {
						stmt.setNull(index++, Types.INTEGER);
					} else {
						stmt.setLong(index++, job.getCurrIn());
					}
					stmt.setString(index++, job.getStatus());
		
		            // The row count check, key check, commit and id write-back mirror the MySQL
		            // branch step for step, so a change in one branch usually needs the same
		            // change in the other.
		            int rowCount = stmt.executeUpdate();
		            if ( rowCount < 1 )
		            {
		                rollback();
		                logger.error( "After insert addJob() rowcount is < 1!!" );
		                throw new DAOException( "errors.internalError" );
		            }
		            
		            rs = stmt.getGeneratedKeys();
		            if ( !rs.next() )
		            {
		                rollback();
		                logger.error("Unable to get the auto generated jobId value !!");
		                throw new DAOException( "errors.internalError" );
		            }    
		            commit();
		            long jobId = rs.getLong(1);
		            if ( logger.isDebugEnabled() )
		            {
		                logger.debug("Got auto increment value of jobId : " + jobId );
		            }                

		                        
		            if ( logger.isDebugEnabled() )
		            {
		                logger.debug("Successfully added new job.." );
		            }
		
		            job.setJobId(jobId);
		            jobPK = job.createPK();
				}
			
           
            else if (EnumDBType.ORACLE.getDbType() == getDBType())
            	{
            	
            	 // Oracle branch, reached through the else of the SQL Server test. The next
            	 // sequence value is fetched first and stored on the job so the insert can bind it
            	 // as JOB_ID.
            	 stmt = conn.prepareStatement( SQL_JOB_NEXTVAL );
                 rs = stmt.executeQuery();
                 // Without a row there is no id, so the method fails before any insert is
                 // attempted.
                 if( rs == null || (! rs.next()))
                 {
                     logger.error("Unable to get the job id value from sequence!!");
                     throw new DAOException( "errors.internalError" );
                 }
                 // The sequence value is the first and only column of the single row returned.
                 long jobId = rs.getLong(1);
                 if ( logger.isDebugEnabled() )
                 {
                     logger.debug("Got nextval from sequence: " + jobId );
                 }          
                 //add job id 
                 job.setJobId(jobId);
                 // The sequence statement and its result set are closed here because both
                 // variables are reused for the insert. Otherwise these first handles would never
                 // reach closeDBHandles.
                 closeResultSet(rs);
                 closeStatement(stmt);

                 // Prepared without generated-key support, because the id is already known.
                 stmt = conn.prepareStatement( sql );
        index = 1;
		       // Walks positions 1 to NUMBER_OF_COLUMNS. Each case binds the field for that column
		       // and advances index, so index tracks i and is 16 after the loop. Example: i = 6
		       // matches COLUMN_START_DT and binds the start date as placeholder 6.
		       for (int i = 1; i <= NUMBER_OF_COLUMNS ; ++i)
		        {
		            switch (i)
		            {
		                case COLUMN_JOB_ID:
		                    stmt.setLong( index++, job.getJobId() );
		                    break;
		                case COLUMN_JOB_GROUP:
		                    stmt.setString( index++, job.getGroup() );
		                    break;		            
    
		                case COLUMN_JOB_NAME:
		                    stmt.setString( index++, job.getName() );
		                    break;

		                case COLUMN_JOB_PATH:
		                    stmt.setString( index++, job.getPath() );
		                    break;

		
		                case COLUMN_DESCRIPTION:
		                    stmt.setString( index++, job.getDescription() );
		                    break;

		                case COLUMN_START_DT:
		                	stmt.setTimestamp( index++, 
		                			( job.getStartDt() == null ? null : new Timestamp(job.getStartDt().getTime()) ) );
		                    break;
		
		                case COLUMN_END_DT:
		                	stmt.setTimestamp( index++, 
		                			( job.getEndDt() == null ? null : new Timestamp(job.getEndDt().getTime()) ) );
		                    break;
	
		                case COLUMN_SCHEDULE_INTERVAL:
		                	if(job.isScheduleIntervalNull()){
		                		stmt.setNull( index++, Types.INTEGER );
		                	}else{
		                		stmt.setLong( index++, job.getScheduleInterval() );
		                	}
		                    break;	
		

		                case COLUMN_TRIGGER_TYPE:
		                    stmt.setString( index++, job.getTriggerType() );
		                    break;
		
		                case COLUMN_SCHEDULE_CRON:
		                    stmt.setString( index++, job.getScheduleCron() );
		                    break;

		                // The creation date falls back to the current time, as in the other
		                // branches.
		                case COLUMN_CREATION_DT:
		                	stmt.setTimestamp( index++,  
		                	  (job.getCreationDate() == null ? new Timestamp(System.currentTimeMillis()) 
		                			  : new Timestamp(job.getCreationDate().getTime())) );
		                    break;

		                case COLUMN_CREATED_BY:
		                    stmt.setString( index++, job.getCreateBy() );
		                    break;

		                case COLUMN_NO_OF_TRYS:
		                    stmt.setLong( index++, job.getNoOfTrys() );
		                    break;
		
		                case COLUMN_EXPR_DT:
		                	stmt.setTimestamp( index++, 
		                			( job.getExprDt() == null ? null : new Timestamp(job.getExprDt().getTime()) ) );
		                    break;


		                case COLUMN_CURR_IN:
		                	if(job.isCurrInNull()){
		                		stmt.setNull( index++, Types.INTEGER );
		                	}else{
		                		stmt.setLong( index++, job.getCurrIn() );
		                	}
		                    break;
		              		    
		                // Every position from 1 to 15 has a case above. This branch is reached
		                // only if NUMBER_OF_COLUMNS is raised without adding a matching constant
		                // and case.
		                default:
		                    logger.error( "Invalid column in addJob : " + i );
		                    throw new DAOException( "errors.internalError" );
		            }
		        }
		        // STATUS has no column constant and is bound after the loop as placeholder 16,
		        // matching its last place in the Oracle INSERT.
		        stmt.setString( index++, job.getStatus() );
		        
		
		        // This branch has no generated key to check, so a positive row count leads
		        // straight to commit.
		        int rowCount = stmt.executeUpdate();
		        if ( rowCount < 1 )
		        {
		            rollback();
		            logger.error( "After insert addJob() rowcount is < 1!!" );
		            throw new DAOException( "errors.internalError" );
		        }
		        commit();             
		        if ( logger.isDebugEnabled() )
		        {
		            logger.debug("Successfully added new job.." );
		        }

				jobPK = job.createPK();         
            	}
			
        }
        
        
        catch(SQLFeatureNotSupportedException sqlfnsex){
        	// This handler must come before the SQLException handler, because
        	// SQLFeatureNotSupportedException is a subclass of SQLException. It is reached when
        	// the driver cannot prepare a statement with RETURN_GENERATED_KEYS.
        	logger.error( "SQLFeatureNotSupportedException (sqlserver driver not compatable to return generated auto increment column values) while adding scheduled job " +
		               " details: " + sqlfnsex.getMessage() );
		       throw new DAOException( "errors.internalError" );
        	
        }
        
        
        catch ( SQLException sqlex )
        {
            // The driver message is logged but not passed on; callers only see the generic
            // internal-error key.
            logger.error( "SQLException while adding scheduled job " +
		               " details: " + sqlex.getMessage() );
		       throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while adding scheduled job " +
                            "details: " + daoex.getMessage() );
            // Rewrapping keeps the message key from the validation and connection checks, such as
            // errors.missing.parameters, so callers can tell those cases apart from internal
            // errors.
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while adding scheduled job " +
                              "details: " + ex.getMessage() );
            // Runtime exceptions thrown while building or binding the statement are mapped to the
            // same internal-error key.
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            // Releases the connection, the last statement and the last result set. For Oracle, the
            // sequence handles were already closed above.
            closeDBHandles( conn, stmt, rs);
        }

        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Leaving addJob, pk: " + jobPK );
        }

        return jobPK;		
    }
    
    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#updateJob(com.zaldetor.scheduler.model.PsxJobScheduler)
     */
    @Override
    public boolean updateJob( PsxJobScheduler job ) throws DAOException
    {
        // Overwrites the schedule fields of one existing row, found by job id: path, start and end
        // dates, interval, cron and expiry date. Group, name, description, trigger type, creator,
        // tries, current-in and status keep their stored values. Returns true when at least one
        // row matched, and false when no row has that id.
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "In updateJob, job: " + job );
        }
        
        boolean  isUpdated = false;
        Connection        conn   = null;
        PreparedStatement stmt   = null;

        try
        {
            // An id below 1 or a blank path is rejected before a connection is taken, so an update
            // never blanks the path column.
            if ( job ==  null || job.getJobId() < 1L ||  
            		 StringCommonUtils.isBlank(job.getPath()) )
            {
                logger.error( "Insufficient parameters to update scheduled Job !" );
                throw new DAOException( "errors.missing.parameters" );
            }

            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got required params to update scheduled Job, trying to get connection.." );
            }

            // Validation runs before the connection is requested, so invalid input never opens a
            // connection.
            conn = getConnection( getDSN() );
            if ( conn == null )
            {
                logger.error( "Could not get database connection!" );
                throw new DAOException( "errors.database.unavailable" );
            }            
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got connection, trying to update scheduled Job.." );
            }

            int index = 0;
            if ( logger.isDebugEnabled() )
            {
                logger.debug("updatePsxJobScheduler Query: " + SQL_UPDATE);
            }

            // Unlike addJob, this method neither turns off auto-commit nor calls commit(). The
            // update follows the connection's current commit mode.
            stmt = conn.prepareStatement( SQL_UPDATE );

            // Binding follows SQL_UPDATE: six SET values starting with path, then the job id for
            // the WHERE clause as placeholder 7.
            index = 1;

                stmt.setString( index++, job.getPath() );
                stmt.setTimestamp( index++, 
              		( job.getStartDt() == null ? null : new Timestamp(job.getStartDt().getTime()) ) );
                stmt.setTimestamp( index++, 
              		( job.getEndDt() == null ? null : new Timestamp(job.getEndDt().getTime()) ) );
            	// Same null-flag handling as in addJob, so a flagged interval clears the stored
            	// value.
            	if(job.isScheduleIntervalNull()){
            		stmt.setNull( index++, Types.INTEGER );
            	}else{
            		stmt.setLong( index++, job.getScheduleInterval() );
            	}
                stmt.setString( index++, job.getScheduleCron() );
                stmt.setTimestamp( index++, 
              		( job.getExprDt() == null ? null : new Timestamp(job.getExprDt().getTime()) ) );                
            
            stmt.setLong( index++, job.getJobId() );

            // rows is the number of rows matched by the WHERE JOB_ID clause.
            int rows = stmt.executeUpdate();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "rows updated: " + rows );
            }
            // A zero row count is not an error here; the caller receives it as false.
            if( rows > 0 )
                isUpdated = true;
        }
        catch ( SQLException sqlex )
        {
            logger.error( "SQLException while updating scheduled job " + 
                            " details: " + sqlex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while updating scheduled job " +
                            "details: " + daoex.getMessage() );
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while updating scheduled job " +
                            "details: " + ex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            // Only the connection and the statement are closed, because no result set is opened.
            closeDBHandles( conn, stmt );
        }
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Leaving updateJob, isUpdated: " + isUpdated );
        }
        return isUpdated;
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#updateJobDefnStatus(com.zaldetor.scheduler.model.PsxJobScheduler)
     */
    @Override
    public boolean updateJobDefnStatus( PsxJobScheduler job ) throws DAOException
    {
        // Changes only the STATUS and CURR_IN columns of one row. It needs a job id of at least 1
        // and a non-blank status. CURR_IN becomes NULL when the job's current-in flag is set, and
        // its numeric value otherwise. Returns true if a row with that id was updated.
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "In updateJob, job: " + job );
        }
        boolean  isUpdated = false;
        Connection        conn   = null;
        PreparedStatement stmt   = null;

        try
        {
            if ( job ==  null || job.getJobId() < 1L || StringCommonUtils.isBlank(job.getStatus()) )
            {
                logger.error( "Insufficient parameters to update scheduled Job status!" );
                throw new DAOException( "errors.missing.parameters" );
            }
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got required params to update scheduled Job status, trying to get connection.." );
            }

            conn = getConnection( getDSN() );
            if ( conn == null )
            {
                logger.error( "Could not get database connection!" );
                throw new DAOException( "errors.database.unavailable" );
            }            
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got connection, trying to update scheduled Job status.." );
            }
            int index = 0;
            if ( logger.isDebugEnabled() )
            {
                logger.debug("updateJobDefnStatus Query: " + SQL_UPDATE_STATUS);
            }

            // Placeholders follow SQL_UPDATE_STATUS: status, current-in, then the job id in the
            // WHERE clause.
            stmt = conn.prepareStatement( SQL_UPDATE_STATUS );

            index = 1;

            stmt.setString( index++, job.getStatus() );
            if(job.isCurrInNull()){
                stmt.setNull( index++, Types.INTEGER );
            }else{
                stmt.setLong( index++, job.getCurrIn() );
            }
            stmt.setLong( index++, job.getJobId() );

            int rows = stmt.executeUpdate();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "rows updated: " + rows );
            }
            if( rows > 0 )
                isUpdated = true;
        }
        catch ( SQLException sqlex )
        {
            logger.error( "SQLException while updating scheduled job status details: " + sqlex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while updating scheduled job status details: " + daoex.getMessage() );
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while updating scheduled job status details: " + ex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            closeDBHandles( conn, stmt );
        }
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Leaving updateJobDefnStatus, isUpdated: " + isUpdated );
        }
        return isUpdated;
    }

    

    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#deleteJob(com.zaldetor.scheduler.model.PsxJobSchedulerPK)
     */
    @Override
    public boolean deleteJob(PsxJobSchedulerPK pk) throws DAOException 
    {
        // Deletes the row whose JOB_ID equals the key's job id and reports whether a row was
        // removed. An unknown id returns false instead of throwing. Only the id inside the key is
        // used.
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "In deleteJob for: " + pk );
        }

        boolean  isDeleted = false;
        Connection        conn   = null;
        PreparedStatement stmt   = null;
        try
        {
            // A null key or an id below 1 fails before a connection is opened.
            if ( pk == null || pk.getJobId() < 1L )
            {
                logger.error( "Insufficient parameters to delete job!" );
                throw new DAOException( "errors.missing.parameters" );
            }

            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got required params to delete scheduled Job , trying to get connection.." );
            }

            conn = getConnection( getDSN() );
            if ( conn == null )
            {
                logger.error( "Could not get database connection!" );
                throw new DAOException( "errors.database.unavailable" );
            }
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Got connection, trying to delete scheduled Job" );
            }
            
            if ( logger.isDebugEnabled() )
            {
                logger.debug("deleteScheduledJob Query: " + SQL_DELETE);
            }

            // The single parameter is the job id in the WHERE clause.
            stmt = conn.prepareStatement( SQL_DELETE );  
            stmt.setLong( 1, pk.getJobId() );
            int rows = stmt.executeUpdate();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "rows updated: " + rows );
            }
            if( rows > 0 )
                isDeleted = true;
        }
        catch ( SQLException sqlex )
        {
            logger.error( "SQLException while deleting scheduled job details: " + sqlex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while deleting scheduled job details: " + daoex.getMessage() );
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while deleting scheduled job details: " + ex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            closeDBHandles( conn, stmt );
        }
        logger.error( "Leaving deleteJob, isDeleted: " + isDeleted );
        return isDeleted;
    }


    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findByPrimaryKey(com.zaldetor.scheduler.model.PsxJobSchedulerPK)
     */
    @Override
    public PsxJobScheduler findByPrimaryKey(PsxJobSchedulerPK pk)
    throws DAOException 
	{            
        // Unwraps the key and delegates to the long overload, which repeats the id check. A null
        // key or an id below 1 throws the missing-parameters key instead.
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "In findByPrimaryKey for psxJobSchedulerPK: " + pk );
        }
        
        // Throughout this class, id-based methods accept only ids of 1 or more.
        if ( pk !=  null && pk.getJobId()>= 1L )
        {
            return findByPrimaryKey( pk.getJobId() );        
        }

        logger.error("Insufficient parameters to find job details in findByPrimaryKey!");
        throw new DAOException("errors.missing.parameters");        
	} 

    
    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findByPrimaryKey(long)
     */
    @Override
    public PsxJobScheduler findByPrimaryKey(long jobId)throws DAOException 
	{            
        // Runs SQL_SELECT limited to one JOB_ID through findByDynamicSelect. Returns the first
        // bean, or null when nothing matches.
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "In findByPrimaryKey for jobId: " + jobId );
        }
        
        if(jobId < 1L)
        {
            logger.error("Invalid job id in findByPrimaryKey!");
            throw new DAOException("errors.missing.parameters");
        }        
        // The collection is copied to an array only to take its first element; if several rows
        // came back, only the first would be returned.
        PsxJobScheduler job[] = null;
        // The id is passed as a Long object because findByDynamicSelect binds every parameter with
        // setObject.
        Collection<PsxJobScheduler>jobs = findByDynamicSelect( 
                new StringBuilder( SQL_SELECT ).append( " WHERE JOB_ID = ?" ).toString(), 
                new Object[] {new Long(jobId)} );
        if(jobs != null && jobs.size() > 0 )
        {
            job = jobs.toArray(new PsxJobScheduler[0]);
        }
        return (job != null && job.length != 0) ? job[0] : null;
	} 	
	
	/*
	 * (non-Javadoc)
	 * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findAll()
	 */
	@Override
	public Collection<PsxJobScheduler> findAll() throws DAOException
	{
		// Returns every row ordered by JOB_ID, limited by maxRows when it is positive. The null
		// parameter array means no placeholders are bound.
		if( logger.isDebugEnabled() )
			logger.debug( "In findAll " );
        
		// The leading space before ORDER BY keeps it apart from the table name at the end of
		// SQL_SELECT.
		return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append( " ORDER BY JOB_ID" ).toString(), null );		
	}
	
	

    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereJobGroupEquals()
     */
    @Override
    public Collection<PsxJobScheduler> findWhereJobGroupEquals(String jobGroup) throws DAOException
    {
        // Exact match on JOB_GROUP; blank input is rejected rather than matching empty groups. All
        // returned rows share the same group, so the ORDER BY does not fix their order among
        // themselves.
        if(logger.isDebugEnabled())
            logger.debug("In findWhereJobGroupEquals(),  jobGroup : " + jobGroup);
        
        if(StringCommonUtils.isBlank(jobGroup))
        {
            logger.error("Insufficient parametes to get scheduled job details in findWhereJobGroupEquals!");
            throw new DAOException("errors.missing.parameters");
        }
        return findByDynamicSelect(new StringBuilder(SQL_SELECT).append(
                " WHERE JOB_GROUP = ? ORDER BY JOB_GROUP" ).toString(), new Object[]{jobGroup});
    }
    

    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereJobnameLike()
     */
     @Override
     public Collection<PsxJobScheduler> findWhereJobNameLike(String jobName) throws DAOException
     {     
         // Case-insensitive substring search: both the column and the pattern are upper-cased, and
         // the input is wrapped in percent signs. Example: jobName "sync" becomes "%sync%" and
         // matches a job named "DailySync". Percent or underscore characters in the input are not
         // escaped and act as wildcards.
         if ( logger.isDebugEnabled() ) 
        	 logger.debug( "In findWherejobNameEquals(),  jobName: " + jobName );
         
         if ( StringCommonUtils.isBlank(jobName) ) 
         { 
             logger.error("Insufficient parametes to get scheduled job details in findWhereJobNameLike!");
             throw new DAOException("errors.missing.parameters");
         }  
         return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                 " WHERE UPPER(JOB_NAME) LIKE UPPER(?)"
                 ).append(" ORDER BY JOB_NAME ").toString(), new Object[]{ "%" + jobName + "%" });		
     }
     
     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereJobpathEquals()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereJobPathEquals(String jobPath) throws DAOException
     {
         // Plain equality match on JOB_PATH, with no wildcard wrapping, unlike the name and
         // description searches.
         if (logger.isDebugEnabled()) 
        	 logger.debug( "In findWherejobpathEquals(),  jobpath: " + jobPath );
         
         if ( StringCommonUtils.isBlank(jobPath)  ) 
         { 
             logger.error("Insufficient parametes to get scheduled job details in findWhereJobPathEquals!");
             throw new DAOException("errors.missing.parameters");
         }  
         return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                 " WHERE JOB_PATH = ? ORDER BY JOB_PATH").toString(), new Object[]{jobPath});		
     }
     

     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereDescriptionLike()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereDescriptionLike(String description) throws DAOException
     {
         // Same case-insensitive substring pattern as findWhereJobNameLike, applied to DESCRIPTION
         // and ordered by it.
         if(logger.isDebugEnabled())
            logger.debug("In findWherejdescription like(),  description : " + description);
         
         if(StringCommonUtils.isBlank(description)){
             logger.error("Insufficient parametes to get scheduled job details in findWhereDescriptionEquals!");
             throw new DAOException("errors.missing.parameters");
         }
         return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                 " WHERE UPPER(DESCRIPTION) LIKE UPPER(?)").append(
                                 " ORDER BY DESCRIPTION").toString(), new Object[]{ "%" + description + "%" });		
     }
     
     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereStartDtEquals()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereStartDtEquals(Date startDt) throws DAOException
     {
         // The java.sql.Date argument is rebound as a Timestamp built from its milliseconds. The
         // comparison therefore includes the time of day, and a row matches only when START_DT
         // equals that exact instant. Because of the null check above, the conditional in the
         // parameter array always takes its Timestamp branch.
         if(logger.isDebugEnabled())
            logger.debug("In findWherestartDtEquals(),  startDt  : " + startDt);
         
         if( startDt == null ){
             logger.error("Insufficient parametes to get scheduled job details in findWhereStartDtEquals!");
             throw new DAOException("errors.missing.parameters");
         }
             return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                 " WHERE START_DT = ? ORDER BY START_DT" ).toString(), 
                   	new Object[] { (startDt==null?null:new Timestamp(startDt.getTime())) });		
     }
     
     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereEndDtEquals()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereEndDtEquals(Date endDt) throws DAOException
     {
         // Same exact-instant Timestamp comparison as findWhereStartDtEquals, applied to END_DT.
         if(logger.isDebugEnabled())
            logger.debug("In findWhereEndDtEquals(),  endtDt  : " + endDt);
         
         if( endDt == null ){
             logger.error("Insufficient parametes to get scheduled job details in findWhereEndDtEquals!");
             throw new DAOException("errors.missing.parameters");
         }
        return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                " WHERE END_DT = ? ORDER BY END_DT" ).toString(), 
                	new Object[] { (endDt==null?null:new Timestamp(endDt.getTime())) });		
     }     
     
     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereScheduleIntervalEquals()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereScheduleIntervalEquals(long scheduleInterval) throws DAOException
     {
         // Values below 1 are rejected, so this method cannot find rows with a zero, negative or
         // NULL interval.
         if(logger.isDebugEnabled())
            logger.debug("In findWhereScheduleIntervalEquals(),  scheduleInterval   : " + scheduleInterval);
         
         if(scheduleInterval < 1L)
         {
             logger.error("Insufficient parametes to get scheduled job details in findwherescheduleIntervalequals!");
             throw new DAOException("errors.missing.parameters");
         }        
         return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
             " WHERE SCHEDULE_INTERVAL = ? ORDER BY SCHEDULE_INTERVAL" ).toString(), 
             new Object[] { new Long(scheduleInterval) });
     }

     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereTriggerTypeEquals()
      */     
     @Override
     public Collection<PsxJobScheduler> findWhereTriggerTypeEquals(
             String triggerType) throws DAOException
     {
         // Exact match on TRIGGER_TYPE; blank input throws the missing-parameters key.
         if(logger.isDebugEnabled())
            logger.debug("In findWhereTriggerTypeEquals(),  triggerType   : " + triggerType);
         
         if( StringCommonUtils.isBlank(triggerType)){
             logger.error("Insufficient parametes to get scheduled job details in findWhereTriggerTypeEquals!");
             throw new DAOException("errors.missing.parameters");
         }
        return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                " WHERE TRIGGER_TYPE = ? ORDER BY TRIGGER_TYPE" ).toString(), 
                new Object[] {triggerType });
     }

     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereScheduleCronEquals()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereScheduleCronEquals(
                String scheduleCron) throws DAOException
     {
         // Exact string match on SCHEDULE_CRON, so expressions that differ only in spacing or case
         // do not match each other.
         if(logger.isDebugEnabled())
            logger.debug("In findWherescheduleCronEquals(),  scheduleCron   : " + scheduleCron);
         
         if( StringCommonUtils.isBlank(scheduleCron)){
             logger.error("Insufficient parametes to get scheduled job details In findWherescheduleCronEquals()!");
             throw new DAOException("errors.missing.parameters");
         }        
         return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                 " WHERE SCHEDULE_CRON = ? ORDER BY SCHEDULE_CRON" ).toString(), 
                 new Object[] {scheduleCron });
     }

     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereCreationDtEquals()
      */ 
     @Override
     public Collection<PsxJobScheduler> findWhereCreationDtEquals(
                Date creationDt) throws DAOException
     {
         // Exact-instant match on CREATION_DT, using a Timestamp built from the argument's
         // milliseconds, as in the other date finders.
         if(logger.isDebugEnabled())
            logger.debug("In findWherecreationDtEquals(),  creationDt   : " + creationDt);
         
         if( creationDt == null)
         {
             logger.error("Insufficient parametes to get scheduled job details In findWherecreationDtEquals()!");
             throw new DAOException("errors.missing.parameters");
         }        

         return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
             " WHERE CREATION_DT = ? ORDER BY CREATION_DT" ).toString(), 
             new Object[] { (creationDt==null?null:new Timestamp(creationDt.getTime())) });
     }

     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereCreatedByEquals()
      */
     @Override
     public Collection<PsxJobScheduler> findWhereCreatedByEquals(
                String createdBy) throws DAOException
     {
         // Exact match on CREATED_BY after blank input is rejected.
         if(logger.isDebugEnabled())
            logger.debug("In findWhereCreatedByEquals(),  createdBy   : " + createdBy);
         
          if( StringCommonUtils.isBlank(createdBy)){
              logger.error("Insufficient parametes to get scheduled job details In findWhereCreatedByEquals()!");
              throw new DAOException("errors.missing.parameters");
          }        

          return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                 " WHERE CREATED_BY = ? ORDER BY CREATED_BY" ).toString(), 
                 new Object[] {createdBy });
     }

     /*
      * (non-Javadoc)
      * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereNoOfTrysEquals()
      */ 
      @Override
      public Collection<PsxJobScheduler> findWhereNoOfTrysEquals(long noOfTrys) throws DAOException
      {
          // Tries below 1 are rejected, so a job stored with zero tries cannot be found here. The
          // value is boxed as a Long for setObject.
          if(logger.isDebugEnabled())
          		logger.debug("In findWherenoOfTrysEquals(),  noOfTrys   : " + noOfTrys);
          
          if(noOfTrys < 1L)
          {
              logger.error("Insufficient parametes to get scheduled job details In findWherenoOfTrysEquals()!");
              throw new DAOException("errors.missing.parameters");
          }
          
          return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
                  " WHERE NO_OF_TRYS = ? ORDER BY NO_OF_TRYS" ).toString(), 
                  new Object[] {new Long(noOfTrys) });
      }

      /*
       * (non-Javadoc)
       * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereExprDtEquals()
       */ 
      @Override
      public Collection<PsxJobScheduler> findWhereExprDtEquals(Date exprDt) throws DAOException
      {
          // Exact-instant Timestamp match on EXPR_DT. A null date throws instead of searching for
          // rows with no expiry date.
          if(logger.isDebugEnabled())
            logger.debug("In findWhereexprDtEquals(),  exprDt   : " + exprDt);
          if( exprDt == null)
          {
              logger.error("Insufficient parametes to get scheduled job details In findWhereexprDtEquals()!");
              throw new DAOException("errors.missing.parameters");
          }        
          return findByDynamicSelect(new StringBuilder( SQL_SELECT ).append(
              " WHERE EXPR_DT = ? ORDER BY EXPR_DT" ).toString(), 
              new Object[] {(exprDt==null?null:new Timestamp(exprDt.getTime())) });          
      }
      

      /*
       * (non-Javadoc)
       * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#findWhereCurrInEquals()
       */ 
      @Override
      public Collection<PsxJobScheduler> findWhereCurrInEquals(long currIn) throws DAOException
      {
          // Values below 1 are rejected, so rows with a NULL or zero CURR_IN are out of reach of
          // this finder.
          if(logger.isDebugEnabled())
            logger.debug("In findWherecurrInEquals(),  currIn   : " + currIn);
          if(currIn < 1L)
          {
              logger.error("Insufficient parametes to get scheduled job details In findWherecurrInEquals()!");
              throw new DAOException("errors.missing.parameters");
          }        
          return findByDynamicSelect(
                  new StringBuilder( SQL_SELECT ).append(          
              " WHERE CURR_IN = ? ORDER BY CURR_IN" ).toString(), 
              new Object[] {new Long(currIn) });
      }
     
     /**
      * Sets max rows
      * @param maxRows int
      */
     @Override
     public void setMaxRows( int maxRows )
     {
         // The value is kept on the instance and read by findByDynamicSelect and
         // findByDynamicWhere on every later call, including findAll, findByPrimaryKey and the
         // typed finders. Zero or a negative value means setMaxRows is not called on the
         // statement, so the driver's default applies.
         this.maxRows = maxRows;
     }
     
     /**
      * Gets the current value of max number of rows to return
      * @return int
      */
     @Override
     public int getMaxRows()
     {
         return this.maxRows;
     }    

     /**
      * Populates bean object (PsxJobScheduler) with the resultset values
      * Returns the populated object.
      * @param rs ResultSet
      * @return PsxJobScheduler
      * @throws SQLException when a database related exception occurs while
      * accessing resultset
      */
    protected PsxJobScheduler fetchSingleResult(ResultSet rs)
    	throws SQLException
    {
        // Reads at most one row: the cursor is advanced once, and null is returned when the result
        // set is empty. Any later rows are left unread.
        PsxJobScheduler job = null;
        if ( rs.next() )
        {
            job = new PsxJobScheduler();
            populateDto(job, rs);
        }
        return job;
    }
    
    /**
     * Populates bean objects from resultset
     * @param rs ResultSet         
     * @return Collection of PsxJobScheduler objects
     * @throws SQLException when a database related exception occurs while
     * accessing resultset
     */
    protected Collection<PsxJobScheduler> getMultiResults(ResultSet rs)
    	throws SQLException
    {
        // Always returns a list, empty when there are no rows, so findByDynamicSelect and
        // findByDynamicWhere never return null on success. Each row gets a new bean, and rows keep
        // the order in which the query returned them.
        Collection<PsxJobScheduler> resultList = new ArrayList<PsxJobScheduler> ();        
        while( rs.next() )
        {
            PsxJobScheduler job = new PsxJobScheduler();
            populateDto(job, rs);
            resultList.add(job);
        }
        return resultList;
    }
    
    /**
     * This helper populates a  PsxJobScheduler with the current
     * resultset values
     * @param job  <CODE>PsxJobScheduler</CODE>
     * @param rs <CODE>ResultSet</CODE>
     * @throws SQLException when a database related exception occurs while
     * accessing resultset
     */
    protected void populateDto(PsxJobScheduler job, ResultSet rs)
    throws SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug( "In populateDto, job: " + job + " and rs: " + rs );
        }
        
        // Columns are read by position, so the order must match the SQL_SELECT list: JOB_ID first,
        // CURR_IN fifteenth, STATUS sixteenth. Queries passed to findByDynamicSelect must select the
        // same columns in the same order.
        int idx = 1;
        job.setJobId( rs.getLong( idx++ ) );
        job.setGroup(rs.getString( idx++ ) );
        job.setName(rs.getString(idx++ ) );
        job.setPath(rs.getString(idx++ ) );
        job.setDescription(rs.getString(idx++ ) );
        // Timestamps go through toDate, so a NULL date column becomes a null field.
        job.setStartDt(toDate(rs.getTimestamp(idx++ ) ) );
        job.setEndDt(toDate(rs.getTimestamp( idx++ ) ) );
        // getLong returns 0 for SQL NULL, so calling wasNull right after the read is what tells a
        // NULL interval from a stored 0. It must be checked before the next column is read.
        // populateDto only ever sets this flag to true.
        job.setScheduleInterval(rs.getLong( idx++ ) );
		if (rs.wasNull())
			job.setScheduleIntervalNull( true );
        job.setTriggerType(rs.getString(idx++ ) );
        job.setScheduleCron(rs.getString( idx++ ) );
        job.setCreationDate(toDate(rs.getTimestamp(idx++ ) ) );
        job.setCreateBy(rs.getString( idx++ ) );
        // NO_OF_TRYS has no wasNull check, so a NULL there is read as 0.
        job.setNoOfTrys( rs.getLong( idx++ ) );
        job.setExprDt(toDate(rs.getTimestamp(idx++ ) ) );
        // CURR_IN gets the same wasNull handling as the interval.
        job.setCurrIn(rs.getLong(idx++ ) );		
		if (rs.wasNull())
			job.setCurrInNull( true );
        job.setStatus(rs.getString(idx++ ) );
        
        if (logger.isDebugEnabled())
        {
            logger.debug( "Leaving populateDto, populated job: " + job );
        }
    }

    /**
     * Converts a timestamp read from the result set into a Date that keeps its time of day.
     * @param ts Timestamp, may be null
     * @return Date or null
     */
    private static Date toDate(Timestamp ts)
    {
        // Example: a timestamp at 14:30 becomes a Date with the same millisecond value, so 14:30
        // is kept even though java.sql.Date prints only the date part.
        return ts == null ? null : new Date(ts.getTime());
    }
    
    /**
     * This helper function performs the passed in SELECT Query and returns
     * PsxJobScheduler objects
     * @param sql String
     * @param sqlParams Object[]
     * @return Collection of PsxJobScheduler objects  
     * @throws DAOException   
     */
    @Override
    public Collection<PsxJobScheduler> findByDynamicSelect(String sql, Object[] sqlParams) throws DAOException
    {
        // Runs a caller-supplied SELECT and maps all of its rows; findAll and every typed finder
        // use it. Parameters are bound by position with setObject, so sqlParams[0] fills the first
        // ? and the array length must equal the number of placeholders. A null array binds
        // nothing, which suits queries without placeholders.
        if ( logger.isDebugEnabled() ) 
        {
            logger.debug( "In findByDynamicSelect, sql: " + sql  );
        }		
        Connection      		conn   = null;
        PreparedStatement   stmt   = null;
        ResultSet           rs     = null;
        
        Collection<PsxJobScheduler> jobs = null;
        
        try 
        {
            // Blank SQL is rejected before a connection is taken.
            if ( StringCommonUtils.isBlank(sql) ) 
            {

                logger.error("Empty query passed to findByDynamicSelect!!");
                throw new DAOException("errors.missing.parameters");
            }
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug( "got required parameters to get scheduled job " +
                               "details ByDynamicSelect: " );
            }
            
            // A new connection is taken for each call, and closeDBHandles releases it with the
            // statement and result set in finally, even after an exception.
            conn = getConnection(getDSN());
            if (conn == null) 
            {
                logger.error("Could not get database connection!");
                throw new DAOException( "errors.database.unavailable" );
            } 
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug( "got connection , trying to get scheduled job details" );
            }            
            String SQL = sql;
            stmt = conn.prepareStatement( SQL );
            // maxRows is shared instance state, so a limit set for one search also caps
            // findByPrimaryKey and findAll until it is set back to 0 or below.
            if ( maxRows > 0 )
            {
                stmt.setMaxRows( maxRows );
            }
            if ( sqlParams != null ) 
            {
                int sqlParamsLength = sqlParams.length;
                if ( logger.isDebugEnabled() ) 
                { 
                    logger.debug( sqlParamsLength + " :Parameters are passed along " +
                                   "with query: " );
                }
                
                // JDBC parameter indexes start at 1, hence i+1. Example: {"grp", "A"} binds "grp"
                // to parameter 1 and "A" to parameter 2.
                for ( int i = 0; i < sqlParamsLength; i++ )
                {
                    stmt.setObject( i+1, sqlParams[i] );
                }                
            }   
            else
            { 
                if ( logger.isDebugEnabled() ) 
                { 
                    logger.debug( " Parameters are not passed along with query: " );
                }
            }          
            rs = stmt.executeQuery();            
            // All rows are copied into beans before finally closes the result set, so the returned
            // collection can still be used afterwards.
            jobs = getMultiResults( rs );
        }
        catch(SQLException sqlex)
        {
            logger.error( "SQLException while getting scheduled job " + 
                               "details ByDynamicSelect: " + sqlex.getMessage() );
            // If the driver message contains that Oracle error code, it becomes a more specific
            // message key; any other SQL error maps to the generic internal-error key. The null
            // check covers drivers that give no message.
            if(sqlex.getMessage() != null && sqlex.getMessage().contains("ORA-00947"))
            	throw new DAOException( "errors.jobactivity.insufficient.queryparams" );
            throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while getting scheduled job details  " +
                    "ByDynamicSelect: " + daoex.getMessage() );
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while getting scheduled job details " +
                        "ByDynamicSelect: " + ex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            closeDBHandles( conn, stmt, rs );
            
        }        
        
        if ( logger.isDebugEnabled() ) 
        { 
            logger.debug( "Leaving findByDynamicSelect(),  "                    
                       + buildLogForCollectionsObject( jobs ) ); 
        }        		
        // On success the collection is never null, because getMultiResults always builds a list.
        return jobs;
    }    
    
    
    /**
     * This helper function appends the passed in WHERE clause to the
     * job SELECT query, executes it and returns PsxJobScheduler objects
     * @param sql String
     * @param sqlParams Object[]
     * @return Collection of PsxJobScheduler  objects  
     * @throws DAOException   
     */
    @Override
    public Collection<PsxJobScheduler> findByDynamicWhere(String sql, Object[] sqlParams) throws DAOException
    {
        // Works like findByDynamicSelect, but the caller supplies only the condition, which is
        // appended after " WHERE " to SQL_SELECT. The column list therefore always matches
        // populateDto. Example: sql "JOB_GROUP = ? AND STATUS = ?" with params {"grp", "A"}
        // returns the jobs of group grp with status A. The condition text is concatenated into the
        // query, so only the values in sqlParams are bound as parameters.
        if ( logger.isDebugEnabled() ) 
        {
            logger.debug( "In findByDynamicWhere, sql: " + sql  );
        }		
        Connection      		conn   = null;
        PreparedStatement   stmt   = null;
        ResultSet           rs     = null;
        
        Collection<PsxJobScheduler> jobs = null;
        
        try 
        {
            if ( StringCommonUtils.isBlank(sql) ) 
            {

                logger.error("Empty query passed to findByDynamicWhere!!");
                throw new DAOException("errors.missing.parameters");
            }
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug( "got required parameters to get scheduled job " +
                               "details ByDynamicSelect: " );
            }
            
            conn = getConnection(getDSN());
            if (conn == null) 
            {
                logger.error("Could not get database connection!");
                throw new DAOException( "errors.database.unavailable" );
            } 
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug( "got connection , trying to get scheduled job details" );
            }            
            // The space before WHERE keeps it apart from the table name that ends SQL_SELECT.
            StringBuffer SQL = new StringBuffer( SQL_SELECT )
                .append(" WHERE ").append( sql );
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug("Trying to search jobs, query: " + SQL.toString() );
            }
            stmt = conn.prepareStatement( SQL.toString() );
            // Same shared maxRows limit as in findByDynamicSelect.
            if ( maxRows > 0 )
            {
                stmt.setMaxRows( maxRows );
            }
            if ( sqlParams != null ) 
            {
                int sqlParamsLength = sqlParams.length;
                if ( logger.isDebugEnabled() ) 
                { 
                    logger.debug( sqlParamsLength + " :Parameters are passed along " +
                                   "with query: " );
                }
                
                for ( int i = 0; i < sqlParamsLength; i++ )
                {
                    stmt.setObject( i+1, sqlParams[i] );
                }                
            }   
            else
            { 
                if ( logger.isDebugEnabled() ) 
                { 
                    logger.debug( " Parameters are not passed along with query: " );
                }
            }          
            rs = stmt.executeQuery();            
            jobs = getMultiResults( rs );
        }
        catch(SQLException sqlex)
        {
            logger.error( "SQLException while getting scheduled job " + 
                               "details ByDynamicWhere: " + sqlex.getMessage() );
            // Same error-code check as in findByDynamicSelect.
            if(sqlex.getMessage() != null && sqlex.getMessage().contains("ORA-00947"))
            	throw new DAOException( "errors.jobactivity.insufficient.queryparams" );
            throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while getting scheduled job details " +
                    "ByDynamicWhere: " + daoex.getMessage() );
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while getting scheduled job details " +
                        "ByDynamicWhere: " + ex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            closeDBHandles( conn, stmt, rs );
            
        }
        
        if ( logger.isDebugEnabled() ) 
        { 
            logger.debug( "Leaving findByDynamicWhere(),  "                    
                       + buildLogForCollectionsObject( jobs ) ); 
        }        		
        return jobs;
    }
    

    /*
     * (non-Javadoc)
     * @see com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO#getJobId(java.lang.String, java.lang.String, java.lang.String)
     */ 
    @Override
    public long getJobId(String jobName, String jobGroup, String status) throws DAOException
    {
    	// The method returns -1 when no row matches name, group and status together. All three
    	// must be non-blank, or the missing-parameters key is thrown. If several rows match, the
    	// id from the first row returned is used; with no ORDER BY, the database decides which row
    	// comes first.
    	long retJobId = -1L;
        if(logger.isDebugEnabled())
            logger.debug("In getJobId, jobName" + jobName + " and jobGroup: "+jobGroup+" ,status: "+status);

        Connection      		conn   = null;
        PreparedStatement   stmt   = null;
        ResultSet           rs     = null;
        
        try
        {

            if(StringCommonUtils.isBlank(jobName) 
            		|| StringCommonUtils.isBlank(jobGroup)
            		|| StringCommonUtils.isBlank(status))
            {
                logger.error("Empty or Null values passed to getJobId!!");
                throw new DAOException("errors.missing.parameters" );
            }
            
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug( "got required parameters to get scheduled jobId : " );
            }
            
            conn = getConnection(getDSN());
            if (conn == null) 
            {
                logger.error("Could not get database connection!");
                throw new DAOException( "errors.database.unavailable" );
            } 
            if ( logger.isDebugEnabled() ) 
            { 
                logger.debug( "got connection , trying to get get scheduled jobId " );
            } 

            int index = 1;
            // Placeholders follow SQL_SELECT_JOBID: name, group, then status.
            stmt = conn.prepareStatement(SQL_SELECT_JOBID);
            stmt.setString(index++, jobName);
            stmt.setString(index++, jobGroup);
            stmt.setString(index++, status);
            rs = stmt.executeQuery();
            
            if(rs.next()){
            	retJobId = rs.getLong(COLUMN_GET_JOB_ID);
            }
        }
        catch(SQLException sqlex)
        {
            // Any SQL failure surfaces only as the internal-error key; the -1 default is not
            // returned in that case.
            logger.error( "SQLException while getting jobId: " + sqlex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        catch ( DAOException  daoex )
        {
            logger.error( "DAOException while getting jobId: " + daoex.getMessage() );
            throw new DAOException( daoex.getMessage() );
        }
        catch (Exception ex)
        {
            logger.error( "Error while getting jobId: " + ex.getMessage() );
            throw new DAOException( "errors.internalError" );
        }
        finally
        {
            closeDBHandles( conn, stmt, rs );
            
        }
        
        if ( logger.isDebugEnabled() ) 
        { 
            logger.debug( "Leaving the getJobId, retJobId: " + retJobId ); 
        }        		
        return retJobId;
    }
}
