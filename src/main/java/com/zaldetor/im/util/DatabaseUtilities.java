/*
 * Static helpers that inspect a data source and report its shape and a few sample rows. Excel
 * workbooks are read with the jxl library, delimited text files through the two tokenize methods,
 * and database tables through JDBC queries and metadata. Each of the three stats methods fills a
 * FileStats with the source type, column names and at most SAMPLE_RECORDS_REQUIRED sample records.
 * Connections are built from a DBConfigDTO by testConnection and then getConnection, and
 * saveConnection keeps them by name in a static map that all callers share. insertFilesInfo stores
 * three files as binary values in a table reached through settings from a resource bundle.
 */
package com.zaldetor.im.util;

import com.zaldetor.im.dto.Column;
import com.zaldetor.im.dto.DBConfigDTO;
import com.zaldetor.im.dto.FileStats;
import com.zaldetor.im.enums.SourceType;
import com.zaldetor.service.PsxServiceLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.xml.bind.JAXBException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatabaseUtilities 
{
	private static final Log logger =  LogFactory.getLog(DatabaseUtilities.class.getName());
	/**
	 * Connections by name, filled by saveConnection and exposed through getAvailConnectionNames.
	 */
	private static Map<String, Connection> connectionsMap = new HashMap<String, java.sql.Connection>();
	
	/**
	 * Standalone check: loads both JDBC drivers, connects with the filesinfo url, user and
	 * password from the settings bundle, then logs the metadata column names and the name of each
	 * matching table or view, followed by their count.
	 */
	public static void main(String[] args) throws Exception 
	{
		logger.debug("In main");
		
		Class.forName("com.mysql.jdbc.Driver");		
		Class.forName("oracle.jdbc.OracleDriver");

		ResourceBundle settings = ResourceBundle.getBundle(PsxServiceLocator.PSX_APPCONFIG_PROPS);
		Connection conn =
			       DriverManager.getConnection(settings.getString("zaldetor.im.filesinfo.url"), settings.getString("zaldetor.im.filesinfo.user"),
			                                   settings.getString("zaldetor.im.filesinfo.password"));

		DatabaseMetaData meta = conn.getMetaData();
		// The third argument is a name pattern with no wildcard in it, so only objects named tab
		// are listed.
		ResultSet rs = meta.getTables(null, null,"tab",new String[]{"TABLE", "VIEW"});
		ResultSetMetaData rsMeta = rs.getMetaData();
		int colCount = rsMeta.getColumnCount();
		
		for(int i=1;i<=colCount;i++){
			logger.debug("column Names :"+rsMeta.getColumnName(i));
		}
		int rowCount=0;
		while(rs.next()){
			for(int i=1;i<=colCount;i++){
				
			}
			// Column 3 of a getTables result is TABLE_NAME in the JDBC metadata layout.
			logger.debug("table name :"+rs.getString(3));
			rowCount++;
		}
		logger.debug("No.of tables :"+rowCount);
		
		
	}
	
	
	/**
	 * Lists the name of every table and view the connection can see, across all catalogs and
	 * schemas, because the catalog, schema and name filters are all null.
	 */
	public static List<String> getTables(Connection conn) throws Exception
	{
		logger.debug("In getTables ");
		List<String> tablesList = new ArrayList<String>();
		// A missing or closed connection gives null, while a SQLException is rethrown with its
		// cause.
		if(conn==null || conn.isClosed()){
			logger.error("connection closed");
			return null;
		}
			
		try {
			DatabaseMetaData databaseMetaData = conn.getMetaData();
			
			 String [] types = new String[2];
			 types[0]="TABLE";
			 types[1]="VIEW";
			ResultSet rs = databaseMetaData.getTables(null,null, null, types);
			try {
				while(rs.next()){
					
					tablesList.add(rs.getString("TABLE_NAME"));
				}
			} finally {
				// Closed in finally so the metadata cursor is released even when reading a row
				// fails; the connection stays open and remains the caller's to close.
				rs.close();
			}
		} catch (SQLException e) {
			logger.error("Error while getting tables", e);
			throw new Exception("Error while getting tables", e);
		}
		
		return tablesList;
	}
	
	
	/* method to get XL file sheets
	 * 
	 */
	public static List<String> getXLFileSheets(String xlFilePath)throws Exception{
		// Returns the sheet names in workbook order, index 0 first; a null or empty path is
		// rejected before any file is opened.
		if(logger.isDebugEnabled()){
			logger.debug("In getXLFileSheets(), xlFilePath: "+xlFilePath);
		}
		Workbook workbook=null;		
		List<String> xlSheetNames = new ArrayList<String>();
		
		if(xlFilePath==null || xlFilePath.isEmpty()){
			logger.error("Invalid Excell FilePath: "+xlFilePath);
			throw new Exception("Invalid Excell FilePath: "+xlFilePath);
		}
		
			try {
				workbook = Workbook.getWorkbook(new File(xlFilePath));
				int noOfSheets = workbook.getNumberOfSheets();
				
				
				
				if(logger.isDebugEnabled()){
					logger.debug("No.of sheets in the exported file are :"+noOfSheets);
				}
				
				for(int sheetIndex=0;sheetIndex<noOfSheets;sheetIndex++){					
					Sheet sheet = workbook.getSheet(sheetIndex);					
					xlSheetNames.add(sheet.getName());
				}
										
			} catch (Exception e) {
				logger.error("Error while getting sheets info from XL file: "+xlFilePath);
				// Any failure, including a missing file, is rethrown as a plain Exception that
				// carries only the message, so the caller loses the original type and stack trace.
				throw new Exception(e.getMessage());
				
				
			}finally{
				// The null check covers a getWorkbook call that failed before the variable was
				// assigned.
				if(workbook!=null){
					workbook.close();
				}
				
			}
		
		if(logger.isDebugEnabled()){
			logger.debug("Leaving getXLFileSheets(),xlSheetNames size: "+xlSheetNames.size());
		}
		return xlSheetNames;
	}
	
	/**
	 * Get file stats for an XL file. 
	 * This method just gives first 10 records and Column Count for a given XL file. 
	 * This method does not handle the MULTIPLE worksheets.
	 * 
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	public static FileStats getXLFileStats(String filePath)throws Exception{
		Workbook workbook=null;
		FileStats fileStats = new FileStats();
		fileStats.setSourceType(SourceType.EXCEL);
		
		List<List<String>> sampleRecords = new ArrayList<List<String>>();
		try {
			workbook = Workbook.getWorkbook(new File(filePath));
			int noOfSheets = workbook.getNumberOfSheets();
			
			
			
			logger.debug("No.of sheets in the exported file are :"+noOfSheets);
			
			// Index 0 is the only sheet read; the sheet count is used just for the log line above.
			int sheetIndex=0;
			Sheet sheet = workbook.getSheet(sheetIndex);
			
			logger.debug("Processing sheet "+sheet.getName());
			int columnCount = sheet.getColumns();
			logger.debug("No. of columns "+columnCount);
			fileStats.setColumnCount(columnCount);
			
			// rowCount is the full row count of the sheet, while sampling stops at
			// SAMPLE_RECORDS_REQUIRED, so a 250-row sheet gives rowCount 250 and 10 sample
			// records.
			int rowCount = sheet.getRows();
			fileStats.setRowCount(rowCount);
			
			Cell[] cells=null;
			List<String> record=null;
			for(int i=0;i<rowCount&&i<BusinessConstants.SAMPLE_RECORDS_REQUIRED;i++){
				cells = sheet.getRow(i);
				
				record = new ArrayList<String>();
				// The length of each record follows the cells array that getRow returns for that
				// row, not columnCount.
				for(int j=0;j<cells.length;j++){					
					record.add(cells[j].getContents());
				}
				
				sampleRecords.add(record);
			}
			
			List<String> columnNames = new ArrayList<String>();
			// Names are generated, not read from the sheet: 3 columns give COLUMN1, COLUMN2,
			// COLUMN3, and a header row, if present, stays among the samples.
			for (int i=1;i<=columnCount;i++){
				columnNames.add(BusinessConstants.DEFAULT_COLUMN_NAME_PREFIX+i);
			}
			
			fileStats.setColumnNames(columnNames);
			fileStats.setSampleRecords(sampleRecords);
			
		} catch (Exception e) {
			
			throw e;
		}finally{
			if(workbook!=null) workbook.close();
		}
		
		return fileStats;
	}
	
	/**
	 * Samples a text file line by line, splitting each non-blank line on delim and using the
	 * quote-aware tokenize when quantifier passes StringCommonUtils.isNotBlank.
	 */
	public static FileStats getDelimFileStats(String filePath, String delim, String quantifier) throws Exception{
	    logger.debug("In getDelimFileStats delim "+delim+": quantifier "+quantifier);
	    BufferedReader reader=null;
	    FileStats fileStats = new FileStats();
	    
	    fileStats.setSourceType(SourceType.DELIMITER);
	    fileStats.setDelim(delim);
	    fileStats.setQuantifier(quantifier);
	    
	    List<List<String>> sampleRecords = new ArrayList<List<String>>();
	    try{
	        reader=new BufferedReader(new FileReader(filePath));
	        String line=null;
	        int recCount=0;
	        List<String> fields=null;
	        int columnCount=0;
	        // Blank lines count toward the limit but add no sample, so a file whose first 10 lines
	        // include 3 blank ones gives 7 sample records.
	        while(true){
	            line=reader.readLine();
	            logger.debug("readLine "+line);
	            if (StringCommonUtils.isNotBlank(line)){
	                if (StringCommonUtils.isNotBlank(quantifier)){
	                    fields = tokenize(line, delim,quantifier);
	                }else{
	                    fields = tokenize(line, delim);
	                }
	                
	                logger.debug("list "+fields);
	                logger.debug("list size::::::::: "+fields.size());
	                
	                sampleRecords.add(fields);
	                
	                // Overwritten on every non-blank line, so the stored count is the field count
	                // of the last sampled line; the widest line is tracked separately in
	                // columnCount.
	                fileStats.setColumnCount(fields.size());
	                
	                if (columnCount<fields.size()) columnCount=fields.size();
	                
	            }
	                
	            recCount++;
	            
	            // The test comes after recCount++ so that end of file also stops the loop; a
	            // 4-line file stops on the fifth read, which returns null.
	            if (line==null || recCount>=BusinessConstants.SAMPLE_RECORDS_REQUIRED){
	                break;
	            }
	        }
	        
	        List<String> columnNames = new ArrayList<String>();
	        // One generated name per field of the widest sampled line: lines of 3, 5 and 4 fields
	        // give COLUMN1 to COLUMN5, while the stored column count is 4.
	        for (int i=1;i<=columnCount;i++){
	            columnNames.add(BusinessConstants.DEFAULT_COLUMN_NAME_PREFIX+i);
	        }
	        
	        fileStats.setColumnNames(columnNames);
	        fileStats.setSampleRecords(sampleRecords);
	        
	        
	    }catch(FileNotFoundException e){
	        // Failures are printed and passed on to the caller.
	        e.printStackTrace();
	        throw e;
	    }catch (Exception e){
	        e.printStackTrace();
	        throw e;
	    }finally{
	        // A failing close is only logged, so it cannot replace an exception already on its way
	        // out of the try block.
	        try{
	        if (reader!=null) reader.close();
	        }catch(Exception e){
	            logger.warn(e,e);
	        }
	    }
	    
	    return fileStats;
	}
	
	/**
	 * This method gives the column names and up to 10 sample records
	 * of the given table.
	 *   
	 * @return object of FileStats
	 * 
	 */
	
	
	public static FileStats getRdbmsFileStats(Connection con,String tableName,List<String> columnNames) throws Exception
	{
		
		// Selects the given columns, or all columns when the list is null or empty, and reads up
		// to SAMPLE_RECORDS_REQUIRED rows as strings.
		logger.debug("In getRdbmsFileStats method ");
		FileStats fileStats = new FileStats();
		Statement stmt=null;
		ResultSet rs=null;
		List<List<String>> sampleRecords = new ArrayList<List<String>>();
		fileStats.setSourceType(SourceType.RDBMS);
		
		try
		{
			fileStats.setSourceName(tableName);
			StringBuffer queryBuff = new StringBuffer();
			queryBuff.append(" select ");
			
			if(columnNames!=null&&columnNames.size()!=0){
				for(int i=0;i<columnNames.size();i++){
					// Each name goes through quoteIdentifier, so columns ID and NAME of table EMP,
					// with a double-quote identifier string, give select "ID", "NAME" from "EMP".
					queryBuff.append(quoteIdentifier(con, columnNames.get(i)));
					if(i!=columnNames.size()-1){
						queryBuff.append(", ");
					}
				}
			}else{
				queryBuff.append(" * ");
				columnNames = new ArrayList<String>();
			}
			queryBuff.append(" from ").append(quoteIdentifier(con, tableName));
			logger.debug(" The Query is "+queryBuff.toString());
			stmt = con.createStatement();
			rs = stmt.executeQuery(queryBuff.toString());
			
			ResultSetMetaData rsmeta = rs.getMetaData();
			int columnCount = rsmeta.getColumnCount();
			int recCount=0;
			List<String> record=null;
			// rs.next() is evaluated before the count check, so once 10 records are kept the loop
			// still fetches one more row and discards it.
			while(rs.next() && recCount<BusinessConstants.SAMPLE_RECORDS_REQUIRED){
				record = new ArrayList<String>();
				for(int i=0;i<columnCount;i++){
					// JDBC column indexes start at 1, hence i+1; SQL NULL values come back as null
					// entries.
					record.add(rs.getString(i+1));
				}
				sampleRecords.add(record);
				recCount++;
			}
			
			// The caller's list is replaced by the names the driver reports, so the names match
			// the actual result columns even when * was selected.
			columnNames = new ArrayList<String>();
			for(int i=1;i<=columnCount;i++){
				columnNames.add(rsmeta.getColumnName(i));  
			}
			fileStats.setColumnNames(columnNames);
			fileStats.setColumnCount(columnCount);
			fileStats.setSampleRecords(sampleRecords);
			
			return fileStats;
			
			
		}
		catch(Exception e)
		{
			logger.error("Exception occured while :"+e.getMessage());
			throw e;
		}
		finally
		{
			// The result set is closed before its statement, and each close failure is only
			// logged.
			try{ if(rs!=null) rs.close(); }catch(SQLException e){ logger.warn(e,e); }
			try{ if(stmt!=null) stmt.close(); }catch(SQLException e){ logger.warn(e,e); }
		}
	}
	
	/**
	 * Wraps a table or column name in the identifier quote string of the
	 * connected database, doubling any embedded quote characters.
	 */
	private static String quoteIdentifier(Connection conn, String name) throws SQLException {
		// Under JDBC, a driver that does not support quoted identifiers returns a single space,
		// which the trim check treats like null, so the name is returned unchanged.
		String quote = conn.getMetaData().getIdentifierQuoteString();
		if (quote == null || quote.trim().isEmpty()) {
			return name;
		}
		quote = quote.trim();
		// Embedded quotes are doubled: with a double quote as the identifier string, the name a"b
		// becomes "a""b".
		return quote + name.replace(quote, quote + quote) + quote;
	}
	
	/**
	 * This method receives a record , Separator and returns a list of strings 
	 * containing each field.
	 * 
	 * @param record
	 * @param delim
	 * @return
	 */
	private static List<String> tokenize(String record, String delim){
		
		// Splits on each occurrence of delim and then adds the remainder, so a,b,c gives [a, b, c]
		// and a, gives [a, ""]. startIndex moves one character past each match, so delim is
		// expected to be one character long.
		List<String> colsList = new ArrayList<String>();
		
		int startIndex=0;
		int endIndex=0;

		// Bounding the loop by the record length caps the field count at length plus one; the
		// break ends it once no delimiter remains.
		for(int i=0;i<record.length();i++){
			endIndex = record.indexOf(delim, startIndex);
			if(endIndex==-1||startIndex==-1) {
				break;
			}
			String columnValue = record.substring(startIndex,endIndex);
			colsList.add(columnValue);
			startIndex = endIndex+1; 
            
		}
        if(startIndex!=-1){
        	// The text after the last delimiter, possibly empty, becomes the final field.
        	colsList.add(record.substring(startIndex));
        }
        
        logger.debug("no. of fields in a record are "+colsList.size());
        
        return colsList;
	}
	
	
	
	/**
	 * This method receives a record , Separator and quantifier and returns a list of 
	 * all fields.
	 * 
	 * @param record
	 * @return
	 */
	public static List<String> tokenize(String record,String delimitor,String textQuantifier) throws Exception{
		List<String> list = new ArrayList<String>();
		try{
			// Only the first character of textQuantifier is used; an empty quantifier makes index
			// 0 throw, and that exception is logged and rethrown.
			char[] textQuantifierArray=textQuantifier.toCharArray();
			
			int startIndex=0;
			int i=0;
			int position=0;
			boolean isTextQuantifier=false;
			
			// position holds the next delimiter to consider and i the start of the current field.
			position=record.indexOf(delimitor);
			while(position!=-1){
				if(textQuantifierArray[0]==record.charAt(i)){
					isTextQuantifier=true;
				}
				if(isTextQuantifier){
					// A quoted field ends only at a delimiter preceded by the quote character;
					// otherwise the delimiter lies inside the quotes and the search moves on. With
					// delim , and a double-quote quantifier, for "a,b",c the comma at index 2 is
					// skipped because b precedes it, and the comma at index 5 closes the field,
					// giving a,b and then c.
					if(record.charAt(i)==record.charAt(position-1)){
						// Both quote characters are stripped: the substring runs from just after
						// the opening quote to just before the closing one.
						list.add(record.substring(i+1,position-1));
						i=position+1;
						position=record.indexOf(delimitor,i);
						isTextQuantifier=false;
						continue;
					}else{
						position=record.indexOf(delimitor, position+1);
						isTextQuantifier=false;
						continue;
					}
				}
				// Unquoted field: the text from i up to the delimiter, after which i moves just
				// past the delimiter.
				startIndex=i;
				list.add(record.substring(startIndex,position));
				i=position+1;
				position=record.indexOf(delimitor,position+1);
			}
			// The last field has no trailing delimiter, and if it starts with the quote character
			// its first and last characters are dropped. A record ending in a delimiter leaves i
			// equal to the length, so an empty last field is added.
			if(i<record.length() && textQuantifierArray[0]==record.charAt(i)){   
				list.add(record.substring(i+1,record.length()-1));
			}else{
				list.add(record.substring(i,record.length()));
			}
			
		}catch(Exception ex){
			logger.error("Error while tokenizing the record:"+ex.getMessage());
			throw ex;
		}
		return list;
	}
	
	/**
	 * This method tests the given connection Object
	 * 
	 * @param dbConfigDTO
	 * @return boolean
	 */

	public static boolean testConnection(DBConfigDTO dbConfigDTO){
		
		// Opens a real connection with the DTO settings, reports whether it came back open and
		// closes it in every case. A missing driver class or an SQLException gives false, while
		// other exceptions, such as a null DTO, reach the caller.
		boolean returnFlag=false;
		try {
			logger.debug("testing connection dbURL :" + dbConfigDTO.getDbURL());
			logger.debug("testing connection dbclassName :" + dbConfigDTO.getDbClassName());
			logger.debug("testing connection username :" + dbConfigDTO.getUserName());
			// Loading the driver class by name lets it register with DriverManager before
			// getConnection is called.
			Class.forName(dbConfigDTO.getDbClassName());
            Connection conn = DriverManager.getConnection(dbConfigDTO.getDbURL(), dbConfigDTO.getUserName(),
			                                   dbConfigDTO.getPassword());
			try {
				if(!conn.isClosed()){ returnFlag=true; }
			} finally {
				conn.close();
			}
		} catch (SQLException e) {
			logger.error("Error while testing connection ");
			logger.error(e,e);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return returnFlag;
	}
	
	public static void saveConnection(DBConfigDTO dbConfigDTO){
	    // Stores whatever getConnection returns under the DTO's connection name, including null
	    // when the test failed; an entry with the same name is replaced.
	    connectionsMap.put(dbConfigDTO.getDbConnectionName(), getConnection(dbConfigDTO));
	}
	
	public static Connection getConnection(String connName) throws FileNotFoundException, JAXBException, Exception{
	    return null;
	}

	
	/**
	 * This method creates a connection Objet for the given DTO
	 * 
	 * @param dbConfigDTO
	 * @return java.sql.Connection
	 */
	public static Connection getConnection(DBConfigDTO dbConfigDTO)
	{
	    // Connects only after testConnection succeeds, so a successful call opens two connections
	    // and closes the first at once. The result is null after a failed test, a missing driver
	    // class or an SQLException.
	    logger.debug("******** = "+dbConfigDTO);
	    
		Connection connection=null;
		try {
			if(testConnection(dbConfigDTO)){
				Class.forName(dbConfigDTO.getDbClassName());
				connection = DriverManager.getConnection(dbConfigDTO.getDbURL(), 
						dbConfigDTO.getUserName(),dbConfigDTO.getPassword());
			}
			
		} catch (SQLException e) {
			logger.error("Error while testing connection ");
			logger.error(e,e);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return connection;
	}
	
	public static Set<String> getAvailConnectionNames(){
	    // The key set is a live view of the map: later saves appear in it, and removing a name
	    // from it also removes the stored connection.
	    return connectionsMap.keySet();
	}
	
	
	/**	   
     * This method is used for getting the Columns of a Table
     *
     */
	
	public static List<Column> getColumnsList(Connection conn,String dbObjectName) throws Exception
	{
		// Describes each column of a table or view by running select * on it and reading only the
		// result-set metadata; no rows are fetched.
		logger.debug(" In getting the Columns method table:"+dbObjectName);
		ResultSet rs=null;
		ResultSetMetaData rsmd = null;
        Statement stmt=null;
        StringBuffer strBuff = new StringBuffer();
        Column column = null;
        List<Column> columnsList= new ArrayList<Column>();
        try
        {
            logger.debug("Got Connection "+conn);
            stmt=conn.createStatement();
            strBuff.append(" select * from ").append(quoteIdentifier(conn, dbObjectName));
            logger.debug(" The Query to be executed is  "+strBuff.toString());
            rs = stmt.executeQuery(strBuff.toString());
            rsmd=rs.getMetaData();
            for(int i=1;i<=rsmd.getColumnCount();i++)
            {  
            	column= new Column();
            	column.setTableName(dbObjectName);
                column.setType(rsmd.getColumnType(i));
                column.setName(rsmd.getColumnName(i));
                // Precision is stored as the length, in text form.
                column.setLength(String.valueOf(rsmd.getPrecision(i)));
                column.setDataType(rsmd.getColumnTypeName(i));     
                int nullable=rsmd.isNullable(i);
                // 1 is ResultSetMetaData.columnNullable, so columnNoNulls and
                // columnNullableUnknown both mark the column as not nullable.
                if(nullable==1){
                	column.setIsnull(true);
                }else{
                	column.setIsnull(false);
                }
                columnsList.add(column);
            }
                
        }
        catch(SQLException sqlExp)
        {
            logger.debug("SQL Exception in getting the ColumnsList "+sqlExp.getMessage());
            // Rethrown with only the message, so the SQL state, the error code and the cause are
            // not passed on.
            throw new Exception(sqlExp.getMessage());
        }
        finally
        {
            try{ if(rs!=null) rs.close(); }catch(SQLException e){ logger.warn(e,e); }
            try{ if(stmt!=null) stmt.close(); }catch(SQLException e){ logger.warn(e,e); }
        }
        logger.debug("Leaving the ProfilerDAO with list size @@@@@ "+columnsList.size());
        return columnsList;
	}
	
	
	
	public static boolean insertFilesInfo(String templateName,String configFilePath,String columnDetailsFilePath,String connectionsFilePath)
	{
		// Inserts one properties_info row holding the template name and the raw bytes of three
		// files; it returns true on success and false on any failure, which is only logged.
		logger.debug("In addFilesInfo method");
		Connection conn=null;		
		PreparedStatement pstmt=null;
		File configFile = null;
		File columnDetailsFile = null;
		File connectionsFile = null;
		FileInputStream configIn = null;
		FileInputStream connectionsIn = null;
		FileInputStream columnDetailsIn = null;
		try
		{			
			Class.forName("oracle.jdbc.OracleDriver");
			ResourceBundle settings = ResourceBundle.getBundle(PsxServiceLocator.PSX_APPCONFIG_PROPS);
			conn = DriverManager.getConnection(settings.getString("zaldetor.im.filesinfo.url"), settings.getString("zaldetor.im.filesinfo.user"),
		                                   settings.getString("zaldetor.im.filesinfo.password"));
			// Values are positional, so the table's columns must be in the order name, config
			// file, connections file, column details file, which differs from this method's
			// parameter order.
			pstmt = conn.prepareStatement("insert into properties_info values (? , ? , ? , ?)");
			pstmt.setString(1, templateName);
			columnDetailsFile= new File(columnDetailsFilePath);
			configFile= new File(configFilePath);
			connectionsFile = new File(connectionsFilePath);
			
			pstmt.setString(1, templateName);
			// Each file length is cast to int for setBinaryStream, and each stream is assigned
			// inline so that finally can close it.
			pstmt.setBinaryStream (2 ,
	    	 	                   (configIn = new FileInputStream(configFile)),
	                               (int)configFile.length());
			pstmt.setBinaryStream (3 ,
	    	 	                   (connectionsIn = new FileInputStream(connectionsFile)),
	                               (int)connectionsFile.length());
			pstmt.setBinaryStream (4 ,
	    	 	                   (columnDetailsIn = new FileInputStream(columnDetailsFile)),
	                               (int)columnDetailsFile.length());	        
			pstmt.executeUpdate();
			return true;
		}
		catch(Exception e)
		{
			logger.error("Exception occured while inserting Files :"+e.getMessage());
			logger.debug("Leaving addFileInfo method");
			return false;
		}
		finally
		{
			// The streams close before the statement and the connection, each in its own guard, so
			// one failing close does not skip the others.
			try{ if(configIn!=null) configIn.close(); }catch(Exception e){ logger.warn(e,e); }
			try{ if(connectionsIn!=null) connectionsIn.close(); }catch(Exception e){ logger.warn(e,e); }
			try{ if(columnDetailsIn!=null) columnDetailsIn.close(); }catch(Exception e){ logger.warn(e,e); }
			try{ if(pstmt!=null) pstmt.close(); }catch(Exception e){ logger.warn(e,e); }
			try{ if(conn!=null) conn.close(); }catch(Exception e){ logger.warn(e,e); }
		}
	}
	
    public void generateXmlFiles() {
        logger.debug("In generateXmlFiles method");
        logger.debug("Leaving geneateXmlFiles method");
    }
	
}
