package com.rabbit.yuv2rgb;

import android.content.res.Resources;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/*
 * Stand-in for the YUV renderer's shader store: the GLSL sources of the app's assets folder
 * "shader", by file name.
 */
public class ShaderManager {
	private static final Map<String, String> shaders = new HashMap<String, String>();

	public static void loadFromFile(Resources res) {
		try {
			String[] names = res.getAssets().list("shader");
			for (String name : names == null ? new String[0] : names) {
				InputStream in = res.getAssets().open("shader/" + name);
				Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
				shaders.put(name, s.hasNext() ? s.next() : "");
				in.close();
			}
		} catch (Exception e) {
			// no shaders shipped
		}
	}

	public static String getShader(String name) {
		return shaders.get(name);
	}
}
