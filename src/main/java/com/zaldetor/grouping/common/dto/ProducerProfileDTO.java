/*
 * Binds a producer profile to and from XML through JAXB, reading the fields directly rather than
 * the accessors. profileID is written before category inside a ProducerProfileDTO root element.
 */
package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProducerProfileDTO", propOrder = { "profileID", "category" })
@XmlRootElement(name = "ProducerProfileDTO")
public class ProducerProfileDTO implements Serializable
{
    // required = true makes a generated schema demand this element. Plain unmarshalling without a
    // schema does not enforce it, so a missing element leaves the field null.
    @XmlElement(name = "profileID", required = true)
    private String profileID;
    
    @XmlElement(name = "category")
    private String category;

    /**
     * @return the profileID
     */
    public String getProfileID()
    {
        return profileID;
    }

    /**
     * @param profileID the profileID to set
     */
    public void setProfileID(String profileID)
    {
        this.profileID = profileID;
    }

    /**
     * @return the category
     */
    public String getCategory()
    {
        return category;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(String category)
    {
        this.category = category;
    }
}
