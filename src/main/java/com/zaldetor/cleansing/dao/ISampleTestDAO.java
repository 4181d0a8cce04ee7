/*
 * Declares sample test data access: reading sample and default sequence names, loading a named
 * sample, cleaning a sample list, and storing cleaned results.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.SampleTestDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface ISampleTestDAO extends IDataAccessObject {

	public List<SampleTestDTO> getSampleNames(String userKey)
			throws DAOException;

	public List<SampleTestDTO> getDefaultSeqNames(String isChecked,
			String userKey) throws DAOException;

	public List<SampleTestDTO> getSamples(String sampleName, String userKey)
			throws DAOException;

	/**
	 * Only method here without a userKey; it takes a batch size and numeric database id and
	 * declares plain Exception beside DAOException.
	 */
	public List<SampleTestDTO> getCleanedList(List<SampleTestDTO> sampleList,
			int batchSize, int dbId) throws Exception, DAOException;

	public boolean insertCleanedSamples(List<SampleTestDTO> cleanedList,
			String userKey, String sampleName) throws DAOException;

}
