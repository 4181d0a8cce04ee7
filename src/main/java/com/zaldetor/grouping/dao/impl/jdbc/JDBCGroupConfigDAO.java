/*
 * Reads grid-view configuration tables over JDBC and turns them into a Header that describes a
 * profile's primary columns, its stacked header rows and its secondary tables, the latter as
 * prebuilt HTML header strings. It also moves between numbered groups in a stats table, lists
 * batch dates, categories and profiles, updates the group process table and truncates a named
 * table. getProfile is the main path: it first loads the default column definitions into
 * defaultHeaderConfigList, then runs buildHeaderResultSet for each configuration row and passes
 * those rows to buildPrimaryProperties or buildSecondaryProperties, which fill blank values from
 * the defaults through getDefaultHeader. That order matters, because the builders read the cached
 * defaults directly. Most public methods keep their connection in the mconn field, opening it at
 * the start of the call and closing it in a finally block.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.Header;
import com.zaldetor.grouping.common.dto.HeaderFieldDTO;
import com.zaldetor.grouping.common.dto.SecondaryGroupPropertyDTO;
import com.zaldetor.grouping.common.dto.SecondaryPropertyDTO;
import com.zaldetor.grouping.common.util.BuildSecondaryInfo;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.grouping.dao.IGroupConfigDAO;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCGroupConfigDAO extends AbstractJDBCDAO implements
		IGroupConfigDAO {

	private final static Log logger = LogFactory.getLog(JDBCGroupConfigDAO.class
			.getName());
	
	/**
	 * Cache of every psx_gv_column_defn row, used as the fallback source for mapping rows with
	 * blank values; it stays null until buildDefaultHeaderInfo succeeds, so that method must run
	 * before getDefaultHeader is reached.
	 */
	private List<HeaderFieldDTO> defaultHeaderConfigList = null;
	
	/**
	 * Reads the whole column definition table into new HeaderFieldDTOs, stores them as the cached
	 * defaults and returns the same list. The caller owns conn, and it stays open here; only the
	 * statement and result set are closed.
	 */
	public List<HeaderFieldDTO> buildDefaultHeaderInfo(Connection conn)throws DAOException
	{	
		Statement  stmt = null;
		ResultSet rs = null;
		
		List<HeaderFieldDTO> headers = new ArrayList<HeaderFieldDTO>();
		StringBuilder strBuilder = new StringBuilder ("SELECT * FROM ");
		strBuilder.append("psx_gv_column_defn");
		try{
			stmt = conn.createStatement();
			rs = stmt.executeQuery(strBuilder.toString());
			HeaderFieldDTO headerFieldDTO = null;
			while(rs.next())
			{
				headerFieldDTO = new HeaderFieldDTO();
				headerFieldDTO.setColumnName(rs.getString("COLUMN_ID"));
				headerFieldDTO.setDisplayName(rs.getString("DISPLAY_NAME"));
				headerFieldDTO.setTooltipText(rs.getString("TOOL_TIP_TEXT"));
				headerFieldDTO.setWidth(rs.getInt("WIDTH"));
				headerFieldDTO.setVisible(rs.getString("VISIBILITY"));
				// A blank or null IS_SORTABLE counts as sortable, and so does "y" in either case;
				// for example null gives true, "Y" gives true and "N" gives false.
				headerFieldDTO.setIsSortable(StringCommonUtils.isBlank(rs
						.getString("IS_SORTABLE"))
						|| rs.getString("IS_SORTABLE").equalsIgnoreCase("y"));
				headers.add(headerFieldDTO);
				
			}
			// The cache is replaced only after every row has been read, so an SQLException part
			// way through leaves the earlier cache untouched.
			defaultHeaderConfigList = headers;
		}catch (SQLException sqle) {
			logger.error("Error while buildDefaultHeaderInfo :" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
			
			strBuilder = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("Leaving buildDefaultHeaderInfo " + defaultHeaderConfigList.size());

		return headers;
	}
	
	/**
	 * Linear scan comparing trimmed names without regard to case, so " amt" matches a default
	 * named "AMT "; with duplicate names the first one in table order wins, and null means no
	 * default exists for that column.
	 */
	private HeaderFieldDTO getDefaultHeader(String columnID)
	{
		for(HeaderFieldDTO headerFieldDTO : defaultHeaderConfigList)
		{
			if(headerFieldDTO.getColumnName().trim().equalsIgnoreCase(columnID.trim()))
			{
				return headerFieldDTO;
			}
		}
		return null;
	}

	/**
	 * Loads the profile's master rows ordered by prop_type and then query_no, and builds one
	 * Header from them. The PRIMARY row fills the header's own fields and main column layout;
	 * every other row becomes one SecondaryPropertyDTO, added in query_no order within its type.
	 * Each row opens its own mapping result set, which is closed before the next row is read.
	 */
	@Override
	public Header getProfile(final String profileID) throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("Entered into getProfile " + profileID);

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Header header = new Header();
		try {
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
				
			// The defaults must be cached before any builder runs, because both builders look up
			// fallbacks in them.
			buildDefaultHeaderInfo(mconn);
			StringBuilder strBuilder = new StringBuilder(
					"SELECT PROFILE_ID,PROFILE_NAME,DEFAULT_SORT_COLUMN,DEFAULT_SORT_ORDER,");
			strBuilder.append("REJECT_REC_COLOUR,PROP_TYPE,HEADER_NAME,QUERY_NO,QUERY,COLUMN_COUNT,STATS_TABLE_NAME FROM ");
			strBuilder.append("psx_gv_master_props_cnf");
			strBuilder.append(" WHERE PROFILE_ID = ? ");
			strBuilder.append(" ORDER BY prop_type, query_no ");

			logger.debug("Query to get profile " + strBuilder.toString());

			pstmt = mconn.prepareStatement(strBuilder.toString());
			pstmt.setString(1, profileID);
			rs = pstmt.executeQuery();

			SecondaryGroupPropertyDTO objSecondCnf = null;
			SecondaryPropertyDTO objSecondProp = null;
			List<SecondaryPropertyDTO> tempList = new ArrayList<SecondaryPropertyDTO>();
			String propType = null;
			ResultSet tempRs = null;
			int columnsCount = 0;
			int secondaryQryCount = 0;
			int defaultSortOrderValue = 0;
			String defaultSortOrder = null;

			while (rs.next()) {
				propType = rs.getString("PROP_TYPE");
				// Upper-cased so that it matches the UPPER(a.PROP_TYPE) = ? filter in
				// buildHeaderResultSet.
				propType = propType.toUpperCase();
				int queryNumber = rs.getInt("QUERY_NO");
				if (objSecondCnf == null) {
					objSecondCnf = new SecondaryGroupPropertyDTO();
				}
				tempRs = buildHeaderResultSet(mconn, profileID + "", propType,
						queryNumber);

				if ("PRIMARY".equalsIgnoreCase(propType)) {
					header.setProfileID(profileID + "");
					columnsCount = rs.getInt("COLUMN_COUNT");
					header.setColumnCount(columnsCount);
					String selectQuery = rs.getString("QUERY").trim();
					header.setSelectQuery(selectQuery);
					String defaultSortColumn = rs.getString(
							"DEFAULT_SORT_COLUMN").trim();
					header.setDefaultSortColumn(defaultSortColumn);
					defaultSortOrder = rs.getString("DEFAULT_SORT_ORDER")
							.trim();
					// Maps the text sort order to a number: "desc" or "d" in any case gives 1, and
					// anything else, for example "ASC" or "a", gives 0.
					defaultSortOrderValue = (defaultSortOrder
							.equalsIgnoreCase("desc") || defaultSortOrder
							.equalsIgnoreCase("d")) ? 1
							: 0;
					header.setDefaultSortOrder(defaultSortOrderValue);
					header.setProfileName(rs.getString("PROFILE_NAME"));
					header.setStatsTable(rs.getString("STATS_TABLE_NAME"));
					header.setRejectedRecordsColor(rs
							.getString("REJECT_REC_COLOUR"));
					// The mapping rows are read only after the default sort column and order are
					// set on the header, because buildPrimaryProperties reads both to mark the
					// sorted column.
					buildPrimaryProperties(tempRs, header, columnsCount);
					// Column types are taken from the trimmed primary select query through a
					// separate JDBCGroupNavigationDAO instance.
					header.setColumnTypesMap(new JDBCGroupNavigationDAO().getColumnTypes(selectQuery));

				} else {
					// Counts non-primary rows, so it always matches the number of entries added to
					// tempList.
					secondaryQryCount++;
					columnsCount = rs.getInt("COLUMN_COUNT");
					objSecondProp = buildSecondaryProperties(tempRs,
							columnsCount);
					objSecondProp.setSelectQuery(rs.getString("QUERY"));
					objSecondProp.setSuperHeaderValue(rs
							.getString("HEADER_NAME"));
					objSecondProp.setColumnCount(columnsCount);
					tempList.add(objSecondProp);
				}
				// The statement is taken from the result set before closing, because the result
				// set is the only reference to the statement buildHeaderResultSet created.
				Statement tempStmt = tempRs.getStatement();
				closeResultSet(tempRs);
				closeStatement(tempStmt);
			}

			// Even when the profile has no rows, the header still gets a secondary group object,
			// with a count of 0 and an empty list.
			if (objSecondCnf == null) {
				objSecondCnf = new SecondaryGroupPropertyDTO();
			}
			objSecondCnf.setSecondaryPropCount(secondaryQryCount);
			objSecondCnf.setSecondaryProperties(tempList);
			header.setSecondaryGroupPropertyDTO(objSecondCnf);
		} catch (final SQLException sqle) {
			sqle.printStackTrace();
			logger.error("Error while getProfile :" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeDBHandles(mconn, pstmt, rs);
		}

		if (logger.isDebugEnabled())
			logger.debug("Leaving getNextGroup " + header.getProfileID());

		return header;
	}
	
	/**
	 * Builds a dialect-specific query over the column mapping joined to the column definitions,
	 * filtered by profile, property type and query number and ordered by COLUMN_INDEX, and returns
	 * the open result set. The caller must close both the result set and its statement; getProfile
	 * does this through getStatement.
	 */
	public ResultSet buildHeaderResultSet(Connection conn,
			String profilerID, String propType, int queryNumber)
			throws DAOException {
		logger.debug("In buildHeaderResultSet method.." + profilerID);

		PreparedStatement pstmt = null;
		ResultSet rsConfigured = null;
		StringBuilder strBuilder = new StringBuilder();
		try {
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {				
				strBuilder.append("select * from ( SELECT a.PROFILE_ID,a.PROP_TYPE,a.QUERY_NO,a.COLUMN_ID,a.COLUMN_INDEX,");
				strBuilder.append("a.DISPLAY_NAME,a.ROW_NO,a.TOOL_TIP_TEXT ,a.WIDTH,a.IS_SORTABLE,");
				strBuilder.append("a.VISIBILITY,a.COLUMN_NAME FROM ");
				strBuilder.append("psx_gv_column_mapping").append(" a right outer join  ");
				strBuilder.append("psx_gv_column_defn").append(" b ");
				// The three filters sit in the ON clause of the right outer join, so every
				// definition row survives the join; the outer "profile_id is not null" then
				// removes the ones with no matching mapping row.
				strBuilder.append("on a.COLUMN_ID = b.COLUMN_ID and\ta.PROFILE_ID = ? AND upper(a.PROP_TYPE) = ? AND a.QUERY_NO = ? ");
				strBuilder.append(" ORDER BY a.COLUMN_INDEX ASC ) as temp where profile_id is not null ");
				} else if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				strBuilder
						.append("SELECT a.PROFILE_ID,a.PROP_TYPE,a.QUERY_NO,a.COLUMN_ID,a.COLUMN_INDEX,");
				strBuilder.append("a.DISPLAY_NAME,a.ROW_NO,a.TOOL_TIP_TEXT ");
				strBuilder.append(",a.WIDTH,a.IS_SORTABLE,a.VISIBILITY,a.COLUMN_NAME FROM ");
				strBuilder.append("psx_gv_column_mapping").append(" a, ");
				strBuilder.append("psx_gv_column_defn").append(" b ");
				// Oracle's (+) marks b as the optional side, and the filters on a sit in WHERE, so
				// only mapping rows for this profile, type and query number come back.
				strBuilder
						.append(" WHERE a.COLUMN_ID = b.COLUMN_ID(+) AND a.PROFILE_ID = ? AND UPPER(a.PROP_TYPE) = ? AND a.QUERY_NO = ? ");
				strBuilder.append(" ORDER BY a.COLUMN_INDEX ASC ");
				}else if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {				
					// SQL Server accepts ORDER BY inside a derived table only together with TOP,
					// so TOP 1000 keeps the ordering and also caps the rows read at 1000.
					strBuilder.append("select * from ( SELECT TOP 1000 a.PROFILE_ID,a.PROP_TYPE,a.QUERY_NO,a.COLUMN_ID,a.COLUMN_INDEX,");
					strBuilder.append("a.DISPLAY_NAME,a.ROW_NO,a.TOOL_TIP_TEXT ,a.WIDTH,a.IS_SORTABLE,");
					strBuilder.append("a.VISIBILITY,a.COLUMN_NAME FROM ");
					strBuilder.append("psx_gv_column_mapping").append(" a right outer join  ");
					strBuilder.append("psx_gv_column_defn").append(" b ");
					strBuilder.append("on a.COLUMN_ID = b.COLUMN_ID and\ta.PROFILE_ID = ? AND upper(a.PROP_TYPE) = ? AND a.QUERY_NO = ? ");
					strBuilder.append(" ORDER BY a.COLUMN_INDEX ASC ) as temp where profile_id is not null ");
				}
			final String selectConfiguredHeadersQry = strBuilder.toString();
			strBuilder.delete(0, strBuilder.length() - 1);
			pstmt = conn.prepareStatement(selectConfiguredHeadersQry);
			// Parameter positions follow the placeholders in every dialect: profile id,
			// upper-cased property type, then query number.
			pstmt.setString(1, profilerID);
			pstmt.setString(2, propType);
			pstmt.setInt(3, queryNumber);

			rsConfigured = pstmt.executeQuery();
		} catch (SQLException sqle) {
			logger.error("Error while buildHeaderResultSet :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			strBuilder = null;
		}
		logger.debug("Leaving buildHeaderResultSet method .." + profilerID);
		return rsConfigured;
	}	
	
	/**
	 * Reads up to colCount mapping rows into the header's main layout; if the result set has fewer
	 * rows, the loop simply adds nothing for the remaining turns. Blank values are filled from the
	 * cached defaults, hidden columns are skipped, and each visible field is added to the flat
	 * list, the per-row groups and the per-row index map.
	 */
	public void buildPrimaryProperties(ResultSet rsConfigured, Header header,
			int colCount) throws DAOException {
		try {
			// Column Count set
			header.setColumnCount(colCount);

			List<HeaderFieldDTO> headerFieldsList = new ArrayList<HeaderFieldDTO>();
			List<List<HeaderFieldDTO>> headerGroupsList = new ArrayList<List<HeaderFieldDTO>>();
			Map<Integer, List<Integer>> indexesMap = new HashMap<Integer, List<Integer>>();
			Map<String, Integer> columnIndecesMap = new HashMap<String, Integer>();

			HeaderFieldDTO headerFieldDTO = null;
			int rowNumber = 0;

			// to track the column indeces of the columns displayed at the first
			// row
			int firstGroupCount = 0;

			// i counts rows read, not visible fields, so a hidden column still uses up its index;
			// with rows 0 to 2 where row 1 is hidden, the fields get column0 and column2.
			for (int i = 0; i < colCount; i++) {
				if (rsConfigured.next()) {
					rowNumber = rsConfigured.getInt("ROW_NO");

					String columnName = rsConfigured.getString("COLUMN_ID");

					String displayName = rsConfigured.getString("DISPLAY_NAME");

					String toolTip = rsConfigured.getString("TOOL_TIP_TEXT");

					int width = rsConfigured.getInt("WIDTH");

					String sortability = rsConfigured.getString("IS_SORTABLE");

					String visible = rsConfigured.getString("VISIBILITY");

					// Taking the Defualt Values Based on the Column_id From the
					// Master Table
					if (StringCommonUtils.isNotBlank(columnName)) {
						HeaderFieldDTO defauHeaderFieldDTO = getDefaultHeader(columnName);
						if (defauHeaderFieldDTO != null) {
							visible = StringCommonUtils.isBlank(visible) ? defauHeaderFieldDTO
									.getVisible() : visible;
							displayName = StringCommonUtils
									.isBlank(displayName) ? defauHeaderFieldDTO
									.getDisplayName() : displayName;
							toolTip = StringCommonUtils.isBlank(toolTip) ? defauHeaderFieldDTO
									.getTooltipText() : toolTip;
							// Width uses 0 to mean unset, so an explicit width of 0 in the mapping
							// is also replaced by the default width.
							width = width == 0 ? defauHeaderFieldDTO.getWidth()
									: width;
							// The default's boolean is turned into "true" or "false", which the
							// sortability check below accepts along with "y".
							sortability = StringCommonUtils
									.isBlank(sortability) ? (defauHeaderFieldDTO
									.getIsSortable() ? "true" : "false")
									: sortability;
						}
					}

					// Display property default value is Y
					if (!(StringCommonUtils.isNotBlank(visible) && visible
							.equalsIgnoreCase("n"))) {
						headerFieldDTO = new HeaderFieldDTO();

						headerFieldDTO.setColumnName(columnName);
						headerFieldDTO.setColumnType("column" + i);
						headerFieldDTO.setDisplayName(displayName);
						headerFieldDTO.setTooltipText(toolTip);
						headerFieldDTO.setSno(i);
						headerFieldDTO.setWidth(width);

						// Sort flags and the column index map are set only for fields on row 0, so
						// fields on other rows never get them from this method.
						if (rowNumber == 0) {
							if (StringCommonUtils.isNotBlank(sortability)
									&& (sortability
											.equalsIgnoreCase("y") || sortability
											.equalsIgnoreCase("true"))) {

								headerFieldDTO.setIsSortable(true);
								// The sorted marker and order go only to the column whose
								// COLUMN_ID equals the header's default sort column, ignoring
								// case.
								if (StringCommonUtils.isNotBlank(columnName)
										&& columnName.equalsIgnoreCase(header
												.getDefaultSortColumn())) {
									headerFieldDTO.setIsSorted(true);
									headerFieldDTO.setSortingOrder(header
											.getDefaultSortOrder());
								}
							}
							// The Primary Property Headers should not repeat. So
							// putting Only the first Row Column ID's
							columnIndecesMap.put("column" + i, firstGroupCount);
							firstGroupCount++;
						}

						// Stored indexes are 1-based, so the first row read is recorded as 1 under
						// its row number.
						addIndex(indexesMap, rowNumber, (i + 1));

						categorizeHeaders(headerGroupsList, rowNumber,
								headerFieldDTO);

						headerFieldsList.add(headerFieldDTO);
					}
				}
			}
			// The header gets these collections even when no rows were read, in which case all
			// four are empty.
			header.setHeaderGroupIndeces(indexesMap);
			header.setColumnIndecesMap(columnIndecesMap);
			header.setMainHeader(headerFieldsList);
			header.setMainHeaderGroups(headerGroupsList);
		} catch (SQLException sqle) {
			logger.error("Error while buildPrimaryProperties :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving buildPrimaryProperties ");
		}
	}

	/**
	 * Builds one HTML string of th cells, one for each mapping row read, up to columnCount. Width
	 * is taken from the row as it is, with no fallback. Display name and tooltip fall back to the
	 * defaults only when null, not when blank. Visibility is not applied, so every row read
	 * becomes a cell. For example width 120, tooltip "Amount" and name "Amt" give <th
	 * style='width:120;' title='Amount'>Amt</th>.
	 */
	public SecondaryPropertyDTO buildSecondaryProperties(
			ResultSet rsConfigured, int columnCount) throws DAOException {
		logger.debug("In buildSecondaryProperties method columnCount :"
				+ columnCount);
		
		StringBuffer buildHeader =  new StringBuffer(500); 
		String columnName = "", displayName = "", toolTip = "";
		int i = 0, width = 0;
		
		HeaderFieldDTO defauHeaderFieldDTO = null;
		SecondaryPropertyDTO secondaryProperty = null;
		try {
			secondaryProperty = new SecondaryPropertyDTO();
			// Form the header
			
			for (i = 0; i < columnCount; i++) {
				if (rsConfigured.next()){
					columnName = rsConfigured.getString("COLUMN_ID");
					displayName = rsConfigured.getString("DISPLAY_NAME");
					toolTip = rsConfigured.getString("TOOL_TIP_TEXT");
					width = rsConfigured.getInt("WIDTH");
					System.out.println("The Visibility "+rsConfigured.getString("VISIBILITY"));
					// Taking the Defualt Values Based on the Column_id From the
					// Master Table

						defauHeaderFieldDTO = columnName == null ? null : getDefaultHeader(columnName);
						if (defauHeaderFieldDTO != null) {
							displayName = displayName == null ? defauHeaderFieldDTO
									.getDisplayName() : displayName;
							toolTip = toolTip == null ? defauHeaderFieldDTO
									.getTooltipText() : toolTip;
						}

						buildHeader.append("<th style='width:").append(width);
						buildHeader.append(";' title='").append(toolTip);
						buildHeader.append("'>").append(displayName);
						buildHeader.append("</th>");
					
				}
			}
			// The header string is stored before the buffer is cleared; an empty result set gives
			// an empty string.
			secondaryProperty.setHeaderValue(buildHeader.toString());
			logger.debug("Table Headers :" + buildHeader);
			buildHeader.delete(0, buildHeader.length());
		} catch (SQLException sqle) {
			logger.error("Error while buildSecondaryProperties :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			buildHeader = null;
		}
		
		logger.debug("Leaving buildSecondaryProperties method headerString "+secondaryProperty.getHeaderValue());
		return secondaryProperty;
	}

	
	/**
	 * Appends the column index to the list kept for this row number, creating the list the first
	 * time the row appears. Keys are row numbers exactly as stored, so gaps such as rows 0 and 3
	 * with nothing in between are allowed, and each list keeps insertion order.
	 */
	private static void addIndex(
			Map<Integer, List<Integer>> indexesMap, int rowno, int columnIndex) {
		if (indexesMap.containsKey(rowno)) {
			indexesMap.get(rowno).add(columnIndex);
		} else {
			logger.debug("creating a new group of header fields for " + rowno);
			List<Integer> tempList = new ArrayList<Integer>();
			tempList.add(columnIndex);
			indexesMap.put(rowno, tempList);
		}

		logger.debug("index " + columnIndex + " is added to the group " + rowno);

	}

	/**
	 * this method categorizes header fields belonging to the same group (row
	 * number).
	 * 
	 * @param headerGroupsList
	 * @param rowno
	 * @param headerFieldDTO
	 */
	private static void categorizeHeaders(
			List<List<HeaderFieldDTO>> headerGroupsList, int rowno,
			HeaderFieldDTO headerFieldDTO) {

		logger.debug("In categorizeHeaders " + rowno);

		// empty intermediate lists should be inserted for missing rows
		if (headerGroupsList.size() <= rowno) {
			for (int i = headerGroupsList.size(); i <= rowno; i++) {
				logger.debug("creating a new empty list for index " + i);
				headerGroupsList.add(new ArrayList<HeaderFieldDTO>());
			}
		}

		headerGroupsList.get(rowno).add(headerFieldDTO);

		logger.debug("headerFieldDTO is added to the group " + rowno);
	}
	/**
	 * Finds the largest GRP_NO below groupID in the stats table and loads that group's rows
	 * through JDBCGroupDetails on the "jdbc.searchds" connection. The batch argument is null, so
	 * the plain GRP_NO< query is used. If no smaller group exists, getPreviousGroupID raises the
	 * noPreviousGroup key. The connection is closed in the finally block on every path.
	 */
	public List<GroupDTO> getPreviousGroup(final long groupID, final String selectQuery,
			final Map<Integer, List<Integer>> columnsMap,
			final String statsTableName, final String sortColumn,
			final int sortOrder) throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("Entered into getPreviousGroup " + groupID);

		List<GroupDTO> groupsList = null;
		try {
			mconn = getConnection("jdbc.searchds");
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}

			final JDBCGroupDetails jdbcGroupDetails = new JDBCGroupDetails();

			final long previousGroupNumber = getPreviousGroupID(mconn, groupID,
					statsTableName, null);
			groupsList = jdbcGroupDetails.getGroupsList(mconn,
					previousGroupNumber, selectQuery, statsTableName,
					sortColumn, sortOrder, columnsMap);
		} finally {
			closeConnection(mconn);
		}

		if (logger.isDebugEnabled())
			logger.debug("Leaving getPreviousGroup " + groupsList.size());

		return groupsList;
	}

	/**
	 * Loads the rows of groupID, or of the smallest GRP_NO in the stats table when groupID is -1
	 * or missing from the table; for example groupID 42 with no such GRP_NO falls back to the
	 * minimum.
	 */
	public List<GroupDTO> getGroup(final long groupID, final String selectQuery,
			final Map<Integer, List<Integer>> columnsMap,
			final String statsTableName, final String sortColumn,
			final int sortOrder) throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("Entered into getGroup " + groupID);

		long nextGroupID = groupID;

		List<GroupDTO> groupsList = null;

		try {
			mconn = getConnection("jdbc.searchds");
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}

			final JDBCGroupDetails jdbcGroupDetails = new JDBCGroupDetails();

			// With -1 the || stops early, so no validity query is run and only the minimum lookup
			// is made.
			if (nextGroupID == -1
					|| !isValidGroup(mconn, nextGroupID, statsTableName, null)) {
				logger.debug("Retrieving minimum group number ");
				nextGroupID = getNextGroupID(mconn, -1, statsTableName, null);

			}
			groupsList = jdbcGroupDetails.getGroupsList(mconn, nextGroupID,
					selectQuery, statsTableName, sortColumn, sortOrder,
					columnsMap);
		} finally {
			closeConnection(mconn);
		}

		if (logger.isDebugEnabled())
			logger.debug("Leaving getGroup " + groupsList.size());

		return groupsList;
	}

	/**
	 * Validate the GroupDTO ID
	 * 
	 * @param mconn
	 * @param groupID
	 * @return true/false
	 * @throws DAOException
	 */
	private boolean isValidGroup(final Connection mconn, final long groupID,
			final String statsTable, final String batchID) throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("Entered into isValidGroup " + groupID);

		// The result becomes true only if a returned GRP_NO equals groupID; with no rows it stays
		// false.
		boolean isValid = false;
		Statement stmt = null;
		ResultSet rs = null;

		StringBuffer stringBuffer =  new StringBuffer(500);

		// The table name and group id are concatenated into the SQL text, so statsTable must be a
		// real table name in the connected schema.
		stringBuffer.append("SELECT\tDISTINCT GRP_NO FROM ").append(statsTable);
		stringBuffer.append(" WHERE GRP_NO=").append(groupID);

		// When a batch is given, the group must also have a LATEST_ENTRY that, formatted as
		// DD/Mon/YYYY, equals the batch text, which is the same format getBatchIds returns.
		if (batchID != null && !batchID.equalsIgnoreCase("")) {
			stringBuffer
					.append(" and TO_CHAR(LATEST_ENTRY,'DD/Mon/YYYY') = '"
							+ batchID + "'");
		}

		logger.debug("Query to check group validity :" + stringBuffer.toString());

		try {
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(stringBuffer.toString());

			while (rs.next()) {
				if (groupID == rs.getLong(1))
					isValid = true;
				else
					logger.error("Invalid GroupDTO ID");
			}
		} catch (SQLException sqle) {
			logger.error("Error while isValidGroup :" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeStatement(stmt);
			closeResultSet(rs);
			stringBuffer = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("leaving isValidGroup " + isValid);

		return isValid;
	}

	/**
	 * Get the Next Group ID
	 * 
	 * @param mconn
	 * @return Returns the Next GroupID to navigate.
	 */
	private long getNextGroupID(final Connection mconn, final long groupID,
			final String statsTableName, final String batchID)
			throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("Entering getNextGroupID with GroupDTO ID:" + groupID);

		// Chooses one of three queries: with -1 and no batch, the smallest GRP_NO in the table;
		// with a batch, the smallest GRP_NO above groupID within that batch; otherwise the
		// smallest GRP_NO above groupID.
		long nextGroupID = 0;

		StringBuffer stringBuffer = new StringBuffer(500);

		if (groupID == -1 && (batchID == null || batchID.equalsIgnoreCase(""))) {
			stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName);
		} else if (batchID != null && !batchID.equalsIgnoreCase("")) {
			logger.debug("selected batchID is : " + batchID);
			stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName);
			stringBuffer
					.append(" WHERE TO_CHAR(LATEST_ENTRY,'DD/Mon/YYYY') = '"
							+ batchID + "' and GRP_NO>")
					.append(groupID);
		} else {
			stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName);
			stringBuffer.append(" WHERE GRP_NO>").append(groupID);
		}

		final String query = stringBuffer.toString();

		logger.debug("Query to get Next group ID :" + query);

		Statement stmt = null;
		ResultSet rs = null;

		try {
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(query);

			if (rs.next()) {
				nextGroupID = rs.getLong(1);
				// MIN over no matching rows returns SQL NULL, which getLong reports as 0, so
				// wasNull is what tells "no next group" apart from a real group 0.
				if (rs.wasNull()) {
					logger.info("No further GroupDTO ID is available");
					throw new DAOException("errors.navigation.noNextGroup");
				}
			}
		} catch (final SQLException e) {
			logger.error("Error while getting next group number "
					+ e.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
		}
		if (logger.isDebugEnabled())
			logger.debug("Entering getNextGroupID with returning GroupDTO ID:"
					+ nextGroupID);

		return nextGroupID;
	}

	/**
	 * Getting Previous Group ID
	 * 
	 * @param mconn
	 * @return Returns the previous GroupID to navigate.
	 */
	private long getPreviousGroupID(final Connection mconn,
			final long groupID, final String statsTableName,
			final String batchID) throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("Entering getPreviousGroupID with GroupDTO ID:"
					+ groupID);

		// Mirror of getNextGroupID using MAX and GRP_NO<; with groupID 10 and groups 3, 7 and 12
		// the result is 7, and with no smaller group the NULL check raises the noPreviousGroup
		// key.
		long previousGroupID = 0;
		StringBuffer stringBuffer =  new StringBuffer(500);

		if (batchID != null && !batchID.equalsIgnoreCase("")) {
			stringBuffer.append("SELECT MAX(GRP_NO) FROM ").append(statsTableName);
			stringBuffer
					.append(" WHERE TO_CHAR(LATEST_ENTRY,'DD/Mon/YYYY') = '"
							+ batchID + "' and GRP_NO<")
					.append(groupID);
		} else {
			stringBuffer.append("SELECT MAX(GRP_NO) FROM ").append(statsTableName);
			stringBuffer.append(" WHERE GRP_NO<").append(groupID);
		}

		final String query = stringBuffer.toString();

		logger.debug("Query to get Previous group ID :" + query);

		Statement stmt = null;
		ResultSet rs = null;

		try {
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(query);

			if (rs.next()) {
				previousGroupID = rs.getLong(1);
				// As with the next-group lookup, getLong returns 0 for NULL, so the check must
				// follow it.
				if (rs.wasNull()) {
					logger.info("No previous GroupDTO ID is available");
					throw new DAOException(
							"errors.navigation.noPreviousGroup");

				}
			}
		} catch (final SQLException e) {
			logger.error("Error while getting previous group number "
					+ e.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
		}
		if (logger.isDebugEnabled())
			logger
					.debug("Leaving getPreviousGroupID with returning GroupDTO ID:"
							+ previousGroupID);

		return previousGroupID;
	}
	/**
	 * Method to get the Batch Ids
	 * 
	 * @return the distinct latest entry dates of the groups
	 */
	public List<String> getBatchIds(final String statsTable)
			throws DAOException {
		// Returns each distinct LATEST_ENTRY formatted as DD/Mon/YYYY, skipping null entries;
		// there is no ORDER BY, so the list follows the order the database returns.
		if (logger.isDebugEnabled())
			logger.debug("Entered into getBatchIds");

		List<String> batchIds = null;
		Statement stmt = null;
		ResultSet rs = null;

		StringBuffer stringBuffer =  new StringBuffer(500);

		stringBuffer.append("SELECT\tDISTINCT TO_CHAR(LATEST_ENTRY,'DD/Mon/YYYY') FROM ").append(statsTable);
		stringBuffer.append(" where LATEST_ENTRY is not null");

		logger
				.debug("Query to get batch Ids for groups with latest entries :"
						+ stringBuffer.toString());

		try {
			mconn = getConnection("jdbc.searchds");
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}

			// The list is created only after the statement is made, so a failure before this point
			// throws instead of returning an empty list.
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(stringBuffer.toString());
			batchIds = new ArrayList<String>();

			while (rs.next()) {
				batchIds.add(rs.getString(1));
			}

		} catch (SQLException sqle) {
			logger.error("Error while isValidGroup :" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeStatement(stmt);
			closeResultSet(rs);
			closeConnection(mconn);
			stringBuffer = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("leaving getBatchIds");

		return batchIds;
	}
	/**
	 * Opens its own "jdbc.searchds" connection, lets BuildSecondaryInfo derive the column type map
	 * from the select query, and closes the connection before returning.
	 */
	public Map<String, Integer> getColumnTypes(String selectQuery) throws DAOException
	{
		if (logger.isDebugEnabled())
			logger.debug("Entered into getColumnTypes of "+selectQuery);
		
		Map<String, Integer> columnTypes = null;
		
		try{
			mconn = getConnection("jdbc.searchds");
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			
			BuildSecondaryInfo buildSecondaryInfo = new BuildSecondaryInfo();
			columnTypes = buildSecondaryInfo.buildColumnTypes(selectQuery,mconn);

		}finally{
			closeConnection(mconn);
		}

		if (logger.isDebugEnabled())
			logger.debug("leaving getColumnTypes of "+columnTypes.size());
		
		return columnTypes;
	}
	
	/**
	 * Method for fetching the profiles of a category
	 * @param category : the category passed
	 * @param isAllProfiles : The flag which indicates wheather to fetch all profiles or the MPC profiles only
	 * @return Map containing the profile id and profile name.
	 * @throws DAOException
	 */
	@Override
	@SuppressWarnings("resource")
	public Map<String, String> getCategoryProfiles(final String category,
												   final String isAllProfiles) throws DAOException {
		
		// Returns profile id to name for profiles whose category matches, ignoring case. Duplicate
		// profile ids keep the last name read, and the map has no defined order.
		if (logger.isInfoEnabled()) {
			logger.info("Entered into getCategoryProfiles of JDBCConfigDAO..."
					+ category);
		}
		
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		StringBuilder qryBuilder = null;
		Map<String, String> profilesMap = null;
		try{
			
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting the Connection ");
				throw new DAOException("error.internalError");
			}
			qryBuilder = new StringBuilder();
			// Only the text "true" in any case selects all profiles; any other value, including
			// null, adds the is_mpc = 'Y' filter.
			if("true".equalsIgnoreCase(isAllProfiles)){
			qryBuilder.append(" SELECT PROFILE_ID, PROFILE_NAME FROM ");
			qryBuilder.append("psx_gv_profiles_t");
			qryBuilder.append(" WHERE UPPER(CATEGORY)=UPPER(?)");
			}else{
				qryBuilder.append(" select profile_id , profile_name from ");
				qryBuilder.append("psx_gv_profiles_t");
				qryBuilder.append(" where upper(category)=upper(?)");
				qryBuilder.append(" and is_mpc = 'Y'");
			}

			if (logger.isDebugEnabled()) {
				logger
						.debug("Qry to fetch profiles based on category is :"
								+ qryBuilder.toString());
			}
			profilesMap = new HashMap<String, String>();
			pstmt = mconn.prepareStatement(qryBuilder.toString());
			pstmt.setString(1, category);
			rs = pstmt.executeQuery();
			while(rs.next()){
				profilesMap.put(rs.getString(1), rs.getString(2));
			}
			
		}catch(SQLException sqlEx){
			logger.error("Exception occured while retrieving the profiles :"+sqlEx.getMessage());
			throw new DAOException("errors.internalError");
		}finally{
			// Resources close in order: result set, statement, then connection. A close failure
			// skips the rest and becomes a DAOException, which replaces any exception already
			// propagating from the try block.
			try{
				if(rs!=null){
					rs.close();
				}
				if(pstmt!=null){
					pstmt.close();
				}
				if(mconn!=null){
					mconn.close();
				}
			}catch(SQLException sqlEx){
				if (logger.isErrorEnabled()) {
					logger.error("Exception occured while Closing the Resources :"
							+ sqlEx.getMessage());
				}
				throw new DAOException("errors.internalError");
			}
			qryBuilder = null;
		}
		if (logger.isInfoEnabled()) {
			logger.info("The size ofthe map while returning is :::"+profilesMap.size());
		}
		return profilesMap;
	}
	/**
	 * To Fetch the distinct categories from the profiles table
	 * @return list containing all categories
	 * @throws DAOException
	 */
	@Override
	public List<String> getCategories() throws DAOException{
		// Returns each distinct category in the profiles table, in the order the database returns
		// them, with null categories included as null entries.
		if (logger.isInfoEnabled()) {
			logger.info("Entered into getCategories of JDBCConfigDAO...");
		}
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		StringBuilder qryBuilder = null;
		ArrayList<String> categoriesList = null;
		try{
			
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}

			categoriesList = new ArrayList<String>();
			qryBuilder = new StringBuilder();
			qryBuilder.append(" Select distinct(category) from ");
			qryBuilder.append("psx_gv_profiles_t");
			if(logger.isDebugEnabled()){
				logger.debug(" The qry to fetch categories is ..."+qryBuilder.toString());
			}
			
			pstmt = mconn.prepareStatement(qryBuilder.toString());
			rs = pstmt.executeQuery();
			while(rs.next()){
				categoriesList.add(rs.getString(1));
			}
			
		}catch(SQLException sqlEx){
			if (logger.isErrorEnabled()) {
				logger.error("Exception occured while retrieving the categories :"
						+ sqlEx.getMessage());
			}
			throw new DAOException("errors.internalError");
		}finally{
			try{
				this.closeResultSet(rs);
				if(pstmt!=null){
					pstmt.close();
				}
				this.closeConnection(mconn);
			}catch(SQLException sqlEx){
				if (logger.isErrorEnabled()) {
					logger.error("Exception occured while Closing the Resources :"
							+ sqlEx.getMessage());
				}
				throw new DAOException("errors.internalError");
			}
			qryBuilder = null;
		}
		if (logger.isInfoEnabled()) {
			logger.info(" The count of categories returning :"+categoriesList.size());
		}
		return categoriesList;
	}
	/**
	 * To Update the group process table with the profileID and its result table for the category
	 * @param profileID
	 * @param category
	 * @throws DAOException
	 */
	@Override
	public void updateGroupProcessTable(final String profileID, final String category) throws DAOException{
		// Points every group_final_process row whose category matches, ignoring case, at the given
		// profile and its result table. A match of zero rows is only logged, not treated as an
		// error.
		if (logger.isInfoEnabled()) {
			logger.info("Entered into getCategories of JDBCConfigDAO...");
		}
		PreparedStatement pstmt = null;
		StringBuilder qryBuilder = new StringBuilder();
		qryBuilder.append(" UPDATE ").append("group_final_process");
		qryBuilder.append(" SET PROFILE_ID=?, RES_TABLE=? WHERE UPPER(CATEGORY)=UPPER(?)");
		try{
			
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			logger.debug(" The Update query ..."+qryBuilder.toString());
			pstmt = mconn.prepareStatement(qryBuilder.toString());
			pstmt.setString(1, profileID);
			// The result table name is derived from the profile id; profile "17" gives
			// "grp_op_res_17".
			pstmt.setString(2, "grp_op_res_".concat(profileID));
			pstmt.setString(3, category);
			// executeUpdate returns the number of rows changed, which here is only used to choose
			// the log message.
			int i = pstmt.executeUpdate();
			if(i>0){
				logger.debug("Sucessful Update");
			}else{
				logger.debug("UnSucessful Update");
			}
		}catch(SQLException sqlEx){
			logger.error("Exception occured while updating the GroupProcessTable :"+sqlEx.getMessage());
			throw new DAOException("errors.internalError");
		}finally{
			try{
				if(pstmt!=null){
					pstmt.close();
				}
				if(mconn!=null){
					mconn.close();
				}
			}catch(SQLException sqlEx){
				logger.error("Exception occured while closing the Resources :"+sqlEx.getMessage());
				throw new DAOException("errors.internalError");
			}
			qryBuilder = null;
		}
	}
	/**
	 * Method to truncate the given Target Table.
	 * @param conn
	 * @param trgTableName
	 * @throws SQLException 
	 */
	public void truncateAutomaticMergingTrgTables(Connection conn, String trgTableName) throws SQLException{
		// Truncates the named table on the caller's connection, which stays open; only the
		// statement is closed here. The table name is appended to the SQL text as it is, and an
		// SQLException is logged and rethrown unchanged to the caller.
		if (logger.isInfoEnabled()) {
            logger.info("In truncateAutomaticMergingTrgTables");
        }
		
        StringBuffer truncateQuery = new StringBuffer(100);
        PreparedStatement pstmt = null;
        
        try {
        	
        	truncateQuery.append(" truncate table ").append(trgTableName);
        	
    		if (logger.isDebugEnabled()) {
                logger.debug("Target table truncate query :" + truncateQuery);
            }
            pstmt = conn.prepareStatement(truncateQuery.toString());
            pstmt.executeUpdate();

		} catch (SQLException sqlEx) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception occured while truncating the Target Tables :"+sqlEx.getMessage());
            }
            throw sqlEx;
		} finally {
			if (pstmt != null) {
                pstmt.close();
			}
			truncateQuery = null;

		}	

        if (logger.isInfoEnabled()) {
            logger.info("Leaving truncateAutomaticMergingTrgTables");
        }

		
	}
	
}
