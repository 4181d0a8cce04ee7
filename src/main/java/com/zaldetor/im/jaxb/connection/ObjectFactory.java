package com.zaldetor.im.jaxb.connection;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.zaldetor.im.jaxb.connection package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.zaldetor.im.jaxb.connection
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Connectioninfo }
	 * 
	 */
	public Connectioninfo createConnectioninfo() {
		// @XmlRegistry lets a JAXBContext built on this package find these types. Each method
		// returns a new, empty instance with every field at its default.
		return new Connectioninfo();
	}

	/**
	 * Create an instance of {@link Rdbms }
	 * 
	 */
	public Rdbms createRdbms() {
		return new Rdbms();
	}

	/**
	 * Create an instance of {@link Connectionstemplate }
	 * 
	 */
	public Connectionstemplate createConnectionstemplate() {
		return new Connectionstemplate();
	}

}
