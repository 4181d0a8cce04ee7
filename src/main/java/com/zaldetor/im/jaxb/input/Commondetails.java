package com.zaldetor.im.jaxb.input;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="commondetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="extension" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="filesource" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="filepath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="tablename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commondetails", propOrder = { "type", "extension",
		"filesource", "filepath", "tablename" })
public class Commondetails {

	// Every element here is required in the schema. JAXB does not enforce that unless a schema is
	// set on the unmarshaller, so any of these fields can be null after reading. With field access
	// the element names come from these field names, so renaming a field changes the XML unless an
	// explicit name is given.
	@XmlElement(required = true)
	protected String type;
	@XmlElement(required = true)
	protected String extension;
	@XmlElement(required = true)
	protected String filesource;
	@XmlElement(required = true)
	protected String filepath;
	// tablename and filepath are independent strings. This class does not check that either one is
	// present for a given type.
	@XmlElement(required = true)
	protected String tablename;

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
	 * Gets the value of the extension property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * Sets the value of the extension property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExtension(String value) {
		this.extension = value;
	}

	/**
	 * Gets the value of the filesource property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFilesource() {
		return filesource;
	}

	/**
	 * Sets the value of the filesource property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFilesource(String value) {
		this.filesource = value;
	}

	/**
	 * Gets the value of the filepath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFilepath() {
		return filepath;
	}

	/**
	 * Sets the value of the filepath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFilepath(String value) {
		this.filepath = value;
	}

	/**
	 * Gets the value of the tablename property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTablename() {
		return tablename;
	}

	/**
	 * Sets the value of the tablename property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTablename(String value) {
		this.tablename = value;
	}

}
