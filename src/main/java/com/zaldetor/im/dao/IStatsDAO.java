/*
 * Contract for loading import-file statistics records as a list of DTOs.
 */
package com.zaldetor.im.dao;

import com.zaldetor.im.dto.StatsDTO;

import java.util.List;

public interface IStatsDAO {

	 List<StatsDTO> getStatsDataList()
	            throws Exception;
}
