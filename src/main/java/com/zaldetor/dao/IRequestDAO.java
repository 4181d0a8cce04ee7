/*
 * Declares request persistence. insertRequestDetails takes conditions, edited fields and per-key
 * delete lists for a profile, a user and a purpose, and returns a String. getRequestDetails reads
 * a request back by reference. The other methods list profiles, recent requests by count, and
 * message events.
 */
package com.zaldetor.dao;

import com.zaldetor.model.RequestProfiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IRequestDAO{
    public String insertRequestDetails(List<String> conditionsList, HashMap<Object, Object> editFields,
        HashMap<String, List<String>> isDelete, String profileId, String userId, long purposeId,
        boolean isDeDupe, boolean isTransactional) throws DAOException;
    
    public List<RequestProfiles> getProfilesList(String filterText, String isDedupe, String searchType)
        throws DAOException;
    
    public Map<String, List<Object>> getLatestRequests(int count) throws DAOException;

    Map<String, Object> getRequestDetails(String reference, List<String> conditionsList,
            HashMap<String, List<String>> isDelete) throws DAOException;

    HashMap<String, String> loadMsgEvents() throws DAOException;
   
}
