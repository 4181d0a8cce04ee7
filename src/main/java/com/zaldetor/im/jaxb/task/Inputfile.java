package com.zaldetor.im.jaxb.task;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for inputfile complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="inputfile">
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
@XmlType(name = "inputfile", propOrder = {
    "type",
    "delimiter",
    "qualifier",
    "excelsheetname",
    "nooflinestoskip"
})
public class Inputfile {

    // Type inputfile, the content of the file element under Task.Inputinfo. Same shape as File but
    // a distinct type, so changes must be made in each. Element names come from field names, and
    // propOrder must list each field exactly.
    @XmlElement(required = true)
    protected String type;
    // Held as free text; the binding puts no length limit on delimiter or qualifier.
    @XmlElement(required = true)
    protected String delimiter;
    @XmlElement(required = true)
    protected String qualifier;
    // Stays null if the element is absent, since required is checked only under schema validation.
    @XmlElement(required = true)
    protected String excelsheetname;
    // Primitive int, so a missing nooflinestoskip unmarshals as 0, the same as an explicit 0. No
    // range check applies and negative values are kept.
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
