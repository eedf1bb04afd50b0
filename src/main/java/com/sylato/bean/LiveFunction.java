/*
 * Holds one function entry for a list: a display name, an image resource id and a text color
 * resource id, plus public flags for voice and talk state and for which features are available. No
 * method here reads the flags.
 */
package com.sylato.bean;

import com.wise.telravio7.R;

public class LiveFunction {
    public String functionName;
    public int imageRes;

    /**
     * A color resource id, not a color value. It defaults to dark grey until setTextColor is
     * called.
     */
    public int textColor = R.color.dark_grey;
	public int getImageRes() {
		return imageRes;
	}
	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}
	public int getTextColor() {
		return textColor;
	}
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	public boolean isOpenVoice,isOpenDuiJiang;

	public boolean yuntaiFunction,duijiangFunction,zhuapaiFunction,
	lightFunction,yunCunChuFunction,voiceFunction ,musicFunction,recordingFunction,playbackFunction;
    public boolean G4Function;


	public LiveFunction( ) {
	}
	public LiveFunction(String functionName, int imageRes) {
		this.functionName = functionName;
		this.imageRes = imageRes;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}


}
