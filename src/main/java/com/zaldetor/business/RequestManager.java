/*
 * Lazily created singleton that passes request operations to the request DAO from DAOFactoryUtil,
 * fetching a DAO on each call and adding no logic of its own.
 */
package com.zaldetor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IRequestDAO;
import com.zaldetor.model.RequestProfiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {
    private static RequestManager instance;

    private RequestManager(){
    }

    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public static synchronized RequestManager getInstance(){
    	if(instance == null)
    		instance = new RequestManager();
    	
    	return instance;
    }

    /**
     * All queries, maps, ids and both flags go to the DAO unchanged; their meaning is settled
     * there.
     */
    public String insertRequestDetails(List<String> insertQueries,	HashMap<Object, Object> valuesMap,
    		HashMap<String, List<String>> columnsMap, String userId, String requestId, long psxId, boolean queryTypeFlag, boolean reqTypeFlag) throws Exception {
    	IRequestDAO reqDAO = DAOFactoryUtil.getRequestDAO();
		return reqDAO.insertRequestDetails(insertQueries, valuesMap, columnsMap, userId, requestId, psxId, queryTypeFlag, reqTypeFlag);
	}

    /**
     * Passes the three filter strings through as given.
     */
    public List<RequestProfiles> getProfilesList(String profilePurpose, String userId, String matchPurpose) throws Exception {
    	IRequestDAO reqDAO = DAOFactoryUtil.getRequestDAO();
    	return reqDAO.getProfilesList(profilePurpose, userId, matchPurpose);
    }

    /**
     * Delegates to getLatestRequests, passing size through unchanged.
     */
    public Map<String, List<Object>> getLatestRecords(int size) throws Exception {
    	IRequestDAO reqDAO = DAOFactoryUtil.getRequestDAO();
    	return reqDAO.getLatestRequests(size);
    }

    /**
     * The caller's query list and header-name map are handed over as they are, and the returned
     * map comes straight from the DAO.
     */
    public Map<String, Object> getRequestDetails(String reqId, List<String> queryList, HashMap<String, List<String>> headerNamesMap) throws Exception {
    	IRequestDAO reqDAO = DAOFactoryUtil.getRequestDAO();
    	return reqDAO.getRequestDetails(reqId, queryList, headerNamesMap);
    }

    /**
     * This function is used to get the Message and Events values.
     * 
     * @return  for holding the Message and Events values.
     * */
	public HashMap<String, String> loadMsgEvents() throws Exception {
		IRequestDAO reqDAO = DAOFactoryUtil.getRequestDAO();
    	return reqDAO.loadMsgEvents();
	}

}
