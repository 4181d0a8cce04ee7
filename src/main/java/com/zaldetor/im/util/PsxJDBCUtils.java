/*
 * Reads column metadata and sample rows from databases, Excel workbooks and delimited text files,
 * and returns them as FileStats or per-table column lists. getTableStats opens a connection with
 * getConnection, builds a vendor-specific sample query from quoteTableName and getQuery, then maps
 * the result's column types. getSchemaTablesMap caches column lists per database user in a static
 * map shared by every caller. For delimited files, getDelimFileStats first stores the result of
 * isEndsWithDelmiter in the instance field endsWithDelimiter, which the two-argument tokenize then
 * reads for each line.
 */
package com.zaldetor.im.util;

import com.zaldetor.common.exception.ZaldetorException;
import com.zaldetor.common.util.DateCommonUtils;
import com.zaldetor.im.dto.ConnectionInfo;
import com.zaldetor.im.dto.FileStats;
import com.zaldetor.im.enums.SourceType;
import com.zaldetor.im.jaxb.output.Field;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PsxJDBCUtils {

	private static final Log logger = LogFactory.getLog(PsxJDBCUtils.class.getName());

	/**
	 * Keyed by the database user name; each value maps a table name to its columns in the order
	 * the driver returned them. The synchronized wrapper makes each single get or put atomic.
	 */
	public final static Map<String, Map<String, List<Field>>> mapOfSchemaTableMap = Collections.synchronizedMap(new HashMap<String, Map<String, List<Field>>>());

	private static PsxJDBCUtils instance;

	private PsxJDBCUtils() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PsxJDBCUtils getInstance() {
		if (instance == null) {
			instance = new PsxJDBCUtils();
		}
		return instance;
	}

	/**
	 * "DSN" uses the ODBC bridge with the DSN name only, while "NONDSN" loads a driver chosen by
	 * rdbmsType and passes URL, user and password. Any other connectionType returns null, which
	 * callers check. An unmatched rdbmsType loads no driver, so DriverManager must already know
	 * one for the URL.
	 */
	public Connection getConnection(String connectionType, ConnectionInfo connInfo) throws Exception {

		Connection conn = null;
		if (connectionType != null && connInfo != null) {
			// an ODBC DSN has been selected, get the DSN
			if (connectionType.equals("DSN")) {
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
				conn = DriverManager.getConnection("jdbc:odbc:" + connInfo.getDsnName());
				logger.info("DSN Connection ok.");
			}

			// a non ODBC DSN has been selected, connect through the URL
			if (connectionType.equals("NONDSN")) {
				if ("oracle".equalsIgnoreCase(connInfo.getRdbmsType())) {
					Class.forName("oracle.jdbc.OracleDriver");
				} else if ("mySql".equalsIgnoreCase(connInfo.getRdbmsType())) {
					Class.forName("com.mysql.jdbc.Driver");
				} else if ("msaccess".equalsIgnoreCase(connInfo.getRdbmsType())) {
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
				}
				conn = DriverManager.getConnection(connInfo.getUrl(), connInfo.getUserName(), connInfo.getPassword());
				logger.info("Non DSN Connection ok.");
			}
		} else {
			throw new Exception("connectionType or connInfo is null....");
		}
		return conn;
	}

	/**
	 * On a cache miss or when reload is true, lists every TABLE in the schema named after the
	 * upper-cased user, then reads each table's columns into Field objects. The connection is
	 * closed after a load, but is left open when the cached map is returned.
	 */
	public Map<String, List<Field>> getSchemaTablesMap(Connection conn, boolean reload) throws Exception {

		logger.info("In getSchemaTablesMap(), " + conn);
		List<Field> listOfFields = null;
		ResultSet rs = null;
		if (conn == null) {
			throw new Exception("Connection is null..");
		}
		DatabaseMetaData dbMetaData = null;
		// The cache key is the user name as reported, the same key used by the put below, while
		// the metadata queries use its upper-case form.
		Map<String, List<Field>> mapOfSchemaTabMap = mapOfSchemaTableMap.get(((conn.getMetaData()).getUserName()));
		if (mapOfSchemaTabMap == null || reload) {
			logger.info("Loading for the firstTime..........");
			mapOfSchemaTabMap = new HashMap<String, List<Field>>();
			String[] objectTypes = { "TABLE" };
			try {
				dbMetaData = conn.getMetaData();
				List<String> tablesList = new ArrayList<String>();
				// Column 3 of the getTables result is TABLE_NAME; names are collected first so the
				// result set can be closed before the per-table column queries.
				rs = dbMetaData.getTables(null, dbMetaData.getUserName().toUpperCase(), "%", objectTypes);
				while (rs.next()) {
					tablesList.add(rs.getString(3));
				}
				rs.close();

				for (int i = 0; i < tablesList.size(); i++) {

					rs = dbMetaData.getColumns(null, dbMetaData.getUserName().toUpperCase(), tablesList.get(i), null);
					listOfFields = new ArrayList<Field>();
					Field field = null;
					int slNo = 0;
					while (rs.next()) {
						field = new Field();

						// Numbering restarts at 1 for each table, so a table's third column gets
						// slno 3.
						field.setSlno(++slNo);
						field.setName(rs.getString("COLUMN_NAME"));
						field.setDatatype(rs.getString("TYPE_NAME"));
						field.setPrecision(rs.getInt("COLUMN_SIZE"));
						// Auto-increment status is not read from the metadata; every field is
						// marked false.
						field.setIsautonumber(false);
						field.setScale(rs.getInt("DECIMAL_DIGITS"));
						listOfFields.add(field);
					}
					rs.close();
					mapOfSchemaTabMap.put(tablesList.get(i), listOfFields);
				}
				// The map is stored only after all tables have been read, so a failure part way
				// leaves the cache unchanged.
				mapOfSchemaTableMap.put((dbMetaData.getUserName()), mapOfSchemaTabMap);
			} catch (Exception e) {
				// The failure is wrapped as the cause of a plain Exception; the finally block
				// still closes the result set and the connection.
				throw new Exception(e);
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (conn != null) {
					conn.close();
				}
			}
		}
		logger.info("Leaving main with mapOfSchemaTabMap:" + mapOfSchemaTabMap.size());
		return mapOfSchemaTabMap;
	}

	public FileStats getTableStats(String tableName, ConnectionInfo connInfo) throws Exception {
		if (connInfo == null || StringCommonUtils.isBlank(tableName)) {
			throw new ZaldetorException("Missing input params");
		}

		// The connection type passed is the DSN type held in connInfo itself.
		Connection conn = getConnection(connInfo.getDsnType(), connInfo);
		FileStats fileStats = new FileStats();
		Statement stmt = null;
		ResultSet rs = null;
		if (conn == null) {
			throw new ZaldetorException("Connection is null...");
		}
		try {
			stmt = conn.createStatement();
			// The table name is passed through quoteTableName before being concatenated into the
			// SQL text.
			String query = getQuery(connInfo.getRdbmsType(), quoteTableName(conn.getMetaData(), tableName));
			rs = stmt.executeQuery(query);
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			List<String> columnNames = new ArrayList<String>();
			List<com.zaldetor.im.jaxb.input.Field> fieldsList = new ArrayList<com.zaldetor.im.jaxb.input.Field>();
			for (int i = 1; i <= columnCount; i++) {
				columnNames.add(rsmd.getColumnName(i));
				com.zaldetor.im.jaxb.input.Field field = new com.zaldetor.im.jaxb.input.Field();
				// Only these type names are mapped to text, number, date or timestamp; any other
				// column type leaves the datatype unset.
				if (rsmd.getColumnTypeName(i).equalsIgnoreCase("varchar2") || rsmd.getColumnTypeName(i).equalsIgnoreCase("varchar")) {
					field.setDatatype("text");
				}
				if ((rsmd.getColumnTypeName(i).equalsIgnoreCase("number")) || (rsmd.getColumnTypeName(i).equalsIgnoreCase("integer")) || (rsmd.getColumnTypeName(i).equalsIgnoreCase("bigint"))
						|| (rsmd.getColumnTypeName(i).equalsIgnoreCase("numeric"))) {
					field.setDatatype("number");
				}
				if ((rsmd.getColumnTypeName(i).equalsIgnoreCase("Date")) || (rsmd.getColumnTypeName(i).equalsIgnoreCase("datetime"))) {
					field.setDatatype("date");
					field.setFormat("dd-mm-yyyy");
				}
				if ((rsmd.getColumnTypeName(i).equalsIgnoreCase("timestamp"))) {
					field.setDatatype("timestamp");
				}
				field.setName(rsmd.getColumnName(i));
				field.setPrecision(rsmd.getPrecision(i));
				// A negative scale reported by the driver is stored as 0, so -127 becomes 0.
				field.setScale(rsmd.getScale(i) < 0 ? 0 : rsmd.getScale(i));
				// isNullable returns 0 for columnNoNulls; both nullable and unknown count as
				// nullable here.
				field.setNullable(rsmd.isNullable(i) != 0);

				fieldsList.add(field);
			}
			fileStats.setListOfFields(fieldsList);
			List<List<String>> sampleRecords = new ArrayList<List<String>>();
			// The header row goes first, so sampleRecords holds one more entry than the rows read.
			sampleRecords.add(columnNames);
			while (rs.next()) {
				List<String> sampleCols = new ArrayList<String>();
				for (int i = 1; i <= columnCount; i++) {
					// Only the exact type name "date" is formatted; datetime and timestamp values
					// are taken as strings.
					if (rsmd.getColumnTypeName(i).equalsIgnoreCase("date")) {
						sampleCols.add(DateCommonUtils.getFormattedSQLDate(rs.getDate(i), "dd-MM-yyyy"));
					} else {
						sampleCols.add(rs.getString(i));
					}
				}
				sampleRecords.add(sampleCols);
			}
			fileStats.setSampleRecords(sampleRecords);
			fileStats.setColumnCount(columnCount);
			fileStats.setColumnNames(columnNames);
			fileStats.setSourceType(SourceType.RDBMS);
		} catch (Exception e) {
			throw new ZaldetorException(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return fileStats;
	}

	/**
	 * Writes the table name as an SQL identifier: plain name parts are kept as
	 * they are, any other part is enclosed in the database's identifier quote.
	 * 
	 * @param dbMetaData
	 * @param tableName
	 * @return the table name for use in a query
	 * @throws Exception
	 */
	private String quoteTableName(DatabaseMetaData dbMetaData, String tableName) throws Exception {
		// Splitting with limit -1 keeps empty parts, so "a..b" yields an empty middle part that
		// fails the pattern and must be quoted. Example: "HR.emp data" with quote " becomes
		// HR."emp data". Embedded quote characters are doubled, and a non-plain part with no quote
		// string available is rejected.
		String quote = dbMetaData.getIdentifierQuoteString();
		String[] parts = tableName.trim().split("\\.", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append('.');
			}
			String part = parts[i];
			if (part.matches("[A-Za-z][A-Za-z0-9_$#]*")) {
				sb.append(part);
			} else if (quote == null || quote.trim().isEmpty()) {
				throw new ZaldetorException("Invalid table name: " + tableName);
			} else {
				quote = quote.trim();
				sb.append(quote).append(part.replace(quote, quote + quote)).append(quote);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds a sample query returning the first rows of the table.
	 * 
	 * @param rdbmsType
	 * @param tableName
	 * @return the query, empty for an unknown rdbmsType
	 * @throws ZaldetorException
	 */
	private String getQuery(String rdbmsType, String tableName) throws ZaldetorException {
		logger.info("In getQuery method with rdbmsType:" + rdbmsType);
		// Oracle's ROWNUM<N returns N-1 rows, while LIMIT N and TOP N return N rows. Any other
		// rdbmsType returns an empty string, which getTableStats still executes.
		if (rdbmsType == null) {
			throw new ZaldetorException("rdbmsType is null");
		}
		StringBuffer sbuff = new StringBuffer();
		if (rdbmsType.equalsIgnoreCase("oracle")) {
			sbuff.append("SELECT * FROM " + tableName + " WHERE ROWNUM<" + BusinessConstants.SAMPLE_RECORDS_REQUIRED);
		} else if (rdbmsType.equalsIgnoreCase("mysql")) {
			sbuff.append("SELECT * FROM " + tableName + " LIMIT " + BusinessConstants.SAMPLE_RECORDS_REQUIRED);
		} else if (rdbmsType.equalsIgnoreCase("sqlserver")) {
			sbuff.append("SELECT TOP " + BusinessConstants.SAMPLE_RECORDS_REQUIRED + " * FROM " + tableName);
		}
		return sbuff.toString();
	}

	/**
	 * @param xlFilePath
	 * @return
	 * @throws Exception
	 */
	public List<String> getXLFileSheets(String xlFilePath) throws Exception {
		// Returns the sheet names in workbook order. Any failure, including a missing file, is
		// rethrown as a plain Exception carrying only the original message.
		if (logger.isDebugEnabled()) {
			logger.debug("In getXLFileSheets(), xlFilePath: " + xlFilePath);
		}
		Sheet sheet = null;
		Workbook workbook = null;
		List<String> xlSheetNames = new ArrayList<String>();
		if (xlFilePath == null || xlFilePath.isEmpty()) {
			logger.error("Invalid Excell FilePath: " + xlFilePath);
			throw new Exception("Invalid Excell FilePath: " + xlFilePath);
		}
		try {
			workbook = Workbook.getWorkbook(new File(xlFilePath));
			int noOfSheets = workbook.getNumberOfSheets();
			if (logger.isDebugEnabled()) {
				logger.debug("No.of sheets in the exported file are :" + noOfSheets);
			}

			for (int sheetIndex = 0; sheetIndex < noOfSheets; sheetIndex++) {
				sheet = workbook.getSheet(sheetIndex);
				xlSheetNames.add(sheet.getName());
			}
		} catch (Exception e) {
			logger.error("Error while getting sheets info from XL file: " + xlFilePath);
			throw new Exception(e.getMessage());
		} finally {
			if (workbook != null) {
				workbook.close();
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getXLFileSheets()," + "xlSheetNames size: " + xlSheetNames.size());
		}
		return xlSheetNames;
	}

	/**
	 * Reads only the first sheet. rowCount is the whole sheet's row count, while at most 10 rows
	 * are sampled. Column names are generated from the prefix and numbered 1 to columnCount, and
	 * unlike getTableStats no header row is added to the samples.
	 */
	public FileStats getXLFileStats(String filePath) throws Exception {
		Workbook workbook = null;
		FileStats fileStats = new FileStats();
		fileStats.setSourceType(SourceType.EXCEL);
		List<List<String>> sampleRecords = new ArrayList<List<String>>();
		try {
			workbook = Workbook.getWorkbook(new File(filePath));
			int noOfSheets = workbook.getNumberOfSheets();
			logger.info("No.of sheets in the exported file are :" + noOfSheets);
			int sheetIndex = 0;
			Sheet sheet = workbook.getSheet(sheetIndex);
			logger.debug("Processing sheet " + sheet.getName());
			int columnCount = sheet.getColumns();
			logger.debug("No. of columns " + columnCount);
			fileStats.setColumnCount(columnCount);
			int rowCount = sheet.getRows();
			fileStats.setRowCount(rowCount);
			Cell[] cells = null;
			List<String> record = null;
			for (int i = 0; i < rowCount && i < 10; i++) {
				cells = sheet.getRow(i);
				record = new ArrayList<String>();
				for (int j = 0; j < cells.length; j++) {
					record.add(cells[j].getContents());
				}
				sampleRecords.add(record);
			}
			List<String> columnNames = new ArrayList<String>();
			for (int i = 1; i <= columnCount; i++) {
				columnNames.add(BusinessConstants.DEFAULT_COLUMN_NAME_PREFIX + i);
			}
			fileStats.setColumnNames(columnNames);
			fileStats.setSampleRecords(sampleRecords);
		} finally {
			if (workbook != null) {
				workbook.close();
			}
		}
		return fileStats;
	}

	/**
	 * Instance state on the shared singleton: getDelimFileStats sets it and the two-argument
	 * tokenize reads it. getDelimFileStats is synchronized so that one call's value is not
	 * replaced while its lines are tokenized.
	 */
	boolean endsWithDelimiter = false;

	public synchronized FileStats getDelimFileStats(String filePath, String delim, String quantifier) throws Exception {
		logger.info("In getDelimFileStats delim " + delim + ": quantifier " + quantifier);
		FileStats fileStats = new FileStats();
		fileStats.setSourceType(SourceType.DELIMITER);
		fileStats.setDelim(delim);
		fileStats.setQuantifier(quantifier);
		List<List<String>> sampleRecords = new ArrayList<List<String>>();
		BufferedReader reader = null;
		List<String> fields = null;
		try {
			reader = new BufferedReader(new FileReader(filePath));
			String line = null;
			int recCount = 0;
			int columnCount = 0;
			// Opens the file a second time and checks up to 50 lines before the sampling pass
			// starts.
			endsWithDelimiter = isEndsWithDelmiter(filePath, delim, quantifier, 50);
			// Blank lines are skipped but still counted, and so is the final null read. With
			// SAMPLE_RECORDS_REQUIRED of 10 and a 3-line file, the loop reads 3 lines, then null,
			// and stops.
			do {
				line = reader.readLine();
				logger.info("readLine " + line);
				if (StringCommonUtils.isNotBlank(line)) {
					if (StringCommonUtils.isNotBlank(quantifier)) {
						fields = tokenize(line, delim, quantifier);
					} else {
						fields = tokenize(line, delim);
					}
					logger.debug("list " + fields);
					logger.debug("list size::::::::: " + fields.size());
					sampleRecords.add(fields);
					// This is overwritten on each line, so it ends with the last non-blank line's
					// field count, while the local columnCount keeps the maximum. For lines of 3,
					// 5 and 4 fields it is 4, and five column names are generated.
					fileStats.setColumnCount(fields.size());
					if(columnCount < fields.size()) {
						columnCount = fields.size();
					}
				}
				recCount++;
			} while (line != null && recCount < BusinessConstants.SAMPLE_RECORDS_REQUIRED);
			List<String> columnNames = new ArrayList<String>();
			for (int i = 1; i <= columnCount; i++) {
				columnNames.add(BusinessConstants.DEFAULT_COLUMN_NAME_PREFIX + i);
			}
			fileStats.setColumnNames(columnNames);
			fileStats.setSampleRecords(sampleRecords);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				logger.warn(e, e);
				throw e;
			}
		}
		return fileStats;
	}

	/**
	 * Checks whether each of the first lines of the file ends with the delimiter.
	 * 
	 * @param filePath
	 * @param delimter
	 * @param qualifier
	 * @param noofLinesToRead
	 * @return
	 * @throws Exception
	 */
	public boolean isEndsWithDelmiter(String filePath, String delimter, String qualifier, int noofLinesToRead) throws Exception {

		File file = new File(filePath);
		BufferedReader buffReader = new BufferedReader(new FileReader(file));
		try {
			String record = null;
			// Compares the start of the last delimiter occurrence with the last character index.
			// "a,b," with "," gives 3 == 3. An empty line gives -1 == -1 and also passes, and a
			// file with no lines returns true.
			while (((record = buffReader.readLine()) != null) && noofLinesToRead > 0) {
				if (record.lastIndexOf(delimter) != (record.length() - 1)) {
					return false;
				}
				noofLinesToRead--;
			}
			return true;
		} finally {
			buffReader.close();
		}
	}

	/**
	 * Splits the record on the delimiter; the trailing part is kept unless the
	 * file's lines end with the delimiter.
	 * 
	 * @param record
	 * @param delim
	 * @return
	 */
	private List<String> tokenize(String record, String delim) {
		List<String> colsList = new ArrayList<String>();
		int startIndex = 0;
		int endIndex = 0;
		// Each pass finds the next delimiter after startIndex, and the next field starts one
		// character past it. The loop is bounded by the record length. Example: "a,b,c" yields a
		// and b, then the trailing c is added below.
		for (int i = 0; i < record.length(); i++) {
			endIndex = record.indexOf(delim, startIndex);
			if (endIndex == -1 || startIndex == -1) {
				break;
			}
			String columnValue = record.substring(startIndex, endIndex);
			colsList.add(columnValue);
			startIndex = endIndex + 1;
		}
		if (startIndex != -1) {
			// When lines end with the delimiter the trailing part is empty and is dropped, so
			// "a,b," yields a and b, not a, b and an empty value.
			if (endsWithDelimiter == false) {
				colsList.add(record.substring(startIndex));
			}
		}
		logger.info("no. of fields in a record are " + colsList.size());
		return colsList;
	}

	/**
	 * Splits the record on the delimiter, stripping the text quantifier from
	 * quoted values.
	 * 
	 * @param record
	 * @param delimitor
	 * @param textQuantifier
	 * @return
	 * @throws Exception
	 */
	private List<String> tokenize(String record, String delimitor, String textQuantifier) throws Exception {

		final List<String> list = new ArrayList<String>();
		try {
			logger.debug("tokenizing with quantifier ");
			// Only the first character of the quantifier is compared.
			char[] textQuantifierArray = textQuantifier.toCharArray();
			int startIndex = 0;
			int i = 0;
			int position = 0;
			boolean isTextQuantifier = false;

			// i marks the start of the current field and position marks the next delimiter.
			position = record.indexOf(delimitor);

			while (true) {
				if (position == -1) {
					break;
				}
				if (textQuantifierArray[0] == (record.charAt(i))) {
					isTextQuantifier = true;
				}
				if (isTextQuantifier) {
					// A quoted field is complete when the character before the delimiter equals
					// the opening quantifier. Otherwise that delimiter lies inside the quotes, so
					// the search moves to the next one while i stays put. Example: "\"a,b\",c"
					// skips the comma at 2, matches at 5 and adds a,b.
					if (record.charAt(i) == (record.charAt(position - 1))) {

						list.add(record.substring(i + 1, position - 1));
						i = position + 1;
						position = record.indexOf(delimitor, i);
						isTextQuantifier = false;
					} else {

						position = record.indexOf(delimitor, position + 1);
						isTextQuantifier = false;
					}
				} else {
					startIndex = i;
					list.add(record.substring(startIndex, position));
					i = position + 1;
					position = record.indexOf(delimitor, position + 1);
				}
			}
			// Whatever follows the last delimiter is the final field; a quoted one loses its first
			// and last characters. When the record ends with a delimiter, i equals the length and
			// nothing is added.
			if (i < record.length()) {
				if (textQuantifierArray[0] == (record.charAt(i))) {

					list.add(record.substring(i + 1, record.length() - 1));

				} else {
					list.add(record.substring(i, record.length()));
				}
			}
		} catch (Exception ex) {
			logger.error("Error while tokenizing the record:" + ex.getMessage());
			throw ex;
		}
		return list;
	}

}
