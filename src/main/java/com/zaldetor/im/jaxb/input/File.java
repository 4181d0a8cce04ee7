package com.zaldetor.im.jaxb.input;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="file">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="delimiter" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="qualifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="excelsheetname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nooflinestoskip" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file", propOrder = { "type", "delimiter", "qualifier",
		"excelsheetname", "nooflinestoskip" })
public class File {

	// type, delimiter, qualifier and excelsheetname are all required in the schema, whatever kind
	// of source the file is. Without schema validation an absent one is left null.
	@XmlElement(required = true)
	protected String type;
	// delimiter is a String, so it may hold several characters; nothing here limits its length.
	@XmlElement(required = true)
	protected String delimiter;
	@XmlElement(required = true)
	protected String qualifier;
	@XmlElement(required = true)
	protected String excelsheetname;
	// As a primitive int, a missing nooflinestoskip reads as 0. Negative values are not rejected
	// here.
	protected int nooflinestoskip;

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the delimiter property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * Sets the value of the delimiter property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDelimiter(String value) {
		this.delimiter = value;
	}

	/**
	 * Gets the value of the qualifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getQualifier() {
		return qualifier;
	}

	/**
	 * Sets the value of the qualifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setQualifier(String value) {
		this.qualifier = value;
	}

	/**
	 * Gets the value of the excelsheetname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExcelsheetname() {
		return excelsheetname;
	}

	/**
	 * Sets the value of the excelsheetname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExcelsheetname(String value) {
		this.excelsheetname = value;
	}

	/**
	 * Gets the value of the nooflinestoskip property.
	 * 
	 */
	public int getNooflinestoskip() {
		return nooflinestoskip;
	}

	/**
	 * Sets the value of the nooflinestoskip property.
	 * 
	 */
	public void setNooflinestoskip(int value) {
		this.nooflinestoskip = value;
	}

}
