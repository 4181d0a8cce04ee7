package com.zaldetor.im.jaxb.task;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for commondetails complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="commondetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="extension" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="filesource" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="tablename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commondetails", propOrder = {
    "type",
    "extension",
    "filesource",
    "tablename"
})
public class Commondetails {

    // Fields, not accessors, carry the binding, so the XML element name is the field name.
    // Renaming this field renames the element, and the new name must also go in propOrder or
    // creating the JAXB context fails.
    @XmlElement(required = true)
    protected String type;
    // Output order follows propOrder, not field order. required only marks the element in a
    // generated schema; unless a schema is set on the unmarshaller, a missing element leaves the
    // field null.
    @XmlElement(required = true)
    protected String extension;
    // Same four elements as Inputcommondetails, but a separate XML type named commondetails, so a
    // change to one is not carried to the other.
    @XmlElement(required = true)
    protected String filesource;
    @XmlElement(required = true)
    protected String tablename;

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
     * Gets the value of the extension property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Sets the value of the extension property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtension(String value) {
        this.extension = value;
    }

    /**
     * Gets the value of the filesource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilesource() {
        return filesource;
    }

    /**
     * Sets the value of the filesource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilesource(String value) {
        this.filesource = value;
    }

    /**
     * Gets the value of the tablename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTablename() {
        return tablename;
    }

    /**
     * Sets the value of the tablename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTablename(String value) {
        this.tablename = value;
    }

}
