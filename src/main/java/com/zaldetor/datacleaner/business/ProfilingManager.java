package com.zaldetor.datacleaner.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.datacleaner.dao.IDataProfileDAO;
import com.zaldetor.im.dto.DBConfigDTO;
import com.zaldetor.datacleaner.dto.ProfilerInfoDTO;
import com.zaldetor.datacleaner.util.Profiler;

import java.util.List;
import java.util.Map;

/**
 * Business layer. this is singleton class created for
 * Invoking DAO layer. Makes a call to Profiler DAO to
 * start the Profiling Process
 * 
 *
 */
public class ProfilingManager {
    
    private static ProfilingManager instance ;
    
    private ProfilingManager()
    {
        
    }
    
    /**
     * Synchronized lazy creation, so concurrent first calls see a single instance. The manager
     * keeps no state of its own.
     */
    public static synchronized ProfilingManager getInstance()
    {
        if (instance == null) 
        {
            instance = new ProfilingManager();
        }
        return instance;
    }
    
    /**
     * This method will invoke the Data Profiling DAO functionality
     * to start the profiling process.
     * 
     */ 
    public Map<Profiler,Object> startProcess(DBConfigDTO dbConfigDTO,List<ProfilerInfoDTO> profilerDTOList) throws Exception 
    {
        // The DAO is looked up on each call. The map it returns, keyed by Profiler, goes back to
        // the caller as the DAO gives it.
        IDataProfileDAO profileDAO = DAOFactoryUtil.getDataProfilerDAO(); 
        return profileDAO.startProcess(dbConfigDTO,profilerDTOList);
    } 
    
    /**
     * This method will invoke the markProfiler() to mark the particular distinct values in to database.
     */
    public void markProfiler(DBConfigDTO dbConfigDTO,ProfilerInfoDTO profilerDTO) throws Exception 
    {
        // Same lookup as startProcess. A DAOException from the DAO reaches the caller through the
        // declared Exception.
        IDataProfileDAO profileDAO = DAOFactoryUtil.getDataProfilerDAO(); 
        profileDAO.markProfiler(dbConfigDTO,profilerDTO);
    } 
    
}
