/*
 * Service whose onBind hands every client the same static Binder, which defines no methods of its
 * own.
 */
package com.obtavel.comomon.tools.chrometab.shared;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 保活服务
 */
public class KeepAliveService extends Service {

	public static final Binder binder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
