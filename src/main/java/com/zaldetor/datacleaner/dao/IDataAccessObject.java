package com.zaldetor.datacleaner.dao;

/**
 * 
 * Data Access Object Layer for Accessing the DataSource
 * The implementation classes can implement this interface
 * for using the specific database.
 * 
 *
 */
public interface IDataAccessObject {

}
