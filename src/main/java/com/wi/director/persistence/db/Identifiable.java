/*
 * Contract for objects that expose a string id.
 */
package com.wi.director.persistence.db;

public interface Identifiable
{

	String getId();

}
