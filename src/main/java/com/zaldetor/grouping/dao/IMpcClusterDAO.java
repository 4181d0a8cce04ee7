/*
 * Declares a no-argument profile map lookup and a boolean check over two cluster value strings.
 */
package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;

import java.util.Map;

public interface IMpcClusterDAO{


public Map<String,String> getProfiles() throws DAOException;

public boolean validateMpcLpcClusters(String mpcClusterValue,String lpcClusterValue)throws DAOException;

}
