/*
 * Declares data access for clean routines: reading method DTOs for a given routine and adding a
 * sequence of routines, with failures reported as DAOException.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.CleanRoutinesDTO;
import com.zaldetor.cleansing.model.CleanRoutines;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface ICleanRoutinesDAO extends IDataAccessObject {
	public List<CleanRoutinesDTO> getCleanMethods(CleanRoutines cleanRoutine) throws DAOException;
	public boolean addCleanSeq(List<CleanRoutines> cc,CleanRoutines cleanRoutine) throws DAOException;
}
