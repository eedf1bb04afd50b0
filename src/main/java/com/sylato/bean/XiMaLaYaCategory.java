/*
 * A category, created either empty or with all its values. mXiMaLaYaAlbumList starts as an empty
 * list, never null, so albums can be added as they arrive. isOpen starts false, meaning folded.
 * Writing a category out also writes its albums, without their covers.
 */
package com.sylato.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of the speakers' music library, with the albums loaded for it and whether it is
 * unfolded in the list.
 */
public class XiMaLaYaCategory implements Serializable {
	public List<XiMaLaYaAlbum> mXiMaLaYaAlbumList = new ArrayList<XiMaLaYaAlbum>();
	public boolean isOpen;
	private int cat_id;
	private String category_name = "";

	private String kind = "";
	private String cover_url_small = "";
	private String cover_url_middle = "";
	private String cover_url_large = "";
	private int order_num;

	public XiMaLaYaCategory() {
	}

	/**
	 * kind comes before category_name here, unlike the field order, so keep the arguments in this
	 * order at every call.
	 */
	public XiMaLaYaCategory(int cat_id, String kind, String category_name, String cover_url_small,
			String cover_url_middle, String cover_url_large, int order_num) {
		this.cat_id = cat_id;
		this.kind = kind;
		this.category_name = category_name;
		this.cover_url_small = cover_url_small;
		this.cover_url_middle = cover_url_middle;
		this.cover_url_large = cover_url_large;
		this.order_num = order_num;
	}

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
}
