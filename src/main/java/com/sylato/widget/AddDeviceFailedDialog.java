/*
 * A confirmation dialog that a touch outside it does not close. The constructor inflates the
 * layout and onCreate installs it and routes both buttons to onClick. Cancel only dismisses, while
 * sure runs the callback, if one was given, and then dismisses.
 */
package com.sylato.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sylato.IOTC.DialogCallback;
import com.wise.telravio7.R;

public class AddDeviceFailedDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private DialogCallback mCallback;
    private Context mContext;

    public AddDeviceFailedDialog(Context context, DialogCallback callback) {
        // The style and the layout are fixed, so every instance looks the same.
        super(context, R.style.addFailedDialog);
        contentView = View.inflate(context, R.layout.mylayout_m20210508_dialog_adddevice_failed, null);
        mCallback = callback;
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        contentView.findViewById(R.id.sure).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // The callback is optional, and with null the sure button just closes the dialog
                // like cancel.
                if (mCallback != null)
                    mCallback.onSure();
                dismiss();
                break;
        }
    }
}
