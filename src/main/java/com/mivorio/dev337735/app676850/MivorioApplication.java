/*
 * Application class that installs MultiDex before anything else runs. On create it stores the
 * app's Resources and Context in static fields, so classes such as FileAssetProvider can reach
 * them; both are null until then. It then loads, in order, the app config, the ad config and
 * analytics.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class MivorioApplication extends AirBopApplication
{
	private static Context appContext;
	private static Resources resources;

	@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
	public static Resources getAppResources() { return resources; }

	public static Context getAppContext() { return appContext; }

	@SuppressWarnings("unused")
	private com.squareup.a.a sdkHandle;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run in attachBaseContext, before classes from secondary dex files are loaded.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		
		sdkHandle = com.squareup.a.a.a;

		resources = getResources();
		appContext = getApplicationContext();

		// Load app config
		//noinspection UnusedAssignment
		AppConfig appConfig = AppConfig.Holder.INSTANCE;

		AdLoader.loadAdConfig();    // Load Ad Config

		//noinspection UnusedAssignment
		Analytics analytics = Analytics.Holder.INSTANCE;
	}

}
