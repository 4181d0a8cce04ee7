/*
 * Contract for reading the list of connection entries from a template file at a given path.
 */
package com.zaldetor.im.dao;

import com.zaldetor.im.jaxb.connection.Connectioninfo;

import java.util.List;

public interface IConnectionDAO {

	List<Connectioninfo> getConnectionList(String xmlPath) throws Exception;
}
