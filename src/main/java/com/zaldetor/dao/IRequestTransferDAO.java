/*
 * Declares one no-argument transfer call that returns a list of strings.
 */
package com.zaldetor.dao;

import java.util.List;

public interface IRequestTransferDAO {
    public List<String> transferRequests() throws DAOException;
}
