/*
 * Binds a subtype element: a type attribute plus repeated inputtemplateid elements and then
 * outputtemplateid elements, each list holding plain id strings.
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
@XmlType(name = "subtype", propOrder = {"inputtemplateid", "outputtemplateid"})
public class Subtype {

	@XmlElement(required = true)
	protected List<String> inputtemplateid;
	@XmlElement(required = true)
	protected List<String> outputtemplateid;
	@XmlAttribute
	protected String type;

	// Both list getters create an empty list when nothing was unmarshalled and return the stored
	// list, so additions change this object. Neither list has a setter.
	public List<String> getInputtemplateid() {
		if (inputtemplateid == null) {
			inputtemplateid = new ArrayList<String>();
		}
		return this.inputtemplateid;
	}

	public List<String> getOutputtemplateid() {
		if (outputtemplateid == null) {
			outputtemplateid = new ArrayList<String>();
		}
		return this.outputtemplateid;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

}
