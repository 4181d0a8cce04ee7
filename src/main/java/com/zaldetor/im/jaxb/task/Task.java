package com.zaldetor.im.jaxb.task;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type, bound to the root element "task".
 * 
 * <p>Its content is a sequence of the elements inputinfo, outinfo, mapinfo
 * and executioninfo, each of an anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputinfo",
    "outinfo",
    "mapinfo",
    "executioninfo"
})
@XmlRootElement(name = "task")
public class Task {

    // @XmlRootElement makes this the class a document with root task unmarshals to. Fields carry
    // the binding and are written in propOrder order; renaming one renames its element and must be
    // matched in propOrder.
    @XmlElement(required = true)
    protected Task.Inputinfo inputinfo;
    // required is enforced only when the unmarshaller validates against a schema. Otherwise a
    // missing section leaves the field null, and a chain such as getOutinfo().getFile() throws
    // NullPointerException.
    @XmlElement(required = true)
    protected Task.Outinfo outinfo;
    @XmlElement(required = true)
    protected Task.Mapinfo mapinfo;
    @XmlElement(required = true)
    protected Task.Executioninfo executioninfo;

    /**
     * Gets the value of the inputinfo property.
     * 
     * @return
     *     possible object is
     *     {@link Task.Inputinfo }
     *     
     */
    public Task.Inputinfo getInputinfo() {
        // Returns the held object itself, so changes made through it show in this Task.
        return inputinfo;
    }

    /**
     * Sets the value of the inputinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Task.Inputinfo }
     *     
     */
    public void setInputinfo(Task.Inputinfo value) {
        // Stores the reference as given, including null; nothing is copied.
        this.inputinfo = value;
    }

    /**
     * Gets the value of the outinfo property.
     * 
     * @return
     *     possible object is
     *     {@link Task.Outinfo }
     *     
     */
    public Task.Outinfo getOutinfo() {
        // Returns the held Outinfo itself, not a copy.
        return outinfo;
    }

    /**
     * Sets the value of the outinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Task.Outinfo }
     *     
     */
    public void setOutinfo(Task.Outinfo value) {
        this.outinfo = value;
    }

    /**
     * Gets the value of the mapinfo property.
     * 
     * @return
     *     possible object is
     *     {@link Task.Mapinfo }
     *     
     */
    public Task.Mapinfo getMapinfo() {
        // Returns null when the mapinfo element was absent.
        return mapinfo;
    }

    /**
     * Sets the value of the mapinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Task.Mapinfo }
     *     
     */
    public void setMapinfo(Task.Mapinfo value) {
        this.mapinfo = value;
    }

    /**
     * Gets the value of the executioninfo property.
     * 
     * @return
     *     possible object is
     *     {@link Task.Executioninfo }
     *     
     */
    public Task.Executioninfo getExecutioninfo() {
        return executioninfo;
    }

    /**
     * Sets the value of the executioninfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Task.Executioninfo }
     *     
     */
    public void setExecutioninfo(Task.Executioninfo value) {
        this.executioninfo = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="batchcount" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="nooflinestoread" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *         &lt;element name="fileid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="validatedate" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *         &lt;element name="errorthresholdvalue" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *         &lt;element name="istruncate" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "batchcount",
        "nooflinestoread",
        "fileid",
        "validatedate",
        "errorthresholdvalue",
        "istruncate"
    })
    public static class Executioninfo {

        // Anonymous type with name "", usable only as the executioninfo element inside Task.
        // batchcount is text, not a number, so no numeric check happens while unmarshalling.
        @XmlElement(required = true)
        protected String batchcount;
        // Primitive: a missing nooflinestoread element gives 0, the same as an explicit 0, and
        // negative values pass unchecked.
        protected int nooflinestoread;
        // fileid is text and stays null if the element is missing, since required applies only
        // under schema validation.
        @XmlElement(required = true)
        protected String fileid;
        // xs:boolean accepts true, false, 1 and 0; a missing element leaves false.
        protected boolean validatedate;
        // Like nooflinestoread, this is 0 when the element is absent, and the binding sets no
        // range.
        protected int errorthresholdvalue;
        // Defaults to false when absent, so omitting istruncate reads the same as writing false.
        protected boolean istruncate;

        /**
         * Gets the value of the batchcount property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBatchcount() {
            return batchcount;
        }

        /**
         * Sets the value of the batchcount property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBatchcount(String value) {
            this.batchcount = value;
        }

        /**
         * Gets the value of the nooflinestoread property.
         * 
         */
        public int getNooflinestoread() {
            // Returns 0 both for an explicit 0 and for a missing element.
            return nooflinestoread;
        }

        /**
         * Sets the value of the nooflinestoread property.
         * 
         */
        public void setNooflinestoread(int value) {
            this.nooflinestoread = value;
        }

        /**
         * Gets the value of the fileid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFileid() {
            return fileid;
        }

        /**
         * Sets the value of the fileid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFileid(String value) {
            this.fileid = value;
        }

        /**
         * Gets the value of the validatedate property.
         * 
         */
        public boolean isValidatedate() {
            // Boolean getters use the is prefix; with field access JAXB ignores them, so renaming
            // them does not change the XML.
            return validatedate;
        }

        /**
         * Sets the value of the validatedate property.
         * 
         */
        public void setValidatedate(boolean value) {
            this.validatedate = value;
        }

        /**
         * Gets the value of the errorthresholdvalue property.
         * 
         */
        public int getErrorthresholdvalue() {
            return errorthresholdvalue;
        }

        /**
         * Sets the value of the errorthresholdvalue property.
         * 
         */
        public void setErrorthresholdvalue(int value) {
            this.errorthresholdvalue = value;
        }

        /**
         * Gets the value of the istruncate property.
         * 
         */
        public boolean isIstruncate() {
            return istruncate;
        }

        /**
         * Sets the value of the istruncate property.
         * 
         */
        public void setIstruncate(boolean value) {
            this.istruncate = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="inputtemplateid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="commondetails" type="{}inputcommondetails"/>
     *         &lt;element name="file" type="{}inputfile"/>
     *         &lt;element name="connectionid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "inputtemplateid",
        "commondetails",
        "file",
        "connectionid"
    })
    public static class Inputinfo {

        // Anonymous type for the inputinfo element. Its commondetails and file elements share
        // names with those in Outinfo but bind to Inputcommondetails and Inputfile; the field
        // type, not the element name, picks the class.
        @XmlElement(required = true)
        protected String inputtemplateid;
        @XmlElement(required = true)
        protected Inputcommondetails commondetails;
        @XmlElement(required = true)
        protected Inputfile file;
        // Stays null when absent unless schema validation is on.
        @XmlElement(required = true)
        protected String connectionid;

        /**
         * Gets the value of the inputtemplateid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInputtemplateid() {
            return inputtemplateid;
        }

        /**
         * Sets the value of the inputtemplateid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInputtemplateid(String value) {
            this.inputtemplateid = value;
        }

        /**
         * Gets the value of the commondetails property.
         * 
         * @return
         *     possible object is
         *     {@link Inputcommondetails }
         *     
         */
        public Inputcommondetails getCommondetails() {
            // Returns null if commondetails was absent, and getCommondetails().getType() then
            // throws NullPointerException.
            return commondetails;
        }

        /**
         * Sets the value of the commondetails property.
         * 
         * @param value
         *     allowed object is
         *     {@link Inputcommondetails }
         *     
         */
        public void setCommondetails(Inputcommondetails value) {
            this.commondetails = value;
        }

        /**
         * Gets the value of the file property.
         * 
         * @return
         *     possible object is
         *     {@link Inputfile }
         *     
         */
        public Inputfile getFile() {
            return file;
        }

        /**
         * Sets the value of the file property.
         * 
         * @param value
         *     allowed object is
         *     {@link Inputfile }
         *     
         */
        public void setFile(Inputfile value) {
            this.file = value;
        }

        /**
         * Gets the value of the connectionid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getConnectionid() {
            return connectionid;
        }

        /**
         * Sets the value of the connectionid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setConnectionid(String value) {
            this.connectionid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="mappingtemplateid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="inputtemplateid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="outputtemplateid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "mappingtemplateid",
        "inputtemplateid",
        "outputtemplateid"
    })
    public static class Mapinfo {

        // Anonymous type for the mapinfo element. inputtemplateid and outputtemplateid repeat the
        // ids held in Inputinfo and Outinfo, but no code here checks that they agree.
        @XmlElement(required = true)
        protected String mappingtemplateid;
        // A separate field from Inputinfo.inputtemplateid; setting one does not update the other.
        @XmlElement(required = true)
        protected String inputtemplateid;
        @XmlElement(required = true)
        protected String outputtemplateid;

        /**
         * Gets the value of the mappingtemplateid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMappingtemplateid() {
            return mappingtemplateid;
        }

        /**
         * Sets the value of the mappingtemplateid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMappingtemplateid(String value) {
            this.mappingtemplateid = value;
        }

        /**
         * Gets the value of the inputtemplateid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInputtemplateid() {
            return inputtemplateid;
        }

        /**
         * Sets the value of the inputtemplateid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInputtemplateid(String value) {
            this.inputtemplateid = value;
        }

        /**
         * Gets the value of the outputtemplateid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOutputtemplateid() {
            return outputtemplateid;
        }

        /**
         * Sets the value of the outputtemplateid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOutputtemplateid(String value) {
            this.outputtemplateid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="outputtemplateid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="commondetails" type="{}outputcommondetails"/>
     *         &lt;element name="file" type="{}outputfile"/>
     *         &lt;element name="connectionid" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "outputtemplateid",
        "commondetails",
        "file",
        "connectionid"
    })
    public static class Outinfo {

        // Anonymous type for the outinfo element. commondetails binds to Outputcommondetails and
        // file to Outputfile, whose fields differ from the input-side types.
        @XmlElement(required = true)
        protected String outputtemplateid;
        @XmlElement(required = true)
        protected Outputcommondetails commondetails;
        // Null when absent without schema validation, and getFile().getFieldlength() then throws
        // NullPointerException.
        @XmlElement(required = true)
        protected Outputfile file;
        @XmlElement(required = true)
        protected String connectionid;

        /**
         * Gets the value of the outputtemplateid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOutputtemplateid() {
            return outputtemplateid;
        }

        /**
         * Sets the value of the outputtemplateid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOutputtemplateid(String value) {
            this.outputtemplateid = value;
        }

        /**
         * Gets the value of the commondetails property.
         * 
         * @return
         *     possible object is
         *     {@link Outputcommondetails }
         *     
         */
        public Outputcommondetails getCommondetails() {
            return commondetails;
        }

        /**
         * Sets the value of the commondetails property.
         * 
         * @param value
         *     allowed object is
         *     {@link Outputcommondetails }
         *     
         */
        public void setCommondetails(Outputcommondetails value) {
            this.commondetails = value;
        }

        /**
         * Gets the value of the file property.
         * 
         * @return
         *     possible object is
         *     {@link Outputfile }
         *     
         */
        public Outputfile getFile() {
            // Returns the held Outputfile itself, not a copy.
            return file;
        }

        /**
         * Sets the value of the file property.
         * 
         * @param value
         *     allowed object is
         *     {@link Outputfile }
         *     
         */
        public void setFile(Outputfile value) {
            this.file = value;
        }

        /**
         * Gets the value of the connectionid property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getConnectionid() {
            return connectionid;
        }

        /**
         * Sets the value of the connectionid property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setConnectionid(String value) {
            this.connectionid = value;
        }

    }

}
