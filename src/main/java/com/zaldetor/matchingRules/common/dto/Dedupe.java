/*
 * Holds one mutable record of strings plus a single boolean, with no logic beyond plain get/set
 * pairs, so any rules on the values live in callers. It implements Serializable, so every field
 * travels with the object. Fields stay null, or false for the boolean, until a setter runs.
 */
package com.zaldetor.matchingRules.common.dto;

import java.io.Serializable;

public class Dedupe implements Serializable {

    /**
     * Serialization checks this value against the one recorded in a stream, so keep it fixed while
     * earlier serialized instances must still load.
     */
    private static final long serialVersionUID = 1L;


    private String name;
    private String code;
    private String dedupe;
    private String id;
    private String mrMdeCode;
    private String setOpCode;
    /**
     * Primitive, so it reads false rather than null when never set, and its getter uses the
     * is-prefix bean form.
     */
    private boolean equality;
    private String colourCode;

    private String srcPos;
    private String trgPos;

    private String javaFilter;

    /**
     * Stored as one String, not a collection, so any splitting into items is left to callers.
     */
    private String considerList;

    public String getJavaFilter() {
        return javaFilter;
    }

    public void setJavaFilter(String javaFilter) {
        this.javaFilter = javaFilter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDedupe() {
        return dedupe;
    }

    public void setDedupe(String dedupe) {
        this.dedupe = dedupe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMrMdeCode() {
        return mrMdeCode;
    }

    public void setMrMdeCode(String mrMdeCode) {
        this.mrMdeCode = mrMdeCode;
    }

    public String getSetOpCode() {
        return setOpCode;
    }

    public void setSetOpCode(String setOpCode) {
        this.setOpCode = setOpCode;
    }

    public boolean isEquality() {
        return equality;
    }

    public void setEquality(boolean equality) {
        this.equality = equality;
    }

    public String getColourCode() {
        return colourCode;
    }

    public void setColourCode(String colourCode) {
        this.colourCode = colourCode;
    }

    public String getSrcPos() {
        return srcPos;
    }

    public void setSrcPos(String srcPos) {
        this.srcPos = srcPos;
    }

    public String getTrgPos() {
        return trgPos;
    }

    public void setTrgPos(String trgPos) {
        this.trgPos = trgPos;
    }

    public String getConsiderList() {
        return considerList;
    }

    public void setConsiderList(String considerList) {
        this.considerList = considerList;
    }
}
