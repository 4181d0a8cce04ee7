/*
 * Models the root outputtemplate element: an output id, a target description with common details,
 * file settings and a connection id, and a list of named output objects that each hold a fields
 * block. The nested static classes are anonymous XML types, so their elements appear only inside
 * this root. All binding goes through the fields, and propOrder fixes the order of the children
 * when writing.
 */
package com.zaldetor.im.jaxb.output;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"outputid", "targetdescription", "outputobject"})
@XmlRootElement(name = "outputtemplate")
public class Outputtemplate {

    // The required flag affects only the generated schema. Unmarshalling without validation leaves
    // this null when the element is absent.
    @XmlElement(required = true)
    protected String outputid;
    @XmlElement(required = true)
    protected Targetdescription targetdescription;
    @XmlElement(required = true)
    protected List<Outputobject> outputobject;

    public String getOutputid() {
        return outputid;
    }

    public void setOutputid(String value) {
        this.outputid = value;
    }

    public Targetdescription getTargetdescription() {
        return targetdescription;
    }

    public void setTargetdescription(Targetdescription value) {
        this.targetdescription = value;
    }

    // Creates and returns the live list on first access. There is no setter, so callers fill in
    // output objects by adding to it.
    public List<Outputobject> getOutputobject() {
        if (outputobject == null) {
            outputobject = new ArrayList<Outputobject>();
        }
        return this.outputobject;
    }

    // One output object: a name followed by its single fields element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"name", "fields"})
    public static class Outputobject {

        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
        protected Fields fields;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public Fields getFields() {
            return fields;
        }

        public void setFields(Fields value) {
            this.fields = value;
        }

    }

    // Groups the target settings, written as commondetails, file and connectionid. Each getter
    // returns null when its element was absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"commondetails", "file", "connectionid"})
    public static class Targetdescription {

        @XmlElement(required = true)
        protected Commondetails commondetails;
        @XmlElement(required = true)
        protected File file;
        @XmlElement(required = true)
        protected String connectionid;

        public Commondetails getCommondetails() {
            return commondetails;
        }

        public void setCommondetails(Commondetails value) {
            this.commondetails = value;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File value) {
            this.file = value;
        }

        public String getConnectionid() {
            return connectionid;
        }

        public void setConnectionid(String value) {
            this.connectionid = value;
        }

    }

}
