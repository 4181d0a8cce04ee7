package com.zaldetor.im.jaxb.input;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="prffields">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fieldid" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="markerid" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="fieldname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="datatype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="startpointno" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="length" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="dateformat" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fieldtype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="linenum" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="identifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prffields", propOrder = { "fieldid", "markerid", "fieldname",
		"datatype", "startpointno", "length", "dateformat", "fieldtype",
		"linenum", "identifier" })
public class Prffields {

	// propOrder fixes the marshalled order, from fieldid first to identifier last. fieldid,
	// markerid, startpointno, length and linenum are primitive ints, so an absent element reads as
	// 0 and never as null.
	protected int fieldid;
	// markerid is stored per field. This class does not check it against the markerid of a
	// Printreport.
	protected int markerid;
	// The String elements are required in the schema, but on unmarshal they are left null if
	// absent and no schema validation is set.
	@XmlElement(required = true)
	protected String fieldname;
	@XmlElement(required = true)
	protected String datatype;
	protected int startpointno;
	// length and startpointno are not checked against each other. Any int is accepted, negatives
	// included.
	protected int length;
	// dateformat is stored as given and is not parsed here, whatever datatype holds.
	@XmlElement(required = true)
	protected String dateformat;
	@XmlElement(required = true)
	protected String fieldtype;
	protected int linenum;
	// identifier is plain text, and nothing here enforces uniqueness across entries.
	@XmlElement(required = true)
	protected String identifier;

	/**
	 * Gets the value of the fieldid property.
	 * 
	 */
	public int getFieldid() {
		return fieldid;
	}

	/**
	 * Sets the value of the fieldid property.
	 * 
	 */
	public void setFieldid(int value) {
		this.fieldid = value;
	}

	/**
	 * Gets the value of the markerid property.
	 * 
	 */
	public int getMarkerid() {
		return markerid;
	}

	/**
	 * Sets the value of the markerid property.
	 * 
	 */
	public void setMarkerid(int value) {
		this.markerid = value;
	}

	/**
	 * Gets the value of the fieldname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFieldname() {
		return fieldname;
	}

	/**
	 * Sets the value of the fieldname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFieldname(String value) {
		this.fieldname = value;
	}

	/**
	 * Gets the value of the datatype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDatatype() {
		return datatype;
	}

	/**
	 * Sets the value of the datatype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDatatype(String value) {
		this.datatype = value;
	}

	/**
	 * Gets the value of the startpointno property.
	 * 
	 */
	public int getStartpointno() {
		return startpointno;
	}

	/**
	 * Sets the value of the startpointno property.
	 * 
	 */
	public void setStartpointno(int value) {
		this.startpointno = value;
	}

	/**
	 * Gets the value of the length property.
	 * 
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Sets the value of the length property.
	 * 
	 */
	public void setLength(int value) {
		this.length = value;
	}

	/**
	 * Gets the value of the dateformat property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDateformat() {
		return dateformat;
	}

	/**
	 * Sets the value of the dateformat property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDateformat(String value) {
		this.dateformat = value;
	}

	/**
	 * Gets the value of the fieldtype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFieldtype() {
		return fieldtype;
	}

	/**
	 * Sets the value of the fieldtype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFieldtype(String value) {
		this.fieldtype = value;
	}

	/**
	 * Gets the value of the linenum property.
	 * 
	 */
	public int getLinenum() {
		return linenum;
	}

	/**
	 * Sets the value of the linenum property.
	 * 
	 */
	public void setLinenum(int value) {
		this.linenum = value;
	}

	/**
	 * Gets the value of the identifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Sets the value of the identifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdentifier(String value) {
		this.identifier = value;
	}

}
