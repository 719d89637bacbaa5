package com.example.hall_client;

import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import updateserver.UpdateServer;

/** The update server replacement on loopback, the app's static state, and waiting for its threads. */
public final class TestSupport {
	public static final String ADDRESS = "http://127.0.0.1/hall_client.apk";
	private static HttpServer server;

	/** Starts the update server replacement with version and points the app at it. */
	public static void serve(String version) throws Exception {
		stopServer();
		server = UpdateServer.start(0, version, ADDRESS);
		System.setProperty("hall.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Stops the server; the app still points at its port, where nothing answers now. */
	public static void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	public static void reset() {
		stopServer();
		System.clearProperty("hall.server");
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lon");
		StartLogoActivity.My_Lat = 0.0;
		StartLogoActivity.My_Lon = 0.0;
		StartLogoActivity.LocationFail = false;
		StartLogoActivity.getversion = true;
		StartLogoActivity.app_Version = "";
		StartLogoActivity.app_Update_Adress = "";
	}

	/** Runs the main looper until done holds, for at most 10 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The intent that the tab host recorded for the tab tag of activity. */
	public static Intent tab(TabActivity activity, String tag) {
		return shadowOf(shadowOf(activity.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	public static String e6(GeoPoint point) {
		return ReflectionHelpers.getField(point, "latitudeE6") + ","
				+ ReflectionHelpers.getField(point, "longitudeE6");
	}
}
