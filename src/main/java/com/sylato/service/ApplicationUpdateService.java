/*
 * Downloads an application update file in a started service and offers it for installation.
 * onStartCommand reads the app name and URL from the intent, then creates a progress notification
 * and starts a background thread. That thread writes the HTTP body into FileUtils.updateFile and
 * updates the notification as the percentage rises. It reports success or failure to the
 * main-thread handler, which opens the package installer on success and stops the service in both
 * cases. The isloading flag shared by these paths blocks a second start while a download is
 * running.
 */
package com.sylato.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.FileUtils;
import com.wise.telravio7.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApplicationUpdateService extends Service {    
    private NotificationManager notificationManager;    
    private Notification notification;  
    public static final String Install_Apk = "Install_Apk";
    private final static int DOWN_ERROR = 0;  
    private final static int DOWN_OK = 1;                   
    /**
     * Ten seconds, applied to both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10 * 1000;//超时  
    private PendingIntent pendingIntent; 
    private String app_name;  
    /**
     * Static, so its value is shared by every instance of the service.
     */
    private static String down_url;  
    private RemoteViews contentView ;   
    private boolean isloading = false ;
    Notification.Builder notifyBuilder;
    public ApplicationUpdateService() {    
        
    } 
   @Override
    public int onStartCommand(Intent intent, int flags, int startId) {    
        // A start request that arrives mid-download only shows a toast; the running download is
        // unaffected.
        if(isloading){
        	Toast.makeText(this, getString(R.string.MyCameraStringMix_ZhengZaiGengXinXiaZaiZ), Toast.LENGTH_SHORT).show();
        	return super.onStartCommand(intent, flags, startId) ; 
        }
        // Without an intent there is no URL to fetch, so the service stops at once.
        if(intent== null){
        	Toast.makeText(this, getString(R.string.MyCameraStringMix_QingJianChaCunChuQi), Toast.LENGTH_SHORT).show();
        	this.stopSelf() ;
        	return super.onStartCommand(intent, flags, startId) ; 
        }
        app_name   = intent.getStringExtra("Key_App_Name");  
        down_url = intent.getStringExtra("Key_Down_Url");  
        // The download starts only when FileUtils reports that its target file was created.
        if(FileUtils.isCreateFileSucess)
        {
        	createNotification();  
        	createThread();  
        }else{
        	Toast.makeText(this, getString(R.string.MyCameraStringMix_QingJianChaCunChuQi), Toast.LENGTH_SHORT).show();
        	this.stopSelf() ;
        }
        return super.onStartCommand(intent, flags, startId);    
    }    

    
    @Override  
    public IBinder onBind(Intent intent) {  
        return null;  
    } 

    
    @Override  
    public void onDestroy() {  
                this.stopForeground(true);         
                if (notification != null) {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;   
                }
                super.onDestroy();  
    }  
    
    /* 安装应用的意图 */
    private void  installApk(){
    	 // Opens the system installer on the downloaded file through a file Uri; the new-task flag
    	 // is required because a service has no activity task.
    	 Uri uri  = Uri.fromFile(FileUtils.updateFile);
    	 Intent intent = new Intent(Intent.ACTION_VIEW);
    	   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	   intent.setDataAndType(uri,"application/vnd.android.package-archive");
    	 this.startActivity(intent);  
    }
    
    /**
     * A Thread object can be started only once, so each service instance can run one download.
     */
    private DownLoadThread mDownLoadThread = new DownLoadThread();
    public void createThread() {  
                 
                //开始下载  
    	isloading = true ;
    	mDownLoadThread.start();
    } 
    /**
     * Success is posted only when at least one byte was written; an empty body posts no message at
     * all. Any exception, including the 404 case, posts DOWN_ERROR.
     */
    private class DownLoadThread extends Thread{
    	@Override
		public void run() {  
            Message message = new Message();  
            isloading = true ;
            try  
            {  
                long file_size = downloadUpdateFile(down_url,FileUtils.updateFile.toString());  
                if(file_size > 0)  
                {  
                    message.what = DOWN_OK;  
                    handler.sendMessage(message);  
                }  
            } catch (Exception e)  
            {  
                e.printStackTrace();  
                message.what = DOWN_ERROR;  
                handler.sendMessage(message);  
            }  
        }  
    }
    /**
     * On API 26 and later a channel has to exist before notifying, so it is created first. Older
     * versions use a custom RemoteViews layout with a progress bar instead.
     */
    public void createNotification() {  
    	notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    	if (Build.VERSION.SDK_INT >= 26) {// android 8.0版本适配
    		NotificationChannel channel = new NotificationChannel("update", "Notification Update", NotificationManager.IMPORTANCE_HIGH);
    		notificationManager.createNotificationChannel(channel);
    		notifyBuilder = new Notification.Builder(getApplicationContext(), "update")
    				.setContentTitle(app_name + getString(R.string.MyCameraStringMix_ZhengZaiXiaZai))
    	
    				.setContentText("0%")
    				.setSmallIcon(R.drawable.image_findmycamera_icon_144)
    				.setAutoCancel(true)
    				.setPriority(Notification.PRIORITY_HIGH);
    		notification = notifyBuilder.build();
    		// These calls change the builder after build, so they take effect only when
    		// downloadUpdateFile builds the notification again.
    		notifyBuilder.setContentTitle(app_name + "\t\t" + getString(R.string.MyCameraStringMix_ZhengZaiXiaZai));
    		notifyBuilder.setContentText(getString(R.string.MyCameraStringMix_ZhengZaiXiaZai)+"\t\t1%");
    		// The layout resource id serves as the notification id throughout, so every later
    		// notify replaces this same notification.
    		if(notification!=null)notificationManager.notify(R.layout.mylayout_m20210508_item_uptate_notification, notification);
    	}else{
    		notification = new Notification(MyActivityMix_UbiaApplication.APP_ICON,  
                    app_name +getString(R.string.MyCameraStringMix_ZhengZaiXiaZai), System.currentTimeMillis());
            notification.flags = Notification.FLAG_AUTO_CANCEL;  
	        contentView =  new RemoteViews(getPackageName(), R.layout.mylayout_m20210508_item_uptate_notification);
	        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.MyCameraStringMix_ZhengZaiXiaZai));  
	        contentView.setTextViewText(R.id.notificationPercent, "0%");  
	        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);  
	        notification.contentView = contentView;   
	        notificationManager.notify(R.layout.mylayout_m20210508_item_uptate_notification, notification);
    	}
    }  
    
    private final Handler handler = new Handler() {  
        @Override
        public void handleMessage(Message msg) {  
            switch (msg.what)  
            {  
                case DOWN_OK:  
                      Uri uri = Uri.fromFile(FileUtils.updateFile);  
                      Intent installIntent = new Intent(Intent.ACTION_VIEW);  
                      installIntent.setDataAndType(uri,"application/vnd.android.package-archive");  
                      pendingIntent = PendingIntent.getActivity(ApplicationUpdateService.this, 0, installIntent, 0);  
                      notification.flags = Notification.FLAG_AUTO_CANCEL;  
                      
                      notificationManager.notify(R.layout.mylayout_m20210508_item_uptate_notification, notification);  
                      //提示安装
                      installApk();
                      stopSelf() ;
                      break;  
                case DOWN_ERROR:  
                    notification.flags = Notification.FLAG_AUTO_CANCEL; 
                    stopSelf() ;
                    break;  
                default:  
                    break;
            }  
        }  
    };  
    /**
     * Streams the body to file in 1 KB reads, overwriting any earlier content, and returns the
     * byte count. Progress is taken from the Content-Length header, read before the response code
     * is checked.
     */
    public long downloadUpdateFile(String down_url,String file) throws Exception {  
        int down_step = 3;//提示step  
        int totalSize;//文件总大小  
        int downloadCount = 0;//已经下载好的大小         
        int updateCount = 0;//已经显示的下载进度百分比         
        InputStream inputStream;  
        OutputStream outputStream;  
          
        URL url = new URL(down_url);  
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();  
        httpURLConnection.setConnectTimeout(TIMEOUT);
        httpURLConnection.setReadTimeout(TIMEOUT);
        // 这样可以在打开连接时便取得文件的大小
        totalSize = httpURLConnection.getContentLength();
        
        // 表示请求失败
        if (httpURLConnection.getResponseCode() == 404) {
			stopForeground(true);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			throw new Exception( "fail!");
		}
        
        inputStream = httpURLConnection.getInputStream();   
        outputStream = new FileOutputStream(file, false);   
        byte buffer[] = new byte[1024];  
        //读到buffer中  
        int readsize = 0;  
        //读取完毕返回-1   
        while ((readsize = inputStream.read(buffer)) != -1)  
        {  
            outputStream.write(buffer, 0, readsize);  
            downloadCount += readsize;//时时获取下载到的大小  
            // The notification refreshes while updateCount is 0, then whenever the percentage is
            // at least 3 points above the last one shown. For totalSize 100000, the first
            // 1024-byte read shows 1%, and the next refresh happens once the count reaches 4%.
            if (updateCount == 0 || (downloadCount*100/totalSize - down_step) >= updateCount)  
            {  
                updateCount = downloadCount*100/totalSize;  
                if (Build.VERSION.SDK_INT >= 26) {
                	notifyBuilder.setContentTitle(app_name + "\t\t" + getString(R.string.MyCameraStringMix_ZhengZaiXiaZai));
                	notifyBuilder.setContentText(getString(R.string.MyCameraStringMix_ZhengZaiXiaZai)+"\t\t" + updateCount+"%");
                	notification = notifyBuilder.build();
                	if(notification!=null)notificationManager.notify(R.layout.mylayout_m20210508_item_uptate_notification, notification);
                }else{
                	contentView.setTextViewText(R.id.notificationPercent, updateCount+"%");  
                    contentView.setProgressBar(R.id.notificationProgress, 100, updateCount, false); 
                    notification.contentView = contentView;   
                    notificationManager.notify(R.layout.mylayout_m20210508_item_uptate_notification, notification); 
                }
            }  
        }  
        if (httpURLConnection!=null) {  
            httpURLConnection.disconnect();  
        }  
        inputStream.close();  
        outputStream.close();   
        // isloading is cleared only when the loop ends normally; on an exception it stays true
        // until the service stops.
        isloading = false ;
        return downloadCount;  
	} 
}
