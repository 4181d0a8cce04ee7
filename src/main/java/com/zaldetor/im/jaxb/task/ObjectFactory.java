package com.zaldetor.im.jaxb.task;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.zaldetor.im.jaxb.task package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zaldetor.im.jaxb.task
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Inputfile }
     * 
     */
    public Inputfile createInputfile() {
        // A JAXB context built from this package name finds its classes through this @XmlRegistry
        // factory, so a new bound class needs a create method here to be known that way.
        return new Inputfile();
    }

    /**
     * Create an instance of {@link Outputfile }
     * 
     */
    public Outputfile createOutputfile() {
        return new Outputfile();
    }

    /**
     * Create an instance of {@link Task }
     * 
     */
    public Task createTask() {
        // Task carries @XmlRootElement, so it is what a task document unmarshals to; Inputinfo and
        // the other nested types appear as its content.
        return new Task();
    }

    /**
     * Create an instance of {@link Inputcommondetails }
     * 
     */
    public Inputcommondetails createInputcommondetails() {
        return new Inputcommondetails();
    }

    /**
     * Create an instance of {@link Task.Outinfo }
     * 
     */
    public Task.Outinfo createTaskOutinfo() {
        // Nested anonymous types are reached through the outer class, so the method name joins the
        // outer and inner class names.
        return new Task.Outinfo();
    }

    /**
     * Create an instance of {@link Task.Inputinfo }
     * 
     */
    public Task.Inputinfo createTaskInputinfo() {
        return new Task.Inputinfo();
    }

    /**
     * Create an instance of {@link Outputcommondetails }
     * 
     */
    public Outputcommondetails createOutputcommondetails() {
        return new Outputcommondetails();
    }

    /**
     * Create an instance of {@link Task.Executioninfo }
     * 
     */
    public Task.Executioninfo createTaskExecutioninfo() {
        return new Task.Executioninfo();
    }

    /**
     * Create an instance of {@link Task.Mapinfo }
     * 
     */
    public Task.Mapinfo createTaskMapinfo() {
        return new Task.Mapinfo();
    }

}
