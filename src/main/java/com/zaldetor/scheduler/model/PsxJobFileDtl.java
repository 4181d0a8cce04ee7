/*
 * Pairs a file id with the file's raw bytes. equals and hashCode both judge the array by its
 * contents through java.util.Arrays rather than by array identity. Two instances holding
 * separately allocated but identical byte arrays are therefore equal and hash alike.
 */
package com.zaldetor.scheduler.model;

import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;
import java.util.Arrays;

public class PsxJobFileDtl extends CommonAbstractModel implements Serializable {

	private static final long serialVersionUID = -3322029487465932254L;

	 private long fileId;

	    public long getFileId() {
			return fileId;
		}

		public void setFileId(long fileId) {
			this.fileId = fileId;
		}

		/**
		 * Returns the stored array itself, so writing into it changes this object's equality and
		 * hash.
		 */
		public byte[] getFileContent() {
			return fileContent;
		}

		public void setFileContent(byte[] fileContent) {
			this.fileContent = fileContent;
		}

	    private byte [] fileContent;

	    @Override
	    public boolean equals(Object obj) {
	        if (obj == null) {
	            return false;
	        }

	        if (obj == this) {
	            return true;
	        }

	        if (!(obj instanceof PsxJobFileDtl)) {
	            return false;
	        }

	        PsxJobFileDtl jfdcast = (PsxJobFileDtl) obj;

	        if (fileId != jfdcast.fileId) {
	            return false;
	        }

	        if (!Arrays.equals(fileContent, jfdcast.fileContent)) {
	            return false;
	        }
	       
	        return true;
	    }

	    @Override
	    public int hashCode() {
	        int hcode=0;
	        
	        hcode = 29 * hcode + (int) (fileId ^
	                (fileId >>> 32));
	        
	        // A null array is skipped here, and Arrays.equals treats two null arrays as equal, so
	        // such objects still hash alike.
	        if(fileContent != null) {
	            hcode = 29 * hcode + Arrays.hashCode(fileContent);
	        }
	       
	        return hcode;
	    }

	    /**
	     * The array goes in as an object, so its type-and-identity text appears, not the bytes.
	     */
	    @Override
	    public String toString() {
	        StringBuffer ret = new StringBuffer();
	        ret.append("com.zaldetor.dao.dto.PsxJobFileDtl: ");
	        ret.append("fileId=" ).append(fileId );
	        ret.append(", fileContent=" ).append(fileContent);
	        return ret.toString();
	    }
}
