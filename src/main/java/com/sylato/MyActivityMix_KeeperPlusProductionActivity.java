/*
 * Displays a fixed product image in a zoomable large-image view under a titled bar. initView sets
 * the title and wires both the back icon and the surrounding left area to finish the activity,
 * then decodes the image once per creation and hands it to the view.
 */
package com.sylato;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.largeimage.LargeImageView;
import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_KeeperPlusProductionActivity extends BaseActivity{
    private ImageView back;
    private LargeImageView production_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_production);
        this.initView();
    }


    public void initView(){
        ((TextView)findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_ChanPin);
        back = (ImageView)findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivityMix_KeeperPlusProductionActivity.this.finish();
            }
        });
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivityMix_KeeperPlusProductionActivity.this.finish();
            }
        });
        production_img = (LargeImageView)findViewById(R.id.production_img);
        // The drawable is decoded into a full bitmap through the application's resources before
        // LargeImageView shows it.
        Bitmap bitmap = BitmapFactory.decodeResource(MyActivityMix_UbiaApplication.getInstance().getResources(), R.drawable.image_findmycamera_keeperplus_production);
        production_img.setImage(bitmap);
    }
}
