/*
 * Keeps performance settings in step across the psx_perf_configs table, property files under an
 * installation folder, and the services.properties memory file. The installation folder is read
 * from engineservice_m_t on every use, then joined with a per-type subfolder and a per-module file
 * name taken from the table. updatePropertyChanges works on a connection the caller owns: it
 * rewrites the property file first, then updates and commits the table rows, and for type 1 it
 * finally runs an Ant target. getModuleNames and getRanges fill static caches once, while the
 * other public methods open their own connection and read fresh data on each call.
 */
package com.zaldetor.enginemonitor.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enginemonitor.common.dto.HashStatus;
import com.zaldetor.enginemonitor.dao.IPerformanceConfigurationDAO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Every public method logs a failure and turns it into a DAOException, with most using the message
 * key errors.internalError.
 */
public class JDBCPerformanceConfigurationDAO extends AbstractJDBCDAO
		implements
			IPerformanceConfigurationDAO {

	private static final Log logger = LogFactory
			.getLog(JDBCPerformanceConfigurationDAO.class.getName());
	/**
	 * Both caches are static and are filled on the first successful call only. Later calls return the same
	 * map without querying, so table changes after the first load are not seen.
	 */
	private static volatile Map<String, List<String>> moduleNames = null;
	/**
	 * Cache of module, then PERF_CONFIG_POINT, then a two-element array {RANGE_START, RANGE_END},
	 * filled once by getRanges.
	 */
	private static volatile HashMap<String, HashMap<String, int[]>> rangesMap = null;

	public JDBCPerformanceConfigurationDAO()
	{
		
	}

	/**
	 * moduleDetails maps a module name to a map of property key to String value. type picks the
	 * folder: 1 HashManager setmatch skeletons, 2 PrimeMatchManager dbprop, 3 SetMatchManager, 4
	 * AutomatedMerging. Any other type only reads the installation path and returns false. Returns
	 * true once the file and table writes succeed.
	 */
	public boolean updatePropertyChanges(String moduleName,
			HashMap moduleDetails, int type, Connection conn)
			throws DAOException
	{

		boolean retValue = false;

		try
		{
			// Read before the switch, so a missing ANTBUILDPATH row fails the call even for an
			// unknown type.
			String installationHome = getInstallationPath(conn);

			switch (type) {
				case 1 :
					// The file name depends on moduleName alone, while the table update uses the
					// module keys inside moduleDetails, so every inner entry lands in this one
					// file.
					String hashFileName = getPropFileName(moduleName, conn);
					updatePropsinPropFile(hashFileName, type, moduleDetails,
							installationHome, conn);
					// The file is rewritten before the table update, so if the update fails the
					// file change stays in place.
					updatePropsinTable(moduleDetails, conn);
					// Runs only for type 1, and only after the table rows have been committed.
					runPropTable(installationHome + "/bin/proptable.xml");
					retValue = true;
					break;

				case 2 :
					String PMFileName = getPropFileName(moduleName, conn);
					updatePropsinPropFile(PMFileName, type, moduleDetails,
							installationHome, conn);
					updatePropsinTable(moduleDetails, conn);
					retValue = true;
					break;

				case 3 :
					String SMFileName = getPropFileName(moduleName, conn);
					updatePropsinPropFile(SMFileName, type, moduleDetails,
							installationHome, conn);
					updatePropsinTable(moduleDetails, conn);
					retValue = true;
					break;

				case 4 :
					String AutoMergeFileName = getPropFileName(moduleName, conn);
					updatePropsinPropFile(AutoMergeFileName, type,
							moduleDetails, installationHome, conn);
					updatePropsinTable(moduleDetails, conn);
					retValue = true;
					break;
			}

		}
		catch (SQLException sqlex)
		{
			logger.error("DataBase error while updating Properties: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex)
		{
			logger.error("DAOException while updating Properties: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Error while  updating Properties:: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}

		return retValue;

	}

	/**
	 * Returns module names keyed by each given type string. The map is built on the first successful
	 * call only, so the type argument of later calls has no effect and no connection is opened.
	 */
	public Map<String, List<String>> getModuleNames(String[] type)
			throws DAOException
	{
		logger.debug("In getModuleNames method");
		if (logger.isDebugEnabled())
		{
			logger.debug("In getModuleNames Method");
		}
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();
		Connection conn = null;

		queuesQuery
				.append("SELECT distinct module FROM psx_perf_configs where type=?");

		try
		{
			if (moduleNames == null)
			{
				Map<String, List<String>> names = new HashMap<String, List<String>>();

				// One list per index of type keeps results aligned with the type array, and a type
				// with no rows still maps to an empty list.
				List<String>[] moduleList = new ArrayList[type.length];

				for (int i = 0; i < moduleList.length; i++)
				{
					moduleList[i] = new ArrayList<String>();
				}

				// A connection is opened only while the cache is being built.
				conn = getConnection(getDSN());

				if (conn == null)
				{
					logger.error("The Connection Object is null");
					throw new DAOException("errors.database.unavailable");
				}
				for (int i = 0; i < type.length; i++)
				{
					logger.debug("Got connection trying to get distinct modules for "
							+ type);
					pstmt = conn.prepareStatement(queuesQuery.toString());
					pstmt.setString(1, type[i]);
					logger.debug("The get module Names Query is:"
							+ queuesQuery.toString());
					rs = pstmt.executeQuery();
					logger.debug("rs==" + rs);
					if (rs == null)
					{
						logger.debug("The result set is null");
					}
					else
					{
						while (rs.next())
						{
							moduleList[i].add(rs.getString(1));
						}

					}
					// A type string given twice is queried twice, and the later put replaces the
					// earlier one with the same content.
					names.put(type[i], moduleList[i]);
					// Handles are closed after each type and nulled, so the finally block does not
					// close them a second time.
					closeResultSet(rs);
					rs = null;
					closeStatement(pstmt);
					pstmt = null;
				}
				// The map is published only after every type has loaded, so a failure part way
				// leaves the cache null and the next call queries again. Two threads that both
				// find it null each build a full map, and the last assignment stays.
				moduleNames = names;
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting moduleNames: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (Exception ex)
		{
			logger.error("Error while getting moduleNames: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			closeDBHandles(conn, pstmt, rs);
		}

		// All callers get the same map object, so a change one caller makes to it is seen by later
		// calls.
		return moduleNames;

	}

	/**
	 * Loads the Ant build file into a fresh Project and runs its proptable target inside this JVM.
	 * ant.file is set and init is called before the file is parsed.
	 */
	private void runPropTable(String antBuildPath)
	{
		logger.debug("antBuildPath::" + antBuildPath);
		Project p = new Project();
		File buildFile = new File(antBuildPath);
		p.setUserProperty("ant.file", buildFile.getAbsolutePath());
		try
		{
			p.fireBuildStarted();
			p.init();
			ProjectHelper helper = ProjectHelper.getProjectHelper();
			p.addReference("ant.projectHelper", helper);
			helper.parse(p, buildFile);
			logger.debug("bfore executing target ::" + antBuildPath);
			p.executeTarget("proptable");

		}
		catch (BuildException e)
		{
			// A build failure is printed and reported to build listeners but is not rethrown, so
			// updatePropertyChanges still returns true.
			e.printStackTrace();
			p.fireBuildFinished(e);
		}

	}

	/**
	 * Loads the file into an ordered map, overlays every inner entry of moduleDetails, and writes
	 * the map back. A key replaces a line only if it matches the text before '=' exactly. For
	 * example, the line "threads = 4" has the key "threads ", so an entry "threads" is appended as
	 * a new last line "threads=8" instead of replacing it.
	 */
	private void updatePropsinPropFile(String fileName, int type,
			HashMap<String, String> moduleDetails, String installationHome,
			Connection conn) throws Exception
	{
		logger.debug("Entered updatePropsinPropFile");
		logger.debug("installationHome::" + installationHome);
		String absolutepath = getAbsolutePathOfFile(fileName, installationHome,
				type);
		LinkedHashMap<String, String> lkhm = getProperties(absolutepath);

		Set s = moduleDetails.entrySet();
		Iterator i = s.iterator();
		while (i.hasNext())
		{
			Map.Entry me = (Map.Entry) i.next();
			HashMap pm = (HashMap) me.getValue();

			Set moduleDetailsSet = pm.entrySet();
			Iterator itr = moduleDetailsSet.iterator();
			while (itr.hasNext())
			{
				Map.Entry m = (Map.Entry) itr.next();
				lkhm.put((String) m.getKey(), (String) m.getValue());
				if (type == 2)
				{
					lkhm.put((String) m.getKey(), (String) m.getValue());
					// For type 2 every entry's value must be an integer, and a non-number throws
					// NumberFormatException, which surfaces as errors.internalError. With value 3,
					// propLoadSQL0 to propLoadSQL2 all receive the text of propLoadSQL0. If that
					// key is absent they get null and are written as bare key lines.
					int cnt = Integer.parseInt(m.getValue().toString());
					String propLoadSql = lkhm.get("propLoadSQL0");
					// copy the first load SQL into each numbered slot
					for (int j = 0; j < cnt; j++)
					{
						lkhm.put("propLoadSQL" + j, lkhm.get("propLoadSQL0"));
					}

				}

				logger.debug("Updated Props are:" + m.getKey().toString() + "::"
						+ m.getValue().toString() + "module::" + me.getKey());

			}
		}
		logger.debug("Entered writePropsFile");				
		// The file is written once, after all entries have been merged.
		writePropsFile(lkhm, absolutepath);

	}

	/**
	 * Uses the caller's connection and closes only its own statement and result set.
	 */
	private String getInstallationPath(Connection conn) throws DAOException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In updatePropsinPropFile");
		}
		Statement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();
		String path = "";
		String retValue = "";

		// The result is the ANTBUILDPATH up to its last '/'. For example, "/opt/eng/build.xml"
		// gives "/opt/eng".
		queuesQuery
				.append("SELECT ANTBUILDPATH FROM engineservice_m_t where service_id='psx_s2'");

		try
		{

			pstmt = conn.createStatement();
			rs = pstmt.executeQuery(queuesQuery.toString());

			// If several rows exist, the last path read wins. With no row, path stays empty,
			// lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException outside
			// the try, which the public callers turn into a DAOException.
			while (rs.next())
			{
				path = rs.getString(1);
			}

		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting InstallationPath: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (Exception ex)
		{
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			closeStatement(pstmt);
			closeResultSet(rs);
		}
		// parent directory of the ant build path
		return path.substring(0, path.lastIndexOf("/"));
	}

	/**
	 * Uses the same type codes as updatePropertyChanges, and an unknown type returns "". For
	 * example, home "/opt/eng", type 4 and file "merge.properties" give
	 * "/opt/eng/AutomatedMerging/prop/merge.properties".
	 */
	private String getAbsolutePathOfFile(String fileName,
			String installationHome, int type)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In updatePropsinPropFile::fileName::" + fileName
					+ "installationHome::" + installationHome + "type::" + type);
		}
		String retValue = "";
		switch (type) {
			case 1 :
				retValue = installationHome
						+ "/HashManager/prop/enginepropskel/setmatch/"
						+ fileName;
				break;

			case 2 :
				retValue = installationHome + "/PrimeMatchManager/prop/dbprop/"
						+ fileName;
				break;

			case 3 :
				retValue = installationHome + "/SetMatchManager/" + fileName;
				break;

			case 4 :
				retValue = installationHome + "/AutomatedMerging/prop/"
						+ fileName;
				break;
		}
		return retValue;
	}

	/**
	 * Uses the caller's connection and closes only the statement. Because it runs an UPDATE and no
	 * INSERT, a property with no matching row changes nothing and raises no error.
	 */
	private void updatePropsinTable(HashMap moduleDetails, Connection conn)
			throws DAOException
	{
		logger.debug("In updatePropsinTable method");
		if (logger.isDebugEnabled())
		{
			logger.debug("In get Method");
		}
		PreparedStatement pstmt = null;
		StringBuffer updateQuery = new StringBuffer();

		Set s = moduleDetails.entrySet();
		Iterator i = s.iterator();

		updateQuery
				.append("update  psx_perf_configs set value=? where PERF_CONFIG_POINT=? and module=?");
		try
		{

			logger.debug("con details::" + conn.isClosed() + ":::" + conn);
			pstmt = conn.prepareStatement(updateQuery.toString());

			while (i.hasNext())
			{
				Map.Entry me = (Map.Entry) i.next();

				logger.debug("Got connection trying to updatePropsinTable");
				logger.debug("The updatePropsinTable Query is:"
						+ updateQuery.toString());
				// The module parameter is bound once per outer entry and reused for each of its
				// properties, because JDBC keeps bound parameters across executions until they are
				// cleared.
				pstmt.setString(3, me.getKey().toString());
				logger.debug("ModuleName is is:" + me.getKey().toString());

				HashMap pm = (HashMap) me.getValue();

				Set moduleDetailsSet = pm.entrySet();
				Iterator itr = moduleDetailsSet.iterator();
				while (itr.hasNext())
				{
					Map.Entry m = (Map.Entry) itr.next();
					pstmt.setString(1, (String) m.getValue());
					pstmt.setString(2, (String) m.getKey());
					logger.debug("KeyValues are:" + (String) m.getKey() + "::"
							+ (String) m.getValue());
					// Each row is added and executed at once, so the batch never holds more than
					// one statement.
					pstmt.addBatch();
					pstmt.executeBatch();

				}
				// Commits once per module, so if a later module fails, the earlier modules stay
				// committed.
				conn.commit();
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (Exception ex)
		{
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{

				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException sqle)
			{
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

	}

	/**
	 * Uses the caller's connection and closes its own statement and result set.
	 */
	private String getPropFileName(String moduleName, Connection conn)
			throws DAOException
	{
		logger.debug("getPropFileName" + moduleName);
		if (logger.isDebugEnabled())
		{
			logger.debug("In get Method");
		}
		String fileName = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();

		queuesQuery
				.append("SELECT APPL_FILE_NAME FROM psx_perf_configs where module=?");

		try
		{

			logger.debug("Got connection trying to get PropFileName");
			pstmt = conn.prepareStatement(queuesQuery.toString());
			pstmt.setString(1, moduleName);
			logger.debug("The get PropFileName Query is:"
					+ queuesQuery.toString());
			rs = pstmt.executeQuery();
			logger.debug("rs==" + rs);
			if (rs == null)
			{
				logger.debug("The result set is null");
			}
			else
			{
				// A module has one row per config point, and the name from the last row read wins.
				// No row leaves "", so the path built from it ends at the type folder.
				while (rs.next())
				{
					fileName = rs.getString(1);
				}

			}

		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting getPropFileName: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (Exception ex)
		{
			logger.error("Error while getting getPropFileName: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}

				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException sqle)
			{
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return fileName;
	}

	/**
	 * Blank lines are dropped. Comment lines and lines without '=' are stored as keys with a
	 * null value, so they keep their place and text when the map is written back. The key is the text
	 * before the first '=' and the value is everything after it, untrimmed: "a = b" gives key "a "
	 * and value " b". A repeated key keeps its first position and its last value.
	 */
	@SuppressWarnings("unchecked")
	private static LinkedHashMap getProperties(String file) throws Exception
	{
		ArrayList<String> al = buildArrayList(file);
		System.out.println(al);
		LinkedHashMap hm = new LinkedHashMap();
		for (int i = 0; i < al.size(); i++)
		{
			String element = al.get(i);
			if (element != null && element.trim().length() != 0)
			{
				if (element.trim().startsWith("#")
						|| element.trim().indexOf("=") < 0)
				{
					hm.put(element, null);
				}
				else
				{
					// Splitting at the first '=' lets values contain '=': "url=a=b" gives key
					// "url" and value "a=b".
					String key = element
							.substring(0, element.indexOf("=") + 0);
					String value = element.substring(element.indexOf("=") + 1);
					hm.put(key, value);
				}
			}
		}
		return hm;
	}

	/**
	 * Returns the non-blank lines in file order. FileReader decodes with the platform default
	 * charset, and the Scanner is closed in finally.
	 */
	private static ArrayList<String> buildArrayList(String fileName)
			throws Exception
	{
		// A missing file throws FileNotFoundException here, before the try, so there is nothing to
		// close.
		Scanner sc = new Scanner(new FileReader(fileName));
		ArrayList<String> al = new ArrayList<String>();
		String scr;
		try
		{
			while (sc.hasNext())
			{
				scr = sc.nextLine();
				if (scr != null && scr.trim().length() > 0)
				{
					al.add(scr);
				}
			}
		}
		finally
		{
			sc.close();
		}
		return al;
	}

	/**
	 * Replaces the whole file in map order with '\n' line endings and the platform default
	 * charset. Keys with a null value are written alone. All others are written as key=value.
	 */
	private static void writePropsFile(LinkedHashMap propertyMap,
			String fileName) throws Exception
	{
		try
		{
			logger.debug("FileName To Write is ::" + fileName);
			// Opening the stream truncates the file at once, so a failure during the loop leaves a
			// partly written file.
			FileOutputStream out = new FileOutputStream(fileName);
			Iterator ite = propertyMap.keySet().iterator();
			String keyName = null;
			String keyValue = null;
			String outLine = null;
			String lineBytes = "";
			while (ite.hasNext())
			{
				keyName = (String) ite.next();
				keyValue = (String) propertyMap.get(keyName);
				lineBytes = (keyValue == null) ? keyName + "\n"
						: keyName + "=" + keyValue + "\n";
				out.write(lineBytes.getBytes());
			}

			out.close();

			return;
		}
		catch (Exception e)
		{
			throw e;
		}

	}

	/**
	 * Null-aware equality: null matches only null. updateMemoryValues uses it to verify its write.
	 */
	private static boolean sameValue(String expected, String actual)
	{
		return (expected == null) ? actual == null : expected.equals(actual);
	}

	/**
	 * Builds the map in the same shape as rangesMap and caches it on the first successful call, so
	 * later calls return the same shared map without querying.
	 */
	public HashMap getRanges() throws DAOException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In getRanges");
		}

		Connection conn = null;
		Statement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();
		String module = "";
		String property = "";
		int rangeStart = 0;
		int rangeEnd = 0;

		queuesQuery
				.append("SELECT MODULE,PERF_CONFIG_POINT,RANGE_START,RANGE_END FROM psx_perf_configs ");

		try
		{
			if (rangesMap == null)
			{
				HashMap<String, HashMap<String, int[]>> ranges = new HashMap<String, HashMap<String, int[]>>();

				conn = getConnection(getDSN());
				logger.debug("In getRanges::" + conn);
				if (conn == null)
				{
					logger.error("The Connection Object is null");
					throw new DAOException("errors.database.unavailable");
				}

				pstmt = conn.createStatement();
				rs = pstmt.executeQuery(queuesQuery.toString());

				while (rs.next())
				{
					module = rs.getString(1);
					property = rs.getString(2);
					// Both range columns are read as strings and parsed. A null or non-integer
					// value throws NumberFormatException, which leaves the cache null, so the next
					// call retries.
					rangeStart = Integer.parseInt(rs.getString(3));
					rangeEnd = Integer.parseInt(rs.getString(4));
					logger.debug("Ranges:::" + module + "::" + property + "::"
							+ rangeStart + "::" + rangeEnd);
					// Rows (M1,P1,1,10) and (M1,P2,0,5) give {M1={P1=[1,10], P2=[0,5]}}, and a
					// repeated module and point pair keeps the later row.
					if (ranges.get(module) != null)
					{

						ranges.get(module).put(property,
								new int[]{rangeStart, rangeEnd});

					}
					else
					{
						HashMap rangesForProps = new HashMap();
						rangesForProps.put(property, new int[]{rangeStart,
								rangeEnd});
						ranges.put(module, rangesForProps);
					}

				}
				rangesMap = ranges;
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting Ranges: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (Exception ex)
		{
			logger.error("Error while getting Ranges: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			closeDBHandles(conn, pstmt, rs);
		}

		return rangesMap;
	}

	/**
	 * Not cached: each call queries again and returns a new map of module, then PERF_CONFIG_POINT,
	 * then value. A repeated pair keeps the last value, and a null value is stored as null.
	 */
	public HashMap<String, HashMap<String, String>> getPropValuesFromDB()
			throws DAOException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In getRanges");
		}

		Connection conn = null;
		Statement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();
		String module = "";
		String property = "";
		String propValue = "";
		HashMap<String, HashMap<String, String>> propValuesMap = null;

		queuesQuery
				.append("SELECT MODULE,PERF_CONFIG_POINT,value FROM psx_perf_configs ");

		try
		{

			propValuesMap = new HashMap<String, HashMap<String, String>>();

			conn = getConnection(getDSN());
			logger.debug("In getPropValuesFromDB::" + conn);
			if (conn == null)
			{
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}

			pstmt = conn.createStatement();
			rs = pstmt.executeQuery(queuesQuery.toString());

			while (rs.next())
			{
				module = rs.getString(1);
				property = rs.getString(2);
				propValue = rs.getString(3);

				logger.debug("getPropValuesFromDB:::" + module + "::" + property
						+ "::" + propValue + "::");

				if (propValuesMap.get(module) != null)
				{

					propValuesMap.get(module).put(property, propValue);

				}
				else
				{
					HashMap rangesForProps = new HashMap();
					rangesForProps.put(property, propValue);
					propValuesMap.put(module, rangesForProps);
				}

			}

		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting PropValuesFromDB: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (Exception ex)
		{
			logger.error("Error while getting PropValuesFromDB: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			closeDBHandles(conn, pstmt, rs);
		}

		return propValuesMap;
	}

	/**
	 * The connection is used only to find the installation folder. The file edited is
	 * bin/services.properties under it. serviceType "2" sets both Xmx and Xms, any other type sets
	 * only MxMem and ignores minMem, and a null serviceType throws NullPointerException, reported
	 * as errors.internalError.
	 */
	public boolean updateMemoryValues(String serviceTextName, String minMem,
			String maxMem, String serviceType) throws DAOException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In updateMemoryValues Method");
		}
		HashStatus status = null;
		new HashMap();
		Connection conn = null;
		Statement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();
		boolean result = false;
		queuesQuery.append("SELECT service_desc, queue_name FROM service_defn");

		try
		{
			conn = getConnection(getDSN());

			if (conn == null)
			{
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to getstatus");

			String installationPath = getInstallationPath(conn);
			String fileName = installationPath + "/bin/services.properties";
			LinkedHashMap<String, String> memMap = getProperties(fileName);

			if (serviceType.equals("2"))
			{
				memMap.put(serviceTextName + ".Xmx", maxMem);
				memMap.put(serviceTextName + ".Xms", minMem);
			}
			else
			{
				memMap.put(serviceTextName + ".MxMem", maxMem);				
			}

			// The file is written in the same format as writePropsFile, with one line per map key
			// in order.
			FileOutputStream fos = new FileOutputStream(fileName);

			Iterator itr = memMap.keySet().iterator();
			String keyName = null;
			String keyValue = null;
			String lineBytes = "";
			while (itr.hasNext())
			{
				keyName = (String) itr.next();
				keyValue = memMap.get(keyName);
				lineBytes = (keyValue == null) ? keyName + "\n"
						: keyName + "=" + keyValue + "\n";
				fos.write(lineBytes.getBytes());
			}
			fos.close();

			// The file is read back and only the max value is checked. For example, service "svc",
			// type "2" and "1024m" write "svc.Xmx=1024m", which reads back as "1024m" and gives
			// true. A null maxMem writes the bare line "svc.Xmx", which reads back as null and
			// also matches.
			LinkedHashMap<String, String> fileForVerif = getProperties(fileName);

			String verifKey = serviceTextName
					+ (serviceType.equals("2") ? ".Xmx" : ".MxMem");
			if (sameValue(maxMem, fileForVerif.get(verifKey)))
			{
				result = true;
			}

		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex)
		{
			logger.error("DAOException while getting roles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}

				if (pstmt != null)
				{
					pstmt.close();
				}
				if (conn != null)
				{
					conn.close();
				}
			}
			catch (SQLException sqle)
			{
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return result;

	}

	/**
	 * Returns [Xms, Xmx] for serviceType "2" and [MxMem] otherwise. A missing key gives a null
	 * element, and values are the untrimmed text after '='. The connection is used only to find
	 * the installation folder.
	 */
	public List<String> displayMemoryValues(String serviceTextName,
			String serviceType) throws DAOException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In displayMemoryValues Method");
		}

		Connection conn = null;
		Statement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();
		queuesQuery.append("SELECT service_desc, queue_name FROM service_defn");

		List<String> memValuesList = new ArrayList<String>();

		try
		{
			conn = getConnection(getDSN());

			if (conn == null)
			{
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("Got connection trying to getstatus");
			}
			String installationPath = getInstallationPath(conn);
			String fileName = installationPath + "/bin/services.properties";
			LinkedHashMap<String, String> memMap = getProperties(fileName);
			if (serviceType.equals("2"))
			{
				memValuesList.add(memMap.get(serviceTextName + ".Xms"));
				memValuesList.add(memMap.get(serviceTextName + ".Xmx"));
			
			}
			else
			{				
				memValuesList.add(memMap.get(serviceTextName + ".MxMem"));
			}

		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex)
		{
			logger.error("DAOException while getting roles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}

				if (pstmt != null)
				{
					pstmt.close();
				}
				if (conn != null)
				{
					conn.close();
				}
			}
			catch (SQLException sqle)
			{
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return memValuesList;

	}

}
