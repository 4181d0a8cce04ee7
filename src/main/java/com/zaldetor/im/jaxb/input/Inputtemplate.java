package com.zaldetor.im.jaxb.input;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inputtemplateid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{}sourcedescription"/>
 *         &lt;element ref="{}printreport"/>
 *         &lt;element ref="{}fields"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "inputtemplateid", "sourcedescription",
		"printreport", "fields" })
@XmlRootElement(name = "inputtemplate")
public class Inputtemplate {

	// The root element inputtemplate writes its children in the order inputtemplateid,
	// sourcedescription, printreport, fields. All four are required in the schema, but JAXB leaves
	// an absent one null unless a schema is set for validation.
	@XmlElement(required = true)
	protected String inputtemplateid;
	// The nested types below are static, so JAXB can create them without an enclosing
	// Inputtemplate. Their empty XmlType names make them anonymous types bound to their elements.
	@XmlElement(required = true)
	protected Sourcedescription sourcedescription;
	@XmlElement(required = true)
	protected Printreport printreport;
	// fields wraps the repeated field list one level deeper. Reaching the columns goes through
	// getFields().getField(), and getFields() alone may return null.
	@XmlElement(required = true)
	protected Fields fields;

	/**
	 * Gets the value of the inputtemplateid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInputtemplateid() {
		return inputtemplateid;
	}

	/**
	 * Sets the value of the inputtemplateid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInputtemplateid(String value) {
		this.inputtemplateid = value;
	}

	/**
	 * Gets the value of the sourcedescription property.
	 * 
	 * @return possible object is {@link Sourcedescription }
	 * 
	 */
	public Sourcedescription getSourcedescription() {
		return sourcedescription;
	}

	/**
	 * Sets the value of the sourcedescription property.
	 * 
	 * @param value
	 *            allowed object is {@link Sourcedescription }
	 * 
	 */
	public void setSourcedescription(Sourcedescription value) {
		this.sourcedescription = value;
	}

	/**
	 * Gets the value of the printreport property.
	 * 
	 * @return possible object is {@link Printreport }
	 * 
	 */
	public Printreport getPrintreport() {
		return printreport;
	}

	/**
	 * Sets the value of the printreport property.
	 * 
	 * @param value
	 *            allowed object is {@link Printreport }
	 * 
	 */
	public void setPrintreport(Printreport value) {
		this.printreport = value;
	}

	/**
	 * Gets the value of the fields property.
	 * 
	 * @return possible object is {@link Fields }
	 * 
	 */
	public Fields getFields() {
		return fields;
	}

	/**
	 * Sets the value of the fields property.
	 * 
	 * @param value
	 *            allowed object is {@link Fields }
	 * 
	 */
	public void setFields(Fields value) {
		this.fields = value;
	}

	/**
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}field" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "field" })
	public static class Fields {

		// Holds the repeated field elements in document order. There is no setter, so changes go
		// through the list returned by getField.
		@XmlElement(required = true)
		protected List<Field> field;

		/**
		 * Gets the value of the field property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the field property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getField().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Field }
		 * 
		 * 
		 */
		public List<Field> getField() {
			// Created on first access, so getField never returns null, even with no field element.
			if (field == null) {
				field = new ArrayList<Field>();
			}
			return this.field;
		}

	}

	/**
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="markerid" type="{http://www.w3.org/2001/XMLSchema}int"/>
	 *         &lt;element name="pattern" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *         &lt;element name="linetype" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *         &lt;element name="prs" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *         &lt;element name="multiline" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *         &lt;element name="numlines" type="{http://www.w3.org/2001/XMLSchema}int"/>
	 *         &lt;element ref="{}prffields"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "markerid", "pattern", "linetype", "prs",
			"multiline", "numlines", "prffields" })
	public static class Printreport {

		// markerid and numlines are primitive ints and read as 0 when absent.
		protected int markerid;
		@XmlElement(required = true)
		protected String pattern;
		@XmlElement(required = true)
		protected String linetype;
		@XmlElement(required = true)
		protected String prs;
		// multiline is text, not a boolean, and its values are not checked here.
		@XmlElement(required = true)
		protected String multiline;
		protected int numlines;
		// prffields is a single element here, not a list, so one printreport carries one Prffields
		// entry.
		@XmlElement(required = true)
		protected Prffields prffields;

		/**
		 * Gets the value of the markerid property.
		 * 
		 */
		public int getMarkerid() {
			return markerid;
		}

		/**
		 * Sets the value of the markerid property.
		 * 
		 */
		public void setMarkerid(int value) {
			this.markerid = value;
		}

		/**
		 * Gets the value of the pattern property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPattern() {
			return pattern;
		}

		/**
		 * Sets the value of the pattern property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPattern(String value) {
			this.pattern = value;
		}

		/**
		 * Gets the value of the linetype property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getLinetype() {
			return linetype;
		}

		/**
		 * Sets the value of the linetype property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setLinetype(String value) {
			this.linetype = value;
		}

		/**
		 * Gets the value of the prs property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPrs() {
			return prs;
		}

		/**
		 * Sets the value of the prs property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPrs(String value) {
			this.prs = value;
		}

		/**
		 * Gets the value of the multiline property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMultiline() {
			return multiline;
		}

		/**
		 * Sets the value of the multiline property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMultiline(String value) {
			this.multiline = value;
		}

		/**
		 * Gets the value of the numlines property.
		 * 
		 */
		public int getNumlines() {
			return numlines;
		}

		/**
		 * Sets the value of the numlines property.
		 * 
		 */
		public void setNumlines(int value) {
			this.numlines = value;
		}

		/**
		 * Gets the value of the prffields property.
		 * 
		 * @return possible object is {@link Prffields }
		 * 
		 */
		public Prffields getPrffields() {
			return prffields;
		}

		/**
		 * Sets the value of the prffields property.
		 * 
		 * @param value
		 *            allowed object is {@link Prffields }
		 * 
		 */
		public void setPrffields(Prffields value) {
			this.prffields = value;
		}

	}

	/**
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}commondetails"/>
	 *         &lt;element ref="{}file"/>
	 *         &lt;element name="connectionid" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "commondetails", "file", "connectionid" })
	public static class Sourcedescription {

		// commondetails and file are both part of the type for every source. Which of them matters
		// for a given source is not decided here.
		@XmlElement(required = true)
		protected Commondetails commondetails;
		@XmlElement(required = true)
		protected File file;
		// connectionid is a child element here, while Connectioninfo carries connectionid as an
		// attribute. This class does not look it up.
		@XmlElement(required = true)
		protected String connectionid;

		/**
		 * Gets the value of the commondetails property.
		 * 
		 * @return possible object is {@link Commondetails }
		 * 
		 */
		public Commondetails getCommondetails() {
			return commondetails;
		}

		/**
		 * Sets the value of the commondetails property.
		 * 
		 * @param value
		 *            allowed object is {@link Commondetails }
		 * 
		 */
		public void setCommondetails(Commondetails value) {
			this.commondetails = value;
		}

		/**
		 * Gets the value of the file property.
		 * 
		 * @return possible object is {@link File }
		 * 
		 */
		public File getFile() {
			return file;
		}

		/**
		 * Sets the value of the file property.
		 * 
		 * @param value
		 *            allowed object is {@link File }
		 * 
		 */
		public void setFile(File value) {
			this.file = value;
		}

		/**
		 * Gets the value of the connectionid property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getConnectionid() {
			return connectionid;
		}

		/**
		 * Sets the value of the connectionid property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setConnectionid(String value) {
			this.connectionid = value;
		}

	}

}
