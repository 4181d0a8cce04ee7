/*
 * Stops engine services by one of three routes. Most services have their OS process killed using a
 * "pid@host" id read from engineservice_m_t. Hashing and prime-match services instead get a
 * workershutdown row plus JMS messages on their queues. ActiveMQ is stopped by running its build
 * file's ActiveMqStop target through Ant. The Tomcat location and the JMS settings both come from
 * QueueNames.properties, which getIS looks for through several class loaders in turn.
 */
package com.zaldetor.services;

import com.jezhumble.javasysmon.JavaSysMon;
import com.zaldetor.common.message.ServiceMessage;

import java.io.File;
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
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Extending JavaSysMon makes its killProcess callable directly on this instance.
 */
public class StopService extends JavaSysMon{
	
	private static final Log logger = LogFactory.getLog(StopService.class.getName());
	
	/**
	 * Takes the pid from the text before '@'. For example, "7788@node1" becomes 7788. Text without
	 * '@' makes substring throw before the try, so that exception reaches the caller. Otherwise
	 * the result is true only if the kill and property loading completed and TOMCAT_HOME/temp
	 * exists. Any exception inside the try is printed and the method returns false.
	 */
	public boolean stopServices(String processid){
		boolean isExists = false;
		int pid = Integer.parseInt(processid.substring(0,processid.indexOf("@")));
		try {
			killProcess(pid);
			Properties prop=new Properties();
			// If the file is not found, the stream is null and Properties.load throws
			// NullPointerException, which the catch below turns into a false result.
			loadProperties(prop, "QueueNames.properties");
			// A missing TOMCAT_HOME key also ends in a caught NullPointerException and a false
			// result.
			String tomcatHome =prop.get("TOMCAT_HOME").toString();
			File file = new File(tomcatHome+"/temp");
			isExists = file.exists();
			if (!isExists) {
				logger.warn("Temp Folder does not exists in Tomcat Folder");
				logger.warn("Create the Temp folder in Tomcat");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isExists;
	}
	
	/**
	 * Reads the first matching row. A missing row or a null process_id raises SQLException inside
	 * the try. That exception, like any other here, is rethrown wrapped in ServiceException.
	 */
	private String getProcessid(Connection con,String serviceID) throws ServiceException{
		String processid=null;
		try{
		String query="select process_id from engineservice_m_t where service_id=?";
		PreparedStatement ptstmt=con.prepareStatement(query);
		try{
		ptstmt.setString(1, serviceID);
		ResultSet rs=ptstmt.executeQuery();
		if(rs.next()){
			processid=rs.getString(1);
		}
		rs.close();
		}finally{
		ptstmt.close();	
		}
		if (processid == null) {
			throw new SQLException("No process_id for service " + serviceID);
		}
		}catch(Exception e){
			throw new ServiceException(e);
		}
		return processid;
	}
	
	/**
	 * Each per-service stop method below resolves the stored process id and kills it. A false
	 * result only means the temp-folder check or property loading failed, not that the id lookup
	 * failed.
	 */
	public boolean BPMService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.BPMSERVICE));
	}
	public boolean ImportManagerService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.IMPORTMANAGER));
	}
	public boolean DataTransferSMService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.DATATRANSFERSM));
	}
	public boolean DataTransferPMService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.DATATRANSFERPM));
	}
	/**
	 * Hashing workers are not killed but signalled through the database and their queues.
	 */
	public boolean HashingService(Connection con) throws ServiceException{
		shutdownHashing(con);
		return true;
	}
	public boolean SetMatchService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.SETMATCH));
	}
	public boolean StrengthService(Connection con) throws ServiceException{
		
		return stopServices(getProcessid(con,ServiceIDConstants.STRENGTH));
	}
	/**
	 * Prime-match workers are signalled through the database and a JMS message, in the same way as
	 * hashing.
	 */
	public boolean PrimeMatchService(Connection con) throws ServiceException{
		shutdownPM(con);
		return true;
	}
	public boolean ClusteringService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.GROUPING));
	}
	public boolean DocumentIndexWatcherService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.DOCUMENTINDEXWATCHER));
	}
	public boolean MergingService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.MERGING));
	}
	public boolean LoggingService(Connection con) throws ServiceException{
		return stopServices(getProcessid(con,ServiceIDConstants.LOGGINGSERVICE));
	}
	
	/**
	 * Only the build path is taken from the table. The anttrg column is ignored, and the target
	 * name is fixed to ActiveMqStop.
	 */
	public boolean ACTIVEMQService(Connection con) throws ServiceException{
		String[] antACTIVEMQTrgt;
		try {
			antACTIVEMQTrgt = getAntBuildPathAndTarget(con,ServiceIDConstants.ACTIVEMQ);
			if (antACTIVEMQTrgt[0] == null) {
				throw new SQLException("No antbuildpath for service psx_s1");
			}
			stopActiveMq(antACTIVEMQTrgt[0],"ActiveMqStop");
		} catch (SQLException e) {
			throw new ServiceException(e);
		}
		return true;
	}
	
	/**
	 * Runs the target in the same way as startServices, but sends no build-finished event.
	 */
	private void stopActiveMq(String antBuildPath,String antTarget) throws ServiceException{
		Project p = new Project();
		 File buildFile=new File(antBuildPath);
		 p.setUserProperty("ant.file" , buildFile.getAbsolutePath());
		 try{
		 p.fireBuildStarted();
		 p.init();
		 ProjectHelper helper = ProjectHelper.getProjectHelper();
		 p.addReference("ant.projectHelper", helper);
		 helper.parse(p, buildFile);
		 // Execute the requested target.
		 p.executeTarget(antTarget);
		 }catch(BuildException e){
			 throw new ServiceException(e);
		 }
	}
	
	private String[] getAntBuildPathAndTarget(Connection con ,String serviceID) throws SQLException{
		String query="select antbuildpath,anttrg from engineservice_m_t where service_id=?";
		PreparedStatement ptstmt=con.prepareStatement(query);
		try{
		ptstmt.setString(1, serviceID);
		ResultSet rs=ptstmt.executeQuery();
		String antBuildPath=null;
		String antTarget=null;
		if(rs.next()){
			 antBuildPath=rs.getString(1);
			 antTarget=rs.getString(2);
		}
		rs.close();
		return new String[]{antBuildPath,antTarget};
		}finally{
		ptstmt.close();
		}
	}
	
	/**
	 * Inserts a (0,'HASH') row into workershutdown and commits it when auto-commit is off. Then,
	 * for each of hash.queue.0 to hash.queue.6 that is defined, it sends one ObjectMessage
	 * carrying a ServiceMessage with batch id -2 and an empty parameter map.
	 */
	public void shutdownHashing(Connection con) throws ServiceException {
		logger.debug("Inside Hashing shutdown method" + con);
		String workerQuery = "insert into workershutdown values(0,'HASH')";
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			// execute returns true only when the first result is a ResultSet, so the flag does not
			// reflect the insert count.
			boolean flag = stmt.execute(workerQuery);
			if (flag) {
				logger.debug("Inserted into workershutdown tables sucessfully");
			}
			// Committing first makes the row visible to other connections before any queue message
			// is sent.
			if (!con.getAutoCommit()) {
				con.commit();
			}
			Session session = null;
			Properties prop = new Properties();
			loadProperties(prop, "QueueNames.properties");
			// Undefined indexes are skipped, so the queues need not be numbered contiguously.
			for (int i = 0; i < 7; i++) {
				if (prop.getProperty("hash.queue." + i) != null) {
					String destname = prop.getProperty("hash.queue." + i);
					// Each contextProps value holds "key&value" and is split at the first '&'. For
					// example, "a&b" sets property a to b. A value without '&' makes indexOf
					// return -1, and substring then throws.
					prop.setProperty(prop.getProperty("jms.request.contextProps.0").substring(0, prop.getProperty("jms.request.contextProps.0").indexOf("&")),
							prop.getProperty("jms.request.contextProps.0").substring(prop.getProperty("jms.request.contextProps.0").indexOf("&") + 1));
					prop.setProperty(prop.getProperty("jms.request.contextProps.3").substring(0, prop.getProperty("jms.request.contextProps.3").indexOf("&")),
							prop.getProperty("jms.request.contextProps.3").substring(prop.getProperty("jms.request.contextProps.3").indexOf("&") + 1));
					prop.setProperty(prop.getProperty("jms.request.contextProps.1").substring(0, prop.getProperty("jms.request.contextProps.1").indexOf("&")),
							prop.getProperty("jms.request.contextProps.1").substring(prop.getProperty("jms.request.contextProps.1").indexOf("&") + 1));
					// Adds a property named queue.<name> whose value is the name itself, before
					// the InitialContext is built from prop.
					prop.setProperty("queue." + prop.getProperty("hash.queue." + i), prop.getProperty("hash.queue." + i));
					Context context = new InitialContext(prop);
					ConnectionFactory connectionFactory = (ConnectionFactory) context.lookup(prop.getProperty("jms.request.connectionFactoryName"));
					Destination dest = (Destination) context.lookup(destname);
					javax.jms.Connection connection = connectionFactory.createConnection();
					try {
					// A non-transacted, auto-acknowledge session means send delivers immediately
					// without a commit.
					session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
					MessageProducer responseProducer = session.createProducer(dest);
					ObjectMessage responseMessage = session.createObjectMessage();
					ServiceMessage serviceMessage = new ServiceMessage();
					serviceMessage.setPsxIdBatchId(-2L);
					HashMap<String, Object> paramMap = new HashMap<String, Object>();
					serviceMessage.setParamMap(paramMap);
					responseMessage.setObject(serviceMessage);
					responseProducer.send(responseMessage);
					session.close();
					} finally {
					// Closing the connection in finally also closes its session and producer under
					// JMS, even if send failed.
					connection.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error while sending to queue"+e);
			throw new ServiceException(e);
		}finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Works like shutdownHashing, but inserts a 'CUST' row and sends a single message to
	 * jms.request.destinationName. It also applies all four contextProps entries, 0 to 3.
	 */
	public void shutdownPM(Connection con) throws ServiceException {
		logger.debug("Inside PrimeMatch shutdown method" + con);
		String workerQuery = "insert into workershutdown values(0,'CUST')";
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			boolean flag = stmt.execute(workerQuery);
			if (flag) {
				logger.debug("Inserted into engine_status and workershutdown tables sucessfully");
			}
			if(!con.getAutoCommit()){
				con.commit();
			}
			Session session = null;
			Properties prop = new Properties();
			loadProperties(prop, "QueueNames.properties");
			String destname = prop.getProperty("jms.request.destinationName");
			prop.setProperty(prop.getProperty("jms.request.contextProps.0").substring(0, prop.getProperty("jms.request.contextProps.0").indexOf("&")), prop.getProperty("jms.request.contextProps.0").substring(prop.getProperty(
					"jms.request.contextProps.0").indexOf("&") + 1));
			prop.setProperty(prop.getProperty("jms.request.contextProps.3").substring(0, prop.getProperty("jms.request.contextProps.3").indexOf("&")), prop.getProperty("jms.request.contextProps.3").substring(prop.getProperty(
					"jms.request.contextProps.3").indexOf("&") + 1));
			prop.setProperty(prop.getProperty("jms.request.contextProps.1").substring(0, prop.getProperty("jms.request.contextProps.1").indexOf("&")), prop.getProperty("jms.request.contextProps.1").substring(prop.getProperty(
					"jms.request.contextProps.1").indexOf("&") + 1));
			prop.setProperty(prop.getProperty("jms.request.contextProps.2").substring(0, prop.getProperty("jms.request.contextProps.2").indexOf("&")), prop.getProperty("jms.request.contextProps.2").substring(prop.getProperty(
					"jms.request.contextProps.2").indexOf("&") + 1));
			Context context = new InitialContext(prop);
			ConnectionFactory connectionFactory = (ConnectionFactory) context.lookup(prop.getProperty("jms.request.connectionFactoryName"));
			Destination dest = (Destination) context.lookup(destname);
			javax.jms.Connection connection = connectionFactory.createConnection();
			try {
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer responseProducer = session.createProducer(dest);
			ObjectMessage responseMessage = session.createObjectMessage();
			ServiceMessage serviceMessage = new ServiceMessage();
			serviceMessage.setPsxIdBatchId(-2L);
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			serviceMessage.setParamMap(paramMap);
			responseMessage.setObject(serviceMessage);
			responseProducer.send(responseMessage);
			session.close();
			} finally {
			connection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error while sending to queue"+e);
			throw new ServiceException(e);
		}finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Tries the system class loader, then the thread context loader, then this class's loader, and
	 * finally Class.getResourceAsStream. The last one resolves a name without a leading '/'
	 * relative to this class's package. Returns null when every attempt fails. Setting the
	 * primematchdebugmode system property prints which level was reached.
	 */
	private static InputStream getIS(String fileName){
		InputStream is=null;
		if (System.getProperty("primematchdebugmode") != null) {
			System.out.println("Level1");
		}
		is = ClassLoader.getSystemClassLoader().getResourceAsStream(fileName);
		if(is !=null){
			return is;
		}
		if (System.getProperty("primematchdebugmode") != null) {
			System.out.println("Level2");
		}
		is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
		if(is !=null){
			return is;
		}
		if (System.getProperty("primematchdebugmode") != null) {
			System.out.println("Level3");
		}
		is = StopService.class.getClassLoader().getResourceAsStream(fileName);		
		
		if(is !=null){
			return is;
		}
		if (System.getProperty("primematchdebugmode") != null) {
			System.out.println("Level4");
		}
		is = StopService.class.getResourceAsStream(fileName);
		if(is !=null){
			return is;
		}
		return null;
	}
	
	/**
	 * The stream is closed only if one was found. A null stream makes Properties.load throw
	 * NullPointerException rather than IOException.
	 */
	private static void loadProperties(Properties prop, String fileName) throws IOException {
		InputStream is = getIS(fileName);
		try {
			prop.load(is);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
	
}
