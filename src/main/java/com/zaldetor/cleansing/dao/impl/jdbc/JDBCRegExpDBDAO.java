/*
 * Stores and reads regular-expression rows for a project through JDBC. Each SQL statement comes
 * from a CleansingSQLQueryConstants array indexed by getDBType(), except in deActiveAllRows, which
 * uses an inline update. Every method opens its own connection from getConnection(getDSN()) and
 * releases it before returning, so calls share no state besides the static logger. The add, update
 * and remove paths turn autocommit off, compare the counts JDBC reports against what they expect,
 * and commit only on a match. Failures caught in the method bodies are rethrown as a DAOException
 * built from a message key or from the underlying exception's message.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.RegExpDBDTO;
import com.zaldetor.cleansing.dao.IRegExpDBDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCRegExpDBDAO extends AbstractJDBCDAO implements IRegExpDBDAO {
	/**
	 * The only field; each method works on its own local connection and statements, so nothing
	 * else carries over between calls.
	 */
	private static final Log logger = LogFactory
	.getLog(JDBCRegExpDBDAO.class.getName());

public JDBCRegExpDBDAO() {
	  super();
  }
/**
 * Used from the finally blocks of add and update: a null connection is skipped and a failed
 * rollback is only logged, so the close that follows still runs.
 */
private void rollbackQuietly(Connection conn) {
	if (conn == null) {
		return;
	}
	try {
		conn.rollback();
	} catch (SQLException sqle) {
		logger.debug("SQLException raised while rolling back");
	}
}
/**
	 * Function to insert new Regular Expression in Table 
	 * The table contains fields like Regular Expression Id,Name,Type etc and this function
	 * takes all these values in a list of DTOs and updates the respective fields.
	 * @throws DAOException
	 */
	@Override
	public boolean addRegExpDB(List<RegExpDBDTO> regExpDtoList, String projId) throws DAOException 
	{
		// Replaces a project's expression rows: one statement keyed by projId runs first, then
		// every DTO is inserted in list order within one transaction, and the result is true only
		// after the commit.
		logger.debug("In addRegExpDB method in JDBCRegExpDBDAO");
		boolean finalFlag = false;
		int addFlag = 0;
		// TotalFlag sums the row counts from each insert; it must equal the list size for the
		// commit below.
		int TotalFlag=0;

		// establish connection and variables
		Connection conn = null;
		PreparedStatement pstmt = null;
		String fileName = null;
		try
		{
			// Only null is rejected here; an empty list passes and makes get(0) throw
			// IndexOutOfBoundsException, which the generic catch turns into a DAOException
			// carrying that exception's message.
			if (regExpDtoList == null )
			{
				logger.debug("The received DTO is null");
				throw new DAOException("errors.missing.parameters");
			}
			
			 logger.debug("The List is not Null");
			fileName = regExpDtoList.get(0).getName();
			for(int ii=0;ii<regExpDtoList.size();ii++) 
			{
			logger.debug("The Expression is "+regExpDtoList.get(ii).getReg_expr());
			
			}
			logger.debug("The File Name is " + fileName );
			logger.debug("Got required params, trying to get connection..");

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			// Autocommit is off so the first statement and all inserts commit or roll back
			// together.
			conn.setAutoCommit(false);

             logger.debug("Got connection, trying to add Reg Expression ..");
			 // Bound to projId alone and run before any insert, so a failure here leaves nothing
			 // inserted.
			 pstmt = conn.prepareStatement(CleansingSQLQueryConstants.ADDREGEXPDB_UPDATESQL[getDBType()]);
			 pstmt.setString(1,projId);
			 int countUpdate = pstmt.executeUpdate();
			 logger.debug("The no of Rows Updated are "+ countUpdate);
			 String firstFile=null;
			 int  checkSeq=0;
			 int matchExpId=0;
			 // The first statement is closed before the insert is prepared, and that one insert
			 // statement is reused with fresh parameters for every DTO.
			 pstmt.close();
			 pstmt = conn.prepareStatement(CleansingSQLQueryConstants.ADDREGEXPDB_ADDSQL[getDBType()]);
			
		     // executeUpdate returns a row count, never negative, so a project with no existing
		     // rows still reaches the inserts.
		     if(countUpdate >= 0)
		     {
		     	int up =0;
				 int regExp_id=0;
				 // Sequence numbers group consecutive DTOs by name: a row repeating the previous
				 // row's name reuses checkSeq, any other row draws a new number. Example: names A,
				 // A, B, A get s1, s1, s2, s3, because only the immediately preceding name is
				 // compared, so callers wanting one number per name pass the list grouped by name.
				 while( up < regExpDtoList.size())
				 {
					 int present =up;
					int previous = (up-1); 
					 
					if(up == 0)
					{
						 // Parameter order shared by all three insert branches: 1 sequence, 2
						 // name, 3 regexpr_id parsed as int, 4 expression, 5 type, 6 active fixed
						 // to "Y", 7 projId, 8 project name, 9 global, 10 seqn_active.
						 RegExpDBDTO singleDto = regExpDtoList.get(0);
						 JDBCSLSequenceGenerator seqGen = new JDBCSLSequenceGenerator();
						 int seq = seqGen.getRegExpSeqSl();
						 pstmt.setInt(1,seq);
						 pstmt.setString(2,singleDto.getName());
						 // A non-numeric regexpr_id throws NumberFormatException, which reaches
						 // the generic catch; inserts already made are discarded by the rollback
						 // in finally.
						 pstmt.setInt(3,Integer.parseInt(singleDto.getRegexpr_id()));
						 pstmt.setString(4,singleDto.getReg_expr());
						 pstmt.setString(5,singleDto.getRegexpr_type());
						 pstmt.setString(6,"Y");
						 pstmt.setString(7,projId);
						 pstmt.setString(8,singleDto.getProj_name());
						 pstmt.setString(9,singleDto.getGlobal());
						 pstmt.setString(10,singleDto.getSeqn_active());
						 addFlag = pstmt.executeUpdate();
						 TotalFlag=TotalFlag+addFlag;
						 firstFile=singleDto.getName();
						 // Remembered so that following rows with the same name reuse this number.
						 checkSeq=seq;
						    matchExpId = 0;
						 logger.debug("The iterator:"+up+" "+"and RegExpId:"+singleDto.getRegexpr_id()+" "+"and Expression:"+singleDto.getReg_expr());
						
					}
			  else if( up > 0)
				  {
					  // A null name makes the equals call below throw NullPointerException, which
					  // ends in the generic catch.
					  String oneName= regExpDtoList.get(present).getName();
					  String secondName = regExpDtoList.get(previous).getName();
					  RegExpDBDTO presentDto = regExpDtoList.get(present);
					  logger.debug("The iterator:"+up+" "+"and RegExpId:"+presentDto.getRegexpr_id()+" "+"and Expression:"+presentDto.getReg_expr());
					  // rows with the same name as the previous one share its sequence number
				      if(oneName.equals(secondName) )
				     {
				    	  
						  pstmt.setInt(1,checkSeq);
						  pstmt.setString(2,presentDto.getName());
						  pstmt.setInt(3,Integer.parseInt(presentDto.getRegexpr_id()));
						  pstmt.setString(4,presentDto.getReg_expr());
						  pstmt.setString(5,presentDto.getRegexpr_type());
						  pstmt.setString(6,"Y");
						  pstmt.setString(7,projId);
						  pstmt.setString(8,presentDto.getProj_name());
						  pstmt.setString(9,presentDto.getGlobal());
						  pstmt.setString(10,presentDto.getSeqn_active());
						  addFlag = pstmt.executeUpdate();
						  TotalFlag=TotalFlag+addFlag;
						    
						 }
				      else
				 	 {
				    	  JDBCSLSequenceGenerator seqGen = new JDBCSLSequenceGenerator();
						 int seq = seqGen.getRegExpSeqSl();
						 pstmt.setInt(1,seq);
						 pstmt.setString(2,presentDto.getName());
						 pstmt.setInt(3,Integer.parseInt(presentDto.getRegexpr_id()));
						 pstmt.setString(4,presentDto.getReg_expr());
						 pstmt.setString(5,presentDto.getRegexpr_type());
						 pstmt.setString(6,"Y");
						 pstmt.setString(7,projId);
						 pstmt.setString(8,presentDto.getProj_name());
						 pstmt.setString(9,presentDto.getGlobal());
						 pstmt.setString(10,presentDto.getSeqn_active());
						 addFlag = pstmt.executeUpdate();
						 TotalFlag=TotalFlag+addFlag;
						 // The new number becomes the one that following same-name rows reuse.
						 checkSeq=seq;
				 	 }    
		             				  
				 }
				 up++;
				 regExp_id++;
			 }
			 
				 logger.debug("The files added Status is "+ TotalFlag );
			
				// Example: three DTOs each inserting one row give TotalFlag 3, so the transaction
				// commits; if any insert reports zero rows the total falls short, everything is
				// rolled back and errors.internalError is thrown.
				if (TotalFlag == regExpDtoList.size() )
				{
					 logger.debug("All rows are inserted in Table PSX_REG_EXP with Expression Name ");
							conn.commit();
							finalFlag = true;
				}
				else
				{
					 conn.rollback();
					 logger.debug("Not all Rows are not inserted in Table properly ");
					throw new DAOException("errors.internalError");
				}
		     }
		     else
		     {
		    	 logger.debug("The existing Rows are  not updated with Active 'N' ");
		    	 throw new DAOException("errors.UpdateError");
		     }
		}
		catch (DAOException dex)
		{
			// Each catch rebuilds a DAOException from the message alone, so a key such as
			// errors.missing.parameters reaches the caller unchanged while SQL and runtime errors
			// pass on their raw message text.
			logger.error("Got Exception While inserting into PSX_REG_EXP and Message is " + dex.getMessage());
			throw new DAOException(dex.getMessage());
		}
		catch (SQLException  sqlex)
		{
			logger.error("Got Exception which SqlException and Message is " + sqlex.getMessage());
			throw new DAOException(sqlex.getMessage());
		}
		catch (Exception ex)
		{
			logger.debug("Got Exception and its Mesage is " + ex.getMessage());
			throw new DAOException(ex.getMessage());
		}
		finally {
			try {
				if (conn != null)
				{
					// After a commit there is nothing uncommitted to undo; on every failure path
					// this discards the partial work before the connection is closed.
					rollbackQuietly(conn);
					conn.close();
				}
				if (pstmt != null)
				{
					pstmt.close();
				}
				} catch (SQLException sqle) {
				logger.debug("SQLException raised while closing Connection");
				// A DAOException thrown here replaces any exception already propagating from the
				// try block.
				throw new DAOException(sqle.getMessage());
					   }
				  }
									
				return finalFlag;
}
@Override
public boolean updateRegExpDB(List<RegExpDBDTO> regExpDtoList, String projId) throws DAOException {
	// Replaces the rows for the first DTO's name within projId: counts existing rows, deletes
	// them, checks that the two counts agree, then batch-inserts the whole list, all in one
	// transaction. DTOs with other names are still inserted, but only the first name's rows are
	// deleted beforehand.
	logger.debug("In JDBCRegExpDBDAO method updateRegExpDB");
	boolean updateFlag =false;
	Connection conn = null;
	PreparedStatement pstmt = null;
    String updateFile =null;
	try
	{
		
		// Unlike addRegExpDB, an empty list is rejected here with errors.missing.parameters.
		if (regExpDtoList == null || regExpDtoList.size() <= 0)
		{
			logger.debug("The received DTO is null");
			throw new DAOException("errors.missing.parameters");
		}
		
		 logger.debug("The List is not Null");
		updateFile = regExpDtoList.get(0).getName();
		for(int ii=0;ii<regExpDtoList.size();ii++) 
		{
		logger.debug("The Expression is "+regExpDtoList.get(ii).getReg_expr());
		
		}
		logger.debug("The File Name is " + updateFile );
		logger.debug("Got required params, trying to get connection..");

		conn = getConnection(getDSN());
		if (conn == null) {
			logger.error("Could not get database connection!");
			throw new DAOException("errors.database.unavailable");
		}
		conn.setAutoCommit(false);

              logger.debug("Got connection, trying to add Reg Expression ..");
		pstmt = conn.prepareStatement(CleansingSQLQueryConstants.UPDATEREGEXPDB_SELECTSQL[getDBType()]);
		pstmt.setString(1,updateFile);
		pstmt.setString(2, projId);
		int countSelect=0;
		String dbFile;
		ResultSet selectSet =  pstmt.executeQuery();
	    logger.debug("Got Result Set:"+selectSet);
        dbFile=null;
        if(selectSet != null)
        {	
        	logger.debug("Result Set Not Equal to Null");
        	// Counts matching rows one by one; dbFile ends up holding column 2 of the last row
        	// read.
        	while(selectSet.next())
        	{
        		countSelect = countSelect+1;
        	    dbFile=selectSet.getString(2);
         	}
        	if(countSelect <= 0)
        	{
        		logger.debug("No Rows Selected from Table");
        	}
		   }
                                          		
		 	//Delete if any rows are selected 
		 	if (selectSet != null)
		 	{
		 		selectSet.close();
		 	}
		 	pstmt.close();
		 	pstmt = conn.prepareStatement(CleansingSQLQueryConstants.UPDATEREGEXPDB_DELETEFORUPDATE[getDBType()]);
		 	pstmt.setString(1,updateFile);
			pstmt.setString(2,projId);
			int countDelete = pstmt.executeUpdate();
			logger.debug("No of Rows Fetched are "+ countSelect);
			logger.debug("The no of Rows Updated are "+ countDelete);
			// The delete must remove exactly the rows counted: 0 and 0 or 4 and 4 go on to the
			// insert, while 4 counted and 3 deleted rolls back and throws errors.UpdateError.
			if(countDelete == 0 && countSelect == 0)
			 {
			 }
			 else if(countDelete != countSelect )
			 {
			  logger.debug("The existing Rows are  not updated with Active 'N' ");
			  conn.rollback();
			  throw new DAOException("errors.UpdateError");
			 }
			 else
			 {
			 }
			 
			 pstmt.close();
			 pstmt = conn.prepareStatement(CleansingSQLQueryConstants.UPDATEREGEXPDB_INSERTFORUPDATE[getDBType()]);
			 // One sequence number is drawn for the whole list, so every inserted row shares it,
			 // unlike addRegExpDB, which draws a new number whenever the name changes.
			 JDBCSLSequenceGenerator seqGen = new JDBCSLSequenceGenerator();
			 int seq = seqGen.getRegExpSeqSl();
			 for(int i=0;i<regExpDtoList.size();i++)
			 {
				               	
				 RegExpDBDTO regExpDto = regExpDtoList.get(i);
				 pstmt.setInt(1,seq);
				 pstmt.setString(2,regExpDto.getName());
				 pstmt.setInt(3,Integer.parseInt(regExpDto.getRegexpr_id()));
				 pstmt.setString(4,regExpDto.getReg_expr());
				 pstmt.setString(5,regExpDto.getRegexpr_type());
				 pstmt.setString(6,"Y");
				 pstmt.setString(7,projId);
				 pstmt.setString(8,regExpDto.getProj_name());
				 pstmt.setString(9,regExpDto.getGlobal());
				 pstmt.setString(10,regExpDto.getSeqn_active());
				 // Rows are queued and sent together by executeBatch; a failing batch raises
				 // BatchUpdateException, an SQLException, which reaches the SQLException catch.
				 pstmt.addBatch();
					                           
				 }
			 int[] insertCount = pstmt.executeBatch();
			 // executeBatch returns one entry per queued command, so this compares the number of
			 // statements sent with the list size rather than the rows each one affected.
			 if(insertCount.length == regExpDtoList.size()) 
			 {
				 logger.debug("All rows are inserted in Table PSX_REG_EXP with Expression Name ");
				conn.commit();
				updateFlag = true;	 
			  }
			 else
			 {
				 conn.rollback();
				 logger.debug("Not all Rows are not inserted in Table properly ");
				throw new DAOException("errors.internalError");
			 }
		 	
		  
	}
	catch (DAOException dex)
	{
		logger.error("Got Exception While inserting into PSX_REG_EXP and Message is " + dex.getMessage());
		throw new DAOException(dex.getMessage());
	}
	catch (SQLException  sqlex)
	{
		logger.error("Got Exception which SqlException and Message is " + sqlex.getMessage());
		throw new DAOException(sqlex.getMessage());
	}
	catch (Exception ex)
	{
		logger.debug("Got Exception and its Mesage is " + ex.getMessage());
		throw new DAOException(ex.getMessage());
	}
	finally {
		try {
			if (conn != null)
			{
				rollbackQuietly(conn);
				conn.close();
			}
			if (pstmt != null)
			{
				pstmt.close();
			}
			} catch (SQLException sqle) {
			logger.debug("SQLException raised while closing Connection");
			throw new DAOException(sqle.getMessage());
				   }
			  }
								
			return updateFlag;
	
}

/**
 * This function removes all the rows from the Table with given File Name
 * It takes the filename and project id as input and deletes all rows having this data
 * @throws DAOException
 */
@Override
public boolean removeRegExpDB(String fileName, String projId) throws DAOException 
{
	  // Deletes all rows for fileName within projId after first counting them; a count of zero
	  // throws errors.noRows and the delete never runs.
	  logger.debug("In remove Regular Expression method ");
	  Connection conn =null;
	  PreparedStatement pstmt =null;
	  ResultSet rs = null;
	  boolean flag =false;
	  int deleteCount=0;
	  int selectCount=0;
	  try{
		  logger.debug("Got required params, trying to get connection..");

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			conn.setAutoCommit(false);
			logger.debug("Got Connection and trying to delete rows with name "+fileName);
			pstmt =conn.prepareStatement(CleansingSQLQueryConstants.REMOVEREGEXPDB_SELECTSQL[getDBType()]);
			pstmt.setString(1,fileName);
			pstmt.setString(2, projId);
			rs = pstmt.executeQuery();
			if(rs != null)
			{
				// Rows are only counted here; their contents are not read.
				while(rs.next())
				{
					selectCount = selectCount+1;
				}
			}
			  logger.debug("The no of rows in table with File name "+fileName+" are "+selectCount);
				if(selectCount<=0)
				{
					logger.debug("There are no Rows with File Name " +fileName);
					throw new DAOException("errors.noRows");
				}
				else 
				{
					logger.debug("There are Rows with this File name ");
				 pstmt.close();
				 pstmt=conn.prepareStatement(CleansingSQLQueryConstants.REMOVEREGEXPDB_REMOVESQL[getDBType()]);
				 pstmt.setString(1,fileName);
				 pstmt.setString(2, projId);
				 deleteCount = pstmt.executeUpdate();
				 logger.debug("The no of rows deleted are "+deleteCount);
				 // Zero deleted rows throws errors.deleteError; any positive count sets the result
				 // to true.
				 if(deleteCount <= 0 ) 
				 {
					 logger.debug("The no of Rows with given name and no of rows Deleted are not same ");
						throw new DAOException("errors.deleteError");
				 }
				 flag =true;
				 // Commit happens only when the delete removed as many rows as were counted;
				 // otherwise the method still returns true without calling commit, and the finally
				 // block closes the connection without a rollback call.
				 if(selectCount == deleteCount) 
				 {
					 
					conn.commit();
				 
				 }
				}
				 
			  
	  }
	  catch (DAOException dex)
		{
			// Message keys from the checks above, such as errors.noRows, reach the caller
			// unchanged because the DAOException is rebuilt from its message.
			logger.debug("DAOException was raised and its Message is " + dex.getMessage());
			throw new DAOException(dex.getMessage());
		}
		catch (SQLException  sqlex)
		{
			logger.debug("SQLEXception was raised and its Message is " + sqlex.getMessage());
			throw new DAOException(sqlex.getMessage());
		}
		catch (Exception ex)
		{
			logger.debug("Exception was raised and its Mesage is " + ex.getMessage());
			throw new DAOException(ex.getMessage());
		}
		finally 
		{
			try 
			{
				if (conn != null)
				{
					conn.close();
				}
				if (pstmt != null)
				{
					pstmt.close();
				}
				if (rs != null)
				{
					rs.close();
				}
				} catch (SQLException sqle) {
				logger.debug("SQLException raised while closing Connection");
				throw new DAOException(sqle.getMessage());
					   }
				  }
				  return flag;
       
}
/**
 * This function is used to read the active Regular expressions of a project
 * It takes the requested status, which must be 'Y', and the project id
 * Returns the rows read, or null if there are none
 * @throws DAOException
 */
@Override
public List<RegExpDBDTO> readRegExpDB(String reqStatus,String projId) throws DAOException 
{
	// Returns the project's rows from one query bound only to projId; reqStatus is checked against
	// "Y" but is not passed to the query. A null reqStatus throws NullPointerException, which is
	// reported as errors.internalError.
	logger.debug("In readRegExpDB method in JDBCRegExpDAO ");

	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	List<RegExpDBDTO>  regDtoList = null;
	  try
	{
		
		
		if(!reqStatus.equals("Y")) 
		{
			logger.debug("The requested status is not 'Y'");
			throw new DAOException("errors.notY");
		}
	
		logger.debug("Got required params, trying to get connection..");
	
		conn = getConnection(getDSN());
		if (conn == null) 
		{
			logger.error("Could not get DB connection!");
			throw new DAOException("errors.database.unavailable");
		}
		logger.debug("Got connection, trying to get Expr item..");
		
		pstmt = conn.prepareStatement(CleansingSQLQueryConstants.READREGEXPDB_READSQL[getDBType()]);
		pstmt.setString(1,projId);
		rs = pstmt.executeQuery();
		 // The list is created before the loop so the code after finally can size it; that code
		 // runs only when no exception was thrown.
		 regDtoList = new ArrayList<RegExpDBDTO>();
		if (rs == null) 
		{
			logger.debug("No Rows with Active Y");
			throw new DAOException("errors.noRows");
		}
		
			
			// Columns map in order: 1 name, 2 regexpr_id, 3 expression, 4 type, 5 active, 6
			// project name, 7 proj_id, 8 global, 9 seqn_active. regexpr_id stays a string here,
			// while the insert methods parse it as an int.
			while(rs.next()) 
			{
				RegExpDBDTO proxyreg = new RegExpDBDTO();
				
				proxyreg.setName(rs.getString(1));
				proxyreg.setRegexpr_id(rs.getString(2));
				proxyreg.setReg_expr(rs.getString(3));
				proxyreg.setRegexpr_type(rs.getString(4));
				proxyreg.setActive(rs.getString(5));
				proxyreg.setProj_name(rs.getString(6));
				proxyreg.setProj_id(rs.getString(7));
				proxyreg.setGlobal(rs.getString(8));
				proxyreg.setSeqn_active(rs.getString(9));
				regDtoList.add(proxyreg);
			}	
		
	}
	catch (DAOException dex)
	{
		logger.debug("DAOException was raised and its Message is " + dex.getMessage());
		throw new DAOException(dex.getMessage());
	}
	catch (SQLException  sqlex)
	{
		logger.debug("SQLEXception was raised and its Message is " + sqlex.getMessage());
		// Unlike addRegExpDB and updateRegExpDB, SQL and runtime failures here reach the caller as
		// the fixed key errors.internalError, not the underlying message.
		throw new DAOException("errors.internalError");
	}
	catch (Exception ex)
	{
		logger.debug("Exception was raised and its Mesage is " + ex.getMessage());
		throw new DAOException("errors.internalError");
	}
	finally 
	{
		try 
		{
			if (conn != null)
			{
				conn.close();
			}
			if (pstmt != null)
			{
				pstmt.close();
			}
			if (rs != null)
			{
			rs.close();
			}
				} catch (SQLException sqle) {
				logger.debug("SQLException raised while closing Connection");
				throw new DAOException(sqle.getMessage());
					   }
				  }
				  // An empty result becomes null, so callers must check for null rather than for
				  // an empty list.
				  if(regDtoList.size() == 0) 
				  {
					  logger.debug("The readed List size is " +regDtoList.size()); 
					  regDtoList = null;
				  }
				  else 
				  {
				 logger.debug("The readed List size is " +regDtoList.size()); 
				  }
				  return regDtoList;
       
}
@Override
public boolean deActiveAllRows(boolean removeFlag, String projId) throws DAOException {
	// Sets active to 'N' on every active row of projId with the inline statement below. removeFlag
	// must be true; otherwise errors.removeFlagNotTrue is caught by this method's own DAOException
	// handler and reaches the caller as errors.internalError.
	logger.debug("In readRegExpDB method in JDBCRegExpDAO ");
	
	Connection conn = null;
	PreparedStatement removedPreparedStatment = null;
	boolean removeAllFlag=false;
	String deActiveQuery = "update psx_reg_exp_t set active='N'  where proj_id=? and active='Y'"; 
	try
	{
		if(!removeFlag) 
		{
			logger.debug("The Flag is not True");
			throw new DAOException("errors.removeFlagNotTrue");
		}
		
		
	// Autocommit is not changed and no commit is called here, so whether the update persists
	// depends on the connection's own autocommit setting. A null connection would throw
	// NullPointerException on the next line, reported as errors.internalError.
	conn = getConnection(getDSN());
	removedPreparedStatment = conn.prepareStatement(deActiveQuery);
	removedPreparedStatment.setString(1, projId);
		
	// executeUpdate never returns a negative count, so a successful run returns true even when no
	// row was active.
	removeAllFlag =  removedPreparedStatment.executeUpdate() >= 0;
	return removeAllFlag;

 }
catch (DAOException dae)
{
	logger.debug("The DAOException Message is:"+dae.getMessage());
	throw new DAOException("errors.internalError");
}
catch (SQLException sqlex)
{
	logger.debug("The SQLException Message is:"+sqlex.getMessage());
	throw new DAOException("errors.internalError");
} 
catch (Exception ex) {
	logger.debug("The Exception is:" + ex.getMessage());
	throw new DAOException("errors.internalError");
}
finally {
	// Closing the statement swallows its SQLException so that closeConnection from the superclass
	// still runs, including after the early return above.
	if (removedPreparedStatment != null) {
		try {
			removedPreparedStatment.close();
		} catch (SQLException sqle) {
			logger.debug("SQLException raised while closing statement");
		}
	}
	closeConnection(conn);
}

}

}
