package com.zaldetor.im.jaxb.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}rdbms"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rdbms" })
@XmlRootElement(name = "connectionstemplate")
public class Connectionstemplate {

	// The root element connectionstemplate holds exactly one rdbms child, which lists the
	// connections. This field is null until it is set or unmarshalled.
	@XmlElement(required = true)
	protected Rdbms rdbms;

	/**
	 * Gets the value of the rdbms property.
	 * 
	 * @return possible object is {@link Rdbms }
	 * 
	 */
	public Rdbms getRdbms() {
		return rdbms;
	}

	/**
	 * Sets the value of the rdbms property.
	 * 
	 * @param value
	 *            allowed object is {@link Rdbms }
	 * 
	 */
	public void setRdbms(Rdbms value) {
		this.rdbms = value;
	}

}
