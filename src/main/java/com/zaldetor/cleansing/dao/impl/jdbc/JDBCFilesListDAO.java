/*
 * Reads and writes file-definition rows in psx_file_defn_t, where each row pairs one standard with
 * one variation for a named file in a project, and also reads counts, statistics and a
 * scope-to-dictionary map. Each public method gets its own connection through
 * getConnection(getDSN()), which resolves a DataSource through PsxServiceLocator, and closes its
 * handles in a finally block. addFiles, addFile and updateFile turn auto-commit off and commit
 * only when the number of rows written equals the combined variation-array length; otherwise they
 * roll back in finally. Serial numbers for new rows come from the counter table
 * psx_seqn_generate_t, read and advanced by getSeqSlFileDefn on the caller's connection, or from
 * JDBCSLSequenceGenerator in addFiles. Failures reach callers as DAOException carrying message
 * keys such as errors.internalError.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.AllStatiticsDTO;
import com.zaldetor.cleansing.common.dto.FilesListDTO;
import com.zaldetor.cleansing.dao.IFilesListDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.service.LocatorException;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SQL for most operations comes from CleansingSQLQueryConstants arrays, indexed by the value
 * getDBType returns, so each array must hold one entry per supported database type at that index.
 */
public class JDBCFilesListDAO extends AbstractJDBCDAO implements IFilesListDAO{
	private static final Log logger = LogFactory.getLog(JDBCFilesListDAO.class.getName());
	
	/**
	 * Runs GET_ALL_FILES_QRY for the project and builds one DTO per returned row. For each row it
	 * calls getFileInfo, which opens a second connection while this one is still held, so a
	 * project with N files uses N+1 connections in sequence. The list is created before the loop,
	 * so a project with no files gives an empty list.
	 */
	public List<FilesListDTO> getAllFilesInfo(String projId) throws DAOException {
		
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		FilesListDTO filesListDTO=null;
		List <FilesListDTO> filesDTOList=null;
		try{
			con = this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got connection, trying to getAllFilesList");
			// The project id is the only bind parameter of this query.
			pstmt=con.prepareStatement(CleansingSQLQueryConstants.GET_ALL_FILES_QRY[getDBType()]);
			pstmt.setString(1,projId);
			rs=pstmt.executeQuery();
			if(rs!=null){
				logger.info("Setting the values");
				filesDTOList = new ArrayList<FilesListDTO>();
					while (rs.next()) {
						filesListDTO = new FilesListDTO();
						filesListDTO.setFileId(rs.getInt("FILE_ID"));
						filesListDTO.setDescription(rs.getString("DESCRIPTION"));
						filesListDTO.setFileName(rs.getString("FILE_NAME"));
						filesListDTO.setScope(rs.getString("SCOPE"));
						filesListDTO.setLimitation(rs.getString("LIMITATIONS"));
						filesListDTO.setSeqnActive(rs.getString("SEQN_ACTIVE"));
						// Opens a separate connection for each file row. Index 0 of the result is
						// the standards array and index 1 is the variations array.
						List<String[]> stdVarArrs= getFileInfo(projId, rs.getString("FILE_NAME"));
						filesListDTO.setStdArr(stdVarArrs.get(0));
						filesListDTO.setVarArr(stdVarArrs.get(1));
						filesDTOList.add(filesListDTO);
					}//end of while(rs.next())...
			}else{
				logger.info("Error While Getting all Files");
			}
		}//end of try...
		catch(SQLException sqle){
			logger.error("DataBase error while getting FilesList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(DAOException daoex){
			logger.error("DAOException while getting FilesList: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}//end of catch(DAOException daoex)...
		catch(Exception ex){
			logger.error("Error while getting FilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			// Closes the result set, then the statement, then the connection. A failure while
			// closing is only logged, so it never replaces the returned list or an exception
			// already being thrown.
			try{
				if(rs != null){
					rs.close();
				}//end of if(rs != null)...
				if(pstmt != null){
					pstmt.close();
				}//end of if(pstmt != null)...
				if(con != null){
					con.close();
				}//end of if(con != null)...
			}//end of try...
			catch(SQLException sqle){
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}//end of catch(SQLException sqle)...
		}//end of finally...
		return filesDTOList;
	}

	/**
	 * Returns a two-element list holding the standards array and the variations array for one
	 * file. COUNT_QRY runs first and gives the array size, then GET_FILE_INFO_QRY fills the arrays
	 * in row order. Both queries take projId and fileName in that order and must match the same
	 * rows. If the data query returns fewer rows than the count, the trailing slots stay null; for
	 * example, a count of 3 with two rows gives [a, b, null]. An extra row would overrun the array
	 * and reach the caller as errors.internalError.
	 */
	public List<String[]> getFileInfo(String projId,String fileName) throws DAOException {
		Connection con = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtCount=null;
		ResultSet rs = null;
		ResultSet rsCount=null;
		FilesListDTO filesListDTO=null;
		List <String[]> stdVarList=null;
		try{
			con = this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got connection, trying to get standards and variations of a file");
			pstmtCount=con.prepareStatement(CleansingSQLQueryConstants.COUNT_QRY[getDBType()]);
			pstmtCount.setString(1,projId);
			pstmtCount.setString(2,fileName);
			rsCount=pstmtCount.executeQuery();
			// Stays 0 when the count query returns no row, and then both arrays are empty.
			int count=0;
			if(rsCount!=null && rsCount.next()){
				count=rsCount.getInt(1);
			}
			pstmt=con.prepareStatement(CleansingSQLQueryConstants.GET_FILE_INFO_QRY[getDBType()]);
			pstmt.setString(1,projId);
			pstmt.setString(2,fileName);
			rs=pstmt.executeQuery();
			if(rs!=null){
			logger.info("Setting the values");
				stdVarList=new ArrayList<String[]>();
				String stdArr[]=new String[count];
				String varArr[]=new String[count];
				int i=0;
				// The index i is shared by both arrays, so standard k and variation k always come
				// from the same row.
				while(rs.next()){
					stdArr[i]=rs.getString("STANDARD");
					varArr[i]=rs.getString("VARIATION");
					i++;
				}
				stdVarList.add(stdArr);
				stdVarList.add(varArr);
			}else{
				logger.info("Error While Getting all Files");
			}
		}//end of try...
		catch(SQLException sqle){
			logger.error("DataBase error while getting StdVarrList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(DAOException daoex){
			logger.error("DAOException while getting StdVarrList: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}//end of catch(DAOException daoex)...
		catch(Exception ex){
			logger.error("Error while getting StdVarrList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			try{
				if(rsCount != null){
					rsCount.close();
				}//end of if(rsCount != null)...
				if(pstmtCount != null){
					pstmtCount.close();
				}//end of if(pstmtCount != null)...
				if(rs != null){
					rs.close();
				}//end of if(rs != null)...
				if(pstmt != null){
					pstmt.close();
				}//end of if(pstmt != null)...
				if(con != null){
					con.close();
				}//end of if(con != null)...
			}//end of try...
			catch(SQLException sqle){
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}//end of catch(SQLException sqle)...
		}//end of finally...
		return stdVarList;
	}

	/**
	 * Loads one active file by project and numeric id, using inline SQL rather than the constants
	 * class. A count query sizes the arrays first, then the data query fills them. When no active
	 * row matches, the count is 0 and the loop does not run, so the method returns a DTO with
	 * empty arrays and unset scalar fields rather than null.
	 */
	public FilesListDTO getFile(int fileId,String projId) throws DAOException {
		FilesListDTO fileDTO=null;
		Connection con = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtCount=null;
		ResultSet rsCount = null;
		ResultSet rs=null;
		String getFileQry="select file_id,file_name,scope,description,limitations,standard,variation from psx_file_defn_t where proj_id=? and file_id=? and active='Y'";
		// The count uses the same WHERE clause as getFileQry, so the array size matches the number
		// of rows the data query returns.
		String countQry="select count(*) from psx_file_defn_t where proj_id=? and file_id=? and active='Y'";
		try{
			con = this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got connection, trying to get standards and variations of a file");
			pstmtCount=con.prepareStatement(countQry);
			pstmtCount.setString(1,projId);
			pstmtCount.setInt(2,fileId);
			rsCount=pstmtCount.executeQuery();
			int count=0;
			if(rsCount!=null && rsCount.next()){
				count=rsCount.getInt(1);
			}
			pstmt=con.prepareStatement(getFileQry);
			pstmt.setString(1,projId);
			pstmt.setInt(2,fileId);
			rs=pstmt.executeQuery();
			if(rs!=null){
			logger.info("Setting the values");
				String stdArr[]=new String[count];
				String varArr[]=new String[count];
				fileDTO=new FilesListDTO();
				int i=0;
				// The scalar fields are set again on every row, so the values from the last row
				// read are the ones kept.
				while(rs.next()){
					fileDTO.setFileId(rs.getInt("FILE_ID"));
					fileDTO.setFileName(rs.getString("FILE_NAME"));
					fileDTO.setDescription(rs.getString("DESCRIPTION"));
					fileDTO.setScope(rs.getString("SCOPE"));
					fileDTO.setLimitation(rs.getString("LIMITATIONS"));
					stdArr[i]=rs.getString("STANDARD");
					varArr[i]=rs.getString("VARIATION");
					i++;
				}
				fileDTO.setStdArr(stdArr);
				fileDTO.setVarArr(varArr);
			}else{
				logger.info("Error While Getting  File Info");
			}
		}//end of try...
		catch(SQLException sqle){
			logger.error("DataBase error while getting FileInfo: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(DAOException daoex){
			logger.error("DAOException while getting FileInfo: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}//end of catch(DAOException daoex)...
		catch(Exception ex){
			logger.error("Error while getting FileInfo: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			try{
				if(rsCount != null){
					rsCount.close();
				}//end of if(rsCount != null)...
				if(pstmtCount != null){
					pstmtCount.close();
				}//end of if(pstmtCount != null)...
				if(rs != null){
					rs.close();
				}//end of if(rs != null)...
				if(pstmt != null){
					pstmt.close();
				}//end of if(pstmt != null)...
				if(con != null){
					con.close();
				}//end of if(con != null)...
			}//end of try...
			catch(SQLException sqle){
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}//end of catch(SQLException sqle)...
		}//end of finally...
		logger.info("Leaving getFile() with return type " + fileDTO);
		return fileDTO;
	}

	/**
	 * Runs UPDATE_FILES_QRY for the project, then inserts one row for each variation of each DTO,
	 * all in one transaction. For example, two DTOs with 3 and 2 variations give totRecs 5, and
	 * the commit happens only if all five inserts each report at least one row. On any other
	 * outcome filesAdded stays false and finally rolls back the inserts and the update together.
	 */
	public boolean addFiles(List<FilesListDTO> filesDTO,String projId) throws DAOException {
		boolean filesAdded=false;
		Connection con = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtupdate=null;
		ResultSet rs = null;
		FilesListDTO file=null;
		try{
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			// With auto-commit off, the update and every insert stay uncommitted until the commit
			// at the end, so a later failure can undo all of them.
			con.setAutoCommit(false);
			logger.info("Got connection, trying to add FilesList");
			pstmtupdate=con.prepareStatement(CleansingSQLQueryConstants.UPDATE_FILES_QRY[getDBType()]);
			pstmtupdate.setString(1,projId);
			int count=pstmtupdate.executeUpdate();
			// An update count of zero is not treated as an error; the inserts still run.
			if(count>0){
				logger.info("Records updated successfully");
			}
			// Sums the variation-array lengths first so the number of successful inserts can be
			// compared with it before committing.
			int totRecs=0;
			for(int i=0;i<filesDTO.size();i++){
				totRecs+=filesDTO.get(i).getVarArr().length;
			}
			logger.info("Total records to be added is "+	totRecs);
			int tot=0;
			for(int i=0;i<filesDTO.size();i++){
				logger.info("size is "+filesDTO.size());
				file=filesDTO.get(i);
				logger.info("File Name is "+file.getFileName());
				logger.info("Var length is "+file.getVarArr().length);
				for(int j=0;j<file.getVarArr().length;j++){
					logger.info("Length is "+file.getVarArr().length);
					// The serial comes from a new JDBCSLSequenceGenerator for each row rather than
					// from getSeqSlFileDefn on this connection.
					JDBCSLSequenceGenerator slSeqGenerator=new JDBCSLSequenceGenerator();
					int sl=slSeqGenerator.getSeqSlFileDefn();
					logger.info("Adding File");
						logger.info("The query is"+CleansingSQLQueryConstants.INSERT_FILES_QRY[getDBType()]);
						pstmt=con.prepareStatement(CleansingSQLQueryConstants.INSERT_FILES_QRY[getDBType()]);
						pstmt.setInt(1,sl);
						pstmt.setString(2,file.getFileName());
						// The third parameter is the DTO's position i in the input list, not its
						// file id.
						pstmt.setInt(3,i);
						pstmt.setString(4,file.getVarArr()[j]);
						// Standards and variations are paired by index j, so each stdArr must be
						// at least as long as its varArr; otherwise the array access throws and
						// the caller gets errors.internalError.
						pstmt.setString(5,file.getStdArr()[j]);
						pstmt.setString(6, "ZALDETOR1");
						pstmt.setString(7, projId);
						pstmt.setString(8, "N");
						pstmt.setString(9, file.getDescription());
						pstmt.setString(10, file.getScope());
						pstmt.setString(11, file.getLimitation());
						int insertCount=pstmt.executeUpdate();
						if(insertCount>0){
							tot++;
							logger.info("File added successfully");
						}else{
							logger.error("Error while Adding the file");
						}
						// Each row's statement is prepared and closed inside the loop. Closing it
						// again in finally has no effect, because JDBC makes closing an already
						// closed statement a no-op.
						pstmt.close();
					}
				}
			logger.info("Number of records added:"+tot);
			if (totRecs==tot){
				filesAdded=true;
				logger.info("Files Added Successfully");
				con.commit();
			}
			}//end of try...
		catch(SQLException sqle){
			logger.error("DataBase error while adding FilesList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(DAOException daoex){
			logger.error("DAOException while adding FilesList: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}//end of catch(DAOException daoex)...
		catch(Exception ex){
			logger.error("Error while adding FilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			try{
				if(rs != null){
					rs.close();
				}//end of if(rs != null)...
				if(pstmt != null){
					pstmt.close();
				}//end of if(pstmt != null)...
				if(con != null){
					// The rollback runs whenever filesAdded is false, which covers both a thrown
					// exception and a mismatch between inserted and expected rows. It comes before
					// close so no uncommitted work is left behind.
					if(!filesAdded) con.rollback();
					con.close();
				}//end of if(con != null)...
			}//end of try...
			catch(SQLException sqle){
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}//end of catch(SQLException sqle)...
		}//end of finally...
		return filesAdded;
	}

	/**
	 * Returns a two-element array. Slot 0 is true when an active file with the same name, compared
	 * case-insensitively, already exists in the project. Slot 1 is true when the new rows were
	 * inserted and committed. For example, an existing name gives {true, false}, and a new file
	 * with 4 variations gives {false, true}. If an exception is thrown, no array is returned.
	 */
	public boolean[] addFile(FilesListDTO fileDto,String projId) throws DAOException {
		logger.info("Adding file "+fileDto.getFileName());
		boolean fileAdded=false;
		Connection con = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtFileAvailable=null;
		PreparedStatement pstmtFileIdQry=null;
		ResultSet rs = null;
		ResultSet rsFileId = null;
		// The batch is sent every 1000 rows. For 2500 variations it is executed at 1000 and 2000,
		// and the last 500 are sent after the loop.
		int batchCount = 1000;
		int count = 0;
		boolean[] result=new boolean[2];
		// The new file takes max(file_id) + 1 across all of the project's rows, active or not, so
		// a project with no rows gets file id 1.
		String fileIdQry="select max(file_id) from psx_file_defn_t where proj_id=?";
		// upper() on both sides makes the name check case-insensitive. Only active rows count as
		// existing.
		String fileAvailableQry="select file_name from psx_file_defn_t where upper(file_name)=upper(?) and active='Y' and proj_id=?";
		
		try{
			if(fileDto==null){
				logger.info("The list is null");
				throw new DAOException("errors.missing.parameters");
			}//end of if(fileDto==null)...
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			con.setAutoCommit(false);
			logger.info("Got connection, trying to add file");
			pstmtFileIdQry=con.prepareStatement(fileIdQry);
			pstmtFileIdQry.setString(1,projId);
			rsFileId=pstmtFileIdQry.executeQuery();
			int fileId=0;
			if(rsFileId!=null && rsFileId.next()){
				 // max(file_id) is null when no rows match; getInt reads it as 0. The new file
				 // takes fileId + 1.
				 fileId=rsFileId.getInt(1);
				 logger.info("File Id is "+fileId);
			}else{
				logger.info("Error while getting fileId");
			}
			boolean isFileAvailable = false;
			logger.info("fileAvailableQry:" + fileAvailableQry);
			pstmtFileAvailable = con.prepareStatement(fileAvailableQry);
			pstmtFileAvailable.setString(1, fileDto.getFileName());
			pstmtFileAvailable.setString(2, projId);
			rs = pstmtFileAvailable.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					isFileAvailable = true;
				}
			}
			// Records whether the name is taken before any insert is attempted. Slot 1 is filled
			// only after finally completes.
			result[0]=isFileAvailable;
			if (!isFileAvailable) {
				int totRecs=fileDto.getVarArr().length;
				int tot=0;
				logger.info("File Name is "+fileDto.getFileName());
				logger.info("Var length is "+fileDto.getVarArr().length);
					logger.info("Adding File");  
					
						StringBuffer addFileQry=new StringBuffer(150);
						// The three dialects build the same insert and differ only in the function
						// that turns a null variation or standard into a single space.
						if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						addFileQry.append("insert into psx_file_defn_t");
						addFileQry.append("(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description,scope,limitations,file_subid )");
						addFileQry.append("values(?,?,?,nvl(?,' '),nvl(?,' '),'Y',?,?,?,?,?,?,?)");
						}
						if (EnumDBType.MYSQL.getDbType() == getDBType()) {
							addFileQry.append("insert into psx_file_defn_t");
							addFileQry.append("(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description,scope,limitations,file_subid )");
							addFileQry.append("values(?,?,?,ifnull(?,' '),ifnull(?,' '),'Y',?,?,?,?,?,?,?)");
						}
						if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
							addFileQry.append("insert into psx_file_defn_t");
							addFileQry.append("(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description,scope,limitations,file_subid )");
							addFileQry.append("values(?,?,?,isnull(?,' '),isnull(?,' '),'Y',?,?,?,?,?,?,?)");
						}
						logger.info("The query is"+addFileQry.toString());
						pstmt=con.prepareStatement(addFileQry.toString());
						for(int j=0;j<fileDto.getVarArr().length;j++){
							// The serial is read and advanced on this same connection, so the
							// counter update joins the transaction and is rolled back with the
							// inserts.
							int sl=getSeqSlFileDefn(con);
							pstmt.setInt(1,sl);
							pstmt.setString(2,fileDto.getFileName());
							// Every row of the file shares file id fileId + 1, and file_subid
							// (parameter 12) records the row's position j.
							pstmt.setInt(3,fileId+1);
							// Variation, standard and scope are stored in upper case, while the
							// file name, description and limitations are stored as given.
							pstmt.setString(4,fileDto.getVarArr()[j].toUpperCase());
							pstmt.setString(5,fileDto.getStdArr()[j].toUpperCase());
							pstmt.setString(6, "ZALDETOR1");
							pstmt.setString(7, projId);
							pstmt.setString(8, "N");
							pstmt.setString(9, fileDto.getDescription());
							pstmt.setString(10, fileDto.getScope().toUpperCase());
							pstmt.setString(11, fileDto.getLimitation());
							pstmt.setInt(12, j);
							pstmt.addBatch();
							count++;
							tot++;
							// Because count resets to 0 after each flush, this condition is true
							// exactly when 1000 rows are pending.
							if (count % batchCount == 0) {
								pstmt.executeBatch();
								count = 0;
								pstmt.clearBatch();
							}

						}
						// Sends the remaining rows that did not fill a whole batch of 1000.
						if(count!=0){
							pstmt.executeBatch();
						}
			logger.info("Number of records added:"+tot);
			// tot counts rows added to the batch, not rows reported by executeBatch, so it equals
			// totRecs once the loop finishes. A batch failure is thrown as a SQLException, reaches
			// the caller as errors.internalError, and the work is rolled back in finally.
			if (totRecs==tot){
				fileAdded=true;
				logger.info("Records Added successfully");
				logger.info("Number of records added:"+tot);
				con.commit();
			}
			}else{
				// When the name already exists, only queries have run, so the rollback in finally
				// leaves the table unchanged.
				fileAdded=false;
				logger.info("Profile already exists with this name");
			}
			}//end of try...
			catch(SQLException sqle){
				logger.error("DataBase error while adding profile " + sqle.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(SQLException sqle)...
			catch(DAOException daoex){
				logger.error("DAOException while adding profile: " + daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			}//end of catch(DAOException daoex)...
			catch(Exception ex){
				logger.error("Error while adding profile: " + ex.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(Exception ex)...
			finally{
				try{
					if(rs != null){
						rs.close();
					}//end of if(rs != null)...
					if(pstmt != null){
						pstmt.close();
					}//end of if(pstmt != null)...
					if(con != null){
						if(!fileAdded) con.rollback();
						con.close();
					}//end of if(con != null)...
				}//end of try...
				catch(SQLException sqle){
					logger.error("Error while closing DB handles: " + sqle.getMessage());
				}//end of catch(SQLException sqle)...
			}//end of finally...
			logger.info("Leaving addFile() with return value " + fileAdded);
			// This line is reached only when no exception was thrown.
			result[1]=fileAdded;
			return result;
	}

	
	
	/**
	 * Replaces the active rows of a file with a new set of rows in one transaction. It reads
	 * seqn_active from the current active rows, marks those rows inactive, and inserts one new
	 * active row per variation under the same file id, carrying the seqn_active value over. The
	 * literal "1" is bound as the project id in the select, the update and the insert. The commit
	 * happens only when all rows are added; otherwise the rollback in finally leaves the old rows
	 * active.
	 */
	public boolean updateFile(FilesListDTO fileDto) throws DAOException {
		boolean fileUpdated=false;
		Connection con = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtUpdate=null;
		PreparedStatement pstmtFileIdQry=null;
		ResultSet rsFileId = null;
		int batchCount = 1000;
		int count = 0;
		String seqnActiveQry="select seqn_active from psx_file_defn_t where active='Y' and proj_id=? and file_id=? ";
		String updateQry="update psx_file_defn_t set active='N' where proj_id=? and file_id=? and active='Y'";
		
		try{
			if(fileDto==null){
				logger.info("The list is null");
				throw new DAOException("errors.missing.parameters");
			}//end of if(fileDto==null)...
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			con.setAutoCommit(false);
			logger.info("Got connection, trying to add file");

			pstmtFileIdQry=con.prepareStatement(seqnActiveQry);
			pstmtFileIdQry.setString(1,"1");
			pstmtFileIdQry.setInt(2, fileDto.getFileId());
			// Only the first active row's seqn_active is read. It stays null when no active row
			// exists, and null is then written into every new row.
			String seqnActive = null;
			rsFileId=pstmtFileIdQry.executeQuery();
			if(rsFileId!=null && rsFileId.next()){
				 seqnActive = rsFileId.getString(1);
				 logger.info("seqn is "+seqnActive);
			}
			// Deactivating before inserting keeps only the new rows active after the commit. Both
			// steps share the transaction, so a rollback restores the previous active set.
			pstmtUpdate=con.prepareStatement(updateQry);
			pstmtUpdate.setString(1,"1");
			pstmtUpdate.setInt(2, fileDto.getFileId());
			int updateCount = pstmtUpdate.executeUpdate();
			if (updateCount > 0) {
			logger.info("Records updated successfully");
			logger.info("No of records updated "+updateCount);
			}
			logger.info("File Id is "+fileDto.getFileId());
				int totRecs=fileDto.getVarArr().length;
				int tot=0;
				logger.info("File Name is "+fileDto.getFileName());
				logger.info("Var length is "+fileDto.getVarArr().length);
					logger.info("Updating File");  
						StringBuffer updateFileQry=new StringBuffer(150);
						updateFileQry.append("insert into  psx_file_defn_t");
						updateFileQry.append("(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description,scope,file_subid,seqn_active )");
						// This insert has twelve parameters and no limitations column: serial,
						// name, file id, variation, standard, project name, project id, global,
						// description, scope, file_subid and seqn_active.
						updateFileQry.append("values(?,?,?,?,?,'Y',?,?,?,?,?,?,?)");
						logger.info("The query is"+updateFileQry.toString());
						pstmt=con.prepareStatement(updateFileQry.toString());
						for(int j=0;j<fileDto.getVarArr().length;j++){
							int sl=getSeqSlFileDefn(con);
							pstmt.setInt(1,sl);
							// The file name and description are upper-cased here, unlike in
							// addFile. Variation, standard and scope are upper-cased in both
							// methods.
							pstmt.setString(2,fileDto.getFileName().toUpperCase());
							pstmt.setInt(3,fileDto.getFileId());
							pstmt.setString(4,fileDto.getVarArr()[j].toUpperCase());
							pstmt.setString(5,fileDto.getStdArr()[j].toUpperCase());
							pstmt.setString(6, "ZALDETOR1");
							pstmt.setString(7, "1");
							pstmt.setString(8, "N");
							pstmt.setString(9, fileDto.getDescription().toUpperCase());
							pstmt.setString(10, fileDto.getScope().toUpperCase());
							pstmt.setInt(11, j);
							pstmt.setString(12, seqnActive);
							pstmt.addBatch();
							count++;
							tot++;
							if (count % batchCount == 0) {
								pstmt.executeBatch();
								count = 0;
								pstmt.clearBatch();
							}
								
						}
						if(count!=0){
							pstmt.executeBatch();
						}
			logger.info("Number of records added:"+tot);
			if (totRecs==tot){
				fileUpdated=true;
				logger.info("Records Added successfully");
				logger.info("Number of records added:"+tot);
				con.commit();
			}
		
			}//end of try...
			catch(SQLException sqle){
				logger.error("DataBase error while updating file " + sqle.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(SQLException sqle)...
			catch(DAOException daoex){
				logger.error("DAOException while updaing file: " + daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			}//end of catch(DAOException daoex)...
			catch(Exception ex){
				logger.error("Error while updaing file: " + ex.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(Exception ex)...
			finally{
				try{

					if(pstmt != null){
						pstmt.close();
					}//end of if(pstmt != null)...
					if(con != null){
						if(!fileUpdated) con.rollback();
						con.close();
					}//end of if(con != null)...
				}//end of try...
				catch(SQLException sqle){
					logger.error("Error while closing DB handles: " + sqle.getMessage());
				}//end of catch(SQLException sqle)...
			}//end of finally...
			logger.info("Leaving updateFile() with return value " + fileUpdated);
			return fileUpdated;
	}
	
	/**
	 * Runs REMOVE_FILES_QRY with the project id first and the file name second, and returns the
	 * number of rows it changed, which is 0 when nothing matched. Auto-commit is not changed here
	 * and no commit is issued, so whether the change persists depends on the connection's
	 * auto-commit setting.
	 */
	public int removeFile(String fileName,String projId) throws DAOException {
		boolean fileRemoved=false;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int count=0;
		try{
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got connection Trying to make the file Inactive");
			pstmt=con.prepareStatement(CleansingSQLQueryConstants.REMOVE_FILES_QRY[getDBType()]);
			pstmt.setString(1,projId);
			pstmt.setString(2,fileName);
			count=pstmt.executeUpdate();
			logger.info("No of records updated is "+count);
			if(count>0){
				logger.info(count+"Records updated successfully");
				fileRemoved=true;
			}
		}//end of try...
		catch(SQLException sqle){
			logger.error("DataBase error while adding FilesList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(DAOException daoex){
			logger.error("DAOException while adding FilesList: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}//end of catch(DAOException daoex)...
		catch(Exception ex){
			logger.error("Error while adding FilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			try{
				if(rs != null){
					rs.close();
				}//end of if(rs != null)...
				if(pstmt != null){
					pstmt.close();
				}//end of if(pstmt != null)...
				if(con != null){
					con.close();
				}//end of if(con != null)...
			}//end of try...
			catch(SQLException sqle){
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}//end of catch(SQLException sqle)...
		}//end of finally...
		return count;
	}

	/**
	 * Reads counts for one file from GET_IND_STATISTICS_QRY, bound with project id then file id.
	 * Only the first row is read, and the method returns null when the query returns no row. The
	 * file id in the DTO is the argument, not a column value.
	 */
	public FilesListDTO getIndividualStatistics(int fileId,String projId) throws DAOException {
		Connection con = null;
		PreparedStatement pstmt = null;

		ResultSet rs = null;
		FilesListDTO filedto=null;
		try {
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got Connection trying to get individual statistics for file with id "+fileId);
			logger.info("Getting Statistics for file with id "+fileId);
			pstmt=con.prepareStatement(CleansingSQLQueryConstants.GET_IND_STATISTICS_QRY[getDBType()]);
			pstmt.setString(1,projId);
			pstmt.setInt(2,fileId);
			rs=pstmt.executeQuery();
			if (rs != null) {
			if(rs.next()){
			filedto=new FilesListDTO();
			filedto.setFileId(fileId);
			filedto.setFileName(rs.getString("FILE_NAME"));
			filedto.setRecCount(rs.getLong("RECCOUNT"));
			filedto.setStdCount(rs.getLong("STDCOUNT"));
			filedto.setVarCount(rs.getLong("VARCOUNT"));
			}
			}
		}//end of try...
		catch(SQLException sqle){
			logger.error("DataBase error while getting FilesList: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(DAOException daoex){
			logger.error("DAOException while getting FilesList: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}//end of catch(DAOException daoex)...
		catch(Exception ex){
			logger.error("Error while getting FilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			try {
				if(rs != null){
					rs.close();
				}//end of if(rs != null)...
				if(pstmt != null){
					pstmt.close();
				}//end of if(pstmt != null)...
				if(con != null){
					con.close();
				}//end of if(con != null)..
			}//end of try...
			catch(SQLException sqle){
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}//end of catch(SQLException sqle)...
		}//end of finally...
		logger.info("Returning getStatistics() " +filedto);
		return filedto;
	}

	/**
	 * Reads project-wide counts from the first row of GET_STATISTICS_QRY. It returns null when
	 * there is no row. The file count is read as int and the other counts as long.
	 */
	public FilesListDTO getAllStatistics(String projId) throws DAOException {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		FilesListDTO filedto=null;
		try{
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got Connection trying to get All statistics ");
			pstmt=con.prepareStatement(CleansingSQLQueryConstants.GET_STATISTICS_QRY[getDBType()]);
			pstmt.setString(1, projId);
			rs=pstmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					filedto=new FilesListDTO();
					filedto.setFileCount(rs.getInt("FILECOUNT"));
					filedto.setRecCount(rs.getLong("RECCOUNT"));
					filedto.setStdCount(rs.getLong("STDCOUNT"));
					filedto.setVarCount(rs.getLong("VARCOUNT"));
				}
			}
		}//end of try...
		catch(SQLException sqle){
				logger.error("DataBase error while getting FilesList: " + sqle.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(SQLException sqle)...
			catch(DAOException daoex){
				logger.error("DAOException while getting FilesList: " + daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			}//end of catch(DAOException daoex)...
			catch(Exception ex){
				logger.error("Error while getting FilesList: " + ex.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(Exception ex)...
			finally{
				try {
					if(rs != null){
						rs.close();
					}//end of if(rs != null)...
					if(pstmt != null){
						pstmt.close();
					}//end of if(pstmt != null)...
					if(con != null){
						con.close();
					}//end of if(con != null)..
				}//end of try...
				catch(SQLException sqle){
					logger.error("Error while closing DB handles: " + sqle.getMessage());
				}//end of catch(SQLException sqle)...
			}//end of finally...
			logger.info("Returning getStatistics() " +filedto);
			return filedto;
	}

	/**
	 * Searches one active file for variations or standards that contain the given text, ignoring
	 * case. A radio status of exactly "ACTIVE" searches the variation column, and any other value
	 * searches the standard column. getRadioStatus is called before the try block, so a null DTO
	 * or null status throws a NullPointerException outside the DAOException handling.
	 */
	public List<FilesListDTO> getSearchResults(FilesListDTO filedto,String projId) throws DAOException {
		List <FilesListDTO> stdVarList=null;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		StringBuffer searchQry= new StringBuffer(150);
		// Only the column name is spliced into the SQL. The project id, file name and search text
		// are all bound as parameters.
		searchQry.append("select standard,variation from psx_file_defn_t where active='Y' and proj_id=? and file_name =? and ");
		if(filedto.getRadioStatus().equals("ACTIVE")){
			searchQry.append("upper(variation) like upper(?)");
			
		}else{
		
			searchQry.append("upper(standard) like upper(?)");
		}
		
		try{
			logger.info("In getSearchResults() ");
			con=this.getConnection(this.getDSN());
			if(con==null){
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}//end of if(con==null)...
			logger.info("Got Connection trying to get search results  ");
			// The list is created only after the connection is obtained, so on the normal return
			// path it is never null and the size log below is safe.
			stdVarList=new ArrayList<FilesListDTO>();
			pstmt=con.prepareStatement(searchQry.toString());
			pstmt.setString(1,projId);
			pstmt.setString(2,filedto.getFileName());
			// Wrapping the text in % makes a substring match; for example "ab" becomes "%ab%". Any
			// % or _ inside the user's text also acts as a LIKE wildcard.
			pstmt.setString(3,"%"+filedto.getStdVar()+"%");
			rs=pstmt.executeQuery();
				if (rs != null) {
					while(rs.next()){
					FilesListDTO filesListDTO=new FilesListDTO();
					filesListDTO.setStandard(rs.getString("STANDARD"));
					filesListDTO.setVariation(rs.getString("VARIATION"));
					stdVarList.add(filesListDTO);
					}
				}
		}//end of try...
		catch(SQLException sqle){
				logger.error("DataBase error while getting FilesList: " + sqle.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(SQLException sqle)...
			catch(DAOException daoex){
				logger.error("DAOException while getting FilesList: " + daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			}//end of catch(DAOException daoex)...
			catch(Exception ex){
				logger.error("Error while getting FilesList: " + ex.getMessage());
				throw new DAOException("errors.internalError");
			}//end of catch(Exception ex)...
			finally{
				try {
					if(rs != null){
						rs.close();
					}//end of if(rs != null)...
					if(pstmt != null){
						pstmt.close();
					}//end of if(pstmt != null)...
					if(con != null){
						con.close();
					}//end of if(con != null)..
				}//end of try...
				catch(SQLException sqle){
					logger.error("Error while closing DB handles: " + sqle.getMessage());
				}//end of catch(SQLException sqle)...
			}//end of finally...
			logger.info("Returning getSearchResults() with "+stdVarList.size());
			
		return stdVarList;
	}
	
	
	
	/**
	 * Resolves the DataSource by configuration key and asks it for a connection. A SQLException is
	 * wrapped in a DAOException that keeps it as the cause, so callers receive the driver error
	 * rather than a message key.
	 */
	public Connection getConnection(String dsName) throws DAOException {
		Connection con = null;
		DataSource ds = getDataSource(dsName);
		try {
			con = ds.getConnection();
		} catch (SQLException sqle) {
			logger.error("Error while getting connection: "
					+ sqle.getMessage());
			throw new DAOException(sqle);
		}
		return con;
	}
	/**
	 * A LocatorException becomes a DAOException carrying only the locator's message after the
	 * missing key is logged.
	 */
	public DataSource getDataSource(String dsName) throws DAOException {
		DataSource ds = null;
		try {
			ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
					dsName);
		} catch (LocatorException le) {
			logger
					.error("Check config! Could not locate datasource with name: "
							+ dsName);
			throw new DAOException(le.getMessage());
		}
		return ds;
	}
	/**
	 * Reads the current value from psx_seqn_generate_t, adds one, writes it back and returns it.
	 * For example, a stored 41 becomes 42 and 42 is returned. The update has no WHERE clause, so
	 * every row of the counter table gets the new value. Both statements use the caller's
	 * connection, so the write commits or rolls back with the caller's transaction. A null
	 * connection returns 0 without touching the database.
	 */
	public int getSeqSlFileDefn(Connection con) throws DAOException,SQLException {
		Statement st = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		int flag = 0;
		
		try {
			if (con != null) {
				st = con.createStatement();
				rs = st
						.executeQuery("select seq_sl_file_defn from psx_seqn_generate_t");
				ps = con
						.prepareStatement("update psx_seqn_generate_t set seq_sl_file_defn=? ");
				if (rs.next()) {
					flag = rs.getInt(1);
					flag++;
					ps.setInt(1, flag);
					ps.execute();
				} else {
					// An empty counter table raises errors.noSequence. The SQLException catch
					// below does not intercept it, so that key reaches the caller unchanged.
					logger
							.info("No coloumn value for Sequence in Table PSX_SEQN_GENERATE");
					throw new DAOException("errors.noSequence");
				}

			}
		} catch (SQLException sqle) {
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (st != null) {
					st.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException sql) {
				logger
						.info("Error while closing db Handle "
								+ sql.getMessage());
				throw new SQLException(sql.getMessage());
			}
		}
		return flag;
	}

	/**
	 * Prepares four statistics queries on one connection and copies the first row of each into one
	 * AllStatiticsDTO by column position. A query that returns no row leaves its group of fields
	 * unset. The connection result is not checked for null here, so a null connection fails on the
	 * first prepareStatement and is reported through the generic Exception path as
	 * errors.internalError.
	 */
	public AllStatiticsDTO getStatistics() throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		ResultSet rs3 = null;
		AllStatiticsDTO allStatitics = null;
		int snNo = 0;
		try {
			allStatitics = new AllStatiticsDTO();
			
			conn = this.getConnection(this.getDSN());
			pstmt = conn.prepareStatement(CleansingSQLQueryConstants.STDSTATISTICS[getDBType()]);
			pstmt1 = conn.prepareStatement(CleansingSQLQueryConstants.PINSTATISTICS[getDBType()]);
			pstmt2 = conn.prepareStatement(CleansingSQLQueryConstants.VILLAGESTATISTICS[getDBType()]);
			pstmt3 = conn.prepareStatement(CleansingSQLQueryConstants.DISTRICTSTATISTICS[getDBType()]);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				
				allStatitics.setStdCount(rs.getString(1));
				allStatitics.setStdState(rs.getString(2));
				allStatitics.setStdCity(rs.getString(3));
				allStatitics.setStdCode(rs.getString(4));
				
			}
			 rs1 = pstmt1.executeQuery();
	            if(rs1.next())
	            {
	            	
	                allStatitics.setPincodeCount(rs1.getString(1));
	                allStatitics.setPincodeState(rs1.getString(2));
	                allStatitics.setPincodeDistrict(rs1.getString(3));
	                allStatitics.setPincodeRegion(rs1.getString(4));
	                allStatitics.setPincodeLocality(rs1.getString(5));
	                allStatitics.setPincode(rs1.getString(6));
	            }
	            rs2 = pstmt2.executeQuery();
	            if (rs2.next()) {
					
					allStatitics.setVillageCount(rs2.getString(1));
					allStatitics.setVillageState(rs2.getString(2));
					allStatitics.setVillageDistrict(rs2.getString(3));
					allStatitics.setVillageTehsil(rs2.getString(4));
					allStatitics.setVillage(rs2.getString(5));
				}
	           
	            rs3 = pstmt3.executeQuery();
	            if (rs3.next()) {
					
					// The district query's columns are read in reverse order: column 3 is the
					// district, column 2 the state and column 1 the count.
					allStatitics.setDistrict(rs3.getString(3));
					allStatitics.setDistrictState(rs3.getString(2));
					allStatitics.setDistrictCount(rs3.getString(1));
					
				}

		} catch (SQLException sqle) {
			logger.error("DataBase error while inserting: " + sqle.getMessage());
			String errorKey = "errors.internalError";

            // Messages containing ORA-00942 map to errors.table.unavailable and messages
            // containing ORA-00904 map to errors.column.unavailable. The else applies only to the
            // throw that follows it, so for those two codes control falls through to the keyed
            // throw, while any other message is rethrown with the SQLException as its cause.
            if(sqle.getMessage() != null && sqle.getMessage().contains("ORA-00942"))
            {
                errorKey = "errors.table.unavailable";
            }
            else if (sqle.getMessage() != null && sqle.getMessage().contains("ORA-00904")) 
            {
                errorKey = "errors.column.unavailable";
            }else
			throw new DAOException(sqle.getMessage(), sqle);		
            throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("DataBase error while inserting: " + ex.getMessage());
			// A DAOException keeps its message, and keeps itself as the cause only if it already
			// had one. Any other exception becomes errors.internalError.
			if (ex instanceof DAOException) {
				if (ex.getCause() == null)
					throw new DAOException(ex.getMessage());
				else
					throw new DAOException(ex.getMessage(), ex);
			} else {
				throw new DAOException("errors.internalError");
			}
		}finally {
			// Closes the first result set, the first statement and the connection, in that order.
			// The first failure, including a NullPointerException on a handle that was never
			// assigned, stops the remaining closes and is only logged.
			try {
				
				rs.close();
				pstmt.close(); 
				conn.close();
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
		return allStatitics;
	}
	/**
	 * Builds a map from each scope returned by GET_DICTS_TYPES_QRY to the dictionaries for that
	 * scope, found by running GET_DICTS_QRY with the scope value. Each map entry holds id, name,
	 * description and seqn_active. A scope with no matching dictionaries maps to an empty list.
	 */
	public Map<String, List<FilesListDTO>> getDictionaryMap()
			throws DAOException {
		
		logger.info("In getting Map");
		Connection con=null;
		PreparedStatement pstmtTypes=null;
		PreparedStatement pstmtDicts=null;
		ResultSet rsTypes=null;
		ResultSet rsDicts=null;
		Map<String, List<FilesListDTO>> dictionaryMap=null;
		try{
			con=this.getConnection(this.getDSN());
			if(con!=null){
				pstmtTypes=con.prepareStatement(CleansingSQLQueryConstants.GET_DICTS_TYPES_QRY[getDBType()]);
				rsTypes=pstmtTypes.executeQuery();
				if(rsTypes!=null){
					dictionaryMap=new HashMap<String, List<FilesListDTO>>();
					List<FilesListDTO> dtoList=null;
					FilesListDTO dto=null;
					while(rsTypes.next()){
						dtoList=new ArrayList<FilesListDTO>();
						// A new statement is prepared for each scope, and the variable is
						// reassigned on each pass.
						pstmtDicts=con.prepareStatement(CleansingSQLQueryConstants.GET_DICTS_QRY[getDBType()]);
						pstmtDicts.setString(1,rsTypes.getString("SCOPE"));
						rsDicts=pstmtDicts.executeQuery();
						if(rsDicts!=null){
							while(rsDicts.next()){
								dto=new FilesListDTO();
								dto.setFileId(rsDicts.getInt("FILE_ID"));
								dto.setFileName(rsDicts.getString("FILE_NAME"));
								dto.setDescription(rsDicts.getString("DESCRIPTION"));
								dto.setSeqnActive(rsDicts.getString("SEQN_ACTIVE"));
								dtoList.add(dto);
							}
						}
						// HashMap.put replaces an earlier list when the same scope value appears
						// twice, so only the last list for that scope is kept.
						dictionaryMap.put(rsTypes.getString("SCOPE"), dtoList);
					}
					
				}
			}
		}
		catch(SQLException sqle){
			logger.error("Error while getting Dictionaries Map " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(SQLException sqle)...
		catch(Exception ex){
			logger.error("error while getting Dictionaries map "+ex.getMessage());
			throw new DAOException("errors.internalError");
		}//end of catch(Exception ex)...
		finally{
			// Closes the scope result set, its statement and the connection, in that order; any
			// failure here is only logged.
			try{
			rsTypes.close();
			pstmtTypes.close();
			con.close();
			}//end of try...
			catch(Exception e){
				logger.error(e.getMessage());
			}//end of catch(Exception e)...
		}//end of finally...
		
		logger.info("Map is "+dictionaryMap);
		// dictionaryMap is assigned only when a connection was obtained and the scope query ran,
		// and this line dereferences it.
		logger.info("Returning Map with size "+dictionaryMap.size());
		return dictionaryMap;
	}
	
	
	
	
}
