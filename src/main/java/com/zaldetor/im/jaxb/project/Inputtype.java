/*
 * Binds an inputtype element whose type is an XML attribute rather than a child. Its children are
 * repeated subtype elements.
 */
package com.zaldetor.im.jaxb.project;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inputtype", propOrder = {"subtype"})
public class Inputtype {

	@XmlElement(required = true)
	protected List<Subtype> subtype;
	@XmlAttribute
	protected String type;

	// Returns the live subtype list, creating it on first access. Add to it to build the document.
	public List<Subtype> getSubtype() {
		if (subtype == null) {
			subtype = new ArrayList<Subtype>();
		}
		return this.subtype;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

}
