/*
 * Maps a device tag to a display name and flags low-power devices, both by substring matching on
 * the tag. The product-name switches in UIFuntionUtil win over any tag.
 */
package com.sylato.util;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class DeviceTypeName {
	
	public static String getDeviceModeName(String tag){
		
		String modeName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheXiangJi);
		
	
		// The product-name flags are checked first, so when either is set the tag is never read. A
		// tag that matches none of the cases keeps the default camera string, and C31 and C32
		// resolve to that same string.
		if(UIFuntionUtil.isSineojiName()){

			//直接使用产品名
			modeName = "Sineoji";
		}
		else if(UIFuntionUtil.isHunttingName()){

			//直接使用产品名
			modeName = "RD4000";
		}		
		else if(tag.contains("SAS1")){
			modeName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_ZhiNengMenSuo);
		}
		else if( tag.contains("C15") ||  tag.contains("C14") || tag.contains("C13") ||  tag.contains("C12"))		{	
			modeName =  MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_ZhiNengMenLing);
		}	 
		else if(tag.contains("C31")){
			modeName =  MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheXiangJi);
		}
		else if(tag.contains("C32")) {
			modeName =  MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheXiangJi);
		}		
		
		return modeName; 				
	}
	
	public static boolean isLowPowerDevice(String tag){
		if (tag.contains("SAS1") ||	tag.contains("C15") || tag.contains("C14") ||tag.contains("C13") 
			||  tag.contains("C12") ||  tag.contains("C31") ||   tag.contains("C32")){
			return true;
		}
		return false;
	}
}
