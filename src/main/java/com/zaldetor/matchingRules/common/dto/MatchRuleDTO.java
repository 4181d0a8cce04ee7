package com.zaldetor.matchingRules.common.dto;

import com.zaldetor.enums.Status;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable view of one match rule and its profile. Most settings appear twice: once as a
 * single Integer (nameLevel, nameStrength and so on) and once as an Integer array (nmlevel, nmstr
 * and so on). Nothing here keeps the two in step, so filling one leaves the other untouched.
 */
public class MatchRuleDTO implements Serializable{
	
	private static final long serialVersionUID = -5726728006160281150L;


	private String sno;
	private String code;
	private String name;
	private String profileId;
	private String profileName; 
	private String profileDesc;
	private String purpose;
	/**
	 * active, deflt and flagStatus use the Status enum and stay null until set. Serialization
	 * writes enum constants by name.
	 */
	private Status active;
	private Status deflt;
	private String id;
	/**
	 * Timestamp is mutable and is stored and returned as the same object. Changing it after
	 * setTimestamp also changes this DTO.
	 */
	private Timestamp timestamp;
	private String strOrig;
	
	private String paramCode;
	/**
	 * These arrays are stored and returned by reference, with no copy and no length check. Nothing
	 * here requires a param-code array and its matching value array to have the same length.
	 */
	private String[] nameParamCodes;
	private String[] dobParamCodes;
	private String[] addrParamCodes;
	private String[] phoneParamCode;
	private String[] equalityParamCode;
	private String[] rangeParamCode;
	
	private Integer nameLevel;
	private Integer nameToken;
	private Integer nameStrength;
	private Integer addressNullWt;
	private Integer addressHnoWt;
	private Integer addressMatch;
	private Integer addressComb;
	private Integer dobStrength;
	/**
	 * Capitalized, unlike the other fields. The accessors are getPhoneStrength and
	 * setPhoneStrength, so bean tools see the property as phoneStrength.
	 */
	private Integer PhoneStrength;
	private Integer equalityStrength;
	
	private Integer rangeLevel;
	
	private Integer[] nmlevel;
	private Integer[] nmstr;
	private Integer[] nmtkn;
	
	private Integer[] addrmt;
	/**
	 * Capitalized the same way. The property seen through getAddrHno and setAddrHno is addrHno.
	 */
	private Integer[] AddrHno;
	private Integer[] addrNullWt;
	private Integer[] addrComb;
	
	private Integer[] equalityStr;
	private Integer[] dobstr;
	private Integer[] phstr;
	
	/**
	 * rangeLevels pairs with rangeParamCode, while rangeStr stays a single Integer with no array
	 * form.
	 */
	private Integer[] rangeLevels;
	private Integer rangeStr;
	
	/**
	 * Both flag clauses are opaque strings here; nothing checks their content.
	 */
	private String orpFlagClause;
    private String olFlagClause;
    private Status flagStatus;
    private String version;
    
    

    /**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the orpFlagClause
	 */
	public String getOrpFlagClause() {
		return orpFlagClause;
	}

	/**
	 * @param orpFlagClause the orpFlagClause to set
	 */
	public void setOrpFlagClause(String orpFlagClause) {
		this.orpFlagClause = orpFlagClause;
	}

	/**
	 * @return the olFlagClause
	 */
	public String getOlFlagClause() {
		return olFlagClause;
	}

	/**
	 * @param olFlagClause the olFlagClause to set
	 */
	public void setOlFlagClause(String olFlagClause) {
		this.olFlagClause = olFlagClause;
	}

	/**
     * @return the flagStatus
     */
    public Status getFlagStatus() {
        return flagStatus;
    }

    /**
     * @param flagStatus the flagStatus to set
     */
    public void setFlagStatus(Status flagStatus) {
        this.flagStatus = flagStatus;
    }

    /**
	 * @return the rangeLevel
	 */
	public Integer getRangeLevel() {
		return rangeLevel;
	}

	/**
	 * @param rangeLevel the rangeLevel to set
	 */
	public void setRangeLevel(Integer rangeLevel) {
		this.rangeLevel = rangeLevel;
	}

	/**
	 * @return the rangeLevels
	 */
	public Integer[] getRangeLevels() {
		return rangeLevels;
	}

	/**
	 * @param rangeLevels the rangeLevels to set
	 */
	public void setRangeLevels(Integer[] rangeLevels) {
		this.rangeLevels = rangeLevels;
	}

	/**
	 * @return the nameLevel
	 */
	public Integer getNameLevel() {
		return nameLevel;
	}

	/**
	 * @param nameLevel the nameLevel to set
	 */
	public void setNameLevel(Integer nameLevel) {
		this.nameLevel = nameLevel;
	}

	/**
	 * @return the nameToken
	 */
	public Integer getNameToken() {
		return nameToken;
	}

	/**
	 * @param nameToken the nameToken to set
	 */
	public void setNameToken(Integer nameToken) {
		this.nameToken = nameToken;
	}

	/**
	 * @return the nameStrength
	 */
	public Integer getNameStrength() {
		return nameStrength;
	}

	/**
	 * @param nameStrength the nameStrength to set
	 */
	public void setNameStrength(Integer nameStrength) {
		this.nameStrength = nameStrength;
	}

	/**
	 * @return the addressNullWt
	 */
	public Integer getAddressNullWt() {
		return addressNullWt;
	}

	/**
	 * @param addressNullWt the addressNullWt to set
	 */
	public void setAddressNullWt(Integer addressNullWt) {
		this.addressNullWt = addressNullWt;
	}

	/**
	 * @return the addressHnoWt
	 */
	public Integer getAddressHnoWt() {
		return addressHnoWt;
	}

	/**
	 * @param addressHnoWt the addressHnoWt to set
	 */
	public void setAddressHnoWt(Integer addressHnoWt) {
		this.addressHnoWt = addressHnoWt;
	}

	/**
	 * @return the addressMatch
	 */
	public Integer getAddressMatch() {
		return addressMatch;
	}

	/**
	 * @param addressMatch the addressMatch to set
	 */
	public void setAddressMatch(Integer addressMatch) {
		this.addressMatch = addressMatch;
	}

	/**
	 * @return the addressComb
	 */
	public Integer getAddressComb() {
		return addressComb;
	}

	/**
	 * @param addressComb the addressComb to set
	 */
	public void setAddressComb(Integer addressComb) {
		this.addressComb = addressComb;
	}

	/**
	 * @return the dobStrength
	 */
	public Integer getDobStrength() {
		return dobStrength;
	}

	/**
	 * @param dobStrength the dobStrength to set
	 */
	public void setDobStrength(Integer dobStrength) {
		this.dobStrength = dobStrength;
	}

	/**
	 * @return the phoneStrength
	 */
	public Integer getPhoneStrength() {
		return PhoneStrength;
	}

	/**
	 * @param phoneStrength the phoneStrength to set
	 */
	public void setPhoneStrength(Integer phoneStrength) {
		// Assigns the capitalized field directly. The parameter differs in case, so no this. is
		// needed to tell them apart.
		PhoneStrength = phoneStrength;
	}

	/**
	 * @return the equalityStrength
	 */
	public Integer getEqualityStrength() {
		return equalityStrength;
	}

	/**
	 * @param equalityStrength the equalityStrength to set
	 */
	public void setEqualityStrength(Integer equalityStrength) {
		this.equalityStrength = equalityStrength;
	}

	/**
	 * @return the nameParamCodes
	 */
	public String[] getNameParamCodes() {
		return nameParamCodes;
	}

	/**
	 * @param nameParamCodes the nameParamCodes to set
	 */
	public void setNameParamCodes(String[] nameParamCodes) {
		this.nameParamCodes = nameParamCodes;
	}

	/**
	 * @return the paramCode
	 */
	public String getParamCode() {
		return paramCode;
	}

	/**
	 * @param paramCode the paramCode to set
	 */
	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	/**
	 * @return the strOrig
	 */
	public String getStrOrig() {
		return strOrig;
	}

	/**
	 * @param strOrig the strOrig to set
	 */
	public void setStrOrig(String strOrig) {
		this.strOrig = strOrig;
	}

	/**
	 * @return the sno
	 */
	public String getSno() {
		return sno;
	}

	/**
	 * @param sno the sno to set
	 */
	public void setSno(String sno) {
		this.sno = sno;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the profileId
	 */
	public String getProfileId() {
		return profileId;
	}

	/**
	 * @param profileId the profileId to set
	 */
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	

	/**
	 * @return the purpose
	 */
	public String getPurpose() {
		return purpose;
	}

	/**
	 * @param purpose the purpose to set
	 */
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	/**
	 * @return the active
	 */
	public Status getActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(Status active) {
		this.active = active;
	}

	/**
	 * @return the deflt
	 */
	public Status getDeflt() {
		return deflt;
	}

	/**
	 * @param deflt the deflt to set
	 */
	public void setDeflt(Status deflt) {
		this.deflt = deflt;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the timestamp
	 */
	public Timestamp getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	
	/**
	 * @return the profileName
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * @param profileName the profileName to set
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	/**
	 * @return the profileDesc
	 */
	public String getProfileDesc() {
		return profileDesc;
	}

	/**
	 * @param profileDesc the profileDesc to set
	 */
	public void setProfileDesc(String profileDesc) {
		this.profileDesc = profileDesc;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Builds a one-line summary for logging. Each label is appended straight after the previous
	 * value with no separator. For example, name "R1" and code "C1" give
	 * "MatchRuleDTO:Name:R1Code:C1ParamCode:...". Null values print as "null". Arrays, ids,
	 * profile fields, statuses and the timestamp are left out.
	 */
	public String toString(){
		// The buffer never leaves this method, so its synchronization has no effect on the result.
		StringBuffer sBuf = new StringBuffer();	
	    sBuf.append("MatchRuleDTO:");
	    sBuf.append("Name:");
		sBuf.append( getName() ).append("Code:");
		sBuf.append( getCode() ).append("ParamCode:");
		sBuf.append( getParamCode() ).append("NameLevel:");
		sBuf.append( getNameLevel() ).append("NameToken:");
		sBuf.append( getNameToken() ).append("NameStrength:");
		sBuf.append( getNameStrength()).append("Addressnullwt:");
		sBuf.append( getAddressNullWt()).append("Addresshnowt:");
		sBuf.append( getAddressHnoWt()).append("AddrMatchper:");
		sBuf.append( getAddressMatch()).append("AddrCombination:");
		sBuf.append( getAddressComb() ).append("DobStrength:");
		sBuf.append( getDobStrength() ).append("PhoneStrength:");
		sBuf.append( getPhoneStrength() ).append("EqualityStrength:");
		sBuf.append( getEqualityStrength()) .append("RangeLevel:");
		sBuf.append( getRangeLevel());
		
		return sBuf.toString();
	}

	public String[] getDobParamCodes() {
		return dobParamCodes;
	}

	public void setDobParamCodes(String[] dobParamCodes) {
		this.dobParamCodes = dobParamCodes;
	}

	public String[] getAddrParamCodes() {
		return addrParamCodes;
	}

	public void setAddrParamCodes(String[] addrParamCodes) {
		this.addrParamCodes = addrParamCodes;
	}

	public String[] getPhoneParamCode() {
		return phoneParamCode;
	}

	public void setPhoneParamCode(String[] phoneParamCode) {
		this.phoneParamCode = phoneParamCode;
	}

	public String[] getEqualityParamCode() {
		return equalityParamCode;
	}

	public void setEqualityParamCode(String[] equalityParamCode) {
		this.equalityParamCode = equalityParamCode;
	}

	/**
	 * @return the nmlevel
	 */
	public Integer[] getNmlevel() {
		return nmlevel;
	}

	/**
	 * @param nmlevel the nmlevel to set
	 */
	public void setNmlevel(Integer[] nmlevel) {
		this.nmlevel = nmlevel;
	}

	/**
	 * @return the nmstr
	 */
	public Integer[] getNmstr() {
		return nmstr;
	}

	/**
	 * @param nmstr the nmstr to set
	 */
	public void setNmstr(Integer[] nmstr) {
		this.nmstr = nmstr;
	}

	/**
	 * @return the nmtkn
	 */
	public Integer[] getNmtkn() {
		return nmtkn;
	}

	/**
	 * @param nmtkn the nmtkn to set
	 */
	public void setNmtkn(Integer[] nmtkn) {
		this.nmtkn = nmtkn;
	}

	/**
	 * @return the addrmt
	 */
	public Integer[] getAddrmt() {
		return addrmt;
	}

	/**
	 * @param addrmt the addrmt to set
	 */
	public void setAddrmt(Integer[] addrmt) {
		this.addrmt = addrmt;
	}

	/**
	 * @return the addrHno
	 */
	public Integer[] getAddrHno() {
		return AddrHno;
	}

	/**
	 * @param addrHno the addrHno to set
	 */
	public void setAddrHno(Integer[] addrHno) {
		// Assigns the capitalized field directly; the parameter differs only in case.
		AddrHno = addrHno;
	}

	/**
	 * @return the addrNullWt
	 */
	public Integer[] getAddrNullWt() {
		return addrNullWt;
	}

	/**
	 * @param addrNullwt the addrNullWt to set
	 */
	public void setAddrNullWt(Integer[] addrNullwt) {
		// The parameter is spelled addrNullwt. It sets the addrNullWt array, not the single
		// addressNullWt value.
		this.addrNullWt = addrNullwt;
	}

	/**
	 * @return the addrComb
	 */
	public Integer[] getAddrComb() {
		return addrComb;
	}

	/**
	 * @param addrComb the addrComb to set
	 */
	public void setAddrComb(Integer[] addrComb) {
		this.addrComb = addrComb;
	}

	/**
	 * @return the equalityStr
	 */
	public Integer[] getEqualityStr() {
		return equalityStr;
	}

	/**
	 * @param equalityStr the equalityStr to set
	 */
	public void setEqualityStr(Integer[] equalityStr) {
		this.equalityStr = equalityStr;
	}

	/**
	 * @return the dobstr
	 */
	public Integer[] getDobstr() {
		return dobstr;
	}

	/**
	 * @param dobstr the dobstr to set
	 */
	public void setDobstr(Integer[] dobstr) {
		this.dobstr = dobstr;
	}

	/**
	 * @return the phstr
	 */
	public Integer[] getPhstr() {
		return phstr;
	}

	/**
	 * @param phstr the phstr to set
	 */
	public void setPhstr(Integer[] phstr) {
		this.phstr = phstr;
	}

	/**
	 * @return the rangeParamCode
	 */
	public String[] getRangeParamCode() {
		return rangeParamCode;
	}

	/**
	 * @param rangeParamCode the rangeParamCode to set
	 */
	public void setRangeParamCode(String[] rangeParamCode) {
		this.rangeParamCode = rangeParamCode;
	}

	/**
	 * @return the rangeStr
	 */
	public Integer getRangeStr() {
		return rangeStr;
	}

	/**
	 * @param rangeStr the rangeStr to set
	 */
	public void setRangeStr(Integer rangeStr) {
		this.rangeStr = rangeStr;
	}


	
}
