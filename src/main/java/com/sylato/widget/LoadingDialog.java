/*
 * Shows a full-screen loading dialog from an inflated layout, with a settable message and a
 * tappable back area. The layout is inflated in the constructor, but the back area is only looked
 * up and wired in onCreate, so showBackRel works only after the dialog has been created. Tapping
 * that area dismisses the dialog and, by default, also finishes the hosting Activity.
 */
package com.sylato.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wise.telravio7.R;

public class LoadingDialog extends Dialog {
	
	private Context mContext;
	
	private TextView tvContent;
	private RelativeLayout dialog_back_rel;
	private View view;
	/**
	 * While true, which is the default, a tap on the back area also finishes mContext, which must
	 * then be an Activity.
	 */
	private boolean finishActivity=true;
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		view=View.inflate(context ,R.layout.mylayout_m20210508_loading_bar, null);
		this.setCanceledOnTouchOutside(true);
		
	}
	public LoadingDialog(Context context) {
		this(context, R.style.dialog);
		mContext=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// Sizes the content to the full display width and height, so the layout covers the whole
		// screen.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth(),wm.getDefaultDisplay().getHeight());
		setContentView(view, params);
		init(view);
	}
	
	public void showBackRel(boolean isShow){
		if(isShow){
			dialog_back_rel.setVisibility(View.VISIBLE);
		}else{
			dialog_back_rel.setVisibility(View.GONE);
		}
	}
	
	public void setFinishActivity(boolean isFinishActivity){
		this.finishActivity = isFinishActivity;
	}
	
	private void init(View v){
		dialog_back_rel = (RelativeLayout)v.findViewById(R.id.dialog_back_rel);
		dialog_back_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoadingDialog.this.dismiss();
				if(finishActivity){
					((Activity)mContext).finish();
				}				
			}
		});
		
		
	}
	
	/**
	 * Window alpha runs from 0, fully transparent, to 1, opaque, and applies to the whole dialog
	 * window.
	 */
	public void setAlpha(float alpha){
		WindowManager.LayoutParams params=  getWindow().getAttributes();
		params.alpha=alpha;
		getWindow().setAttributes(params);
		
	}
	
	public void setContent(int resourceId){
		// Looked up lazily from the view inflated in the constructor, so the message can be set
		// before the dialog is shown.
		if(tvContent==null){
			tvContent =(TextView) view.findViewById(R.id.loading_content);
		}
		tvContent.setText(resourceId);
		
	}
	
	
	
	public void setContent(String s){
		if(tvContent==null){
			tvContent =(TextView) view.findViewById(R.id.loading_content);
		}
		tvContent.setText(s);
	}
	

	

}
