/*
 * An empty marker interface that the matching-rule, profile and weightage DAO interfaces extend.
 */
package com.zaldetor.matchingRules.dao;

public interface IDataAccessObject {
	
	
}
