/*
 * Models the root project element, which holds four template sections in fixed order: input,
 * output, mapping and task. The input and output sections both carry inputtype lists, the mapping
 * section lists mapping entries, and the task section lists task template ids as strings. Each
 * section is an anonymous nested type with a lazily created live list and no list setter. Callers
 * therefore build a project by setting the sections and adding to those lists.
 */
package com.zaldetor.im.jaxb.project;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"inputtemplate", "outputtemplate",
	"mappingtemplate", "tasktemplate"})
@XmlRootElement(name = "project")
public class Project {

	// A missing section unmarshals as null, so callers must check for null before calling its list
	// getter.
	@XmlElement(required = true)
	protected Inputtemplate inputtemplate;
	@XmlElement(required = true)
	protected Outputtemplate outputtemplate;
	@XmlElement(required = true)
	protected Mappingtemplate mappingtemplate;
	@XmlElement(required = true)
	protected Tasktemplate tasktemplate;

	public Inputtemplate getInputtemplate() {
		return inputtemplate;
	}

	public void setInputtemplate(Inputtemplate value) {
		this.inputtemplate = value;
	}

	public Outputtemplate getOutputtemplate() {
		return outputtemplate;
	}

	public void setOutputtemplate(Outputtemplate value) {
		this.outputtemplate = value;
	}

	public Mappingtemplate getMappingtemplate() {
		return mappingtemplate;
	}

	public void setMappingtemplate(Mappingtemplate value) {
		this.mappingtemplate = value;
	}

	public Tasktemplate getTasktemplate() {
		return tasktemplate;
	}

	public void setTasktemplate(Tasktemplate value) {
		this.tasktemplate = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"inputtype"})
	public static class Inputtemplate {

		@XmlElement(required = true)
		protected List<Inputtype> inputtype;

		// Null becomes an empty list on first access, and the list returned is the one stored.
		public List<Inputtype> getInputtype() {
			if (inputtype == null) {
				inputtype = new ArrayList<Inputtype>();
			}
			return this.inputtype;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"mapping"})
	public static class Mappingtemplate {

		@XmlElement(required = true)
		protected List<Mapping> mapping;

		public List<Mapping> getMapping() {
			if (mapping == null) {
				mapping = new ArrayList<Mapping>();
			}
			return this.mapping;
		}

	}

	// This section reuses Inputtype from the input section, so its children are also written as
	// inputtype elements.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"inputtype"})
	public static class Outputtemplate {

		@XmlElement(required = true)
		protected List<Inputtype> inputtype;

		public List<Inputtype> getInputtype() {
			if (inputtype == null) {
				inputtype = new ArrayList<Inputtype>();
			}
			return this.inputtype;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"tasktemplateid"})
	public static class Tasktemplate {

		// Each id becomes its own tasktemplateid element, and the list keeps document order.
		@XmlElement(required = true)
		protected List<String> tasktemplateid;

		public List<String> getTasktemplateid() {
			if (tasktemplateid == null) {
				tasktemplateid = new ArrayList<String>();
			}
			return this.tasktemplateid;
		}

	}

}
