/*
 * Serves a log viewer. getLogFilesNamePath lists the log file names and paths from
 * engineservice_m_t, and the other two methods read the file at a DTO's path in pages of 2000
 * entries. The caller passes the same LogFileInfoDTO back between calls: its startIndex marks
 * where the next page starts, and a flagOnNext of 4 resets startIndex to the start of the last
 * page. Each file method reads the file three times: once to count, once to fill fileContent with
 * the page, and once to collect error sections into errorcontent. File problems are reported
 * through those lists or the log, not thrown.
 */
package com.zaldetor.enginemonitor.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enginemonitor.common.dto.LogFileInfoDTO;
import com.zaldetor.enginemonitor.dao.ILoggerViewerDAO;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>JDBCLoggerViewerDAO</code> extends AbstractJDBCDAO class and
 * implements ILoggerViewerDAO interface.This <code>JDBCLoggerViewerDAO</code>
 * class used for getting the Logger file path,file content and user search
 * content.
 * 
 */
public class JDBCLoggerViewerDAO extends AbstractJDBCDAO implements
		ILoggerViewerDAO {
	private static final Log logger = LogFactory
			.getLog(JDBCLoggerViewerDAO.class.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zaldetor.enginemonitor.dao.ILoggerViewerDAO#getLogFilesNamePath()
	 */
	@Override
	public List<LogFileInfoDTO> getLogFilesNamePath() throws DAOException {
		logger.info("In JDBCLoggerViewerDAO getLogFilesNamePath method");
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		LogFileInfoDTO fileDto = null;
		// Rows become DTOs in result-set order; an empty table yields an empty list, not null.
		List<LogFileInfoDTO> filePathDto = new ArrayList<LogFileInfoDTO>();
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("Got connection object");
				stmt = conn.createStatement();
				// Column 1 (anttrg) fills the name and column 2 (logfiles) the path that
				// getFilescontent later opens as a file.
				rs = stmt
						.executeQuery("select anttrg,logfiles from  engineservice_m_t");
				while (rs.next()) {
					fileDto = new LogFileInfoDTO();
					fileDto.setName(rs.getString(1));
					fileDto.setPath(rs.getString(2));
					filePathDto.add(fileDto);
				}
			}

		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			daoex.printStackTrace();
			logger.error("DAOException while getting roles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		logger.info("Leaving getLogFilesNamePath method, listOfDTO"
				+ filePathDto);
		return filePathDto;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.enginemonitor.dao.ILoggerViewerDAO#getFilescontent(com.
	 * zaldetor.enginemonitor.common.dto.LogFileInfoDTO)
	 */
	@Override
	public LogFileInfoDTO getFilescontent(LogFileInfoDTO fileDto)
			throws DAOException {
		FileInputStream fstream = null;
		DataInputStream in = null;
		BufferedReader br = null;
		String str = null;
		// line is the 1-based number of the line being read; it drives the paging and the "Line :"
		// prefixes.
		int line = 1;
		int fileSize = 0;
		List<String> fileContentList = new ArrayList<String>();
		List<String> errorContentList = new ArrayList<String>();

		try {

			fstream = new FileInputStream(fileDto.getPath());
			in = new DataInputStream(fstream);
			br = new BufferedReader(new InputStreamReader(in));
			boolean flag = false;
			// The first pass only counts lines, so that the last page can be located.
			while ((str = br.readLine()) != null) {
				fileSize++;
			}
			br.close();
			fstream = new FileInputStream(fileDto.getPath());
			in = new DataInputStream(fstream);
			br = new BufferedReader(new InputStreamReader(in));

			if (fileDto.getFlagOnNext() == 4) {
				if (fileSize % 2000 == 0) {
					fileDto.setStartIndex(fileSize - 2000);
				} else {
					fileDto.setStartIndex(fileSize - (fileSize % 2000));
				}
			}

			while ((str = br.readLine()) != null) {
				if (line > fileDto.getStartIndex()) {
					fileContentList.add("Line :" + Integer.toString(line)
							+ "\t" + str + "\n\n");

					if (line % 2000 == 0) {
						if (line == fileSize) {
							fileDto.setFlagOnNext(4);
						}
						fileDto.setStartIndex(line);

						break;
					}
				}
				line++;

			}

			br.close();
			fstream = new FileInputStream(fileDto.getPath());
			in = new DataInputStream(fstream);
			br = new BufferedReader(new InputStreamReader(in));
			// The third pass scans the whole file, not just the page, for error sections, with
			// numbering restarted at 1.
			line = 1;
			while ((str = br.readLine()) != null) {
				// A line containing "ERROR" turns collection on. It stays on for the lines that
				// follow, such as stack traces, until a line contains "DEBUG" or "INFO". "ERROR"
				// wins when a line holds both, and lines with none of the three keep the current
				// state.
				if (str.indexOf("ERROR") != -1) {
					flag = true;
				} else if (str.indexOf("DEBUG") != -1
						|| str.indexOf("INFO") != -1) {
					flag = false;
				}
				if (flag) {
					errorContentList.add("Line :" + Integer.toString(line)
							+ "\t" + str + "\n\n");
				}
				line++;
			}

		} catch (FileNotFoundException fnfex) {
			// If the path cannot be opened, both lists get a single "File Path Not Found" entry
			// numbered with the current line, which is 1 when the first open fails. The DTO is
			// still returned normally.
			str = "File Path Not Found";
			fileContentList.add("Line :" + Integer.toString(line) + "\t" + str
					+ "\n\n");
			errorContentList.add("Line :" + Integer.toString(line) + "\t" + str
					+ "\n\n");
			logger.error("Error in Reading Logger files" + fnfex.getMessage());
		} catch (IOException ioex) {
			// Other read errors are only logged, so the lists keep whatever was gathered before
			// the failure.
			logger.error("Internal Error" + ioex.getMessage());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioex) {
					logger.error("Internal Error" + ioex.getMessage());
				}
			}
		}

		// The lists replace any previous content in the DTO, both on success and after a caught
		// file error.
		fileDto.setFileContent(fileContentList);
		fileDto.setErrorcontent(errorContentList);

		logger.info("Error content Size :" + fileDto.getErrorcontent().size());
		logger.info("File content Size :" + fileDto.getFileContent().size());
		return fileDto;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.enginemonitor.dao.ILoggerViewerDAO#searchForWord(com.
	 * zaldetor.enginemonitor.common.dto.LogFileInfoDTO, java.lang.String)
	 */
	@Override
	public LogFileInfoDTO searchForWord(LogFileInfoDTO fileDto,
			String searchString) throws DAOException {

		// Uses the same three-pass paging as getFilescontent, but pages count matching lines. A
		// line matches when its text contains searchString, ignoring case; searchSize is the
		// 1-based position among matches, while line is the position in the file.
		FileInputStream fstream = null;
		DataInputStream in = null;
		BufferedReader br = null;
		String str = null;
		int line = 1;
		List<String> fileContentList = new ArrayList<String>();
		List<String> errorContentList = new ArrayList<String>();

		try {

			fstream = new FileInputStream(fileDto.getPath());
			in = new DataInputStream(fstream);
			br = new BufferedReader(new InputStreamReader(in));
			boolean flag = false;
			int searchFileSize = 0;
			int searchSize = 1;
			// The first pass counts matching lines into searchFileSize. searchString must be
			// non-null, since it is lower-cased for every line.
			while ((str = br.readLine()) != null) {

				if (str.toLowerCase().indexOf(searchString.toLowerCase()) != -1) {

					searchFileSize++;

				}
			}
			// This is the same last-page rule as in getFilescontent, applied to match positions:
			// 2500 matches give startIndex 2000, and exactly 2000 matches give 0.
			if (fileDto.getFlagOnNext() == 4) {
				if (searchFileSize % 2000 == 0) {
					fileDto.setStartIndex(searchFileSize - 2000);
				} else {
					fileDto.setStartIndex(searchFileSize
							- (searchFileSize % 2000));
				}
			}

			br.close();
			fstream = new FileInputStream(fileDto.getPath());
			in = new DataInputStream(fstream);
			br = new BufferedReader(new InputStreamReader(in));

			while ((str = br.readLine()) != null) {
				if (str.toLowerCase().indexOf(searchString.toLowerCase()) != -1) {

					if (searchSize > fileDto.getStartIndex()) {
						fileContentList.add("Line :" + Integer.toString(line)
								+ "\t" + str + "\n\n");

						if (searchSize % 2000 == 0) {
							if (searchSize == searchFileSize) {
								fileDto.setFlagOnNext(4);
							}
							fileDto.setStartIndex(searchSize);

							break;
						}
					}
					searchSize++;
				}
				// line advances on every file line, so the numbers shown point into the file,
				// while searchSize advances only on matches.
				line++;
			}

			br.close();
			fstream = new FileInputStream(fileDto.getPath());
			in = new DataInputStream(fstream);
			br = new BufferedReader(new InputStreamReader(in));
			line = 1;
			while ((str = br.readLine()) != null) {
				// In the third pass, the ERROR/DEBUG/INFO switch is updated and applied only on
				// matching lines. Only matches are collected, and a match with none of the three
				// keywords follows the state left by the previous match.
				if (str.toLowerCase().indexOf(searchString.toLowerCase()) != -1) {
					if (str.indexOf("ERROR") != -1) {

						flag = true;
					} else if (str.indexOf("DEBUG") != -1
							|| str.indexOf("INFO") != -1) {

						flag = false;
					}
					if (flag) {

						errorContentList.add("Line :" + Integer.toString(line)
								+ "\t" + str + "\n\n");
					}
				}
				line++;
			}

		} catch (FileNotFoundException fnfex) {
			str = "File Path Not Found";
			fileContentList.add("Line :" + Integer.toString(line) + "\t" + str
					+ "\n\n");
			errorContentList.add("Line :" + Integer.toString(line) + "\t" + str
					+ "\n\n");
			logger.error("Error in Reading Logger files" + fnfex.getMessage());
		} catch (IOException ioex) {
			logger.error("Internal Error" + ioex.getMessage());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioex) {
					logger.error("Internal Error" + ioex.getMessage());
				}
			}
		}

		fileDto.setFileContent(fileContentList);
		fileDto.setErrorcontent(errorContentList);

		logger.info("Error content Size :" + fileDto.getErrorcontent().size());
		logger.info("File content Size :" + fileDto.getFileContent().size());
		return fileDto;
	}
}
