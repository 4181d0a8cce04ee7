/*
 * Integration tests for the engine service manager, run against the database from TomcatHost and
 * the broker from EmbeddedBroker. home copies the engine folder under stubs to a temp folder once
 * and rewrites the engineservice_m_t paths to point at the copy, so Ant targets write their marker
 * files there. Services are started through Ant targets and stopped either by ending a recorded
 * process or by a stop message on a queue. Tests check marker files, queue messages and row counts
 * in workershutdown, engine_status and engineservice_c_t.
 */
package com.zaldetor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetor.EmbeddedBroker;
import com.zaldetor.TomcatHost;
import com.zaldetor.common.message.ServiceMessage;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.enginemonitor.common.dto.BStatus;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.tools.ant.BuildException;
import org.junit.BeforeClass;
import org.junit.Test;

public class EngineServiceManagerTest {

	/**
	 * Null until home first runs, then shared by every test; it is set only inside the
	 * synchronized home method.
	 */
	static File home;

	/**
	 * The stand-in engine install (stubs/engine) copied to a temporary folder once per JVM, with the
	 * engineservice_m_t rows pointed at the copy.
	 */
	public static synchronized File home() throws Exception {
		// The database must be up before the path columns can be rewritten, so start runs first on
		// every call.
		TomcatHost.start();
		if (home == null) {
			Path from = Paths.get("stubs/engine");
			Path to = Files.createTempDirectory("engine");
			try (Stream<Path> files = Files.walk(from)) {
				// Files.walk lists each directory before its entries, so copying a directory
				// creates it before its contents are copied into it.
				for (Path f : (Iterable<Path>) files::iterator) {
					Files.copy(f, to.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			for (String column : new String[] { "antbuildpath", "logfiles", "performancelogfile" }) {
				// Replaces the stubs/engine prefix in the three path columns of every row with the
				// temp folder, so for example stubs/engine/build.xml becomes build.xml inside the
				// copy.
				TomcatHost.exec("update engineservice_m_t set " + column + "=replace(" + column + ",'stubs/engine','" + to + "')");
			}
			home = to.toFile();
		}
		return home;
	}

	@BeforeClass
	public static void start() throws Exception {
		home();
		EmbeddedBroker.start();
	}

	/** A process standing in for a running service, recorded as that service's pid@host. */
	static Process service(String serviceId) throws Exception {
		// A sleep of 300 seconds gives a real pid that outlives the test unless stopping the
		// service ends it.
		Process p = new ProcessBuilder("sleep", "300").start();
		TomcatHost.exec("update engineservice_m_t set process_id='" + p.pid() + "@localhost' where service_id='" + serviceId + "'");
		return p;
	}

	static int count(String where) throws Exception {
		try (Connection con = TomcatHost.connection();
				ResultSet rs = con.createStatement().executeQuery("select count(*) from " + where)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	static BStatus status(String serviceId) throws Exception {
		return DAOFactoryUtil.getStatusDAO().getValues().stream().filter(s -> serviceId.equals(s.getSerId())).findFirst().get();
	}

	/** Empties the queue, runs the job, and checks that it sent the stop message (batch id -2) there. */
	static Object stopMessage(String queue, Callable<?> job) throws Exception {
		// Drains messages left by earlier tests, waiting 200 ms for each, so the message read
		// after the call is the one that call sent.
		while (EmbeddedBroker.receive(queue, 200) != null) {
		}
		Object result = job.call();
		// Waits up to 5 seconds for the stop message before the cast.
		assertEquals(-2L, ((ServiceMessage) EmbeddedBroker.receive(queue, 5000)).getPsxIdBatchId());
		return result;
	}

	@Test
	public void startsAServiceThroughItsAntTarget() throws Exception {
		EngineServiceManager esm = EngineServiceManager.getInstance();
		assertTrue(esm.startService("psx_s3"));
		assertTrue(new File(home, "run/ImportManager.started").exists());

		// An unknown target must make startService throw a ServiceException that wraps Ant's
		// BuildException; the finally block puts Logging back so other tests see the row as
		// before.
		TomcatHost.exec("update engineservice_m_t set anttrg='NoSuchTarget' where service_id='psx_s14'");
		try {
			esm.startService("psx_s14");
			fail("a failed target must fail the start");
		} catch (ServiceException e) {
			assertTrue(e.getCause() instanceof BuildException);
		} finally {
			TomcatHost.exec("update engineservice_m_t set anttrg='Logging' where service_id='psx_s14'");
		}
	}

	@Test
	public void startsActiveMqAndRecordsTheBrokerProcess() throws Exception {
		// A JVM whose command line holds "run.jar start" plays the broker; finding it through jvmstat
		// needs the jdk.internal.jvmstat exports on the test JVM.
		Path source = Files.write(home.toPath().resolve("Broker.java"),
				"public class Broker { public static void main(String[] a) throws Exception { Thread.sleep(60000); } }".getBytes());
		// The java launcher runs the single source file without a separate compile step, and the
		// process sleeps for 60 seconds while the test looks for it.
		Process broker = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", source.toString(), "run.jar", "start").start();
		try {
			assertTrue(EngineServiceManager.getInstance().startService("psx_s1"));
			assertTrue(new File(home, "run/ActiveMQ.started").exists());
			String self = ManagementFactory.getRuntimeMXBean().getName();
			// The recorded id is the broker's pid followed by the @host part of this JVM's runtime
			// name.
			assertEquals(broker.pid() + self.substring(self.indexOf('@')), status("psx_s1").getProcessId());
		} finally {
			// Ends the broker process even when an assertion fails.
			broker.destroy();
		}
	}

	@Test
	public void stopsServicesByProcessAndActiveMqByItsTarget() throws Exception {
		Properties queueNames = new Properties();
		queueNames.load(getClass().getResourceAsStream("/QueueNames.properties"));
		// Creates the temp folder under TOMCAT_HOME, as named in QueueNames.properties, before the
		// stop runs.
		new File(queueNames.getProperty("TOMCAT_HOME"), "temp").mkdirs();
		Process p = service("psx_s6");
		assertTrue(EngineServiceManager.getInstance().stopService("psx_s6"));
		// stopService must end the recorded sleep process within ten seconds.
		assertTrue(p.waitFor(10, TimeUnit.SECONDS));

		// psx_s1 is stopped through its target, which leaves the ActiveMQ.stopped marker in the
		// copy.
		assertTrue(EngineServiceManager.getInstance().stopService("psx_s1"));
		assertTrue(new File(home, "run/ActiveMQ.stopped").exists());
	}

	@Test
	public void stopsHashingAndPrimeMatchByMessage() throws Exception {
		EngineServiceManager esm = EngineServiceManager.getInstance();
		String hash = "workershutdown where shutdown=0 and target_type='HASH'";
		// Counts the pending shutdown rows first, so the check needs only one new row from this
		// stop whatever earlier tests left.
		int before = count(hash);
		assertEquals(true, stopMessage("psx.hash.0", () -> esm.stopService("psx_s5")));
		assertEquals(before + 1, count(hash));

		String cust = "workershutdown where shutdown=0 and target_type='CUST'";
		before = count(cust);
		assertEquals(true, stopMessage("psx.request", () -> esm.stopService("psx_s8")));
		assertEquals(before + 1, count(cust));
	}

	@Test
	public void restartsAProcessServiceAndHashing() throws Exception {
		EngineServiceManager esm = EngineServiceManager.getInstance();
		Process p = service("psx_s4");
		assertTrue(esm.restartService("psx_s4"));
		// The restart ends the old process within a second and starts the service again through
		// its target, which leaves the DataTransferPM marker.
		assertTrue(p.waitFor(1, TimeUnit.SECONDS));
		assertTrue(new File(home, "run/DataTransferPM.started").exists());

		String workers = "workershutdown where shutdown=1 and target_type='HASH'";
		String status = "engine_status where hashstatus=4 and target_type='HASH'";
		int[] before = { count(workers), count(status) };
		// Restarting hashing sends the stop message and adds one workershutdown row with shutdown
		// 1 and one engine_status row with hashstatus 4.
		assertEquals(true, stopMessage("psx.hash.0", () -> esm.restartService("psx_s5")));
		assertEquals(before[0] + 1, count(workers));
		assertEquals(before[1] + 1, count(status));
	}

	/**
	 * The 30-second limit turns a blocked connection pool in the loop below into a failure instead
	 * of a hang.
	 */
	@Test(timeout = 30000)
	public void syncsOnlineAndOfflineData() throws Exception {
		EngineServiceManager esm = EngineServiceManager.getInstance();
		String workers = "workershutdown where shutdown=1 and target_type='CUST'";
		String status = "engine_status where orpstatus=4 and target_type='CUST'";
		int[] before = { count(workers), count(status) };
		stopMessage("psx.request", () -> {
			esm.sinkOnlineOfflineData();
			return null;
		});
		assertEquals(before[0] + 1, count(workers));
		assertEquals(before[1] + 1, count(status));
		// Each call gives its connection back: the pool holds 8, so a leak would block here.
		for (int i = 0; i < 8; i++) {
			esm.sinkOnlineOfflineData();
		}
		// Nine calls in all, each adding one workershutdown row with shutdown 1.
		assertEquals(before[0] + 9, count(workers));
	}

	@Test
	public void listsServicesAndRecordsAStart() throws Exception {
		BStatus s3 = status("psx_s3");
		assertEquals("ImportManager", s3.getServiceName());
		// The path reads back inside the copied folder because home rewrote it.
		assertEquals(new File(home, "build.xml").getPath(), s3.getAntbuildpath());

		int starts = count("engineservice_c_t where serviceid='psx_s3'");
		// Each insertValues call adds one start record for the service to engineservice_c_t.
		DAOFactoryUtil.getStatusDAO().insertValues("psx_s3");
		assertEquals(starts + 1, count("engineservice_c_t where serviceid='psx_s3'"));

		// The targets come back in the same order as the ids given.
		assertEquals(Arrays.asList("Hashing", "PrimeMatch"), DAOFactoryUtil.getStatusDAO().getTargetValues(new String[] { "psx_s5", "psx_s8" }).stream()
				.map(BStatus::getAntTrg).collect(Collectors.toList()));
	}
}
