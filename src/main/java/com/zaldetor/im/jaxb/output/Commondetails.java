/*
 * Binds the commondetails element of an output template's target description. It carries one
 * required type string, which JAXB reads and writes straight from the field.
 */
package com.zaldetor.im.jaxb.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commondetails", propOrder = {"type"})
public class Commondetails {

	@XmlElement(required = true)
	protected String type;

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

}
