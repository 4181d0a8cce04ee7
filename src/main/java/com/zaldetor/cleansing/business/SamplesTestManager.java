package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.SampleTestDTO;
import com.zaldetor.cleansing.dao.ISampleTestDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

/**
 * This class is used to perform the operations of SampleTest.
 *
 */
public class SamplesTestManager {
	private static SamplesTestManager instance = null;

	/**
	 * Constructor of SamplesTestManager.
	 */
	private SamplesTestManager() {
	}

	/**
	 * This method will creates a instance of SamplesTestManager.
	 * 
	 * @return instance
	 */
	public static synchronized SamplesTestManager getInstance() {
		// The synchronized getInstance ensures only one instance is created.
		if (instance == null) {
			instance = new SamplesTestManager();
		}
		return instance;
	}

	/**
	 * This method is used to get Sample Names.
	 * 
	 * @return List<SampleTestDTO>
	 * @throws Exception
	 */
	public List<SampleTestDTO> getSampleNames(String projectId) throws Exception {
		ISampleTestDAO sampleTestDAO = DAOFactoryUtil.getSampleTestDAO();
		return sampleTestDAO.getSampleNames(projectId);
	}

	/**
	 * This method is used to get Samples.
	 * 
	 * @return List<SampleTestDTO>
	 * @throws Exception
	 */
	public List<SampleTestDTO> getSamples(String sampleName, String projectId) throws Exception {
		ISampleTestDAO sampleTestDAO = DAOFactoryUtil.getSampleTestDAO();
		return sampleTestDAO.getSamples(sampleName, projectId);
	}
	
	/**
	 * This method is used to get Default Sequence Names.
	 * 
	 * @return List<SampleTestDTO>
	 * @throws Exception
	 */
	public List<SampleTestDTO> getDefaultSeqNames(String global, String projectId) throws Exception {
		ISampleTestDAO sampleTestDAO = DAOFactoryUtil.getSampleTestDAO();
		// The global value is passed as a String alongside the project id, unchanged.
		return sampleTestDAO.getDefaultSeqNames(global, projectId);
	}

	/**
	 * This method is used to get Cleaned List.
	 * 
	 * @param sampleList
	 * @param cleanType
	 * @param projId
	 * @return List<SampleTestDTO>
	 * @throws Exception
	 */
	public List<SampleTestDTO> getCleanedList(List<SampleTestDTO> sampleList,
			int cleanType, int projId) throws Exception {
		// projId is an int here, while the other methods in this class take the project id as a
		// String, so callers must convert it.
		ISampleTestDAO sampleTestDao = DAOFactoryUtil.getSampleTestDAO();
		// cleanType is forwarded as a plain int. This method does not check its range.
		return sampleTestDao.getCleanedList(sampleList, cleanType, projId);
	}

	/**
	 * This method is used to insert Cleaned Samples.
	 * 
	 * @param cleanedList
	 * @param projId
	 * @param sampleName
	 * @return boolean
	 * @throws Exception
	 */
	public boolean insertCleanedSamples(List<SampleTestDTO> cleanedList,
			String projId, String sampleName) throws Exception {
		ISampleTestDAO sampleDao = DAOFactoryUtil.getSampleTestDAO();
		// The cleaned list is stored under sampleName for the project. The boolean result comes
		// from the DAO.
		return sampleDao.insertCleanedSamples(cleanedList, projId, sampleName);
	}		
}
