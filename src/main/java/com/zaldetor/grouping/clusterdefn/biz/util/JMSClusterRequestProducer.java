/*
 * Connects to two JMS endpoints described in a properties file. It consumes comma-separated
 * request IDs from the request destination and sends a persistent text reply to the response
 * destination for each message taken. init must run first: it looks up both connection factories
 * and destinations through separate JNDI contexts, opens and starts both connections, and fills
 * the fields the other methods read. destroy closes the contexts and connections. getNextRequestID
 * blocks for a message, splits its text, then sends an empty reply.
 */
package com.zaldetor.grouping.clusterdefn.biz.util;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JMSClusterRequestProducer {


	/**
	 * There is one JNDI context per side because each side is built from its own set of provider
	 * properties.
	 */
	Context requestcontext;
	Context responseContext;
	ConnectionFactory requestFactory = null;
	ConnectionFactory responseFactory = null;
	/**
	 * The connections start as null so that the cleanup in init and destroy can tell which ones
	 * were actually opened.
	 */
	Connection requestConnection = null;
	Connection responseConnection = null;
	String requestFactoryName;
	String responseFactoryName;
	String requestDestName;
	String responseDestName;
	Destination requestDest;
	Destination responseDest;
	Session requestSession;
	Session responseSession;
	/**
	 * Reads from requestDest; responseProducer writes to responseDest.
	 */
	MessageConsumer requestReceiver;
	MessageProducer responseProducer;
	/**
	 * The number of indexed contextProps entries read for each side.
	 */
	int jmsRequestContextPropsCount;
	int jmsResponseContextPropsCount;

	private static final Log logger = LogFactory
			.getLog(JMSClusterRequestProducer.class.getName());

	public void init(Object[] obj, String path) throws Exception {

		try {
			logger.debug("****************** In JMSRequestProducer ***********");
			Properties jmsProps = new Properties();
			// Try-with-resources closes the stream even when load fails.
			try (FileInputStream in = new FileInputStream(path)) {
				jmsProps.load(in);
			}
			// A missing count key makes parseInt(null) throw NumberFormatException, which lands in
			// the cleanup below.
			jmsRequestContextPropsCount = Integer.parseInt(jmsProps
					.getProperty(JMSConstants.JMSREQUESTPROPSCOUNT));
			jmsResponseContextPropsCount = Integer.parseInt(jmsProps
					.getProperty(JMSConstants.JMSRESPONSEPROPSCOUNT));
			requestFactoryName = jmsProps
					.getProperty(JMSConstants.JMSREQUESTPROPSCONNECTIONFACTORY);
			responseFactoryName = jmsProps
					.getProperty(JMSConstants.JMSRESPONSEPROPSCONNECTIONFACTORY);
			requestDestName = jmsProps
					.getProperty(JMSConstants.JMSREQUESTPROPSDESTINATIONNAME);
			responseDestName = jmsProps
					.getProperty(JMSConstants.JMSRESPONSEPROPSDESTINATIONNAME);

			logger.debug("jmsRequestContextPropsCount : "
					+ jmsRequestContextPropsCount 
					+ ":: requestFactoryName : " + requestFactoryName);
			Properties requestContextProps = new Properties();
			Properties responseContextProps = new Properties();
			// each context property is stored as "name&value"
			for (int i = 0; i < jmsRequestContextPropsCount; i++) {
				// Splits each entry at its first '&': the value "x&y&z" gives the name "x" and the
				// value "y&z". An entry with no '&' makes substring(0, -1) throw, and a missing
				// entry throws NullPointerException; both end in the cleanup.
				requestContextProps
						.setProperty(
								jmsProps.getProperty(
										JMSConstants.JMSREQUESTPROPSn
												+ i).substring(
										0,
										jmsProps
												.getProperty(
														JMSConstants.JMSREQUESTPROPSn
																+ i).indexOf("&")),
								jmsProps.getProperty(
										JMSConstants.JMSREQUESTPROPSn + i)
										.substring(
												jmsProps
														.getProperty(
																JMSConstants.JMSREQUESTPROPSn
																		+ i)
														.indexOf("&") + 1));
			}
			// Uses the same name&value parsing for the response-side entries.
			for (int i = 0; i < jmsResponseContextPropsCount; i++) {
				responseContextProps
						.setProperty(
								jmsProps.getProperty(
										JMSConstants.JMSRESPONSEPROPSn
												+ i).substring(
										0,
										jmsProps
												.getProperty(
														JMSConstants.JMSRESPONSEPROPSn
																+ i).indexOf("&")),
								jmsProps.getProperty(
										JMSConstants.JMSRESPONSEPROPSn + i)
										.substring(
												jmsProps
														.getProperty(
																JMSConstants.JMSRESPONSEPROPSn
																		+ i)
														.indexOf("&") + 1));
			}
			// Each context receives only the properties parsed for its own side.
			requestcontext = new InitialContext(requestContextProps);
			responseContext = new InitialContext(responseContextProps);
			requestFactory = (ConnectionFactory) requestcontext
					.lookup(requestFactoryName);
			responseFactory = (ConnectionFactory) responseContext
					.lookup(responseFactoryName);
			requestDest = (Destination) requestcontext.lookup(requestDestName);
			responseDest = (Destination) responseContext
					.lookup(responseDestName);
			requestConnection = requestFactory.createConnection();
			responseConnection = responseFactory.createConnection();
			requestSession = requestConnection.createSession(false,
					Session.AUTO_ACKNOWLEDGE);
			responseSession = responseConnection.createSession(false,
					Session.AUTO_ACKNOWLEDGE);
			requestReceiver = requestSession.createConsumer(requestDest);
			responseProducer = responseSession.createProducer(responseDest);

			// Consumers receive no messages until their connection is started, so these calls come
			// last, after every lookup and creation has succeeded.
			requestConnection.start();
			responseConnection.start();

		} catch (Exception e) {
			// Each close has its own catch so that one failing close does not skip the others;
			// afterwards the original exception is rethrown unchanged.
			if (requestcontext != null) {
				try {
					requestcontext.close();
				} catch (NamingException exception2) {
					logger.error(exception2, exception2);
				}
			}
			if (responseContext != null) {
				try {
					responseContext.close();
				} catch (NamingException exception3) {
					logger.error(exception3, exception3);
				}
			}

			if (requestConnection != null) {
				try {
					requestConnection.close();
				} catch (JMSException exception4) {
					logger.error(exception4, exception4);
				}
			}
			if (responseConnection != null) {
				try {
					responseConnection.close();
				} catch (JMSException exception5) {
					logger.error(exception5, exception5);
				}
			}

			throw e;
		}

	}

	/**
	 * Blocks with no timeout until a message arrives. The cast expects a TextMessage, and any
	 * other type throws ClassCastException. For example, the text "17,42,,9" yields
	 * {"17","42","9"}.
	 */
	public String[] getNextRequestID() throws Exception {
		String[] requestIdArr = null;
		TextMessage message = (TextMessage) requestReceiver.receive();
		logger.debug("message" +  message);
		requestIdArr = split(message.getText(), ",");
		// The reply is sent after each receipt and before returning, and its text is empty rather
		// than the received IDs.
		produceResponse("");

		return requestIdArr;
	}

	public void produceResponse(String reqid) throws Exception {
		logger.debug("******* in produceResponse method with request id :: "
				+ reqid);
		TextMessage responseMessage = responseSession.createTextMessage();
		responseMessage.setText(reqid);
		// Set before every send; PERSISTENT asks the provider to keep the reply across provider
		// restarts.
		responseProducer.setDeliveryMode(DeliveryMode.PERSISTENT);
		responseProducer.send(responseMessage);

		logger.debug("sent jmsResponse for:" + reqid
				+ " responseMessages is:" + responseMessage);
	}

	/**
	 * The null checks let this run after a partial init; the fields are not cleared, so a second
	 * call closes the same objects again.
	 */
	public void destroy() {
		if (requestcontext != null) {
			try {
				requestcontext.close();
			} catch (NamingException exception6) {
				logger.error(exception6, exception6);
			}
		}
		if (responseContext != null) {
			try {
				responseContext.close();
			} catch (NamingException exception7) {
				logger.error(exception7, exception7);
			}
		}

		if (requestConnection != null) {
			try {
				requestConnection.close();
			} catch (JMSException exception8) {
				logger.error(exception8, exception8);
			}
		}
		if (responseConnection != null) {
			try {
				responseConnection.close();
			} catch (JMSException exception9) {
				logger.error(exception9, exception9);
			}
		}

	}
	/**
	 * Returns an empty array for null. Each character of delim separates tokens and empty tokens
	 * are dropped, so "a,,b" gives {"a","b"} and "," gives an empty array.
	 */
	public static String[] split(String str, String delim) {
		if (str == null)
			return new String[0];

		StringTokenizer tokenizer = new StringTokenizer(str.toString(), delim);
		// countTokens is read before the loop, so the array size matches the number of iterations
		// exactly.
		String retValue[] = new String[tokenizer.countTokens()];
		for (int i = 0; tokenizer.hasMoreTokens(); i++)
			retValue[i] = tokenizer.nextToken();

		return retValue;
	}
}
