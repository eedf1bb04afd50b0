/*
 * Watches for a server host and drives connection attempts through ClientCore. Every 2 seconds, if
 * WebRequest.aHost is set and no attempt is pending, it sets connecting and posts 1 or 0 depending
 * on network usability. The handler then starts an empty client, a best-server search or a
 * cached-server client. Each of those gets a callback Handler that clears connecting, which allows
 * the next attempt.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class UstServiceThread extends Thread {
	private boolean running=true;
	private boolean connecting = false;
	
	Context context;
	
	public UstServiceThread(Context context){
		this.context=context;
	}

	@Override
	public void run() {

		try {
			while (running) {
				
				Thread.sleep(2000);
				
				// connecting stays true until a ClientCore callback fires, so attempts never
				// overlap.
				if (!connecting && !TextUtils.isEmpty(WebRequest.aHost)) {
					connecting = true;
					if  (NetTool.isNetSystemUsable(context)) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
				}
				
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread constructing this object, so
	 * ClientCore calls run there rather than on this thread.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what == 0) {
				ClientCore.getInstance().startEmptyClient(new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						connecting = false;
					}
					
				});
			} else if(TextUtils.isEmpty(ClientCore.ustServerAddress)){
				ClientCore.getInstance().getCurrentBestServer(new Handler() {
					@Override
	        		public void handleMessage(Message msg) {
	        			super.handleMessage(msg);
	        			connecting = false;
	        		}
				});
			}else{
				ClientCore.getInstance().startCacheClient(new Handler() {
					@Override
	        		public void handleMessage(Message msg) {
	        			super.handleMessage(msg);
	        			connecting = false;
	        		}
				});
				
			}
		}
		
	};

	public boolean isRun() {
		return running;
	}

	public void setRun(boolean run) {
		this.running = run;
		// Interrupting cuts the 2-second sleep short, ending the loop through
		// InterruptedException.
		if (!run) {
			this.interrupt();
		}
	}
}
