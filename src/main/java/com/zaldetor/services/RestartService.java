/*
 * Restarts engine services by two routes. Most public methods look up a service's process id, Ant
 * build path and Ant target in engineservice_m_t by a ServiceIDConstants value, stop it through
 * StopService, pause ten seconds and start it through StartService. The hashing and prime-match
 * restarts instead insert shutdown and status rows, commit when auto-commit is off, and send a JMS
 * ObjectMessage carrying batch id -2, built through a JNDI InitialContext configured from
 * QueueNames.properties. Methods here close their own statements and result sets but not the
 * Connection passed in.
 */
package com.zaldetor.services;

import com.zaldetor.common.message.ServiceMessage;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RestartService {

	private static final Log logger = LogFactory.getLog(RestartService.class.getName());
	
	/**
	 * The stop uses the process id and the start uses the build path and target, with a ten-second
	 * pause between them. An interrupted sleep is only logged, and the start still runs.
	 */
	private void restartServices(String processid,String antBuildPath,String antTarget) throws ServiceException
	{	
		StopService s1=new StopService();
		s1.stopServices(processid);
		
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			logger.error(e,e);
		}
		
		StartService s=new StartService();
		s.startServices(antBuildPath,antTarget);
	}
	
	
	/**
	 * Returns {process_id, antbuildpath, anttrg} in that order, which callers read as [0], [1] and
	 * [2]. Only the first matching row is read. With no row, all three entries are null and are
	 * passed on unchanged. The statement is closed in finally even if the query throws.
	 */
	private String[] getAntBuildPathAndTarget( Connection con,String serviceID) throws SQLException
	{
		String query="select process_id,antbuildpath,anttrg from engineservice_m_t where service_id=?";
		PreparedStatement ptstmt=con.prepareStatement(query);
		try {
		ptstmt.setString(1, serviceID);
		ResultSet rs=ptstmt.executeQuery();
		String processid=null,antBuildPath=null,antTarget=null;
		if(rs.next())
		{
			processid=rs.getString(1);
			antBuildPath=rs.getString(2);
			antTarget=rs.getString(3);
		}
		rs.close();
		return new String[] {processid,antBuildPath,antTarget};
		} finally {
		ptstmt.close();
		}
	}

	/**
	 * Every Ant-based restart below follows this pattern: look up the row, stop, pause, start,
	 * then return true. A SQLException from the lookup is wrapped in ServiceException, while
	 * ServiceExceptions from the stop or start propagate unchanged.
	 */
	public boolean BPMService( Connection con) throws ServiceException 
	{
		try {
			String[] antBPMTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.BPMSERVICE);
			restartServices(antBPMTrgt[0],antBPMTrgt[1],antBPMTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	public boolean ImportManagerService( Connection con) throws ServiceException 
	{
		try {
			String[] antImpMgrTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.IMPORTMANAGER);
			restartServices(antImpMgrTrgt[0],antImpMgrTrgt[1],antImpMgrTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}
	public boolean DataTransferSMService( Connection con)throws ServiceException 
	{
		try {
			String[] antDataTrSMrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.DATATRANSFERSM);
			restartServices(antDataTrSMrgt[0],antDataTrSMrgt[1],antDataTrSMrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}
	public boolean DataTransferPMService( Connection con)throws ServiceException 
	{
		try {
			String[] antDataTrPM=getAntBuildPathAndTarget(con,ServiceIDConstants.DATATRANSFERPM);
			restartServices(antDataTrPM[0],antDataTrPM[1],antDataTrPM[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Skips the engineservice_m_t lookup and uses restartHashing. Because the catch takes
	 * Exception, a ServiceException thrown there arrives wrapped in a second ServiceException.
	 */
	public boolean HashingService( Connection con) throws ServiceException 
	{
		try {
			restartHashing(con);
			return true;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		
	}

	public boolean SetMatchService( Connection con) throws ServiceException 
	{
		try {
			String[] antSMTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.SETMATCH);
			restartServices(antSMTrgt[0],antSMTrgt[1],antSMTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	public boolean StrengthService( Connection con) throws ServiceException 
	{
		try {
			String[] antStrTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.STRENGTH);
			restartServices(antStrTrgt[0],antStrTrgt[1],antStrTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Uses restartPM instead of the Ant lookup, with the same double wrapping of ServiceException
	 * as HashingService.
	 */
	public boolean PrimeMatchService( Connection con) throws ServiceException 
	{
		try {
			restartPM(con);
			return true;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	public boolean ClusteringService( Connection con) throws ServiceException 
	{
		try {
			String[] antGrpTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.GROUPING);
			restartServices(antGrpTrgt[0],antGrpTrgt[1],antGrpTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	public boolean DocumentIndexWatcherService( Connection con) throws ServiceException 
	{
		try {
			String[] antDIWTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.DOCUMENTINDEXWATCHER);
			restartServices(antDIWTrgt[0],antDIWTrgt[1],antDIWTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	public boolean MergingService( Connection con) throws ServiceException 
	{
		try {
			String[] antMrgTrgt=getAntBuildPathAndTarget( con,ServiceIDConstants.MERGING);
			restartServices(antMrgTrgt[0],antMrgTrgt[1],antMrgTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	public boolean LoggingService( Connection con)throws ServiceException 
	{
		try {
			String[] antLSTrgt=getAntBuildPathAndTarget( con,ServiceIDConstants.LOGGINGSERVICE);
			restartServices(antLSTrgt[0],antLSTrgt[1],antLSTrgt[2]);
			return true;
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * Passes the same connection to the ACTIVEMQ methods of StopService and StartService, with a
	 * ten-second sleep between them. Unlike restartServices, an interrupted sleep here aborts with
	 * ServiceException and the start is skipped.
	 */
	public boolean ACTIVEMQService(Connection con) throws ServiceException {
		try{
		StopService stopService = new StopService();
		stopService.ACTIVEMQService(con);
		
		Thread.sleep(10000);
		
		StartService startService=new StartService();
		startService.ACTIVEMQService(con);
		
		return true;
		}  
		catch (InterruptedException e) 
		{
			throw new ServiceException(e);
		}
	}
  


/**
 * Inserts a workershutdown row and an engine_status row with orpstatus 5 for target 'CUST', then
 * sends one message to jms.request.destinationName. The rows are written before the message is
 * sent, so a JMS failure leaves them in place.
 */
public void restartPM( Connection con) throws ServiceException 
{
	logger.debug("Inside PrimeMatch restart method" + con);
	
	String workerQuery = "insert into workershutdown values(1,'CUST')";
	String engineQuery = "insert into engine_status (orpstatus,target_type) values (5,'CUST')";
	Statement stmt = null;
	try {
	stmt = con.createStatement();
	boolean flag = stmt.execute(workerQuery);
	boolean flag1=stmt.execute(engineQuery);
	
	if(flag && flag1)
	{
		logger.debug("Inserted into engine_status and workershutdown tables sucessfully");
	}
		
	// Commits only when the caller turned auto-commit off. With auto-commit on, each execute has
	// already committed its insert.
	if(!con.getAutoCommit())
		con.commit();
	/** Sending dummy psxbatchid for PM worker stop*/
		Session session = null;
		Properties prop = new Properties();
		loadProperties(prop, "QueueNames.properties");
		
		// context properties are stored as "key&value"
		String destname = prop.getProperty("jms.request.destinationName");
		// Each contextProps entry is split at its first '&' and stored back as its own property.
		// For example, the entry a&b&c becomes key a with value b&c. An absent entry, or one
		// without '&', throws, and the outer catch turns that into ServiceException.
		prop.setProperty(prop.getProperty("jms.request.contextProps.0").substring(0,prop.getProperty("jms.request.contextProps.0").indexOf("&")), prop.getProperty("jms.request.contextProps.0").substring(prop.getProperty("jms.request.contextProps.0").indexOf("&")+1));
		prop.setProperty(prop.getProperty("jms.request.contextProps.3").substring(0,prop.getProperty("jms.request.contextProps.3").indexOf("&")), prop.getProperty("jms.request.contextProps.3").substring(prop.getProperty("jms.request.contextProps.3").indexOf("&")+1));
		prop.setProperty(prop.getProperty("jms.request.contextProps.1").substring(0,prop.getProperty("jms.request.contextProps.1").indexOf("&")), prop.getProperty("jms.request.contextProps.1").substring(prop.getProperty("jms.request.contextProps.1").indexOf("&")+1));
		prop.setProperty(prop.getProperty("jms.request.contextProps.2").substring(0,prop.getProperty("jms.request.contextProps.2").indexOf("&")), prop.getProperty("jms.request.contextProps.2").substring(prop.getProperty("jms.request.contextProps.2").indexOf("&")+1));
		
		// The context sees every property from the file plus the pairs split out above.
		Context context = new InitialContext(prop);
		
		ConnectionFactory connectionFactory = (ConnectionFactory) context.lookup(prop.getProperty("jms.request.connectionFactoryName"));
		Destination dest = (Destination) context.lookup(destname);

		// The connection is closed in finally. Closing a JMS connection also closes its sessions
		// and producers, so they are released even when send throws.
		javax.jms.Connection connection = connectionFactory.createConnection();
		try {
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageProducer responseProducer = session.createProducer(dest);
			
		ObjectMessage responseMessage = session.createObjectMessage();
		
		ServiceMessage serviceMessage = new ServiceMessage();
		serviceMessage.setPsxIdBatchId(-2);
		HashMap paramMap = new HashMap();
		serviceMessage.setParamMap(paramMap);
		responseMessage.setObject(serviceMessage);
		responseProducer.send(responseMessage);
		
		
		session.close();
		} finally {
		connection.close();
		}
		
	} catch (Exception e) {
		// Any database or JMS failure is printed, logged and rethrown as ServiceException, and the
		// finally block below closes the statement first.
		e.printStackTrace();
		logger.error("Error while sending to queue" + e);
		throw new ServiceException(e);
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	

}


	/**
	 * Follows the same sequence as restartPM but with target 'HASH' and hashstatus 4. It sends one
	 * message to each configured hash queue instead of one to the request destination.
	 */
	public void restartHashing( Connection con) throws ServiceException 
	{
			logger.debug("Inside Hashing restart method" + con);
			
			String workerQuery = "insert into workershutdown values(1,'HASH')";
			String engineQuery = "insert into engine_status (hashstatus,target_type) values (4,'HASH')";
			Statement stmt = null;
			try {
			stmt = con.createStatement();
			boolean flag = stmt.execute(workerQuery);
			boolean flag1=stmt.execute(engineQuery);
			
			if(flag && flag1)
			{
				logger.debug("Inserted into engine_status and workershutdown tables sucessfully");
			}
				
			if(!con.getAutoCommit())
				con.commit();
			/** Sending dummy psxbatchid to each hash queue for worker stop*/
				Session session = null;
				Properties prop = new Properties();
				loadProperties(prop, "QueueNames.properties");
				int i=0;
				
				// Probes hash.queue.0 through hash.queue.6 and skips missing indexes. For example,
				// if only hash.queue.0 and hash.queue.2 are defined, two messages are sent. Each
				// queue gets its own InitialContext and JMS connection within its iteration.
				while(i<7)
				{
				if (prop.getProperty("hash.queue."+i) != null) {
				
					String destname =  prop.getProperty("hash.queue."+i);
					
					// Only contextProps 0, 3 and 1 are split here, not 2, and the same keys are
					// rewritten on every pass.
					prop.setProperty(prop.getProperty("jms.request.contextProps.0").substring(0,prop.getProperty("jms.request.contextProps.0").indexOf("&")), prop.getProperty("jms.request.contextProps.0").substring(prop.getProperty("jms.request.contextProps.0").indexOf("&")+1));
					prop.setProperty(prop.getProperty("jms.request.contextProps.3").substring(0,prop.getProperty("jms.request.contextProps.3").indexOf("&")), prop.getProperty("jms.request.contextProps.3").substring(prop.getProperty("jms.request.contextProps.3").indexOf("&")+1));
					prop.setProperty(prop.getProperty("jms.request.contextProps.1").substring(0,prop.getProperty("jms.request.contextProps.1").indexOf("&")), prop.getProperty("jms.request.contextProps.1").substring(prop.getProperty("jms.request.contextProps.1").indexOf("&")+1));
					// Adds a queue.<name> entry whose value is the name itself before the context
					// is built. For example, hash.queue.0=Q adds queue.Q=Q.
					prop.setProperty("queue."+prop.getProperty("hash.queue."+i),prop.getProperty("hash.queue."+i));	
					
					Context context = new InitialContext(prop);
					
					ConnectionFactory connectionFactory = (ConnectionFactory) context.lookup(prop.getProperty("jms.request.connectionFactoryName"));
					Destination dest = (Destination) context.lookup(destname);
					javax.jms.Connection connection = connectionFactory.createConnection();
					try {
					session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
					MessageProducer responseProducer = session.createProducer(dest);
						
					ObjectMessage responseMessage = session.createObjectMessage();
					
					ServiceMessage serviceMessage = new ServiceMessage();
					serviceMessage.setPsxIdBatchId(-2);
					HashMap paramMap = new HashMap();
					serviceMessage.setParamMap(paramMap);
					responseMessage.setObject(serviceMessage);
					responseProducer.send(responseMessage);
					
					
					session.close();
					} finally {
					connection.close();
					}
				}
				i++;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("Error while sending to queue" + e);
				throw new ServiceException(e);
			}
			finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
	
	}

/**
 * Does the same database step as restartPM but with orpstatus 4, then sends the
 * request-destination message through getServiceMessage. It declares no exception: a failure is
 * printed and logged, and the method returns normally.
 */
public void sinkOnlineOfflineData(Connection con) 
{
	logger.debug("Inside sinkOnlineOfflineData restart method" + con);
	
	String workerQuery = "insert into workershutdown values(1,'CUST')";
	String engineQuery = "insert into engine_status (orpstatus,target_type) values (4,'CUST')";
	Statement stmt = null;
	
	try {	
		stmt = con.createStatement();
		boolean flag = stmt.execute(workerQuery);
		boolean flag1=stmt.execute(engineQuery);
		
		if(flag && flag1)
		{
			logger.debug("Inserted into engine_status and workershutdown tables sucessfully");
		}
			
		// Like restartPM, this commits only when auto-commit is off.
		if(!con.getAutoCommit())
			con.commit();
	
		// getServiceMessage handles its own failures, so a JMS error never reaches the catch
		// below. Only database errors do.
		getServiceMessage();
		
	} catch (Exception e) {
		e.printStackTrace();
		logger.error("Error while sending to queue" + e);
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	

}

/**
 * Sends the same -2 message to jms.request.destinationName as restartPM, splitting contextProps 0,
 * 3, 1 and 2 the same way. Failure is reported only through printStackTrace. The session has no
 * explicit close and is released when the connection closes in finally.
 */
public void getServiceMessage() 
{
	try
	{
	Session session = null;
	Properties prop = new Properties();
	loadProperties(prop, "QueueNames.properties");
	
	String destname = prop.getProperty("jms.request.destinationName");
	prop.setProperty(prop.getProperty("jms.request.contextProps.0").substring(0,prop.getProperty("jms.request.contextProps.0").indexOf("&")), prop.getProperty("jms.request.contextProps.0").substring(prop.getProperty("jms.request.contextProps.0").indexOf("&")+1));
	prop.setProperty(prop.getProperty("jms.request.contextProps.3").substring(0,prop.getProperty("jms.request.contextProps.3").indexOf("&")), prop.getProperty("jms.request.contextProps.3").substring(prop.getProperty("jms.request.contextProps.3").indexOf("&")+1));
	prop.setProperty(prop.getProperty("jms.request.contextProps.1").substring(0,prop.getProperty("jms.request.contextProps.1").indexOf("&")), prop.getProperty("jms.request.contextProps.1").substring(prop.getProperty("jms.request.contextProps.1").indexOf("&")+1));
	prop.setProperty(prop.getProperty("jms.request.contextProps.2").substring(0,prop.getProperty("jms.request.contextProps.2").indexOf("&")), prop.getProperty("jms.request.contextProps.2").substring(prop.getProperty("jms.request.contextProps.2").indexOf("&")+1));
	
	Context context = new InitialContext(prop);
	
	ConnectionFactory connectionFactory = (ConnectionFactory) context.lookup(prop.getProperty("jms.request.connectionFactoryName"));
	Destination dest = (Destination) context.lookup(destname);

	javax.jms.Connection connection = connectionFactory.createConnection();
	try {
	session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
	MessageProducer responseProducer = session.createProducer(dest);
		
	ObjectMessage responseMessage = session.createObjectMessage();
	
	ServiceMessage serviceMessage = new ServiceMessage();
	serviceMessage.setPsxIdBatchId(-2);
	HashMap paramMap = new HashMap();
	serviceMessage.setParamMap(paramMap);
	responseMessage.setObject(serviceMessage);
	responseProducer.send(responseMessage);
	} finally {
	connection.close();
	}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

	/**
	 * If getIS finds nothing, Properties.load receives null and throws NullPointerException, which
	 * the callers' catch blocks handle. The stream is closed in finally.
	 */
	private static void loadProperties(Properties prop, String fileName) throws IOException {
		InputStream is = getIS(fileName);
		try {
			prop.load(is);
		} finally {
			if (is != null)
				is.close();
		}
	}

	/**
	 * Tries four lookups in order and returns the first non-null stream: the system class loader,
	 * the thread's context class loader, this class's loader, then Class.getResourceAsStream. The
	 * last resolves a name without a leading slash relative to this class's package. Returns null
	 * if all four fail. The primematchdebugmode system property prints Level1 to Level4 as each
	 * step is reached.
	 */
	private static InputStream getIS(String fileName){
		InputStream is = null;
		if(System.getProperty("primematchdebugmode") != null)
			System.out.println("Level1");
		is = ClassLoader.getSystemClassLoader().getResourceAsStream(fileName);

		if (is != null)
			return is;
		if(System.getProperty("primematchdebugmode") != null)
			System.out.println("Level2");
		is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);

		if (is != null)
			return is;
		if(System.getProperty("primematchdebugmode") != null)
			System.out.println("Level3");
		is = RestartService.class.getClassLoader().getResourceAsStream(fileName);

		if (is != null)
			return is;
		if(System.getProperty("primematchdebugmode") != null)
			System.out.println("Level4");
		is = RestartService.class.getResourceAsStream(fileName);
		
		if (is != null)
			return is;
		return is;
	}
	
}
