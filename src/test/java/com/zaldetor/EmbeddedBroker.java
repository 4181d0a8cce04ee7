package com.zaldetor;

import java.io.Serializable;
import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/**
 * The message broker the engine services talk to, embedded at the address QueueNames.properties
 * names (tcp://localhost:61616), started once per JVM.
 */
public final class EmbeddedBroker {

	public static final String URL = "tcp://localhost:61616";

	private static BrokerService broker;

	private EmbeddedBroker() {
	}

	public static synchronized void start() throws Exception {
		if (broker == null) {
			BrokerService b = new BrokerService();
			b.setPersistent(false);
			b.setUseJmx(false);
			b.addConnector(URL);
			b.start();
			b.waitUntilStarted();
			broker = b;
		}
	}

	/** The object of the next message on the queue, or null if none arrives within the timeout. */
	public static Serializable receive(String queue, long timeoutMillis) throws Exception {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(URL);
		factory.setTrustedPackages(Arrays.asList("com.zaldetor", "java.util", "java.lang"));
		Connection connection = factory.createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(session.createQueue(queue));
			ObjectMessage message = (ObjectMessage) consumer.receive(timeoutMillis);
			return message == null ? null : message.getObject();
		} finally {
			connection.close();
		}
	}
}
