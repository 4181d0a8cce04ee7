/*
 * Abstract serializable base that carries four audit fields: who created a record and who last
 * updated it, and the java.sql.Date of each. equals, hashCode and toString are all built from
 * these same fields. Subclasses therefore inherit value equality over the audit data only, unless
 * they override these methods.
 */
package com.zaldetor.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * A base abstract model class which contains the common audit fields.
 */
public abstract class CommonAbstractModel implements Serializable{
	
	private static final long serialVersionUID = 7921486082241179511L;

	private String createBy;
	
	private Date creationDate;
	
	private String updatedBy;
	
	private Date updatedDate;
	
	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}	

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		
		this.creationDate = creationDate;
	}

	/**
	 * Prints null for unset fields; the fixed label names this base class, not the runtime
	 * subclass.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CommonAbstractModel::");
		sb.append(" Created By:").append(getCreateBy());
		sb.append(" ,Creation Date :").append(getCreationDate());
		sb.append(" ,Updated By :").append(getUpdatedBy());
		sb.append(" ,Updated Date :").append(getUpdatedDate());
		return sb.toString();		
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so instances of two different subclasses are
		// never equal, even when their audit fields are identical.
		if (getClass() != obj.getClass())
			return false;
		final CommonAbstractModel other = (CommonAbstractModel) obj;
		// A field pair counts as equal when both values are null, or when both are set and equal;
		// one null and one set means unequal.
		if ((createBy != null && other.getCreateBy() == null) || (createBy == null && other.getCreateBy() != null))
			return false;
		else if (createBy != null && other.getCreateBy() != null && !createBy.equals(other.getCreateBy()))
			return false;
		if ((creationDate != null && other.getCreationDate() == null)
				|| (creationDate == null && other.getCreationDate() != null))
			return false;
		else if (creationDate != null && other.getCreationDate() != null
				&& !creationDate.equals(other.getCreationDate()))
			return false;
		if ((updatedBy != null && other.getUpdatedBy() == null) || (updatedBy == null && other.getUpdatedBy() != null))
			return false;
		else if (updatedBy != null && other.getUpdatedBy() != null && !updatedBy.equals(other.getUpdatedBy()))
			return false;
		if ((updatedDate != null && other.getUpdatedDate() == null)
				|| (updatedDate == null && other.getUpdatedDate() != null))
			return false;
		else if (getUpdatedDate() != null && other.getUpdatedDate() != null
				&& !updatedDate.equals(other.getUpdatedDate()))
			return false;
		return true;
	}

	/**
	 * Hash code built from the same four audit fields that equals compares.
	 */
	@Override
	public int hashCode() {
		// Standard fold with multiplier 31; with all four fields null the result is 31 to the
		// fourth power, 923521.
		int result = 1;
		result = 31 * result + (createBy == null ? 0 : createBy.hashCode());
		result = 31 * result + (creationDate == null ? 0 : creationDate.hashCode());
		result = 31 * result + (updatedBy == null ? 0 : updatedBy.hashCode());
		result = 31 * result + (updatedDate == null ? 0 : updatedDate.hashCode());
		return result;
	}

	
}
