/*
 * Runnable that, once run and while the activity reached through this$1.this$0 is not destroyed,
 * shows a dialog whose message is "1.", a string resource, two spaces, mSsid, a line break and a
 * second resource, with a listener built from this Runnable.
 */
package com.velbevo;

import com.sylato.util.DialogUtil;
import com.wise.telravio7.R;

class MyActivityMix_FastConfigureKeeperCameraActivity$15$2
  implements Runnable
{
  final MyActivityMix_FastConfigureKeeperCameraActivity$15 this$1;
  
  MyActivityMix_FastConfigureKeeperCameraActivity$15$2(MyActivityMix_FastConfigureKeeperCameraActivity$15 param15)
  {
    this$1 = param15;
  }
  
  @Override
  public void run()
  {
    if (!this$1.this$0.isDestroyed()) {
      DialogUtil.getInstance().showDelDialog(this$1.this$0, this$1.this$0.getString(R.string.MyCameraStringMix_LianJieBuShang), "1." + this$1.this$0.getString(R.string.MyCameraStringMix_DangQianWiFiYSBSLWiFiBYZQQHD) + "  " + this$1.this$0.mSsid + "\n" + this$1.this$0.getString(R.string.MyCameraStringMix_FanHui2), new MyActivityMix_FastConfigureKeeperCameraActivity$15$2$1(this));
    }
  }
}
