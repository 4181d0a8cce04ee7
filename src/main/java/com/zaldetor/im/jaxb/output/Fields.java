package com.zaldetor.im.jaxb.output;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The fields wrapper of an output object: its field elements in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fields", propOrder = {"field"})
public class Fields {

	@XmlElement(required = true)
	protected List<Field> field;

	/**
	 * Returns the live list, created on first access; add to it to add fields.
	 */
	public List<Field> getField() {
		if (field == null) {
			field = new ArrayList<Field>();
		}
		return this.field;
	}

}
