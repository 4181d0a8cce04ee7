/*
 * Models the root mapping element, which names a template and its input and output templates, and
 * holds a mapinfo block of output objects. Field access means unmarshalling fills the protected
 * fields directly. propOrder fixes the order in which the four child elements are written.
 */
package com.zaldetor.im.jaxb.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"templateid", "inputtemplateid",
	"outputtemplateid", "mapinfo"})
@XmlRootElement(name = "mapping")
public class Mapping {

	// The required flag shapes the generated schema. Without a schema set on the unmarshaller, a
	// missing element just leaves this null.
	@XmlElement(required = true)
	protected String templateid;
	@XmlElement(required = true)
	protected String inputtemplateid;
	@XmlElement(required = true)
	protected String outputtemplateid;
	@XmlElement(required = true)
	protected Mapinfo mapinfo;

	public String getTemplateid() {
		return templateid;
	}

	public void setTemplateid(String value) {
		this.templateid = value;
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

	public Mapinfo getMapinfo() {
		return mapinfo;
	}

	public void setMapinfo(Mapinfo value) {
		this.mapinfo = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"outputobject"})
	public static class Mapinfo {

		@XmlElement(required = true)
		protected List<Outputobject> outputobject;

		// Null becomes an empty list on first access. There is no setter, so callers add output
		// objects to the returned live list.
		public List<Outputobject> getOutputobject() {
			if (outputobject == null) {
				outputobject = new ArrayList<Outputobject>();
			}
			return this.outputobject;
		}

	}

}
