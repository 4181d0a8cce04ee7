package com.zaldetor.im.jaxb.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="rdbms">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}connectioninfo" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rdbms", propOrder = { "connectioninfo" })
public class Rdbms {

	// Holds the repeated connectioninfo elements in document order. There is no setter, so callers
	// add to the list returned by getConnectioninfo.
	@XmlElement(required = true)
	protected List<Connectioninfo> connectioninfo;

	/**
	 * Gets the value of the connectioninfo property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the connectioninfo property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConnectioninfo().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Connectioninfo }
	 * 
	 * 
	 */
	public List<Connectioninfo> getConnectioninfo() {
		// Created lazily, so the getter never returns null, even when the document had no
		// connectioninfo element.
		if (connectioninfo == null) {
			connectioninfo = new ArrayList<Connectioninfo>();
		}
		return this.connectioninfo;
	}

}
