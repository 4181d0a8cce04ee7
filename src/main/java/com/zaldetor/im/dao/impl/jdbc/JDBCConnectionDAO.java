/*
 * Reads connection entries from a connection template file rather than querying a database,
 * although it extends the JDBC base DAO. The singleton TemplateManager parses the file at the
 * given path into a Connectionstemplate, and the connectioninfo list of its RDBMS section is
 * returned. The result is also stored in a public field that each call overwrites, so a shared
 * instance holds the most recent list.
 */
package com.zaldetor.im.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.im.business.TemplateManager;
import com.zaldetor.im.dao.IConnectionDAO;
import com.zaldetor.im.jaxb.connection.Connectioninfo;
import com.zaldetor.im.jaxb.connection.Connectionstemplate;
import com.zaldetor.im.util.IMConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *@description This class is responsible for getConnectionstemplate List from connectionstemplate.xml
 */

public class JDBCConnectionDAO extends AbstractJDBCDAO implements IConnectionDAO {
	/**
	 * Holds the list from the last successful call; it starts empty and is replaced, not appended
	 * to, by each call.
	 */
	public List<Connectioninfo> connectionIDList = new ArrayList<Connectioninfo>();
	private static final Log logger = LogFactory.getLog(JDBCConnectionDAO.class.getName());
	
	   /**
     * This method is responsible to get the Connectionstemplate List from connectionstemplate.xml
     * @param xmlPath-absolute path of connectionstemplate.xml
     */

	@Override
	public List<Connectioninfo> getConnectionList(String xmlPath)
			throws Exception {
		try{
			Connectionstemplate  connectionstemplate= null;
			TemplateManager  templateManager = TemplateManager.getInstance();
			connectionstemplate =(Connectionstemplate) templateManager.getTemplateObject(xmlPath,IMConstants.CONNECTION_TEMPLATE,true);
			// If the parsed template has no rdbms element, getRdbms() returns null and the
			// resulting exception is handled by the catch below like any other failure.
			connectionIDList =connectionstemplate.getRdbms().getConnectioninfo();
		}catch(Exception e){
			logger.error("error in stats implementation class"+e.getMessage());
			logger.error(e,e);
            // Every failure, from parsing or navigation, becomes a DAOException that carries only
            // the message key; the cause is logged but not chained.
            throw new DAOException("errors.internalerror");
		}

	return connectionIDList;
	}

}
