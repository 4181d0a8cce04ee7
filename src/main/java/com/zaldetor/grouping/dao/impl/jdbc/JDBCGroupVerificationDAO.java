/*
 * Runs maker verification against a stats table. Every public method first opens the connection
 * field mconn, does its work through JDBCGroupUtil, JDBCGroupDetails,
 * JDBCVerificationDetailsUpdator or plain SQL, and closes the connection in finally. Navigation
 * methods find a group number and load that group with its subgroups, coloured by ColorAssigner.
 * The next-group moves release the user's current lock afterwards. The multi-row write methods
 * turn auto-commit off, commit at the end, and leave rollback to rollbackAndClose. Failures
 * surface as DAOException carrying a message key such as error.internalError or one built by
 * noNextGroup.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.SecondaryGroupPropertyDTO;
import com.zaldetor.grouping.common.dto.SecondaryPropertyDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;
import com.zaldetor.grouping.common.util.BuildSecondaryInfo;
import com.zaldetor.grouping.common.util.BusinessConstants;
import com.zaldetor.grouping.common.util.ColorAssigner;
import com.zaldetor.grouping.dao.IGroupVerificationDAO;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maker verification of the groups in a grp_stats_<profile> table: paging through unverified,
 * reverification and skipped groups under the is_locked/locked_by locks, recording the maker's
 * decisions, and the group lookups the checker shares (sorting and skipped groups).
 */
public class JDBCGroupVerificationDAO extends AbstractJDBCDAO implements IGroupVerificationDAO
{
	/**
	 * Most methods build their entry and exit log text only when debug is enabled, so no string
	 * work is done otherwise.
	 */
	private static final Log logger = LogFactory.getLog(JDBCGroupVerificationDAO.class.getName());
	
	/*
	 * Gets the details of the next unverified group, locks it and releases the current group
	 */
	@Override
	public List<GroupDTO> getNextGroupDetails(String userID, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, long currentGroupNumber, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getNextGroupDetails "+userID);
		
		List<GroupDTO> groupsList = null;
		try
		{
			// openConnection fills mconn, and JDBCGroupUtil and the coloured-list helpers all work
			// on that same connection, so it must come first.
			openConnection();
			JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
			// A result of -1 means there is no next group. noNextGroup then always throws, so the
			// lines below run only for a real group number.
			long nextGroupNumber = jdbcGroupUtil.getNextGroupNumber(mconn,userID,statsTable);
			if(nextGroupNumber==-1)
			{
				noNextGroup(statsTable,userID,BusinessConstants.VERIFICATION_TYPE_VERIFICATION,false,"error.verification");
			}
			groupsList = getColoredGroupsList(nextGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
			// The current group is released only after the next one has loaded. If the lookup,
			// noNextGroup or the load throws, the user keeps the lock on the current group.
			jdbcGroupUtil.releaseLock(mconn,statsTable,userID,currentGroupNumber);
		}
		finally
		{
			// This also runs when a DAOException is thrown, so the connection is closed on every
			// path.
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getNextGroupDetails "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Gets the details of the previous group verified by the user
	 */
	@Override
	public List<GroupDTO> getPreviousGroupDetails(String userID, long groupNumber, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getPreviousGroupDetails "+userID);
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			// Going back takes no lock and releases none. A -1 becomes the noPreviousGroups key
			// directly, with no completion check as in the next-group paths.
			long previousGroupNumber = new JDBCGroupUtil().getPreviousGroupNumber(mconn,statsTable,groupNumber,userID);
			if(previousGroupNumber==-1)
			{
				logger.debug("No previous group available ");
				throw new DAOException("error.verification.noPreviousGroups");
			}
			groupsList = getColoredGroupsList(previousGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getPreviousGroupDetails "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Gets the details of the current group sorted on the given column
	 */
	@Override
	public List<GroupDTO> getSortedGroup(long groupNumber, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getSortedGroup "+groupNumber);
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			// Reloads the same group with the new sort column and order, and touches no lock.
			groupsList = getColoredGroupsList(groupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getSortedGroup "+groupNumber);
		return groupsList;
	}
	
	/*
	 * Validates and locks the requested groups for realignment and gets their details
	 */
	@Override
	public List<GroupDTO> getGroups(List<Long> groupIDs, String userID, String sortColumn, int sortOrder,
			String selectQuery, String statsTable, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getGroups "+buildLogForCollectionsObject(groupIDs));
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			// Every id is checked before any lock is taken, so one unknown id fails the whole
			// request with nothing locked.
			for(Long groupID : groupIDs)
			{
				if(!isValidGroup(mconn,groupID,statsTable))
				{
					logger.error("Invalid GroupID specified "+groupID);
					throw new DAOException("errors.realignment.requested.invalid");
				}
			}
			JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
			List<Long> lockedGroups = new ArrayList<Long>();
			for(Long groupID : groupIDs)
			{
				// a group the user already held before this request stays locked on failure
				boolean heldBefore = isLockedBy(mconn,groupID,userID,statsTable);
				// Locks are taken one by one. On the first group another user holds, only the
				// locks this call newly took are released before throwing. Example: for ids 5 and
				// 7, where the user already held 5 and another user holds 7, 5 never enters
				// lockedGroups, so nothing is released and 5 stays with the user.
				if(!jdbcGroupUtil.assignLock(mconn,statsTable,userID,groupID,BusinessConstants.VERIFICATION_TYPE_VERIFICATION))
				{
					logger.error("Group "+groupID+" is currently locked by another user");
					for(Long lockedGroup : lockedGroups)
						jdbcGroupUtil.releaseLock(mconn,statsTable,userID,lockedGroup);
					throw new DAOException("errors.realignment.requested.lockedByOther");
				}
				if(!heldBefore)
					lockedGroups.add(groupID);
			}
			// Groups load only once all requested groups are locked. A load failure here leaves
			// those locks in place.
			groupsList = getColoredGroupsList(groupIDs,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getGroups "+buildLogForCollectionsObject(groupsList));
		return groupsList;
	}
	
	/*
	 * Gets the details of the groups already held for realignment, sorted on the given column
	 */
	@Override
	public List<GroupDTO> getSortedGroups(List<Long> groupIDs, String userID, String sortColumn, int sortOrder,
			String selectQuery, String statsTable, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getSortedGroups "+buildLogForCollectionsObject(groupIDs));
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			// This neither validates nor locks the ids; it only reloads the groups in the new sort
			// order.
			groupsList = getColoredGroupsList(groupIDs,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getSortedGroups "+buildLogForCollectionsObject(groupsList));
		return groupsList;
	}
	
	/*
	 * Gets the details of the next group sent back by the checker, locks it and releases the current group
	 */
	@Override
	public List<GroupDTO> getNextToBeReverifiedGroupDetails(String userID, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, long currentGroupNumber, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getNextToBeReverifiedGroupDetails "+userID);
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
			// Same order as getNextGroupDetails: find, load, then release the current group. The
			// difference is the reverification lookup and the error.reverification keys.
			long nextGroupNumber = jdbcGroupUtil.getNextToBeReverifiedGroupNumber(mconn,userID,statsTable);
			if(nextGroupNumber==-1)
			{
				noNextGroup(statsTable,userID,BusinessConstants.VERIFICATION_TYPE_REVERIFICATION,false,"error.reverification");
			}
			groupsList = getColoredGroupsList(nextGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
			jdbcGroupUtil.releaseLock(mconn,statsTable,userID,currentGroupNumber);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getNextToBeReverifiedGroupDetails "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Gets the details of the previous group reverified by the user
	 */
	@Override
	public List<GroupDTO> getPreviousReverifiedGroupDetails(String userID, long groupNumber, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getPreviousReverifiedGroupDetails "+userID);
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			long previousGroupNumber = new JDBCGroupUtil().getPreviousReverifiedGroupNumber(mconn,statsTable,groupNumber,userID);
			if(previousGroupNumber==-1)
			{
				logger.debug("No previous reverified group available ");
				throw new DAOException("error.reverification.noPreviousGroups");
			}
			groupsList = getColoredGroupsList(previousGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getPreviousReverifiedGroupDetails "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Gets the details of the next skipped group of the given skip category (1 unverified, 2 checker,
	 * 3 marked for reverification, 4 both 1 and 3), locks it and releases the current group
	 */
	@Override
	public List<GroupDTO> getNextSkippedGroupDetails(String userID, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, long currentGroupNumber, int skipFlag, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getNextSkippedGroupDetails "+userID+" type "+skipFlag);
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
			// skipFlag picks the skip category for the lookup. It is also passed to noNextGroup as
			// its verificationType with skipped set, so the skipped-groups completion check is
			// used.
			long nextGroupNumber = jdbcGroupUtil.getNextSkippedGroupNumber(mconn,statsTable,userID,skipFlag);
			if(nextGroupNumber==-1)
			{
				noNextGroup(statsTable,userID,skipFlag,true,"error.skippedGroups");
			}
			groupsList = getColoredGroupsList(nextGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
			jdbcGroupUtil.releaseLock(mconn,statsTable,userID,currentGroupNumber);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getNextSkippedGroupDetails "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Gets the details of the previous skipped group of the given skip category handled by the user
	 */
	@Override
	public List<GroupDTO> getPreviousSkippedGroupDetails(String userID, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, long currentGroupNumber, int skipFlag, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getPreviousSkippedGroupDetails "+userID+" type "+skipFlag);
		
		List<GroupDTO> groupsList = null;
		try
		{
			openConnection();
			// Unlike the next-skipped path, nothing is locked or released here.
			long previousGroupNumber = new JDBCGroupUtil().getPreviousSkippedGroupNumber(mconn,statsTable,userID,currentGroupNumber,skipFlag);
			if(previousGroupNumber==-1)
			{
				logger.debug("No previous skipped group available ");
				throw new DAOException("error.skippedGroups.noPreviousGroups");
			}
			groupsList = getColoredGroupsList(previousGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getPreviousSkippedGroupDetails "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Marks the group as skipped by the user (skipped_by_checker for the checker, type 2, skipped_by
	 * otherwise), then gets the next group of the same kind and releases the skipped group.
	 * groupType limits the checker's next group to one group_type (-1 for all).
	 */
	@Override
	public List<GroupDTO> skipGroup(long groupNumber, String userID, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, int verificationType, Map<Integer, List<Integer>> columnsMap, int groupType) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into skipGroup "+groupNumber+" type "+verificationType);
		
		List<GroupDTO> groupsList = null;
		PreparedStatement pstmt = null;
		StringBuffer strBuffer = new StringBuffer(200);
		// Only the table name is built into the SQL text; the user and group number are bound
		// parameters. Example: for VERIFICATION_TYPE_REVIEW the statement becomes UPDATE table SET
		// skipped_by_checker=? WHERE grp_no=?, and for any other type it sets skipped_by.
		strBuffer.append(" UPDATE ").append(statsTable);
		if(verificationType==BusinessConstants.VERIFICATION_TYPE_REVIEW)
			strBuffer.append(" SET skipped_by_checker=? ");
		else
			strBuffer.append(" SET skipped_by=? ");
		strBuffer.append(" WHERE grp_no=? ");
		logger.debug("The Query to skip the group :"+strBuffer.toString());
		try
		{
			openConnection();
			pstmt = mconn.prepareStatement(strBuffer.toString());
			pstmt.setString(1,userID);
			pstmt.setLong(2,groupNumber);
			// The row count is not checked. An unknown group number changes nothing, and the
			// method still goes on to find the next group.
			pstmt.executeUpdate();
			
			JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
			long nextGroupNumber = -1;
			String keyPrefix = null;
			// The checker's next group comes from JDBCReviewGroupUtil, the only place groupType is
			// used. Reverification and plain verification use JDBCGroupUtil. Each branch sets the
			// key prefix that noNextGroup builds its message from.
			if(verificationType==BusinessConstants.VERIFICATION_TYPE_REVIEW)
			{
				nextGroupNumber = new JDBCReviewGroupUtil().getNextReviewGroupNumber(mconn,statsTable,groupType,userID);
				keyPrefix = "error.reviews";
			}
			else if(verificationType==BusinessConstants.VERIFICATION_TYPE_REVERIFICATION)
			{
				nextGroupNumber = jdbcGroupUtil.getNextToBeReverifiedGroupNumber(mconn,userID,statsTable);
				keyPrefix = "error.reverification";
			}
			else
			{
				nextGroupNumber = jdbcGroupUtil.getNextGroupNumber(mconn,userID,statsTable);
				keyPrefix = "error.verification";
			}
			// Unlike getNextGroupDetails, the skipped group is released before the -1 check, so it
			// is freed even when noNextGroup then throws. Example: with no unverified group left
			// for a maker, the lock is gone and the caller gets error.verification.completed or
			// error.verification.lockedGroups.others.
			jdbcGroupUtil.releaseLock(mconn,statsTable,userID,groupNumber);
			if(nextGroupNumber==-1)
			{
				noNextGroup(statsTable,userID,verificationType,false,keyPrefix);
			}
			groupsList = getColoredGroupsList(nextGroupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		}
		catch(SQLException sqle)
		{
			// Only SQLException is mapped here. A DAOException from noNextGroup or the helpers
			// passes through with its own key.
			logger.error("Error while skipGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeDBHandles(mconn, pstmt);
			strBuffer = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving skipGroup "+groupsList.size());
		return groupsList;
	}
	
	/*
	 * Clears the maker's verification of the group (match status, verifier and subgroups).
	 * A group the checker has approved is left as it is and false is returned.
	 */
	@Override
	public boolean resetGroup(long groupNumber, String statsTable) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into resetGroup "+groupNumber);
		
		boolean isReset = false;
		PreparedStatement pstmt = null;
		StringBuffer strBuffer = new StringBuffer(200);
		strBuffer.append(" UPDATE ").append(statsTable);
		strBuffer.append(" SET match_status=null, verified_by=null, subgroup=null ");
		strBuffer.append(" WHERE grp_no=? ");
		logger.debug("The Query to reset the group :"+strBuffer.toString());
		try
		{
			openConnection();
			// An approved group is left untouched and isReset stays false. Otherwise true means at
			// least one row of the group was cleared, and false means no row has that group
			// number.
			if(new JDBCGroupUtil().isValidApprovedGroup(mconn,groupNumber,statsTable))
			{
				logger.error("Group "+groupNumber+" is already approved and cannot be reset");
			}
			else
			{
				pstmt = mconn.prepareStatement(strBuffer.toString());
				pstmt.setLong(1,groupNumber);
				isReset = pstmt.executeUpdate()>0;
			}
		}
		catch(SQLException sqle)
		{
			logger.error("Error while resetGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeDBHandles(mconn, pstmt);
			strBuffer = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving resetGroup "+isReset);
		return isReset;
	}
	
	/*
	 * Records the maker's decision: selected records match ('Y'), unselected ones do not ('N'),
	 * and a group sent back for reverification becomes 'C'. All or nothing is written.
	 */
	@Override
	public void updateVerificationDetails(long groupNumber, String userID, long[] selectedSL,
			long[] unselectedSL, String statsTable) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into updateVerificationDetails "+groupNumber);
		
		boolean committed = false;
		try
		{
			openConnection();
			// Auto-commit is off so that every record update made by the updater lands in one
			// transaction. committed tells rollbackAndClose whether it must undo that transaction.
			mconn.setAutoCommit(false);
			new JDBCVerificationDetailsUpdator().updateVerificationDetails(mconn,statsTable,groupNumber,userID,selectedSL,unselectedSL);
			mconn.commit();
			committed = true;
		}
		catch(Exception e)
		{
			// toDAOException keeps a DAOException's key and maps any other failure, SQL or
			// runtime, to error.internalError. rollbackAndClose in finally then undoes the partial
			// writes.
			throw toDAOException("updateVerificationDetails",e);
		}
		finally
		{
			rollbackAndClose(committed);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving updateVerificationDetails "+groupNumber);
	}
	
	/*
	 * Puts each record into its subgroup (subGroupsList[i] for uniqueIDList[i]) as matched
	 */
	@Override
	public void updateSubGroupDetails(String[] subGroupsList, long[] uniqueIDList, String statsTable,
			long groupNumber, String userID) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into updateSubGroupDetails of group "+groupNumber);
		
		boolean committed = false;
		try
		{
			openConnection();
			mconn.setAutoCommit(false);
			// Runs as one transaction like updateVerificationDetails, so a failure on any record
			// rolls back every subgroup written before it.
			new JDBCVerificationDetailsUpdator().updateSubGroupDetails(mconn,statsTable,subGroupsList,uniqueIDList,userID);
			mconn.commit();
			committed = true;
		}
		catch(Exception e)
		{
			throw toDAOException("updateSubGroupDetails",e);
		}
		finally
		{
			rollbackAndClose(committed);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving updateSubGroupDetails of group "+groupNumber);
	}
	
	/*
	 * Moves each record (unique id) into the group number mapped to it
	 */
	@Override
	public void realignGroups(Map<Long, String> uniqueIDToGroupIDMap, String statsTable) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into realignGroups "+buildLogForMapObject(uniqueIDToGroupIDMap));
		
		PreparedStatement pstmt = null;
		boolean committed = false;
		StringBuffer strBuffer = new StringBuffer(200);
		strBuffer.append(" UPDATE ").append(statsTable);
		strBuffer.append(" SET grp_no=? ");
		strBuffer.append(" WHERE unique_id=? ");
		logger.debug("The Query to realign the groups :"+strBuffer.toString());
		try
		{
			openConnection();
			mconn.setAutoCommit(false);
			pstmt = mconn.prepareStatement(strBuffer.toString());
			int count = 0;
			Iterator<Map.Entry<Long, String>> iterator = uniqueIDToGroupIDMap.entrySet().iterator();
			while(iterator.hasNext())
			{
				Map.Entry<Long, String> entry = iterator.next();
				// Map values are group numbers held as text, trimmed and parsed. For example, " 42
				// " moves the record to group 42. A null or non-numeric value throws, and the
				// whole batch is rolled back and reported as error.internalError.
				pstmt.setLong(1,Long.parseLong(entry.getValue().trim()));
				pstmt.setLong(2,entry.getKey());
				pstmt.addBatch();
				// The batch is flushed every 1000 rows to bound its size. With 2500 entries it
				// runs at the 1000th and 2000th, and the final executeBatch sends the last 500. An
				// empty map sends an empty batch and commits no change.
				if(++count % 1000 == 0)
					pstmt.executeBatch();
			}
			pstmt.executeBatch();
			mconn.commit();
			committed = true;
		}
		catch(Exception e)
		{
			throw toDAOException("realignGroups",e);
		}
		finally
		{
			// The statement is closed before rollbackAndClose, which rolls back if commit was not
			// reached and then closes the connection.
			closeStatement(pstmt);
			rollbackAndClose(committed);
			strBuffer = null;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving realignGroups ");
	}
	
	/*
	 * Tags the group type (intact, dissolved, diminished or subgrouped) from its records' status
	 */
	@Override
	public void tagGroupType(long groupNumber, String statsTable) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into tagGroupType "+groupNumber);
		try
		{
			openConnection();
			// No transaction is opened here, unlike the update methods, so the tagging runs in
			// whatever commit mode the connection has.
			new JDBCVerificationDetailsUpdator().tagGroupType(mconn,groupNumber,statsTable);
		}
		catch(Exception e)
		{
			throw toDAOException("tagGroupType",e);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		if(logger.isDebugEnabled())
			logger.debug("Leaving tagGroupType "+groupNumber);
	}
	
	/*
	 * Returns the total, verified and unverified group counts
	 */
	@Override
	public StatisticsDTO getStatistics(String statsTable) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getStatistics "+statsTable);
		
		StatisticsDTO statsDTO = null;
		try
		{
			openConnection();
			// Exceptions from JDBCGroupUtil pass through unchanged; only the connection is closed
			// here.
			statsDTO = new JDBCGroupUtil().getStatistics(mconn,statsTable);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getStatistics ");
		return statsDTO;
	}
	
	/*
	 * UnLocks all the groups which are locked by the specified user
	 */
	@Override
	public void releaseUserLocks(String statsTable, String userID) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into releaseUserLocks: "+userID);
		try
		{
			openConnection();
			// Unlike releaseLock, which frees one group, this frees every group the user holds in
			// the table.
			new JDBCGroupUtil().releaseUserLocks(mconn,statsTable,userID);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		if(logger.isDebugEnabled())
			logger.debug("leaving releaseUserLocks:"+userID);
	}
	
	/*
	 * Returns the record's secondary information as HTML tables, one per configured secondary query
	 */
	@Override
	public String getRecordSecodaryInfo(long recordID, SecondaryGroupPropertyDTO secondaryGroupProperties) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getRecordSecodaryInfo "+recordID);
		
		String secondaryInfo = null;
		try
		{
			openConnection();
			secondaryInfo = new BuildSecondaryInfo().getAdditionalTable(recordID,secondaryGroupProperties,mconn);
		}
		finally
		{
			this.closeConnection(mconn);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getRecordSecodaryInfo "+recordID);
		return secondaryInfo;
	}
	
	/*
	 * Returns the first binary (image) column that the record's secondary queries return,
	 * or null when none of them holds one
	 */
	@Override
	public InputStream getImage(long recordID, SecondaryGroupPropertyDTO secondaryGroupProperties) throws DAOException
	{
		if(logger.isDebugEnabled())
			logger.debug("Entered into getImage "+recordID);
		
		InputStream image = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			openConnection();
			List<SecondaryPropertyDTO> secondaryProperties = secondaryGroupProperties.getSecondaryProperties();
			// Queries run in configured order, and the loop stops at the first one that yields an
			// image. A null property list returns null without running any query.
			for(int i=0; secondaryProperties!=null && i<secondaryProperties.size() && image==null; i++)
			{
				pstmt = mconn.prepareStatement(secondaryProperties.get(i).getSelectQuery());
				// Each secondary query must take the record id as its first parameter.
				pstmt.setLong(1,recordID);
				rs = pstmt.executeQuery();
				ResultSetMetaData rsmd = rs.getMetaData();
				int imageColumn = 0, type = 0;
				// Columns are scanned from last to first, so the one kept is the lowest-numbered
				// binary column. Example: with binary columns 3 and 5, column 5 is set first and
				// then overwritten by 3.
				for(int column=rsmd.getColumnCount(); column>0; column--)
				{
					type = rsmd.getColumnType(column);
					if(type==Types.BLOB || type==Types.LONGVARBINARY || type==Types.VARBINARY || type==Types.BINARY)
						imageColumn = column;
				}
				// Only the first row is read. A query with no binary column or no rows moves on to
				// the next query.
				if(imageColumn>0 && rs.next())
				{
					type = rsmd.getColumnType(imageColumn);
					// BLOB and LONGVARBINARY are read through getBlobColumn, VARBINARY and BINARY
					// through getBytes. A null value leaves image null, so the search continues.
					byte[] bytes = (type==Types.BLOB || type==Types.LONGVARBINARY) ? getBlobColumn(rs,imageColumn) : rs.getBytes(imageColumn);
					if(bytes!=null)
						image = new ByteArrayInputStream(bytes);
				}
				// These are closed each round because pstmt and rs are reassigned by the next
				// query. The finally block closes whatever an exception left open.
				closeResultSet(rs);
				closeStatement(pstmt);
			}
		}
		catch(SQLException sqle)
		{
			logger.error("Error while getImage :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeDBHandles(mconn, pstmt, rs);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Leaving getImage "+recordID+" found "+(image!=null));
		return image;
	}
	
	/*
	 * Opens the connection that the method works on
	 */
	private void openConnection() throws DAOException
	{
		// mconn is the one connection field shared by every method and helper here. Each public
		// method opens it first and closes it in finally, so helpers must only run between those
		// two steps.
		mconn = this.getConnection(this.getDSN());
		// A null connection becomes error.internalError, so no caller goes on with a null mconn.
		if(mconn==null)
		{
			logger.error("Error while getting connection ");
			throw new DAOException("error.internalError");
		}
	}
	
	/*
	 * Tells why no next group was found: none left in this state, or the rest locked by other users
	 */
	private void noNextGroup(String statsTable, String userID, int verificationType, boolean skipped, String keyPrefix) throws DAOException
	{
		JDBCGroupUtil jdbcGroupUtil = new JDBCGroupUtil();
		// Always throws, so callers treat it as the end of their method. skipped chooses the
		// skipped-groups completion check. The key is keyPrefix plus .completed when the user's
		// work of this kind is done, or .lockedGroups.others otherwise. For example,
		// error.skippedGroups with completed false gives error.skippedGroups.lockedGroups.others.
		boolean completed = skipped ? jdbcGroupUtil.isSkippedGroupsVerificationCompleted(mconn,statsTable,userID,verificationType)
				: jdbcGroupUtil.isVerificationCompleted(mconn,statsTable,userID,verificationType);
		logger.debug("No next group, completion status :"+completed);
		throw new DAOException(keyPrefix+(completed ? ".completed" : ".lockedGroups.others"));
	}
	
	/*
	 * Gets the group with its subgroups, each given its own colour
	 */
	private List<GroupDTO> getColoredGroupsList(long groupNumber, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		// A null list from JDBCGroupDetails is returned as null without colouring.
		List<GroupDTO> groupsList = new JDBCGroupDetails().getGroupsList(mconn,groupNumber,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
		return groupsList==null ? null : new ColorAssigner().assignColorCodes(groupsList);
	}
	
	/*
	 * Gets several groups with their subgroups in one list, each given its own colour
	 */
	private List<GroupDTO> getColoredGroupsList(List<Long> groupIDs, String selectQuery, String statsTable,
			String sortColumn, int sortOrder, Map<Integer, List<Integer>> columnsMap) throws DAOException
	{
		JDBCGroupDetails jdbcGroupDetails = new JDBCGroupDetails();
		List<GroupDTO> groupsList = new ArrayList<GroupDTO>();
		// Groups are appended in the order of groupIDs and coloured together in one ColorAssigner
		// pass rather than per group. Ids that return null are skipped, and an empty list is still
		// coloured and returned.
		for(Long groupID : groupIDs)
		{
			List<GroupDTO> groupList = jdbcGroupDetails.getGroupsList(mconn,groupID,selectQuery,statsTable,sortColumn,sortOrder,columnsMap);
			if(groupList!=null)
				groupsList.addAll(groupList);
		}
		return new ColorAssigner().assignColorCodes(groupsList);
	}
	
	/*
	 * Validates whether specified GroupDTO ID exists or not i.e.valid GroupDTO ID
	 */
	private boolean isValidGroup(Connection conn, long groupID, String statsTable) throws DAOException
	{
		boolean isValid = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer stringBuffer = new StringBuffer(200);
		// Any returned row makes the group valid; a group number with no rows in the table is
		// invalid.
		stringBuffer.append("SELECT DISTINCT GRP_NO FROM ").append(statsTable);
		stringBuffer.append(" WHERE GRP_NO=? ");
		logger.debug("Query to check group validity :"+stringBuffer.toString());
		try
		{
			pstmt = conn.prepareStatement(stringBuffer.toString());
			pstmt.setLong(1,groupID);
			rs = pstmt.executeQuery();
			isValid = rs.next();
		}
		catch(SQLException sqle)
		{
			logger.error("Error while isValidGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeResultSet(rs);
			closeStatement(pstmt);
			stringBuffer = null;
		}
		return isValid;
	}
	
	/*
	 * Tells whether the group is currently locked by the given user
	 */
	private boolean isLockedBy(Connection conn, long groupID, String userID, String statsTable) throws DAOException
	{
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			// Matches only when this exact user holds the lock. The result set and statement are
			// still closed in finally after the return.
			pstmt = conn.prepareStatement("SELECT GRP_NO FROM "+statsTable+" WHERE GRP_NO=? AND LOCKED_BY=?");
			pstmt.setLong(1,groupID);
			pstmt.setString(2,userID);
			rs = pstmt.executeQuery();
			return rs.next();
		}
		catch(SQLException sqle)
		{
			logger.error("Error while isLockedBy :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally
		{
			closeResultSet(rs);
			closeStatement(pstmt);
		}
	}
	
	/**
	 * Keeps the key of a DAOException thrown inside the try, such as one raised by the updater.
	 * Everything else, including runtime exceptions, is logged and mapped to error.internalError.
	 */
	private DAOException toDAOException(String method, Exception e)
	{
		if(e instanceof DAOException)
			return (DAOException) e;
		logger.error("Error while "+method+" :"+e.getMessage());
		return new DAOException("error.internalError");
	}
	
	/*
	 * Undoes an unfinished transaction and closes the connection
	 */
	private void rollbackAndClose(boolean committed)
	{
		try
		{
			// Does nothing to the transaction for a null, closed or auto-commit connection.
			// Otherwise it rolls back unless committed and sets auto-commit back to true before
			// the connection is closed.
			if(mconn!=null && !mconn.isClosed() && !mconn.getAutoCommit())
			{
				if(!committed)
					mconn.rollback();
				mconn.setAutoCommit(true);
			}
		}
		catch(SQLException sqle)
		{
			// SQL errors here are only logged, so closeConnection still runs and the exception
			// already leaving the method is not replaced.
			logger.error("Error while rollback :"+sqle.getMessage());
		}
		this.closeConnection(mconn);
	}
}
