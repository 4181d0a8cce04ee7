/*
 * Holds one run record of a scheduled event: its event id, run start and end dates, status code,
 * next run date and log message. Display getters compute their results from the stored fields on
 * each call: a java.util.Date copy of the run end, a log message cut to 100 characters and the
 * trimmed message length. equals and hashCode cover the event id and the five stored values but
 * not the display date field.
 */
package com.zaldetor.scheduler.model;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;
import java.sql.Date;

public class PsxJobActivity extends CommonAbstractModel implements Serializable {

	private static final long serialVersionUID = -1396286031884505878L;

	private long eventId;

	private Date runStartDt;

	private Date runEndDt;

	private String status;

	private Date nextRunDt;

	private String logMessage;
	
	private java.util.Date displayLastExeDate; 

	public PsxJobActivity() {
	}

	public PsxJobActivity(final long eventId, final Date runStartDt, final Date runEndDt, final String status,
			final Date nextRunDt, final String logMessage) {
		this.eventId = eventId;
		this.logMessage = logMessage;
		this.nextRunDt = nextRunDt;
		this.runEndDt = runEndDt;
		this.runStartDt = runStartDt;
		this.status = status;
	}

	/**
	 * Leaves eventId at 0 and status, nextRunDt and logMessage null.
	 */
	public PsxJobActivity(final Date runStartDt, final Date runEndDt) {
		this.runStartDt = runStartDt;
		this.runEndDt = runEndDt;
	}
	
	public java.util.Date getDisplayLastExeDate(){
		// Builds a new java.util.Date from runEndDt's millisecond value on every call and stores
		// it in the field; runEndDt must be set first, because getTime is called on it.
		displayLastExeDate = new java.util.Date(runEndDt.getTime());
		return displayLastExeDate;
	}
	

	/**
	 * @return the eventId
	 */
	public long getEventId() {
		return eventId;
	}

	/**
	 * @param eventId
	 *            the eventId to set
	 */
	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	/**
	 * @return the runStartDt
	 */
	public Date getRunStartDt() {
		return runStartDt;
	}

	/**
	 * @param runStartDt
	 *            the runStartDt to set
	 */
	public void setRunStartDt(Date runStartDt) {
		this.runStartDt = runStartDt;
	}

	/**
	 * @return the runEndDt
	 */
	public Date getRunEndDt() {
		return runEndDt;
	}

	/**
	 * @param runEndDt
	 *            the runEndDt to set
	 */
	public void setRunEndDt(Date runEndDt) {
		this.runEndDt = runEndDt;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the nextRunDt
	 */
	public Date getNextRunDt() {
		return nextRunDt;
	}

	/**
	 * @param nextRunDt
	 *            the nextRunDt to set
	 */
	public void setNextRunDt(Date nextRunDt) {
		this.nextRunDt = nextRunDt;
	}

	/**
	 * @return the logMessage
	 */
	public String getLogMessage() {
		return logMessage;
	}

	
	public String getShowLogMessage() {
		String showLogMessage = null;
		if (logMessage != null) {
			// Keeps messages of up to 100 characters whole and cuts longer ones to their first
			// 100, so a 150-character message shows characters 0 to 99; a null message stays null.
			showLogMessage = (logMessage.length() <= 100)? logMessage:logMessage.substring(0,100);
		}
		return showLogMessage;
	}
	
	
	public int getLogMessageLength() {
		// Counts the trimmed message, so '  ok  ' gives 2, and gives 0 whenever
		// StringCommonUtils.isBlank reports the message blank.
		return StringCommonUtils.isBlank(logMessage) ? 0 : logMessage.trim().length();
	}
	/**
	 * @param logMessage
	 *            the logMessage to set
	 */
	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		// instanceof admits subclasses, so a subclass instance with the same six values compares
		// equal.
		if (!(obj instanceof PsxJobActivity)) {
			return false;
		}

		PsxJobActivity jacast = (PsxJobActivity) obj;
		if (this.eventId != jacast.eventId) {
			return false;
		}
		// For a null field the check reduces to whether the other field is non-null, so two nulls
		// match.
		if (null == this.runStartDt ? jacast.runStartDt != this.runStartDt : !this.runStartDt.equals(jacast.runStartDt)) {
			return false;
		}
		if (null == this.runEndDt ? jacast.runEndDt != this.runEndDt : !this.runEndDt.equals(jacast.runEndDt)) {
			return false;
		}
		if (null == this.status ? jacast.status != this.status : !this.status.equals(jacast.status)) {
			return false;
		}
		if (null == this.nextRunDt ? jacast.nextRunDt != this.nextRunDt : !this.nextRunDt.equals(jacast.nextRunDt)) {
			return false;
		}
		if (null == this.logMessage ? jacast.logMessage != this.logMessage : !this.logMessage.equals(jacast.logMessage)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int hcode = 0;
		// Folds eventId's high and low 32 bits together, then adds each non-null field with
		// multiplier 29; null fields are skipped rather than counted as 0. With eventId 5 and
		// every other field null, the result is 5.
		hcode = (29 * hcode) + (int) (eventId ^ (eventId >>> 32));
		if (runStartDt != null) {
			hcode = (29 * hcode) + runStartDt.hashCode();
		}
		if (runEndDt != null) {
			hcode = (29 * hcode) + runEndDt.hashCode();
		}
		if (status != null) {
			hcode = (29 * hcode) + status.hashCode();
		}
		if (nextRunDt != null) {
			hcode = (29 * hcode) + nextRunDt.hashCode();
		}
		if (logMessage != null) {
			hcode = (29 * hcode) + logMessage.hashCode();
		}
		return hcode;
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer();
		ret.append("com.zaldetor.dao.dto.PsxJobActivity: ");
		ret.append(" " + "eventId" + ": ").append(this.eventId);
		ret.append(", " + "runStartDt" + ": ").append(this.runStartDt);
		ret.append(", " + "runEndDt" + ": ").append(this.runEndDt);
		ret.append(", " + "status" + ": ").append(this.status);
		ret.append(", " + "nextRunDt" + ": ").append(this.nextRunDt);
		ret.append(", " + "logMessage" + ": ").append(this.logMessage);

		return (ret.toString());

	}
}
