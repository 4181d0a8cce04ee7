/*
 * Shared entry point that gets an IMpcClusterDAO from DAOFactoryUtil on each call, either to list
 * profiles or to check an MPC profile against an LPC profile, and returns the DAO result
 * unchanged.
 */
package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.dao.IMpcClusterDAO;

import java.util.Map;

public class MpcClusterManager {
	
	private static MpcClusterManager mpcClusterManager = null;
	
	private MpcClusterManager() {
	}
	
	/**
	 * Synchronized lazy creation, so every caller gets the same instance.
	 */
	public static synchronized MpcClusterManager getInstance(){
		if (mpcClusterManager == null)
			mpcClusterManager = new MpcClusterManager();
		return mpcClusterManager;
	}
	
	public Map<String, String> getProfiles() throws Exception{
		IMpcClusterDAO mpcClusterDAO = DAOFactoryUtil.getMpcClusterDAO();
		return mpcClusterDAO.getProfiles();
	}
	
	/**
	 * The MPC profile ID goes first and the LPC one second, matching the DAO's order.
	 */
	public boolean validateMpcLpcClusters(String mpcProfileId, String lpcProfileId) throws Exception{
		IMpcClusterDAO mpcClusterDAO = DAOFactoryUtil.getMpcClusterDAO();
		return mpcClusterDAO.validateMpcLpcClusters(mpcProfileId, lpcProfileId);
	}

}
