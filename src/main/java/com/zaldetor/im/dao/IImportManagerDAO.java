/*
 * Contract for fetching file statistics for a named template; implementations may throw any
 * exception.
 */
package com.zaldetor.im.dao;

import com.zaldetor.im.dto.FileStats;

public interface IImportManagerDAO {

	 FileStats getXLFileStats(String tplName)
	            throws Exception;
}
