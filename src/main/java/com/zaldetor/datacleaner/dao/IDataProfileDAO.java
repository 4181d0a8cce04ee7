package com.zaldetor.datacleaner.dao;

import com.zaldetor.im.dto.DBConfigDTO;
import com.zaldetor.datacleaner.dto.ProfilerInfoDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.Profiler;

import java.util.List;
import java.util.Map;

/**
 * 
 * Data Access Object Layer for Accessing the DataSource
 * for doing the profiling activity.
 * The implementation classes of this interface is DataProfile DAO
 * of specific database.
 *
 */
public interface IDataProfileDAO extends IDataAccessObject {
    
    /**
     * Method for starting any data profiling process with
     * respect to <code>ProfilerInfo</code> and database
     * <code>DBConfig</code>
     * @param profilerDTOList
     * @param dbConfigDTO
     * @throws DAOException
     */
    public Map<Profiler,Object> startProcess(DBConfigDTO dbConfigDTO,List<ProfilerInfoDTO> profilerDTOList) throws DAOException;
    /**
     * This method will mark the particular distinct values to database.
     * @param dbConfigDTO
     * @param profilerDTO
     * @throws DAOException
     */
    public void markProfiler(DBConfigDTO dbConfigDTO,ProfilerInfoDTO profilerDTO) throws DAOException;
}
