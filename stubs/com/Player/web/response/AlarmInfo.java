package com.Player.web.response;

/* Stand-in for the Player SDK alarm record. */
public class AlarmInfo {
	public String alarm_id;
	public String dev_id;
	public int alarm_event;
	public String alarm_time;
	public String alarm_small_img;
	public String alarm_info;
	public int file_source_type;
	public String link_img_id;
	public String link_video_id;
}
