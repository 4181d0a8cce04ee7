/*
 * Reads and writes the engine's service records over JDBC. getValues loads every row of the
 * service master table into BStatus objects. insertValues adds a start row for one service id,
 * stamped with the database's current date or time. getTargetValues looks up the target column for
 * each given service id. Each method takes its own connection, releases it in finally, and turns
 * errors into DAOException message keys, rethrowing an existing DAOException's message unchanged.
 */
package com.zaldetor.enginemonitor.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enginemonitor.common.dto.BStatus;
import com.zaldetor.enginemonitor.dao.IStatusDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class for JDBCStatusDAO
 * 
 *
 */

public class JDBCStatusDAO extends AbstractJDBCDAO implements IStatusDAO
{
    /**
     * Column positions 1 to 9 of the SELECT list in getValues, in the same order.
     */
    private final int SERVICENAME = 1;
    private final int SERVICEDESCRIPTION = 2;
    private final int SERVICECREATION = 3;
    private final int ANTBUILDPATH = 4;
	 private final int ANTTRG=5;
	 private final int DEFAULT_SER=6;	
	 private final int SERV_ACTIV=7;
	 private final int SERVICE_ID=8;
	 private final int PROCESS_ID=9;

    /**
     * The logger for this class
     */
    private static final Log logger = LogFactory.getLog(JDBCStatusDAO.class.getName());

    /**
     * 
     * This method gets the list of all the services details from the engine
     * @return BStatus - The data transfer object for all the services
     * @throws DAOException
     */

    public List<BStatus> getValues() throws DAOException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("In get Method");
        }
        BStatus status = null;
        List<BStatus> statusList = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer statusQuery = new StringBuffer();
        // The getters below read columns by position, so the order of this column list must match
        // them.
        statusQuery
                .append("SELECT SERVICENAME,SERVICEDESCRIPTION,SERVICECREATION,ANTBUILDPATH,"
                        + "ANTTRG,DEFAULT_SER,SERV_ACTIV,SERVICE_ID,PROCESS_ID FROM engineservice_m_t ");
        try
        {
            conn = this.getConnection(getDSN());
            if (conn == null)
            {
                logger.error("The Connection Object is null");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection trying to getstatus");
            
            pstmt = conn.prepareStatement(statusQuery.toString());
            logger.debug("The get status Query is:" + statusQuery.toString());
            rs = pstmt.executeQuery();
            // statusList stays null only on this branch; otherwise it is a list with one BStatus
            // per row, empty when the table has no rows.
            if (rs == null)
            {
            	logger.debug("The result set is null");
            }
            else
            {
                statusList = new ArrayList<BStatus>();

                while (rs.next())
                {
                    status = new BStatus();

                    status.setServiceName(rs.getString(1));
                    status.setServiceDes(rs.getString(2));
                    // SERVICECREATION is read with getDate, which returns a java.sql.Date rather
                    // than a full timestamp.
                    status.setServiceCreation(rs.getDate(3));
                    status.setAntbuildpath(rs.getString(4));
                    status.setAntTrg(rs.getString(5));
                    status.setDefSev(rs.getString(6));
                    status.setSerActive(rs.getString(7));
                    status.setSerId(rs.getString(8));
                    status.setProcessId(rs.getString(9));
                    logger.debug("the servicename "+rs.getString(2)+ "service id" +rs.getString(1));
                    statusList.add(status);

                }
                
            }

        }
        catch (SQLException sqlex)
        {
            logger.error("DataBase error while getting roles: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        }
        catch (DAOException daoex)
        {
            logger.error("DAOException while getting roles: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        }
        catch (Exception ex)
        {
            logger.error("Error while getting roles: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        }
        finally
        {
            this.closeDBHandles(conn, pstmt, rs);
        }  
        return statusList;
    }
/**
 * This method records the start of a service in the engine.
 * @param values The id of the service that is started
 * @return  String - always null
 * @throws DAOException
 */

	 public String insertValues(String values) throws DAOException {
		int rowInsCount=0;
		 if (logger.isDebugEnabled())
	        {
	            logger.debug("In insert values of bstatus Method");
	        }
	        BStatus status = null;
	        List<BStatus> statusList = null;
	        Connection conn = null;
	        PreparedStatement pstmt = null;
	        ResultSet rs = null;
	        StringBuffer statusQuery = new StringBuffer();
	       	 statusQuery.append("INSERT INTO").append(
						" engineservice_c_t ");
	            statusQuery.append(" (serviceid,servicestart) ");
	            statusQuery.append(" VALUES (");
	            // The start value depends on the database type: MySQL stores current_date(), a
	            // date only, Oracle SYSTIMESTAMP and SQL Server GETDATE(). For any other type the
	            // VALUES clause is left unfinished, so the statement fails and is reported as
	            // errors.internalError.
	            if (EnumDBType.MYSQL.getDbType() == getDBType()) {
	                statusQuery.append(" ?,current_date() )");
	            }
	            if (EnumDBType.ORACLE.getDbType() == getDBType()) {
	                statusQuery.append(" ?,SYSTIMESTAMP )");
	            }
	            if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
	                statusQuery.append(" ?,GETDATE() )");
	            }
	            try {
					conn = getConnection(getDSN());
					if (conn == null) {
						logger.error("Could not get database connection!");
						throw new DAOException("errors.database.unavailable");
					}
					logger.debug("Got connection trying to getstatus");
		            logger.debug("The get status Query is:" + statusQuery.toString());
					pstmt = conn.prepareStatement(statusQuery.toString());
					// values is bound as the single service id parameter.
					pstmt.setString(1, values);
					logger.info("got the array values"+values);
					 int cnt = pstmt.executeUpdate();
		                // rowInsCount ends at 0 or 1, and an insert that affects no row is raised
		                // as an internal error.
		                if (cnt > 0) {
		                    rowInsCount++;
		                }
		                if (rowInsCount < 1) {
		                	logger.error("No Record is inserted into the dabase");
		                    throw new DAOException("errors.internalError");
		                }
				
		                logger.debug("Demographics info inserted successfully with request id as : " + rowInsCount);
				} 
	            catch (SQLException sqlex)
		        {
		            logger.error("DataBase error while getting roles: " + sqlex.getMessage());
		            throw new DAOException("errors.internalError");
		        }
		        catch (DAOException daoex)
		        {
		            logger.error("DAOException while getting roles: " + daoex.getMessage());
		            throw new DAOException(daoex.getMessage());
		        }
		        catch (Exception ex)
		        {
		            logger.error("Error while getting roles: " + ex.getMessage());
		            throw new DAOException("errors.internalError");
		        }
		  finally
		        {
		            this.closeDBHandles(conn, pstmt, rs);
		        }  
				// Success returns null, so callers learn of a failure only through the
				// DAOException.
				return null;
		}
	/**
	 * This method gets the list of targets for all the services in the engine.
	 * @param values  Array of Values for which we need the targets
	 * @return BStatus  -  The Data Transfer Object of the all the targets in the engine.
	 * @throws DAOException
	 */

	@SuppressWarnings("null")
	public List<BStatus> getTargetValues(String[] values) throws DAOException {
		
		
		if (logger.isDebugEnabled())
        {
            logger.debug("In insert values of bstatus Method");
        }
		logger.info("insidegetTargetValues "+Arrays.deepToString(values));
        BStatus status = null;
        List<BStatus> statusList = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer statusQuery = new StringBuffer();
        // One prepared statement is reused for every id in values.
        statusQuery.append("select anttrg from engineservice_m_t where service_id=?");
              
            try {
            	conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get database connection!");
					throw new DAOException("errors.database.unavailable");
				}
					logger.debug("Got connection trying to getstatus");
					
					pstmt = conn.prepareStatement(statusQuery.toString());
					// Results keep the order of values. Each matching row adds a BStatus with only
					// its target set, an id with no row adds nothing, and a repeated id adds its
					// rows again. An empty array gives an empty list. A null array fails at
					// values.length and is reported as errors.internalError.
					statusList = new ArrayList<BStatus>();
					logger.debug("just before the loop " +statusList);
					
					for ( int i = 0; i < values.length; i++ ) {
					    logger.debug("Val is " + values[i]);
                   
						pstmt.setString(1, values[i]);
						logger.debug("getTargetValues Query is:" + statusQuery.toString() + values[i]);
						// Re-executing the same statement closes its previous ResultSet, so only
						// the last one is left for closeDBHandles to release.
						rs = pstmt.executeQuery();
					
						if(rs == null)
						{
							logger.debug("The result set is null");
							throw new DAOException("errors.internalError");
						}
						else
						{
					
							while (rs.next()) {
							
								status = new BStatus();
								status.setAntTrg(rs.getString(1));
								logger.debug("ant trg" +rs.getString(1));
								statusList.add(status);
			
							}
						}
		       }
		                
            } catch (SQLException sqlex) {
                    logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
					throw new DAOException("errors.internalError");
				} catch (DAOException daoex) {
					logger.error("DAOException while getting roles: "
							+ daoex.getMessage());
					throw new DAOException(daoex.getMessage());
				} catch (Exception ex) {
					logger.error("Error while getting roles: "
							+ ex.getMessage());
					throw new DAOException("errors.internalError");
				} finally {
					this.closeDBHandles(conn, pstmt, rs);
				}
		return statusList;
			
		}

}
