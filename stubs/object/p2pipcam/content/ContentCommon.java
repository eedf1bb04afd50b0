package object.p2pipcam.content;

/*
 * Stand-in for the p2pipcam SDK's shared constants: the Wi-Fi network the phone was on before it
 * joined a camera's access point.
 */
public class ContentCommon {
	public static String IPC_WIFI = "";
}
