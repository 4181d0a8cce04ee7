/*
 * Lazily created singleton whose one operation fetches the transfer DAO from DAOFactoryUtil and
 * returns its transferRequests result unchanged.
 */
package com.zaldetor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IRequestTransferDAO;

import java.util.List;

public class RequestTransferManager {
	
	private static RequestTransferManager instance;

	private RequestTransferManager() {}

	/**
	 * Synchronized so that concurrent first callers get one instance.
	 */
	public static synchronized RequestTransferManager getInstance() {
		if (instance == null)
			instance = new RequestTransferManager();
		
		return instance;
	}
	
	public List<String> transferRequests() throws Exception {
		
		IRequestTransferDAO requestTransferDAO = DAOFactoryUtil.getRequestTransferDAO();
		return requestTransferDAO.transferRequests();
	}

}
