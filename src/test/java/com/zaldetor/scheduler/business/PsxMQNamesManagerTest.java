/*
 * Integration tests for the message-queue names manager. One adds, updates and deletes a queue
 * entry with a fixed id, reading it back from the full list each time. The other checks that a
 * creation date with a time of day comes back with the same time.
 */
package com.zaldetor.scheduler.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.scheduler.model.PsxMQName;

import java.sql.Date;
import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

public class PsxMQNamesManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Gives null when the id is absent, which is how the delete is checked.
	 */
	static PsxMQName mqName(PsxMQNamesManager m, long id) throws Exception {
		return m.getAllMQNames().stream().filter(q -> q.getMqueueId() == id).findFirst().orElse(null);
	}

	@Test
	public void maintainsQueueNames() throws Exception {
		PsxMQNamesManager m = PsxMQNamesManager.getInstance();
		PsxMQName q = new PsxMQName();
		q.setMqueueId(91101);
		q.setMqueueName("i11.requests");
		q.setBrokerName("tcp://localhost:61616");
		q.setCreateBy("admin");
		assertTrue(m.addPsxMQName(q));
		PsxMQName stored = mqName(m, 91101);
		assertEquals("i11.requests", stored.getMqueueName());
		assertEquals("admin", stored.getCreateBy());
		// No creation date was set on the object, yet the stored entry has one, so the add fills
		// it in.
		assertNotNull(stored.getCreationDate());

		q.setMqueueName("i11.replies");
		q.setBrokerName("tcp://localhost:61617");
		assertTrue(m.updatePsxMQName(q));
		assertEquals("i11.replies", mqName(m, 91101).getMqueueName());
		assertEquals("tcp://localhost:61617", mqName(m, 91101).getBrokerName());

		assertTrue(m.deleteMQName(91101));
		assertEquals(null, mqName(m, 91101));
		// A second delete returns false rather than failing.
		assertFalse(m.deleteMQName(91101));
		q.setMqueueId(0);
		// A queue id of zero counts as missing.
		assertFails("errors.missing.parameters", () -> m.addPsxMQName(q));
	}

	@Test
	public void keepsTheTimeOfDayOfTheCreationDate() throws Exception {
		PsxMQNamesManager m = PsxMQNamesManager.getInstance();
		PsxMQName q = new PsxMQName();
		q.setMqueueId(91102);
		q.setMqueueName("i11.clock");
		Timestamp created = Timestamp.valueOf("2031-03-04 10:30:00");
		q.setCreationDate(new Date(created.getTime()));
		assertTrue(m.addPsxMQName(q));
		// The date is passed as a java.sql.Date that holds a time; comparing as Timestamps shows
		// that the time of day is stored and not cut to midnight.
		assertEquals(created, new Timestamp(mqName(m, 91102).getCreationDate().getTime()));
	}
}
