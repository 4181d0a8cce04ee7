/*
 * Reads metadata definitions from the application's own data source. getMetaHeader builds the
 * column list for an import header. It loads every column mapping for one md_id, keyed by
 * variation name, then walks the $-separated header names, returning the mapped Field for each
 * known variation and a default Field for each unknown one. getSourceDetails returns every md_id
 * to display-name pair. Both methods open a connection through the base class and release the
 * connection, statement and result set through closeDBHandles in their finally blocks.
 */
package com.zaldetor.im.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.im.dao.IMMetaDataDAO;
import com.zaldetor.im.jaxb.input.Field;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCMetaDataDAO extends AbstractJDBCDAO implements IMMetaDataDAO {
	private static final Log logger=LogFactory.getLog(JDBCMetaDataDAO.class.getName());
	
	/* (non-Javadoc)
	 * @see com.zaldetor.im.dao.IMMetaDataDAO#getMetaHeader(java.lang.String, java.lang.String)
	 */
	@Override
	public List<Field> getMetaHeader(final String existingHeader,
			final String metaDataId) throws DAOException {
		 if (logger.isDebugEnabled())
	        {
	            logger.debug("In getMetaHeader method with existingHeader:"+existingHeader+"  MetaDataId:"+metaDataId);
	        }
		
		 List<Field> metaHeaderColList = null;
		Connection conn = null;
		Statement stmt =null; 
		ResultSet rs = null; 	
		HashMap<String, Field>  standardVariationMap=null;
		
		// Both inputs are required, but an empty header string passes this check and yields one
		// default field with an empty name.
		if(existingHeader==null||metaDataId==null){
			throw new DAOException("Missing Input Params");
		}
		
		/**
		 * Based on the given md_id retrieving the data(variation name,datatype,precision,scale, IS_NULLABLE) from the
		 * psx_im_col_map_t table and psx_im_col_defn_t table.
		 */
		try
	        {    
			conn=getConnection(getDSN());
			
			if(conn!=null){
				StringBuilder query = new StringBuilder();
				// The join on MAP_ID pairs each variation with its column definition; both tables
				// are filtered on the same md_id, so both placeholders receive metaDataId.
				query.append("SELECT A.STANDARD,A.MD_ID,A.VARIATION,B.DATATYPE,B.PSX_PRECISION,B.PSX_SCALE,B.ISNULLABLE FROM psx_im_col_map_t A,psx_im_col_defn_t B" +
							" WHERE A.MAP_ID=B.MAP_ID AND A.MD_ID=?");
				query.append(" AND B.MD_ID=?");
				System.out.println("The Query is:"+query.toString());
				PreparedStatement pstmt = conn.prepareStatement(query.toString());
				// Kept in stmt so that the finally block closes the prepared statement along with
				// the connection and result set.
				stmt = pstmt;
				pstmt.setString(1, metaDataId);
				pstmt.setString(2, metaDataId);
				rs= pstmt.executeQuery();
				 standardVariationMap=new HashMap<String, Field>();
				 while(rs.next()){
					 Field field=new Field();
					 // The Field's name is taken from STANDARD, while the map key below comes from
					 // VARIATION, so several variations can resolve to one standard name.
					 field.setName(rs.getString(1));
					 field.setDatatype(rs.getString(4));
					 field.setPrecision(rs.getInt(5));
					 field.setScale(rs.getInt(6));
					 //Domain values not required for metadata header column population
					 field.setDomainvalues("");
					 //Clean type not required for metadata header column population
					 field.setCleantype("");
					if("date".equalsIgnoreCase(rs.getString(4))){
						field.setFormat("");	
					}else{
						field.setFormat("");
					}
					
					// Only Y, in either case, marks a field nullable; N, null or any other value
					// makes it not nullable.
					if("Y".equalsIgnoreCase(rs.getString(7))){
						field.setNullable(true);	
					}else{
						field.setNullable(false);
					}
					
					 // If two rows share a variation, the later row's Field replaces the earlier
					 // one.
					 standardVariationMap.put(rs.getString(3),field);						
				 }
				
			}
			// The header is split on a literal dollar sign, so "ACCT_NO$cust name" gives ACCT_NO
			// and cust name; split drops trailing empty names, so "A$B$" yields two entries.
			String[] headerColNamesArr=existingHeader.split("\\$");
			if(headerColNamesArr != null){
				metaHeaderColList=new ArrayList<Field>();
				for (int i = 0; i < headerColNamesArr.length; i++) {
					// The lookup uses the upper-cased header name, so a variation is found only if
					// it is stored in upper case; for example, the header amount matches a row
					// whose VARIATION is AMOUNT.
					Field field=standardVariationMap.get(headerColNamesArr[i].toUpperCase());
					if(field!=null){
					// The same Field instance from the map is added, so a header that names one
					// variation twice holds two references to one object.
					metaHeaderColList.add(standardVariationMap.get( headerColNamesArr[i].toUpperCase()));}
					else{
						//field is not found in the list,so set default values.
						Field headerField=new Field();
						// An unmatched name keeps its original case and gets an empty type,
						// domain, format and clean type, with a start point of 1; precision, scale
						// and nullable are not set.
						headerField.setName(headerColNamesArr[i]);
						headerField.setDatatype("");
						headerField.setDomainvalues("");
						headerField.setFormat("");
						headerField.setStartpointno(1);
						headerField.setCleantype("");
						metaHeaderColList.add(headerField);
					}
				}
				
			}
			

		}
		catch (SQLException sqlex) {
			sqlex.printStackTrace();
			logger.error("SQLException error while getting MetaHeader : "
					+ sqlex.getMessage());
			// SQL failures reach callers only as the message key errors.internalError.
			throw new DAOException("errors.internalError"); 
		}
		catch (DAOException daoex) {
			daoex.printStackTrace();
			logger.error("DAOException while getting MetaHeader: "+daoex.getMessage());
			// A DAOException is rethrown as a new one with the same message, so the original stack
			// is dropped.
			throw new DAOException(daoex.getMessage());
		}
		catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting MetaHeader: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}

		finally {
			closeDBHandles(conn, stmt, rs);
		}
		 if (logger.isDebugEnabled())
	        {
	            logger.debug("Leaving getMetaHeader with list "+metaHeaderColList);
	        }
		return metaHeaderColList;
	}

	/**
	 * Returns md_id to display-name pairs from psx_im_metadata_defn_t; a later row with the same
	 * md_id overwrites an earlier one.
	 */
	@Override
	public HashMap<String, String> getSourceDetails() throws DAOException {
		HashMap<String, String> sourceTypeMap=null;
		
		Connection conn = null;
		Statement stmt =null; 
		ResultSet rs = null; 	
		try
	        {    
			conn=getConnection(getDSN());
			
			// If no connection is returned, the map stays null and null is returned rather than an
			// empty map.
			if(conn!=null){
				StringBuilder query = new StringBuilder();
				query.append("SELECT MD_ID,DISPLAY_NAME FROM psx_im_metadata_defn_t");
				logger.debug("The Query is:"+query.toString());
				stmt = conn.createStatement();
				rs= stmt.executeQuery(query.toString());
				// The map is created only once the query has run, so an empty table yields an
				// empty map rather than null.
				sourceTypeMap=new HashMap<String, String>();
			
				while(rs.next()){
					sourceTypeMap.put(rs.getString(1),rs.getString(2));
				}
			}

		}
		catch (SQLException sqlex) {
			logger.error("SQLException error while getting SourceDetails : "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError"); 
		}
		catch (DAOException daoex) {
			logger.error("DAOException while getting SourceDetails: "+daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch (Exception ex) {
			logger.error("Error while getting SourceDetails: "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}

		finally {
			closeDBHandles(conn, stmt, rs);
		}
		return sourceTypeMap;
	}

}
