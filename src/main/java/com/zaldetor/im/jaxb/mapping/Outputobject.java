/*
 * Binds one named output object of a mapping together with its ordered transformations, each
 * written as a transformation element after the name.
 */
package com.zaldetor.im.jaxb.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "outputobject",
	propOrder = {"name", "transformation"})
public class Outputobject {

	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected List<Transformation> transformation;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	// Returns the stored list and creates an empty one when none was unmarshalled. There is no
	// setter, so every change goes through this list.
	public List<Transformation> getTransformation() {
		if (transformation == null) {
			transformation = new ArrayList<Transformation>();
		}
		return this.transformation;
	}

}
