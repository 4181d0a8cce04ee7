/*
 * Reads, locks and records reviews for groups kept in a statistics table whose name the caller
 * passes in, and reports review statistics for a group type. Each public method takes a connection
 * from the data source named by getDSN into the inherited mconn field and closes it before
 * returning, on both normal and error paths. Most row work is handed to JDBCGroupDetails,
 * JDBCReviewGroupUtil and JDBCGroupUtil on that same connection, while the two private checks run
 * their own queries. Outcomes such as a finished review, a group locked by someone else or a
 * missing group come back as DAOException carrying a message key rather than as return values.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;
import com.zaldetor.grouping.dao.IGroupReviewDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCGroupReviewDAO extends AbstractJDBCDAO implements IGroupReviewDAO
{
	private static final Log logger = LogFactory.getLog(JDBCGroupReviewDAO.class.getName());
	
	/*
	 * Method to review the specified group
	 */
	@Override
	public void submitReviews(long groupNumber,String statsTable,String userID,String reviewDecision,String reviewComment) throws DAOException {
		if(logger.isDebugEnabled())
			logger.debug("Entered into submitReviews "+groupNumber);
		
		PreparedStatement pstmt = null;
		// The connection is taken before the try, so a null here throws error.internalError
		// directly; once inside the try, the finally closes both the connection and the statement.
		mconn = this.getConnection(this.getDSN());
		if(mconn==null)
		{
			logger.error("Error while getting connection ");
			throw new DAOException("error.internalError");
		}
		StringBuffer strBuffer = new StringBuffer(500);
		// The table name is concatenated into the SQL text because JDBC placeholders bind only
		// values, so statsTable must be an actual table name; the four values below all go through
		// placeholders.
		strBuffer.append(" UPDATE ").append(statsTable);
		strBuffer.append(" SET review=?,");
		strBuffer.append(" review_comment=?,");
		strBuffer.append(" reviewed_by=?, ");
		// Recording a decision also wipes any skip mark on the group, so skipped_by is null after
		// every submitted review.
		strBuffer.append(" skipped_by = null");
		// Every row carrying this grp_no gets the same decision, comment and reviewer, since a
		// group can span several rows of the table.
		strBuffer.append(" WHERE grp_no=? " );
		
		logger.debug("The Query to submitReviews :"+strBuffer.toString());
		try
		{
			pstmt = mconn.prepareStatement(strBuffer.toString());
			pstmt.setString(1,reviewDecision);
			pstmt.setString(2,reviewComment);
			pstmt.setString(3,userID);
			pstmt.setLong(4,groupNumber);
			// The updated row count is not read: if no row has this grp_no the update touches
			// nothing and the method returns normally.
			pstmt.executeUpdate();
			
		}
		catch(SQLException sqle)
		{
			logger.error("Error while submitReviews :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeDBHandles(mconn, pstmt);
			strBuffer = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("leaving submitReviews ");
		
	}
	
	
	/*
	 * Gets the details of the groups if any left to be reviewed 
	 */
	@Override
	public List<GroupDTO> getNextReviewGroupDetails(long grpno,int groupType,String userID,String selectQuery,String verificationStatsTableName,Map<Integer,List<Integer>> columnsMap, String sortColumn, int sortOrder) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getNextReviewGroupDetails "+userID);
		
		List<GroupDTO> groupsList = null;
		long nextGroupNumber=0;
		JDBCGroupDetails jdbcGroupDetails = null;
		JDBCReviewGroupUtil jdbcReviewGroupUtil = null;
		
		try
		{
			mconn = this.getConnection(this.getDSN());
			if(mconn==null)
			{
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			jdbcGroupDetails = new JDBCGroupDetails();
			jdbcReviewGroupUtil = new JDBCReviewGroupUtil();
			// The next group for this user and group type is chosen by JDBCReviewGroupUtil, which
			// returns -1 when none is available; the -1 branch never returns a list and always
			// ends in one of two DAOExceptions.
			nextGroupNumber = jdbcReviewGroupUtil.getNextReviewGroupNumber(mconn,verificationStatsTableName,groupType,userID);
			
			if(nextGroupNumber==-1)
			{
				//Verify whether review is completed or few groups are still unprocessed
				JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
				// With no next group, isVerificationCompleted (given the mode value 2, the same
				// value getGroup passes to assignLock) separates a finished review from one where
				// the remaining groups are held by other users.
				boolean groupCompletionStatus = jdbcGroupUtil.isVerificationCompleted(mconn,verificationStatsTableName,userID,2);
				if(groupCompletionStatus)
				{
					// Review process is completed
					logger.debug("Group reviewing is completed :"+groupCompletionStatus);
					throw new DAOException("error.reviews.completed");
				}
				else
				{
					// Review process is pending,since few groups are locked by other users
					logger.debug("Some of the Groups are being locked by other user :"+groupCompletionStatus);
					throw new DAOException("error.reviews.lockedGroups.others");
				}
			}
			else
			{
				// Desired GroupDTO is available 
				groupsList = jdbcGroupDetails.getGroupsList(mconn,nextGroupNumber,selectQuery,verificationStatsTableName,sortColumn,sortOrder,columnsMap);
				JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
				jdbcGroupUtil.releaseLock(mconn,verificationStatsTableName,userID,grpno);
			}
		}
		finally
		{
			// closeConnection runs on the success path and after each of the DAOExceptions above,
			// so every exit returns the connection.
			this.closeConnection(mconn);
			 
			jdbcGroupDetails = null;
			jdbcReviewGroupUtil = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getNextGroupDetails "+groupsList.size());
		
		return groupsList;
	}

	
	/*
	 * Gets the details of the previous group if any  
	 */
	@Override
	public List<GroupDTO> getPreviousReviewGroupDetails(long grpNo,int groupType,String userID,String selectQuery,String verificationStatsTable,Map<Integer,List<Integer>> columnsMap, String sortColumn, int sortOrder) throws DAOException {
		
		if(logger.isDebugEnabled())
			logger.debug("Entered into getPreviousReviewGroupDetails "+userID);
		
		JDBCGroupDetails jdbcGroupDetails = null;
		JDBCReviewGroupUtil jdbcReviewGroupUtil = null;
		List<GroupDTO> groupsList = null;
		
		try
		{	
			mconn = this.getConnection(this.getDSN());
			if(mconn==null)
			{
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
				jdbcReviewGroupUtil = new JDBCReviewGroupUtil();
				// The previous group is found relative to grpNo for this user and type; -1 means
				// nothing comes before it, reported as error.reviews.noPreviousReviewGroups rather
				// than as an empty list.
				long previousGroupNumber = jdbcReviewGroupUtil.getPreviousReviewGroupNumber(mconn,verificationStatsTable,grpNo,groupType,userID);
				if(previousGroupNumber==-1)
				{
					// No previous group
					logger.debug("No previous group available ");
					throw new DAOException("error.reviews.noPreviousReviewGroups");
				}
				else
				{
					jdbcGroupDetails = new JDBCGroupDetails();
					// Unlike getGroup, this path neither takes nor releases a lock before reading
					// the group's rows.
					groupsList = jdbcGroupDetails.getGroupsList(mconn,previousGroupNumber,selectQuery,verificationStatsTable,sortColumn,sortOrder,columnsMap);
				}
			
		}
		finally
		{
			this.closeConnection(mconn);
			
			jdbcGroupDetails = null;
			jdbcReviewGroupUtil = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getPreviousReviewGroupDetails "+groupsList.size());
		
		return groupsList;
	}

	
	/* 
	 * Returns the Review Statistics detail for a specific grp_type
	 */
	@Override
	public StatisticsDTO getReviewStatsDetails(String verificationStatsTable,int grpType)throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getReviewStatsDetails() method with grpType:" + grpType);
		
		JDBCReviewGroupUtil jdbcReviewGroupUtil = null;
		StatisticsDTO statsDTO = new StatisticsDTO();
		try
		{
				 mconn = this.getConnection(this.getDSN());
				 if(mconn==null)
				 {
				 	 logger.error("Error while getting connection ");
					 throw new DAOException("error.internalError");
				 }
				 jdbcReviewGroupUtil = new JDBCReviewGroupUtil();
				 // Counting for grpType is done entirely by JDBCReviewGroupUtil on this
				 // connection; this method only supplies the connection and closes it.
				 statsDTO = jdbcReviewGroupUtil.getReviewStatsDetails(mconn,verificationStatsTable,grpType);
		}
		finally
		{
			this.closeConnection(mconn);
			jdbcReviewGroupUtil = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("leaving getReviewStatsDetails ");
		
		 return statsDTO;
	}
	
	/* 
	 * Gets the details of the selected group for review
	 */
	@Override
	public List<GroupDTO> getGroup(long groupID,String userID,String selectQuery,String verificationStatsTable,Map<Integer,List<Integer>> columnsMap, String sortColumn, int sortOrder) throws DAOException {
		
		if(logger.isDebugEnabled())
			logger.debug("Entered into getGroup() method with groupID:" + groupID);
		
		JDBCGroupDetails jdbcGroupDetails = null;
		List<GroupDTO> groupList = null;
		try
		{
				 mconn = this.getConnection(this.getDSN());
				 if(mconn==null)
				 {
				 	 logger.error("Error while getting connection ");
					 throw new DAOException("error.internalError");
				 }
				 
				 //Validation - GroupDTO ID existence
				 if(!isValidGroup(mconn,groupID,verificationStatsTable))
				 {
				 	logger.error("Invalid GroupID specified "+groupID);
					throw new DAOException("errors.realignment.requested.invalid");
				 }
				 // Validating that the groups whether verified or not
				 boolean validReviewgroup = isValidReviewGroup(mconn,groupID,verificationStatsTable);
				 if(!validReviewgroup)
				 {
				 	 logger.error("Selected GroupDTO ID is not verified");
					 throw new DAOException("errors.group.notVerified");
				 }
				 
				 //Locking the GroupDTO for the current user
				 JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
				 // assignLock returns false when another user holds the group, which becomes
				 // errors.realignment.requested.lockedByOther; the mode value 2 is passed through
				 // unchanged.
				 if(!jdbcGroupUtil.assignLock(mconn,verificationStatsTable,userID,groupID,2))
				 {  //GroupDTO locked by other user
				 	logger.error("Specified group is currently locked by another user");
					throw new DAOException("errors.realignment.requested.lockedByOther");
				 }
				 
				 //Selecting details of the group
				 jdbcGroupDetails = new JDBCGroupDetails();
				 // Rows are read only after the lock succeeds, so the list returned is for a group
				 // now locked for userID.
				 groupList = jdbcGroupDetails.getGroupsList(mconn,groupID,selectQuery,verificationStatsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
			jdbcGroupDetails = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getGroup() method with groupID:" + groupID);
		
		return groupList;
	}
	
	/*
	 * Validates whether specified GroupDTO ID exists or not i.e.valid GroupDTO ID 
	 */
	private boolean isValidGroup(Connection mconn,long groupID,String statsTable)throws DAOException {
		
		if(logger.isDebugEnabled())
			logger.debug("Entered into isValidGroup " +groupID);
		
		
		boolean isValid = false;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer stringBuffer = new StringBuffer(500);
		// groupID is a long, so appending it gives a plain numeric literal; statsTable is the only
		// free text in this query. DISTINCT collapses the group's rows to at most one result.
		stringBuffer.append("SELECT\tDISTINCT GRP_NO FROM ").append(statsTable);
		stringBuffer.append(" WHERE GRP_NO=").append(groupID);
		logger.debug("Query to check group validity :"+stringBuffer.toString());
		try
		{						
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(stringBuffer.toString());
			// isValid becomes true when a returned GRP_NO equals groupID; an empty result leaves
			// it false, which getGroup reports as an invalid group ID.
			while (rs.next())
			{
				if(groupID==rs.getLong(1))
					isValid = true;
				else
					logger.error("Invalid Group ID");
			}
		}
		catch (SQLException sqle)
		{
			logger.error("Error while isValidGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeStatement(stmt);
			closeResultSet(rs);
			stringBuffer = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("leaving isValidGroup ");
		
		return isValid;
	}

	/*UnLocks all the groups which are locked by the specified user
	 */
	@Override
	public void releaseUserLocks(String verificationStatsTable,String userID)throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into releaseUserLocks: "+userID);
		// Removing every lock userID holds in the table is left to JDBCGroupUtil; this method only
		// opens and closes the connection around that call.
		mconn = this.getConnection(this.getDSN());
		if(mconn==null)
		{
			logger.error("Error while getting connection ");
			throw new DAOException("error.internalError");
		}
		
		try
		{
			JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
			jdbcGroupUtil.releaseUserLocks(mconn,verificationStatsTable,userID);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		if(logger.isDebugEnabled())
			logger.debug("leaving releaseUserLocks:"+userID);
	}
	
	
	/*
	 * Validates whether specified GroupDTO can be reviewed or not 
	 */
	private boolean isValidReviewGroup(Connection mconn,long groupID,String statsTable)throws DAOException
	{
		
		if(logger.isDebugEnabled())
			logger.debug("Entered into isValidReviewGroup " +groupID);
		
		boolean isValid = false;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer stringBuffer = new StringBuffer(500);
		
		stringBuffer.append("SELECT\tDISTINCT GRP_NO FROM ").append(statsTable);
		stringBuffer.append(" WHERE GRP_NO=").append(groupID);
		// Both filters must hold together: review null or 'C', and match_status not null; a group
		// whose review holds any other value returns no row and is rejected.
		stringBuffer.append(" and (review is null or review='C') ");
		stringBuffer.append(" and match_status is not null  ");
		
		logger.debug("Query to check group is verified :"+stringBuffer.toString());
		try
		{						
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(stringBuffer.toString());
			// As in isValidGroup, any matching row makes the group reviewable and no row leaves
			// isValid false.
			while (rs.next())
			{
				if(groupID==rs.getLong(1))
					isValid = true;
				else
					logger.error("Selected Group ID is not verified");
			}
		}
		catch (SQLException sqle)
		{
			logger.error("Error while isValidReviewGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeStatement(stmt);
			closeResultSet(rs);
			stringBuffer = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("leaving isValidReviewGroup ");
		
		return isValid;
	}
	
}
