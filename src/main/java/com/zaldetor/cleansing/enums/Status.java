package com.zaldetor.cleansing.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class Status.
 */
public enum Status {
    
    /** The active. */
    ACTIVE("Y"),
    
    /** The inactive. */
    INACTIVE("N");

    /**
     * Instantiates a new status.
     *
     * @param code the code
     */
    Status(String code) {
        this.code = code;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Derive object.
     *
     * @param code the code
     * @return the object
     */
    public static synchronized Object deriveObject(String code) {
        if (enumMap == null) {
            // getFields returns only public fields. Here those are just ACTIVE and INACTIVE, since
            // code and enumMap are private, so each cast to Status holds.
            Field[] fields = Status.class.getFields();
            Status e = null;
            int flen = fields.length;
            enumMap = new HashMap<String, Status>(flen);
            try {
                for (int i = 0; i < flen; i++) {
                    e = (Status) fields[i].get(null);
                    enumMap.put(e.getCode(), e);
                }
            } catch (IllegalAccessException iae) {
                // This will never be reached - all fields should be accessible
            }
        }
        // An unknown or null code gives null: "Y" gives ACTIVE, "X" gives null.
        return enumMap.get(code);
    }

    /** The code. */
    private String code;
    
    /** The enum map. */
    private static Map<String, Status> enumMap;

}
