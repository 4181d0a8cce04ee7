/*
 * Key for a scheduled job: a jobId plus a flag that marks the id as null. equals and hashCode both
 * include the flag, so keys with the same jobId but different flags are not equal.
 */
package com.zaldetor.scheduler.model;

import java.io.Serializable;

public class PsxJobSchedulerPK implements Serializable {
	private static final long serialVersionUID = -7853436527591720013L;

	private long jobId;
    
    /**
     * False unless setJobIdNull is called; the constructors and setJobId leave it alone.
     */
    private boolean jobIdNull;

    public void setJobId( long jobId ) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return this.jobId;
    }

    public PsxJobSchedulerPK() {
    }

    public PsxJobSchedulerPK( long jobId ) {
        this.jobId = jobId;
    }

    public void setJobIdNull( boolean jobIdNull ) {
        this.jobIdNull = jobIdNull;
    }

    public boolean isJobIdNull() {
        return this.jobIdNull;
    }

    @Override
    public boolean equals( Object obj ) {
       if(obj==null) return false;
       if(obj==this) return true;   
       if(!(obj instanceof PsxJobSchedulerPK)) return false;
       PsxJobSchedulerPK cast=(PsxJobSchedulerPK)obj;
        
    	if(this.jobId!=cast.getJobId()) return false;
        if(this.jobIdNull!=cast.isJobIdNull()) return false;
        return true;
    }

    /**
     * Folds jobId's high and low halves together, then adds the flag as 1 or 0: jobId 3 with the
     * flag clear gives 3, then 29*3 + 0 = 87.
     */
    @Override
    public int hashCode() {
        int hc=0;
        hc = 29 * hc + (int) (this.jobId ^
                (this.jobId >>> 32));
        hc = 29 * hc + (this.jobIdNull ? 1 : 0);
        return hc;
    }

    /**
     * Prints only jobId, not the null flag.
     */
    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("com.zaldetor.dao.dto.PsxJobDefnTPk: ");
        ret.append(" jobId:").append(this.jobId);
        return ret.toString();
    }
}
