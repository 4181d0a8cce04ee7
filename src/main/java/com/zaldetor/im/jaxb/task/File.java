package com.zaldetor.im.jaxb.task;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for file complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="file">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="delimiter" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="qualifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="excelsheetname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nooflinestoskip" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file", propOrder = {
    "type",
    "delimiter",
    "qualifier",
    "excelsheetname",
    "nooflinestoskip"
})
public class File {

    // The binding is on fields, so each element is named after its field and written in propOrder
    // sequence. Renaming a field means updating propOrder, or creating the JAXB context fails.
    @XmlElement(required = true)
    protected String type;
    // delimiter and qualifier are plain strings; nothing here limits them to one character or
    // checks that they differ.
    @XmlElement(required = true)
    protected String delimiter;
    @XmlElement(required = true)
    protected String qualifier;
    // Holds null if the element was absent, since required is enforced only when a schema is set
    // on the unmarshaller.
    @XmlElement(required = true)
    protected String excelsheetname;
    // A primitive int cannot be null, so a missing nooflinestoskip element leaves 0, which looks
    // the same as an explicit 0. No range check applies, so negative values are kept.
    protected int nooflinestoskip;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the delimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDelimiter() {
        return delimiter;
    }

    /**
     * Sets the value of the delimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDelimiter(String value) {
        this.delimiter = value;
    }

    /**
     * Gets the value of the qualifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQualifier() {
        return qualifier;
    }

    /**
     * Sets the value of the qualifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQualifier(String value) {
        this.qualifier = value;
    }

    /**
     * Gets the value of the excelsheetname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExcelsheetname() {
        return excelsheetname;
    }

    /**
     * Sets the value of the excelsheetname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExcelsheetname(String value) {
        this.excelsheetname = value;
    }

    /**
     * Gets the value of the nooflinestoskip property.
     * 
     */
    public int getNooflinestoskip() {
        // Returns 0 when the element was missing.
        return nooflinestoskip;
    }

    /**
     * Sets the value of the nooflinestoskip property.
     * 
     */
    public void setNooflinestoskip(int value) {
        this.nooflinestoskip = value;
    }

}
