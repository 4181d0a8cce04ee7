/*
 * Renders extra per-record detail tables as HTML and classifies query result columns as numeric or
 * not. getAdditionalTable runs each configured secondary select query with the record id.
 * buildQueryResponse turns the rows into table cells, escaping values through escapeHtml, and
 * every non-empty result is wrapped in a div with its headers. buildColumnTypes runs a query only
 * for its metadata and maps each column position to a 1/0 flag according to the database kind.
 * Both methods report SQL failures as DAOException with the key "error.internalError".
 */
package com.zaldetor.grouping.common.util;

import com.zaldetor.dao.DAOException;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.grouping.common.dto.SecondaryGroupPropertyDTO;
import com.zaldetor.grouping.common.dto.SecondaryPropertyDTO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGroupNavigationDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BuildSecondaryInfo {
	private static final Log logger = LogFactory.getLog(BuildSecondaryInfo.class.getName());
/**
 * Returns an empty string when the property count is zero or disagrees with the list size.
 * Otherwise it returns one div per property whose query produced at least one row, in list order.
 * The connection is left open for the caller.
 */
public String getAdditionalTable(long unique_id,SecondaryGroupPropertyDTO secondaryGroupProperties, Connection conn) throws DAOException
          {
		logger.debug("In getAdditionalTable");
          StringBuffer secTableStringBuffer= new StringBuffer();
          int secTablesCount = 0;
          String data = null;

          secTablesCount                               =   secondaryGroupProperties.getSecondaryPropCount();
          
          if(secTablesCount!=0 ){
        	  List<SecondaryPropertyDTO>           secPropertyList     = null;
              secPropertyList                            =      secondaryGroupProperties.getSecondaryProperties();

              // The declared count must match the actual list size exactly; for example, count 3
              // with 2 properties renders nothing rather than indexing past the list.
              if(secPropertyList.size()==secTablesCount){
                       for (int i=0; i<secTablesCount;i++) {
                          // A DAOException from any one query aborts the whole render, so tables
                          // built for earlier properties are discarded too.
                          data= buildQueryResponse(conn, unique_id, secPropertyList.get(i));
                          // A query that returned no rows gives an empty string and is skipped, so
                          // no headers are emitted without data.
                          if(StringCommonUtils.isNotBlank(data)){
                                       secTableStringBuffer.append("<div id=\"psxtable_addnlFields\">");
                               secTableStringBuffer.append("<table ><tr align='center'><td><b>");
                               secTableStringBuffer.append(secPropertyList.get(i).getSuperHeaderValue());
                               secTableStringBuffer.append("</b></td></tr></table>");
                               secTableStringBuffer.append("<table>");
                               // Unlike the cell data, the super header and header values are
                               // appended without escaping, as ready markup.
                               secTableStringBuffer.append(secPropertyList.get(i).getHeaderValue());
                               secTableStringBuffer.append(data);
                               secTableStringBuffer.append("</table>").append("</div>");
                          }                         
                          
                    }
              }
              else
              {
                    logger.debug("Required Details are not available");
              }
          }
          else
          {
                 logger.debug(" Query Count is zero ");
          }
          logger.debug("The response text is   "+ secTableStringBuffer.toString());
          return secTableStringBuffer.toString();
    }

    /**
     * Builds only the <tr> rows, one per result row, with one <td> per column. The query must take
     * the record id as its first parameter. The statement and result set are closed here; the
     * connection is not.
     */
    private static String buildQueryResponse(Connection conn, long POS_REQUEST_ID, SecondaryPropertyDTO   secondaryProperty) throws DAOException 
    {
	      logger.debug("In buildQueryResponse with unique_id  " + POS_REQUEST_ID);
          String query = secondaryProperty.getSelectQuery() ;
          logger.debug("The Query " + query );
          PreparedStatement   pstmt = null;
          ResultSet rs = null;
          StringBuffer dataBuffer= new StringBuffer();
          try {
                    pstmt = conn.prepareStatement(query);
                    pstmt.setLong(1, POS_REQUEST_ID);
                              
                    rs = pstmt.executeQuery();

                    // A positive configured column count limits the cells to the first N columns,
                    // and zero or less falls back to every column the query returns. For example,
                    // a configured count of 2 on a 5-column select renders columns 1 and 2 only.
                    int columnCount = (secondaryProperty.getColumnCount()>0)?secondaryProperty.getColumnCount():rs.getMetaData().getColumnCount();

                       while(rs.next()){
                              dataBuffer.append("<tr>");
                              for(int i = 1;i<= columnCount;i++){//JDBC column indexes start at 1
                                      dataBuffer.append("<td>");
                                      if(rs.getString(i)!= null){
                                    	  // One trailing comma is stripped from the trimmed value
                                    	  // before escaping. " a,b, " renders as "a,b", "a,," as
                                    	  // "a,", and a lone "," as an empty cell because its
                                    	  // index is 0.
                                    	  if(rs.getString(i).trim().endsWith(",")){
                                    		  int index= rs.getString(i).trim().lastIndexOf(",");
                                    		  
                                    		  if(index == 0)
                                            		  dataBuffer.append("");
                                    		  else{
                                    			  StringBuilder sbForComma = new StringBuilder();
                                    			  sbForComma.append(escapeHtml(rs.getString(i).trim().substring(0,index)));
                                     			  dataBuffer.append(sbForComma);
                                    		  }
                                    	  }
                                    	  else{
                                    		  dataBuffer.append(escapeHtml(rs.getString(i)));
                                    	  }
                                      }
                                      else{
                                    	  // Only reached for SQL NULL; StringBuffer.append of a
                                    	  // null String writes the text "null" into the cell.
                                    	  dataBuffer.append(rs.getString(i)); 
                                      }
                                          
                                      dataBuffer.append("</td>");
                                    }
                              dataBuffer.append("</tr>");
                      }
                    }
          catch(SQLException e) {
        		e.printStackTrace();
               logger.debug(" Could not Fetch the data :"+e.getMessage());
               throw new DAOException( "error.internalError");
          }
          finally {
               // Each close has its own try, so a failure closing the result set still lets the
               // statement close.
               try {
                    if (rs != null)
                         rs.close();
               } catch (SQLException ex) {
                    logger.debug("Exception occured while closing the result set :" + ex.getMessage());
               }
               try {
                    if (pstmt != null)
                         pstmt.close();
               } catch (SQLException ex) {
                    logger.debug("Exception occured while closing the statement :" + ex.getMessage());
               }
          }
          logger.debug(" The tbody is "+dataBuffer.toString());
          return dataBuffer.toString();
          }

    /**
     * Escapes the five HTML-significant characters, e.g. "a<b & 'c'" becomes "a&lt;b &amp;
     * &#39;c&#39;". value must not be null.
     */
    private static String escapeHtml(String value) {
          StringBuilder sb = new StringBuilder(value.length());
          for (int i = 0; i < value.length(); i++) {
                    char c = value.charAt(i);
                    switch (c) {
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '&': sb.append("&amp;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&#39;"); break;
                    default: sb.append(c);
                    }
          }
          return sb.toString();
    }
	
	/**
	 * Column keys are zero-based ("column0" for JDBC column 1), while metadata is read one-based.
	 * For example, on MySQL a query returning an INTEGER and a VARCHAR column yields {column0=1,
	 * column1=0}. The query is executed only to obtain its metadata.
	 */
	public Map<String, Integer> buildColumnTypes(String query, Connection con) throws DAOException {
		logger.debug("In buildColumnType method with query : " + query + " , Connection :" + con);
		Map<String, Integer> map = new HashMap<String, Integer>();
		int cols = 0;
		Statement stmt = null;
		ResultSet res = null;
		ResultSetMetaData rsmd = null;
		try {
			// A null connection is not an error; the method returns an empty map.
			if (con == null) {
				logger.debug("Connection is null");
			} else {

				stmt = con.createStatement();

				res = stmt.executeQuery(query);

				rsmd = res.getMetaData();
				cols = rsmd.getColumnCount();
				logger.debug("Number of Columns :" + cols);

				JDBCGroupNavigationDAO jdbcGroupNavigationDAO = new JDBCGroupNavigationDAO();

				for (int i = 0; i < cols; i++) {
					// Only MySQL INTEGER, Oracle NUMBER and SQL Server int count as numeric,
					// matched case-sensitively. Any other type, including other numeric types,
					// maps to 0. A database kind outside these three leaves the map empty.
					if (EnumDBType.MYSQL.getDbType() == (jdbcGroupNavigationDAO.getDBType())) {
						if (rsmd.getColumnTypeName(i + 1).equals("INTEGER")) {
							map.put("column" + i, 1);
						} else {
							map.put("column" + i, 0);
						}
					} else if (EnumDBType.ORACLE.getDbType() == (jdbcGroupNavigationDAO.getDBType())) {
						if (rsmd.getColumnTypeName(i + 1).equals("NUMBER")) {
							map.put("column" + i, 1);
						} else {
							map.put("column" + i, 0);
						}

					} else if (EnumDBType.SQLSERVER.getDbType() == (jdbcGroupNavigationDAO.getDBType())) {
						if (rsmd.getColumnTypeName(i + 1).equals("int")) {
							map.put("column" + i, 1);
						} else {
							map.put("column" + i, 0);
						}
					}
				}
			}
		} catch (SQLException sqlEx) {
			logger.debug("Exception occured while executing the Query :" + sqlEx.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			try {
				if (res != null)
					res.close();
				if (stmt != null)
					stmt.close();
				// The caller's connection is closed here, so it must not be used after this call.
				// A failure while closing also becomes a DAOException, which replaces both the
				// result and any earlier exception.
				if (con != null)
					con.close();

			} catch (Exception ex) {
				logger.debug("Exception occured while closing the connections :" + ex.getMessage());
				throw new DAOException("error.internalError");
			}
		}
		logger.debug("Leaving the buildColumnType method with map size :" + map.size());
		return map;
	}

	
}
