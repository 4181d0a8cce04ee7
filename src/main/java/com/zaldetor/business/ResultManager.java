package com.zaldetor.business;

import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.common.dto.SourceResultDTO;
import com.zaldetor.common.dto.TargetResultDTO;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IResultDAO;

import java.util.List;

/**
 * Singleton pass-through to IResultDAO with no checks of its own.
 */
public class ResultManager {

	private static ResultManager instance;

	private ResultManager() {

	}

	public static synchronized ResultManager getInstance() {
		if (instance == null)
			instance = new ResultManager();

		return instance;
	}

	

	/**
	 * This function is used to get the Source Search Result List.
	 * 
	 * @param ccSrcObj
	 *            used for getting the ccSearch object values of a particular
	 *            row of the RequestId.
	 * @param srcQueryList
	 *            used for with query lis of a particular row of the RequestId.
	 * @return it retunrs the List<SourceResultDTO> object values.
	 * */
	public List<SourceResultDTO> getSourceSearchResults(CCSearch ccSrcObj, List<String> srcQueryList) throws Exception{
		// The search object and query list go to the DAO without null checks, and its exceptions
		// propagate.
		IResultDAO resuDAO = DAOFactoryUtil.getResultDAO();
    	return resuDAO.getSourceSearchResults(ccSrcObj, srcQueryList);
	}	

	/**
	 * This function is used to get the Target Search Result List.
	 * 
	 * @param reqId
	 *            used for getting the RequestId.
	 * @param trgQueryList
	 *            used for with Target query lis of a particular row of the
	 *            RequestId.
	 * @return it retunrs the List<TargetResultDTO> object values.
	 * */
	public List<TargetResultDTO> getTargetSearchResults(String reqId, List<String> trgQueryList) throws Exception{
		// Passes reqId and the query list to the DAO unchanged and returns its list as is.
		IResultDAO resuDAO = DAOFactoryUtil.getResultDAO();
    	return resuDAO.getTargetSearchResults(reqId, trgQueryList);
	}

}
