/*
 * Declares the two report queries that PsxReportsManager forwards to; the manager fetches this DAO
 * from DAOFactoryUtil on each call and lets a DAOException pass out through its throws Exception
 * clause.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.common.dto.PsxJobDTO;
import com.zaldetor.scheduler.common.dto.PsxUsersDTO;

import java.util.List;

/**
 * Data access methods for scheduler reports.
 */
public interface IPsxReportsDAO extends IDataAccessObject 
{
	public List<PsxUsersDTO> findAllUsers() throws DAOException;
	public List<PsxJobDTO> findAllJobsByLatestRunEndDt() throws DAOException;
}
