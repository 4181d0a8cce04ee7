/*
 * Tests the producer that reads cluster requests from and writes responses to queues on an
 * embedded ActiveMQ broker. A raw client sends and reads text messages around the producer. The
 * producer is built from a properties file on the classpath and destroyed in finally.
 */
package com.zaldetor.grouping.clusterdefn.biz.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zaldetor.EmbeddedBroker;

import java.io.File;

import javax.jms.Connection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class JMSClusterRequestProducerTest {

	static final String PROPS = "/ClusterRequest.properties";

	@BeforeClass
	public static void start() throws Exception {
		EmbeddedBroker.start();
	}

	/** Sends text to the queue, or with text null reads the next text from it. */
	static String queue(String name, String text) throws Exception {
		Connection connection = new ActiveMQConnectionFactory(EmbeddedBroker.URL).createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			if (text != null) {
				session.createProducer(session.createQueue(name)).send(session.createTextMessage(text));
				return text;
			}
			TextMessage message = (TextMessage) session.createConsumer(session.createQueue(name)).receive(5000);
			return message == null ? null : message.getText();
		} finally {
			connection.close();
		}
	}

	/**
	 * Each queue read can block for up to 5 s, so the timeout bounds the whole test.
	 */
	@Test(timeout = 30000)
	public void answersClusterRequests() throws Exception {
		JMSClusterRequestProducer producer = new JMSClusterRequestProducer();
		producer.init(null, new File(getClass().getResource(PROPS).toURI()).getPath());
		try {
			queue("psx.cluster.request", "PID7,PID9");
			// One message with comma-separated ids is expected to come back as one array of those
			// ids.
			assertArrayEquals(new String[] { "PID7", "PID9" }, producer.getNextRequestID());
			// Before any response is produced, the response queue is expected to already hold a
			// message with empty text.
			assertEquals("", queue("psx.cluster.response", null));
			producer.produceResponse("PID7");
			assertEquals("PID7", queue("psx.cluster.response", null));
		} finally {
			producer.destroy();
		}
	}
}
