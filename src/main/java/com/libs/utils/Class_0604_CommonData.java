/*
 * Keeps the current user's picture, record and thumbnail folders in static fields and offers
 * lookups over a flat list of PlayNode. initUserDirs or initUserDirsSelf must run before the
 * getters are used, because the folders start empty; each call replaces all three. The tree
 * helpers read parent links by node id, and GetChildrenRoute fills each channel's route and
 * parentIsDvr and each DVR's channel count.
 */
package com.libs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.Player.Core.Utils.CommenUtil;
import com.libs.play.Class_0604_PlayNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's folders (pictures, records, thumbnails) and helpers over the device node tree.
 */
public class Class_0604_CommonData {
	/**
	 * Used as a folder name under storage, so it must be set before initUserDirs.
	 */
	public static String APPNAME = "";
	public static String DEV_LOG_PATH = "";
	private static String userImageDir = "", userVideoDir = "", thumbDir = "";

	/** Folders of a user of the cloud at host: <storage>/<APPNAME>/<host>/<user>/{image,video,thumb}/. */
	public static void initUserDirs(Context context, String host, String user) {
		// Colons in host become underscores, so "host:8080" gives the folder "host_8080".
		String root = CommenUtil.getExternalStorageFile(context) + "/" + APPNAME + "/" + host.replace(':', '_') + "/" + user + "/";
		initUserDirsSelf(context, host, user, root + "image/", root + "video/", root + "thumb/");
	}

	/** Folders chosen by the caller. */
	public static void initUserDirsSelf(Context context, String host, String user, String imageDir, String videoDir, String thumb) {
		// Each folder gets a trailing slash, so file names can be appended directly.
		userImageDir = withSlash(imageDir);
		userVideoDir = withSlash(videoDir);
		thumbDir = withSlash(thumb);
		// mkdirs results are ignored; a folder that cannot be made shows up only when a file is
		// written.
		new File(userImageDir).mkdirs();
		new File(userVideoDir).mkdirs();
		new File(thumbDir).mkdirs();
	}

	private static String withSlash(String dir) {
		return dir.endsWith("/") ? dir : dir + "/";
	}

	public static String getUserImageDir() {
		return userImageDir;
	}

	public static String getUserVideoDir() {
		return userVideoDir;
	}

	public static String getThumbDir() {
		return thumbDir;
	}

	public static Class_0604_PlayNode getPlayNode(List<Class_0604_PlayNode> nodes, String nodeId) {
		// Returns the first node with that id, or null when none matches.
		for (Class_0604_PlayNode node : nodes)
			if (node.getNodeId().equals(nodeId))
				return node;
		return null;
	}

	/** The node with id parentId, null for a top node. */
	public static Class_0604_PlayNode GetCurrentParent(String parentId, List<Class_0604_PlayNode> nodes) {
		return TextUtils.isEmpty(parentId) ? null : getPlayNode(nodes, parentId);
	}

	/** The camera nodes of the tree, channels and single cameras alike. */
	public static List<Class_0604_PlayNode> GetAllChildren(List<Class_0604_PlayNode> nodes) {
		List<Class_0604_PlayNode> children = new ArrayList<>();
		for (Class_0604_PlayNode node : nodes)
			if (node.isCamera())
				children.add(node);
		return children;
	}

	/**
	 * Links each channel to its DVR: the channel's route becomes "<DVR umid>###<channel>" (its
	 * picture folder) and each DVR learns its channel count.
	 */
	public static void GetChildrenRoute(List<Class_0604_PlayNode> nodes) {
		for (Class_0604_PlayNode parent : nodes) {
			// Only DVR nodes collect children, and each DVR scans the whole list.
			if (!parent.IsDvr())
				continue;
			int count = 0;
			for (Class_0604_PlayNode child : nodes) {
				if (child.isCamera() && parent.getNodeId().equals(child.getParentId())) {
					child.parentIsDvr = true;
					// A DVR with umid "A1" and a channel 3 gives the route "A1###3".
					child.setRoute(parent.getUmid() + "###" + child.getDev_ch_no());
					count++;
				}
			}
			// A DVR with no matching cameras gets 0.
			parent.setDev_ch_num(count);
		}
	}
}
