package com.zaldetor.grouping.dao;

/**
 * A DAO implementation is responsible for daing all persistence activity 
 * for a single class.
 */
public interface IDataAccessObject {
}
