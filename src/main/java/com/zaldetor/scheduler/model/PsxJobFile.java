/*
 * Holds one file record for a job: an id, name, absolute path, load date, size, type and a job id,
 * each kept in a field with a plain getter and setter. equals and hashCode both cover exactly
 * these seven fields and no inherited state, so two instances that agree on all seven behave as
 * the same key in hash-based collections. createPk derives the matching PsxJobFilePK from fileId
 * alone, and toString renders every field for logging.
 */
package com.zaldetor.scheduler.model;

import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;
import java.util.Date;

public class PsxJobFile extends CommonAbstractModel implements Serializable {

private static final long serialVersionUID = -1217571825872703768L;
    
    private long                fileId;

    private String              fileName;

    private String              fileAbsolutePath;

    /**
     * Stored by reference: the setter keeps the given Date and the getter hands back that same
     * mutable object, so changing it afterwards alters what equals and hashCode return for this
     * record.
     */
    private Date                loadDt;

    private long                fileSize;

    private String              fileType;

    private long                jobId;

    public long getFileId() {
        return this.fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAbsolutePath() {
        return this.fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public Date getLoadDt() {
        return this.loadDt;
    }

    public void setLoadDt(Date loadDt) {
        this.loadDt = loadDt;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getJobId() {
        return this.jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    /**
     * Returns at the first field that differs. A reference field matches when both sides are null,
     * checked by the reference comparison in the ternary's first branch, or when equals agrees.
     * Primitive fields compare with !=.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PsxJobFile)) {
            return false;
        }
        PsxJobFile jfcast = (PsxJobFile) obj;
        if (this.fileId != jfcast.getFileId()) {
            return false;
        }
        if (this.fileName == null ? jfcast.getFileName() != this.fileName
                : !this.fileName.equals(jfcast.getFileName())) {
            return false;
        }
        if (this.fileAbsolutePath == null ? jfcast.getFileAbsolutePath() != this.fileAbsolutePath
                : !this.fileAbsolutePath.equals(jfcast.getFileAbsolutePath())) {
            return false;
        }
        if (this.loadDt == null ? jfcast.getLoadDt() != this.loadDt : !this.loadDt
                .equals(jfcast.getLoadDt())) {
            return false;
        }
        if (this.fileSize != jfcast.getFileSize()) {
            return false;
        }
        if (this.fileType == null ? jfcast.getFileType() != this.fileType
                : !this.fileType.equals(jfcast.getFileType())) {
            return false;
        }
        if (this.jobId != jfcast.getJobId()) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into a running total multiplied by 29. Each long is first reduced to an int
     * by xoring its upper and lower 32 bits: fileId 0x100000001 gives 0x100000000, whose low int
     * is 0. Null references are skipped rather than added as zero, which still keeps equal objects
     * at equal hashes because equals only matches a null field with another null.
     */
    @Override
    public int hashCode() {
        int hcode = 0;
        hcode = 29
                * hcode
                + (int) (this.fileId ^ (this.fileId >>> 32));
        if (this.fileName != null) {
            hcode = 29 * hcode + this.fileName.hashCode();
        }
        if (this.fileAbsolutePath != null) {
            hcode = 29 * hcode + this.fileAbsolutePath.hashCode();
        }
        if (this.loadDt != null) {
            hcode = 29 * hcode + this.loadDt.hashCode();
        }
        hcode = 29
                * hcode
                + (int) (this.fileSize ^ (this.fileSize >>> 32));
        if (this.fileType != null) {
            hcode = 29 * hcode + this.fileType.hashCode();
        }
        hcode = 29
                * hcode
                + (int) (this.jobId ^ (this.jobId >>> 32));
        return hcode;
    }

    /**
     * The key's fileIdNull flag is left at its default false, so a key built here always marks the
     * id as present.
     */
    public PsxJobFilePK createPk() {
        PsxJobFilePK pk = new PsxJobFilePK(this.fileId);
        pk.setFileId(this.fileId);
        return pk;
    }

    /**
     * Appends the fields in declaration order; null references print as null.
     */
    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("com.zaldetor.dao.dto.PsxJobFile - ");
        ret.append("fileId: ").append(this.fileId);
        ret.append(", fileName: ").append(this.fileName);
        ret.append(", fileAbsolutePath: ").append(this.fileAbsolutePath);
        ret.append(", loadDt: ").append(this.loadDt);
        ret.append(", fileSize: ").append(this.fileSize);
        ret.append(", fileType: ").append(this.fileType);
        ret.append(", jobId: ").append(this.jobId);
        return ret.toString();
    }
}
