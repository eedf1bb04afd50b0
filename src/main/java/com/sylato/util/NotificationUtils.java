/*
 * Builds and posts per-device alert notifications, choosing channel, sound and vibration from
 * preferences keyed by the UID in mDevUID and from the variant flags in UIFuntionUtil.
 * sendNotification is the entry point: on API 26 and above it registers the channels first, then
 * asks getChannelNotification for a Notification.Builder; below that it uses getNotification_25
 * with NotificationCompat. Both builders return null when the device's login flag is unset, and
 * then nothing is posted. Posted notifications share a static counter, so their ids cycle through
 * a fixed range across all instances.
 */
package com.sylato.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.wise.telravio7.R;

/**
 * Extending ContextWrapper makes getSystemService, getPackageName and getResources resolve against
 * the wrapped context.
 */
public class NotificationUtils extends ContextWrapper {
	/**
	 * Shared by every instance; sendNotification increments it once per posted notification and
	 * uses it modulo MAXNUM as the notification id.
	 */
	private static int mNotificationNum = 0;
	public static final String id = "channel_1";
	public static final String name = "Notification";
	/**
	 * Channel created with minimum importance only when the device's PIR_VOICE preference is 3;
	 * the builders switch to it for that setting.
	 */
	public static final String id2 = "channel_2";
	public static final String name2 = "Notification";
	private NotificationManager manager;
	private int iconColor = 0;
	public String mDevUID;
	/**
	 * Caps distinct notification ids at 100, so the 101st posted notification reuses id 0 and
	 * replaces the first one if it is still shown.
	 */
	private static final int MAXNUM = 100;
	/**
	 * Last PIR_VOICE value read; it is overwritten on each channel setup and builder call, so it
	 * carries no state between calls.
	 */
	private int choosePirVoice;

	public NotificationUtils(Context base) {
		super(base);
	}

	public NotificationUtils(Context base, String UID) {
		super(base);
		mDevUID = UID;
	}

	// 设置通知渠道
	public void createNotificationChannel() {

		NotificationChannel mChannel;

		// When the silent PIR sound is chosen, the id2 channel is registered alongside channel id.
		if (UIFuntionUtil.isOnlyHunting()) {
			mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
		} else {
			// Only read on the non-hunting path; with the hunting flag set, the id2 channel is
			// never created here.
			choosePirVoice = PreferenceUtil.getInstance().getInt("PIR_VOICE" + mDevUID);
			if (choosePirVoice == 3) {
				mChannel = new NotificationChannel(id2, name2, NotificationManager.IMPORTANCE_MIN);
				// id2 must exist before getChannelNotification assigns it for value 3, which is
				// why sendNotification calls this method first.
				getManager().createNotificationChannel(mChannel);
			}
			mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
		}
		// Registering an existing channel id again does not change its importance, so the repeated
		// calls from sendNotification keep the first settings.
		getManager().createNotificationChannel(mChannel);
	}

	/**
	 * Integer.valueOf throws NumberFormatException for null or non-numeric text; the result is
	 * unboxed to int.
	 */
	private int stringToInt(String str) {
		return Integer.valueOf(str);

	}

	/**
	 * Fetches the system NotificationManager once and caches it in manager for later calls.
	 */
	private NotificationManager getManager() {
		if (manager == null) {
			manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		return manager;
	}

	/**
	 * Returns null when the device is not logged in; otherwise takes one of three paths: the PIR
	 * branch for types 44, 60, 51 and 52 under any of three variant flags, the type-56 branch
	 * under two of them, or a fallback driven by MESSAGETYPE_VOICE.
	 */
	public Notification.Builder getChannelNotification(String title, String content, PendingIntent intent, int type) {
		boolean isLogin = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevUID);
		if (!isLogin) {
			return null;
		}
		if (type == 44 || type == 60 || type == 51 || type == 52) {
			if ((UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || UIFuntionUtil.isOnlyHunting())) {
				choosePirVoice = PreferenceUtil.getInstance().getInt("PIR_VOICE" + mDevUID);
				Uri uri = null;
				// PIR_VOICE 1 picks the first bundled sound; any other value picks the second.
				if (choosePirVoice == 1) {
					uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623940");
				} else {
					uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623955");
				}
				Notification.Builder builder = new Notification.Builder(getApplicationContext(), id)
						.setContentTitle(title)
						.setContentText(content)
						.setSmallIcon(R.drawable.image_findmycamera_icon_144)
						.setColor(iconColor)
						.setAutoCancel(true)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_icon_144))
						.setVisibility(Notification.VISIBILITY_PUBLIC)
						.setContentIntent(intent)
						.setPriority(Notification.PRIORITY_HIGH);

				// On the hunting variant the builder is silent and the default notification
				// ringtone plays immediately, while the builder is made, not when the notification
				// is posted.
				if (UIFuntionUtil.isOnlyHunting()) {
					builder.setSound(null);
					Uri otheruri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), otheruri);
					ringtone.play();
				} else if (choosePirVoice == 3) {
					// Value 3 moves the notification to the low-importance id2 channel and clears
					// its sound and vibration.
					builder.setChannelId(id2);
					builder.setVibrate(null);
					builder.setSound(null);
				} else {
					builder.setSound(uri);
				}
				return builder;
			}
		}

		// Type 56 on the two variants gets its own bundled sound, with the same value-3 silencing
		// as the PIR branch.
		if (type == 56 && (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise())) {
			choosePirVoice = PreferenceUtil.getInstance().getInt("PIR_VOICE" + mDevUID);
			Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623957");
			Notification.Builder builder = new Notification.Builder(getApplicationContext(), id)
					.setContentTitle(title)
					.setContentText(content)
					.setSmallIcon(R.drawable.image_findmycamera_icon_144)
					.setColor(iconColor)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_icon_144))
					.setVisibility(Notification.VISIBILITY_PUBLIC)
					.setContentIntent(intent)
					.setPriority(Notification.PRIORITY_HIGH);

			if (choosePirVoice == 3) {
				builder.setChannelId(id2);
				builder.setVibrate(null);
				builder.setSound(null);
			} else {
				builder.setSound(uri);
			}
			return builder;
		}

		// Fallback for every other type, and also for the PIR types when none of the variant flags
		// is set.
		int type1 = PreferenceUtil.getInstance().getInt("MESSAGETYPE_VOICE" + mDevUID);
		Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623940");
		Notification.Builder builder = new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.image_findmycamera_icon_144)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_icon_144))
                .setColor(iconColor)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(intent)
                .setPriority(Notification.PRIORITY_HIGH);

		// MESSAGETYPE_VOICE 2 silences; otherwise type 44 gets the bundled sound and every other
		// type the system defaults for sound, vibration and lights.
		if (type1 == 2) {
			builder.setVibrate(null);
			builder.setSound(null);
		} else {
			if (type == 44) {
				//自定义声音
				builder.setSound(soundUri);
			} else {
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
		}
		// Applied last, so on the hunting variant it overrides the silencing above: with
		// MESSAGETYPE_VOICE 2 the notification still uses the default alerts and notification
		// sound.
		if (UIFuntionUtil.isOnlyHunting()) {
			builder.setDefaults(Notification.DEFAULT_ALL);
			Uri otheruri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			builder.setSound(otheruri);
		}
		return builder;
	}

	/**
	 * Pre-API-26 counterpart of getChannelNotification using NotificationCompat with no channel;
	 * type 56 has no branch of its own here and goes to the fallback.
	 */
	public NotificationCompat.Builder getNotification_25(String title, String content, PendingIntent intent, int type) {
		boolean isLogin = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevUID);
		if (!isLogin) {
			return null;
		}
		if (type == 44 || type == 60 || type == 51 || type == 52) {
			if ((UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || UIFuntionUtil.isOnlyHunting())) {
				// Kept in a local, so unlike the API 26 path this does not update choosePirVoice.
				int type1 = PreferenceUtil.getInstance().getInt("PIR_VOICE" + mDevUID);
				Uri uri = null;
				if (type1 == 1) {
					uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623940");
				} else {
					uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623955");
				}
				NotificationCompat.Builder builder =  new NotificationCompat.Builder(getApplicationContext())
						.setContentTitle(title)
						.setContentText(content)
						.setSmallIcon(R.drawable.image_findmycamera_icon_144)
						.setAutoCancel(true)
						.setColor(iconColor)
						.setVisibility(Notification.VISIBILITY_PUBLIC)
						.setContentIntent(intent)
						.setPriority(Notification.PRIORITY_HIGH);
				if (UIFuntionUtil.isOnlyHunting()) {
					builder.setSound(null);
					Uri otheruri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), otheruri);
					ringtone.play();
				} else {
					// Below API 26 there is no id2 channel, so value 3 is silenced only by
					// clearing sound and vibration.
					if (type1 == 3) {
						builder.setVibrate(null);
						builder.setSound(null);
					} else {
						builder.setSound(uri);
					}
				}
				
				return builder;
			}
		}

		int type1 = PreferenceUtil.getInstance().getInt("MESSAGETYPE_VOICE" + mDevUID);
		Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623940");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
				.setContentTitle(title)
				.setContentText(content)
				.setSmallIcon(R.drawable.image_findmycamera_icon_144)
				.setContentIntent(intent)
				.setColor(iconColor)
				.setAutoCancel(true)
				.setPriority(Notification.PRIORITY_HIGH);

		if (type1 == 2) {
			builder.setVibrate(null);
			builder.setSound(null);
		} else {
			if (type == 44) {
				//自定义声音
				builder.setSound(soundUri);
			} else {
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
		}
		// Same override as the channel path: the hunting variant ends with default alerts even
		// when MESSAGETYPE_VOICE is 2.
		if (UIFuntionUtil.isOnlyHunting()) {
			builder.setDefaults(Notification.DEFAULT_ALL);
			Uri otheruri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			builder.setSound(otheruri);
		}
		return builder;
	}

	/**
	 * Posts one notification; a null builder from either helper, meaning the device is not logged
	 * in, posts nothing and leaves the counter unchanged.
	 */
	public void sendNotification(String title, String content, PendingIntent intent, int type) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels must exist before building, since the builder may point at id2.
			createNotificationChannel();
			Notification.Builder chan1msg = getChannelNotification(title, content, intent, type);
			Notification build = chan1msg != null ? chan1msg.build() : null;
			if (build != null) {
				// Post-increment: the first call uses id 0, the 100th id 99, and the 101st wraps
				// back to 0.
				getManager().notify((mNotificationNum++ % MAXNUM), build);
			}
		} else {
			NotificationCompat.Builder builder = getNotification_25(title, content, intent, type);
			Notification build = builder != null ? builder.build() : null;
			if (build != null) {
				getManager().notify((mNotificationNum++ % MAXNUM), build);
			}

		}


	}
}
