/*
 * Extends the playback canvas with live-only state: the node shown, cached light settings and PTZ.
 * Prepare must run first, because it stores node, which lightCommand reads for the channel, and
 * sets the thumbnail path on the player. Light reads and writes send JSON command 116 through
 * player.CallCustomFuncExEx and use its answer directly. queryDevLight fills the cache that
 * getDevLightInfo returns and setLightValue updates.
 */
package com.libs.play;

import android.content.Context;
import android.graphics.Bitmap;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A live pane: the playback canvas plus what only live play has (the node, its light, PTZ and
 * the last picture).
 */
public class Class_0604_VideoCanvas extends Class_0604_VideoCanvasPlayBack {
	/** JSON command of the camera light: Request_Type 0 reads, 1 writes {"LightModel","OpenTime"}. */
	static final int OPERATION_LIGHT = 116;
	public Class_0604_PlayNode node;
	private Class_0604_DevLight devLight;

	public Class_0604_VideoCanvas(int width, int height, Context context, boolean isScaled) {
		super(width, height, context, isScaled);
	}

	/** As the playback canvas; the first picture is kept as the node's thumbnail ("DevChNo=<ch>.jpg" in its parent's folder). */
	@Override
	public void Prepare(Class_0604_PlayNode playNode, String Name, String DeviceNo, String userId, boolean autoPaly) {
		super.Prepare(playNode, Name, DeviceNo, userId, autoPaly);
		node = playNode;
		// Needs CommonData's user folders to be set first: parent id "P1" with channel 2 gives
		// P1/DevChNo=2.jpg under thumbDir.
		player.setPreSnap(Class_0604_CommonData.getThumbDir() + playNode.getParentId() + "/DevChNo=" + playNode.getDev_ch_no() + ".jpg");
	}

	public Class_0604_DevLight getDevLightInfo() {
		return devLight;
	}

	/** Reads the camera's light settings over the play connection; null when it has no light. */
	Class_0604_DevLight queryDevLight() {
		// Request_Type 0 with a Value holding only the channel asks for the current settings.
		DevResponse res = player.CallCustomFuncExEx(Class_0604_Factory.CMD_JSON, lightCommand(0, null).getBytes());
		Class_0604_DevLight light = null;
		try {
			// An answer that cannot be parsed is logged and treated as no light.
			light = res == null || res.responseJson == null ? null : JSON.parseObject(res.responseJson, Class_0604_DevLight.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a Result of 1 with a Value is cached; anything else clears the cache, so
		// getDevLightInfo returns null after a failed query.
		devLight = light != null && light.getResult() == 1 && light.getValue() != null ? light : null;
		return devLight;
	}

	public boolean setLightValue(int mode, int openTime) {
		Class_0604_DevLight.ValueBean value = new Class_0604_DevLight.ValueBean();
		value.LightModel = mode;
		value.OpenTime = openTime;
		DevResponse res = player.CallCustomFuncExEx(Class_0604_Factory.CMD_JSON, lightCommand(1, value).getBytes());
		// A missing answer or a negative ret counts as failure and leaves the cache as it was.
		if (res == null || res.ret < 0)
			return false;
		// Updates the cache only if queryDevLight has filled it, keeping getDevLightInfo in step
		// with what was sent.
		if (devLight != null)
			devLight.setValue(value);
		return true;
	}

	private String lightCommand(int requestType, Class_0604_DevLight.ValueBean value) {
		JSONObject cmd = new JSONObject();
		cmd.put("Operation", OPERATION_LIGHT);
		cmd.put("Request_Type", requestType);
		// When writing, Value holds LightModel and OpenTime. channel is always added, 0 when no
		// node is set: mode 1, time 30, channel 2 gives Value {LightModel 1, OpenTime 30, channel
		// 2}.
		JSONObject v = value == null ? new JSONObject() : (JSONObject) JSON.toJSON(value);
		v.put("channel", node == null ? 0 : node.getDev_ch_no());
		cmd.put("Value", v);
		return cmd.toJSONString();
	}

	/** PTZ command at the given speed; command 0 stops. */
	public void setPTZ(int command, int speed) {
		// Ignored until the canvas is playing.
		if (isPlayed())
			player.SetPtz(command, speed);
	}

	/** Saves the picture shown last as dir/name; the file path, or null when there is none. */
	public String saveLastBitmap(String dir, String name) {
		Bitmap bitmap = player.GetLastFrame();
		// Fails when there is no frame, or when the folder neither exists nor can be made.
		if (bitmap == null || !new File(dir).isDirectory() && !new File(dir).mkdirs())
			return null;
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90; an existing file with that name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file.getPath();
		} catch (IOException e) {
			return null;
		}
	}
}
