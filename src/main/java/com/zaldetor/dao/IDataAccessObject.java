/*
 * An empty marker type that several DAO interfaces in this package extend.
 */
package com.zaldetor.dao;

public interface IDataAccessObject {
}
