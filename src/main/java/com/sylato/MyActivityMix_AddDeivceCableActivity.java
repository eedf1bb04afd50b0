/*
 * Shows a fixed setup step with two actions: initView sets the title and back icon and routes taps
 * on the left area and the next-step button to onClick, which either opens the LAN search activity
 * or closes this screen.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_AddDeivceCableActivity extends BaseActivity  implements View.OnClickListener{
    private static String TAG = MyActivityMix_AddDeivceCableActivity.class.getSimpleName();
    private TextView title;
    private ImageView back;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_add_device_cable);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_PeiZhiXinSheXiangJi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.next_step_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next_step_tv:
                // The search activity is pushed on top of this one, so this screen stays in the
                // back stack and going back from the search returns here.
                startActivity(new Intent(this, MyActivityMix_AddDeivceIpcLanSearchActivity.class));
                break;
            case R.id.left_ll:
                finish();
                break;
        }
    }
}
