/*
 * Gives one shared entry point for manual merge, split and merge-status checks, each call getting
 * an IManualMergeDAO from DAOFactoryUtil and passing the file path, category or profile ID through
 * unchanged.
 */
package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.dao.IManualMergeDAO;

public class ManualMergeManager 
{
	private static ManualMergeManager manualMergeManager = null;
	private ManualMergeManager()
	{
		
	}
	
	/**
	 * Creates the instance on first use and returns that same object afterwards.
	 */
	public static ManualMergeManager getInstance()
	{
		if(manualMergeManager == null)
			manualMergeManager = new ManualMergeManager();
			
		return manualMergeManager;
	}
	

	public void manualMerge(String filePath) throws Exception 
	{
		IManualMergeDAO  manualMergeDAO= DAOFactoryUtil.getManualMergeDAO();
		manualMergeDAO.manualMerge(filePath);
	}
	
	public void manualSplit(String filePath,String category) throws Exception 
	{
		IManualMergeDAO  manualMergeDAO= DAOFactoryUtil.getManualMergeDAO();
		manualMergeDAO.manualSplit(filePath,category);
 
	}
	
	/**
	 * Returns the DAO's answer for the given profile ID without further checks.
	 */
	public boolean isProfileMerged(String profileId) throws Exception 
	{
		IManualMergeDAO  manualMergeDAO= DAOFactoryUtil.getManualMergeDAO();
		return manualMergeDAO.isProfileMerged(profileId);
	}
}
