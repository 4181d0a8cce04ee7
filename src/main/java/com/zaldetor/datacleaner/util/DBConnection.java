package com.zaldetor.datacleaner.util;

import com.zaldetor.dao.DAOException;
import com.zaldetor.im.dto.DBConfigDTO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens connections to the target database that a DBConfigDTO names (driver class, URL, user and
 * password) and closes JDBC handles quietly. Every call to getConnection opens a new connection,
 * in the driver's default auto-commit mode, which the caller closes.
 */
public class DBConnection
{
	private static final Log logger = LogFactory.getLog(DBConnection.class);

	private static final DBConnection instance = new DBConnection();

	private DBConnection()
	{
	}

	public static DBConnection getInstance()
	{
		return instance;
	}

	/**
	 * Loads the driver class and opens a new connection with the URL, user and password of the
	 * given DTO.
	 * 
	 * @param dbConfigDTO
	 * @return java.sql.Connection
	 * @throws DAOException
	 *             with the key error.Connection when the driver is missing or the connection
	 *             fails
	 */
	public Connection getConnection(DBConfigDTO dbConfigDTO) throws DAOException
	{
		try
		{
			logger.debug("Connecting to " + dbConfigDTO.getDbURL() + " as " + dbConfigDTO.getUserName());
			Class.forName(dbConfigDTO.getDbClassName());
			return DriverManager.getConnection(dbConfigDTO.getDbURL(), dbConfigDTO.getUserName(),
					dbConfigDTO.getPassword());
		} catch (ClassNotFoundException e)
		{
			logger.error("Driver class not found: " + dbConfigDTO.getDbClassName());
			throw new DAOException("error.Connection", e);
		} catch (SQLException e)
		{
			logger.error("Error while getting the connection: " + e.getMessage());
			throw new DAOException("error.Connection", e);
		}
	}

	public static void closeConnection(Connection conn)
	{
		try
		{
			if (conn != null)
			{
				conn.close();
			}
		} catch (SQLException e)
		{
			logger.error("Error while closing the connection: " + e.getMessage());
		}
	}

	public static void closeStatement(Statement stmt)
	{
		try
		{
			if (stmt != null)
			{
				stmt.close();
			}
		} catch (SQLException e)
		{
			logger.error("Error while closing the statement: " + e.getMessage());
		}
	}

	public static void closeResultSet(ResultSet rs)
	{
		try
		{
			if (rs != null)
			{
				rs.close();
			}
		} catch (SQLException e)
		{
			logger.error("Error while closing the result set: " + e.getMessage());
		}
	}

	public static void closeDBHandles(Connection conn, Statement stmt, ResultSet rs)
	{
		closeResultSet(rs);
		closeStatement(stmt);
		closeConnection(conn);
	}

	public static void closeDBHandles(ResultSet rs, Statement stmt)
	{
		closeResultSet(rs);
		closeStatement(stmt);
	}
}
