/*
 * Binds one mapping entry inside a project's mapping template. It links a mapping template id with
 * an input template id and an output template id, written in that order.
 */
package com.zaldetor.im.jaxb.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapping", propOrder = {"mappingtemplateid",
	"inputtemplateid", "outputtemplateid"})
public class Mapping {

	// The ids are kept as plain strings. Nothing here checks that they refer to existing
	// templates, and a missing element leaves null.
	@XmlElement(required = true)
	protected String mappingtemplateid;
	@XmlElement(required = true)
	protected String inputtemplateid;
	@XmlElement(required = true)
	protected String outputtemplateid;

	public String getMappingtemplateid() {
		return mappingtemplateid;
	}

	public void setMappingtemplateid(String value) {
		this.mappingtemplateid = value;
	}

	public String getInputtemplateid() {
		return inputtemplateid;
	}

	public void setInputtemplateid(String value) {
		this.inputtemplateid = value;
	}

	public String getOutputtemplateid() {
		return outputtemplateid;
	}

	public void setOutputtemplateid(String value) {
		this.outputtemplateid = value;
	}

}
