/*
 * Supplies the video-specific parts of a media list fragment. It names the user video directory,
 * accepts only type-1 media events, opens a tapped item in the player, and shares exactly one
 * checked video at a time.
 */
package com.rensatra.app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.libs.play.Class_0604_MultiMediaBean;
import com.libs.utils.Class_0604_CommonData;
import com.rensatra.app.event.Class_0604_MediaEvent;
import com.rensatra.app.ui.play.Activity_0604_VideoPlayActivity;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_0604_VideoFragment extends Activity_0604_MediaFragment {
    @Override
    protected void toDetailsPage(List<Class_0604_MultiMediaBean> m0604_pictureBeans, int position) {
        // The camera name passed to the player is the parent folder name taken from the item's
        // path.
        Activity_0604_VideoPlayActivity.start(getActivity(),getCameraName(m0604_pictureBeans.get(position).getPath()),m0604_pictureBeans.get(position).getPath());
    }

    @Override
    protected String getMediaDir() {
        return Class_0604_CommonData.getUserVideoDir();
    }

    @Override
    protected void share(List<Class_0604_MultiMediaBean> bigBeans) {

        // Only checked items become Uris; a content Uri from N on, a file Uri below.
        List<Uri> uris = new ArrayList<>();
        for (Class_0604_MultiMediaBean videoBean : bigBeans) {
            if (videoBean.isCheck()) {
                File file = new File(videoBean.getPath());
                Uri shareUri;
                // Below N a file Uri is built from the file; from N on a
                // FileProvider content Uri is needed to share the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", file);
                } else {
                    shareUri = Uri.fromFile(file);
                }
                uris.add(shareUri);
            }
        }
        // With nothing checked, the method returns silently.
        if (uris.size() == 0){
            return;
        }
        // Two or more checked videos show a toast and share nothing, because the send intent
        // carries a single stream.
        if (uris.size() > 1) {
            f0604toast(R.string.share_string_video_must_1);
            return;
        }
        Uri uri = uris.get(0);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);
    }

    @Override
    protected boolean checkType(Class_0604_MediaEvent mediaEvent) {
        // Media events are matched on type 1 only.
        return mediaEvent.getType() == 1;
    }
    /**
     * Returns the second-to-last "/" segment. Example: "/sdcard/v/Cam1/a.mp4" splits to ["",
     * "sdcard", "v", "Cam1", "a.mp4"] and gives "Cam1". A path with no "/" or a null path throws
     * and yields "".
     */
    private String getCameraName(String cameraName){
        try {
            String[] strings = cameraName.split("/");
            return strings[strings.length - 2];
        }catch (Exception e){
            return "";
        }
    }
}
