/*
 * Looks up and stores rows of a postal dictionary table (pincode_master) and an STD code table
 * over JDBC, returning the rows as PostalDTO or StdCodesDTO lists. Each method checks its
 * arguments, opens a connection from getDSN(), and prepares its SQL. The SQL is written inline,
 * taken from CleansingSQLQueryConstants arrays indexed by getDBType(), or built clause by clause.
 * The method then binds parameters, maps rows by column position and closes everything in a
 * finally block. The district, region and locality methods form a drill-down: districts by state,
 * then regions by state and district, then locality and pincode pairs by all three. No state is
 * shared between calls beyond the static logger and table-name pattern, and failures leave as
 * DAOException carrying message keys such as errors.internalError.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.PostalDTO;
import com.zaldetor.cleansing.common.dto.StdCodesDTO;
import com.zaldetor.cleansing.dao.IDictionariesDemoDAO;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class JDBCDictionariesDemoDAO.
 */
public class JDBCDictionariesDemoDAO extends AbstractJDBCDAO implements IDictionariesDemoDAO {

	/** The Constant logger. */
	private static final Log logger = LogFactory.getLog(JDBCDictionariesDemoDAO.class
			.getName());

	/** Unquoted table name, optionally qualified by a schema name. */
	private static final Pattern TABLE_NAME_PATTERN = Pattern
			.compile("[a-z_][a-z0-9_$#]*(\\.[a-z_][a-z0-9_$#]*)?");
	
	
	
	/**
	 * Like locality search.
	 *
	 * @param state the state
	 * @param district the district
	 * @param region the region
	 * @param likeLoaclity the like loaclity
	 * @param likeFlag the like flag
	 * @return the list
	 * @throws DAOException the DAO exception
	 */
	@Override
    public List<PostalDTO> likeLocalitySearch(String state,String district,String region,String likeLoaclity,boolean likeFlag) throws DAOException {
    	logger.debug("In likeLocalitySearch:");
    	List<PostalDTO> localityDTO=null;
    	// The missing-parameters check applies only to the narrowed search and only when all four
    	// values are null. With one value given, the other nulls are bound as is, and an equality
    	// test against SQL NULL is unknown, so no rows match. It is thrown before the try, so its
    	// key reaches the caller unchanged.
    	if(!likeFlag) {
    		if(state == null  && district == null && region ==null && likeLoaclity == null ) {
        		logger.debug("In likeLacalitySearch");
        		throw new DAOException("errors.missing.parameters");
        	}
    	}
    	
    	Connection conn=null;
    	PreparedStatement pstmt=null;
    	ResultSet rs=null;
    	int[] returnIntarray=null;
        try {
        conn=getConnection(getDSN());
        // Grouping by locality and pincode returns each pair once, even when the table holds it
        // more than once.
        String theQuery="select locality,pincode  from pincode_master where state=? and district=? and region=? and locality like ? group by locality,pincode";
        String likeLocality=null;
        // Only the Oracle, MySQL and SQL Server types set the table-wide query text. rownum<1500
        // yields at most 1499 rows, while top 1500 yields up to 1500.
        if(EnumDBType.ORACLE.getDbType()==this.getDBType()) {
         likeLocality="select state,district,region,locality,pincode from pincode_master where locality like ? and rownum<1500";

        }
        if(EnumDBType.MYSQL.getDbType()==this.getDBType()) {
             likeLocality="select state,district,region,locality,pincode from pincode_master where locality like ? and rownum<1500";
        	
        }
        if(EnumDBType.SQLSERVER.getDbType()==this.getDBType()) {
        	likeLocality="select top 1500 state,district,region,locality,pincode from pincode_master where locality like ?";
       }
       
        if(likeFlag) {
        	pstmt=conn.prepareStatement(likeLocality);
        	// Substring match: "nagar" becomes "%nagar%" and matches anywhere in the locality; a
        	// null likeLoaclity concatenates to "%null%".
        	pstmt.setString(1, "%"+likeLoaclity+"%");
        	logger.debug(likeLocality);
        	localityDTO=new ArrayList<PostalDTO>();
        	rs=pstmt.executeQuery();
        	localityDTO=new ArrayList<>();
        	while(rs.next()) {
        		PostalDTO proxyPostal=new PostalDTO();
        		logger.debug("The locality:"+rs.getString(1)+" "+"and pincode:"+rs.getString(2));
        		// Columns are read by position in select order: state, district, region, locality,
        		// pincode.
        		proxyPostal.setStateList(rs.getString(1));;
        	    proxyPostal.setDistrictList(rs.getString(2));;
				proxyPostal.setRegionList(rs.getString(3));;
				proxyPostal.setLocalityList(rs.getString(4));;
				proxyPostal.setPincodeList(rs.getString(5));;
        		localityDTO.add(proxyPostal);
        		
        	}
        }
        else {
        pstmt=conn.prepareStatement(theQuery);
        pstmt.setString(1,state);
        pstmt.setString(2, district);
        pstmt.setString(3, region);
        // Prefix match only: "nag" becomes "nag%", so only localities starting with those letters
        // are returned.
        pstmt.setString(4, likeLoaclity+"%");
    
        logger.debug(theQuery);
       localityDTO=new ArrayList<PostalDTO>();
       rs=pstmt.executeQuery();
       localityDTO=new ArrayList<>();
       while(rs.next()) {
    	   PostalDTO proxyPostal=new PostalDTO();
    	   logger.debug("The locality:"+rs.getString(1)+" "+"and pincode:"+rs.getString(2));
    	   // Only locality and pincode come from the row; the three location fields are copied
    	   // from the arguments, since the query filtered on exactly those values.
    	   proxyPostal.setStateList(state);;
    	   proxyPostal.setDistrictList(district);;
			proxyPostal.setRegionList(region);;
			proxyPostal.setLocalityList(rs.getString(1));;
			proxyPostal.setPincodeList(rs.getString(2));;
    	   localityDTO.add(proxyPostal);
    	   
       }
        }

        } 
	    catch (SQLException sqle) {
			// ORA-00942 and ORA-00904 are the Oracle errors for a missing table or view and an
			// invalid column; they map to fixed keys. Any other SQLException is rethrown with its
			// own message and cause. A DAOException thrown from this catch does not pass through
			// the sibling catch below.
			logger.error("DataBase error while adding default profile: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";

			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";

			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {

				errorKey = "errors.column.unavailable";

			} else {

				throw new DAOException(sqle.getMessage(), sqle);

			}
			throw new DAOException(errorKey);

		}catch (Exception ex) {
			// Reached by non-SQL failures inside the try. A DAOException is rebuilt with the same
			// message and wraps the original only when it had a cause, while anything else becomes
			// errors.internalError.
			logger.error("DataBase error while adding default profile: " + ex.getMessage());

			if (ex instanceof DAOException) {

				if (ex.getCause() == null) {

					throw new DAOException(ex.getMessage());

				} else {

					throw new DAOException(ex.getMessage(), ex);

				}
			}

			throw new DAOException("errors.internalError");

		} finally {

			// Runs on every path and closes in reverse order of opening, so the connection is
			// released last.
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);

		}
    
		return localityDTO;
    }
    
    /* (non-Javadoc)
	 * @see com.zaldetor.cleansing.dao.IDictionariesDemoDAO#likePincodeSearch(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
	 */
	@Override
    public List<PostalDTO> likePincodeSearch(String state,String district,String region,String likeLoacality,String pincodeLike,boolean pincodeLikeFlag) throws Exception {
    	// Same shape as likeLocalitySearch but keyed on the pincode. The flag picks a table-wide
    	// pincode substring search; otherwise the search is narrowed to one state, district,
    	// region and locality.
    	logger.debug("In likeLocalitySearch:");
    	List<PostalDTO> localityDTO=null;
    	if(!pincodeLikeFlag) {
    		// Rejected only when all five values are null and the flag is off; any single value
    		// lets the narrowed query run.
    		if(state == null  && district == null && region ==null && likeLoacality==null && pincodeLike==null) {
        		logger.debug("In likeLacalitySearch");
        		throw new DAOException("errors.missing.parameters");
        	}
    	}
    	
    	Connection conn=null;
    	PreparedStatement pstmt=null;
    	ResultSet rs=null;
    	int[] returnIntarray=null;
        try {
        conn=getConnection(getDSN());
        // Here the locality is compared with = rather than like, so only the pincode acts as a
        // pattern.
        String theQuery="select locality,pincode  from pincode_master where state=? and district=? and region=? and locality=? and pincode like ? group by locality,pincode";
        String likePincodeQuery=null;
        if(EnumDBType.ORACLE.getDbType()==this.getDBType()) {
        	likePincodeQuery="select state,district,region,locality,pincode from pincode_master where pincode like ? and rownum<1500";

        }
        if(EnumDBType.MYSQL.getDbType()==this.getDBType()) {
        	likePincodeQuery="select state,district,region,locality,pincode from pincode_master where pincode like ? and rownum<1500";
        	
        }
        if(EnumDBType.SQLSERVER.getDbType()==this.getDBType()) {
        	likePincodeQuery="select top 1500 state,district,region,locality,pincode from pincode_master where pincode like ? ";
        
       }
       
        if(pincodeLikeFlag) {
        	pstmt=conn.prepareStatement(likePincodeQuery);
        	// Example: "560" becomes "%560%", matching pincodes that contain those digits
        	// anywhere.
        	pstmt.setString(1, "%"+pincodeLike+"%");
        	logger.debug(likePincodeQuery);
        	localityDTO=new ArrayList<PostalDTO>();
        	rs=pstmt.executeQuery();
        	localityDTO=new ArrayList<>();
        	while(rs.next()) {
        		PostalDTO proxyPostal=new PostalDTO();
        		logger.debug("The locality:"+rs.getString(1)+" "+"and pincode:"+rs.getString(2));
        		proxyPostal.setStateList(rs.getString(1));;
        	    proxyPostal.setDistrictList(rs.getString(2));;
				proxyPostal.setRegionList(rs.getString(3));;
				proxyPostal.setLocalityList(rs.getString(4));;
				proxyPostal.setPincodeList(rs.getString(5));;
        		localityDTO.add(proxyPostal);
        		
        	}
        }
        else {
        pstmt=conn.prepareStatement(theQuery);
        pstmt.setString(1,state);
        pstmt.setString(2, district);
        pstmt.setString(3, region);
        pstmt.setString(4, likeLoacality);
        // Example: "560" becomes "560%", matching only pincodes that begin with those digits.
        pstmt.setString(5, pincodeLike+"%");
        logger.debug(theQuery);
       localityDTO=new ArrayList<PostalDTO>();
       rs=pstmt.executeQuery();
       localityDTO=new ArrayList<>();
       while(rs.next()) {
    	   PostalDTO proxyPostal=new PostalDTO();
    	   logger.debug("The locality:"+rs.getString(1)+" "+"and pincode:"+rs.getString(2));
    	   // State, district and region come from the arguments; locality and pincode come from
    	   // the row.
    	   proxyPostal.setStateList(state);;
    	   proxyPostal.setDistrictList(district);;
			proxyPostal.setRegionList(region);;
			proxyPostal.setLocalityList(rs.getString(1));;
			proxyPostal.setPincodeList(rs.getString(2));;
    	   localityDTO.add(proxyPostal);
    	   
       }
        }

        } 
	    catch (SQLException sqle) {
			// Same error-key mapping as in likeLocalitySearch.
			logger.error("DataBase error while adding default profile: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";

			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";

			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {

				errorKey = "errors.column.unavailable";

			} else {

				throw new DAOException(sqle.getMessage(), sqle);

			}
			throw new DAOException(errorKey);

		}catch (Exception ex) {
			logger.error("DataBase error while adding default profile: " + ex.getMessage());

			if (ex instanceof DAOException) {

				if (ex.getCause() == null) {

					throw new DAOException(ex.getMessage());

				} else {

					throw new DAOException(ex.getMessage(), ex);

				}
			}

			throw new DAOException("errors.internalError");

		} finally {

			// Closed on every path, connection last.
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);

		}
    
		return localityDTO;
    }
    
    
	/**
	 * Insert submited rowin pincode master.
	 *
	 * @param dictionaryDto the dictionary dto
	 * @return the int[]
	 * @throws DAOException the DAO exception
	 */
   @Override
   public   int[] insertSubmitedRowinPincodeMaster(List<PostalDTO> dictionaryDto)throws DAOException {
	   // Writes each PostalDTO as one row in a single JDBC batch. It returns the driver's update
	   // counts, one per list entry in list order.
	   logger.debug("In insertSubmitRowinPincodeMaster:");
	   // Only a null list is refused; an empty list adds nothing to the batch.
	   if(dictionaryDto==null) {
		   logger.debug("One Of List To this Method is Null");
		   throw new DAOException("errors.missingParameterstoSubmit");
	   }
	   Connection conn=null;
	   PreparedStatement pstmt=null;
	   ResultSet rs=null;
	   int[] returnIntarray=null;
       try {
       conn=getConnection(getDSN());
       // The insert text is picked from an array by getDBType(), so the type value must be a valid
       // index into that array.
       pstmt=conn.prepareStatement(CleansingSQLQueryConstants.INSERTINTOPINCODEROWS[this.getDBType()]);
       logger.debug(CleansingSQLQueryConstants.INSERTINTOPINCODEROWS[this.getDBType()]);
       PostalDTO postalDTO=null;
       for(int i=0;i<dictionaryDto.size();i++) {
    	   postalDTO=dictionaryDto.get(i);
    	   // Binding order is state, district, region, pincode, locality, with pincode ahead of
    	   // locality unlike the select column order. It must match the placeholder order of the
    	   // insert text.
    	   pstmt.setString(1, postalDTO.getStateList());
    	   pstmt.setString(2, postalDTO.getDistrictList());
    	   pstmt.setString(3, postalDTO.getRegionList());
    	   pstmt.setString(4, postalDTO.getPincodeList());
    	   pstmt.setString(5, postalDTO.getLocalityList());
    	   pstmt.addBatch();
       }
       // A null element in the list fails on its getter before this point, reaches the generic
       // catch as errors.internalError, and the batch is never executed.
       returnIntarray=pstmt.executeBatch();
       } 
	    catch (SQLException sqle) {
			logger.error("DataBase error while adding default profile: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";

			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";

			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {

				errorKey = "errors.column.unavailable";

			} else {

				throw new DAOException(sqle.getMessage(), sqle);

			}
			throw new DAOException(errorKey);

		}catch (Exception ex) {
			logger.error("DataBase error while adding default profile: " + ex.getMessage());

			if (ex instanceof DAOException) {

				if (ex.getCause() == null) {

					throw new DAOException(ex.getMessage());

				} else {

					throw new DAOException(ex.getMessage(), ex);

				}
			}

			throw new DAOException("errors.internalError");

		} finally {

			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);

		}
		return returnIntarray;
      
   }
	
	/* (non-Javadoc)
	 * @see com.zaldetor.cleansing.dao.IDictionariesDemoDAO#buildDistrictDetailsFromPincodeMaster(java.lang.String)
	 */
	@Override
	public List<PostalDTO> buildDistrictDetailsFromPincodeMaster(String state)throws DAOException {
        // Null, empty and whitespace-only states are refused with a DAOException that carries no
        // message key.
        if(state==null||state.trim().equalsIgnoreCase("")) {
        	throw new DAOException();
        }
		List<PostalDTO> postalDTOList=null;
        Connection conn=null;
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try {
        conn=getConnection(getDSN());
        // The district query takes the state as its single parameter and returns district names in
        // column 1.
        pstmt=conn.prepareStatement(CleansingSQLQueryConstants.DISTRICTSSELECTFROMPINCODEMASTER[this.getDBType()]);
        logger.debug("The state:"+state);
        logger.debug(CleansingSQLQueryConstants.DISTRICTSSELECTFROMPINCODEMASTER[this.getDBType()]);
        PostalDTO postalDTO=null;
        postalDTOList= new ArrayList<PostalDTO>();
        
        pstmt.setString(1, state);
        rs=pstmt.executeQuery();
       
        while(rs.next()) {
        	postalDTO=new PostalDTO();
        	// Each DTO pairs the given state with one district from the result.
        	postalDTO.setStateList(state);
        	postalDTO.setDistrictList(rs.getString(1));
        	postalDTOList.add(postalDTO);
        }
        // The list is always non-null here, since it was created before the query ran.
        if(postalDTOList!=null) {
           logger.debug("The Size from DataBase:"+postalDTOList.size());
        }
        } 
	    catch (SQLException sqle) {
			logger.error("DataBase error while adding default profile: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";

			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";

			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {

				errorKey = "errors.column.unavailable";

			} else {

				throw new DAOException(sqle.getMessage(), sqle);

			}
			throw new DAOException(errorKey);

		}catch (Exception ex) {
			logger.error("DataBase error while adding default profile: " + ex.getMessage());

			if (ex instanceof DAOException) {

				if (ex.getCause() == null) {

					throw new DAOException(ex.getMessage());

				} else {

					throw new DAOException(ex.getMessage(), ex);

				}
			}

			throw new DAOException("errors.internalError");

		} finally {

			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);

		}
		return postalDTOList;
		
	}
	/* (non-Javadoc)
	 * @see com.zaldetor.cleansing.dao.IDictionariesDemoDAO#buildRegionDetailsFromPincodeMaster(java.lang.String, java.lang.String)
	 */	
	@Override
	public List<PostalDTO> buildRegionDetailsFromPincodeMaster(String state,String district) throws DAOException {
		    // Both state and district must be non-blank. Failures throw a DAOException with no
		    // message key, outside the try.
		    if(state==null||state.trim().equalsIgnoreCase("")) {
		    	throw new DAOException();
		    }
		    if(district==null||district.trim().equalsIgnoreCase("")) {
		    	throw new DAOException();
		    }
		    List<PostalDTO> regionList=null;
	        Connection conn=null;
	        PreparedStatement pstmt=null;
	        ResultSet rs=null;
	        try {
	        conn=getConnection(getDSN());
	        logger.debug("The state :"+state+" "+"and district:"+district);
	        pstmt=conn.prepareStatement(CleansingSQLQueryConstants.REGIONSELECTFROMPINCODEMASTER[this.getDBType()]);	        
	        PostalDTO postalDTO=null;
	        regionList=new ArrayList<PostalDTO>();
	        pstmt.setString(1, state);
	        pstmt.setString(2, district);
	        rs=pstmt.executeQuery();
	        
	        // Each DTO carries only a region name; state and district are not copied into it.
	        while(rs.next()) {
	        	postalDTO=new PostalDTO();
	        	postalDTO.setRegionList(rs.getString(1));
	        	regionList.add(postalDTO);
	        }
	        if(regionList!=null) {
	        	logger.debug("The Size from DataBase:"+regionList.size());
	        }
	        } 
		    catch (SQLException sqle) {
				logger.error("DataBase error while adding default profile: "
						+ sqle.getMessage());
				String errorKey = "errors.internalError";

				if (sqle.getMessage() != null
						&& sqle.getMessage().contains("ORA-00942")) {
					errorKey = "errors.table.unavailable";

				} else if (sqle.getMessage() != null
						&& sqle.getMessage().contains("ORA-00904")) {

					errorKey = "errors.column.unavailable";

				} else {

					throw new DAOException(sqle.getMessage(), sqle);

				}
				throw new DAOException(errorKey);

			}catch (Exception ex) {
				logger.error("DataBase error while adding default profile: " + ex.getMessage());

				if (ex instanceof DAOException) {

					if (ex.getCause() == null) {

						throw new DAOException(ex.getMessage());

					} else {

						throw new DAOException(ex.getMessage(), ex);

					}
				}

				throw new DAOException("errors.internalError");

			} finally {

				closeResultSet(rs);
				closeStatement(pstmt);
				closeConnection(conn);

			}
			return regionList;
	}
	/* (non-Javadoc)
	 * @see com.zaldetor.cleansing.dao.IDictionariesDemoDAO#buildLocalityDetailsFromPincodeMaster(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public List<PostalDTO> buildLocalityDetailsFromPincodeMaster(String state,String district,String region) throws DAOException {
	// Only state and district are checked; region is bound as given.
	if(state==null||state.trim().equalsIgnoreCase("")) {
	    	throw new DAOException();
	    }
	   if(district==null||district.trim().equalsIgnoreCase("")) {
		    	throw new DAOException();
		    }
	   List<PostalDTO> localityDTO=null;
       Connection conn=null;
       PreparedStatement pstmt=null;
       ResultSet rs=null;
       try {
       conn=getConnection(getDSN());
       logger.debug("The state :"+state+" "+"and district:"+district);
       pstmt=conn.prepareStatement(CleansingSQLQueryConstants.LOCALITYSELECTFROMPINCODEMASTER[this.getDBType()]);
       ArrayList localityList=new ArrayList();
       ArrayList pincodeList=new ArrayList();
       localityDTO=new ArrayList<PostalDTO>();
       pstmt.setString(1, state);
       pstmt.setString(2, district);
       pstmt.setString(3, region);
       rs=pstmt.executeQuery();
       PostalDTO postalDTO=null;
       // Each row gives one locality and pincode pair, and the location fields are copied from the
       // arguments.
       while(rs.next()) {
    	   postalDTO=new PostalDTO();
    	   postalDTO.setStateList(state);;
       	   postalDTO.setDistrictList(district);;
			postalDTO.setRegionList(region);;
	   
    	   postalDTO.setLocalityList(rs.getString(1));
    	   postalDTO.setPincodeList(rs.getString(2));
    	   localityDTO.add(postalDTO);
	        }
       if(localityList!=null&&pincodeList!=null) {
           logger.debug("The Size from DataBase:"+localityList.size());
           logger.debug("The pincode Size:"+pincodeList.size());
       }
       } 
	   catch (SQLException sqle) {
			// Same error-key mapping as the other pincode lookups.
			logger.error("DataBase error while adding default profile: "
					+ sqle.getMessage());
			String errorKey = "errors.internalError";

			if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";

			} else if (sqle.getMessage() != null
					&& sqle.getMessage().contains("ORA-00904")) {

				errorKey = "errors.column.unavailable";

			} else {

				throw new DAOException(sqle.getMessage(), sqle);

			}
			throw new DAOException(errorKey);

		}catch (Exception ex) {
			logger.error("DataBase error while adding default profile: " + ex.getMessage());

			if (ex instanceof DAOException) {

				if (ex.getCause() == null) {

					throw new DAOException(ex.getMessage());

				} else {

					throw new DAOException(ex.getMessage(), ex);

				}
			}

			throw new DAOException("errors.internalError");

		} finally {

			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);

		}
		return localityDTO;
	}
	
	/* 
	 * @see com.zaldetor.cleansing.dao.IDictionariesDemoDAO#buildSTDCodeDetails(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	
	public List<StdCodesDTO> buildSTDCodeDetails(String state,String city,String stdCode) throws DAOException
	{
		 logger.debug("In buildSTDCodeDetails method");
		 List<StdCodesDTO> dtoList=null;
		 // Refused only when both state and city are null, even if stdCode is given. Blank but
		 // non-null strings pass, and with no clause appended the query runs unfiltered.
		 if(state==null && city==null) {		 
			 logger.debug("Missing parameters");
			 throw new DAOException("errors.missingParameters");
    	    }
		 Connection conn=null;
         PreparedStatement pstmt=null;
         ResultSet rs=null;
         // The base select comes from an array indexed by getDBType(); the WHERE clause is
         // appended below.
         StringBuffer qry = new StringBuffer(CleansingSQLQueryConstants.STDCODESELECT[getDBType()]);	         
	         try{
	        	 dtoList=new ArrayList<StdCodesDTO>();
	        	 conn=getConnection(getDSN());
	        	 // haswhere stays true until the first condition appends WHERE, and later
	        	 // conditions then join with AND. Example: state "Kerala", blank city and stdCode
	        	 // "48" give "... WHERE state like ? AND std_code like ?".
	        	 boolean haswhere=true;	        	 
	        	 if(StringCommonUtils.isNotBlank(state)){	        		 
	        		 if(haswhere){
	        			 qry.append(" WHERE ");
	        			 haswhere=false ;
	        		 }
	        		 else{
	        			 qry.append(" AND ");
	        		 }
	        		 	qry.append("state like ?");	        		 	        		 
	        	 }	        	 
	        	 if(StringCommonUtils.isNotBlank(city)){	        		 
	        		 if(haswhere){	        			 
	        			 qry.append(" WHERE ");
	        			 haswhere=false ;
	        		 }
	        		 else{	        		 
	        			 qry.append(" AND "); 
	        		 }
	        		 	qry.append("city like ?");	        		 		        		 	        		 
	        	 }	        	 
	        	 if(StringCommonUtils.isNotBlank(stdCode)){
	        		 if(haswhere){
	        			 qry.append(" WHERE ");
	        			 haswhere=false ;	        			 	        		 	        		 
	        		 }	        		 
	        		 else{
	        			 qry.append(" AND "); 
	        		 }	        		 
	        		 	qry.append("std_code like ?");
	        		 		        		 	        		 	        		 
	        	 }	        	 
	        	 logger.debug("query+++++"+qry.toString());
	        	 pstmt=conn.prepareStatement(qry.toString());	        	 
	        	 // Parameters are bound under the same isNotBlank tests and in the same order as
	        	 // the clauses were appended, so i lines up with each placeholder. In the example,
	        	 // 1 is "Kerala" and 2 is "%48%".
	        	 int i = 1;	 
	        	 if(StringCommonUtils.isNotBlank(state)){
	        		 // No wildcards are added to the state, so it matches as the caller wrote it;
	        		 // city and stdCode are wrapped in % for a substring match.
	        		 pstmt.setString(i++, state);		        		 		        		 
	        	 }
	        	 if(StringCommonUtils.isNotBlank(city)){
	        		 pstmt.setString(i++, "%"+city+"%");	        		 	        		 
	        	 }
	        	 if(StringCommonUtils.isNotBlank(stdCode)){
	        		 pstmt.setString(i++, "%"+stdCode+"%");	        		 
	        	 }
	        	 rs=pstmt.executeQuery();          
			        while(rs.next()){	        	
			        	StdCodesDTO dto=new StdCodesDTO();
			        	// Columns are read by position: state, city, STD code.
			        	dto.setStateName(rs.getString(1));
			        	logger.debug("city="+rs.getString(2));
			           dto.setCityName(rs.getString(2));
			           logger.debug("std_code"+rs.getString(3));
			          dto.setStdCode(rs.getString(3));
			          dtoList.add(dto);
			        }	        	
	        }
	        catch (SQLException sql) {
	        	// SQL failures and DAOExceptions both become errors.internalError, and the
	        	// original message is only logged. Other runtime exceptions are not caught here
	        	// and leave as thrown after the finally block.
	        	logger.debug("raised sql exception");
	        	
	        	throw new DAOException("errors.internalError");	
			}
	        
	        catch (DAOException dao) {
	        	logger.debug("Raised DAO EXception");
	        	
	        	throw new DAOException("errors.internalError");		
	        }
			finally{
				closeResultSet(rs);
				closeStatement(pstmt);
				closeConnection(conn);								
			}
			// dtoList is non-null here because it is created before the connection is opened.
			logger.debug("dyolist====="+dtoList.size());	
			return dtoList;	
	}
	
	 /* 
	 * @see com.zaldetor.cleansing.dao.IDictionariesDemoDAO#getAllStates(java.lang.String)
	 */
	@Override
	
	public List<String> getAllStates(String tableName) throws DAOException
	{
		
         List<String>  stateList=null;
         Connection getAllStateConn = null;
         PreparedStatement getAllStatePstmt = null;
         ResultSet getAllResultSet = null;
	         try{
	        	 // This check sits inside the try, so its DAOException goes through the
	        	 // DAOException catch below and is rethrown with the same key.
	        	 if(tableName==null) {	        		 
	        		 logger.debug("Missing parameters");
	                 throw new DAOException("errors.missingParameters");
	    	    }
	        	 // Lowercasing happens before the pattern test. For example, "HR.Pincode_Master"
	        	 // becomes "hr.pincode_master" and passes, while a name with a space, a quote or a
	        	 // second dot fails.
	        	 tableName=tableName.toLowerCase();
	        	 if(!TABLE_NAME_PATTERN.matcher(tableName).matches()) {
	        		 logger.debug("Invalid table name");
	        		 throw new DAOException("errors.internalError");
	        	 }
	        	 getAllStateConn=getConnection(getDSN());	        	 			 
	        	 // The table name is concatenated rather than bound because JDBC parameters stand
	        	 // only for values, not identifiers; the pattern test above limits what reaches
	        	 // this SQL text. The constant is followed directly by the name, and rows are
	        	 // sorted by state.
	        	 getAllStatePstmt=getAllStateConn.prepareStatement(CleansingSQLQueryConstants.GET_ALL_STATES[getDBType()]+tableName+" "+"ORDER BY STATE ");
	        	 logger.debug("query+++++++++"+CleansingSQLQueryConstants.GET_ALL_STATES[getDBType()]+tableName+"ORDER BY STATE ");	        	 	        	 
	        	 getAllResultSet=getAllStatePstmt.executeQuery();
			        if(getAllResultSet!=null) {
			        	logger.debug("Got ResultSet...............");
			        	stateList =new ArrayList<String>();
			        	// Column 1 of each row is added, and repeated values are kept exactly as
			        	// the query returns them.
			        	while(getAllResultSet.next()) {
			        		logger.debug("The Result Item:"+getAllResultSet.getString(1));
			        		stateList.add(getAllResultSet.getString(1));
			        	}
			        }
			        if(stateList!=null) {
			        	for(int i=0;i<stateList.size();i++) {
			        		logger.debug("The State is:"+stateList.get(i));
			        	}
			        }
			        	        	
	        }
	        catch (DAOException dex) {
	        	// Each of the three catches keeps only the message, in a new DAOException without
	        	// a cause.
	        	logger.error("Got Exception While inserting into PSX_REG_EXP and Message is "+dex.getMessage());
	        	throw new DAOException(dex.getMessage());
	       }
	       catch (SQLException sqlex) {	        	
	        	logger.error("Got Exception which SqlException and Message is "+sqlex.getMessage());
	        	throw new DAOException(sqlex.getMessage());
	        	
	      }
	     catch (Exception ex) {
	    	 logger.debug("Got Exception and its Mesage is "+ex.getMessage());
	    	 throw new DAOException(ex.getMessage());
	        	
	    	
	     }
	        finally{
				
				 // Resources are closed directly here. A SQLException while closing becomes a
				 // DAOException that replaces any exception already leaving the try or catch
				 // blocks.
				 try {
				if(getAllResultSet!=null) {
					 getAllResultSet.close();
				 }
				 if(getAllStatePstmt!=null) {
					 getAllStatePstmt.close();
				 }
				 if(getAllStateConn!=null) {
					 getAllStateConn.close();
				 }
					 
				
				  } catch(SQLException sqle) {
			            logger.debug("SQLException raised while closing Connection");
			            throw new DAOException(sqle.getMessage());
			        }
				
	        
				}
	       
		// Returns the sorted state names; the list is built only once the query has returned a
		// result set.
		return stateList;	
	        
		
	}
	
}
