package com.obtavel.wts.model.web;

/**
 * Body of a reported event: the task code and its type, read from the web page's JSON.
 */
public class EventReportEbody {
	public String id;

	public String type;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}
}
