/*
 * Shows one photo full screen: the layout holds an ImageView and a back view wired to
 * ViewPicBackListener, and Picasso loads the URL from the extra into the image.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.meltavia.R;
import com.squareup.picasso.Picasso;

import unnamed.ViewPicBackListener;

/**
 * Shows one prescription photo full screen. The URL comes from the "htImgFileUrl" extra.
 */
public class ViewPic extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_pic);

        ImageView picture = (ImageView) findViewById(R.id.prescription_pic);
        findViewById(R.id.iv_backing_out).setOnClickListener(new ViewPicBackListener(this));

        String url = getIntent().getExtras().getString("htImgFileUrl");
        // Picasso loads the image asynchronously, so the view stays empty until it arrives.
        Picasso.with(this).load(url).into(picture);
    }
}
