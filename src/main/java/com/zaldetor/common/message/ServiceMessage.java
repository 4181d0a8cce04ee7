package com.zaldetor.common.message;

import java.io.Serializable;
import java.util.Map;

/**
 * The message sent to the engine's services over JMS: a batch id (-2 asks a service to stop) and a
 * map of parameters.
 */
public class ServiceMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private long psxIdBatchId;

	private Map<String, Object> paramMap;

	public long getPsxIdBatchId() {
		return psxIdBatchId;
	}

	public void setPsxIdBatchId(long psxIdBatchId) {
		this.psxIdBatchId = psxIdBatchId;
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map<String, Object> paramMap) {
		this.paramMap = paramMap;
	}
}
