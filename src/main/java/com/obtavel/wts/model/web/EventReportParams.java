/*
 * Wraps the event reports with an int ad-display flag; the flag defaults to 0 and the data to
 * null.
 */
package com.obtavel.wts.model.web;

public class EventReportParams {

	public int isShowAD;

	public EventReportData eventReport;

	public EventReportData getEventReport() {
		return eventReport;
	}

	public int getIsShowAD() {
		return isShowAD;
	}

	public void setEventReport(EventReportData eventReport) {
		this.eventReport = eventReport;
	}

	public void setIsShowAD(int isShowAD) {
		this.isShowAD = isShowAD;
	}
}
