/*
 * Sends log output to Logcat or, when isLogWriteToFile is set, to an appended text file under the
 * app's snapshot directory, but only while the static isLog switch is on. The d, i, e and v
 * overloads build a tag from ROOT_TAG plus the caller's tag and method. The two-argument forms
 * first prefix the text with the calling site through getLogInfo. The switches are plain mutable
 * statics read on every call, so changing them takes effect at once for all threads.
 */
package com.sylato.util;

import android.util.Log;

import com.sylato.MyActivityMix_UbiaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogHelper {
	private final static String ROOT_TAG = "LogHelper";
	public static boolean isLog = false;//false不打印,true为打印
	public static boolean isLogWriteToFile = false;//false不保存到文件,true为保存
	public static boolean isLogSaveCrash = false;
	private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss  ");

	/**
	 * Opens, appends to and closes myLog.txt on each call, creating the logcat folder when it is
	 * absent. Any exception, such as an unwritable path, is swallowed, so logging cannot throw to
	 * the caller.
	 */
	private static void writeTofile(String sContent){
		try {
			sContent = sContent + "\r\n";
			Date dt = new Date();
			String time = formatter.format(dt);
			String filePath = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+"/logcat/";
			File filePathf = new File(filePath);
			if(!filePathf.exists()) {
				//如果文件夹不存在，则创建新的的文件夹
				filePathf.mkdirs();
			}
			FileOutputStream   outstr=new FileOutputStream(filePath+"myLog.txt",true);
			// The text already ends with a line break and another is added here, so each entry is
			// followed by a blank line.
			sContent = time+" --- "+sContent.toString()+"\r\n";
			outstr.write(sContent.getBytes());
			outstr.flush();
			outstr.close();
		}catch (Exception e)
		{
			;
		}
		return;
	}

	/**
	 * Returns 0 only when the line went to Logcat. A result of -1 means either that logging was
	 * off or that the line was written to the file instead.
	 */
	public static final int d(String tag, String method, String text){
		if(isLog){
			if(isLogWriteToFile) {
				writeTofile(String.format("%s %s %s", ROOT_TAG, tag, method) + text + "     " +Thread.currentThread());
				return -1;
			}
			else {
				Log.d(String.format("%s %s %s", ROOT_TAG, tag, method), text +  "     " +Thread.currentThread());
				return 0;
			}
		}else{
			return -1;
		}
	}
	public static final int d(String tag, String text){
		if(isLog){
			if(isLogWriteToFile) {
				writeTofile(tag + getLogInfo(text) + "      " + Thread.currentThread());
				return -1;
			}
			else {
			// Delegates with an empty method name, so the Logcat tag becomes ROOT_TAG, the given
			// tag and a trailing space. The thread is appended twice, once here and once in the
			// three-argument overload.
			return d(tag, "",getLogInfo(text)+"      "+Thread.currentThread() );
			}
		}else{
			return -1;
		}
	}

	public static final int d(String text){
		if(isLog){
			if(isLogWriteToFile) {
				writeTofile(getLogInfo(text) + "      " + Thread.currentThread());
				return -1;
			}
			else {
			return d(ROOT_TAG,ROOT_TAG,getLogInfo(text)+"      "+Thread.currentThread() );
			}
		}else{
			return -1;
		}
	}
	
	public static final int i(String tag, String method, String text){
		if(isLog) {
			Log.d(String.format("%s %s %s", ROOT_TAG, tag, method), text +  "     " +Thread.currentThread());
			return 0;
		}
		else
			return  -1;
	}

	public static final int i(String tag, String text){
		if(isLog) 
			return i(tag  ,"", getLogInfo(text));
		else
			return  -1;
	}
	public static final int e(String tag, String method, String text){
		if(isLog) {
			Log.e(String.format("%s %s %s", ROOT_TAG, tag, method), text +  "     " +Thread.currentThread());
			return 0;
		}
		else
			return  -1;
	}

	public static final int e(String tag, String text){
		if(isLog){
			if(isLogWriteToFile) {
				writeTofile(getLogInfo(text) + "      " + Thread.currentThread());
				return -1;
			}
			else {
			return (e(tag  ,"", getLogInfo(text)+"     " +Thread.currentThread()));
			}
		}else
			return  -1;
	}
	
	/**
	 * Unlike the other overloads, this returns Log.v's own result and does not append the thread.
	 */
	public static final int v(String tag, String method, String text){
		if(isLog) 
			return (Log.v(String.format("%s %s %s", ROOT_TAG, tag, method), text));
		else
			return  -1;
	}
	public static final int v(String tag, String text){
		if(isLog) 
			return v(tag  ,"", getLogInfo(text));
		else
			return  -1;
	}


	// 通过异常栈取调用者的文件名、方法名和行号
	public static final String getLogInfo(String text) {
		// Index 0 is this method and index 1 its direct caller inside LogHelper, so index 2 is the
		// code that called the logging method. For example, foo() calling d("x") yields the frames
		// getLogInfo, d, foo, and the entry reports foo's file, method and line.
		final StackTraceElement caller = new Exception().getStackTrace()[2];
		String logInfo = String.format("com.wise.telravio7  File:%s, Function:%s, Line:%d, ThreadId:%d, %s",
				caller.getFileName(),
				caller.getMethodName(),
				caller.getLineNumber(),
				Thread.currentThread().getId(),
				text);
		return logInfo;
	}



	public static final void tipOutPut(String tag, String text) {
		if(isLog)
			Log.i("Tip", tag + " ------ " + text);
	}
	public static final void tipOutPut_w(String tag, String text) {
		if(isLog)
			Log.w("Tip", tag + " ------ " + text);
	}
	public static final void tipOutPut_frame(String tag, String text) {
		if(isLog)
			Log.i(tag, " ------ " + text);
	}
	public static final void tipOutPut_Audio(String tag, String text) {
		if(isLog)
			Log.i("Audio", tag + " ------ " + text);
	}
	public static final void tipOutPut_Talk(String tag, String text) {
		if(isLog)
			Log.i("Talk", tag + " ------ " + text);
	}
	public static final void tipOutPut_FrameChange(String tag, String text) {
		if(isLog)
			Log.i("FrameChange", tag + " ------ " + text);
	}
	public static final void tipOutPut_FrameSuccess(String tag, String text) {
		if(isLog)
			Log.i("FrameSuccess", tag + " ------ " + text);
	}
	
	public static final void tipOutPut_ReviceVideo(String tag, String text) {
		if(isLog)
			Log.i("FrameRevice", tag + " ------ " + text);
	}
	public static final void tipOutPut_NWTraffic(String tag, String text) {
		if(isLog)
			Log.i("NWTraffic", tag + " ------ " + text);
	}
}
