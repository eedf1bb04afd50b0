/*
 * Runnable that, once run and while the activity reached through this$1.this$0 is not destroyed,
 * shows a dialog whose message is a string resource, three spaces and that activity's mSsid, with
 * a listener built from this Runnable.
 */
package com.velbevo;

import com.sylato.util.DialogUtil;
import com.wise.telravio7.R;

class MyActivityMix_FastConfigureKeeperCameraActivity$1$1
  implements Runnable
{
  final MyActivityMix_FastConfigureKeeperCameraActivity$1 this$1;
  
  MyActivityMix_FastConfigureKeeperCameraActivity$1$1(MyActivityMix_FastConfigureKeeperCameraActivity$1 param1)
  {
    this$1 = param1;
  }
  
  @Override
  public void run()
  {
    if (!this$1.this$0.isDestroyed()) {
      DialogUtil.getInstance().showDelDialog(this$1.this$0, this$1.this$0.getString(R.string.MyCameraStringMix_LianJieBuShang), this$1.this$0.getString(R.string.MyCameraStringMix_DangQianWiFiYSBSLWiFiBYZQQHD) + "   " + this$1.this$0.mSsid, new MyActivityMix_FastConfigureKeeperCameraActivity$1$1$1(this));
    }
  }
}
