/*
 * Reads and writes DML executor rows through JDBC, turning them into a product to provision to
 * list-of-DTO map and back. getAllDetails walks the product rows, then the provision rows for each
 * product, resolves each pair to an id with getSl, and loads that id's rows for a project,
 * splitting the stored dml and ignore strings into arrays. putAllDetails does the reverse: it
 * flattens the nested map into DmlExecutor models, joining the arrays with "$#" and "$", and
 * passes them to addToTable, which inserts them as one batch in a single transaction.
 * getDbConnection looks up a connection name for a project. Most query text is picked per database
 * type by indexing CleansingSQLQueryConstants arrays with getDBType().
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.DMLExecutorDTO;
import com.zaldetor.cleansing.dao.IDMLExecutorDAO;
import com.zaldetor.cleansing.model.DmlExecutor;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * getAllDetails, putAllDetails and getDbConnection each obtain their own connection through
 * getConnection(getDSN()), while getSl and addToTable work on a connection passed in by the
 * caller.
 */
public class JDBCDMLExecutorDAO extends AbstractJDBCDAO implements IDMLExecutorDAO 
{
	private static final Log logger  = LogFactory
			.getLog(JDBCDMLExecutorDAO.class.getName());

	/**
	 * Builds a map keyed by product whose values are maps keyed by provision, each holding the
	 * DTOs saved for that pair under projectId. It returns an empty map when the product query has
	 * no rows.
	 */
	public Map<String,Map<String,List<DMLExecutorDTO>>> getAllDetails(String projectId)
			throws DAOException
	{
	   logger.debug("Entered getAllDetails()");
	   Connection con = null;
	   PreparedStatement prodPstmt = null;
	   ResultSet prodRs = null;
	   PreparedStatement provPstmt = null;
	   ResultSet provRs = null;
	   String sl = null;
	   PreparedStatement allPstmt = null;
	   ResultSet allRs = null;
	   Map<String,Map<String,List<DMLExecutorDTO>>> productMap = null;
	   // Both constant arrays are indexed by getDBType(), so that value must be a valid index into
	   // each of them.
	   String prodQuery = CleansingSQLQueryConstants.SELECT_PRODUCT[getDBType()];
	   String provQuery = "select provision from psx_dml_types_master where product=?";
	   String allDataQuery = CleansingSQLQueryConstants.SELECT_DATA[getDBType()];
	   
	   try 
	   
	   {
		   con = getConnection(getDSN());
		    if(con != null)
		    {
		    	prodPstmt = con.prepareStatement(prodQuery);
		    	prodRs = prodPstmt.executeQuery();
		    	productMap = new HashMap<String,Map<String,List<DMLExecutorDTO>>>();
		    	
		    	while(prodRs.next())
		    	{
		    		// The provision statement and result set from the previous product are closed
		    		// before new ones are prepared, so only one of each is open at a time; the
		    		// last pair is closed in the finally block.
		    		if(provRs != null)
		    			provRs.close();
		    		if(provPstmt != null)
		    			provPstmt.close();
		    		provPstmt = con.prepareStatement(provQuery);
		    		String product = prodRs.getString("PRODUCT");
		    		logger.debug("product is :: "+product);
		    		Map<String,List<DMLExecutorDTO>> provisionMap = new HashMap<String,List<DMLExecutorDTO>>();
		    		provPstmt.setString(1, product);
		    		provRs = provPstmt.executeQuery();

		    		logger.debug("length of provision is :: ");
		    		while(provRs.next())
		    		{
		    			String provision = provRs.getString("PROVISION");
		    			logger.debug("provision is :: "+provision);
		    			// getSl runs on the same connection; when no row matches the pair, sl is
		    			// null and is bound as it is below.
		    			sl = getSl(product,provision,con);
		    			if(allRs != null)
		    				allRs.close();
		    			if(allPstmt != null)
		    				allPstmt.close();
		    			allPstmt = con.prepareStatement(allDataQuery);
		    			// The id comes first and the project second, which must match the
		    			// placeholder order of SELECT_DATA.
		    			allPstmt.setString(1, sl);
		    			allPstmt.setString(2, projectId);
		    			allRs = allPstmt.executeQuery();
		    			String DmlStmt ;
		    			String[] ignoreList = null;
		    			String[] dml=null;
		    			List<DMLExecutorDTO> allDmlList = new ArrayList<DMLExecutorDTO>();
		    			while(allRs.next())
		    			{
		    				DMLExecutorDTO dmlExecutorDto = new DMLExecutorDTO();
		    				dmlExecutorDto.setGroup(allRs.getString("dml_sub_id"));
		    				dmlExecutorDto.setDmltype(allRs.getString("dml_type"));
		    				DmlStmt = allRs.getString("dml");
		    				// Splitting on the two-character "$#" separator reverses what
		    				// putAllDetails writes. Trailing empty pieces are dropped, so "a$#b$#"
		    				// gives ["a","b"]. A null dml column (an empty list saved on Oracle)
		    				// gives an empty array.
		    				dml = DmlStmt == null ? new String[0] : DmlStmt.split("\\$#");
		    				dmlExecutorDto.setDml(dml);
		    				String ignore = allRs.getString("ignore");
		    				 // Mirrors the "$" join in putAllDetails, so "x$y$" gives ["x","y"]. A
		    				 // null ignore column also gives an empty array.
		    				 ignoreList = ignore == null ? new String[0] : ignore.split("\\$");
		    				dmlExecutorDto.setDmlignorelist(ignoreList);
		    				allDmlList.add(dmlExecutorDto);
		    			}
		    				
		    			logger.debug("size of allDmllist :: "+allDmlList.size());

		    			// If the provision query returns the same provision twice, the later list
		    			// replaces the earlier one; the same holds for repeated products at the
		    			// put below.
		    			provisionMap.put(provision,allDmlList);
		    		}
		    		logger.debug("size of provisionMap :: "+provisionMap.size());

		    		productMap.put(product,provisionMap);

		    		
		    	}
		    	

		    }
		    else
		    	logger.debug("Problem while getting connection");
	   }
		catch(Exception e)
		{
			// Failures are logged and rethrown, so a partially collected map is never returned.
			logger.error(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		finally
		{
			// Result sets are closed before their statements and the connection last. A close
			// failure becomes a DAOException, and because it is thrown from finally it replaces
			// any exception already propagating from the try block.
			try
			{
				if(prodRs != null)
				{
					prodRs.close();
				}
				if(prodPstmt != null)
				{
					prodPstmt.close();
				}
				if(provRs != null)
				{
					provRs.close();
				}
				if(provPstmt != null)
				{
					provPstmt.close();
				}
				if(allRs != null)
				{
					allRs.close();
				}
				if(allPstmt != null)
				{
					allPstmt.close();
				}
				if(con != null)
				{
					con.close();
				}
			}
			catch (SQLException sqle) 
			{
				sqle.printStackTrace();
				logger.error("Error while closing DB handles: "+ sqle.getMessage());
				throw new DAOException(sqle.getMessage());
			}
		}
		// productMap stays null when no connection was obtained.
		logger.debug("Leaving getAllDetails() with the size of productmap as :: "+(productMap == null ? 0 : productMap.size()));
		return productMap;
		
	}


	
	/**
	 * Flattens DmlMap into one DmlExecutor per DTO and saves them all for projId through
	 * addToTable. It returns true only when addToTable commits; an exception while collecting or
	 * saving is printed and yields false instead of being thrown.
	 */
	@SuppressWarnings({"unchecked"})
	public boolean putAllDetails(Map<String,Map<String,List<DMLExecutorDTO>>> DmlMap,String projId) throws DAOException
	{
		logger.debug("Entered putAllDetails()");
		boolean result = false;
		String dmlid = null;
		List<String> prodList = new ArrayList<String>();
		List<String >provList = new ArrayList<String>();
		List<DMLExecutorDTO> dmlList = new ArrayList<DMLExecutorDTO>();
		DMLExecutorDTO dmlDto = null;
		List<DmlExecutor> dmlListModel = new ArrayList<DmlExecutor>();
		Connection con  = null;
		String dmlType = null;
	    String groupNo = null;
		// prodCount and provCount index prodList and provList, which grow by one entry per product
		// and per provision. provCount is never reset, so get(provCount) still names the current
		// provision across products.
		int prodCount = 0;
		int provCount = 0;
		Set<Map.Entry<String, Map<String, List<DMLExecutorDTO>>>> Dmlset = DmlMap.entrySet();
		Iterator<Map.Entry<String, Map<String, List<DMLExecutorDTO>>>> prodIterator = Dmlset.iterator();
		
		
		
		try
		{
			
				con = getConnection(getDSN());
				if(con != null)
				{
				    while(prodIterator.hasNext())
				    {
				    	Map.Entry prodEntry = (Map.Entry)prodIterator.next();
				    	prodList.add(prodEntry.getKey().toString());
				    	Map<String,List<DMLExecutorDTO>> provisionMap = (Map)prodEntry.getValue();
				    	Set ProvisionSet = provisionMap.entrySet();
					    Iterator<Map.Entry<String, List<DMLExecutorDTO>>> provIterator = ProvisionSet.iterator();
					    while(provIterator.hasNext())
					    {
					    	Map.Entry provEntry = (Map.Entry)provIterator.next();
					    	provList.add(provEntry.getKey().toString());
					    	// A connection is obtained for each provision; the last one obtained
					    	// is the one passed to addToTable and closed in the finally block.
					    	con = getConnection(getDSN());
							dmlid = getSl(prodList.get(prodCount),provList.get(provCount),con);
					    	dmlList = (List)provEntry.getValue();
					    	
					    	for(int i=0;i<dmlList.size();i++)
					    	{
					    		String dmlIgnoreArray[] = null;
					    		StringBuffer dmlIgnoreList = new StringBuffer();
					    		String dmlArray[] = null;
					    		StringBuffer dml = new StringBuffer();
					    		dmlDto = dmlList.get(i);
					    		groupNo = dmlDto.getGroup();
					    		dmlType = dmlDto.getDmltype();
					    		dmlIgnoreArray = dmlDto.getDmlignorelist();
					    		dmlArray = dmlDto.getDml();
					    		// Each element gets a trailing separator, which the split in
					    		// getAllDetails drops again: ignore list ["x","y"] becomes "x$y$"
					    		// and dml ["a","b"] becomes "a$#b$#". An empty array gives "". A
					    		// null array throws a NullPointerException, which the catch below
					    		// turns into a false result.
					    		for(int j=0;j<dmlIgnoreArray.length;j++)
					    			dmlIgnoreList.append(dmlIgnoreArray[j]+"$");
					    		for(int k=0;k<dmlArray.length;k++)
					    			dml.append(dmlArray[k]+"$#");
					    		DmlExecutor dmlExecutorModel = new DmlExecutor();
					    		dmlExecutorModel.setDml(dml.toString());
					    		dmlExecutorModel.setDmlid(dmlid);
					    		dmlExecutorModel.setDmlignorelist(dmlIgnoreList.toString());
					    		dmlExecutorModel.setDmltype(dmlType);
					    		dmlExecutorModel.setGroupnumber(groupNo);
					    		
					    		dmlListModel.add(dmlExecutorModel);
					    		
					    	}
					    	provCount++;
					    	logger.debug("Leaving while loop");
					    	
					    }
					    prodCount++;	
					}
				    // addToTable runs once, after every pair has been collected, so all rows are
				    // saved in one transaction.
				    result = addToTable(dmlListModel,con,projId);
			        
				}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			e.getMessage();
		}
		finally
		{
			try 
			{
						
				// addToTable already closes the connection it receives. Under JDBC, closing a
				// connection that is already closed has no effect.
				if (con != null)
					con.close();
			} 
			catch (SQLException sqle) 
			{
				sqle.printStackTrace();
				
			}
		}
		logger.debug("leaving putAllDetails()");
		
		return result;
	}
	
	/**
	 * Returns the first column of the last matching row, or null when no row matches. An
	 * SQLException is logged and rethrown as a DAOException.
	 */
	public String getSl(String dmlProduct,String dmlProvision,Connection con) throws Exception
	{
		logger.debug("In getSL() method");

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sl = null;
		// The query takes two parameters, product then provision.
		String sql = CleansingSQLQueryConstants.SELECT_SL[getDBType()];
		try
		{
			if(con != null) {
	 	  		pstmt = con.prepareStatement(sql);
	 	  		pstmt.setString(1, dmlProduct);
	 	  		pstmt.setString(2, dmlProvision);
	 	  		rs = pstmt.executeQuery();
	 	  		if(rs == null) throw new DAOException("errors.invalid.user");
	 	  		while(rs.next())
	 	  			sl= rs.getString(1);
	 	  		}
		}
		catch (SQLException sqle) 
		{
			logger.debug(sqle.getMessage());
			sqle.printStackTrace();
			throw new DAOException(sqle.getMessage());
		}
		finally {
			// Close failures are swallowed so they never hide the returned id or the DAOException
			// being rethrown.
			try {
				closeResultSet(rs);
				closeStatement(pstmt);
			} catch (Throwable t) {
			}
		}	
 		logger.debug("Leaving getSL() method");

 		return sl;
		}
	
	/**
	 * Inserts one row per model for projId in a single batch with autocommit off, committing only
	 * when the batch reports one count per model and rolling back otherwise. A null list is
	 * rejected before any database work. The passed connection is closed in finally, so the caller
	 * cannot use it afterwards.
	 */
	public boolean addToTable(List<DmlExecutor> props,Connection con,String projId) throws Exception
	{ 
        logger.debug("In addToTable() method  ");
        PreparedStatement pstmt = null;
		PreparedStatement updatePstmt = null;
		PreparedStatement insertPstmt = null;
        ResultSet rs = null;
        boolean result = false;
        int updateCount = 0;
        int insertCount[] = null;
        String dmlId = null;
		String groupNo = null;
		String dmlType = null;
		String dmlIgnoreList = null;
		String dml = null;
		if(props == null)
		{
	           logger.debug("List is null");
	           throw new DAOException("errors.missing.parameters");
		}
		else
		{
				 logger.debug("List is not null and size of list is ::  "+props.size());
				try 
				{ 
					if(con != null)
					{
					    con.setAutoCommit(false);
						Iterator propListIterator = props.iterator();
	 					String insertQuery = CleansingSQLQueryConstants.INSERT_DATA[getDBType()];
						insertPstmt = con.prepareStatement(insertQuery);
	 					while(propListIterator.hasNext())
	 					{	
	 						// A sequence value is drawn through the same connection for each
	 						// model, before that model's fields are checked.
	 						JDBCSLSequenceGenerator slSeqGenerator = new JDBCSLSequenceGenerator();
	 						int slSequence = slSeqGenerator.getDMLExecSeqSl(con);
	 						logger.debug("Iterating the list");
	 					    DmlExecutor DMLExecutorprops = (DmlExecutor)propListIterator.next();
	 					    dmlId = DMLExecutorprops.getDmlid();
	 			  	   		groupNo = DMLExecutorprops.getGroupnumber();
	 			   	   		dmlType = DMLExecutorprops.getDmltype();
	 			   	   		dmlIgnoreList = DMLExecutorprops.getDmlignorelist();
		  	   		        dml = DMLExecutorprops.getDml();
	 			   	   		
	 			   	   logger.debug("selected parameters ::  "+dmlId+" "+groupNo+" "+dmlType+" "+dmlIgnoreList+" "+dml);
	 			   	   // A single null field aborts the whole save. The batch has not run yet, and
	 			   	   // the DAOException is caught below, rolled back and rethrown, so none of
	 			   	   // the models is inserted.
	 			   	   if(dmlId == null || groupNo == null || dmlType == null || dmlIgnoreList == null || dml == null)
		   	   	   				 throw new DAOException("errors.missing.parameters");
	 			
		   	   	   // The update binds only projId and runs once per model inside the same
		   	   	   // transaction, so it is undone along with the inserts if the batch fails. Its
		   	   	   // count is only logged.
		   	   	   String updateQuery = CleansingSQLQueryConstants.UPDATE_DATA[getDBType()];
	 			   if(updatePstmt != null)
	 				   updatePstmt.close();
	 			   updatePstmt = con.prepareStatement(updateQuery);
	 			   updatePstmt.setString(1,projId);
	 			   updateCount = updatePstmt.executeUpdate();
	 			  if(updateCount > 0)
	 			   {
	 				  logger.debug("Records Updated Successfully");
	 			   }
		   	   	   
		   	   	   // The ten parameters are sequence, id, group, ignore string, type, the constant
		   	   	   // "Y", dml string, a constant user name, project and the constant "N". Their
		   	   	   // order must match the INSERT_DATA placeholders.
		   	   	   insertPstmt.setInt(1, slSequence);
	 			   insertPstmt.setString(2,dmlId);
		  	   	   insertPstmt.setString(3, groupNo);
		  	   	   insertPstmt.setString(4, dmlIgnoreList);
		  	   	   insertPstmt.setString(5, dmlType);
		  	   	   insertPstmt.setString(6, "Y");
		  	   	   insertPstmt.setString(7, dml);
		  	   	   insertPstmt.setString(8, "dmluser");
		  	   	   insertPstmt.setString(9, projId);
		  	   	   insertPstmt.setString(10, "N");
		  	   	   
		  	   	  insertPstmt.addBatch();
		  	   	  
	 				 
	 					}
	 						insertCount=insertPstmt.executeBatch();
	 						logger.debug("Number  of insertCount :: "+insertCount.length);
	 						// Only the length of the count array is checked, not the values in it.
	 						// For example, three models need a length of 3 to commit; a length of
	 						// 2, or 0 as an empty list can give, rolls back and throws.
	 						if(insertCount.length == 0 || insertCount.length != props.size())
	 						{
	 							con.rollback();
	 							throw new DAOException("errors.internalError");
	 						}
	 						else
	 						{
	 							con.commit();
	 							result= true;
	 						}
		 					
					}//End if for con != null
					else
					{
						logger.error("Could not get database connection!");
						throw new DAOException("errors.database.unavailable");
					}
							
					
				}//End try
		    catch (SQLException sqlex) 
				{  
				    // Every catch rolls back and then rethrows a new DAOException built from the
				    // message alone, so callers never see the original exception type or its
				    // cause.
				    logger.error("DataBase error while inserting parameters: "+sqlex.getMessage());
				    rollbackQuietly(con);
					sqlex.printStackTrace();
					throw new DAOException(sqlex.getMessage());
				}
		    catch (DAOException daoex) 
			{  
		    	logger.error("DAOException while inserting parameters: "+daoex.getMessage());
		    	rollbackQuietly(con);
		    	daoex.printStackTrace();
	 			throw new DAOException(daoex.getMessage());
			}
			catch(Exception ex) 
			{ 
				ex.printStackTrace();
				logger.error("Error while inserting parameters: "+ex.getMessage());
				rollbackQuietly(con);
				throw new DAOException(ex.getMessage());
			} 
		    finally 
		    { 
				try 
				{
					if(rs != null)
					{
						rs.close();
					}
					if(pstmt != null)
					{
						pstmt.close();
					}
					if(updatePstmt != null)
					 updatePstmt.close();
   					if(insertPstmt != null)
   					 insertPstmt.close(); 	
					if (con != null)
					 con.close();
				} 
				catch (SQLException sqle) 
				{
					sqle.printStackTrace();
					logger.error("Error while closing DB handles: "+sqle.getMessage());
					throw new DAOException(sqle.getMessage());
				}
	        } 	
		}//End else for (list != null)
		
		logger.debug("Leaving addToTable() method  ");
        return result;
	}//End function

	/**
	 * A rollback failure is only logged, so it cannot replace the exception the caller is about to
	 * rethrow.
	 */
	private void rollbackQuietly(Connection con)
	{
		try
		{
			if(con != null)
				con.rollback();
		}
		catch (SQLException sqle)
		{
			logger.error("Error while rolling back: "+sqle.getMessage());
		}
	}

	/**
	 * Returns the first column of the last row matching projId. It returns null when no row
	 * matches, when no connection is obtained, or when the query fails, since that error is only
	 * logged. Only a failure while closing raises a DAOException.
	 */
	public String getDbConnection(String projId) throws DAOException
	{
		logger.debug("Entered getDbConnection()");
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String connectQuery = CleansingSQLQueryConstants.SELECT_CONNECTION[getDBType()];
		String conName = null;
		try
		{
				con = getConnection(getDSN());
				if(con != null)
				{
					pstmt = con.prepareStatement(connectQuery);
					pstmt.setString(1,projId);
					rs = pstmt.executeQuery();
					// Each row overwrites conName, so with several matches the last row read is
					// the one returned.
					while(rs.next())
					{
						conName = rs.getString(1);
					}
				}
			   else
			   {
		           logger.debug("Problem while getting connection");
			   }
			
		}
		catch(Exception e)
		{
			logger.error("Error while retrieving connection name : "+e.getMessage());
			e.printStackTrace();
			e.getMessage();
		}
		finally
		{
			// Here the connection is closed first, then the statement and the result set; a close
			// failure is rethrown as a DAOException.
			try
			{
				if(con != null)
					con.close();
				if(pstmt != null)
				 pstmt.close();
				if(rs != null)
					rs.close();
			}
			 catch (SQLException sqle) 
				{
		         sqle.printStackTrace();
		         logger.error("Error while closing DB handles: "+sqle.getMessage());
		         throw new DAOException(sqle.getMessage());
				}	
		}
		logger.debug("Leaving getDbConnection()");
		return conName;
	}

}
