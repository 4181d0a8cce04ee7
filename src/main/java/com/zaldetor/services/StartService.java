/*
 * Starts engine services by running Ant targets in this JVM. For each service, the Ant build file
 * and target name are read from its row in engineservice_m_t. Each public per-service method looks
 * up that pair through getAntBuildPathAndTarget and passes it to startServices, which parses the
 * build file into a fresh Ant Project and executes the target. SQL and Ant failures reach callers
 * wrapped in ServiceException. The ActiveMQ method also waits ten seconds, searches the local JVMs
 * through the jvmstat classes for one whose command line matches, and writes that process id into
 * the table.
 */
package com.zaldetor.services;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Has no fields, so every call builds its own Project, statements and class loader.
 */
public class StartService {
	
	/**
	 * starts a service in ZaldetorEngine using Ant
	 * - it invokes the given target from the build file.
	 * 
	 * @param antBuildPath
	 * @param antTarget
	 * @throws ServiceException
	 */
	public void startServices(String antBuildPath,String antTarget) throws ServiceException{
		 Project p = new Project();
		 File buildFile=new File(antBuildPath);
		 // ant.file must be set before parsing so the build can resolve its own location. Using
		 // the absolute path means a relative antBuildPath is resolved once, against the current
		 // working directory.
		 p.setUserProperty("ant.file" , buildFile.getAbsolutePath());
		 try{
		 // The build-started event is sent first so that fireBuildFinished, called on both the
		 // success path and the BuildException path, closes the same build for any listeners.
		 p.fireBuildStarted();
		 // init loads Ant's default task and type definitions, so it must run before parse for the
		 // build file's tasks to resolve.
		 p.init();
		 ProjectHelper helper = ProjectHelper.getProjectHelper();
		 // Registering the helper under this reference lets tasks inside the build find the helper
		 // that parsed the project.
		 p.addReference("ant.projectHelper", helper);
		 // Parse errors surface as BuildException and take the catch path below, just as a failing
		 // target does.
		 helper.parse(p, buildFile);
		 // Execute the requested target.
		 p.executeTarget(antTarget);
		 // A null throwable tells listeners that the build succeeded.
		 p.fireBuildFinished(null);
		 }catch(BuildException e){
		 // A BuildException is reported to the project's listeners and rethrown, so a failed
		 // target fails the service call.
		 p.fireBuildFinished(e);
		 throw new ServiceException(e);
		 }
	}
	
	/**
	 * Returns a two-element array holding the build path at index 0 and the target at index 1.
	 * Both are null when no row matches the id. If several rows match, only the first is read.
	 */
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
		// Closing the statement in finally also closes its result set under JDBC when an exception
		// skips rs.close().
		ptstmt.close();
		}
	}
	
	/**
	 * Every per-service start method below follows this pattern: read the service's row, run its
	 * target, and return true. Failures are thrown rather than returned as false.
	 */
	public boolean BPMService(Connection con) throws ServiceException{
		try{
			String[] antBPMTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.BPMSERVICE);
			startServices(antBPMTrgt[0],antBPMTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean ImportManagerService(Connection con) throws ServiceException{
		try{
			String[] antImpMgrTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.IMPORTMANAGER);
			startServices(antImpMgrTrgt[0],antImpMgrTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean DataTransferSMService(Connection con) throws ServiceException{
		try{
			String[] antDataTrSMrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.DATATRANSFERSM);
			startServices(antDataTrSMrgt[0],antDataTrSMrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean DataTransferPMService(Connection con) throws ServiceException{
		try{
			String[] antDataTrPM=getAntBuildPathAndTarget(con,ServiceIDConstants.DATATRANSFERPM);
			startServices(antDataTrPM[0],antDataTrPM[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean HashingService(Connection con) throws ServiceException{
		try{
			String[] antHashingTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.HASHING);
			startServices(antHashingTrgt[0],antHashingTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean SetMatchService(Connection con) throws ServiceException{
		try{
			String[] antSMTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.SETMATCH);
			startServices(antSMTrgt[0],antSMTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean StrengthService(Connection con) throws ServiceException{
		try{
			String[] antStrTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.STRENGTH);
			startServices(antStrTrgt[0],antStrTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean PrimeMatchService(Connection con) throws ServiceException{
		try{
			String[] antPMTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.PRIMEMATCH);
			startServices(antPMTrgt[0],antPMTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	/**
	 * This clustering method reads the row stored under the GROUPING id.
	 */
	public boolean ClusteringService(Connection con) throws ServiceException{
		try{
			String[] antGrpTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.GROUPING);
			startServices(antGrpTrgt[0],antGrpTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean DocumentIndexWatcherService(Connection con) throws ServiceException{
		try{
			String[] antDIWTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.DOCUMENTINDEXWATCHER);
			startServices(antDIWTrgt[0],antDIWTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean MergingService(Connection con) throws ServiceException{
		try{
			String[] antMrgTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.MERGING);
			startServices(antMrgTrgt[0],antMrgTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean LoggingService(Connection con) throws ServiceException{
		try{
			String[] antLSTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.LOGGINGSERVICE);
			startServices(antLSTrgt[0],antLSTrgt[1]);
		}catch(SQLException e){
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean ACTIVEMQService(Connection con) throws ServiceException{
		try{
			String[] antACTIVEMQTrgt=getAntBuildPathAndTarget(con,ServiceIDConstants.ACTIVEMQ);
			startServices(antACTIVEMQTrgt[0],antACTIVEMQTrgt[1]);
			// The pause gives the JVM launched by the target time to appear among the active VMs
			// before the search. If it has not appeared, the stored process id is null.
			Thread.sleep(10000);
			updateProcessId(con);
		}catch(SQLException e){
			throw new ServiceException(e);
		} catch (InterruptedException e) {
			throw new ServiceException(e);
		}
		return true;
	}
	
	/**
	 * updates the process-id of ActiveMQ Service
	 * 
	 * @param con
	 * @throws SQLException
	 * @throws ServiceException 
	 */
	private void updateProcessId(Connection con) throws SQLException, ServiceException{
		// The row is chosen by a literal service id, not by a ServiceIDConstants value.
		String query="update engineservice_m_t set process_id=? where SERVICE_id='psx_s1'";
		PreparedStatement ptstmt=con.prepareStatement(query);
		try{
		String pid=getActiveMQProcessid();
		ptstmt.setString(1, pid);
		ptstmt.executeUpdate();
		}finally{
		ptstmt.close();
		}
		// With auto-commit on, executeUpdate has already committed the change, so an explicit
		// commit is only needed otherwise.
		if(!con.getAutoCommit())
			con.commit();
	}
	
	/**
	 * get the processid of the ActiveMQ.
	 * - jvmstat is used to get the process-id.
	 * 
	 * @return
	 * @throws ServiceException
	 */
	private String getActiveMQProcessid() throws ServiceException{
		// Loads tools.jar from java.home/../lib through a new URLClassLoader and reaches the
		// jvmstat monitor API only by reflection. It lists the active local VMs and reads each
		// one's command line. The result is returned in "pid@host" form.
		int connectingPid=-1;
		String processid=null;
		try{
				 String javaHome = System.getProperty("java.home");
			     String tools =  javaHome + File.separator + ".." + File.separator + 
			     "lib" + File.separator +  "tools.jar";
			     URLClassLoader loader = new URLClassLoader(new URL[] {
			     new File(tools).toURI().toURL() });
			
			     Class monitoredHostClass = Class.forName("sun.jvmstat.monitor.MonitoredHost", true, loader);
			
			
			     Method getMonitoredHostMethod = monitoredHostClass.getMethod("getMonitoredHost", String.class);
			     // A null host id asks for the monitored host of the local machine.
			     Object host = getMonitoredHostMethod.invoke(null, (String)null);
			
			     Class monitoredVmUtilClass = Class.forName("sun.jvmstat.monitor.MonitoredVmUtil", true, loader);
			
			
			     Class vmIdentifierClass = Class.forName("sun.jvmstat.monitor.VmIdentifier", true, loader);
			     Method getMonitoredVmMethod = host.getClass().getMethod("getMonitoredVm", vmIdentifierClass);
			
			
			     Method activeVmsMethod = host.getClass().getMethod("activeVms", null);
			     // The set holds Integer VM ids, which is why vmid is cast to Integer further
			     // down.
			     Set vms = (Set) activeVmsMethod.invoke(host, null);
			
			     for (Iterator it = vms.iterator(); it.hasNext();) {
				      Object vmid = it.next();
				      Constructor vmIdentifierConstructor = vmIdentifierClass.getConstructor(String.class);
				      // A VmIdentifier is built from the id's string form so that getMonitoredVm
				      // can attach to that VM.
				      Object vmIdentifier = vmIdentifierConstructor.newInstance(vmid.toString());
				      Object mvm = getMonitoredVmMethod.invoke(host, vmIdentifier);
				      Method commandLineMethod = monitoredVmUtilClass.getMethod("commandLine", Class.forName("sun.jvmstat.monitor.MonitoredVm", true, loader));
				      String name = (String)commandLineMethod.invoke(null, mvm);
				      Integer pid = (Integer) vmid;
				      // connectingPid is overwritten on each match, so when several VMs match, the
				      // last one iterated wins.
				      if(name.contains("run.jar start"))
				      {
				    	  connectingPid=pid;
				      }
				          if(connectingPid!= -1){
				        	    processid=ManagementFactory.getRuntimeMXBean().getName();
				        	    // The host part is borrowed from this JVM's runtime name. For
				        	    // example, if the runtime name is "4120@node1" and the matched pid
				        	    // is 7788, the result is "7788@node1".
				        	    processid=processid.replaceFirst(processid.substring(0,processid.indexOf('@'))  ,Integer.valueOf(connectingPid).toString()) ;
				          }
			}
		    }
		    catch (MalformedURLException e) {
		    	throw new ServiceException(e);
		    } catch (SecurityException e) {
		    	throw new ServiceException(e);
		    } catch (IllegalArgumentException e) {
		    	throw new ServiceException(e);
		    } catch (ClassNotFoundException e) {
		    	throw new ServiceException(e);
		    } catch (NoSuchMethodException e) {
		    	throw new ServiceException(e);
		    } catch (IllegalAccessException e) {
		    	throw new ServiceException(e);
		    } catch (InvocationTargetException e) {
		    	throw new ServiceException(e);
		    } catch (InstantiationException e) {
		    	throw new ServiceException(e);
		    }
			// Returns null when no VM's command line contains the search text.
			return processid;
	}

}
