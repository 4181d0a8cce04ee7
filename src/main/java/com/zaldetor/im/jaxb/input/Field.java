package com.zaldetor.im.jaxb.input;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="field">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="slno" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="datatype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="startpointno" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="precision" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="format" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="scale" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nullable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="domainvalues" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cleantype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultvalue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="skip" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field", propOrder = { "slno", "name", "datatype",
		"startpointno", "precision", "format", "scale", "nullable",
		"domainvalues", "cleantype", "defaultvalue", "skip" })
public class Field {

	// propOrder fixes the marshalled order, from slno first to skip last. slno, startpointno,
	// precision and scale are primitive ints, so a missing element reads as 0, and a real 0 looks
	// the same as an absent value.
	protected int slno;
	// The String elements are required in the schema, but without schema validation a missing one
	// is left null.
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String datatype;
	protected int startpointno;
	// precision and scale are not checked against each other or against datatype. Any int is
	// accepted, negatives included.
	protected int precision;
	// format is stored as given. It is not parsed here or checked against datatype.
	@XmlElement(required = true)
	protected String format;
	protected int scale;
	// nullable and skip read as false when their elements are absent.
	protected boolean nullable;
	// domainvalues, cleantype and defaultvalue are kept as raw text; nothing here splits, checks
	// or applies them.
	@XmlElement(required = true)
	protected String domainvalues;
	@XmlElement(required = true)
	protected String cleantype;
	@XmlElement(required = true)
	protected String defaultvalue;
	protected boolean skip;

	/**
	 * Gets the value of the slno property.
	 * 
	 */
	public int getSlno() {
		return slno;
	}

	/**
	 * Sets the value of the slno property.
	 * 
	 */
	public void setSlno(int value) {
		this.slno = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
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
	 * Gets the value of the precision property.
	 * 
	 */
	public int getPrecision() {
		return precision;
	}

	/**
	 * Sets the value of the precision property.
	 * 
	 */
	public void setPrecision(int value) {
		this.precision = value;
	}

	/**
	 * Gets the value of the format property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Sets the value of the format property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormat(String value) {
		this.format = value;
	}

	/**
	 * Gets the value of the scale property.
	 * 
	 */
	public int getScale() {
		return scale;
	}

	/**
	 * Sets the value of the scale property.
	 * 
	 */
	public void setScale(int value) {
		this.scale = value;
	}

	/**
	 * Gets the value of the nullable property.
	 * 
	 */
	public boolean isNullable() {
		return nullable;
	}

	/**
	 * Sets the value of the nullable property.
	 * 
	 */
	public void setNullable(boolean value) {
		this.nullable = value;
	}

	/**
	 * Gets the value of the domainvalues property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDomainvalues() {
		return domainvalues;
	}

	/**
	 * Sets the value of the domainvalues property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDomainvalues(String value) {
		this.domainvalues = value;
	}

	/**
	 * Gets the value of the cleantype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCleantype() {
		return cleantype;
	}

	/**
	 * Sets the value of the cleantype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCleantype(String value) {
		this.cleantype = value;
	}

	/**
	 * Gets the value of the defaultvalue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultvalue() {
		return defaultvalue;
	}

	/**
	 * Sets the value of the defaultvalue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefaultvalue(String value) {
		this.defaultvalue = value;
	}

	/**
	 * Gets the value of the skip property.
	 * 
	 */
	public boolean isSkip() {
		return skip;
	}

	/**
	 * Sets the value of the skip property.
	 * 
	 */
	public void setSkip(boolean value) {
		this.skip = value;
	}

}
