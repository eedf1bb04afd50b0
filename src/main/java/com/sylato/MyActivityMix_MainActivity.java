package com.sylato;

/**
 * The main screen: the home screen with the side menu (MenuFragment) and the camera list
 * (MainCameraFragment), under the name the splash, the login screen and the menu's fragments use.
 * The application keeps the two flags up to date.
 */
public class MyActivityMix_MainActivity extends MyActivityMix_HomeActivity {
	/**
	 * True while none of the app's screens is started, i.e. the app runs in the background.
	 */
	public static boolean isBackgroundRunning = false;
	/**
	 * True while the system reports a connected network.
	 */
	public static boolean isCanNetWork = false;
}
