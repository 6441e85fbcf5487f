/*
 * Pairs the click and use event reports; either stays null until its setter runs, since nothing
 * initialises them.
 */
package com.obtavel.wts.model.web;

public class EventReportData {
	public EventReportItem click;

	public EventReportItem use;

	public EventReportItem getClick() {
		return click;
	}

	public EventReportItem getUse() {
		return use;
	}

	public void setClick(EventReportItem click) {
		this.click = click;
	}

	public void setUse(EventReportItem use) {
		this.use = use;
	}
}
