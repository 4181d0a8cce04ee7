/*
 * Key object for a job file, made of a fileId and a separate flag that marks the id as null. Both
 * values take part in equals and hashCode. A key with fileId 0 and the flag set therefore differs
 * from one with fileId 0 and the flag clear.
 */
package com.zaldetor.scheduler.model;

import java.io.Serializable;

public class PsxJobFilePK implements Serializable {
   
	private static final long serialVersionUID = -2726918281267642070L;

	private long fileId;
    
    /**
     * Defaults to false; neither constructor nor setFileId touches it, so only setFileIdNull
     * changes it.
     */
    private boolean fileIdNull;

    public void setFileId( long fileId) {
        this.fileId = fileId;
    }

    public long getFileId() {
        return this.fileId;
    }

    public PsxJobFilePK() {
    }

    public PsxJobFilePK( long fileId ) {
        this.fileId = fileId;
    }

    public void setFileIdNull( boolean fileIdNull ) {
        this.fileIdNull = fileIdNull;
    }

    public boolean isFileIdNull() {
        return this.fileIdNull;
    }

    @Override
    public boolean equals( Object obj ) {
       if(obj==null) return false;
       if(obj==this) return true;   
       if(!(obj instanceof PsxJobFilePK)) return false;
       PsxJobFilePK jfcast=(PsxJobFilePK)obj;
        
    	if(this.fileId!=jfcast.getFileId()) return false;

		if(this.fileIdNull!=jfcast.isFileIdNull()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hcode=0;

        hcode = 29 * hcode + (int) (fileId ^
                (fileId >>> 32));

        hcode = 29 * hcode + (fileIdNull ? 1 : 0);
        
        return hcode;
    }

    /**
     * Prints only fileId; the null flag is left out, so two unequal keys can print alike.
     */
    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("com.zaldetor.dao.dto.PsxJobFilePK");
        ret.append(" - " ).append("fileId: " + fileId );
       
        return ret.toString();
    }
}
