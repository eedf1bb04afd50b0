/*
 * When run, gets the shared DialogUtil and shows a dialog through showDelDialog. The title and
 * message come from string resources resolved on the fragment reached through outer.this$0, and
 * the callback is a MainCameraFragment$96$2$1 that is given this runnable.
 */
package com.sylato.fragment;

import android.app.Activity;

import com.sylato.util.DialogUtil;
import com.wise.telravio7.R;

class ConnectFailDialogRunnable
  implements Runnable
{
  final MainCameraFragment$96 outer;

  ConnectFailDialogRunnable(MainCameraFragment$96 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void run()
  {
    DialogUtil dialogUtil = DialogUtil.getInstance();
    // getActivity() returns null when the fragment is not attached, and that value is passed
    // straight to showDelDialog.
    Activity activity = this.outer.this$0.getActivity();
    String title = this.outer.this$0.getString(R.string.MyCameraStringMix_LianJieBuShang);
    String message = this.outer.this$0.getString(R.string.MyCameraStringMix_WeiChengGongLianJieSheBIPC_RDWiFiQZXLJSBWiFi);
    MainCameraFragment$96$2$1 callback = new MainCameraFragment$96$2$1(this);
    dialogUtil.showDelDialog(activity, title, message, callback);
  }
}
