/*
 * Builds a menu page whose rows either start activities or, through switchFragment, swap the
 * content shown by the host main activity. It can also export the device list as a QR image. That
 * export runs on a worker thread: initQRCodeBitmap turns the shared static
 * MainCameraFragment.DeviceList into JSON, encodes it into a QR matrix, crops it and renders it to
 * a bitmap. saveImage then centres that bitmap on a screen-sized white canvas and hands it to
 * SavePhoto along with the fragment's handler. The handler shows a toast and dismisses the dialog
 * that onClick stored.
 */
package com.sylato.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvivia.customprovider.OssService;
import com.rensatra.app.ui.Activity_0604_AboutVersionActivity;
import com.sylato.MyActivityMix_KeeperPlusProductionActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_PhotoGridActivity;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_AlarmPushManagementActivity;
import com.velbevo.MyActivityMix_IneyeGuideActitity;
import com.velbevo.MyActivityMix_NetWorkTrafficManangerActivity;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseContentFragment implements View.OnClickListener{
	private RelativeLayout album_rel;
	private RelativeLayout production_rel;
	private RelativeLayout help_rel;
	private RelativeLayout about_rel;
	private RelativeLayout setting_rel;
	private LinearLayout scenario_ll;
	private LinearLayout my_device;
	private LinearLayout my_album;
	private RelativeLayout saveqrlist_rel;
    /**
     * Navigation tag set by the photo and scenes taps and passed on to switchFragment.
     */
    private String tag;
    private OssService ossService;
    /**
     * Created on each QR export tap and read by handler, which dismisses it when a result arrives;
     * it stays null until the first export, which is why the handler checks it.
     */
    private LoadingDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the keep-screen-on flag on the host activity's window, so it outlasts this
        // fragment's view; nothing in this class clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_activity_mine, null);
        initView(view);
        return view;
    }
    /**
     * Binds the menu rows and registers this fragment as their click listener. Every row except
     * my_album is dereferenced without a check, so the layout must contain them, while my_album
     * may be absent.
     */
    public void initView(View view){
        TextView view2 = (TextView) view.findViewById(com.libs.R.id.title);
        view2.setText(R.string.MyCameraStringMix_WoDe);
    	album_rel = (RelativeLayout) view.findViewById(R.id.album_rel);
    	production_rel = (RelativeLayout) view.findViewById(R.id.production_rel);
    	help_rel = (RelativeLayout) view.findViewById(R.id.help_rel);
    	about_rel = (RelativeLayout) view.findViewById(R.id.about_rel);
    	setting_rel = (RelativeLayout) view.findViewById(R.id.setting_rel);
    	saveqrlist_rel = (RelativeLayout) view.findViewById(R.id.saveqrlist_rel);
    	my_device = (LinearLayout) view.findViewById(R.id.my_device);
    	scenario_ll = (LinearLayout) view.findViewById(R.id.scenario_ll);
    	my_album = (LinearLayout) view.findViewById(R.id.my_album);
    	my_device.setOnClickListener(this);
    	scenario_ll.setOnClickListener(this);
        album_rel.setOnClickListener(this);
        production_rel.setOnClickListener(this);
        help_rel.setOnClickListener(this);
        about_rel.setOnClickListener(this);
        setting_rel.setOnClickListener(this);
        saveqrlist_rel.setOnClickListener(this);
        if (my_album != null){
            my_album.setOnClickListener(this);
        }

        // When isOnlyCSee holds, the demo tab slot gets a new label and icon and is marked
        // selected; the icon view must be an AutoChangeThemeImageView, or the casts throw
        // ClassCastException.
        if(UIFuntionUtil.isOnlyCSee()){
			ImageView homeTabIcon = (ImageView) view.findViewById(R.id.demo_tab_iv);
			TextView mTextView = (TextView) view.findViewById(R.id.demo_tab_tv);
			mTextView.setText(getString(R.string.MyCameraStringMix_CaiDan));
			homeTabIcon.setImageResource(R.drawable.image_findmycamera_ineye_home_tab_demo);
			((AutoChangeThemeImageView)homeTabIcon).setCanFresh(true);
			((AutoChangeThemeImageView)homeTabIcon).setSelected(true);
		}
    }

    @Override
    public void onClick(View v) {
    	// Each case either starts an activity or swaps content through switchFragment; taps on ids
    	// not listed here do nothing.
    	switch (v.getId()) {
		case R.id.album_rel:
		    // Under isOnlyCSee this row opens alarm push management instead of the photo grid.
		    if(UIFuntionUtil.isOnlyCSee()){
                startActivity(new Intent(getActivity(), MyActivityMix_AlarmPushManagementActivity.class));
            }else {
                tag = "photo";
                Intent intent = new Intent(getActivity(), MyActivityMix_PhotoGridActivity.class);
                startActivity(intent);
            }
   			break;
   		case R.id.my_album:
   		    tag = "photo";
   		    // A new PhotoManageFragment is built on every tap with key -1 in its arguments, and
   		    // the tag "photo" names it to the host.
   		    PhotoManageFragment fragment = new PhotoManageFragment();
            Bundle args = new Bundle();
            args.putInt("key", -1);
            fragment.setArguments(args);
            switchFragment(fragment,tag);
   		    break;
   	     case R.id.my_device:
   	    	// Reuses the instance from MainCameraFragment.getInstance instead of building a new
   	    	// fragment.
   	    	switchFragment(MainCameraFragment.getInstance(),"MainCameraFragment");
   	    	 break;
   	     case R.id.scenario_ll:
            tag = "scenes";
            KeeperplusScenesFragment fragment2 = new KeeperplusScenesFragment();
            Bundle args2 = new Bundle();
            args2.putInt("key", -1);
            fragment2.setArguments(args2);
            switchFragment(fragment2,tag);
   		    break;
 	     case R.id.production_rel:
 	    	Intent intent6 = new Intent(getActivity(), MyActivityMix_KeeperPlusProductionActivity.class);
            startActivity(intent6);
			break;
		case R.id.help_rel:
		    // If any of the three flags holds, help goes to alarm push management; only when none
		    // holds does the guide activity open.
		    if(UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()){
               startActivity(new Intent(getActivity(), MyActivityMix_AlarmPushManagementActivity.class));
            }else {
                Intent intent3 = new Intent(getActivity(), MyActivityMix_IneyeGuideActitity.class);
                startActivity(intent3);
            }
			break;
		case R.id.about_rel:
			Intent intent4 = new Intent(getActivity(), Activity_0604_AboutVersionActivity.class);
	        startActivity(intent4);
			break;
		case R.id.setting_rel:
			Intent intent5 = new Intent(getActivity(), MyActivityMix_NetWorkTrafficManangerActivity.class);
	        startActivity(intent5);
			break;
		case R.id.saveqrlist_rel:
		    // The export needs at least one device in the shared static list; with none it only
		    // shows a toast and returns.
		    if (MainCameraFragment.DeviceList.size() < 1){
		    	ToastUtils.showShort(getContext(), getString(R.string.MyCameraStringMix_HaiMeiYouSheBei));
		    	return ;
		    }else{
				// Building and saving the QR run on a ThreadUtil worker thread; the outcome comes
				// back through handler, which dismisses the dialog created just below.
				ThreadUtil.INST.excute(new Runnable() {
					@Override
					public void run() {
						initQRCodeBitmap();
					}
				});
				dialog = new LoadingDialog(getContext());
				dialog.setCancelable(true);}
		    break;
		}
    }
    /**
     * Does nothing when the fragment is detached or the host is not MyActivityMix_MainActivity;
     * otherwise the host's switchContent replaces the visible content with fragment under tag.
     */
    private void switchFragment(Fragment fragment,String tag){
    	if(getActivity() == null){
    		return;
    	}
    	if(getActivity() instanceof MyActivityMix_MainActivity) {
    		MyActivityMix_MainActivity fca = (MyActivityMix_MainActivity) getActivity();
    		fca.switchContent(fragment, tag);
    	}
    } 

    /**
     * Builds {"listbak":[...]} with one object per device, encodes it into a QR matrix sized from
     * the screen, crops the margin and renders black and white pixels for saveImage. A
     * JSONException returns before anything is encoded, and a WriterException is printed with
     * nothing saved.
     */
    private void initQRCodeBitmap(){
        String string2 = null;



        //物联网二维码接入生成信息规则
        try {
            JSONArray array2 = new JSONArray();
            JSONObject object2 = new JSONObject();

            // Each device yields the keys u, n, p and dn; UID and viewAccount are dereferenced
            // directly, so both must be non-null.
            for (DeviceInfo dev : MainCameraFragment.DeviceList) {
                JSONObject object = new JSONObject();

                final DeviceInfo mDeviceInfo = dev;
                // A UID longer than 20 characters is cut to its first 20, so a 24-character UID
                // keeps characters 0 through 19; shorter UIDs go in whole.
                if (mDeviceInfo.UID.length() > 20){
                    object.put("u", StringUtils.substring(mDeviceInfo.UID, 0, 20));
                }else{
                    object.put("u", mDeviceInfo.UID);
                }
                LogHelper.d("mDeviceInfo.viewAccount"+mDeviceInfo.viewAccount);
                // An "admin" or empty view account writes empty n and p, so no credentials are
                // encoded; any other account writes both the account and its password.
                if(mDeviceInfo.viewAccount.equals("admin") || mDeviceInfo.viewAccount.isEmpty()){
                    object.put("n", "");
                    object.put("p", "");

                }else {
                    object.put("n", mDeviceInfo.viewAccount);
                    object.put("p", mDeviceInfo.viewPassword);
                }
                object.put("dn", mDeviceInfo.nickName);
                array2.put(object);
            }
            object2.put("listbak", array2);
            // The bytes are encoded and decoded with the same platform default charset, which
            // gives back the same JSON text to encode.
            byte[] bytes2 = object2.toString().getBytes();
            string2 = new String(bytes2);
            StringUtils.getStringFromByte(bytes2);
        } catch (JSONException e2) {
            e2.printStackTrace();
            return;
        }
        
        try {
        	if("".equals(string2) || string2.length() < 1)
				return ;

			// getActivity() is null if the fragment detached while this ran in the background;
			// then nothing is saved.
			Context context = getActivity();
			if (context == null)
				return;
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(dm);
			int cmrWidth = windowManager.getDefaultDisplay().getWidth();
			// Example: a 1080-pixel-wide screen requests a 980 by 980 matrix, margin included; a
			// screen turned sideways sizes it from its height, so the code fits the picture.
			int qrwidth = Math.min(cmrWidth, windowManager.getDefaultDisplay().getHeight()) - 100;
			// The UTF-8 hint makes non-ASCII text, such as device nicknames, encode correctly into
			// the QR.
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
	        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
	        QRCodeWriter writer = new QRCodeWriter();
	        //要转换的地址或字符串,可以是中文
	        BitMatrix martix = writer.encode(string2, BarcodeFormat.QR_CODE,qrwidth,qrwidth,hints);
	        /**生成图片**/
	        int mWidth = 0;
	        int mHeight = 0;
	        //获取二维码生成时留白的最左和最上位置
	        int[] I = martix.getEnclosingRectangle();
	        //获取图片尺寸
	        mWidth = I[2] + 1;
			// getEnclosingRectangle returns the left, top, width and height of the set modules,
			// and adding one to each size makes the copy one column and one row larger. For
			// example, a rectangle at 40,40 with width 900 gives a 901 by 901 matrix read from x
			// 40 to 940.
			mHeight = I[3] + 1;
			BitMatrix mBitMatrix = new BitMatrix(mWidth, mHeight);
			mBitMatrix.clear();
			//遍历x轴和y轴线  并赋值到新矩阵
			for (int j = 0; j < mWidth; j++) {
	            for (int k = 0; k < mHeight; k++) {
	                // Offsetting by the rectangle's left and top drops the margin added by the
	                // encoder, so the copied code starts at 0,0.
	                if (martix.get(I[0] + j, I[1] + k)) {
	                    mBitMatrix.set(j, k);
	                }
	            }
	        }
	        /**生成图片**/
			int width = mBitMatrix.getWidth();
			int height = mBitMatrix.getHeight();
			// Pixels are stored row by row at index y times width plus x, matching the width
			// stride passed to setPixels.
			int[] pixels = new int[width * height];
			/**
			 * 下面这里按照二维码的算法，逐个生成二维码的图片，
			 * 两个for循环是图片横列扫描的结果 
			 */
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < height; x++) {
					// Set modules become opaque black 0xff000000 and all others opaque white
					// 0xffffffff.
					if (mBitMatrix.get(x, y)){
						pixels[y * width + x] = 0xff000000;}
					else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			// ARGB_8888 keeps full alpha and colour per pixel; the bitmap goes straight to
			// saveImage on this same worker thread.
			Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			saveImage(bitmap);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
    }

    /**
     * 做插入的背景图片和插入图片
     */
    public void saveImage(Bitmap qrBitmap) {  
    	// Returns without saving once the fragment has detached. Otherwise it copies the QR pixels
    	// out, paints a display-sized canvas white and writes the QR into its centre.
    	Context context = getActivity();
    	if (context == null)
    		return;
    	WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int cmrWidth = windowManager.getDefaultDisplay().getWidth();
		int cmrHeight = windowManager.getDefaultDisplay().getHeight();
		
		int qrWidth = qrBitmap.getWidth();
		int qrHeight = qrBitmap.getHeight();
		
		int [] pixels = new int[qrWidth * qrHeight];
		qrBitmap.getPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
  		
		// The canvas takes the full display size; the QR fits inside it because it was sized from
		// the smaller display side minus 100.
		Bitmap bitmap = Bitmap.createBitmap(cmrWidth,cmrHeight, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
	    paint.setColor(Color.WHITE);
	    Canvas cv = new Canvas(bitmap); //构建一张内容为Bitmap参数的画布
	    cv.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);   
		// Centring offsets: on a 1080 by 1920 display with a 901-pixel QR, x is (1080 - 901) / 2 =
		// 89 and y is (1920 - 901) / 2 = 509, with integer division dropping the half.
		bitmap.setPixels(pixels, 0, qrWidth, (cmrWidth-qrWidth)/2, (cmrHeight-qrHeight)/2, qrWidth, qrHeight);
					
        if(bitmap!=null){
			// SavePhoto receives handler, whose handleMessage acts on the what values 98 and 99.
			new SavePhoto(bitmap,null,context,handler).savePhotoToDCIM();//用户点保存就把Bitmap放进内存保存成图片
        }
    }
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; its toasts and dismissals run there, not on the export thread.
     */
    Handler handler = new Handler(){
    	
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		// On 98 it toasts one message and then dismisses the dialog; on 99 it dismisses first
    		// and toasts another; it ignores any other value.
    		switch (msg.what) {
			case 98:
			    ToastUtils.showShort(getContext(), R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC);
			    if (dialog != null) {
                    dialog.dismiss();
                }
				break;
			case 99:
			    if (dialog != null) {
                    dialog.dismiss();
                }
			    ToastUtils.showShort(getContext(), R.string.MyCameraStringMix_CaoZuoShiBai);
                break;
			default:
				break;
			}
    	}
    };
}
