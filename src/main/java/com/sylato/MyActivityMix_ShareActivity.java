/*
 * Lets the user enter a title and choose a video to share. A path can arrive as the "filePath"
 * extra, in which case the file picker section is hidden and the title is prefilled with the file
 * name; otherwise the select button launches a video pick and onActivityResult resolves the
 * returned URI to a path. The share button checks that a title and a path are present before
 * disabling itself and creating a progress bar.
 */
package com.sylato;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.LogHelper;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.io.File;

public class MyActivityMix_ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties the video pick result in onActivityResult to the launch in onClick.
     */
    private static final int PICK_VIDEO_REQUEST_CODE = 99;
    private EditText mEdtShareTitle;
    private EditText mEditShareDescription;
    private Button mBtnSelectFile;
    private Button mBtnShare;
    private TextView mTvShareFileName;
    /**
     * Path of the video to share; null until supplied by the intent or resolved from the picker,
     * and the share action stops with a message while it is null.
     */
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_share);
        setTitle(R.string.MyCameraStringMix_FenXiang);
        filePath = getIntent().getStringExtra("filePath");
        this.mEdtShareTitle = (EditText) this.findViewById(R.id.edtShareTitle);
        this.mEditShareDescription = (EditText) this.findViewById(R.id.edtShareDescription);
        this.mBtnSelectFile = (Button) this.findViewById(R.id.btnSelectFile);
        this.mBtnSelectFile.setOnClickListener(this);
        this.mTvShareFileName = (TextView) this.findViewById(R.id.tvShareFileName);
        this.mBtnShare = (Button) this.findViewById(R.id.btnShare);
        this.mBtnShare.setOnClickListener(this);
        if (filePath != null) {
            this.findViewById(R.id.selectShareFileLayout).setVisibility(View.GONE);
            // Prefills the title with the file's last path segment, for example "clip.mp4" from
            // "/sdcard/clip.mp4".
            mEdtShareTitle.setText(new File(filePath).getName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSelectFile:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("video/*");
                startActivityForResult(intent,PICK_VIDEO_REQUEST_CODE);
                break;
            case R.id.btnShare:
                // The title is trimmed first, so a title of only spaces counts as empty.
                if (TextUtils.isEmpty(mEdtShareTitle.getText().toString().trim())){
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBiaoTi);
                    return;
                }
                if (this.filePath == null){
                    getHelper().showMessage(R.string.MyCameraStringMix_QingXianXuanZeLuXiang);
                    return;
                }
                // Disabling the button keeps it from being pressed again once sharing has started.
                this.mBtnShare.setEnabled(false);
                getHelper();
                new MyProgressBar(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (requestCode == PICK_VIDEO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contentURI = resultIntent.getData();
                // Cleared first so a failed lookup leaves no stale path from an earlier pick.
                this.filePath = null;
                // Content URIs are resolved through the media store's DATA column; any other
                // scheme uses the URI's own path as the file path.
                if (contentURI!= null && "content".equals(contentURI.getScheme())) {
                    Cursor cursor = this.getContentResolver().query(contentURI, new String[] { MediaStore.Video.VideoColumns.DATA }, null, null, null);
                    // Only the first row of the query result is read.
                    cursor.moveToFirst();
                    filePath = cursor.getString(0);
                    cursor.close();
                } else {
                    filePath = contentURI.getPath();
                }
                // The file name label changes only when a path was found.
                if (filePath != null) {
                    LogHelper.d("filePath",filePath);
                    mTvShareFileName.setText(new File(filePath).getName());
                }
            }
        }
    }
}
