/*
 * Drives one list that shows, depending on showType, either the lock's users, one user's stored
 * passwords, or one user's registered fingerprints. setData(list) fills the user list, while
 * setData(bean, type, uid) selects the mode and builds showKeyOrIDlist from the bean. getCount,
 * getItem and getView then read whichever list the current mode uses. In user mode, row buttons
 * hand the tapped user to the FingerLockUserInterface callback; in the password and fingerprint
 * modes, the delete button sends the change to the device for uid through
 * CPPPPIPCChannelManagement.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.FingerLockBean;
import com.sylato.bean.FingerLockKey;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class FingerLockUserAdapter extends BaseAdapter {
	public static final int SHOW_USER = 0;
	public static final int SHOW_PASSWORD = 1;
	public static final int SHOW_FINGER = 2;

	public interface FingerLockUserInterface {
		public void delteFingerLockUser(FingerLockBean mFingerLockBean);

		public void editFingerLockUser(FingerLockBean mFingerLockBean);

		public void registFingerLockUserID(FingerLockBean mFingerLockBean);
	}

	class ViewHolder {
		TextView tv_name;
		ImageView btn_delet;
	    ImageView img_iv;
		ImageView img_iv2;
		ImageView btn_edit;
		TextView registere_user_id_btn;
	}

	private Context mContext;
	private FingerLockUserInterface mFingerLockUserInterface;
	private List<FingerLockBean> mFingerLockUserList = new ArrayList<FingerLockBean>();
	/**
	 * Defaults to SHOW_USER and changes only through setData(bean, type, uid); any value other
	 * than SHOW_PASSWORD or SHOW_FINGER is treated as user mode.
	 */
	private int showType = SHOW_USER;
	/**
	 * Holds the password or fingerprint entries picked out by setData(bean, type, uid); user mode
	 * does not read it.
	 */
	private List<FingerLockKey> showKeyOrIDlist = new ArrayList<FingerLockKey>();
	private FingerLockBean mFingerLockBean;
	private String uid="";

	public FingerLockUserAdapter(Context context) {
		mContext = context;
	}

	public void setFingerLockUserInterface(FingerLockUserInterface fingerLockUserInterface) {
		mFingerLockUserInterface = fingerLockUserInterface;
	}

	public void setData(List<FingerLockBean> fingerLockUserList) {
		mFingerLockUserList.clear();
		mFingerLockUserList.addAll(fingerLockUserList);
		notifyDataSetChanged();
		// Empties the caller's list after copying, so the list passed in is empty once this
		// returns.
		fingerLockUserList.clear();
	}

	public void setData(FingerLockBean mFingerLockBean, int showType,String uid) {
		// Cleared first so entries from the previous bean or mode never remain, including when
		// switching to user mode.
		showKeyOrIDlist.clear();
		this.showType = showType;
		this.mFingerLockBean = mFingerLockBean;
		this.uid=uid;
		if (showType == SHOW_PASSWORD) {
			// Scans the bean's first three key slots and keeps those that are non-null with a
			// non-empty cKey; for example, one filled slot, one empty and one null give one row.
			for (int i = 0; i < 3; i++) {
				if (mFingerLockBean.getmFingerLockKey()[i] != null
						&& !mFingerLockBean.getmFingerLockKey()[i].cKey.isEmpty()) {
					showKeyOrIDlist.add(mFingerLockBean.getmFingerLockKey()[i]);
				}
			}
		} else if (showType == SHOW_FINGER) {
			// Scans the first five ID slots and keeps entries with wId above zero, so empty slots
			// get no row.
			for (int i = 0; i < 5; i++) {
				if (mFingerLockBean.getmFingerLockID()[i] != null && mFingerLockBean.getmFingerLockID()[i].wId > 0) {
					showKeyOrIDlist.add(mFingerLockBean.getmFingerLockID()[i]);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (showType == SHOW_PASSWORD) {
			return showKeyOrIDlist.size();
		} else if (showType == SHOW_FINGER) {
			return showKeyOrIDlist.size();
		} else {
			return mFingerLockUserList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (showType == SHOW_PASSWORD) {
			return showKeyOrIDlist.get(position);
		} else if (showType == SHOW_FINGER) {
			return showKeyOrIDlist.get(position);
		} else {
			return mFingerLockUserList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_finger_lock_user, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.btn_delet = (ImageView) convertView.findViewById(R.id.btn_delet);
			holder.btn_edit = (ImageView) convertView.findViewById(R.id.btn_edit);
			holder.img_iv2 = (ImageView) convertView.findViewById(R.id.img_iv2);
			holder.registere_user_id_btn = (TextView) convertView.findViewById(R.id.registere_user_id_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (showType == SHOW_PASSWORD) {
			final FingerLockKey mFingerLockKey = showKeyOrIDlist.get(position);
			holder.tv_name.setText(mFingerLockKey.cKey);
			holder.btn_delet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletes the key by its stored index rather than by row position, then sends
					// the whole edited bean to the device for uid.
					mFingerLockBean

							.deletePassWordFingerLockBeanBytesMore4Finger(showKeyOrIDlist.get(position).index);
					CPPPPIPCChannelManagement.getInstance().editFingerLockUser(uid,mFingerLockBean);
				}
			});
		} else if (showType == SHOW_FINGER) {
			// A bTypeID of 1 selects one label and other values the other; the appended number is
			// the row position plus one, not the slot index.
			if (showKeyOrIDlist.get(position).bTypeID == 1) {
				holder.tv_name.setText(mContext.getResources().getString(R.string.MyCameraStringMix_XieChiBaoJingZhiWen)
						+ (position + 1));
			} else {
				holder.tv_name.setText(mContext.getResources().getString(R.string.MyCameraStringMix_KaiSuoZhiWen)
						+ (position + 1));
			}
			holder.btn_delet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the fingerprint on the device, using the user's indicator and the
					// entry's index.
					CPPPPIPCChannelManagement.getInstance().delFingerwID(uid,
							mFingerLockBean.getuIndicator(),showKeyOrIDlist.get(position).index);
				}
			});

		} else {
			final FingerLockBean mFingerLockBean = mFingerLockUserList.get(position);
			holder.tv_name.setText(mFingerLockBean.getName());
			// Slot 0 must be non-null here; a positive bTypeID in it hides the register button.
			if (mFingerLockBean.getmFingerLockID()[0].bTypeID > 0) {
				holder.registere_user_id_btn.setVisibility(View.GONE);
			} else {
				holder.registere_user_id_btn.setVisibility(View.VISIBLE);
			}

			// img_iv2 is hidden on the first row only.
			if (position == 0) {
				holder.img_iv2.setVisibility(View.GONE);
			} else {
				holder.img_iv2.setVisibility(View.VISIBLE);
			}

			holder.btn_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mFingerLockUserInterface != null) {
						// The user is looked up by position at click time, so the tap reports
						// whatever sits at that position in the list then.
						FingerLockBean mFingerLockBean = mFingerLockUserList.get(position);
						mFingerLockUserInterface.editFingerLockUser(mFingerLockBean);
					}
				}
			});
			holder.btn_delet.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mFingerLockUserInterface != null) {
						FingerLockBean mFingerLockBean = mFingerLockUserList.get(position);
						mFingerLockUserInterface.delteFingerLockUser(mFingerLockBean);
					}
				}
			});
			holder.registere_user_id_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mFingerLockUserInterface != null) {
						FingerLockBean mFingerLockBean = mFingerLockUserList.get(position);
						mFingerLockUserInterface.registFingerLockUserID(mFingerLockBean);
					}
				}
			});
		}

		return convertView;
	}

}
