package com.Player.web.response;

/* Stand-in for the Player SDK cloud file item (data of /oss/file/geturl). */
public class CloudFiles {
	public String file_id;
	public String url;
	public ResponseFileDetailBody.SubFile sub_file;
}
