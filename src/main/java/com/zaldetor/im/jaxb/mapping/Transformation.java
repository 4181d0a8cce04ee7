/*
 * Binds one transformation step: a sequence value kept as text, followed by the field mappings
 * that belong to it.
 */
package com.zaldetor.im.jaxb.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transformation", propOrder = {"sequence", "fields"})
public class Transformation {

	@XmlElement(required = true)
	protected String sequence;
	@XmlElement(required = true)
	protected List<Fields> fields;

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String value) {
		this.sequence = value;
	}

	// Same lazy pattern as the other lists: null becomes an empty list, and the list returned is
	// the one stored.
	public List<Fields> getFields() {
		if (fields == null) {
			fields = new ArrayList<Fields>();
		}
		return this.fields;
	}

}
