/*
 * Four ROM kinds: MIUI, FLYME and EMUI, plus OTHER.
 */
package com.obtavel.comomon.tools;

public
enum DeviceOSUtils$ROM_TYPE {MIUI, FLYME, EMUI, OTHER }
