package com.zaldetor.enginemonitor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.enginemonitor.common.dto.DbDetailsDTO;
import com.zaldetor.enginemonitor.dao.IJMSEnqueueDAO;

import java.util.Map;

/***
 * @see JMSEnqueueManager class will have all the methods related for
 *      communicating to JMSQueueNames dao layer
 */

public class JMSEnqueueManager {
	private static JMSEnqueueManager instance = null;

	private JMSEnqueueManager() {

	}

	/**
	 * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
	 * create two.
	 */
	public static synchronized JMSEnqueueManager getInstance() {
		if (instance == null) {
			instance = new JMSEnqueueManager();
		}
		return instance;
	}

	/***
	 * Method to get all the QueueNames
	 * 
	 * @return queue names
	 * @throws Exception
	 */
	public Map<String, String> getQueueNames() throws Exception {
		// The DAO is fetched from the factory on every call; this class keeps no state of its own.
		IJMSEnqueueDAO ijmsEnqueueDAO = DAOFactoryUtil.getJMSQueueDAO();
		return ijmsEnqueueDAO.getQueueNames();
	}

	public DbDetailsDTO getdbDetails() throws Exception {
		IJMSEnqueueDAO ijmsEnqueueDAO = DAOFactoryUtil.getJMSQueueDAO();
		return ijmsEnqueueDAO.getDbDetails();
	}

}
