/*
 * Displays a list of pictures in a ViewPager, one page each, starting at the given index. Each
 * page's title shows its position. Every page is a fresh ImageView that Glider loads from getPath.
 * That path is prefixed with the OSS address when isAddOSSPath is set. A missing list or an index
 * out of range falls back to an empty list or the first page, so bad extras never crash the
 * screen.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表查看   Shows a list of pictures one page at a time, starting at the tapped one; the
 * title shows the position, e.g. "2/5". Pictures may be local file paths or network addresses.
 */
public class PhotoListActivity extends BaseActivity {

    ViewPager viewPager;
    List<String> photos;
    /**
     * When true, every entry is treated as relative and gets the OSS address in front.
     */
    boolean isAddOSSPath;
    /**
     * True when the pictures come from a show (read-only) screen, false when they come from a
     * form that is still being edited; the viewer itself never changes the list.
     */
    boolean isShow;

    /**
     * @param list         picture paths or addresses
     * @param position     index of the picture shown first
     * @param isAddOSSPath true when the entries are server-relative paths that need the OSS
     *                     address (SpManager.getOSS()) in front
     * @param isShow       true for pictures of a read-only show screen
     */
    public static void launch(Context context, ArrayList<String> list, int position, boolean isAddOSSPath, boolean isShow) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("position", position);
        intent.putExtra("isAddOSSPath", isAddOSSPath);
        intent.putExtra("isShow", isShow);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra("list");
        // A missing list becomes empty, so the pager shows no pages and the title reads "查看图片".
        if (photos == null) photos = new ArrayList<>();
        isAddOSSPath = getIntent().getBooleanExtra("isAddOSSPath", false);
        isShow = getIntent().getBooleanExtra("isShow", false);
        int position = getIntent().getIntExtra("position", 0);
        // An index out of range starts at the first picture; for example, position 5 with 5
        // pictures becomes 0.
        if (position < 0 || position >= photos.size()) position = 0;

        // The title is set before the pager exists, so the starting page already has the right
        // "n/total" text.
        setContentWithTitle(getPageTitle(position), R.layout.a_photolist);
        viewPager = findViewById(R.id.vp_photolist);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // tvTitle is the title view set up by setContentWithTitle; it is updated on every
                // swipe.
                tvTitle.setText(getPageTitle(position));
            }
        });
        // Passing false jumps to the start page without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    private String getPageTitle(int position) {
        if (photos.size() == 0) return "查看图片";
        // Positions start at 1 for the user; for example, index 1 of 5 pictures reads "2/5".
        return (position + 1) + "/" + photos.size();
    }

    private String getPath(int position) {
        String path = photos.get(position);
        if (isAddOSSPath) {
            String oss = SpManager.getOSS();
            // A null OSS address leaves the relative path unchanged instead of prefixing "null".
            return (oss == null ? "" : oss) + path;
        }
        return path;
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are not reused: each page gets a new ImageView that destroyItem removes again.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glider.loadInside(container.getContext(), imageView, getPath(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
