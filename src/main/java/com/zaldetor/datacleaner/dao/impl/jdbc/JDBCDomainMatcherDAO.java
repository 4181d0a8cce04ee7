package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.DomainAnalyserResultsDTO;
import com.zaldetor.datacleaner.dto.SelectedFileDetails;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.DBConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class will check the values in the database are in given Domain Files and
 * will process domain matcher for all rows and identifies the number of Duplicates,
 * NoMatches and perfect Matches and generate Statistics on the processed table.
 * Depending on the option selected we can mark the Distinct values in the table.
 * 
 * 
 */
public class JDBCDomainMatcherDAO {
    
    private static final Log logger = LogFactory.getLog(JDBCDomainMatcherDAO.class);

    private static final String SIMPLE_IDENTIFIER = "[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)*";

    /**
     * Returns the given object name as it is when it is an ordinary (optionally
     * schema qualified) identifier, otherwise as a quoted identifier.
     */
    private static String quoteIdentifier(String name)
    {
        if (name != null && name.matches(SIMPLE_IDENTIFIER))
        {
            return name;
        }
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
       
    /**
     * Holds one result per selected column, in list order. Each prepareQuery call replaces this
     * array, and getDomainStatistics returns it.
     */
    DomainAnalyserResultsDTO domainAnalyserResultsDTO[];
    
    /**
     * Private Method for building the query of Selected Columns present in <code>List<Column></code>
     * with a condition of mark order by profiling_uniqueid. 
     * 
     * @param columnsList
     * @param tableName
     * @return Query String
     * @throws Exception
     */
    private String prepareQuery(List<Column> columnsList,String tableName,boolean isMarkFlag) throws Exception
    {
        String selectQry = null;
        StringBuffer sBuffer = new StringBuffer();
        try
        {
            // Slot i matches column i of the select list, so rs.getString(i+1) reads the value for
            // that slot.
            this.domainAnalyserResultsDTO= new DomainAnalyserResultsDTO[columnsList.size()];
            sBuffer.append("select ");
            for(int i=0;i<columnsList.size();i++)
            {
                // Each column gets a fresh map, so a file selected for two columns is read once
                // per column.
                Map<String, List<String>> domainValuesMap = new HashMap<String, List<String>>();
                if (i>0) sBuffer.append(",");
                // Column names are quoted the same way as the table name.
                sBuffer.append(quoteIdentifier(columnsList.get(i).getName()));
                domainAnalyserResultsDTO[i]= new DomainAnalyserResultsDTO(columnsList.get(i).getName(),columnsList.get(i).getSelectedDomainFiles());
                domainValuesMap = buildDomainValuesMap(domainValuesMap,columnsList.get(i).getSelectedDomainFiles());
                domainAnalyserResultsDTO[i].setDomainValuesMapOfCol(domainValuesMap);
                
            }
            sBuffer.append(" from ").append(quoteIdentifier(tableName));
            
            // When marking, rows arrive in profiling_uniqueid order. The running row count passed
            // to addToBatch then follows that order.
            if (isMarkFlag)
                sBuffer.append(" order by ").append("profiling_uniqueid");
            
            selectQry = sBuffer.toString();
        } finally {
            sBuffer = null;
        }
        logger.debug("DomainValues Select Query:"+selectQry);
        return selectQry;
    }
    
    /**
     * This method will do the actual profiling activity to
     * match the values of records with values of selected files.
     * @param con
     * @param tableName
     * @param columnsList
     * @param isMarked
     * @throws DAOException
     */
    public DomainAnalyserResultsDTO[] getDomainStatistics(Connection con,String tableName,List<Column> columnsList,boolean isMarked) throws DAOException
    {
        logger.info("Domain Value Matching Started....");
        JDBCProfilerDAO jdbProfilerDAO = new JDBCProfilerDAO();
        
        Statement stm = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        boolean tempMatchResults[];
        int recordsCnt = 0;
        Date date = new Date();
        try
        {
             stm = con.createStatement();
             String selectQry = this.prepareQuery(columnsList, tableName, isMarked);
             rs = stm.executeQuery(selectQry);
             
             //JDBC Retrieving Data Optimization
             rs.setFetchSize(1500);

             int selectedColumnCount = columnsList.size();
            if(isMarked)
            {
                // The update statement exists only when marking. pstm stays null otherwise, so
                // every use of it is guarded by isMarked.
                pstm=jdbProfilerDAO.prepareUpdateStatemtnt(con, columnsList, tableName);
            }
            
            while (rs.next()) 
            {
                recordsCnt++;
                // Holds one flag per column for the current row, taken from incrMatchesCnt.
                tempMatchResults= new boolean[columnsList.size()];
                
                for (int j=0; j< selectedColumnCount; j++) 
                {
                    //This will calculate the no: of duplicates,no:of NoMatches,occurencesOfDistValsInColMap and Perfect Matche.
                    tempMatchResults[j] = this.domainAnalyserResultsDTO[j].incrMatchesCnt(this.domainAnalyserResultsDTO[j].getDomainValuesMapOfCol(),rs.getString(j+1));
                }
                
                if(isMarked) 
                {
                    jdbProfilerDAO.addToBatch(tempMatchResults,recordsCnt, pstm);
                }
                
                // Pending updates are sent and progress is logged every 10000 rows. With 25000
                // rows, batches go at 10000 and 20000, and the last 5000 go in the executeBatch
                // after the loop.
                if ((recordsCnt)%10000 == 0)
                {
                    if(isMarked)
                    {
                        pstm.executeBatch();
                    }
                    // date is taken once before the loop, so every progress line shows the start
                    // time.
                    logger.info(date.toString()+",Domain Matcher:"+recordsCnt+" Rows Processed.");
                    
                }
                
            }
            
            // Sends the updates left after the last multiple of 10000 rows.
            if(isMarked)
            {
                pstm.executeBatch();
            }
            
            //Debugging column stats
            for (int i=0;i<domainAnalyserResultsDTO.length;i++)
            {
                logger.debug("---------------------------------------");
                logger.debug("ColumnName:"+domainAnalyserResultsDTO[i].getColumnName());
                logger.debug("MultipleMatchesCnt:"+domainAnalyserResultsDTO[i].getMultipleMatchesCount());
                logger.debug("NoMatchesCnt:"+domainAnalyserResultsDTO[i].getNoMatchesCount());
                logger.debug("NoMatchesCntMap:"+domainAnalyserResultsDTO[i].getNoMatchesCntMapOfCol());
                
                //File details
                SelectedFileDetails selectedFileDetails[] = domainAnalyserResultsDTO[i].getSelectedFileDetails();
                logger.debug("selectedFileDetails len:"+selectedFileDetails.length);
                for(int j=0;j<selectedFileDetails.length;j++)
                {
                    logger.debug("Selected FileName===========:"+selectedFileDetails[j].getSelectedFileName());
                    logger.debug("Selected File Map:"+selectedFileDetails[j].getmapDetailsOfEachFile().toString());
                    logger.debug("selectedFileMatchesCnt:"+selectedFileDetails[j].getSelectedFileMatchesCnt());
                }
            }
            
        } catch (Exception e) {
            logger.error("Error while getting the DomainRangeResults:"+e.getMessage());
            throw new DAOException("error.internalError");
        } finally {
            DBConnection.closeResultSet(rs);
            DBConnection.closeStatement(stm);
            DBConnection.closeStatement(pstm);
        }
        logger.info("Processing of Domain Value Matcher Completed....");
        return this.domainAnalyserResultsDTO;
    }
    
    /**
     * This method will build the values of each column with selected file Name as key
     * and list of values from those files as the values. 
     */
    public Map<String, List<String>> buildDomainValuesMap(Map<String, List<String>> domainValuesMap,List<String> selectedFiles) throws Exception 
    {
        // Paths already in the map are skipped, so a path listed twice for a column is read once.
        for (String filePath:selectedFiles) 
        {
            if (!domainValuesMap.containsKey(filePath)) 
            {
                List<String> domainValuesList = new ArrayList<String>();
                String domainValues = "";
                try {
                    File picklistFile = new File(filePath);
                    // A path that is not a regular file stops the whole build with a plain
                    // Exception.
                    if (picklistFile.isFile()) 
                    {
                        BufferedReader br = new BufferedReader(new FileReader(filePath));
                        while ((domainValues = br.readLine()) != null) 
                        {
                            // Values are stored trimmed and upper-cased, e.g. "  abc " becomes
                            // "ABC". Blank lines become empty strings.
                            domainValuesList.add(domainValues.trim().toUpperCase());
                        }
                        // Each file's values are kept sorted in natural String order before being
                        // stored under the file path.
                        Collections.sort(domainValuesList);
                        domainValuesMap.put(filePath, domainValuesList);
                        br.close();
                    } else 
                    {
                        logger.debug("Fetched File is not a file:"+filePath);
                        throw new Exception("Fetched FileName is not a File");
                    }
                } catch (IOException ioe) 
                {
                    logger.error("Error while Reading Each File:"+ioe.getMessage());
                    throw ioe;
                }
            }
        }
        return domainValuesMap;
    }
    
}
