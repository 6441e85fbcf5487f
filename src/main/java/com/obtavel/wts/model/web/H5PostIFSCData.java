package com.obtavel.wts.model.web;

/**
 * The JSON a page passes to postIFSC: {"value": "..."}.
 */
public class H5PostIFSCData {

    public String value;

    public String getValue() {
        return value;
    }
}
