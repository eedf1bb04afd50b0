/*
 * Plain bean holding a log line's text and its creation time, which is kept as an unparsed string.
 */
package com.sylato.bean;

/**
 * An alarm log line of the local database: its text and creation time.
 */
public class AlarmLogBean {
	private String content;
	private String createtime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
