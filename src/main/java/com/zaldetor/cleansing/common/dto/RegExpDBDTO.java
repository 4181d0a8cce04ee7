/*
 * Holds one regular-expression record as strings: name, id, the expression itself, its type,
 * active flag, project name and id, global flag, limits, scope, description, replacement and a
 * sequence-active value. Every field is a String, including the id and the flags, so callers have
 * to compare or parse them as text. The setters store each value exactly as given.
 */
package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

public class RegExpDBDTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible; changing it makes existing serialized forms fail to load.
	 */
	private static final long serialVersionUID = -6975186035800631122L;

	private String name;
	private String regexpr_id;
	private String reg_expr;
	private String regexpr_type;
	private String active;
	private String proj_name;
	private String proj_id;
	private String global;
	private String limits;
	private String scope;
	private String descript;
	private String regreplace;
	private String seqn_active;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRegexpr_id() {
		return regexpr_id;
	}
	public void setRegexpr_id(String regexprId) {
		regexpr_id = regexprId;
	}
	public String getReg_expr() {
		return reg_expr;
	}
	/**
	 * The pattern text is stored exactly as given; nothing here compiles or validates it.
	 */
	public void setReg_expr(String regExpr) {
		reg_expr = regExpr;
	}
	public String getRegexpr_type() {
		return regexpr_type;
	}
	public void setRegexpr_type(String regexprType) {
		regexpr_type = regexprType;
	}
	public String getActive() {
		return active;
	}
	public void setActive(String active) {
		this.active = active;
	}
	public String getProj_name() {
		return proj_name;
	}
	public void setProj_name(String projName) {
		proj_name = projName;
	}
	public String getProj_id() {
		return proj_id;
	}
	public void setProj_id(String projId) {
		proj_id = projId;
	}
	public String getGlobal() {
		return global;
	}
	public void setGlobal(String global) {
		this.global = global;
	}
	public String getLimits() {
		return limits;
	}
	public void setLimits(String limits) {
		this.limits = limits;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getRegreplace() {
		return regreplace;
	}
	public void setRegreplace(String regreplace) {
		this.regreplace = regreplace;
	}
	public String getSeqn_active() {
		return seqn_active;
	}
	public void setSeqn_active(String seqnActive) {
		seqn_active = seqnActive;
	}

	
}
