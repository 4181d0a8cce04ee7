/*
 * Property keys that JMSClusterRequestProducer.init reads from its properties file, with one
 * parallel set for the request side and one for the response side.
 */
package com.zaldetor.grouping.clusterdefn.biz.util;

public class JMSConstants {
	/**
	 * Prefix completed with an index from 0 to count-1, as in jms.request.contextProps.0, whose
	 * value has the form name&value.
	 */
	public static final String JMSREQUESTPROPSn = "jms.request.contextProps.";
	public static final String JMSREQUESTPROPSCOUNT = "jms.request.ContextPropsCount";
	public static final String JMSREQUESTPROPSCONNECTIONFACTORY = "jms.request.connectionFactoryName";
	public static final String JMSREQUESTPROPSDESTINATIONNAME = "jms.request.destinationName";
	public static final String JMSRESPONSEPROPSn = "jms.response.contextProps.";
	public static final String JMSRESPONSEPROPSCOUNT = "jms.response.ContextPropsCount";
	public static final String JMSRESPONSEPROPSCONNECTIONFACTORY = "jms.response.connectionFactoryName";
	public static final String JMSRESPONSEPROPSDESTINATIONNAME = "jms.response.destinationName";

}
