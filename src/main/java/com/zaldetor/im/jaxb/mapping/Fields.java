/*
 * Binds one field-mapping entry of a mapping document to XML: a source type, one target name and
 * any number of source names, written in that order. JAXB reads and writes the fields directly, so
 * the accessors serve program code only.
 */
package com.zaldetor.im.jaxb.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fields", propOrder = {"sourcetype", "targetname", "sourcename"})
public class Fields {

	@XmlElement(required = true)
	protected String sourcetype;
	@XmlElement(required = true)
	protected String targetname;
	@XmlElement(required = true)
	protected List<String> sourcename;

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String value) {
		this.sourcetype = value;
	}

	public String getTargetname() {
		return targetname;
	}

	public void setTargetname(String value) {
		this.targetname = value;
	}

	// Creates the list on first access and returns the stored list, so adding to it changes this
	// object. Each entry is written as its own sourcename element.
	public List<String> getSourcename() {
		if (sourcename == null) {
			sourcename = new ArrayList<String>();
		}
		return this.sourcename;
	}

	public void setSourcename(List<String> value) {
		this.sourcename = value;
	}

}
