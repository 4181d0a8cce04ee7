package com.zaldetor.im.jaxb.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="connectioninfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="connectiontype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dsnname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="database" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="server" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serverip" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="portid" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="username" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ispasswordencrypted" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="otherprops" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="connectionid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectioninfo", propOrder = { "connectiontype", "dsnname",
		"database", "server", "serverip", "portid", "username", "password",
		"ispasswordencrypted", "otherprops" })
public class Connectioninfo {

	// Field access means JAXB reads and writes these fields directly and skips the getters and
	// setters. propOrder fixes the element order on marshalling. required = true only marks an
	// element mandatory in a generated schema. Unmarshalling without schema validation leaves a
	// missing element null.
	@XmlElement(required = true)
	protected String connectiontype;
	@XmlElement(required = true)
	protected String dsnname;
	@XmlElement(required = true)
	protected String database;
	@XmlElement(required = true)
	protected String server;
	@XmlElement(required = true)
	protected String serverip;
	// portid is a primitive int, so a missing element leaves it 0; it is never null.
	protected int portid;
	@XmlElement(required = true)
	protected String username;
	@XmlElement(required = true)
	protected String password;
	// A missing ispasswordencrypted likewise reads as false. The flag only records how password is
	// stored; nothing in this class encrypts or decrypts.
	protected boolean ispasswordencrypted;
	// Maps to repeated otherprops elements kept in document order. An empty list marshals no
	// elements.
	@XmlElement(required = true)
	protected List<String> otherprops;
	// connectionid is written as an attribute of connectioninfo, not as a child element. It is
	// null when the attribute is absent.
	@XmlAttribute
	protected String connectionid;

	/**
	 * Gets the value of the connectiontype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConnectiontype() {
		return connectiontype;
	}

	/**
	 * Sets the value of the connectiontype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConnectiontype(String value) {
		this.connectiontype = value;
	}

	/**
	 * Gets the value of the dsnname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDsnname() {
		return dsnname;
	}

	/**
	 * Sets the value of the dsnname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDsnname(String value) {
		this.dsnname = value;
	}

	/**
	 * Gets the value of the database property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDatabase() {
		return database;
	}

	/**
	 * Sets the value of the database property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDatabase(String value) {
		this.database = value;
	}

	/**
	 * Gets the value of the server property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServer() {
		return server;
	}

	/**
	 * Sets the value of the server property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServer(String value) {
		this.server = value;
	}

	/**
	 * Gets the value of the serverip property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServerip() {
		return serverip;
	}

	/**
	 * Sets the value of the serverip property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServerip(String value) {
		this.serverip = value;
	}

	/**
	 * Gets the value of the portid property.
	 * 
	 */
	public int getPortid() {
		return portid;
	}

	/**
	 * Sets the value of the portid property.
	 * 
	 */
	public void setPortid(int value) {
		this.portid = value;
	}

	/**
	 * Gets the value of the username property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the value of the username property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsername(String value) {
		this.username = value;
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPassword(String value) {
		this.password = value;
	}

	/**
	 * Gets the value of the ispasswordencrypted property.
	 * 
	 */
	public boolean isIspasswordencrypted() {
		return ispasswordencrypted;
	}

	/**
	 * Sets the value of the ispasswordencrypted property.
	 * 
	 */
	public void setIspasswordencrypted(boolean value) {
		this.ispasswordencrypted = value;
	}

	/**
	 * Gets the value of the otherprops property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the otherprops property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOtherprops().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getOtherprops() {
		// Created on first access, so callers never receive null. A getter call alone turns a null
		// list into an empty one; both marshal to no elements.
		if (otherprops == null) {
			otherprops = new ArrayList<String>();
		}
		return this.otherprops;
	}

	/**
	 * Gets the value of the connectionid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConnectionid() {
		return connectionid;
	}

	/**
	 * Sets the value of the connectionid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConnectionid(String value) {
		this.connectionid = value;
	}

}
