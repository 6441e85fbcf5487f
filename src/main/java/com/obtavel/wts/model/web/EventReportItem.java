/*
 * One event report: an event id string and its body object, both plain mutable fields.
 */
package com.obtavel.wts.model.web;

public class EventReportItem {
	public String eid;

	public EventReportEbody ebody;

	public EventReportEbody getEbody() {
		return ebody;
	}

	public String getEid() {
		return eid;
	}

	public void setEbody(EventReportEbody ebody) {
		this.ebody = ebody;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}
}
