/*
 * Plain record naming a message queue: its id, queue name, broker name, creator and creation date,
 * each read and written through a getter and setter. It overrides neither equals nor hashCode, so
 * two instances with the same values are still unequal.
 */
package com.zaldetor.scheduler.model;

import java.io.Serializable;
import java.sql.Date;

public class PsxMQName implements Serializable {

	private static final long serialVersionUID = -2953377403688946711L;

	private long                mqueueId;

	private String              mqueueName;

	private String              brokerName;

	/**
	 * Declared here rather than inherited, since this class does not extend CommonAbstractModel as
	 * the other model classes do.
	 */
	private String              createBy;


	private Date                creationDate;

	public long getMqueueId() {
		return this.mqueueId;
	}

	public void setMqueueId(long mqueueId) {
		this.mqueueId = mqueueId;
	}

	public String getMqueueName() {
		return this.mqueueName;
	}

	public void setMqueueName(String mqueueName) {
		this.mqueueName = mqueueName;
	}

	public String getBrokerName() {
		return this.brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getCreateBy() {
		return this.createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

}
