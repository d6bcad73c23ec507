/*
 * Video screen built on BaseActivity. initView2 reads the extras, sets the base title, binds the
 * StandardGSYVideoPlayer and hides the layout's own title views. initData2 sets up the player with
 * the url and then either starts playback or lays a Glide-loaded cover over it. initListener wires
 * a tap on that cover to start playback. videoPlayerView and coverView carry the state between
 * these steps and the lifecycle overrides.
 */
package com.belviria.feiyu.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.databinding.ActivitySchoolVideoBinding;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.GlideImgLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.json.JSONObject;

/**
 * Plays one school video. Extras (from UIController.toVideoActivity): "title", "url" and
 * "imgUrl". The cover picture is shown over the player until it is tapped; without a cover the
 * video starts at once. The player follows the activity's pause, resume and destroy.
 */
public class SchoolVideoActivity extends BaseActivity {

    /**
     * Null until initView2 runs, which is why the lifecycle overrides test it first.
     */
    public StandardGSYVideoPlayer videoPlayerView;
    private String title;
    private String url;
    private String imgUrl;
    /**
     * Non-null only while the cover is showing; startFromCover clears it once the cover has been
     * removed.
     */
    private ImageView coverView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_video;
    }

    @Override
    public void initView2() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            url = extras.getString("url");
            imgUrl = extras.getString("imgUrl");
        }
        // A missing title extra becomes an empty title rather than null.
        setTitle(title == null ? "" : title, true);

        ActivitySchoolVideoBinding binding = ActivitySchoolVideoBinding.bind(getLyContentView());
        videoPlayerView = binding.videoPlayerView;
        // The screen uses the base title bar; the layout's own title views are not needed.
        binding.actTitleMain.setVisibility(View.GONE);
        binding.actTitleMainContent.setVisibility(View.GONE);
        binding.actTitleMainLeft.setVisibility(View.GONE);
        binding.actTitleMainLeftImg.setVisibility(View.GONE);
        binding.actTitleMainLeftTv.setVisibility(View.GONE);
        binding.actTitleMainRight.setVisibility(View.GONE);
    }

    @Override
    public void initData2() {
        // setUp returns false for a url the player rejects. The screen then shows a toast and
        // stops, with no cover and no playback.
        if (!videoPlayerView.setUp(url, true, title)) {
            DialogUtils.showShortToast(context, "视频地址无效");
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            videoPlayerView.startPlayLogic();
            return;
        }
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added as a full-size child of the player view, so it covers the video surface until it
        // is tapped.
        videoPlayerView.addView(coverView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideImgLoader.show(this, coverView, imgUrl);
    }

    @Override
    public void initListener() {
        // coverView is created in initData2, so a listener is attached only when that has already
        // run and a cover exists.
        if (coverView != null) {
            coverView.setOnClickListener(v -> startFromCover());
        }
    }

    private void startFromCover() {
        // The cover is detached and the field cleared before playback starts, so the player
        // surface shows through.
        videoPlayerView.removeView(coverView);
        coverView = null;
        videoPlayerView.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            videoPlayerView.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayerView != null) {
            videoPlayerView.onVideoResume();
        }
    }

    @Override
    public void onDestroy() {
        if (videoPlayerView != null) {
            // Releases the player's resources when the screen is destroyed, before the base class
            // teardown.
            videoPlayerView.release();
        }
        super.onDestroy();
    }

    /**
     * Nothing in this screen makes a network request, so both base-class callbacks are left empty.
     */
    @Override
    public void onNetWorkResult(String url, String msg, JSONObject json) {

    }

    @Override
    public void onDataProcessed(JSONObject json, String url, boolean ok) {

    }
}
