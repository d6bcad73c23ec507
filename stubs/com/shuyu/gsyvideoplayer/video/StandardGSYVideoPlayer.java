// Stand-in for GSYVideoPlayer, not the real library: a FrameLayout around Android's VideoView with a MediaController and a title line.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Video player view. setUp gives it the URL and title, startPlayLogic starts playback,
 * onVideoPause/onVideoResume follow the host's lifecycle and release frees the player. Playback
 * is Android's VideoView; cacheWithPlay is accepted but nothing is cached.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private VideoView videoView;
    private TextView titleView;
    private String url;
    private int pausedPosition = -1;
    private boolean wasPlaying;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Sets the video URL and the title shown on top. Returns false for an empty URL.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        titleView.setText(title == null ? "" : title);
        if (url == null || url.isEmpty()) {
            this.url = null;
            return false;
        }
        this.url = url;
        pausedPosition = -1;
        videoView.setVideoURI(Uri.parse(url));
        return true;
    }

    /**
     * Starts playing the URL given to setUp.
     */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        videoView.start();
    }

    public void onVideoPause() {
        wasPlaying = videoView.isPlaying();
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onVideoResume() {
        if (url == null) {
            return;
        }
        if (pausedPosition > 0) {
            videoView.seekTo(pausedPosition);
        }
        if (wasPlaying) {
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        url = null;
        pausedPosition = -1;
        wasPlaying = false;
    }
}
