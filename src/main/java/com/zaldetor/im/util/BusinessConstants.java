/*
 * Constants for the data-access choice, the sample-record limit and the generated column-name
 * prefix.
 */
package com.zaldetor.im.util;

public class BusinessConstants
{
    public static final String DAO_IMPL_JDBC = "jdbc";
    public static final int SAMPLE_RECORDS_REQUIRED=10;
    public static final String DEFAULT_COLUMN_NAME_PREFIX="COLUMN";
    
    
    
}
