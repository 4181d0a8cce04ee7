/*
 * A JAXB context built for this package uses this registry to find the output template classes,
 * including the nested target description and output object types. Each factory method returns a
 * new instance with nothing set.
 */
package com.zaldetor.im.jaxb.output;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Field createField() {
        return new Field();
    }

    public Outputtemplate createOutputtemplate() {
        return new Outputtemplate();
    }

    public Fields createFields() {
        return new Fields();
    }

    public File createFile() {
        return new File();
    }

    public Outputtemplate.Targetdescription createOutputtemplateTargetdescription() {
        return new Outputtemplate.Targetdescription();
    }

    public Outputtemplate.Outputobject createOutputtemplateOutputobject() {
        return new Outputtemplate.Outputobject();
    }

    public Commondetails createCommondetails() {
        return new Commondetails();
    }

}
