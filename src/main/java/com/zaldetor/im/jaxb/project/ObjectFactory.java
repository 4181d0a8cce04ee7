/*
 * JAXB uses this registry to find the project classes, including the four nested template holders
 * of Project, when a context is created for this package. Each create method just builds an empty
 * object.
 */
package com.zaldetor.im.jaxb.project;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Mapping createMapping() {
		return new Mapping();
	}

	public Subtype createSubtype() {
		return new Subtype();
	}

	public Inputtype createInputtype() {
		return new Inputtype();
	}

	public Project.Tasktemplate createProjectTasktemplate() {
		return new Project.Tasktemplate();
	}

	public Project.Inputtemplate createProjectInputtemplate() {
		return new Project.Inputtemplate();
	}

	public Project.Outputtemplate createProjectOutputtemplate() {
		return new Project.Outputtemplate();
	}

	public Project createProject() {
		return new Project();
	}

	public Project.Mappingtemplate createProjectMappingtemplate() {
		return new Project.Mappingtemplate();
	}

}
