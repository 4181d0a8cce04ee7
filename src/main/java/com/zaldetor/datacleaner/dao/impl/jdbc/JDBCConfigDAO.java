/*
 * Reads database object metadata over JDBC for the configuration layer. One method lists table or
 * view names from the tab catalog view. The other runs a select on one object and turns its result
 * set metadata into Column records. Each call gets its own connection from the DBConnection
 * singleton, builds SQL text, and releases the result set, statement and connection through
 * closeQuietly in a finally block. SQL failures are rethrown as DAOException, carrying either a
 * message key or the driver message.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dao.IConfigDAO;
import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.im.dto.DBConfigDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.DBConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Configuration DAO Layer for getting / preparing TableList and ColumnList.
 * building the query according to the Ora Type and gets the default fields of
 * each column.
 * 
 *
 */
public class JDBCConfigDAO implements IConfigDAO {

    private static final Log logger = LogFactory.getLog(JDBCConfigDAO.class.getName());

    /**
     * Matches one or more dot-separated names that start with a letter and continue with letters,
     * digits, underscore, dollar or hash, for example HR.EMPLOYEES or EMP_2.
     */
    private static final String SIMPLE_IDENTIFIER = "[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)*";

    /**
     * Returns the given object name as it is when it is an ordinary (optionally
     * schema qualified) identifier, otherwise as a quoted identifier.
     */
    private static String quoteIdentifier(String name)
    {
        if (name != null && name.matches(SIMPLE_IDENTIFIER))
        {
            return name;
        }
        // Any other name is wrapped in double quotes with inner quotes doubled, so my"tab becomes
        // "my""tab". A null name goes through String.valueOf and becomes "null" in quotes.
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Closes the given result set, statement and connection, ignoring nulls and close errors.
     */
    private static void closeQuietly(ResultSet rs, Statement stmt, Connection conn)
    {
        // Each close has its own try, so a failure closing the result set still lets the statement
        // and connection close. The order is result set, then statement, then connection.
        try { if (rs != null) rs.close(); } catch (SQLException e) { logger.debug("Error closing ResultSet " + e.getMessage()); }
        try { if (stmt != null) stmt.close(); } catch (SQLException e) { logger.debug("Error closing Statement " + e.getMessage()); }
        try { if (conn != null) conn.close(); } catch (SQLException e) { logger.debug("Error closing Connection " + e.getMessage()); }
    }

    /**
     * This Method is for getting the list of DBObjects depending on the DBObject types
     */
    @Override
    public List<String> getDBObjectsList(DBConfigDTO dbConfigDTO,boolean getTables,boolean getViews)  throws Exception
    {
        logger.debug(" In the method of getting the DBOjects List ******* ");
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        StringBuffer strBuff = new StringBuffer();
        List<String> dbObjectsList = new ArrayList<String>();
        try
        {
            DBConnection dbConnection=DBConnection.getInstance();
            conn=dbConnection.getConnection(dbConfigDTO);
            logger.debug("Got Connection ");
            stmt = conn.createStatement();
            strBuff.append(" select * from tab where tabtype in (");
            // Both flags set selects TABLE and VIEW. Otherwise only the single type whose flag is
            // true is added, with getTables checked first.
            if(getTables && getViews)
            {
                strBuff.append("'TABLE', 'VIEW'");
            } else
            {
                if(getTables)
                {
                    strBuff.append("'TABLE'");
                } else if(getViews)
                {
                    strBuff.append("'VIEW'");
                }
            }
           
            strBuff.append(")");
            // Object names beginning with BIN or AQ are left out, and the remaining names are
            // sorted ascending.
            strBuff.append(" and  not(tname  like 'BIN%') and not(tname like 'AQ%') ");
            strBuff.append(" order by tname asc ");
            logger.debug("The Query to get dbObjectsList is ************* " + strBuff.toString());
            rs = stmt.executeQuery(strBuff.toString());
            while(rs.next())
            {
                // Only the first column of each row is kept as the object name.
                dbObjectsList.add(rs.getString(1));
            }
        } catch (SQLException sqlExp) 
        {
            logger.debug("Exception in executing the query to fetch dbObjects" + sqlExp.getErrorCode());
            String errorMessage = null;
            // Driver error codes map to message keys: 936 to error.missingExpression, 1017 to
            // error.invalidUserName/Password, and any other SQL error code to invalid.url.
            if (sqlExp.getErrorCode() == 936) {
                errorMessage = "error.missingExpression";
            } else if (sqlExp.getErrorCode() == 1017) {
                errorMessage = "error.invalidUserName/Password";
            }else
            {
                errorMessage = "invalid.url";
            }
            throw new DAOException(errorMessage);
        }catch(Exception e)
        {
            // Any non-SQL exception, such as a failure while getting the connection, is rethrown
            // with its own message.
            logger.debug("Exception in getting DBConnection() while fetching dbObjects");
            throw new DAOException(e.getMessage());
        } finally
        {
            closeQuietly(rs, stmt, conn);
        }
        logger.debug(" The no: of dbObjects in the list are ********* " + dbObjectsList.size());
        return dbObjectsList;
    }
    
    
    /**
     * Method for getting the Columns of Particular Table from Required Database.
     */
    @Override
    public List<Column> getColumnsList(DBConfigDTO dbConfigDTO,String dbObjectName) throws Exception
    {
        logger.debug(" In getting the Columns method :  ");
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        StringBuffer strBuff = new StringBuffer();
        Column column = null;
        List<Column> columnsList = new ArrayList<Column>();
        try
        {
            DBConnection dbConnection=DBConnection.getInstance();
            conn=dbConnection.getConnection(dbConfigDTO);
            logger.debug("Got Connection "+conn);
            stmt = conn.createStatement();
            // The query is run only to read its metadata; no rows are fetched from the result set.
            // quoteIdentifier leaves plain names unquoted and quotes all others.
            strBuff.append(" select * from ").append(quoteIdentifier(dbObjectName)) ;
            logger.debug(" The Query to be executed is  " + strBuff.toString());
            rs = stmt.executeQuery(strBuff.toString());
            ResultSetMetaData rsmd=rs.getMetaData();
            for(int i =1 ; i <= rsmd.getColumnCount() ; i++)
            {
                // A column named profiling_uniqueid, in any letter case, is left out of the
                // returned list.
                if(rsmd.getColumnName(i).equalsIgnoreCase("profiling_uniqueid"))
                {
                    continue;
                }else
                {
                    column = new Column();
                    column.setTableName(dbObjectName) ;
                    column.setType(rsmd.getColumnType(i));
                    column.setName(rsmd.getColumnName(i));
                    // setLength is given the driver's type name string for the column, not a
                    // numeric size.
                    column.setLength(rsmd.getColumnTypeName(i)); 
                    int nullable = rsmd.isNullable(i);
                    // Only columnNullable counts as nullable. Both columnNoNulls and
                    // columnNullableUnknown set isnull to false.
                    if (nullable == ResultSetMetaData.columnNullable) 
                        column.setIsnull(true);
                    else 
                        column.setIsnull(false);
                    columnsList.add(column);
                }
            }
            
        }catch(SQLException sqlExp)
        {
            // Only SQLException is caught here, so other exceptions pass through unchanged. SQL
            // errors are rethrown with the driver message rather than a mapped key.
            logger.debug("SQL Exception in getting the ColumnsList "+sqlExp.getMessage());
            throw new DAOException(sqlExp.getMessage());
        } finally
        {
            closeQuietly(rs, stmt, conn);
        }
        logger.debug("Leaving the ProfilerDAO with list size @@@@@ " + columnsList.size());
        return columnsList;
    }
}
