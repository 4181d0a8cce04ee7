/*
 * Loads every row of the file_info table into StatsDTO objects, one per row, copying each column
 * into its matching setter. Each call opens a connection from the base class's data source, runs a
 * single unfiltered query, and closes the result set, statement and connection in the finally
 * block. The list is returned and also stored in a public field, which later calls overwrite.
 */
package com.zaldetor.im.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.im.dao.IStatsDAO;
import com.zaldetor.im.dto.StatsDTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCFileStatsDAO extends AbstractJDBCDAO implements IStatsDAO{
	 /**
	  * Last list returned by getStatsDataList; it stays empty until the first successful call.
	  */
	 public List<StatsDTO> StatsDataList=new ArrayList<StatsDTO>();

	 private static final Log logger=LogFactory.getLog(JDBCFileStatsDAO.class.getName());

	@Override
	public List<StatsDTO> getStatsDataList() throws Exception {

        if (logger.isDebugEnabled())
        {
            logger.debug("In getStatsDataList");
        }
		Connection conn=null;
		StatsDTO dto=null;
		Statement stmt=null;
		ResultSet rs=null;
		List<StatsDTO> statsList=new ArrayList<StatsDTO>();
		try
		{
            // getDSN and getConnection come from AbstractJDBCDAO; the connection is closed below,
            // so none is held between calls.
            conn = this.getConnection(getDSN());
            stmt = conn.createStatement();
            StringBuffer query =new StringBuffer("select FILE_ID,IMP_FILE_NAME,IMPORT_TS,UPLOAD_FILE_NAME,UPLOAD_TS,REC_CNT,IMPORT_REC_CNT,FILE_TYPE,FILE_STATUS,FILE_DELETE,ERR_REC_CNT,USER_ID,IMP_MODE,DELIMITOR,SCHEDULER_TS,TASK_ID from file_info");

            rs = stmt.executeQuery(query.toString());

            while(rs.next())
            {
    				dto=new StatsDTO();
    				dto.setFileID(rs.getString("FILE_ID"));
    				dto.setImpFileName(rs.getString("IMP_FILE_NAME"));
    				// Timestamps are read as strings, so their text form is whatever the driver
    				// produces for the column type.
    				dto.setImportTs(rs.getString("IMPORT_TS"));
    				dto.setUploadFileName(rs.getString("UPLOAD_FILE_NAME"));
    				dto.setUploadTs(rs.getString("UPLOAD_TS"));
    				// getInt returns 0 for SQL NULL, so a missing count cannot be told apart from
    				// a zero count.
    				dto.setRecCnt(rs.getInt("REC_CNT"));
    				dto.setImportRecCnt(rs.getInt("IMPORT_REC_CNT"));
    				dto.setFileType(rs.getString("FILE_TYPE"));
    				dto.setStatus(rs.getString("FILE_STATUS"));
    				dto.setFileDelete(rs.getString("FILE_DELETE"));
    				dto.setErrRecCnt(rs.getInt("ERR_REC_CNT"));
    				dto.setUserID(rs.getString("USER_ID"));
    				dto.setImpMode(rs.getString("IMP_MODE"));
    				dto.setDelimtor(rs.getString("DELIMITOR"));
    				dto.setSchedulerTs(rs.getString("SCHEDULER_TS"));
    				dto.setTaskID(rs.getString("TASK_ID"));
    				statsList.add(dto);


            }

		}
		catch(SQLException e)
		{
			logger.error("error in stats implementation class"+e.getMessage());

			logger.error(e,e);

            // Only SQLException is translated to a DAOException with a message key; other
            // exceptions propagate unchanged through the throws clause.
            throw new DAOException("errors.internalerror");
		}
		finally
		{
            // Handles are closed in reverse order of opening; a close that throws skips the
            // remaining closes and replaces any exception already in flight.
            if (rs != null)
            {
                rs.close();
            }

            if (stmt != null)
            {
                stmt.close();
            }

            if (conn != null)
            {
                conn.close();
            }

		}

	// The field is assigned only after a successful query, so a failed call leaves the previous
	// list in place.
	StatsDataList=statsList;
	return statsList;
	}

}
