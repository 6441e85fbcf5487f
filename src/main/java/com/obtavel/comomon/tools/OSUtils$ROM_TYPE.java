/*
 * Same four ROM kinds as DeviceOSUtils$ROM_TYPE: MIUI, FLYME, EMUI, OTHER.
 */
package com.obtavel.comomon.tools;

public
enum OSUtils$ROM_TYPE {MIUI, FLYME, EMUI, OTHER }
