/*
 * Gives typed access to the views of the activity_school_video layout: six act_title_main views (a
 * RelativeLayout, a LinearLayout, an ImageView and three TextViews) and a StandardGSYVideoPlayer.
 * inflate builds the view tree and passes it to bind. bind finds all seven views by ID and only
 * then calls the private constructor, so each public field is non-null once an instance exists.
 * The root must be a ConstraintLayout, or the cast in bind throws ClassCastException.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivitySchoolVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout actTitleMain;

    @NonNull
    public final TextView actTitleMainContent;

    @NonNull
    public final LinearLayout actTitleMainLeft;

    @NonNull
    public final ImageView actTitleMainLeftImg;

    @NonNull
    public final TextView actTitleMainLeftTv;

    @NonNull
    public final TextView actTitleMainRight;

    @NonNull
    public final StandardGSYVideoPlayer videoPlayerView;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ActivitySchoolVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout actTitleMain, @NonNull TextView actTitleMainContent,
            @NonNull LinearLayout actTitleMainLeft, @NonNull ImageView actTitleMainLeftImg,
            @NonNull TextView actTitleMainLeftTv, @NonNull TextView actTitleMainRight,
            @NonNull StandardGSYVideoPlayer videoPlayerView) {
        this.rootView = rootView;
        this.actTitleMain = actTitleMain;
        this.actTitleMainContent = actTitleMainContent;
        this.actTitleMainLeft = actTitleMainLeft;
        this.actTitleMainLeftImg = actTitleMainLeftImg;
        this.actTitleMainLeftTv = actTitleMainLeftTv;
        this.actTitleMainRight = actTitleMainRight;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySchoolVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the layout root's layout_* attributes have no container to build
        // LayoutParams from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySchoolVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only shapes the root's LayoutParams. Attaching is
        // done below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_school_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySchoolVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the view
        // just missed. Steps run in field order and stop at the first gap. For example, if
        // act_title_main_left_img and video_player_view are both absent, only
        // act_title_main_left_img is reported.
        missingId: {
            id = R.id.act_title_main;
            RelativeLayout actTitleMain = (RelativeLayout) rootView.findViewById(id);
            if (actTitleMain == null) {
                break missingId;
            }

            id = R.id.act_title_main_content;
            TextView actTitleMainContent = (TextView) rootView.findViewById(id);
            if (actTitleMainContent == null) {
                break missingId;
            }

            id = R.id.act_title_main_left;
            LinearLayout actTitleMainLeft = (LinearLayout) rootView.findViewById(id);
            if (actTitleMainLeft == null) {
                break missingId;
            }

            id = R.id.act_title_main_left_img;
            ImageView actTitleMainLeftImg = (ImageView) rootView.findViewById(id);
            if (actTitleMainLeftImg == null) {
                break missingId;
            }

            id = R.id.act_title_main_left_tv;
            TextView actTitleMainLeftTv = (TextView) rootView.findViewById(id);
            if (actTitleMainLeftTv == null) {
                break missingId;
            }

            id = R.id.act_title_main_right;
            TextView actTitleMainRight = (TextView) rootView.findViewById(id);
            if (actTitleMainRight == null) {
                break missingId;
            }

            id = R.id.video_player_view;
            StandardGSYVideoPlayer videoPlayerView = (StandardGSYVideoPlayer) rootView.findViewById(id);
            if (videoPlayerView == null) {
                break missingId;
            }

            return new ActivitySchoolVideoBinding((ConstraintLayout) rootView, actTitleMain,
                    actTitleMainContent, actTitleMainLeft, actTitleMainLeftImg, actTitleMainLeftTv,
                    actTitleMainRight, videoPlayerView);
        }
        // Reached only through a break. getResourceName turns the int ID into a package:type/entry
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
