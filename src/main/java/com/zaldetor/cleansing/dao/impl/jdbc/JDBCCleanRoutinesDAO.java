/*
 * Reads and saves a project's cleansing-routine setup through JDBC, using connections from the
 * inherited data source. getCleanMethods runs several queries on one connection and packs all
 * their rows into one flat list of CleanRoutinesDTO. The routine rows come first, and later
 * entries act as holders for the sequence, file, regular-expression, meta-name and optional
 * default-file lists. addCleanSeq writes a selected routine sequence in one transaction. It
 * batches one insert per routine and runs per-routine IN-clause updates built with getString,
 * placeholders and bindIds. Both public methods turn every failure into a DAOException carrying a
 * message key.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.CleanMetaDTO;
import com.zaldetor.cleansing.common.dto.CleanRoutinesDTO;
import com.zaldetor.cleansing.dao.ICleanRoutinesDAO;
import com.zaldetor.cleansing.model.CleanRoutines;
import com.zaldetor.cleansing.util.ClientCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCCleanRoutinesDAO extends AbstractJDBCDAO
  implements ICleanRoutinesDAO
{
  /**
   * Shared with the static helpers, so getString also logs its input, part count and result at
   * info level.
   */
  private static final Log logger = LogFactory.getLog(JDBCCleanRoutinesDAO.class.getName());

  /**
   * Result order is one DTO per routine row, then the DTO holding the saved sequence list, then
   * the one holding the file list, then the one holding the regular-expression list, then a new
   * DTO holding the meta-name list. Only when getFrom() is "default" does one more DTO follow,
   * holding the default file list. Any reader that indexes into the list must follow this order.
   */
  public List<CleanRoutinesDTO> getCleanMethods(CleanRoutines clRoutines)
    throws DAOException
  {
    List<CleanRoutinesDTO> columnslist = null;
    List<CleanRoutinesDTO> cleanProp = null;
    List<CleanRoutinesDTO> fileList = null;
    List<CleanRoutinesDTO> regExpList = null;
    List<String> colors = null;
    List<CleanRoutinesDTO> defaultFileList = null;
    CleanRoutinesDTO cleanRoutinesDTO = null;
    CleanMetaDTO metaDto = null;
    List<CleanMetaDTO> metaNamesList = new ArrayList();

    Connection conn = null;
    PreparedStatement pstmt = null;
    PreparedStatement pstmt1 = null;
    PreparedStatement pstmt2 = null;
    PreparedStatement pstmt3 = null;
    PreparedStatement pstmt5 = null;
    PreparedStatement pstmt6 = null;
    ResultSet rs = null;
    ResultSet rs1 = null;
    ResultSet rs2 = null;
    ResultSet rs3 = null;
    ResultSet rs5 = null;
    ResultSet rs6 = null;
    try
    {
      String getQuery = "";
      String getFileQuery = "";

      // The project id is bound to the sequence query in non-default mode and to the file,
      // regular-expression and default-file queries, but not to GET_DEFAULT.
      String proj_Id = clRoutines.getProj_id();
      int i = 0;

      colors = new ArrayList();

      // One colour is taken per routine row, in key order. If there are more routine rows than
      // keys, colors.get throws IndexOutOfBoundsException, which the generic handler reports as
      // errors.internalError.
      colors = ClientCommonUtils.getKeySortedList("com.zaldetor.cleansing.resources.Bgcolor");

      conn = getConnection(getDSN());
      if (conn == null) {
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }
      logger.debug("--got connection--");
      pstmt = conn.prepareStatement(CleansingSQLQueryConstants.CLEANMETHODS_QRY[getDBType()]);
      // A null getFrom() throws NullPointerException here, which ends as errors.internalError. In
      // "default" mode GET_DEFAULT is bound to the fixed "100" rather than to the project id.
      if (clRoutines.getFrom().equals("default")) {
        pstmt1 = conn.prepareStatement(CleansingSQLQueryConstants.GET_DEFAULT[getDBType()]);
        pstmt1.setString(1, "100");
      } else {
        getQuery = CleansingSQLQueryConstants.GET_QUERY[getDBType()];
        pstmt1 = conn.prepareStatement(CleansingSQLQueryConstants.GET_QUERY[getDBType()]);
        pstmt1.setString(1, proj_Id);
      }
      pstmt2 = conn.prepareStatement(CleansingSQLQueryConstants.FILE_QRY[getDBType()]);
      pstmt2.setString(1, proj_Id);
      pstmt3 = conn.prepareStatement(CleansingSQLQueryConstants.EXP_QRY[getDBType()]);
      pstmt3.setString(1, proj_Id);
      // GETMETANAMES is executed without any bound parameters.
      pstmt6 = conn.prepareStatement(CleansingSQLQueryConstants.GETMETANAMES[getDBType()]);
      // All five result sets are opened on the same connection before any of them is read, and
      // they stay open until the finally block.
      rs = pstmt.executeQuery();
      rs1 = pstmt1.executeQuery();
      rs2 = pstmt2.executeQuery();
      rs3 = pstmt3.executeQuery();
      rs6 = pstmt6.executeQuery();
      columnslist = new ArrayList();
      cleanProp = new ArrayList();
      fileList = new ArrayList();
      regExpList = new ArrayList();
      defaultFileList = new ArrayList();

      while (rs.next()) {
        cleanRoutinesDTO = new CleanRoutinesDTO();
        cleanRoutinesDTO.setSl(rs.getString("SL"));
        cleanRoutinesDTO.setMethodName(rs.getString("CLEANING_ROUTINE"));
        cleanRoutinesDTO.setMethodCaseNo(rs.getString("CLEAN_CASE_NUMBER"));
        cleanRoutinesDTO.setIS_FILE_IP_REQUIRED(rs.getString("IS_FILE_IP_REQUIRED"));
        // i follows row order, so the first routine row gets the first sorted colour, the second
        // row the second colour, and so on.
        cleanRoutinesDTO.setBackColor(colors.get(i));
        ++i;
        columnslist.add(cleanRoutinesDTO);
      }

      while (rs1.next())
      {
        cleanRoutinesDTO = new CleanRoutinesDTO();

        cleanRoutinesDTO.setColName(rs1.getString("SEQ_NAME"));
        cleanRoutinesDTO.setSelectedMethods(rs1.getString("SEQ_VALUE"));
        cleanRoutinesDTO.setHiddenDetails(rs1.getString("SEQ_VALUE"));
        cleanRoutinesDTO.setSeqId(rs1.getInt("SEQ_ID"));
        // The meta name is read by column position 4 rather than by name, so GET_DEFAULT and
        // GET_QUERY must both return it in that position.
        cleanRoutinesDTO.setMetaName(rs1.getString(4));
        cleanProp.add(cleanRoutinesDTO);
      }
      // After the loop, cleanRoutinesDTO is the DTO built last, which is also the last element of
      // cleanProp. If there are no sequence rows, it is the last routine DTO, which is then added
      // to columnslist a second time. If both queries are empty it is null, and the
      // NullPointerException becomes errors.internalError.
      cleanRoutinesDTO.setCleanList(cleanProp);
      columnslist.add(cleanRoutinesDTO);

      while (rs2.next()) {
        cleanRoutinesDTO = new CleanRoutinesDTO();
        cleanRoutinesDTO.setFileID(rs2.getString("FILE_ID"));
        cleanRoutinesDTO.setFileName(rs2.getString("FILE_NAME"));
        fileList.add(cleanRoutinesDTO);
      }
      // The file list is set on whichever DTO was built last: the last file row, or the previous
      // holder when there are no file rows.
      cleanRoutinesDTO.setFileList(fileList);
      columnslist.add(cleanRoutinesDTO);

      while (rs3.next()) {
        cleanRoutinesDTO = new CleanRoutinesDTO();
        cleanRoutinesDTO.setRegExpName(rs3.getString("NAME"));
        cleanRoutinesDTO.setRegExpID(rs3.getString("REGEXPR_ID"));
        cleanRoutinesDTO.setREGEXPR_TYPE(rs3.getString("REGEXPR_TYPE"));
        regExpList.add(cleanRoutinesDTO);
      }
      // Same rule here: the last regular-expression row, or the previous holder when the query is
      // empty, carries regExpList.
      cleanRoutinesDTO.setRegList(regExpList);
      columnslist.add(cleanRoutinesDTO);

      while (rs6.next()) {
        metaDto = new CleanMetaDTO();
        metaDto.setMetaname(rs6.getString("metaname"));
        metaDto.setMetaid(rs6.getString("metaid"));
        metaNamesList.add(metaDto);
      }
      // The meta-name list gets a fresh DTO, so unlike the earlier holders it is never also a data
      // row.
      cleanRoutinesDTO = new CleanRoutinesDTO();
      cleanRoutinesDTO.setCleanMetaList(metaNamesList);
      columnslist.add(cleanRoutinesDTO);


      // The default-file query runs only in default mode and after all the others. Otherwise
      // pstmt5 and rs5 stay null and closeQuietly skips them.
      if (clRoutines.getFrom().equals("default")) {
        getFileQuery = CleansingSQLQueryConstants.DEFAULT_FILE_QRY[getDBType()];
        pstmt5 = conn.prepareStatement(getFileQuery);
        pstmt5.setString(1, proj_Id);
        rs5 = pstmt5.executeQuery();
        while (rs5.next()) {
          cleanRoutinesDTO = new CleanRoutinesDTO();
          cleanRoutinesDTO.setFileID(rs5.getString("FILE_ID"));
          cleanRoutinesDTO.setFileName(rs5.getString("FILE_NAME"));
          defaultFileList.add(cleanRoutinesDTO);
        }

        // If there are no default-file rows, the list lands on the meta-name holder, which is then
        // appended again.
        cleanRoutinesDTO.setDefaultFileList(defaultFileList);
        columnslist.add(cleanRoutinesDTO);
      }

    }
    catch (SQLException sqlex)
    {
      logger.error("DataBase error while getting clean methods : " + 
        sqlex.getMessage());
      logger.debug("exception is" + sqlex.getMessage());
      // SQL errors lose their detail and become the generic key, while a DAOException such as
      // errors.database.unavailable keeps its own message key.
      throw new DAOException("errors.internalError");
    } catch (DAOException daoex) {
      logger.error("DAOException while getting clean methods : " + 
        daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    } catch (Exception ex) {
      logger.error("Error while getting clean methods : " + ex.getMessage());
      throw new DAOException("errors.internalError");
    } finally {
      // Each pair is closed on its own and nulls are skipped, so a failure partway through still
      // releases whatever was opened.
      closeQuietly(rs1, pstmt1);
      closeQuietly(rs2, pstmt2);
      closeQuietly(rs3, pstmt3);
      closeQuietly(rs5, pstmt5);
      closeQuietly(rs6, pstmt6);
      closeDBHandles(conn, pstmt, rs);
    }
    return columnslist;
  }

  /**
   * Every step runs on one connection with auto-commit off. The two project-wide updates, the
   * optional update of prior data, the per-routine IN-clause updates and the batched inserts
   * therefore commit or roll back together. The method returns true on every normal exit, and any
   * failure is raised as a DAOException.
   */
  public boolean addCleanSeq(List<CleanRoutines> selMethods, CleanRoutines clRoutines)
    throws DAOException
  {
    boolean flag = false;
    String updateString="";
    Connection conn = null;
    PreparedStatement pstmt = null;
    PreparedStatement pstmt1 = null;
    PreparedStatement pstmt2 = null;
    PreparedStatement pstmt3 = null;
    PreparedStatement pstmt4 = null;
    PreparedStatement pstmt5 = null;
    PreparedStatement pstmt6 = null;

    ResultSet rs = null;
    int[] insertCount = null;
    String proj_Id = null;
    try {
      proj_Id = clRoutines.getProj_id();
      // A null selection is rejected before any connection is taken.
      if (selMethods == null) {
        logger.error("Could not get database connection!");
        throw new DAOException("errors.internalError");
      }
      conn = getConnection(getDSN());
      if (conn == null) {
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }
      // With auto-commit off, nothing written below becomes durable until the commit that follows
      // a successful executeBatch.
      conn.setAutoCommit(false);
      int update = 0;
      logger.debug("---got connection---");

      pstmt1 = conn.prepareStatement(CleansingSQLQueryConstants.GET_QUERY[getDBType()]);
      pstmt1.setString(1, proj_Id);

      pstmt5 = conn.prepareStatement(CleansingSQLQueryConstants.UPDATE_FILE_QRY[getDBType()]);
      pstmt5.setString(1, proj_Id);

      pstmt6 = conn.prepareStatement(CleansingSQLQueryConstants.UPDATE_REG_QRY[getDBType()]);
      pstmt6.setString(1, proj_Id);

      // These two updates run before the existence check, so both branches below start from their
      // effect.
      pstmt5.executeUpdate();
      pstmt6.executeUpdate();

      rs = pstmt1.executeQuery();

      // If GET_QUERY finds a row for the project, UPDATE_QRY must change at least one row.
      // Otherwise errors.upadte.error is thrown and the finally block rolls back. With no prior
      // row, the code goes straight to the same insert loop.
      if (rs.next()) {
        pstmt2 = conn.prepareStatement(CleansingSQLQueryConstants.UPDATE_QRY[getDBType()]);
        pstmt2.setString(1, proj_Id);
        update = pstmt2.executeUpdate();

        if (update <= 0) {
          logger.error("Could not update previous data!");

          throw new DAOException("errors.upadte.error");
        }
        Iterator it = selMethods.iterator();
        String qry = null;

        // Each of the three supported database types selects the INSERT_QRY entry for the current
        // type.
        if (EnumDBType.ORACLE.getDbType() == getDBType()) {
          qry = CleansingSQLQueryConstants.INSERT_QRY[getDBType()];
        }
        if (EnumDBType.MYSQL.getDbType() == getDBType()) {
          qry = CleansingSQLQueryConstants.INSERT_QRY[getDBType()];
        }
        if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
          qry = CleansingSQLQueryConstants.INSERT_QRY[getDBType()];
        }
        logger.info("update " + qry);
        pstmt = conn.prepareStatement(qry);
        JDBCSLSequenceGenerator jdbcsl = new JDBCSLSequenceGenerator();

        while (it.hasNext()) {
          CleanRoutines obj = (CleanRoutines)it.next();

          // A new number is drawn for each routine, using this same connection, so the call runs
          // inside the open transaction.
          int n=jdbcsl.getSeqSlDefn(conn);
          
          pstmt.setInt(1, n);
          pstmt.setLong(2, obj.getSeqID());
          pstmt.setString(3, obj.getSeqName());
          pstmt.setString(4, obj.getSeqValue());
          pstmt.setString(5, obj.getMetaName());
          pstmt.setString(6, proj_Id);
          
          // Inserts are only queued here and run at executeBatch after the loop, whereas the
          // IN-clause updates below execute at once.
          pstmt.addBatch();
          
          
          if(obj.getFile_Active_Id()!=""){
	          String query=CleansingSQLQueryConstants.UPDATE_FILE[getDBType()];
	          // Example: an id string "3,7," comes back from getString as "3,7" and splits to
	          // ["3","7"]. The query then gets "(?,?)", with the project id as parameter 1 and "3"
	          // and "7" as parameters 2 and 3.
	          updateString=getString(obj.getFile_Active_Id());
	          String[] ids=updateString.split(",");
	          query=query+"("+placeholders(ids.length)+")";
	          pstmt3 = conn.prepareStatement(query);
	          pstmt3.setString(1, proj_Id);
	          bindIds(pstmt3, ids);
          pstmt3.executeUpdate();
          // A new statement is prepared for every routine, so it is closed on each pass. The
          // finally block closes the last one again, which JDBC treats as a no-op.
          pstmt3.close();
          }
          if(obj.getReg_Active_Id()!=""){
	          updateString=getString(obj.getReg_Active_Id());
	          String[] ids=updateString.split(",");
	          String query=CleansingSQLQueryConstants.UPDATE_REG_FILE[getDBType()];
	          query=query+"("+placeholders(ids.length)+")";
	          pstmt4 = conn.prepareStatement(query);
	          pstmt4.setString(1, proj_Id);
	          bindIds(pstmt4, ids);
	          pstmt4.executeUpdate();
	          pstmt4.close();
          }
       }

        // executeBatch returns one count per queued insert. A length that differs from the number
        // of selected routines triggers a rollback and errors.internalError.
        insertCount = pstmt.executeBatch();
        if (insertCount.length != selMethods.size()) {
          conn.rollback();
          throw new DAOException("errors.internalError");
        }
        conn.commit();

        flag = true;
        logger.debug("--committed--");
      } else {
        Iterator it = selMethods.iterator();
        String qry = null;

        if (EnumDBType.ORACLE.getDbType() == getDBType()) {
          qry = CleansingSQLQueryConstants.INSERT_QRY[getDBType()];
        }
        if (EnumDBType.MYSQL.getDbType() == getDBType()) {
          qry = CleansingSQLQueryConstants.INSERT_QRY[getDBType()];
        }
        if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
          qry = CleansingSQLQueryConstants.INSERT_QRY[getDBType()];
        }
        logger.info("not update " + qry);
        pstmt = conn.prepareStatement(qry);
        JDBCSLSequenceGenerator jdbcsl = new JDBCSLSequenceGenerator();

        while (it.hasNext()) {
          logger.debug("---got connection---");
          CleanRoutines obj = (CleanRoutines)it.next();

          int n=jdbcsl.getSeqSlDefn(conn);
          
          pstmt.setInt(1, n);
          pstmt.setLong(2, obj.getSeqID());
          pstmt.setString(3, obj.getSeqName());
          pstmt.setString(4, obj.getSeqValue());
          pstmt.setString(5, obj.getMetaName());
          pstmt.setString(6, proj_Id);

          pstmt.addBatch();
          
          if(obj.getFile_Active_Id()!=""){
	          String query=CleansingSQLQueryConstants.UPDATE_FILE[getDBType()];
	          updateString=getString(obj.getFile_Active_Id());
	          String[] ids=updateString.split(",");
	          query=query+"("+placeholders(ids.length)+")";
	          pstmt3 = conn.prepareStatement(query);
	          pstmt3.setString(1, proj_Id);
	          bindIds(pstmt3, ids);
          pstmt3.executeUpdate();
          pstmt3.close();
          }
          if(obj.getReg_Active_Id()!=""){
	          updateString=getString(obj.getReg_Active_Id());
	          String[] ids=updateString.split(",");
	          String query=CleansingSQLQueryConstants.UPDATE_REG_FILE[getDBType()];
	          query=query+"("+placeholders(ids.length)+")";
	          pstmt4 = conn.prepareStatement(query);
	          pstmt4.setString(1, proj_Id);
	          bindIds(pstmt4, ids);
	          pstmt4.executeUpdate();
	          pstmt4.close();
          }
        }

        insertCount = pstmt.executeBatch();
        if (insertCount.length != selMethods.size()) {
          conn.rollback();
          throw new DAOException("errors.internalError");
        }
        conn.commit();

        logger.debug("--committed--");
        flag = true;
      }
    }
    catch (SQLException sqlex)
    {
      logger.error("DataBase error while inserting Clean Methods : " + 
        sqlex.getMessage());
      logger.debug("exception is:" + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    } catch (DAOException daoex) {
      logger.error("DataBase error while inserting Clean Methods : " + 
        daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    } catch (Exception ex) {
      logger.error("Error while inserting Clean Methods : " + ex.getMessage());
      throw new DAOException("errors.internalError");
    } finally {
      // flag is set only after a commit, so every exception path reaches this rollback and a
      // successful run skips it.
      if (conn != null && !flag) {
        try {
          conn.rollback();
        } catch (SQLException sql) {
          logger.error("Error while rolling back: " + sql.getMessage());
        }
      }
      // The two IN-clause statements may already be closed by the loop; closing them again does
      // nothing.
      closeQuietly(rs, pstmt1);
      closeQuietly(null, pstmt2);
      closeQuietly(null, pstmt3);
      closeQuietly(null, pstmt4);
      closeQuietly(null, pstmt5);
      closeQuietly(null, pstmt6);
      try {
        if (pstmt != null) {
          pstmt.close();
        }
        if (conn != null) {
          conn.close();
          logger.debug("--connection closed--");
        }
      }
      catch (SQLException sql) {
        logger.error("Error while closing DB handles: " + sql.getMessage());
      }
    }
    // The result is true whether or not flag was set, since every failure has already left the
    // method by throwing.
    return true;
  }

  // Closes the given result set and statement, logging any error
  private static void closeQuietly(ResultSet rs, PreparedStatement ps){
	  // Separate try blocks mean that a failure closing the result set still lets the statement
	  // close.
	  try {
		  if (rs != null) {
			  rs.close();
		  }
	  } catch (SQLException sql) {
		  logger.error("Error while closing DB handles: " + sql.getMessage());
	  }
	  try {
		  if (ps != null) {
			  ps.close();
		  }
	  } catch (SQLException sql) {
		  logger.error("Error while closing DB handles: " + sql.getMessage());
	  }
  }

  // Builds a "?,?,..." list for an IN clause with the given number of values
  private static String placeholders(int count){
	  // For example, count 3 gives "?,?,?", and count 0 gives an empty string, which makes the
	  // clause "()".
	  StringBuilder sb=new StringBuilder();
	  for(int i=0;i<count;i++){
		  if(i>0){
			  sb.append(",");
		  }
		  sb.append("?");
	  }
	  return sb.toString();
  }

  // Binds the ids after the project id parameter
  private static void bindIds(PreparedStatement ps, String[] ids) throws SQLException{
	  // Positions start at 2 because parameter 1 is always the project id. Trimming makes " 7"
	  // bind as "7".
	  for(int i=0;i<ids.length;i++){
		  ps.setString(i+2, ids[i].trim());
	  }
  }

  /**
   * Splits on commas and rejoins the parts with commas. Because String.split drops trailing empty
   * strings, "3,7,," becomes "3,7" and "," becomes "", while leading or inner empty parts stay, so
   * ",3" is unchanged. Null input throws NullPointerException.
   */
  public static String getString(String str){
	  logger.info("--in get String--"+str);
	  String[] tem=str.split(",");
	  String temStr="";
	  logger.info("--in get String--"+tem.length);
	  for(int i=0;i<tem.length;i++){
		  if(i==tem.length-1){
				  temStr+=tem[i];
		  }
		  else{
			  temStr+=tem[i]+",";
		  }		  
	  }
	  logger.info("--leaving get String with:--"+temStr);
	  return temStr;
  }
}
