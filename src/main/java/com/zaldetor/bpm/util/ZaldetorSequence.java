/*
 * Keeps one in-memory integer counter per sequence name, shared process-wide through a static
 * cache. getSequence looks the name up under the class lock. On a miss, the constructor checks
 * that psx_seq_mas_t has a row for the name, and init then seeds the counter from that row and
 * from the largest value already stored in the table and column the row names. After that,
 * nextValue and currValue work on the counter alone, and nothing in this class writes values back.
 */
package com.zaldetor.bpm.util;

import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ZaldetorSequence extends AbstractJDBCDAO {

	/**
	 * Current value of this sequence; it stays at 0 until init seeds it, and every value handed
	 * out comes from incrementing it.
	 */
	private AtomicInteger myAtomic = new AtomicInteger();

	private static final Log logger = LogFactory
			.getLog(ZaldetorSequence.class.getName());

	/**
	 * Plain HashMap shared by all threads; it is read and written only inside the synchronized
	 * getSequence, which keeps access serialized.
	 */
	private static HashMap<String, ZaldetorSequence> sequenceMap = new HashMap<String, ZaldetorSequence>();

	/**
	 * Returns the cached sequence or builds it. The connection is used only on the first call for
	 * a name and is not closed here. Any failure, including a missing sequence, is rethrown as
	 * ZaldetorSequenceException and nothing is cached.
	 */
	public synchronized static ZaldetorSequence getSequence(String seqName,
			Connection con) throws ZaldetorSequenceException {
		logger.info("In getSequence(), sequencename: " + seqName);
		ZaldetorSequence zaldetorSequence = null;
		try {
			zaldetorSequence = sequenceMap.get(seqName);
			if (zaldetorSequence == null) {
				logger.info("Initiating Sequence: " + seqName);
				// Both construction queries run on the caller's connection while the class lock is
				// held, so callers for other names wait until seeding finishes.
				zaldetorSequence = new ZaldetorSequence(seqName, con);
				sequenceMap.put(seqName, zaldetorSequence);
			}
		} catch (Exception e) {
			logger.error("Error while Instantiating Sequence " + seqName + ": "
					+ e.getMessage());
			throw new ZaldetorSequenceException(
					"Error while Instantiating Sequence " + seqName + ": "
							+ e.getMessage());
		}
		return zaldetorSequence;
	}

	/**
	 * Like getSequence(String, Connection), on a connection of its own from the application data
	 * source, closed again before returning.
	 */
	public static ZaldetorSequence getSequence(String seqName) throws Exception {
		AbstractJDBCDAO dao = new AbstractJDBCDAO() {
		};
		Connection con = dao.getConnection(dao.getDSN());
		try {
			return getSequence(seqName, con);
		} finally {
			// Runs on success, on failure and on cache hits alike; on a hit the connection is
			// opened but never used.
			dao.closeConnection(con);
		}
	}

	// making the constructor private
	private ZaldetorSequence(String seqName, Connection con)
			throws ZaldetorSequenceException {
		// Checking first gives a clear message for an unknown name; init alone would fail later,
		// when it has no usage query to run.
		boolean result = isSequenceExists(seqName, con);
		if (result == false) {
			throw new ZaldetorSequenceException(seqName
					+ " Sequence Does not exists");
		}
		init(seqName, con);
	}

	private boolean isSequenceExists(String sequenceName, Connection con)
			throws ZaldetorSequenceException {
		logger.info("In isSequenceExists(), sequencename: " + sequenceName);
		boolean isSeqExists = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			logger.debug("got connection.." + con);
			String seqQuery = "SELECT SEQ_ID,SEQ_NAME,CURR_VALUE,MAX_VALUE,CYCLE_NO,TABLE_NAME,COL_NAME FROM psx_seq_mas_t WHERE SEQ_NAME=?";

			logger.info("Sequence Checking Query: " + seqQuery);
			pstmt = con.prepareStatement(seqQuery);
			pstmt.setString(1, sequenceName);
			rs = pstmt.executeQuery();
			// The rows are only drained; any row, or several rows with the same name, makes the
			// result true.
			while (rs.next()) {
				isSeqExists = true;
			}
		} catch (SQLException sqle) {
			logger.error("SQLException while Checking sequence availability: "
					+ sqle.getMessage());
			throw new ZaldetorSequenceException(
					"while Checking sequence availability: " + sqle.getMessage());
		} catch (Exception e) {
			logger.error("Error while Checking sequence availability: "
					+ e.getMessage());
			throw new ZaldetorSequenceException(
					"while Checking sequence availability: " + e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing Database handlers: "
						+ sqle.getMessage());
			}
		}

		logger.info("leaving isSequenceExists(), isSequenceExists: "
				+ isSeqExists);
		return isSeqExists;

	}

	public int nextValue() {
		// Atomic increment, so concurrent callers each get a distinct value: seeded at 41, the
		// first call returns 42 and currValue then reads 42.
		return myAtomic.addAndGet(1);
	}

	public int currValue() {
		return myAtomic.get();
	}

	private void init(String sequenceName, Connection con)
			throws ZaldetorSequenceException {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int masterCurrValue = -1;
		int usageCurrValue = -1;
		StringBuilder currValueFromUsageTableQuery = null;
		try {
			logger.debug("got connection.." + con);
			String masterCurrValueQuery = "SELECT SEQ_ID,SEQ_NAME,CURR_VALUE,MAX_VALUE,CYCLE_NO,TABLE_NAME,COL_NAME FROM psx_seq_mas_t WHERE SEQ_NAME=?";

			logger.info("masterCurrValue Checking Query: " + masterCurrValueQuery);
			pstmt = con.prepareStatement(masterCurrValueQuery);
			pstmt.setString(1, sequenceName);
			rs = pstmt.executeQuery();
			// Only the first matching row is used; columns 3, 6 and 7 are CURR_VALUE, TABLE_NAME
			// and COL_NAME, by their place in the select list.
			if(rs.next()) {
				masterCurrValue = rs.getInt(3);
				
				String tableName = rs.getString(6);
				String columnName = rs.getString(7);
				logger.info("masterCurrValue: " + masterCurrValue + ",tableName: " + tableName + ", columnName: " + columnName);
				// Table and column names cannot be bound as parameters, so the query is built as
				// text: TABLE_NAME T and COL_NAME C give SELECT max(C) FROM T.
				currValueFromUsageTableQuery = new StringBuilder("SELECT ");
				currValueFromUsageTableQuery.append("max(");
				currValueFromUsageTableQuery.append(columnName);
				currValueFromUsageTableQuery.append(") FROM ");
				currValueFromUsageTableQuery.append(tableName);
			}
			// release the master query handlers before reusing the variables
			rs.close();
			pstmt.close();
			logger.info("currValueFromUsageTable Query: " + currValueFromUsageTableQuery.toString());
			pstmt = con.prepareStatement(currValueFromUsageTableQuery.toString());
			rs = pstmt.executeQuery();
			if(rs.next()) {
				// An empty table gives a SQL NULL maximum, which getInt reads as 0.
				usageCurrValue = rs.getInt(1);
			}
			// A stored CURR_VALUE of -1 matches the sentinel, so the counter is left at 0.
			if(masterCurrValue != -1) {
				// The larger value wins, so values already in the table are not handed out again:
				// CURR_VALUE 100 and a max of 120 seed 120, making the next value 121, while an
				// empty table seeds 100.
				int i = usageCurrValue > masterCurrValue ? usageCurrValue : masterCurrValue;
				System.out.println("************************* "+ i);
				myAtomic.set(i);
				logger.info("Currvalue; "+ myAtomic );
			}
		} catch (SQLException sqle) {
			logger.error("SQLException while Checking sequence availability: "
					+ sqle.getMessage());
			throw new ZaldetorSequenceException(
					"while Checking sequence availability: " + sqle.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error while Checking sequence availability: "
					+ e.getMessage());
			throw new ZaldetorSequenceException(
					"while Checking sequence availability: " + e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing Database handlers: "
						+ sqle.getMessage());
			}
		}		
	}

}
