/*
 * JAXB uses this registry to find the mapping classes when a context is built for this package.
 * Each method returns a new instance with every field unset.
 */
package com.zaldetor.im.jaxb.mapping;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Mapping createMapping() {
		return new Mapping();
	}

	public Mapping.Mapinfo createMappingMapinfo() {
		return new Mapping.Mapinfo();
	}

	public Transformation createTransformation() {
		return new Transformation();
	}

	public Fields createFields() {
		return new Fields();
	}

	public Outputobject createOutputobject() {
		return new Outputobject();
	}

}
