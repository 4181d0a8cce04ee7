/*
 * Checks JMSEnqueueManager on the embedded H2 host. A service_defn row should become a queue-name
 * entry keyed by its description plus " Queue", and getdbDetails should report the connection URL,
 * product name and user.
 */
package com.zaldetor.enginemonitor.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.enginemonitor.common.dto.DbDetailsDTO;

import org.junit.BeforeClass;
import org.junit.Test;

public class JMSEnqueueManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	@Test
	public void namesTheServiceQueues() throws Exception {
		TomcatHost.exec("insert into service_defn (service_id, service_desc, queue_name) values (9121, 'Enqueue test', 'psx.enqueue.test')");
		// The description "Enqueue test" becomes the key "Enqueue test Queue", mapped to the row's
		// queue_name.
		assertEquals("psx.enqueue.test", JMSEnqueueManager.getInstance().getQueueNames().get("Enqueue test Queue"));
	}

	@Test
	public void describesTheDatabase() throws Exception {
		DbDetailsDTO db = JMSEnqueueManager.getInstance().getdbDetails();
		assertEquals("jdbc:h2:mem:psx", db.getUrl());
		assertEquals("H2", db.getDbProductName());
		assertEquals("PSX", db.getUserName());
	}
}
