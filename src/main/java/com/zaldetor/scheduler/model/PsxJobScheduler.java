/*
 * Holds a scheduled job's definition: id, group, name, path, description and status, the trigger
 * type with start and end dates, an interval and cron text, a try count, an expiry date and a
 * currIn value. The two long fields scheduleInterval and currIn carry companion flags that record
 * whether a value was ever given, since a primitive long cannot hold null. equals and hashCode
 * cover every declared field except status, plus the inherited creation date and creator. createPK
 * derives a PsxJobSchedulerPK from jobId.
 */
package com.zaldetor.scheduler.model;

import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;
import java.sql.Date;

public class PsxJobScheduler extends  CommonAbstractModel implements Serializable {
	private static final long serialVersionUID = 5913731490342768489L;

	
	private long jobId;
    
    private String group;
    
    private String name;
    
    private String path;
    
    private String description;
    
    private String status;

	private String triggerType;
    
    /**
     * A java.sql.Date stored by reference; neither the setter nor the getter copies it.
     */
    private Date startDt;
    
    private Date endDt;
    
    private long scheduleInterval;
    
    /**
     * Starts true so an unset interval reads as null, and setScheduleInterval clears it. A fresh
     * object (interval 0, flag true) is therefore not equal to one after setScheduleInterval(0)
     * (interval 0, flag false).
     */
    private boolean scheduleIntervalNull = true;
    
    private String scheduleCron;
    
    private long noOfTrys;
    
    private Date exprDt;
    
    private long currIn;
    
    /**
     * Same scheme as scheduleIntervalNull: true until setCurrIn is called or the flag is set
     * directly.
     */
    private boolean currInNull = true;
    
   
    public String getDescription() {
        return this.description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public Date getEndDt() {
        return this.endDt;
    }

    public void setEndDt( Date endDt ) {
        this.endDt = endDt;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup( String group ) {
        this.group = group;
    }

    public long getJobId() {
        return this.jobId;
    }

    public void setJobId( long jobId ) {
        this.jobId = jobId;
    }

    public String getName() {
        return this.name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath( String path ) {
        this.path = path;
    }

    public Date getStartDt() {
        return this.startDt;
    }

    public void setStartDt( Date startDt ) {
        this.startDt = startDt;
    }

    public String getTriggerType() {
        return this.triggerType;
    }

    public void setTriggerType( String triggerType ) {
        this.triggerType = triggerType;
    }

    public long getScheduleInterval() {
        return this.scheduleInterval;
    }

    /**
     * Any value, zero included, clears the null flag; to mark the interval null again, call
     * setScheduleIntervalNull(true) afterwards.
     */
    public void setScheduleInterval( long scheduleInterval ) {
        this.scheduleInterval = scheduleInterval;
        this.scheduleIntervalNull = false;
    }

    /**
     * Changes only the flag; the stored interval keeps its last value and still counts in equals
     * and hashCode.
     */
    public void setScheduleIntervalNull( boolean value ) {
        this.scheduleIntervalNull = value;
    }

    public boolean isScheduleIntervalNull() {
        return this.scheduleIntervalNull;
    }


    public String getScheduleCron() {
        return this.scheduleCron;
    }

    public void setScheduleCron( String scheduleCron ) {
        this.scheduleCron = scheduleCron;
    }

    public long getNoOfTrys() {
        return this.noOfTrys;
    }

    public void setNoOfTrys( long noOfTrys ) {
        this.noOfTrys = noOfTrys;
    }

    public Date getExprDt() {
        return this.exprDt;
    }

    public void setExprDt( Date exprDt ) {
        this.exprDt = exprDt;
    }

    public long getCurrIn() {
        return this.currIn;
    }

    /**
     * Clears currInNull as a side effect, even when currIn is 0.
     */
    public void setCurrIn( long currIn ) {
        this.currIn = currIn;
        this.currInNull = false;
    }

    public void setCurrInNull( boolean value ) {
        this.currInNull = value;
    }

    public boolean isCurrInNull() {
        return this.currInNull;
    }

    /**
     * Compares the fields one by one and returns at the first mismatch. Reference fields match
     * when both are null or equals agrees, and primitives and flags compare with !=. status is
     * never compared, so two objects that differ only in status are equal.
     */
    @Override
    public boolean equals( Object obj ) {
        if ( obj == null ) {
            return false;
        }
        
        if ( obj == this ) {
            return true;
        }
        
        if ( !( obj instanceof PsxJobScheduler ) ) {
            return false;
        }
        
        PsxJobScheduler jcast = (PsxJobScheduler) obj;
        
        if ( this.jobId != jcast.jobId ) {
            return false;
        }
        
        if ( this.group == null ? jcast.group != this.group : !this.group
                .equals( jcast.group ) ) {
            return false;
        }
        
        if ( this.name == null ? jcast.name != this.name : !this.name
                .equals( jcast.name ) ) {
            return false;
        }
        
        if ( this.path == null ? jcast.path != this.path : !this.path
                .equals( jcast.path ) ) {
            return false;
        }
        
        if ( this.description == null ? jcast.description != this.description
                : !this.description.equals( jcast.description ) ) {
            return false;
        }
        
        if ( this.startDt == null ? jcast.startDt != this.startDt : !this.startDt
                .equals( jcast.startDt ) ) {
            return false;
        }
        
        if ( this.endDt == null ? jcast.endDt != this.endDt : !this.endDt
                .equals( jcast.endDt ) ) {
            return false;
        }
        
        if ( this.scheduleInterval != jcast.scheduleInterval ) {
            return false;
        }
        
        if ( this.scheduleIntervalNull != jcast.scheduleIntervalNull ) {
            return false;
        }
        
        if ( this.triggerType == null ? jcast.triggerType != this.triggerType
                : !this.triggerType.equals( jcast.triggerType ) ) {
            return false;
        }
       
        if ( this.scheduleCron == null ? jcast.scheduleCron != this.scheduleCron
                : !this.scheduleCron.equals( jcast.scheduleCron ) ) {
            return false;
        }
        
        // The creation date and creator come through inherited getters, so equality here also
        // depends on state held by CommonAbstractModel, unlike PsxJobFile.
        if ( this.getCreationDate() == null ? jcast.getCreationDate() != this
                .getCreationDate() : !this.getCreationDate().equals(
                jcast.getCreationDate() ) ) {
            return false;
        }
        
        if ( this.getCreateBy() == null ? jcast.getCreateBy() != this
                .getCreateBy()
                : !this.getCreateBy().equals( jcast.getCreateBy() ) ) {
            return false;
        }
        
         if ( this.noOfTrys != jcast.noOfTrys ) {
            return false;
        }
        
         if ( this.exprDt == null ? jcast.exprDt != this.exprDt : !this.exprDt
                .equals( jcast.exprDt ) ) {
            return false;
        }
         
        
         if ( this.currIn != jcast.currIn ) {
            return false;
        }
        
         if ( this.currInNull != jcast.currInNull ) {
            return false;
        }
        
        return true;
    }

    /**
     * Mirrors equals field for field: each value is folded into a total multiplied by 29, longs
     * are reduced by xoring their high and low halves, booleans add 1 or 0, and null references
     * are skipped. With jobId 7, every reference null, all numbers 0 and both flags true, the
     * steps run 7, 203, 5888, 170752, 4951808, 143602433. status is left out here as in equals,
     * which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        int hashc = 0;
        hashc = 29
                * hashc
                + (int) ( this.jobId ^ ( this.jobId >>> 32 ) );
        if ( this.group != null ) {
            hashc = 29 * hashc + this.group.hashCode();
        }
        if ( this.name != null ) {
            hashc = 29 * hashc + this.name.hashCode();
        }
        if ( this.path != null ) {
            hashc = 29 * hashc + this.path.hashCode();
        }
        if ( this.description != null ) {
            hashc = 29 * hashc + this.description.hashCode();
        }
        if ( this.startDt != null ) {
            hashc = 29 * hashc + this.startDt.hashCode();
        }
        if ( this.endDt != null ) {
            hashc = 29 * hashc + this.endDt.hashCode();
        }
        hashc = 29
                * hashc
                + (int) ( this.scheduleInterval ^ ( this.scheduleInterval >>> 32 ) );
        hashc = 29 * hashc + ( this.scheduleIntervalNull ? 1 : 0 );
        if ( this.triggerType != null ) {
            hashc = 29 * hashc + this.triggerType.hashCode();
        }
       
        if ( this.scheduleCron != null ) {
            hashc = 29 * hashc + this.scheduleCron.hashCode();
        }
        if ( this.getCreationDate() != null ) {
            hashc = 29 * hashc + this.getCreationDate().hashCode();
        }
        if ( this.getCreateBy() != null ) {
            hashc = 29 * hashc + this.getCreateBy().hashCode();
        }
        
        hashc = 29
        * hashc
        + (int) ( this.noOfTrys ^ ( this.noOfTrys >>> 32 ) );
        
        if(this.exprDt!= null) {
            hashc = 29 * hashc + this.exprDt.hashCode();
        }
        
        hashc = 29
        * hashc
        + (int) ( this.currIn ^ ( this.currIn >>> 32 ) );
        
        hashc = 29 * hashc + ( this.currInNull ? 1 : 0 );
        return hashc;
    }

    /**
     * The new key's jobIdNull stays false.
     */
    public PsxJobSchedulerPK createPK() {
        return new PsxJobSchedulerPK( this.jobId );
    }

    /**
     * Prints most fields in order but leaves out status and both null flags, so an interval of 0
     * and an unset interval print alike.
     */
    @Override
    public String toString() {
        StringBuffer sbuf=new StringBuffer();
        sbuf.append("com.zaldetor.dao.dto.PsxJob: ");
        sbuf.append(" jobId: ").append(this.jobId);
        sbuf.append(", group: ").append(this.group);
        sbuf.append(", name: ").append(this.name);
        sbuf.append(", path: ").append(this.path);
        sbuf.append(", description: ").append(this.description);
        sbuf.append(", startDt: ").append(this.startDt);
        sbuf.append(", endDt: ").append(this.endDt);
        sbuf.append(", scheduleInterval: ").append(this.scheduleInterval);
        sbuf.append(", triggerType: ").append(this.triggerType);
        sbuf.append(", scheduleCron: ").append(this.scheduleCron);
        sbuf.append(", noOfTrys: ").append(this.noOfTrys);
        sbuf.append(", exprDt: ").append(this.exprDt);
        sbuf.append(", currIn: ").append(this.currIn);
        return sbuf.toString();
    }

	/**
	 * status is not part of equals, hashCode or toString, so changing it does not move this object
	 * within a hash-based set.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
