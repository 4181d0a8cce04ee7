/*
 * Runs the JDBC side of deduplication requests: it lists distinct source and target batch ids,
 * loads flags with their domains, writes one request row plus a batch of child flag rows, and
 * reads back the child rows and master request rows. Each method opens its own connection, picks
 * its SQL from MatchingRulesSQLQueryConstants by indexing with getDBType(), and closes its handles
 * in finally. Request ids come from SM_INIT_SEQUENCE, and each child row takes a fresh
 * SM_REQ_SEQUENCE value. Failures inside the try blocks are rethrown as DAOException carrying a
 * message key.
 */
package com.zaldetor.matchingRules.daoimpl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.matchingRules.common.dto.DeduplicationDTO;
import com.zaldetor.matchingRules.dao.IDeduplicationDAO;
import com.zaldetor.matchingRules.model.Domain;
import com.zaldetor.matchingRules.model.Flag;
import com.zaldetor.matchingRules.model.Initiate;
import com.zaldetor.matchingRules.model.InitiateDeduplicationModel;
import com.zaldetor.bpm.util.ZaldetorSequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCDeduplicationDAO extends AbstractJDBCDAO implements IDeduplicationDAO {
	
	private static final Log logger = LogFactory.getLog(JDBCDeduplicationDAO.class.getName());
	/**
	 * Runs two queries on one connection and returns a map where key "SM" holds the first column
	 * of every row of the source batch-id query and key "PM" holds the same for the target query,
	 * both in result order. The map is null if the first result set is null.
	 */
	@Override
	public Map<String, List<String>> getSrcAndTrgBids() throws Exception{
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> srcBatchIds =null;
		List<String> trgBatchIds =null;
		Map<String,List<String>> srcTrgBidMap =null;
		try{
			con = getConnection(getDSN());
			if(con == null)
			{
				logger.error("Could not establish connection with database");
				throw new DAOException("errors.database.unavailable");
			}
			// getDBType() indexes the query array, so the query text follows the configured
			// database type.
			String query =MatchingRulesSQLQueryConstants.DISTINCTBATCHIDSRC[getDBType()];
			pstmt = con.prepareStatement(query);
			rs = pstmt.executeQuery();
			if(rs!=null){
				srcBatchIds = new ArrayList<String>();
				srcTrgBidMap = new HashMap<String,List<String>>();
				while(rs.next()){
					srcBatchIds.add(rs.getString(1));
				}
				// The source list is stored before the second query runs, so it is present even if
				// the target result set comes back null.
				srcTrgBidMap.put("SM", srcBatchIds);
				logger.debug("Got batch ids of size"+srcBatchIds.size());
				//getting batchIds from target table
				rs.close();
				pstmt.close();
				// The first result set and statement were closed just above so their variables can
				// be reused; the connection stays open for the target query.
				query =MatchingRulesSQLQueryConstants.DISTINCTBATCHIDTRG[getDBType()];
				pstmt = con.prepareStatement(query);
				rs = pstmt.executeQuery();
				if(rs!=null){
					trgBatchIds = new ArrayList<String>();
					while(rs.next()){
						trgBatchIds.add(rs.getString(1));
					}
					srcTrgBidMap.put("PM", trgBatchIds);
				}
			}
			else
			{
				logger.info("Could not get batch Ids");
			}
			 closeDBHandles(con, pstmt, rs);
		}
			catch(SQLException sqle){
				// All three catch blocks drop the original cause and throw a fresh DAOException
				// with the internal-error key, so even the unavailable-database case reaches
				// callers under that key.
				logger.debug("Database Error:"+sqle.getMessage());
				throw new DAOException("error.internalError");
			}
			   catch(DAOException daoe){
				daoe.printStackTrace();
				logger.debug("Dao Error:"+ daoe.getMessage());
				throw new DAOException("error.internalError");
			}
			   catch(Exception e)
			   {
				   e.printStackTrace();
					logger.debug("Error:"+e.getMessage());
					throw new DAOException("error.internalError");
			   }
		finally
		{
			closeDBHandles(con, pstmt, rs);
		}
		return srcTrgBidMap;
	}
	/**
	 * Loads flag rows, each holding a flag name, flag code, domain name and domain code, and
	 * returns them grouped so that each flag name appears once with all its domains. The throws
	 * clause narrows the interface's Exception to DAOException.
	 */
	@Override
	public List<Flag> getAllFlags(String typeCode, String purposeCode)
			throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("In get All Flags Method");
		List<Flag> flagList =null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Flag flag=null; 
		Domain domain = null;
		List<Domain> domainList = null;
		List<Flag> retutnFlagList = null;
		
		// The query depends on both codes: PROFILE with PM gives PMPROFILEFLAG, PROFILE with
		// anything else gives SMPROFILEFLAG, MR with PM gives PMMRFLAG, and MR with anything else
		// gives SMMRFLAG. All of these comparisons ignore case.
		StringBuffer flagQuery = new StringBuffer(250);
		//The Bellow IF condition is fr getting Flags for the profile and the MR 
		
		if(typeCode.equalsIgnoreCase("PROFILE")){
			if(purposeCode.equalsIgnoreCase("PM")){
				flagQuery.append(MatchingRulesSQLQueryConstants.PMPROFILEFLAG[getDBType()]);
			}
			else{
				flagQuery.append(MatchingRulesSQLQueryConstants.SMPROFILEFLAG[getDBType()]);
			}
		}
		// This is a separate if rather than an else, so a typeCode that is neither PROFILE nor MR
		// leaves the buffer empty, and that empty text is what gets prepared. Both checks run
		// before the try, so a null typeCode or purposeCode throws a NullPointerException rather
		// than a DAOException.
		if(typeCode.equalsIgnoreCase("MR")){
			if(purposeCode.equalsIgnoreCase("PM")){
				flagQuery.append(MatchingRulesSQLQueryConstants.PMMRFLAG[getDBType()]);
			}
			else{
				flagQuery.append(MatchingRulesSQLQueryConstants.SMMRFLAG[getDBType()]);
			}
		}
		
		
	try{
			
			conn = getConnection(getDSN());
			
			if(conn == null)
			{
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to get All Flags");
			pstmt= conn.prepareStatement(flagQuery.toString());
			logger.debug("The get flag Query is:"+flagQuery.toString());
			rs = pstmt.executeQuery();
			
			if(rs == null){
				logger.debug("The result set is null");
			}
			else{
				// Each row first becomes its own Flag with a one-element domain list; the grouping
				// happens afterwards.
				flagList = new ArrayList<Flag>();
				while(rs.next()){
					flag = new Flag();
					domain = new Domain();
					domainList = new ArrayList<Domain>();
					flag.setFlagName(rs.getString(1));
					flag.setFlagCode(rs.getString(2));
					domain.setDomainName(rs.getString(3));
					domain.setDomainCode(rs.getString(4));
					domainList.add(domain);
					
					flag.setDomainList(domainList);
					flagList.add(flag);
				 }
			
			}
			
			retutnFlagList = new ArrayList<Flag>();
			//Merge rows with the same flag name into one flag holding all their domains

			for(int i=0;i<flagList.size();i++)
			{		
				// Worked example: rows (A, c1, D1), (a, c2, D2) and (B, c3, D3) give two flags: A
				// with code c1 and domains [D1, D2], and B with code c3 and [D3]. Names match
				// ignoring case, the first row's name and code are kept, and the search is linear
				// over the flags kept so far.
				Flag flagObj = new Flag();
				 boolean status = false;
				 int size = (retutnFlagList.size()-1); 
				   for(int j=0;j<retutnFlagList.size();j++){
					   if(retutnFlagList.get(j).getFlagName().equalsIgnoreCase(flagList.get(i).getFlagName())){
						   status = true;
						   size = j;
						   break;
					   }
				   }
				   if(status){
					   // The kept flag's list is the first row's own domain list object, so addAll
					   // extends it in place.
					   List<Domain> inList = retutnFlagList.get(size).getDomainList();
					   List<Domain> addList = flagList.get(i).getDomainList();
					    		inList.addAll(addList);
				   }
				   else{
					   flagObj.setFlagName(flagList.get(i).getFlagName());
					   flagObj.setFlagCode(flagList.get(i).getFlagCode());
					   flagObj.setDomainList(flagList.get(i).getDomainList());
					   retutnFlagList.add(flagObj);
				   }
			}
			
								
			}				
			   
				catch(SQLException sqlex){
					// A DAOException, such as the unavailable-database one, keeps its message key;
					// SQL and other errors become the generic internal-error key.
					logger.error("DataBase error while getting roles: "+sqlex.getMessage());
					throw new DAOException("errors.internalError");
				}catch(DAOException daoex){
					logger.error("DAOException while getting roles: "+ daoex.getMessage());
					throw new DAOException(daoex.getMessage());
				}catch(Exception ex){
					logger.error("Error while getting roles: "+ ex.getMessage());
					throw new DAOException("errors.internalError");
				}
				finally{
					closeDBHandles(conn,pstmt,rs);
				}
			
				
			return retutnFlagList;
	}
	
	/**
	 * Draws a new request id from SM_INIT_SEQUENCE, inserts one master row from the model's values
	 * plus that id, and returns the id as a string.
	 */
	@Override
	public String  insertFlags(InitiateDeduplicationModel initiatemodel)throws Exception {
		
		if (logger.isDebugEnabled())
			logger.debug("In  insertFlags Method");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		String flagQuery = MatchingRulesSQLQueryConstants.INSERTFLAGS[getDBType()];
		boolean Status=false;
		String  requestId=null;
		try{
			
			conn = getConnection(getDSN());
			
			if(conn == null)
			{
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}	
	
		// The sequence value is taken before the insert runs, so an insert that fails still
		// consumes the id.
		requestId = String.valueOf(ZaldetorSequence.getSequence("SM_INIT_SEQUENCE").nextValue());
		pstmt= conn.prepareStatement(flagQuery);
		logger.debug("The get flag Query is:"+flagQuery.toString());
		
		// Binding order must match the INSERTFLAGS placeholders: source batch, target batch,
		// profile id, work, dedupe value, and then the request id.
		pstmt.setString(1, initiatemodel.getSrcBatchID());
		pstmt.setString(2, initiatemodel.getTrgBatchID());
		pstmt.setString(3, initiatemodel.getProfileID());
		pstmt.setString(4, initiatemodel.getWork());
		pstmt.setString(5, initiatemodel.getIsDedupe()); 
		pstmt.setString(6, requestId);
		
		int  count = pstmt.executeUpdate();
		logger.debug("in JDBCInsertFlags"+count);
	// A zero update count raises no exception, and the request id is still returned.
	if(count>0){
			
			Status=true;
		}
	else{
			
		Status=false;
		logger.debug("Number of records inserted are"+count);
		}

	}
	catch(SQLException sqlex){
		sqlex.printStackTrace();
		logger.error("DataBase error while inserting flags: "+sqlex.getMessage());
		throw new DAOException("errors.internalError");
	}catch(DAOException daoex){
		logger.error("DAOException while inserting flags: "+ daoex.getMessage());
		throw new DAOException(daoex.getMessage());
	}catch(Exception ex){
		logger.error("Error while inserting flags: "+ ex.getMessage());
		throw new DAOException("errors.internalError");
	}
	finally{
		closeDBHandles(conn,pstmt,rs);
		}
		
		return requestId;
	}
/**
 * Inserts one child row per Initiate through a single prepared statement sent in JDBC batches, and
 * returns true when the list was non-empty.
 */
@Override
public boolean insertChildFlags(List<Initiate> STlist) throws Exception {
	if (logger.isDebugEnabled())
		logger.debug("In  insertChildFlags Method");
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	String sl =null;
	
	String flagQuery = MatchingRulesSQLQueryConstants.INSERTFLAGSCHILD[getDBType()];
	boolean Status=false;
	// The sequence handle is fetched before the try, so a failure here is not wrapped in
	// DAOException.
	ZaldetorSequence SM_REQ_SEQUENCE = ZaldetorSequence.getSequence("SM_REQ_SEQUENCE");
	
	
try{
		
		conn = getConnection(getDSN());
		
		if(conn == null)
		{
			logger.error("The Connection Object is null");
			throw new DAOException("errors.database.unavailable");
		}
pstmt= conn.prepareStatement(flagQuery);
int batchSize = 0;
for(int i=0;i<STlist.size();i++)
	{
	logger.debug("The get flag Query is:"+flagQuery.toString());
	// Placeholders 1 to 8 take the getIsSrcTrg value, flag name, flag code, batch id, domain name,
	// domain code, creator and request id, in that order.
	pstmt.setString(1, STlist.get(i).getIsSrcTrg());
	pstmt.setString(2, STlist.get(i).getFlagName());
	pstmt.setString(3, STlist.get(i).getFlagCode());
	pstmt.setString(4, STlist.get(i).getBatchId());
	pstmt.setString(5, STlist.get(i).getDomainName());
	pstmt.setString(6, STlist.get(i).getDomainCode());
	pstmt.setString(7, STlist.get(i).getCreatedBy());
	pstmt.setString(8, STlist.get(i).getReqId());
	// A sequence value is drawn for each row as it is added, so values are consumed even for rows
	// in a batch that later fails.
	pstmt.setString(9,sl=String.valueOf(SM_REQ_SEQUENCE.nextValue()));
	pstmt.addBatch();
	batchSize++;
	//Flush every 5 rows
	if(batchSize % 5 == 0)
		{
		// Worked example: 12 rows go out as batches of 5 and 5, and the executeBatch after the
		// loop sends the last 2. With exactly 10 rows, that final call has nothing queued.
		pstmt.executeBatch();
		batchSize = 0;
		}
	}
	pstmt.executeBatch();
	// The result comes from the list size, not from the update counts that executeBatch returns.
	// An empty list yields false, and any non-empty list that reaches this point yields true.
	int count = STlist.size();
	logger.debug("in JDBCInsertChildFlags"+count);
	if(count>0){
		Status=true;
	logger.debug("Number of records inserted are"+count+"and the Status"+Status);
	}
	else{
	Status=false;
	logger.debug("Number of records inserted are"+count+"an the Status"+Status);
	}
	
}
catch(SQLException sqlex){
	sqlex.printStackTrace();
	logger.error("DataBase error while inserting Child flags: "+sqlex.getMessage());
	throw new DAOException("errors.internalError");
}catch(DAOException daoex){
	logger.error("DAOException while inserting Child flags: "+ daoex.getMessage());
	throw new DAOException(daoex.getMessage());
}catch(Exception ex){
	logger.error("Error while inserting Child flags: "+ ex.getMessage());
	throw new DAOException("errors.internalError");
}
finally{
	
	closeDBHandles(conn,pstmt,rs);
}
	return Status;
	}
/**
 * Reads every row of the childdata query into Initiate objects, setting the first eight fields in
 * the same order that insertChildFlags binds them and reading column 9 as the created timestamp.
 * It returns null when the result set is null.
 */
@Override
public List<Initiate> getAllChildData() throws DAOException {
	if (logger.isDebugEnabled())
		logger.debug("In get All Flags Method");
	List<Initiate> SmChildList =null;
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	Initiate init=null; 
	
	String flagQuery = MatchingRulesSQLQueryConstants.childdata[getDBType()];
	try{
		
		conn = getConnection(getDSN());
		
		if(conn == null)
		{
			logger.error("The Connection Object is null");
			throw new DAOException("errors.database.unavailable");
		}
		logger.debug("Got connection trying to get All Flags");
		pstmt= conn.prepareStatement(flagQuery.toString());
		logger.debug("The get flag Query is:"+flagQuery.toString());
		rs = pstmt.executeQuery();
		
		if(rs == null){
			logger.debug("The result set is null");
		}
		else{
			SmChildList = new ArrayList<Initiate>();
			while(rs.next()){
				init = new Initiate();
				init.setIsSrcTrg(rs.getString(1));
				init.setFlagName(rs.getString(2));
				init.setFlagCode(rs.getString(3));
				init.setBatchId(rs.getString(4));
				init.setDomainName(rs.getString(5));
				init.setDomainCode(rs.getString(6));
				init.setCreatedBy(rs.getString(7));
				init.setReqId(rs.getString(8));
				// Read as a timestamp so the time of day of CREATED_TS is kept.
				java.sql.Timestamp createdTs = rs.getTimestamp(9);
				// A null column stays null; otherwise the epoch milliseconds carry over into the
				// java.sql.Date unchanged.
				init.setCreatedTs(createdTs == null ? null : new java.sql.Date(createdTs.getTime()));
				
				SmChildList.add(init);
			 }
		
		}
		
}
catch(SQLException sqlex){
	logger.error("DataBase error while getting roles: "+sqlex.getMessage());
	throw new DAOException("errors.internalError");
}catch(DAOException daoex){
	logger.error("DAOException while getting roles: "+ daoex.getMessage());
	throw new DAOException(daoex.getMessage());
}catch(Exception ex){
	logger.error("Error while getting roles: "+ ex.getMessage());
	throw new DAOException("errors.internalError");
}
finally{
	closeDBHandles(conn,pstmt,rs);
}

	return SmChildList;
}
/**
 * Reads every row of the MASTERDATA query into a DeduplicationDTO by column position 1 to 8:
 * request id, source table, target table, profile id, works, source clause, target clause and
 * dedupe value.
 */
@Override
public List<DeduplicationDTO> getMasterTableData() throws Exception 
{	
	if (logger.isDebugEnabled())
		logger.debug("In get all PSX_SMINIT_T table Method");
	List<DeduplicationDTO> mstDeduplst =null;
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	DeduplicationDTO dedupeDTO=null; 
	
	String masterQuery = MatchingRulesSQLQueryConstants.MASTERDATA[getDBType()];
	try{
		
		conn = getConnection(getDSN());
		
		if(conn == null)
		{
			logger.error("The Connection Object is null");
			throw new DAOException("errors.database.unavailable");
		}
		logger.debug("Got connection trying to get All MJASTER Flags");
		pstmt= conn.prepareStatement(masterQuery.toString());
		logger.debug("The MASTER Query is:"+masterQuery.toString());
		rs = pstmt.executeQuery();
		
		if(rs == null){
			logger.debug("The result set is null");
		}
		else{
			mstDeduplst = new ArrayList<DeduplicationDTO>();
			while(rs.next()){
				dedupeDTO = new DeduplicationDTO();
				dedupeDTO.setRequestId(rs.getString(1));
				dedupeDTO.setSrcTable(rs.getString(2));
				dedupeDTO.setTrgTable(rs.getString(3));
				dedupeDTO.setProfileId(rs.getString(4));
				dedupeDTO.setWorks(rs.getString(5));
				dedupeDTO.setSrcClause(rs.getString(6));
				dedupeDTO.setTrgClause(rs.getString(7));
				dedupeDTO.setIsDedupe(rs.getString(8));
				mstDeduplst.add(dedupeDTO);
			 }
		
		}
		
}
catch(SQLException sqlex){
	logger.error("DataBase error while getting roles: "+sqlex.getMessage());
	throw new DAOException("errors.internalError");
}catch(DAOException daoex){
	logger.error("DAOException while getting roles: "+ daoex.getMessage());
	throw new DAOException(daoex.getMessage());
}catch(Exception ex){
	logger.error("Error while getting roles: "+ ex.getMessage());
	throw new DAOException("errors.internalError");
}
finally{
	closeDBHandles(conn,pstmt,rs);
}

	// The result is null only when the driver hands back a null result set; a query with no rows
	// gives an empty list.
	return mstDeduplst;
}
	
}
