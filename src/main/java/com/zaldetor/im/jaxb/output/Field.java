/*
 * Binds one column description in an output template: serial number, name, data type, precision,
 * scale and an autonumber flag, written in that order.
 */
package com.zaldetor.im.jaxb.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field", propOrder = {"slno", "name", "datatype", "precision", "scale", "isautonumber"})
public class Field {

    // This is a primitive, so an absent slno element unmarshals as 0 and can't be told apart from
    // an explicit 0.
    protected int slno;
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String datatype;
    // Precision and scale are primitives too. A missing element gives 0, which callers will read
    // as a real value.
    protected int precision;
    protected int scale;
    // An absent element reads as false.
    protected boolean isautonumber;

    public int getSlno() {
        return slno;
    }

    public void setSlno(int value) {
        this.slno = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String value) {
        this.datatype = value;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int value) {
        this.precision = value;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int value) {
        this.scale = value;
    }

    // The getter takes its name from the is prefix plus the field name. Because of field access,
    // JAXB still binds the element as isautonumber.
    public boolean isIsautonumber() {
        return isautonumber;
    }

    public void setIsautonumber(boolean value) {
        this.isautonumber = value;
    }

}
