package com.zaldetor.im.jaxb.task;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for inputcommondetails complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="inputcommondetails">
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
@XmlType(name = "inputcommondetails", propOrder = {
    "type",
    "extension",
    "filesource",
    "tablename"
})
public class Inputcommondetails {

    // Bound by field under its own type name, inputcommondetails, which is the content of
    // Task.Inputinfo's commondetails element. The field name is the element name, so renaming it
    // changes the XML.
    @XmlElement(required = true)
    protected String type;
    // required only affects generated schemas; unless the unmarshaller validates against a schema,
    // an absent extension element leaves this null.
    @XmlElement(required = true)
    protected String extension;
    // Output order is fixed by propOrder; a field left out of that list, or a name that does not
    // match, makes JAXB context creation fail.
    @XmlElement(required = true)
    protected String filesource;
    // tablename and filesource are taken as given text; nothing here checks them against each
    // other or against type.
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
        // May return null; the getter does no defaulting.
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
