/*
 * A first-run guide of four swipeable full-screen pages with a row of dot indicators. onCreate
 * inflates every page up front, wires the image on the last page to GuideStartClickListener,
 * builds one dot per page inside the view_pics container, then shows that container and attaches
 * the pager adapter and page-change listener. The adapter only adds and removes these pre-inflated
 * views, and the listener recolours the dots so the current page's dot is black.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.GuideStartClickListener;

public class ViewPagerGuideActivity extends Activity {

    private ViewPager viewPager;
    private ImageView useItButton;
    /**
     * Holds the pages; the adapter indexes into this list by position, and dotViews is sized from
     * it so the page and dot counts match.
     */
    private ArrayList<View> pageViews;
    private ImageView[] dotViews;
    private ViewGroup pagesContainer;
    private ViewGroup dotGroup;
    private ImageView dotView;
    private ContentResolver contentResolver;
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the setContentView call at the end of this method, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentResolver = getContentResolver();
        LayoutInflater layoutInflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        pageViews.add(layoutInflater.inflate(R.layout.start_activity, null));
        pageViews.add(layoutInflater.inflate(R.layout.page02, null));
        pageViews.add(layoutInflater.inflate(R.layout.page03, null));
        pageViews.add(layoutInflater.inflate(R.layout.page04, null));
        // Index 3 is the fourth and last page, so the start image is reachable only after swiping
        // through all the pages.
        useItButton = (ImageView) pageViews.get(3).findViewById(R.id.useit_img);

        useItButton.setOnClickListener(new GuideStartClickListener(this));

        // One dot per page, four in all.
        dotViews = new ImageView[pageViews.size()];
        pagesContainer = (ViewGroup) layoutInflater.inflate(R.layout.view_pics, null);
        dotGroup = (ViewGroup) pagesContainer.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) pagesContainer.findViewById(R.id.guidePages);

        for (int i = 0; i < pageViews.size(); i++) {
            this.dotView = new ImageView(this);
            // Each dot is 20 by 20 pixels with 20 pixels of padding on its left and right.
            this.dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            this.dotView.setPadding(20, 0, 20, 0);
            this.dotViews[i] = this.dotView;
            // Page 0 is shown first, so only its dot starts black.
            if (i == 0) {
                this.dotViews[i].setBackgroundResource(R.drawable.black_point);
            } else {
                this.dotViews[i].setBackgroundResource(R.drawable.gray_point);
            }
            this.dotGroup.addView(this.dotViews[i]);
        }
        // Content is set only after all the dots have been added to the container.
        setContentView(this.pagesContainer);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Removes the same view instance that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View v, int position, Object arg2) {
            ((ViewPager) v).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Adds the pre-inflated page and returns that view as its key, which is why
         * isViewFromObject can compare by identity.
         */
        @Override
        public Object instantiateItem(View v, int position) {
            ((ViewPager) v).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View v, Object arg1) {
            return (v == arg1);
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returns null and restoreState ignores its input, so no adapter state is saved or
         * restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int index) {
        }

        @Override
        public void onPageScrolled(int index, float v, int i1) {

        }


        @Override
        public void onPageSelected(int index) {
            // The selected dot is set black and every other dot gray; for index 2, dot 2 turns
            // black and dots 0, 1 and 3 turn gray.
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[index].setBackgroundResource(R.drawable.black_point);
                if (index != i) {
                    dotViews[i].setBackgroundResource(R.drawable.gray_point);
                }
            }

        }

    }

}
