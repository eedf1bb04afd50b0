package com.Player.web.response;

/* Stand-in for the Player SDK cloud file detail (data of /oss/file/get). */
public class ResponseFileDetailBody {
	public String url;
	public FileInfo file_info;
	public SubFile sub_file;

	public static class FileInfo {
		public int file_type;
		public int file_code;
	}

	public static class SubFile {
		public String url_1;
	}
}
