/*
 * Base Application that loads the framework config in attachBaseContext and installs MultiDex when
 * the dh_multidex meta-data flag is true.
 */
package com.dh.framework.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.dh.framework.DHFramework;

/**
 * 所有Application必须继承自该类，如果需要MULTIDEX分包，必须在这里处理
 */
public class DHApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		DHFramework.DHConfig conf = DHFramework.getInstance().getConf(base);

		// Bundle.getBoolean yields false for a missing key, so MultiDex is installed only on
		// explicit opt-in.
		boolean multidex = conf.DATA.getBoolean("dh_multidex");
		if (multidex) {
			MultiDex.install(base);
			android.util.Log.i("DHUnion", "install multidex");
		}
	}

}
