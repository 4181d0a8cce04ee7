/*
 * Looks up, for one profile, the display name and column name of every primary column that is
 * visible or has no visibility set. Two parameterised queries against the column definition and
 * mapping tables run one after the other on the caller's connection, and their rows are merged
 * into one map. main runs this lookup for a sample profile and prints the result.
 */
package com.zaldetor.grouping.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class MergeRecordUtils {


	/**
	 * Keys are display names, so a name found by both queries keeps the column name from the
	 * second. A SQLException is not passed on; the map is returned with whatever rows were read
	 * before the failure. Statements and result sets are closed, but the connection is not.
	 */
	public  HashMap<String,String> getSelectedColumnsMap( Connection conn, String profileId) {

		HashMap<String,String> selectedColumns = new HashMap<String,String>();
		StringBuilder qryBuilder = new StringBuilder(500);
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		qryBuilder.append(" SELECT DISPLAY_NAME, COLUMN_NAME FROM ").append(GUIMergeConstants.PSX_GV_COLUMN_DEFN_TABLE);
		qryBuilder.append(" WHERE COLUMN_ID IN");
		qryBuilder.append(" (SELECT COLUMN_ID FROM ").append(GUIMergeConstants.PSX_GV_COLUMN_MAPPING_TABLE).append(" WHERE PROFILE_ID=");
		qryBuilder.append("? AND PROP_TYPE='PRIMARY' AND VISIBILITY='Y')");
		qryBuilder.append(" AND COLUMN_NAME IS NOT NULL");
		System.out.println(qryBuilder.toString());
		try {
			pstmt1 = conn.prepareStatement(qryBuilder.toString());
			pstmt1.setString(1, profileId);
		    rs1 = pstmt1.executeQuery();
			// The builder is emptied and reused for the second query, which differs only in
			// requiring VISIBILITY IS NULL instead of 'Y'.
			qryBuilder.delete(0,qryBuilder.length());
		    qryBuilder.append(" SELECT DISPLAY_NAME, COLUMN_NAME FROM ").append(GUIMergeConstants.PSX_GV_COLUMN_DEFN_TABLE);
		    qryBuilder.append(" WHERE COLUMN_ID IN");
		    qryBuilder.append(" (SELECT COLUMN_ID FROM ").append(GUIMergeConstants.PSX_GV_COLUMN_MAPPING_TABLE).append(" WHERE PROFILE_ID=");
		    qryBuilder.append("? AND PROP_TYPE='PRIMARY' AND VISIBILITY IS NULL)");
		    qryBuilder.append(" AND COLUMN_NAME IS NOT NULL");

		    while(rs1.next()) {
				selectedColumns.put(rs1.getString(1),rs1.getString(2));
			}
		    System.out.println("FIRST ****  :"+selectedColumns.size());
		    pstmt2 = conn.prepareStatement(qryBuilder.toString());
		    pstmt2.setString(1, profileId);
			rs2 = pstmt2.executeQuery();

			while(rs2.next()) {
				selectedColumns.put(rs2.getString(1),rs2.getString(2));
			}
			
			
		} catch (SQLException sqlExp) {
		} finally {
			try { if (rs1 != null) rs1.close(); } catch (SQLException e) {}
			try { if (rs2 != null) rs2.close(); } catch (SQLException e) {}
			try { if (pstmt1 != null) pstmt1.close(); } catch (SQLException e) {}
			try { if (pstmt2 != null) pstmt2.close(); } catch (SQLException e) {}
		}

		System.out.println("NEXT****  :"+selectedColumns.size());
		return selectedColumns;

	}

	
	
	/**
	 * Connects with fixed driver settings, prints each display name with its column name for one
	 * profile, and closes the connection in finally whatever the lookup does.
	 */
	public static void main(String[] args) {
		MergeRecordUtils mru = new MergeRecordUtils();
		try{
			Class.forName("oracle.jdbc.OracleDriver");
			Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@203.0.113.6:1522:cpcs", "db_user", "<DB_PASSWORD>");
			try {
			HashMap<String, String> selectedColumns = new HashMap<String, String>();
			selectedColumns =  mru.getSelectedColumnsMap(conn, "PID465");
			for (String key : selectedColumns.keySet()) {
				System.out.println( " Display Name :"+key+" Column Name :"+selectedColumns.get(key));
			}
			} finally {
				conn.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
