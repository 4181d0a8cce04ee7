/*
 * Persists and reads customer request data through plain JDBC, extending AbstractJDBCDAO for
 * connections, DSN lookup, database-type detection and handle cleanup. addCustomerDetails inserts
 * one demographic row on a connection the caller supplies and returns the generated PSX_ID.
 * getSourceSearchResults builds five criteria-driven queries (address, contact, e-mail, request
 * metadata, demographics) and runs them in order on one connection. It then attaches child rows to
 * each customer by matching PSX_ID. getCustomerMatches does the same for the target rows linked to
 * one request id through PSX_RESULTS, and getLatestRecords runs one fixed query. Every failure
 * reaches callers as a DAOException that carries a message key or message.
 */
package com.zaldetor.dataentry.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.dataentry.common.dto.CustomerSearchResult;
import com.zaldetor.dataentry.common.dto.SourceResultDTO;
import com.zaldetor.dataentry.dao.ICustomerDAO;
import com.zaldetor.dataentry.model.Address;
import com.zaldetor.dataentry.model.CommonAddress;
import com.zaldetor.dataentry.model.CommonCustomer;
import com.zaldetor.dataentry.model.Customer;
import com.zaldetor.dataentry.model.CustomerContact;
import com.zaldetor.dataentry.model.MailId;
import com.zaldetor.dataentry.model.RequestMetaData;
import com.zaldetor.dataentry.util.PsxDataentryConstants;
import com.zaldetor.enums.RequestType;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class communicates with database and stores/reads the data of
 * various tables associated with Customer
 * 
 */
public class JDBCCustomerDAO extends AbstractJDBCDAO implements ICustomerDAO {

	/**
	 * Class-wide logger; it is static, so all instances share it.
	 */
	private static final Log logger = LogFactory.getLog(JDBCCustomerDAO.class.getName());

	/**
	 * Adds the Customer details.
	 * 
	 * @param customer
	 * @param conn
	 * @return
	 * @throws DAOException
	 */
	public Long addCustomerDetails(Customer customer, Connection conn) throws DAOException {
		// Stays null unless the database type is Oracle (sequence value) or MySQL (generated key),
		// so callers can receive null after a successful insert on any other type.
		Long psxId = null;
		PreparedStatement pstmt = null;
		if (logger.isDebugEnabled())
			logger.debug("Entering into the addCustomerDetails method:" + customer);
		try {
			// Both arguments are required. Throwing here lands in the DAOException catch below,
			// which rethrows with the same "errors.missing.parameters" key.
			if (conn == null || customer == null) {
				logger.debug("Insufficient data");
				throw new DAOException("errors.missing.parameters");
			}
			// The column list names 46 columns in a fixed order. Each position here must match a
			// setXxx index below, so adding or moving a column means renumbering every later bind.
			StringBuffer strBuffer = new StringBuffer("INSERT INTO ").append("PSX_CUST_DG_REQ_T");
			strBuffer
					.append(
							"(CUST_UNQ_ID,REQUEST_ID,FEED_SYS_ID,CUST_ID,CUST_TAG_ID,CUST_ID_PART_2,CUST_ID_PART_3,")
					.append("CUST_ID_PART_4,CUST_ID_PART_5,REC_PURPOSE,DUI_FLAG,CUST_TYPE_FLAG,ENTITY_FLAG,")
					.append("PRODUCT_FLAG,GENDER_FLAG,MARITAL_STATUS_FLAG,FLAG1,FLAG2,FLAG3,FLAG4,FLAG5,NAME,")
					.append("MOTHER_NAME,FATHER_NAME,SPOUSE_NAME,EXTRA_NAME_1,EXTRA_NAME_2,EXTRA_NAME_3,")
					.append("EXTRA_NAME_4,DOB_CHAR,DOB,EXTRA_DATE_1,EXTRA_DATE_2,EXTRA_DATE_3,PAN,PASSPORT_NO,")
					.append("VOTERID,DRIVING_LICN_NO,EXTRA_EQ_COLUMN1,EXTRA_EQ_COLUMN2,EXTRA_EQ_COLUMN3,")
					.append("EXTRA_EQ_COLUMN4,EXTRA_EQ_COLUMN5,EXTRA_EQ_COLUMN6,BATCH_ID,LCHG_TIME");
			// Only Oracle gets PSX_ID in the insert, because its value comes from a sequence read
			// before the insert. MySQL leaves the column out and reads the key back afterwards.
			if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
				strBuffer.append(",PSX_ID");
			}
			strBuffer.append(") ");

			// Exactly 46 placeholders, one for each column above. The Oracle branch adds a 47th to
			// match the extra PSX_ID column, so the two conditional appends must stay paired.
			strBuffer.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?");
			if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
				strBuffer.append(",?");
			}
			strBuffer.append(") ");
			String custDGInsQuery = strBuffer.toString();

			logger.debug("Insert query for customer:" + custDGInsQuery);

			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			// Name, date-of-birth and identity-document values come from the nested
			// CommonCustomer, and the remaining fields come from the Customer itself. A null
			// CommonCustomer would fail at the first customerObj bind and surface as
			// errors.internalError.
			CommonCustomer customerObj = customer.getCommonCustomer();

			// The statement is created on the caller's connection, so it runs inside whatever
			// transaction the caller has open. It is not committed here.
			pstmt = conn.prepareStatement(custDGInsQuery);

			// Positions 1 to 46 follow the column list exactly. For example, position 22 is NAME
			// and takes customerObj.getCustName().
			pstmt.setString(1, customer.getCustUnqID());
			pstmt.setString(2, customer.getRequestId());
			pstmt.setString(3, customer.getFeedSysId());
			pstmt.setString(4, customer.getCustId());
			pstmt.setString(5, customer.getCustTagId());
			pstmt.setString(6, customer.getCustIdPart2());
			pstmt.setString(7, customer.getCustTagIdPart3());
			pstmt.setString(8, customer.getCustTagIdPart4());
			pstmt.setString(9, customer.getCustTagIdPart5());
			pstmt.setString(10, customer.getRecPurpose());
			pstmt.setString(11, customer.getDuiFlag());
			pstmt.setString(12, customer.getCustTypeFlag());
			pstmt.setString(13, customer.getEntityFlag());
			pstmt.setString(14, customer.getProdFlag());
			pstmt.setString(15, customer.getGenderFlag());
			pstmt.setString(16, customer.getMarStatusFlag());
			pstmt.setString(17, customer.getFlag1());
			pstmt.setString(18, customer.getFlag2());
			pstmt.setString(19, customer.getFlag3());
			pstmt.setString(20, customer.getFlag4());
			pstmt.setString(21, customer.getFlag5());
			pstmt.setString(22, customerObj.getCustName());
			pstmt.setString(23, customerObj.getMotherName());
			pstmt.setString(24, customerObj.getFatherName());
			pstmt.setString(25, customerObj.getSpouseName());
			pstmt.setString(26, customer.getExtName1());
			pstmt.setString(27, customer.getExtName2());
			pstmt.setString(28, customer.getExtName3());
			pstmt.setString(29, customer.getExtName4());
			// DOB_CHAR is bound with setDate, the same as DOB, so getDobChar supplies a
			// java.sql.Date rather than text.
			pstmt.setDate(30, customer.getDobChar());
			pstmt.setDate(31, customerObj.getDob());
			pstmt.setDate(32, customer.getExtDate1());
			pstmt.setDate(33, customer.getExtDate2());
			pstmt.setDate(34, customer.getExtDate3());
			pstmt.setString(35, customerObj.getPan());
			pstmt.setString(36, customerObj.getPassportNo());
			pstmt.setString(37, customerObj.getVoterId());
			pstmt.setString(38, customerObj.getDrvNo());
			pstmt.setString(39, customer.getExtEqCol1());
			pstmt.setString(40, customer.getExtEqCol2());
			// EXTRA_EQ_COLUMN3 and 4 are bound with setObject, so the driver picks the SQL type
			// from the value's runtime class. The search methods read these two columns back with
			// getInt.
			pstmt.setObject(41, customer.getExtEqCol3());
			pstmt.setObject(42, customer.getExtEqCol4());
			pstmt.setDate(43, customer.getExtEqCol5());
			pstmt.setDate(44, customer.getExtEqCol6());
			pstmt.setString(45, customer.getBatchId());
			pstmt.setDate(46, customer.getLchgTime());

			// On Oracle the next CUSTOMER_SEQUENCE value is fetched first on a separate Statement.
			// It then becomes both the bound PSX_ID and this method's return value.
			if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
				String seqQuery = "SELECT CUSTOMER_SEQUENCE.NEXTVAL FROM DUAL";
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(seqQuery);
				// If the sequence query returns no row, psxId stays null and setObject(47, null)
				// inserts a NULL PSX_ID.
				if (rs != null && rs.next()) {
					psxId = rs.getLong(1);
				}
				pstmt.setObject(47, psxId);
				// Only the sequence Statement and ResultSet are closed here. The null first
				// argument keeps the caller's connection open.
				closeDBHandles(null, stmt, rs);
			}
			strBuffer.append(") ");
			// executeUpdate returns the affected row count. Any value below 1 is treated as a
			// failed insert and reported as errors.internalError.
			int rowInsCount = pstmt.executeUpdate();
			if (rowInsCount < 1) {
				logger.error("No Record is inserted into the dabase");
				throw new DAOException("errors.internalError");
			}
			// On MySQL the key is read after the insert from the statement's generated keys. Only
			// the first column of the first row is used.
			if (EnumDBType.MYSQL.getDbType() == this.getDBType()) {
				ResultSet rs = pstmt.getGeneratedKeys();
				if (rs != null && rs.next()) {
					psxId = rs.getLong(1);
				}
				closeResultSet(rs);
			}
			logger.debug("Demographics info inserted successfully with request id as : " + psxId);
		} catch (SQLException sqlex) {
			logger.error("DataBase error while inserting customer details: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding customer: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting customer information: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Only the prepared statement is closed. The connection belongs to the caller, who
			// must close it and commit or roll back.
			closeStatement(pstmt);
		}
		logger.debug("Leaving the  addCustomer method with return value:" + psxId);
		return psxId;
	}

	/**
	 * Returns the list of SourceResults
	 * 
	 * @param ccSrcObj
	 * @return
	 * @throws DAOException
	 */
	@Override
	public List<CustomerSearchResult> getSourceSearchResults(CCSearch ccSrcObj) throws DAOException {
		// Runs five queries one after another on a single connection: addresses, contacts,
		// e-mails, request metadata, and finally demographics. Each customer row is then combined
		// with the child rows whose PSX_ID matches its own. The first four lists are filled
		// completely before the customer query runs, so their order here matters.
		List<CustomerSearchResult> sourceList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<RequestMetaData> metaDataList = null;
		List<MailId> mailIdList = null;
		List<Address> addrList = null;

		List<CustomerContact> contList = null;
		List<Address> totaddrList = null;
		List<CustomerContact> totContList = null;
		List<MailId> totMailIdList = null;
		Customer customer = null;

		CustomerSearchResult result = null;

		RequestMetaData metaData = null;
		MailId mailId = null;

		if (logger.isDebugEnabled()) {
			logger.debug("Entering into the  getSourceSearchResluts with search object:" + ccSrcObj);
		}
		try {
			// Only a null search object is rejected. A search object with no criteria set produces
			// queries whose WHERE clause ends in an always-true condition.
			if (ccSrcObj == null) {
				logger.debug("Insufficient data");
				throw new DAOException("errors.missing.parameters");
			}
			// This method opens its own connection, unlike addCustomerDetails, and closes it in
			// the finally block.
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			String addrSrchQuery = buildAddrSrchQuery(ccSrcObj);
			logger.info("The address query is:" + addrSrchQuery);
			pstmt = conn.prepareStatement(addrSrchQuery);
			// Parameters are numbered only for the criteria that are set, in the order the builder
			// appends its clauses: request id, date range, request date, user id (the request query
			// alone adds system id before user id). Example: with a blank request id, a date range
			// of 7, a blank request date, and other users excluded, the address query gets ?1 = 7
			// and ?2 = the user id.
			// Any change to a builder's clause order has to be repeated in every binding block
			// below.
			int i = 0;
			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestId())) {
				i++;
				pstmt.setString(i, ccSrcObj.getRequestId());
			}

			// A date range of zero or less disables the criterion in both the builder and this
			// binder, so neither adds a placeholder.
			if (ccSrcObj.getDateRange() > 0) {
				i++;
				pstmt.setInt(i, ccSrcObj.getDateRange());
			}

			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt())) {

				i++;
				pstmt.setString(i, ccSrcObj.getRequestDt());
			}

			if (!ccSrcObj.isIncludeOtherUsers()) {
				i++;
				pstmt.setString(i, ccSrcObj.getUserId());
			}
			// Address rows have 19 columns in the order set by buildAddrSrchQuery. Column 17 is
			// the request's INSERT_TS, read as a date into insTime, and column 19 is the request
			// id.
			rs = pstmt.executeQuery();
			if (rs != null) {
				addrList = new ArrayList<Address>();
				Address address = null;
				CommonAddress commonAddrObj = null;
				while (rs.next()) {
					address = new Address();
					commonAddrObj = address.getCommonAddress();
					address.setCustUnqId(rs.getString(1));
					address.setAddtCounter(rs.getString(2));
					address.setPsxId(rs.getLong(3));
					address.setDuiFlag(rs.getString(4));
					address.setRecPurpose(rs.getString(5));
					commonAddrObj.setHouseNo(rs.getString(6));
					commonAddrObj.setAddress(rs.getString(7));
					commonAddrObj.setCity(rs.getString(8));
					commonAddrObj.setState(rs.getString(9));
					commonAddrObj.setCountry(rs.getString(10));
					commonAddrObj.setPinCoide(rs.getString(11));
					address.setFlag1(rs.getString(12));
					address.setFlag2(rs.getString(13));
					address.setFlag3(rs.getString(14));
					commonAddrObj.setAddrType(rs.getString(15));
					address.setBatchId(rs.getString(16));
					address.setInsTime(rs.getDate(17));
					address.setLchgTime(rs.getDate(18));
					address.setRequestId(rs.getString(19));
					address.setCommonAddress(commonAddrObj);
					addrList.add(address);
				}
			}
			// The result set and statement are closed before the variables are reused for the next
			// query. Without this, each stage would leave a cursor open on the shared connection
			// until the finally block.
			closeResultSet(rs);
			closeStatement(pstmt);
			if (addrList != null) {
				logger.debug("Address list of size: " + addrList.size());
			}

			// The contact query uses the same four criteria in the same order, so the binding
			// block below matches the address one.
			String contSrchQuery = buildContSrchQuery(ccSrcObj);
			logger.info("The contact query is:" + contSrchQuery);
			pstmt = conn.prepareStatement(contSrchQuery);
			i = 0;
			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestId())) {
				i++;
				pstmt.setString(i, ccSrcObj.getRequestId());
			}

			if (ccSrcObj.getDateRange() > 0) {
				i++;
				pstmt.setInt(i, ccSrcObj.getDateRange());
			}

			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt())) {

				i++;
				pstmt.setString(i, ccSrcObj.getRequestDt());
			}

			if (!ccSrcObj.isIncludeOtherUsers()) {
				i++;
				pstmt.setString(i, ccSrcObj.getUserId());
			}
			// The 19 contact columns follow buildContSrchQuery. Column 4 is REQ.REQUEST_ID and
			// column 5 is REQ.PSX_ID, and both INSERT_TS and LCHG_TIME are read as strings.
			rs = pstmt.executeQuery();
			if (rs != null) {
				CustomerContact contact = null;
				contList = new ArrayList<CustomerContact>();
				while (rs.next()) {
					contact = new CustomerContact();

					contact.setCustUnqId(rs.getString(1));
					contact.setPhoneCounter(rs.getString(2));
					contact.setTelephoneId(rs.getLong(3));
					contact.setRequestId(rs.getString(4));
					contact.setPsxId(rs.getLong(5));
					contact.setCustomerContactType(rs.getString(6));
					contact.setCountryCode(rs.getString(7));
					contact.setPhone(rs.getString(8));

					contact.setFax(rs.getString(9));
					contact.setInsertTs(rs.getString(10));
					contact.setLchgTime(rs.getString(11));
					contact.setBatchId(rs.getString(12));
					contact.setPhoneType(rs.getString(13));
					contact.setCustIdPart1(rs.getString(14));
					contact.setCustIdPart2(rs.getString(15));
					contact.setCustIdPart3(rs.getString(16));
					contact.setCustIdPart4(rs.getString(17));
					contact.setCustId(rs.getString(18));
					contact.setDuiFlag(rs.getString(19));

					contList.add(contact);
				}
			}
			closeResultSet(rs);
			closeStatement(pstmt);
			if (contList != null) {
				logger.debug("Contact list of size: " + contList.size());
			}

			// The e-mail query follows the same criteria order and binding rules as the address
			// and contact queries.
			String mailIdQuery = buildMailIdQuery(ccSrcObj);
			logger.info("The mailId query is:" + mailIdQuery);
			pstmt = conn.prepareStatement(mailIdQuery);
			i = 0;
			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestId())) {
				i++;
				pstmt.setString(i, ccSrcObj.getRequestId());
			}

			if (ccSrcObj.getDateRange() > 0) {
				i++;
				pstmt.setInt(i, ccSrcObj.getDateRange());
			}

			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt())) {

				i++;
				pstmt.setString(i, ccSrcObj.getRequestDt());
			}

			if (!ccSrcObj.isIncludeOtherUsers()) {
				i++;
				pstmt.setString(i, ccSrcObj.getUserId());
			}
			// The 16 e-mail columns follow buildMailIdQuery, with PSX_ID at column 3 used later to
			// attach each row to its customer.
			rs = pstmt.executeQuery();
			if (rs != null) {
				mailIdList = new ArrayList<MailId>();
				while (rs.next()) {
					mailId = new MailId();
					mailId.setCustUnqId(rs.getString(1));
					mailId.setRequestId(rs.getString(2));
					mailId.setPsxId(rs.getLong(3));
					mailId.setEmailType(rs.getString(4));
					mailId.setEmailId(rs.getString(5));
					mailId.setInsertTs(rs.getDate(6));
					mailId.setLchgTime(rs.getDate(7));
					mailId.setBatchId(rs.getString(8));
					mailId.setEmailAddressId(rs.getLong(9));
					mailId.setCustId(rs.getString(10));
					mailId.setCustIdPart1(rs.getString(11));
					mailId.setCustIdPart2(rs.getString(12));
					mailId.setCustIdPart3(rs.getString(13));
					mailId.setCustIdPart4(rs.getString(14));
					mailId.seteMailCounter(rs.getString(15));
					mailId.setDuiFlag(rs.getString(16));

					mailIdList.add(mailId);
				}
			}
			closeResultSet(rs);
			closeStatement(pstmt);
			// The request query is the only one that can filter by system id. Its binding block
			// therefore has one extra optional step.
			String requestQuery = buildRequestQuery(ccSrcObj);
			logger.info("The request query is:" + requestQuery);
			pstmt = conn.prepareStatement(requestQuery);
			i = 0;
			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestId())) {
				i++;
				pstmt.setString(i, ccSrcObj.getRequestId());
			}

			if (ccSrcObj.getDateRange() > 0) {
				i++;
				pstmt.setInt(i, ccSrcObj.getDateRange());
			}

			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt())) {

				i++;
				pstmt.setString(i, ccSrcObj.getRequestDt());
			}

			// The system id is bound after the request date and before the user id, matching
			// buildRequestQuery. With request id "R1", system id "S1" and other users excluded,
			// the binds are 1 = "R1", 2 = "S1", 3 = the user id.
			if (StringCommonUtils.isNotBlank(ccSrcObj.getSystemId())) {
				i++;
				pstmt.setString(i, ccSrcObj.getSystemId());
			}

			if (!ccSrcObj.isIncludeOtherUsers()) {
				i++;
				pstmt.setString(i, ccSrcObj.getUserId());
			}
			// The 29 request columns follow buildRequestQuery. Columns 4 to 27 are numeric
			// settings read with getInt, and column 28 is the PSX_ID used for attachment.
			rs = pstmt.executeQuery();
			if (rs != null) {
				metaDataList = new ArrayList<RequestMetaData>();
				while (rs.next()) {
					metaData = new RequestMetaData();
					// The stored request-type text is converted through RequestType.deriveObject
					// and cast, so a value it does not map would fail here.
					metaData.setReqType((RequestType) RequestType.deriveObject(rs.getString(1)));
					metaData.setReqStatus(rs.getString(2));
					metaData.setUserId(rs.getString(3));

					metaData.setProfileId(rs.getInt(4));
					metaData.setNmLvl(rs.getInt(5));

					metaData.setNmTkn(rs.getInt(6));
					metaData.setMnmLvl(rs.getInt(7));
					metaData.setMnmTkn(rs.getInt(8));
					metaData.setFnmLvl(rs.getInt(9));
					metaData.setFnmTkn(rs.getInt(10));
					metaData.setSnmLvl(rs.getInt(11));
					metaData.setSnmTkn(rs.getInt(12));
					metaData.setDobStr(rs.getInt(13));
					metaData.setAddrStr(rs.getInt(14));
					metaData.setPhStr(rs.getInt(15));
					metaData.setMobStr(rs.getInt(16));
					metaData.setExtNmLvl1(rs.getInt(17));
					metaData.setExtNmLvl2(rs.getInt(18));
					metaData.setExtNmLvl3(rs.getInt(19));
					metaData.setExtNmLvl4(rs.getInt(20));
					metaData.setExtNmTkn1(rs.getInt(21));
					metaData.setExtNmTkn2(rs.getInt(22));
					metaData.setExtNmTkn3(rs.getInt(23));
					metaData.setExtNmTkn4(rs.getInt(24));
					metaData.setExtDateStr1(rs.getInt(25));
					metaData.setExtDateStr2(rs.getInt(26));
					metaData.setExtDateStr3(rs.getInt(27));
					metaData.setPsxId(rs.getLong(28));
					// getInt returns 0 for SQL NULL, so wasNull is checked to keep "no count"
					// (null) distinct from a real count of zero.
					metaData.setCount(rs.getInt(29));
					if (rs.wasNull()) {
						metaData.setCount(null);
					}
					metaDataList.add(metaData);
				}
			}
			closeResultSet(rs);
			closeStatement(pstmt);

			// The demographics query comes last because its rows drive the attachment of the lists
			// gathered above.
			String custSrchQuery = buildCustomerSearchQuery(ccSrcObj);
			logger.info("CustomerSearchQuery:" + custSrchQuery);
			pstmt = conn.prepareStatement(custSrchQuery);
			i = 0;
			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestId())) {
				i++;
				pstmt.setString(i, ccSrcObj.getRequestId());
			}

			if (ccSrcObj.getDateRange() > 0) {
				i++;
				pstmt.setInt(i, ccSrcObj.getDateRange());
			}

			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt())) {

				i++;
				pstmt.setString(i, ccSrcObj.getRequestDt());
			}

			if (!ccSrcObj.isIncludeOtherUsers()) {
				i++;
				pstmt.setString(i, ccSrcObj.getUserId());
			}
			// Each customer row becomes one CustomerSearchResult. Columns 1 to 47 fill the
			// Customer and its CommonCustomer, and column 48 is the request id.
			rs = pstmt.executeQuery();
			if (rs != null) {
				CommonCustomer commonCustomer = null;
				sourceList = new ArrayList<CustomerSearchResult>();
				while (rs.next()) {
					result = new CustomerSearchResult();
					customer = new Customer();
					commonCustomer = customer.getCommonCustomer();

					customer.setCustUnqID(rs.getString(1));
					// Column 2 is REQ.PSX_ID. It is stored on the customer as a string but read
					// again with getLong for the PSX_ID comparisons below.
					customer.setPsxId(rs.getString(2));
					customer.setFeedSysId(rs.getString(3));
					customer.setCustId(rs.getString(4));
					customer.setCustTagId(rs.getString(5));
					customer.setCustIdPart2(rs.getString(6));
					customer.setCustTagIdPart3(rs.getString(7));
					customer.setCustTagIdPart4(rs.getString(8));
					customer.setCustTagIdPart5(rs.getString(9));
					customer.setRecPurpose(rs.getString(10));
					customer.setDuiFlag(rs.getString(11));
					customer.setCustTypeFlag(rs.getString(12));
					customer.setEntityFlag(rs.getString(13));

					customer.setProdFlag(rs.getString(14));
					customer.setGenderFlag(rs.getString(15));
					customer.setMarStatusFlag(rs.getString(16));
					customer.setFlag1(rs.getString(17));
					customer.setFlag2(rs.getString(18));
					customer.setFlag3(rs.getString(19));
					customer.setFlag4(rs.getString(20));
					customer.setFlag5(rs.getString(21));
					commonCustomer.setCustName(rs.getString(22));
					commonCustomer.setMotherName(rs.getString(23));
					commonCustomer.setFatherName(rs.getString(24));
					commonCustomer.setSpouseName(rs.getString(25));
					customer.setExtName1(rs.getString(26));
					customer.setExtName2(rs.getString(27));
					customer.setExtName3(rs.getString(28));
					customer.setExtName4(rs.getString(29));
					customer.setDobChar(rs.getDate(30));
					commonCustomer.setDob(rs.getDate(31));
					customer.setExtDate1(rs.getDate(32));
					customer.setExtDate2(rs.getDate(33));
					customer.setExtDate3(rs.getDate(34));
					commonCustomer.setPan(rs.getString(35));
					commonCustomer.setPassportNo(rs.getString(36));
					commonCustomer.setVoterId(rs.getString(37));
					commonCustomer.setDrvNo(rs.getString(38));
					customer.setExtEqCol1(rs.getString(39));
					customer.setExtEqCol2(rs.getString(40));
					customer.setExtEqCol3(rs.getInt(41));
					customer.setExtEqCol4(rs.getInt(42));
					customer.setExtEqCol5(rs.getDate(43));
					customer.setExtEqCol6(rs.getDate(44));
					customer.setBatchId(rs.getString(45));
					customer.setPosCreationTs(rs.getDate(46));
					customer.setLchgTime(rs.getDate(47));
					customer.setRequestId(rs.getString(48));

					customer.setCommonCustomer(commonCustomer);

					result.setCustomer(customer);

					// The child lists are scanned in full for every customer row, so the work
					// grows with customers times child rows. For example, customer PSX_ID 42
					// receives exactly those addresses whose psxId is 42, in query order, and an
					// empty list if none match.
					if (addrList != null) {
						totaddrList = new ArrayList<Address>();
						for (int k = 0; k < addrList.size(); k++) {
							if (rs.getLong(2) == addrList.get(k).getPsxId()) {
								totaddrList.add(addrList.get(k));
							}
						}
					}
					// A fresh list is built for each customer while the full list exists. The same
					// steps follow for contacts and e-mails.
					result.setAddrList(totaddrList);
					if (contList != null) {
						totContList = new ArrayList<CustomerContact>();
						for (int k = 0; k < contList.size(); k++) {
							if (rs.getLong(2) == contList.get(k).getPsxId()) {
								totContList.add(contList.get(k));
							}
						}
					}
					result.setContList(totContList);

					if (mailIdList != null) {
						totMailIdList = new ArrayList<MailId>();
						for (int k = 0; k < mailIdList.size(); k++) {
							if (rs.getLong(2) == mailIdList.get(k).getPsxId()) {
								totMailIdList.add(mailIdList.get(k));
							}
						}
					}
					result.setMailIdList(totMailIdList);

					// Only one metadata record is kept per customer. The loop does not stop at the
					// first match, so if several requests share the PSX_ID, the last one in query
					// order wins.
					if (metaDataList != null) {
						for (int k = 0; k < metaDataList.size(); k++) {
							if (rs.getLong(2) == metaDataList.get(k).getPsxId()) {
								result.setReqMetaData(metaDataList.get(k));
							}
						}
					}
					sourceList.add(result);
				}
			}
			// The customer query's handles are closed here. The finally block closes them again
			// along with the connection.
			closeResultSet(rs);
			closeStatement(pstmt);

		} catch (SQLException sqle) {
			logger.error("Error while getting customers list: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting the customer list: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting latest requests of all customers: " + ex.getMessage());
			throw new DAOException(ex.getMessage());
		} finally {
			// Releases the connection together with the last statement and result set, on both the
			// success and failure paths.
			closeDBHandles(conn, pstmt, rs);
		}
		// Logs through the inherited collection helper, which receives sourceList even when it is
		// null.
		logger.info("Leaving the source results with" + buildLogForCollectionsObject(sourceList));
		return sourceList;
	}

	/**
	 * Returns the latest source results.
	 * 
	 * @param size
	 * @param userId
	 * @param requestType
	 * @return
	 * @throws DAOException
	 */
	public List<SourceResultDTO> getLatestRecords(int size, String userId, String requestType) throws DAOException {
		// Returns up to size recent requests for one user and request type, as flat
		// SourceResultDTO rows rather than nested customers.
		logger.debug("In getLatestRecords with size: " + size);

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<SourceResultDTO> resultList = null;
		SourceResultDTO srcResult = null;
		String searchResult = null;

		try {
			// The SQL text is the PsxDataentryConstants Oracle constant, used whatever getDBType
			// reports.
			searchResult = PsxDataentryConstants.GET_LATEST_RECORDS_QUERY_ORACLE;

			logger.info("SourceCustSearch sql: " + searchResult);
			conn = getConnection(getDSN());

			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(searchResult);

			// Three parameters in constant order: user id, request type, then the row limit. size
			// is bound with setObject, so it goes in as an Integer.
			pstmt.setString(1, userId);
			pstmt.setString(2, requestType);
			pstmt.setObject(3, size);
			// execute followed by getResultSet yields the rows of a query. If the statement
			// produced no result set, getResultSet returns null and the method returns null.
			pstmt.execute();
			rs = pstmt.getResultSet();

			if (rs != null) {
				resultList = new ArrayList<SourceResultDTO>();
				while (rs.next()) {
					srcResult = new SourceResultDTO();

					srcResult.setRequestId(rs.getString(1));
					srcResult.setName(rs.getString(2));
					srcResult.setDob(rs.getDate(3));
					srcResult.setAddress(rs.getString(4));
					srcResult.setAddrType(rs.getString(5));
					srcResult.setMatchCount(rs.getInt(6));
					// Match count uses the same wasNull check as the search metadata, so a NULL
					// count reaches the DTO as null rather than 0.
					if (rs.wasNull()) {
						srcResult.setMatchCount(null);
					}
					srcResult.setReqStatus(rs.getString(7));
					srcResult.setProfileName(rs.getString(8));
					srcResult.setFatherName(rs.getString(9));
					srcResult.setPhone(rs.getString(10));
					// PSX_ID is read as a string here, unlike the numeric reads used when
					// attaching child rows elsewhere.
					srcResult.setPsxId(rs.getString(11));

					resultList.add(srcResult);
				}
			}
		} catch (SQLException sqle) {

			logger.error("Error while getting customers list: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting the customer list: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting latest requests of all customers: " + ex.getMessage());
			throw new DAOException(ex.getMessage());
		} finally {
			// This method opened the connection, so it closes it here together with its handles.
			closeDBHandles(conn, pstmt, rs);
		}

		logger.info("Leaving the getLatestRecords " + buildLogForCollectionsObject(resultList));

		return resultList;
	}

	/**
	 * Returns the matches associated with this request
	 * 
	 * @param reqId
	 * @return
	 * @throws DAOException
	 */
	@Override
	public List<CustomerSearchResult> getCustomerMatches(String reqId) throws DAOException {
		// Gathers the target side of matches for one source request. reqId is bound to
		// RES.SRCCOL11 in four queries, and each result's PSX_ID is joined through RES.TRGCOL11.
		// Addresses, e-mails and contacts are loaded first, then each target customer gets the
		// child rows that share its PSX_ID.
		List<CustomerSearchResult> target = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmt1 = null;
		ResultSet rs1 = null;
		List<Address> totAddrList = null;
		List<MailId> totMailList = null;
		List<Address> addrList = null;
		List<MailId> mailList = null;

		List<CustomerContact> totContList = null;
		List<CustomerContact> contList = null;

		Customer customer = null;
		CustomerSearchResult result = null;
		logger.info("Entering into getCustomer matches with requestID:" + reqId);
		try {
			// Only null is rejected. An empty or blank request id still runs all four queries and
			// normally finds no rows.
			if (reqId == null) {
				logger.debug("Insufficient data");
				throw new DAOException("errors.missing.parameters");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			// The target address query has 17 columns, ending at INSERT_TS, so lchgTime and the
			// request id of these addresses stay unset.
			String addrSrchQuery = buildTrgAddrQuery();
			logger.info("The address query is:" + addrSrchQuery);
			pstmt = conn.prepareStatement(addrSrchQuery);
			pstmt.setString(1, reqId);
			rs = pstmt.executeQuery();
			if (rs != null) {
				totAddrList = new ArrayList<Address>();
				Address address = null;
				CommonAddress commonAddrObj = null;
				while (rs.next()) {
					address = new Address();
					commonAddrObj = address.getCommonAddress();
					address.setCustUnqId(rs.getString(1));
					address.setAddtCounter(rs.getString(2));
					address.setPsxId(rs.getLong(3));
					address.setDuiFlag(rs.getString(4));
					address.setRecPurpose(rs.getString(5));
					commonAddrObj.setHouseNo(rs.getString(6));
					commonAddrObj.setAddress(rs.getString(7));
					commonAddrObj.setCity(rs.getString(8));
					commonAddrObj.setState(rs.getString(9));
					commonAddrObj.setCountry(rs.getString(10));
					commonAddrObj.setPinCoide(rs.getString(11));
					address.setFlag1(rs.getString(12));
					address.setFlag2(rs.getString(13));
					address.setFlag3(rs.getString(14));
					commonAddrObj.setAddrType(rs.getString(15));
					address.setBatchId(rs.getString(16));
					address.setInsTime(rs.getDate(17));
					address.setCommonAddress(commonAddrObj);
					totAddrList.add(address);
				}
			}
			closeResultSet(rs);
			closeStatement(pstmt);

			// The target e-mail columns come in a different order from the source e-mail query:
			// batch id is 4, timestamps 5 and 6, e-mail type 7.
			String mailSrchQuery = buildMailQuery();
			logger.info("The mailId query is:" + mailSrchQuery);
			pstmt = conn.prepareStatement(mailSrchQuery);
			pstmt.setString(1, reqId);
			rs = pstmt.executeQuery();
			if (rs != null) {
				totMailList = new ArrayList<MailId>();
				MailId mailId = null;
				while (rs.next()) {
					mailId = new MailId();
					mailId.setCustUnqId(rs.getString(1));
					mailId.setRequestId(rs.getString(2));
					mailId.setPsxId(rs.getLong(3));
					mailId.setBatchId(rs.getString(4));
					mailId.setInsertTs(rs.getDate(5));
					mailId.setLchgTime(rs.getDate(6));
					mailId.setEmailType(rs.getString(7));
					mailId.setEmailAddressId(rs.getLong(8));
					mailId.setEmailId(rs.getString(9));
					mailId.setCustId(rs.getString(10));
					mailId.setCustIdPart1(rs.getString(11));
					mailId.setCustIdPart2(rs.getString(12));
					mailId.setCustIdPart3(rs.getString(13));
					mailId.setCustIdPart4(rs.getString(14));
					mailId.seteMailCounter(rs.getString(15));
					mailId.setDuiFlag(rs.getString(16));
					totMailList.add(mailId);
				}
			}
			closeResultSet(rs);
			closeStatement(pstmt);

			// Target contacts return 22 columns, including the STD and fax code fields that the
			// source contact query does not select.
			String contSrchQuery = buildContQuery();
			logger.info("The contact query is:" + contSrchQuery);
			pstmt = conn.prepareStatement(contSrchQuery);
			pstmt.setString(1, reqId);
			rs = pstmt.executeQuery();
			if (rs != null) {
				totContList = new ArrayList<CustomerContact>();
				CustomerContact cont = null;
				while (rs.next()) {
					cont = new CustomerContact();
					cont.setCustUnqId(rs.getString(1));
					cont.setRequestId(rs.getString(2));
					cont.setPsxId(rs.getLong(3));
					cont.setBatchId(rs.getString(4));
					cont.setInsertTs(rs.getString(5));
					cont.setLchgTime(rs.getString(6));
					cont.setTelephoneId(rs.getLong(7));
					cont.setCustomerContactType(rs.getString(8));
					cont.setCountryCode(rs.getString(9));
					cont.setStdCode(rs.getString(10));
					cont.setPhone(rs.getString(11));
					cont.setCountryCodeFax(rs.getString(12));
					cont.setStdCodeFax(rs.getString(13));
					cont.setFax(rs.getString(14));
					cont.setPhoneCounter(rs.getString(15));
					cont.setPhoneType(rs.getString(16));
					cont.setCustId(rs.getString(17));
					cont.setCustIdPart1(rs.getString(18));
					cont.setCustIdPart2(rs.getString(19));
					cont.setCustIdPart3(rs.getString(20));
					cont.setCustIdPart4(rs.getString(21));
					cont.setDuiFlag(rs.getString(22));
					totContList.add(cont);
				}
			}
			closeResultSet(rs);
			closeStatement(pstmt);

			// The customer query uses its own statement and result-set variables (pstmt1, rs1)
			// while pstmt and rs still refer to the closed contact handles. The finally block
			// closes both pairs.
			String custSrchQuery = buildTrgCustomerQuery();
			logger.info("The customer search query :" + custSrchQuery);
			pstmt1 = conn.prepareStatement(custSrchQuery);
			pstmt1.setString(1, reqId);
			rs1 = pstmt1.executeQuery();
			if (rs1 != null) {
				target = new ArrayList<CustomerSearchResult>();
				CommonCustomer commonCustomer = null;
				while (rs1.next()) {
					result = new CustomerSearchResult();
					customer = new Customer();
					commonCustomer = customer.getCommonCustomer();
					customer.setCustUnqID(rs1.getString(1));
					customer.setPsxId(rs1.getString(2));
					customer.setFeedSysId(rs1.getString(3));
					customer.setCustId(rs1.getString(4));
					customer.setCustTagId(rs1.getString(5));
					customer.setCustIdPart2(rs1.getString(6));
					customer.setCustTagIdPart3(rs1.getString(7));
					customer.setCustTagIdPart4(rs1.getString(8));
					customer.setCustTagIdPart5(rs1.getString(9));
					customer.setRecPurpose(rs1.getString(10));
					customer.setDuiFlag(rs1.getString(11));
					customer.setCustTypeFlag(rs1.getString(12));
					customer.setEntityFlag(rs1.getString(13));

					customer.setProdFlag(rs1.getString(14));
					customer.setGenderFlag(rs1.getString(15));
					customer.setMarStatusFlag(rs1.getString(16));
					customer.setFlag1(rs1.getString(17));
					customer.setFlag2(rs1.getString(18));
					customer.setFlag3(rs1.getString(19));
					customer.setFlag4(rs1.getString(20));
					customer.setFlag5(rs1.getString(21));
					commonCustomer.setCustName(rs1.getString(22));
					commonCustomer.setMotherName(rs1.getString(23));
					commonCustomer.setFatherName(rs1.getString(24));
					commonCustomer.setSpouseName(rs1.getString(25));
					customer.setExtName1(rs1.getString(26));
					customer.setExtName2(rs1.getString(27));
					customer.setExtName3(rs1.getString(28));
					customer.setExtName4(rs1.getString(29));
					// buildTrgCustomerQuery selects DOB at positions 31 through 34, so ExtDate1 to
					// 3 receive the same value as the date of birth.
					customer.setDobChar(rs1.getDate(30));
					commonCustomer.setDob(rs1.getDate(31));
					customer.setExtDate1(rs1.getDate(32));
					customer.setExtDate2(rs1.getDate(33));
					customer.setExtDate3(rs1.getDate(34));
					commonCustomer.setPan(rs1.getString(35));
					commonCustomer.setPassportNo(rs1.getString(36));
					commonCustomer.setVoterId(rs1.getString(37));
					commonCustomer.setDrvNo(rs1.getString(38));
					customer.setExtEqCol1(rs1.getString(39));
					customer.setExtEqCol2(rs1.getString(40));
					customer.setExtEqCol3(rs1.getInt(41));
					customer.setExtEqCol4(rs1.getInt(42));
					customer.setExtEqCol5(rs1.getDate(43));
					customer.setExtEqCol6(rs1.getDate(44));
					customer.setBatchId(rs1.getString(45));
					customer.setPosCreationTs(rs1.getDate(46));
					customer.setLchgTime(rs1.getDate(47));
					// Column 48 is MATCH_TYPE, stored on the result rather than the customer,
					// which shifts the request id to column 49.
					result.setMatchType(rs1.getString(48));
					customer.setRequestId(rs1.getString(49));

					customer.setCommonCustomer(commonCustomer);
					result.setCustomer(customer);

					// Child rows are grouped by comparing each one's psxId with this customer's
					// PSX_ID from column 2. Unlike the source search, no request metadata is
					// attached.
					if (totAddrList != null) {
						addrList = new ArrayList<Address>();
						for (int k = 0; k < totAddrList.size(); k++) {
							if (rs1.getLong(2) == totAddrList.get(k).getPsxId()) {
								addrList.add(totAddrList.get(k));
							}
						}
					}

					result.setAddrList(addrList);

					if (totMailList != null) {
						mailList = new ArrayList<MailId>();
						for (int k = 0; k < totMailList.size(); k++) {
							if (rs1.getLong(2) == totMailList.get(k).getPsxId()) {
								mailList.add(totMailList.get(k));
							}
						}
					}

					result.setMailIdList(mailList);
					if (totContList != null) {
						contList = new ArrayList<CustomerContact>();
						for (int k = 0; k < totContList.size(); k++) {
							if (rs1.getLong(2) == totContList.get(k).getPsxId()) {
								contList.add(totContList.get(k));
							}
						}
					}

					result.setContList(contList);

					target.add(result);
				}
			}
		} catch (SQLException sqle) {
			logger.error("Error while getting customers matches: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting the customer matches: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting latest requests of all customers: " + ex.getMessage());
			throw new DAOException(ex.getMessage());
		} finally {
			// The shared helper closes the connection with the last pstmt and rs, then the
			// separate customer result set and statement are closed.
			closeDBHandles(conn, pstmt, rs);
			closeResultSet(rs1);
			closeStatement(pstmt1);
		}
		logger.info("Leaving the get customer matches " + buildLogForCollectionsObject(target));
		return target;
	}

	/**
	 * Builds the address search query based on criteria
	 * 
	 * @param search
	 * @return
	 */
	private String buildAddrSrchQuery(CCSearch search) {
		// Clauses are appended in a fixed order: request id, date range, request date, user id.
		// Every clause after the first is prefixed with AND, and this order is the bind order used
		// in getSourceSearchResults. The base text ends in "AND ", so an always-true condition
		// completes the query when no criterion is present.
		boolean isNextOne = false;
		// Joins address rows to their request rows on PSX_ID, so that every criterion can test
		// request columns (REQ.*).
		StringBuffer sBuffer = new StringBuffer("SELECT ");
		sBuffer.append("ADDR.CUST_UNQ_ID,ADDR.ADDR_COUNTER,ADDR.PSX_ID,ADDR.DUI_FLAG,")
				.append("ADDR.REC_PURPOSE,ADDR.HOUSE_NO,ADDR.ADDRESS,ADDR.CITY,ADDR.STATE,")
				.append("ADDR.COUNTRY,ADDR.PINCODE,")
				.append(" ADDR.FLAG1, ADDR.FLAG2, ADDR.FLAG3, ADDR.ADDRESS_TYPE_FLAG, ADDR.BATCH_ID, REQ.INSERT_TS,")
				.append("ADDR.LCHG_TIME, REQ.REQUEST_ID FROM ").append("PSX_CUST_ADDR_REQ_T");
		sBuffer
				.append(" ADDR, ")
				.append("PSX_REQUEST_T")
				.append(" REQ WHERE REQ.PSX_ID=ADDR.PSX_ID AND ");

		if (StringCommonUtils.isNotBlank(search.getRequestId())) {
			sBuffer.append("REQ.REQUEST_ID=?");
			isNextOne = true;
		}

		if (search.getDateRange() > 0) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			// The bound number is a day count subtracted from SYSDATE. With 7, only requests whose
			// INSERT_TS date falls after the date seven days back are kept.
			sBuffer
					.append(" TO_DATE(SUBSTR(REQ.INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
		}

		if (StringCommonUtils.isNotBlank(search.getRequestDt())) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			// The request date must be given as DD-MM-YYYY text, for example "05-03-2021", because
			// it is compared with INSERT_TS formatted that way.
			sBuffer.append(" TO_CHAR(REQ.INSERT_TS,'DD-MM-YYYY') =?");
		}

		if (!search.isIncludeOtherUsers()) {
			if (isNextOne) {
				sBuffer.append(" AND ");

			} else {
				isNextOne = true;
			}
			// The user filter is added only when other users are excluded. getSourceSearchResults
			// binds the search object's user id as the last parameter.
			sBuffer.append(" REQ.USER_ID=?");
		}

		if (!isNextOne) {
			sBuffer.append(" 1=1");
		}
		return sBuffer.toString();
	}

	/**
	 * Builds the customer demographics search query based on criteria
	 * 
	 * @param search
	 * @return
	 */
	private String buildCustomerSearchQuery(CCSearch search) throws Exception {
		// Builds the same four-criterion WHERE clause as the address builder over demographic
		// rows, so the bind order in getSourceSearchResults holds for this query too.
		boolean isNextOne = false;
		StringBuffer sBuffer = new StringBuffer("SELECT ");

		// 48 columns: the demographic fields in insert order, with PSX_ID taken from REQ at
		// position 2, INSERT_TS at 46 and REQ.REQUEST_ID last. The customer mapping loop reads
		// these positions.
		sBuffer
				.append("DG.CUST_UNQ_ID,REQ.PSX_ID,DG.FEED_SYS_ID,DG.CUST_ID,DG.CUST_TAG_ID,DG.CUST_ID_PART_2,")
				.append("DG.CUST_ID_PART_3,DG.CUST_ID_PART_4,DG.CUST_ID_PART_5,DG.REC_PURPOSE,DUI_FLAG,DG.CUST_TYPE_FLAG,")
				.append("DG.ENTITY_FLAG,DG.PRODUCT_FLAG,DG.GENDER_FLAG,DG.MARITAL_STATUS_FLAG,DG.FLAG1,DG.FLAG2,DG.FLAG3,DG.FLAG4,")
				.append("DG.FLAG5,DG.NAME,DG.MOTHER_NAME,DG.FATHER_NAME,DG.SPOUSE_NAME,DG.EXTRA_NAME_1,DG.EXTRA_NAME_2,DG.EXTRA_NAME_3,")
				.append("DG.EXTRA_NAME_4,DG.DOB_CHAR,DG.DOB,DG.EXTRA_DATE_1,DG.EXTRA_DATE_2,DG.EXTRA_DATE_3,DG.PAN,DG.PASSPORT_NO,DG.VOTERID,")
				.append("DG.DRIVING_LICN_NO,DG.EXTRA_EQ_COLUMN1,DG.EXTRA_EQ_COLUMN2,DG.EXTRA_EQ_COLUMN3,DG.EXTRA_EQ_COLUMN4,")
				.append(
						"DG.EXTRA_EQ_COLUMN5,DG.EXTRA_EQ_COLUMN6,DG.BATCH_ID,DG.INSERT_TS,DG.LCHG_TIME,REQ.REQUEST_ID FROM ")
				.append("PSX_CUST_DG_REQ_T");
		// The base text ends in "AND ", so a criterion or the trailing always-true condition must
		// follow it for the SQL to be complete.
		sBuffer.append(" DG,").append("PSX_REQUEST_T").append(" REQ WHERE REQ.PSX_ID=DG.PSX_ID AND ");

		if (StringCommonUtils.isNotBlank(search.getRequestId())) {
			sBuffer.append("REQ.REQUEST_ID=?");
			isNextOne = true;
		}

		if (search.getDateRange() > 0) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer
					.append(" TO_DATE(SUBSTR(REQ.INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
		}

		if (StringCommonUtils.isNotBlank(search.getRequestDt())) {

			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" TO_CHAR(REQ.INSERT_TS,'DD-MM-YYYY') =?");
		}

		if (!search.isIncludeOtherUsers()) {

			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" REQ.USER_ID=?");
		}

		if (!isNextOne) {
			sBuffer.append(" 1=1");
		}
		return sBuffer.toString();
	}

	/**
	 * Builds the customer request search query based on criteria
	 * 
	 * @param search
	 * @return
	 */
	private String buildRequestQuery(CCSearch search) {
		// This builder reads PSX_REQUEST_T alone and returns 29 columns. PSX_ID at 28 attaches the
		// metadata, and MATCH_COUNT at 29 may be NULL. It is the only builder with a system id
		// criterion; its clause order is request id, date range, request date, system id, user id.
		// The WHERE starts directly with the first criterion, or with an always-true condition
		// when none is set.
		boolean isNextOne = false;
		StringBuffer sBuffer = new StringBuffer("SELECT ");
		sBuffer
				.append("REQUEST_TYPE,REQUEST_STATUS,USER_ID,PROFILE_ID,")
				.append("NM_LVL,NM_TKN,MNM_LVL,MNM_TKN,FNM_LVL,FNM_TKN,SNM_LVL,SNM_TKN,")
				.append("DOB_STR,ADDR_STR,")
				.append("PHONE_STR,MOBILE_STR,EXT_NAME_LVL1,EXT_NAME_LVL2,EXT_NAME_LVL3,")
				.append("EXT_NAME_LVL4,EXT_NAME_TKN1,EXT_NAME_TKN2,EXT_NAME_TKN3,")
				.append("EXT_NAME_TKN4,EXT_DATE_STR1,EXT_DATE_STR2,EXT_DATE_STR3,PSX_ID,MATCH_COUNT FROM ").append(
						"PSX_REQUEST_T");
		// Only the request table is read here, so no join condition comes before the criteria.
		sBuffer.append(" REQ WHERE ");

		if (StringCommonUtils.isNotBlank(search.getRequestId())) {
			sBuffer.append("REQ.REQUEST_ID=?");
			isNextOne = true;
		}

		if (search.getDateRange() > 0) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer
					.append(" TO_DATE(SUBSTR(REQ.INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
		}

		if (StringCommonUtils.isNotBlank(search.getRequestDt())) {

			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" TO_CHAR(REQ.INSERT_TS,'DD-MM-YYYY') =?");
		}

		if (StringCommonUtils.isNotBlank(search.getSystemId())) {

			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			// The system id is compared with REQ.FEED_SYS_ID and appended before the user clause,
			// matching the extra bind step in getSourceSearchResults.
			sBuffer.append(" REQ.FEED_SYS_ID=?");
		}
		if (!search.isIncludeOtherUsers()) {

			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" REQ.USER_ID=?");
		}

		if (!isNextOne) {
			sBuffer.append(" 1=1");
		}
		return sBuffer.toString();
	}

	/**
	 * Builds the customer contact search query based on criteria
	 * 
	 * @param search
	 * @return
	 * @throws Exception
	 */
	private String buildContSrchQuery(CCSearch search) throws Exception {
		// Uses the same criteria order and always-true fallback as the address builder. Because of
		// this, one binding pattern serves the contact query.
		boolean isNextOne = false;
		StringBuffer sBuffer = new StringBuffer("SELECT ");

		// 19 columns. REQUEST_ID and PSX_ID come from REQ at positions 4 and 5, and the contact
		// mapping loop reads these positions.
		sBuffer
				.append("CONT.CUST_UNQ_ID, CONT.PHONE_COUNTER, CONT.TELEPHONE_ID, REQ.REQUEST_ID, REQ.PSX_ID ")
				.append(", CONT.CUSTOMER_CONTACT_TYPE, CONT.COUNTRY_CODE, PHONE, FAX, CONT.INSERT_TS")
				.append(", CONT.LCHG_TIME, CONT.BATCH_ID, CONT.PHONE_TYPE, CONT.CUST_ID_PART_1")
				.append(",  CONT.CUST_ID_PART_2,  CONT.CUST_ID_PART_3,  CONT.CUST_ID_PART_4,  CONT.CUST_ID")
				.append(", CONT.DUI_FLAG ")
				.append(" FROM ").append("PSX_CUST_CONTACT_REQ_T").append(" CONT,")
				.append("PSX_REQUEST_T").append(" REQ WHERE REQ.PSX_ID=CONT.PSX_ID AND ");

		if (StringCommonUtils.isNotBlank(search.getRequestId())) {
			sBuffer.append("REQ.REQUEST_ID=?");
			isNextOne = true;
		}

		if (search.getDateRange() > 0) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer
					.append(" TO_DATE(SUBSTR(REQ.INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
		}

		if (StringCommonUtils.isNotBlank(search.getRequestDt())) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" TO_CHAR(REQ.INSERT_TS,'DD-MM-YYYY') =?");
		}

		if (!search.isIncludeOtherUsers()) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" REQ.USER_ID=?");
		}

		if (!isNextOne) {
			sBuffer.append(" 1=1");
		}
		return sBuffer.toString();
	}

	/**
	 * Builds the address query to get the target results
	 * 
	 * @return
	 */
	private String buildTrgAddrQuery() {

		// Takes no criteria. Its single placeholder is the source request id compared with
		// RES.SRCCOL11, and target addresses are joined to results through RES.TRGCOL11.
		StringBuffer sBuffer = new StringBuffer("SELECT ");
		sBuffer.append("CUST_UNQ_ID,ADDR_COUNTER,PSX_ID,DUI_FLAG,")
				.append("REC_PURPOSE,HOUSE_NO,ADDRESS,CITY,STATE,COUNTRY,PINCODE,")
				.append("FLAG1,FLAG2,FLAG3,ADDRESS_TYPE_FLAG,BATCH_ID,INSERT_TS")
				.append(" FROM ")
				.append("PSX_CUST_ADDR_BULK_TRG_T")
				.append(" REQ,").append("PSX_RESULTS").append(" RES").append(
						" WHERE RES.TRGCOL11=REQ.PSX_ID AND RES.SRCCOL11=?");

		return sBuffer.toString();
	}

	/**
	 * Builds the customer demographic query to get the target results
	 * 
	 * @return
	 * @throws Exception
	 */
	private String buildTrgCustomerQuery() throws Exception {
		// Returns 49 columns from the bulk target demographics joined to PSX_RESULTS. MATCH_TYPE
		// sits at 48 and REQUEST_ID at 49, as getCustomerMatches expects.
		StringBuffer sBuffer = new StringBuffer("SELECT ");
		// DOB is listed four times, filling the positions where the source query has DOB and the
		// three extra dates. This keeps the shared 1 to 47 mapping aligned.
		sBuffer
				.append("CUST_UNQ_ID,PSX_ID,FEED_SYS_ID,CUST_ID,CUST_TAG_ID,CUST_ID_PART_2,")
				.append("CUST_ID_PART_3,CUST_ID_PART_4,CUST_ID_PART_5,REC_PURPOSE,DUI_FLAG,CUST_TYPE_FLAG,")
				.append("ENTITY_FLAG,PRODUCT_FLAG,GENDER_FLAG,MARITAL_STATUS_FLAG,FLAG1,FLAG2,FLAG3,FLAG4,")
				.append("FLAG5,NAME,MOTHER_NAME,FATHER_NAME,SPOUSE_NAME,EXTRA_NAME_1,EXTRA_NAME_2,EXTRA_NAME_3,")
				.append("EXTRA_NAME_4,DOB_CHAR,DOB,DOB,DOB,DOB,PAN,PASSPORT_NO,VOTERID,")
				.append("DRIVING_LICN_NO,EXTRA_EQ_COLUMN1,EXTRA_EQ_COLUMN2,EXTRA_EQ_COLUMN3,EXTRA_EQ_COLUMN4,")
				.append("EXTRA_EQ_COLUMN5,EXTRA_EQ_COLUMN6,BATCH_ID,INSERT_TS,LCHG_TIME,MATCH_TYPE,REQUEST_ID FROM ")
				.append("PSX_CUST_DG_BULK_TRG_T").append(" REQ,")
				.append("PSX_RESULTS").append(" RES").append(
						" WHERE RES.TRGCOL11=REQ.PSX_ID AND RES.SRCCOL11=?");
		return sBuffer.toString();
	}

	/**
	 * Builds the customer mailId search query based on criteria
	 * 
	 * @param search
	 * @return
	 * @throws Exception
	 */
	private String buildMailIdQuery(CCSearch search) throws Exception {
		boolean isNextOne = false;
		// Uses the same criteria order and always-true fallback as the address builder. REQUEST_ID
		// and PSX_ID here come from the e-mail table itself (ML) rather than REQ.
		StringBuffer sBuffer = new StringBuffer("SELECT ");
		sBuffer
				.append("ML.CUST_UNQ_ID, ML.REQUEST_ID, ML.PSX_ID, ML.EMAIL_TYPE, ML.EMAIL_ID, ML.INSERT_TS")
				.append(
						", ML.LCHG_TIME, ML.BATCH_ID, ML.EMAIL_ADDRESS_ID, ML.CUST_ID, ML.CUST_ID_PART_1, ML.CUST_ID_PART_2")
				.append(", ML.CUST_ID_PART_3, ML.CUST_ID_PART_4, ML.EMAIL_COUNTER, ML.DUI_FLAG").append(
						" FROM ").append("PSX_CUST_EMAIL_REQ_T").append(" ML, ").append(
						"PSX_REQUEST_T").append(" REQ WHERE REQ.PSX_ID=ML.PSX_ID AND ");

		if (StringCommonUtils.isNotBlank(search.getRequestId())) {
			sBuffer.append("REQ.REQUEST_ID=?");
			isNextOne = true;
		}

		if (search.getDateRange() > 0) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer
					.append(" TO_DATE(SUBSTR(REQ.INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
		}

		if (StringCommonUtils.isNotBlank(search.getRequestDt())) {

			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" TO_CHAR(REQ.INSERT_TS,'DD-MM-YYYY') =?");
		}

		if (!search.isIncludeOtherUsers()) {
			if (isNextOne) {
				sBuffer.append(" AND ");
			} else {
				isNextOne = true;
			}
			sBuffer.append(" REQ.USER_ID=?");
		}

		if (!isNextOne) {
			sBuffer.append(" 1=1");
		}
		return sBuffer.toString();
	}

	/**
	 * Builds contact query to get the target results
	 * 
	 * @return
	 */
	String buildContQuery() {
		// Package-private and criteria-free. Its only parameter is the source request id matched
		// against RES.SRCCOL11, and the 22 columns follow the order read in getCustomerMatches.
		StringBuffer sb = new StringBuffer();

		sb
				.append(
						"SELECT CUST_UNQ_ID, REQUEST_ID, PSX_ID, BATCH_ID, INSERT_TS, LCHG_TIME, TELEPHONE_ID")
				.append(
						", CUSTOMER_CONTACT_TYPE, COUNTRY_CODE, STD_CODE, PHONE, COUNTRY_CODE_FAX, STD_CODE_FAX")
				.append(
						", FAX, PHONE_COUNTER, PHONE_TYPE, CUST_ID, CUST_ID_PART_1, CUST_ID_PART_2, CUST_ID_PART_3")
				.append(
						", CUST_ID_PART_4, DUI_FLAG  FROM ").append(
						"PSX_CUST_CONTACT_TRG_T").append(" TRG, ").append("PSX_RESULTS").append(
						" RES").append(" WHERE RES.TRGCOL11=TRG.PSX_ID AND RES.SRCCOL11=?");
		return sb.toString();
	}

	/**
	 * Builds the query to get the mailId details
	 * 
	 * @return string
	 */
	String buildMailQuery() {
		// Package-private. Its 16 target e-mail columns have batch id and timestamps ahead of the
		// e-mail type, and the getCustomerMatches mapping depends on this order.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"SELECT CUST_UNQ_ID, REQUEST_ID, PSX_ID, BATCH_ID, INSERT_TS, LCHG_TIME, EMAIL_TYPE")
				.append(
						", EMAIL_ADDRESS_ID, EMAIL_ID, CUST_ID, CUST_ID_PART_1, CUST_ID_PART_2, CUST_ID_PART_3, CUST_ID_PART_4, EMAIL_COUNTER, DUI_FLAG  FROM ").append(
						"PSX_CUST_EMAIL_TRG_T").append(" TRG").append(",").append("PSX_RESULTS").append(
						" RES").append(" WHERE RES.TRGCOL11=TRG.PSX_ID AND RES.SRCCOL11=?");
		return sb.toString();
	}
}
