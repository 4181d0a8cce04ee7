/*
 * Hands out sequence numbers kept as counter columns in the single table psx_seqn_generate_t, one
 * column per kind of entity. Every public method follows the same path: select its column, add
 * one, write the new value back with an update, and return that new value, turning SQL failures
 * into DAOException keys. Methods that take a Connection work on the caller's connection and leave
 * it open, while the others obtain one through getConnection(getDSN()) and close it themselves.
 * Only getGenerateSeqSl manages its own transaction; in the rest, when the write becomes durable
 * depends on the connection's commit mode.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Apart from the static logger this class keeps no state, so the counters live only in the
 * database table.
 */
public class JDBCSLSequenceGenerator extends AbstractJDBCDAO {
    
	/**
	 * The Class Object for logging 
	 */
    private static final Log logger= LogFactory.getLog(JDBCSLSequenceGenerator.class.getName());  
   

	/**
	 * @param con
	 * @return
	 * Method to generate sequence for cleanse
	 * @throws DAOException
	 * @throws SQLException 
	 */
	public int getCleanSeqSl(Connection con) throws DAOException, SQLException {
	    // The counter is advanced by reading seq_sl_clean and writing it back plus one; for
	    // example, a stored 41 is read, 42 is written and 42 is returned.
	    ResultSet rs = null;
	    // Stays 0 when con is null, because the whole block is skipped, so a null connection
	    // yields 0 rather than an exception.
	    int flag = 0;
	    Statement st = null;
	    PreparedStatement pstmt=null;
	        try {            
	            if (con != null) {               
	                st = con.createStatement();
	                // Only the first row of this select is read, while the update below has no
	                // WHERE clause and writes the new value into every row of the table.
	                rs = st.executeQuery("select seq_sl_clean from psx_seqn_generate_t");
	                pstmt = con.prepareStatement("update psx_seqn_generate_t set seq_sl_clean=? ");
	                if (rs.next()) {
	                    // getInt returns 0 for SQL NULL, so a NULL counter produces 1; at
	                    // Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE.
	                    flag = rs.getInt(1);
	                    flag++;
	                    pstmt.setInt(1, flag);
	                    // Nothing is committed or rolled back here, so whether the new value
	                    // persists is up to the caller's transaction on con.
	                    pstmt.execute();
	                   
	                } else {
	                    logger.debug("No coloumn value for Sequence in Table psx_seqn_generate_t");
						// An empty table is reported as errors.noSequence instead of returning a
						// number.
						throw new DAOException("errors.noSequence");
	                }
	            }
	        }catch (SQLException sqle) {
	            logger.debug("Got Sql Exception and its Message is "+sqle.getMessage());
				// The original SQLException message reaches only the debug log; callers see just
				// the errors.internalError key.
				throw new DAOException("errors.internalError");
					
		} finally {
			try {
				// Closing the Statement also closes its ResultSet under JDBC, so the later
				// rs.close acts on an already closed result set, which JDBC treats as a no-op.
				if(st != null)
				    st.close();	
				if(pstmt != null)
				    pstmt.close();	
				if(rs != null)
				    rs.close();	
				
			} catch (SQLException sql) {
			    logger.debug("Error while closing db Handle " +sql.getMessage());
				// An exception thrown from this finally block replaces any DAOException already
				// leaving the try, and only the message text of the close failure is kept.
				throw new SQLException(sql.getMessage());
			}
		}
	    
	    return flag;
	}
	
	/**
	 * @param con
	 * @return
	 * Method to generate sequence for Db configuration
	 * @throws DAOException
	 * @throws SQLException
	 */
	public int getDBDefnSeqSl(Connection con) throws DAOException, SQLException {
	  
        // Like getCleanSeqSl, this leaves the passed connection open; the caller still uses it.
        ResultSet rs = null;
	    // Same read, increment and write steps as getCleanSeqSl, applied to seq_sl_db_defn on the
	    // caller's connection; a null connection returns 0.
	    int flag = 0;
	    Statement st = null;
	    PreparedStatement ps = null;
	        try {
	            if (con != null) {
	                st = con.createStatement();
	                rs = st.executeQuery("select  seq_sl_db_defn from psx_seqn_generate_t");
	                ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_db_defn=? ");
	                if (rs.next()) {
	                    flag = rs.getInt(1);
	                    flag++;
	                    ps.setInt(1, flag);
	                    ps.execute();
	                } else {
	                    logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE");
					   
						throw new DAOException("errors.noSequence");
	                }
	            }
	        }catch (SQLException sqle) {
	        	// Unlike getCleanSeqSl, the SQLException message is not logged before it is
	        	// replaced by errors.internalError.
	        	throw new DAOException("errors.internalError");
			} finally {
				try {
					if(st != null){
						st.close();
					}
					if(ps != null){
						ps.close();
					}
					if(rs != null){
						rs.close();
					}
				} catch (SQLException sql) {
				    logger.debug("Error while closing db Handle " +sql.getMessage());
					throw new SQLException(sql.getMessage());
				}
			}
	    
	    return flag;	
	  
 }
	
	/**
	 * @param con
	 * @return
	 * Method to generate Sequence of Execution of DML
	 * @throws DAOException
	 * @throws SQLException
	 */
	
	public int getDMLExecSeqSl(Connection con) throws DAOException, SQLException {
        // The passed connection is left open for the caller, which goes on to use it.
        ResultSet rs = null;
        // Advances seq_sl_dml_exec on the caller's connection; a stored 7 becomes 8, which is
        // returned, and the write is left to the caller's commit mode.
        int flag = 0;
        Statement st = null;    
        PreparedStatement ps = null;
        
        try {
            if (con != null) {
                st = con.createStatement();
                rs = st.executeQuery("select seq_sl_dml_exec from  psx_seqn_generate_t");
                ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_dml_exec=? ");
                if (rs.next()) {
                    flag = rs.getInt(1);
                    flag++;
                    ps.setInt(1, flag);
                    ps.execute();
                } else {
                    logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE_t");  
					throw new DAOException("errors.noSequence");  
                }
            }
        }catch (SQLException sqle) {
        	// The cause is dropped here as well; only the errors.internalError key reaches the
        	// caller.
        	throw new DAOException("errors.internalError");
		} finally {
			try {
				if(st != null){
					st.close();
				}
				if(ps != null){
					ps.close();
				}
				if(rs != null){
					rs.close();
				}
			} catch (SQLException sql) {
			    logger.debug("Error while closing db Handle " +sql.getMessage());
				throw new SQLException(sql.getMessage());
			}
		}
        return flag;
	}
	
	/**
     * @return
     * Method to generate Sequence for DMLType
     * @throws DAOException
     * @throws SQLException
     */
	public int getDMLTypeSeqSL() throws DAOException, SQLException {
		// Works on its own connection, so the counter update cannot join a caller's transaction,
		// and since no commit is issued, persistence relies on the connection's auto-commit
		// setting.
		Connection con = null;
		ResultSet rs = null;   
        Statement st = null;
        PreparedStatement ps = null;
        int flag =0;
	        try {
	            // If getConnection returns null, the table is not touched and 0 is returned.
	            con = getConnection(getDSN());
	            if (con != null) {                
	                st = con.createStatement();
	                rs = st.executeQuery("select seq_sl_dml_type from  psx_seqn_generate_t");
	                ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_dml_type=? ");
	                if (rs.next()) {
	                    flag = rs.getInt(1);
	                    flag++;
	                    ps.setInt(1, flag);
	                    ps.execute();                   
	                } else {
	                    logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE");	             
					   throw new DAOException("errors.noSequence");
	                }
	            }
	        }catch (SQLException sqle) {
			    throw new DAOException("errors.internalError");
			}finally {
				try {
					if(con != null){
						// The connection is closed first, and a failure in any close skips the
						// close calls after it, since they share one try block.
						con.close();
					}
					if(st != null){
						st.close();
					}
					if(ps != null){
						ps.close();
					}
					if(rs != null){
						rs.close();
					}
				} catch (SQLException sql) {
				    logger.debug("Error while closing db Handle " +sql.getMessage());
					throw new SQLException(sql.getMessage());
				}
			}	    
	    return flag;
    }	
	 
    /**
     * @return
     * Method to generate Sequence for RegExp
     * @throws DAOException
     * @throws SQLException
     */
	public int getRegExpSeqSl() throws DAOException, SQLException {
	    // Same own-connection pattern as getDMLTypeSeqSL, applied to seq_sl_regexp; for example, a
	    // stored 0 gives 1.
	    Connection con = null;
	    ResultSet rs = null;   
        Statement st = null;
        PreparedStatement ps = null;
        int flag =0;
	        try {
	            con = getConnection(getDSN());
	            if (con != null) {
	                st = con.createStatement();
	                rs = st.executeQuery("select seq_sl_regexp from  psx_seqn_generate_t");
	                ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_regexp=? ");
	                if (rs.next()) {
	                    flag = rs.getInt(1);
	                    flag++;
	                    ps.setInt(1, flag);
	                    ps.execute();
	                } else {
	                    logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE");	              
						throw new DAOException("errors.noSequence");
	                }
	            }
	        }catch (SQLException sqle) {
	            // This variant logs the SQLException message before replacing it with
	            // errors.internalError.
	            logger.debug("Got SQLException and its Message is "+sqle.getMessage());
				throw new DAOException("errors.internalError");			
			} finally {
			    try {
			        // As in getDMLTypeSeqSL, if con.close throws, the statements and result set
			        // are not closed here.
			        if(con != null){
						con.close();
					}
					if(st != null){
						st.close();
					}
					if(ps != null){
						ps.close();
					}
					if(rs != null){
						rs.close();
					}
			    } catch (SQLException sql) {
			        logger.debug("Error while closing db Handle " +sql.getMessage());
			        throw new SQLException(sql.getMessage());
			    }
			}
	    return flag;
	}

	/**
	 * @param con
	 * @return
	 * Method to generate Sequence for Sl Definition
	 * @throws DAOException
	 * @throws SQLException
	 */
	public int getSeqSlDefn(Connection con) throws DAOException, SQLException {
	    // Caller-connection variant for seq_sl_defn, with the same steps, the same null-connection
	    // result of 0 and the same error keys as getCleanSeqSl.
	    ResultSet rs = null;
	    int flag = 0;
	    Statement st = null;
	    PreparedStatement ps = null;
	    try {
	        if (con != null) {
	            st = con.createStatement();
	            rs = st.executeQuery("select seq_sl_defn from psx_seqn_generate_t");
	            ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_defn=? ");
	            if (rs.next()) {
					flag = rs.getInt(1);
					flag++;
					ps.setInt(1, flag);
					ps.execute();
				} else {
	                logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE_t");
					throw new DAOException("errors.noSequence");
	            
	            }
	        }
	    } catch (SQLException sqle) {
			// The cause is not logged; callers only see errors.internalError.
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (st != null) {
					st.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException sql) {
				logger.debug("Error while closing db Handle " +sql.getMessage());
				throw new SQLException(sql.getMessage());
			}
		}
        return flag;
	}
	
    /**
	 * @return int
	 * Method to generate Sequence for PSX Generate Sequence
	 * @throws DAOException
	 * @throws SQLException 
	 */
	
	public int getGenerateSeqSl() throws DAOException, SQLException {
	    // The only method that runs its read and its write as one explicit transaction on a
	    // connection it owns.
	    ResultSet rs = null;
	    int flag = 0;
	    Statement st = null;    
	    PreparedStatement ps = null;
	    Connection con = null;
	    try {
	       
	        con = getConnection(getDSN());
	        if (con != null) {
				// Auto-commit is switched off so that the lock update, the select and the
				// increment all belong to one transaction ending at commit.
				con.setAutoCommit(false);
				st = con.createStatement();
				// the row is locked by this update until the commit, so no other caller reads the same number
				st.executeUpdate("update psx_seqn_generate_t set seq_sl_generate=seq_sl_generate");
				// Reads the value inside the same transaction that already holds the row through
				// the preceding update.
				rs = st.executeQuery("select  seq_sl_generate from psx_seqn_generate_t");
	            ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_generate=? ");
	            if (rs.next()) {
	                flag = rs.getInt(1);
	                flag++;
	                ps.setInt(1, flag);
	                ps.execute();
	                // Commit stores the new value and ends the transaction begun when auto-commit
	                // was switched off.
	                con.commit();
	            } else {
	                logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE_t");
					// Throwing here skips the commit, so the rollback in the finally block
					// discards the lock update.
					throw new DAOException("errors.noSequence");
	              
	            }
	        }
	    }catch (SQLException sqle) {
		       throw new DAOException("errors.internalError");
		} finally {
			try {
				if(con != null){
					// After a successful commit this rollback has nothing to undo; after a failure
					// it discards the pending writes, and auto-commit is then restored before the
					// connection is closed.
					con.rollback();
					con.setAutoCommit(true);
					con.close();
				}
				if(st != null){
					st.close();
				}
				if(ps != null){
					ps.close();
				}
				if(rs != null){
					rs.close();
				}	
			} catch (SQLException sql) {
			    logger.debug("Error while closing db Handle " +sql.getMessage());
				throw new SQLException(sql.getMessage());
			}
		}
        // Stays 0 when getConnection yields null, because no statement was run.
        return flag;

	}

	/** Method to get the value for seq_sl_file_defn from psx_seqn_generate_t
	 * @return seq_sl_file_defn
	 * @throws DAOException
	 * @throws SQLException
	 */
	public int getSeqSlFileDefn() throws DAOException, SQLException 
	{
		// Besides reading seq_sl_file_defn, this also writes the value plus one back and returns
		// that new value; for example, a stored 12 gives 13, both stored and returned.
		Connection con = null;
		ResultSet rs = null;
		Statement st = null;
		PreparedStatement ps = null;
		int flag = 0;
		try {
			// Own connection, no explicit commit, so the write relies on the connection's
			// auto-commit setting.
			con = getConnection(getDSN());
			if (con != null) {
				st = con.createStatement();
				rs = st.executeQuery("select seq_sl_file_defn from psx_seqn_generate_t");
				ps = con.prepareStatement("update psx_seqn_generate_t set seq_sl_file_defn=? ");
				if (rs.next()) {
					flag = rs.getInt(1);
					flag++;
					ps.setInt(1, flag);
					ps.execute();
				} else {
					logger.debug("No coloumn value for Sequence in Table PSX_SEQN_GENERATE_t");
					throw new DAOException("errors.noSequence");
				}
			}
		} catch (SQLException sqle) {
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (con != null) {
					// Closed before the statements; if this close throws, the statement closes
					// below are skipped.
					con.close();
				}
				if (st != null) {
					st.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException sql) {
				logger.debug("Error while closing db Handle " +sql.getMessage());
				throw new SQLException(sql.getMessage());
			}
		}
		// Returns the incremented value, or 0 when no connection was obtained.
		return flag;
	
	}
}
