/*
 * Binds the file element of a target description: type, delimiter, qualifier and field length,
 * written in that order, with JAXB reading the fields directly.
 */
package com.zaldetor.im.jaxb.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file", propOrder = {"type", "delimiter", "qualifier", "fieldlength"})
public class File {

	// Each required string stays null when its element is missing and no schema validation is set.
	@XmlElement(required = true)
	protected String type;
	@XmlElement(required = true)
	protected String delimiter;
	@XmlElement(required = true)
	protected String qualifier;
	// This field is primitive and not marked required, so an absent fieldlength element leaves 0.
	protected int fieldlength;

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String value) {
		this.delimiter = value;
	}

	public String getQualifier() {
		return qualifier;
	}

	public void setQualifier(String value) {
		this.qualifier = value;
	}

	public int getFieldlength() {
		return fieldlength;
	}

	public void setFieldlength(int value) {
		this.fieldlength = value;
	}

}
