/*
 * Extends Album with an integer image type that picks a category drawable and decides whether a
 * menu is shown, plus a separate type tag, a baiduType value and a selection flag. getImageSource
 * and isShowMenu both switch on imgType alone. Until setImgType is called, imgType is 0, so both
 * methods return their default answers.
 */
package com.sylato.bean;

import com.wise.telravio7.R;
import com.velbevo.Album;

import java.io.Serializable;

//自定义Album类
public class CustomAlbum extends Album implements Serializable{
	

	public static final int ALBUMTYPE_NEWSONG = 1;
	public static final int ALBUMTYPE_OLDSONG = 2;
	public static final int ALBUMTYPE_EUSONG = 3;
	public static final int ALBUMTYPE_PURESONG = 4;

	public static final int ALBUMTYPE_RADIOSONG = 5;
	public static final int ALBUMTYPE_CHILSONG = 6;
	public static final int ALBUMTYPE_MORE = 7;
	public static final int ALBUMTYPE_FAVORITE = 8;
	public static final int ALBUMTYPE_HISTORY = 9;
	
	public boolean isSelected = false;
	/**
	 * Types 10 and 11 have no case in getImageSource or isShowMenu, so an album set to either gets
	 * the fallback drawable and no menu.
	 */
	public static final int ALBUMTYPE_GUDIAN = 10;//古典
	public static final int ALBUMTYPE_YAOGUN = 11;//摇滚

	public int baiduType = 0;
	public static final int TAGTYPE_DEFALUT = 0;//默认
	public static final int TAGTYPE_FAVORITE = 1;//专辑图最爱
	public static final int TAGTYPE_HISTORY = 2;
	
	/**
	 * Set independently of imgType. Nothing here checks that it is one of the TAGTYPE values, and
	 * no method in this class reads it.
	 */
	private int typeTag = 0;//类型标识，例如：最近收藏、最近听过的歌

	private int imgType;
	
	
	public int getBaiduType() {
		return baiduType;
	}

	public void setBaiduType(int baiduType) {
		this.baiduType = baiduType;
	}
	
	public int getTypeTag() {
		return typeTag;
	}

	public void setTypeTag(int typeTag) {
		this.typeTag = typeTag;
	}
	
	public int getImgType() {
		return imgType;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	
	/**
	 * Maps imgType to a drawable resource id. Types 1 to 9 each have their own image; any other
	 * value, such as 0, 10 or 11, falls through to the home background image.
	 */
	public int getImageSource(){
		switch(imgType){
		case ALBUMTYPE_NEWSONG:
			return R.drawable.image_findmycamera_music_classification_new;
		case ALBUMTYPE_OLDSONG:
			return R.drawable.image_findmycamera_music_classification_old;
		case ALBUMTYPE_EUSONG:
			return R.drawable.image_findmycamera_music_classification_europe;
		case ALBUMTYPE_PURESONG:
			return R.drawable.image_findmycamera_music_classification_pure;
		case ALBUMTYPE_RADIOSONG:
			return R.drawable.image_findmycamera_music_classification_radio;
		case ALBUMTYPE_CHILSONG:
			return R.drawable.image_findmycamera_music_classification_children;
		case ALBUMTYPE_MORE:
			return R.drawable.image_findmycamera_music_classification_more;
		case ALBUMTYPE_FAVORITE:
			return R.drawable.image_findmycamera_music_classification_favorite;
		case ALBUMTYPE_HISTORY:
			return R.drawable.image_findmycamera_music_classification_record;
			default:
				return R.drawable.image_findmycamera_home_bg_06;
		}
	}
	
	/**
	 * Returns true only for types 1 to 6. Favorite (8), history (9), more (7) and every other
	 * value get false.
	 */
	public boolean isShowMenu(){
		switch(imgType){
		case ALBUMTYPE_NEWSONG:
		case ALBUMTYPE_OLDSONG:
		case ALBUMTYPE_EUSONG:
		case ALBUMTYPE_PURESONG:
		case ALBUMTYPE_RADIOSONG:
		case ALBUMTYPE_CHILSONG:
			return true;
		default:
			return false;
		}
	}
}
