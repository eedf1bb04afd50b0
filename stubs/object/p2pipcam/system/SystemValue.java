package object.p2pipcam.system;

/*
 * Stand-in for the p2pipcam SDK's shared state of the add-device screens.
 */
public class SystemValue {
	public static boolean FinishAllAddView;
	public static String SystemSSID = "";
	public static String SystemSSIDPassword = "";
	public static boolean unregistered_tv;
	public static boolean helpfindCode;
	public static int checkSDStatu;
	public static String wxUID = "";
	/** Time (UTC seconds) of the last snapshot a device stored in the cloud. */
	public static int OSSSNAPPICTURETIME;
}
