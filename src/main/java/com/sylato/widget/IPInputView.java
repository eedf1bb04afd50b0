/*
 * Edits an IPv4 address as four EditText fields: the constructor inflates them and attaches one
 * TextWatcher each, setData fills them from the DevIpInfo group chosen by flag, and getText or
 * getAddressInfo read the result. Each watcher keeps its field's string in step with the text,
 * cuts an octet above 255 back by one digit with a toast, moves focus forward once one of the
 * first three fields holds three digits or a trailing dot, and moves focus back when the second,
 * third or fourth field is emptied. Watchers call setText on their own field, so they re-enter
 * themselves with the shortened text.
 */
package com.sylato.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylato.bean.DevIpInfo;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

/**
 * IP 地址输入框方式选择
 */
public class IPInputView extends LinearLayout {

    /**
     * Values for setData's flag; each picks one group of four DevIpInfo fields, and any other
     * value leaves the fields' previous strings in place.
     */
    public static final int IP_TYPE = 0;
    public static final int SUBNETMASK_TYPE = 1;
    public static final int GATEWAY_TYPE = 2;
    public static final int DNS_TYPE = 3;

    /**
     * Octet values; a watcher writes its slot only when its field's text is accepted (the first
     * three also move focus on then), and getAddressInfo reparses all four.
     */
    private int[] address = {0, 0, 0, 0};
    private EditText mFirstAddress;
    private EditText mSecondAddress;
    private EditText mThirdAddress;
    private EditText mFourthAddress;

    /**
     * Trimmed text of each field, updated on every change even before an octet is accepted;
     * getText and getAddressInfo read only these.
     */
    private String mFirstData;
    private String mSecondData;
    private String mThirdData;
    private String mFourthData;

    /**
     * Inflating with this as root makes the four fields children of this layout; watchers are
     * attached only after all four are found, since each one refers to its neighbours.
     */
    public IPInputView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_ip_edittext, this);

        mFirstAddress = (EditText) view.findViewById(R.id.ip_first);

        mSecondAddress = (EditText) view.findViewById(R.id.ip_second);

        mThirdAddress = (EditText) view.findViewById(R.id.ip_third);

        mFourthAddress = (EditText) view.findViewById(R.id.ip_fourth);

        OperatingEditText(context);
    }

    /**
     * IP 地址默认显示
     */
    public void setData(DevIpInfo info, int flag) {
        switch (flag) {
            case IP_TYPE:
                mFirstData = "" + info.ipAddress1;
                mSecondData = "" + info.ipAddress2;
                mThirdData = "" + info.ipAddress3;
                mFourthData = "" + info.ipAddress4;
                break;
            case SUBNETMASK_TYPE:
                mFirstData = "" + info.subNetMask1;
                mSecondData = "" + info.subNetMask2;
                mThirdData = "" + info.subNetMask3;
                mFourthData = "" + info.subNetMask4;
                break;
            case GATEWAY_TYPE:
                mFirstData = "" + info.gateway1;
                mSecondData = "" + info.gateway2;
                mThirdData = "" + info.gateway3;
                mFourthData = "" + info.gateway4;
                break;
            case DNS_TYPE:
                mFirstData = "" + info.dns1;
                mSecondData = "" + info.dns2;
                mThirdData = "" + info.dns3;
                mFourthData = "" + info.dns4;
                break;
            default:
                break;
        }

        // Each setText runs that field's watcher, so a three-digit octet such as 192 also writes
        // address and moves focus on, and a value above 255 is cut back there.
        mFirstAddress.setText(mFirstData);
        mSecondAddress.setText(mSecondData);
        mThirdAddress.setText(mThirdData);
        mFourthAddress.setText(mFourthData);
        mFourthAddress.setFocusable(true);
        // setFocusable alone does not take focus; this only places the cursor at the end of the
        // fourth field's text.
        mFourthAddress.setSelection(mFourthAddress.getText().toString().length());
    }

    private void OperatingEditText(final Context context) {

        mFirstAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone dot is refused; the field is emptied and nothing else is stored.
                if (".".equals(s.toString().trim())) {
                    mFirstAddress.setText("");
                    return;
                }
                mFirstData = s.toString().trim();
                if (!"".equals(s) && s != null && s.length() > 0) {
                    // Typing a dot after at least one digit accepts the digits before it: "12."
                    // sets the text to "12", which re-enters this watcher and stops at the
                    // two-digit check, then address[0] becomes 12 and focus moves on.
                    if (s.length() > 1 && s.toString().trim().contains(".")) {// 用户点击“.”时
                        mFirstData = s.toString().substring(0, s.length() - 1);
                        mFirstAddress.setText(mFirstData);
                        address[0] = Integer.parseInt(mFirstData);
                        mSecondAddress.setFocusable(true);
                        mSecondAddress.requestFocus();
                        return;
                    }

                    // One or two digits without a dot may still grow, so focus is not moved yet.
                    if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                        return;
                    }

                    if (s.toString().trim().contains(".")) {
                        mFirstData = s.toString().substring(0, s.length() - 1);
                        mFirstAddress.setText(mFirstData);
                    } else {
                        mFirstData = s.toString().trim();
                    }

                    int address = Integer.parseInt(mFirstData);
                    // Overflow example: "256" is cut to "25", the cursor goes to its end and a
                    // toast is shown; focus stays so the user can finish the octet.
                    if (address > 255) {
                        mFirstData = s.toString().substring(0, s.length() - 1);
                        mFirstAddress.setText(mFirstData);
                        mFirstAddress.setSelection(mFirstData.length());
                        ToastUtils.showShort(context, R.string.MyCameraStringMix_QingShuRuZhengQueDeXX);
                        return;
                    }
                    // The local int above shadows the field, hence the qualified name.
                    IPInputView.this.address[0] = Integer.parseInt(mFirstData);
                    mSecondAddress.setFocusable(true);
                    mSecondAddress.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSecondAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (".".equals(s.toString().trim())) {
                    // Emptying the field re-enters this watcher with an empty string, so the step
                    // at the end of this method sends focus back to the first field.
                    mSecondAddress.setText("");
                    return;
                }
                mSecondData = s.toString().trim();
                // Unlike the first field, a dot after a digit goes through the general path below;
                // "7." is stripped to "7", parsed and stored the same way.
                if (!"".equals(s) && s != null && s.length() > 0) {
                    if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                        return;
                    }

                    if (s.toString().trim().contains(".")) {
                        mSecondData = s.toString().substring(0, s.length() - 1);
                        mSecondAddress.setText(mSecondData);
                    } else {
                        mSecondData = s.toString().trim();
                    }

                    int address1 = Integer.parseInt(mSecondData);
                    if (address1 > 255) {
                        mSecondData = s.toString().substring(0, s.length() - 1);
                        mSecondAddress.setText(mSecondData);
                        mSecondAddress.setSelection(mSecondData.length());
                        ToastUtils.showShort(context, R.string.MyCameraStringMix_QingShuRuZhengQueDeXX);
                        return;
                    }
                    address[1] = Integer.parseInt(mSecondData);
                    mThirdAddress.setFocusable(true);
                    mThirdAddress.requestFocus();

                }

                // field cleared: move focus back to the previous field
                if (start == 0 && s.length() == 0) {
                    mFirstAddress.setFocusable(true);
                    mFirstAddress.requestFocus();
                    mFirstAddress.setSelection(
                            mFirstAddress.getText().toString().trim().length());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mThirdAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (".".equals(s.toString().trim())) {
                    mThirdAddress.setText("");
                    return;
                }
                mThirdData = s.toString().trim();
                if (!"".equals(s) && s != null && s.length() > 0) {
                    if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                        return;
                    }

                    if (s.toString().trim().contains(".")) {
                        mThirdData = s.toString().substring(0, s.length() - 1);
                        mThirdAddress.setText(mThirdData);
                    } else {
                        mThirdData = s.toString().trim();
                    }

                    int address2 = Integer.parseInt(mThirdData);
                    if (address2 > 255) {
                        mThirdData = s.toString().substring(0, s.length() - 1);
                        mThirdAddress.setText(mThirdData);
                        mThirdAddress.setSelection(mThirdData.length());
                        ToastUtils.showShort(context, R.string.MyCameraStringMix_QingShuRuZhengQueDeXX);
                        return;
                    }

                    address[2] = Integer.parseInt(mThirdData);
                    mFourthAddress.setFocusable(true);
                    mFourthAddress.requestFocus();
                }

                // Emptying this field, by deletion or by the lone-dot rule, returns focus to the
                // second field with its cursor at the end.
                if (start == 0 && s.length() == 0) {
                    mSecondAddress.setFocusable(true);
                    mSecondAddress.requestFocus();
                    mSecondAddress.setSelection(mSecondAddress.getText().toString().trim().length());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mFourthAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mFourthData = s.toString().trim();
                // The last field has no dot handling and no field after it, so an accepted value
                // is only stored and focus does not move.
                if (!"".equals(s) && s != null && s.length() > 0) {

                    int address3 = Integer.parseInt(mFourthData);
                    if (address3 > 255) {
                        mFourthData = s.toString().substring(0, s.length() - 1);
                        mFourthAddress.setText(mFourthData);
                        mFourthAddress.setSelection(mFourthData.length());
                        ToastUtils.showShort(context, R.string.MyCameraStringMix_QingShuRuZhengQueDeXX);
                        return;
                    }
                    address[3] = Integer.parseInt(mFourthData);
                }

                if (start == 0 && s.length() == 0) {
                    mThirdAddress.setFocusable(true);
                    mThirdAddress.requestFocus();
                    mThirdAddress.setSelection(mThirdAddress.getText().toString().trim().length());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public String getText(Context context) {
        if (TextUtils.isEmpty(mFirstData) || TextUtils.isEmpty(mSecondData) || TextUtils.isEmpty(mThirdData) || TextUtils.isEmpty(mFourthData)) {
            ToastUtils.showShort(context, R.string.MyCameraStringMix_QingShuRuZhengQueDeXX);
            return null;
        }
        return mFirstData + "." + mSecondData + "." + mThirdData + "." + mFourthData;
    }

    /**
     * Reparses all four strings into the shared array rather than relying on values the watchers
     * stored, since a field left at one or two digits never wrote its slot. The array returned is
     * this view's own field, so later edits change what the caller holds.
     */
    public int[] getAddressInfo(Context context) {
        if (TextUtils.isEmpty(mFirstData) || TextUtils.isEmpty(mSecondData) || TextUtils.isEmpty(mThirdData) || TextUtils.isEmpty(mFourthData)) {
            ToastUtils.showShort(context, R.string.MyCameraStringMix_QingShuRuZhengQueDeXX);
            return null;
        }

        try {
            address[0] = Integer.parseInt(mFirstData);
            address[1] = Integer.parseInt(mSecondData);
            address[2] = Integer.parseInt(mThirdData);
            address[3] = Integer.parseInt(mFourthData);
        } catch (Exception e) {
        }
        // If a parse fails, that slot and the ones after it keep their earlier values and the
        // array is still returned.
        return address;
    }

}
