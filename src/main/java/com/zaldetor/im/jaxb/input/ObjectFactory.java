package com.zaldetor.im.jaxb.input;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.zaldetor.im.jaxb.input package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.zaldetor.im.jaxb.input
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Inputtemplate.Fields }
	 * 
	 */
	public Inputtemplate.Fields createInputtemplateFields() {
		// @XmlRegistry marks this class so a JAXBContext for the package can find every type
		// below. Factories for nested types take the outer class name as a prefix, for example
		// createInputtemplateFields for Inputtemplate.Fields. Each call returns a new instance
		// with all fields at their defaults.
		return new Inputtemplate.Fields();
	}

	/**
	 * Create an instance of {@link Commondetails }
	 * 
	 */
	public Commondetails createCommondetails() {
		return new Commondetails();
	}

	/**
	 * Create an instance of {@link Prffields }
	 * 
	 */
	public Prffields createPrffields() {
		return new Prffields();
	}

	/**
	 * Create an instance of {@link File }
	 * 
	 */
	public File createFile() {
		return new File();
	}

	/**
	 * Create an instance of {@link Inputtemplate }
	 * 
	 */
	public Inputtemplate createInputtemplate() {
		return new Inputtemplate();
	}

	/**
	 * Create an instance of {@link Inputtemplate.Sourcedescription }
	 * 
	 */
	public Inputtemplate.Sourcedescription createInputtemplateSourcedescription() {
		return new Inputtemplate.Sourcedescription();
	}

	/**
	 * Create an instance of {@link Field }
	 * 
	 */
	public Field createField() {
		return new Field();
	}

	/**
	 * Create an instance of {@link Inputtemplate.Printreport }
	 * 
	 */
	public Inputtemplate.Printreport createInputtemplatePrintreport() {
		return new Inputtemplate.Printreport();
	}

}
