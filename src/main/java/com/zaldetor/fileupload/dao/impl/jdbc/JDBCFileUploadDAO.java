/*
 * Serves upload lookups over JDBC: the configuration and column-metadata file paths of a profile,
 * plus request, psx and batch identifiers taken from sequences, timestamps or the clock depending
 * on getDBType. Profile paths live in the static cacheMap, shared by all instances and guarded by
 * locking on the map. Each query method opens its own connection, closes result set, statement and
 * connection in finally, and turns any failure into a DAOException carrying error.internalError.
 */
package com.zaldetor.fileupload.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.fileupload.dao.IFileUploadDAO;
import com.zaldetor.fileupload.dto.UploadDTO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCFileUploadDAO extends AbstractJDBCDAO implements IFileUploadDAO {

	/**
	 * Maps a profile id written as a decimal string, such as "42" for 42, to the List of UploadDTO
	 * read for it; entries are added here and never removed.
	 */
	public static HashMap<String, Object> cacheMap = new HashMap<String,Object>();
	private static final Log logger = LogFactory.getLog(JDBCFileUploadDAO.class.getName());
	
	/**
	 * Fills cacheMap for profileId on a miss and returns the whole shared map, not the single
	 * list, so callers look up profileId+"" themselves; a profile with no rows caches an empty
	 * list and is not queried again.
	 */
	public HashMap<String, Object> getResoucesInfo(int profileId) throws DAOException{
	logger.debug("In getResoucesInfo ");
	Connection con = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	StringBuffer query = null;
	UploadDTO uploadDTO = null;
	List<UploadDTO> uploadDTOList = null; 
	
	// Holding the map lock across the miss check, the query and the put keeps two threads from
	// loading the same profile at once; a failed load puts nothing, so the next call retries.
	synchronized (cacheMap) {
	try {
		if(cacheMap.get(profileId+"") == null) {
			query = new StringBuffer(200);
			uploadDTOList = new LinkedList<UploadDTO>();
			
			con = this.getConnection(this.getDSN());
			
			if (con == null) {
				logger.debug("Connection is null");
				// Thrown inside the try so the catch below rewraps it as a DAOException.
				throw new Exception("error.internalError");
			}
			query.append(" SELECT CONFIG_FILE_PATH , COL_METADATA_FILE_PATH FROM ").append("import_profile");
			query.append(" WHERE PROFILE_ID = ?");
			// List entries follow FILE_TYPE order.
			query.append("  ORDER BY FILE_TYPE"); 
			
			logger.debug("Query :"+ query) ;
			 
			// The whole statement is lowercased before preparing; the uppercase labels read below
			// still match because JDBC column labels are case-insensitive.
			pstmt = con.prepareStatement(query.toString().toLowerCase());
			pstmt.setInt(1, profileId);
			rs = pstmt.executeQuery();
			if(rs != null){
				while (rs.next()) {
					uploadDTO = new UploadDTO();
					logger.debug("FilePath :"+rs.getString("CONFIG_FILE_PATH"));
				    logger.debug("MetaDataFilePath :"+rs.getString("COL_METADATA_FILE_PATH"));
				    uploadDTO.setConfigFilePath(rs.getString("CONFIG_FILE_PATH"));
					uploadDTO.setColumnMetadaFilePath(rs.getString("COL_METADATA_FILE_PATH"));
					uploadDTOList.add(uploadDTO);
				}
			}
			cacheMap.put(profileId+"", uploadDTOList);
	   }
			
	}catch (Exception ex) {
          logger.error("Exception occured while getting FilesInfo :" + ex.getMessage());
          throw new DAOException("error.internalError");
    }finally {
    	// These closes run on every path; a failure here also becomes a DAOException, replacing
    	// whatever the try produced.
    	try {
            if (rs != null) {
            	rs.close();
            }
            if (pstmt != null) {
            	pstmt.close();
            }
    		if (con != null) {
    			con.close();
    		}
        } catch (Exception ex) {
            logger.error("Exception occured while closing the resources :" + ex.getMessage());
            throw new DAOException("error.internalError");
        }
        query = null;
    }// end of finally
	}
    return cacheMap;
	} // end of getResoucesInfo()

	
 /**
  * MySQL and SQL Server get System.nanoTime() as a decimal string with no database call; any other
  * type reads the next REQUESTID_SEQUENCE value from dual and returns null if no row comes back.
  */
 public String getRequestId() throws DAOException {
	  
	  Statement st = null;
	  String requestID = null;
	  Connection con = null;
	  ResultSet rs = null;

	  try{
		   if(EnumDBType.MYSQL.getDbType() == getDBType()){
			   return String.valueOf(System.nanoTime());
		   }else if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
			   return String.valueOf(System.nanoTime());
		   }
		}catch(Exception ex){
			  logger.error("Error while fetching the requestid:" + ex.getMessage());
			   throw new DAOException("error.internalError");
		  }
		  
	  
	  String query  = "select REQUESTID_SEQUENCE.nextval  from dual";
	  logger.debug("Query to get the next requestid value:" + query);
	  try{
	   con = this.getConnection(this.getDSN());
	   st = con.createStatement();
	   rs = st.executeQuery(query);
	   if(rs.next()){
	    requestID = rs.getString(1);
	   }
	  }catch(Exception e){
	   logger.error("Error while fetching the requestid:" + e.getMessage());
	   throw new DAOException("error.internalError");
	  }finally {
	   try {
	            if (rs != null) {
	             rs.close();
	            }
	            if (st != null) {
	             st.close();
	            }
	   
	    if (con != null) {
	     con.close();
	    }
	   } catch (Exception ex) {
	         logger.error("Exception occured while closing the resources :" + ex.getMessage());
	         throw new DAOException("error.internalError");
	   }
	  }// end of finally
	  return requestID;
	 }


/**
 * Reads the next PSXID_DATATRANSFER_SEQUENCE value from the jdbc.oracleds data source whatever
 * getDSN() returns, and gives -1 if the query yields no row.
 */
public int getPsxId() throws DAOException {
	  
	  Statement st = null;
	  int psxid = -1;
	  Connection con = null;
	  ResultSet rs = null;
	  String query  = "select PSXID_DATATRANSFER_SEQUENCE.nextval  from dual";
	  logger.debug("Query to get the next requestId value:" + query);
	  try{
	   con = this.getConnection("jdbc.oracleds");
	   st = con.createStatement();
	   rs = st.executeQuery(query);
	   if(rs.next()){
	    psxid = rs.getInt(1);
	   }
	  }catch(Exception e){
	   logger.error("Error while fetching the requestid:" + e.getMessage());
	   throw new DAOException("error.internalError");
	  }finally {
	   try {
	            if (rs != null) {
	             rs.close();
	            }
	            if (st != null) {
	             st.close();
	            }
	   
	    if (con != null) {
	     con.close();
	    }
	   } catch (Exception ex) {
	         logger.error("Exception occured while closing the resources :" + ex.getMessage());
	         throw new DAOException("error.internalError");
	   }
	  }// end of finally
	  return psxid;
	 }


	/**
	 * Returns BATCHID 
	 * 
	 * @return BATCHID
	 * @throws DAOException 
	 */
	public synchronized long getBatchId() throws DAOException
	{
		// The base value is yymmddHHmm on MySQL, the next BATCHID_DATATRANSFER_SEQUENCE value on
		// Oracle, and yymmddHHmmss on SQL Server; it is then multiplied by 100 and given a random
		// tail from 0 to 99, while the instance lock serialises calls on one DAO object.
		long batchId = -1;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer batchIdQuery = new StringBuffer(150);


		if(logger.isDebugEnabled())
			logger.debug("In getBatchId");
		Random random =  new Random();
		try
		{
			if(EnumDBType.MYSQL.getDbType() == getDBType())
			{
				batchIdQuery.append(" select date_format(current_timestamp,'%y%m%d%H%i') FROM DUAL ");
			}
			else if(EnumDBType.ORACLE.getDbType() == getDBType()){
				batchIdQuery.append("SELECT BATCHID_DATATRANSFER_SEQUENCE.nextval FROM DUAL ");
			}
			else if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
				// Produces yymmdd followed by hours, minutes and seconds from styles 112 and 108.
				batchIdQuery.append("select substring(convert(varchar(50),getdate(),112),3,6)+''+replace(convert(varchar(50),getdate(),108),':','') ");
			}


			if(logger.isDebugEnabled())
				logger.debug("BatchId Query :" + batchIdQuery);

			con = this.getConnection(this.getDSN());
			if (con == null) {
				if(logger.isDebugEnabled())
					logger.debug("Connection is null");
				throw new DAOException("error.internalError");
			}
			stmt = con.createStatement();
			rs = stmt.executeQuery(batchIdQuery.toString());

			// With no row batchId stays -1, so the tail step yields a value from -100 to -1.
			if(rs!=null && rs.next())
				batchId = rs.getLong(1);
			
			// Appends two random digits.
			if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
				// A twelve-digit SQL Server value such as 123456789012 becomes 12345678901200 plus
				// the tail, well inside long; returning here still runs finally but skips the
				// closing debug log.
				return batchId * 100 + random.nextInt(100);
			}else {
				// An Oracle sequence value of 57 becomes 5700 plus the tail, so 5700 to 5799.
				batchId = batchId * 100 + random.nextInt(100);
			}
		}
		catch (Exception ex) {
			logger.error("Exception occured while getting batchId :" + ex.getMessage());
			throw new DAOException("error.internalError");
		}finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}

				if (con != null) {
					con.close();
				}
			} catch (Exception ex) {
				logger.error("Exception occured while closing the resources :" + ex.getMessage());
				throw new DAOException("error.internalError");
			}
			batchIdQuery =  null;
		}
		if(logger.isDebugEnabled())
			logger.debug("Leaving getBatchId method with batchId is :"+batchId);
		return batchId;		
	}


}
