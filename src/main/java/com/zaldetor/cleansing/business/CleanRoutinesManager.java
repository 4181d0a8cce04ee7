package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.CleanRoutinesDTO;
import com.zaldetor.cleansing.dao.ICleanRoutinesDAO;
import com.zaldetor.cleansing.model.CleanRoutines;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

/**
 * This class is used to perform the operations of CleanRoutines which provide 
 * JDBC implementation.
 * It is providing getCleanMethods & addCleanSeq Method.
 * 
 */
public class CleanRoutinesManager {

	/**
	 * Created lazily on the first getInstance call and kept for the life of the class.
	 */
	private static CleanRoutinesManager instance = null;

	/**
	 * Constructor of CleanRoutinesManager.
	 */
	private CleanRoutinesManager() {
	}

	/**
	 * This method will generate an instance of CleanRoutinesManager.
	 * 
	 * @returns CleanRoutinesManager
	 */
	public static synchronized CleanRoutinesManager getInstance() {
		// The synchronized getInstance makes this check and the assignment atomic, so concurrent
		// first callers share one instance.
		if (instance == null) {
			instance = new CleanRoutinesManager();
		}
		return instance;
	}

	/**
	 * 
	 * @param clRoutines
	 * @return
	 * @throws Exception
	 */
	public List<CleanRoutinesDTO> getCleanMethods(CleanRoutines clRoutines) throws Exception {

		// The DAO is looked up on every call. This manager keeps no DAO or state of its own.
		ICleanRoutinesDAO cleanRoutinesDAO = DAOFactoryUtil.getCleanRoutinesDAO();

		return cleanRoutinesDAO.getCleanMethods(clRoutines);

	}

	/**
	 * 
	 * @param selMethods
	 * @param clRoutines
	 * @return
	 * @throws Exception
	 */
	public boolean addCleanSeq(List<CleanRoutines> selMethods, CleanRoutines clRoutines) throws Exception {

		ICleanRoutinesDAO cleanRoutinesDAO = DAOFactoryUtil.getCleanRoutinesDAO();

		return cleanRoutinesDAO.addCleanSeq(selMethods, clRoutines);

	}
}
