/*
 * Binds the adapter_video layout, whose root is a ConstraintLayout holding an AppCompatImageView
 * and an AppCompatTextView. inflate creates the tree and passes it to bind, which finds both
 * children by id and returns an instance only when both exist.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class AdapterVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView videoImg;

    @NonNull
    public final AppCompatTextView videoNameTv;

    private AdapterVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView videoImg,
            @NonNull AppCompatTextView videoNameTv) {
        this.rootView = rootView;
        this.videoImg = videoImg;
        this.videoNameTv = videoNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout parameters during inflation; the root joins parent only through
     * the explicit addView when attachToParent is true, which then needs parent to be non-null.
     */
    @NonNull
    public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * video_img is checked before video_name_tv, so if both are absent the exception names
     * video_img.
     */
    @NonNull
    public static AdapterVideoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.video_img;
            AppCompatImageView videoImg = rootView.findViewById(id);
            if (videoImg == null) {
                break missingId;
            }

            id = R.id.video_name_tv;
            AppCompatTextView videoNameTv = rootView.findViewById(id);
            if (videoNameTv == null) {
                break missingId;
            }

            // This cast expects a ConstraintLayout root rather than a LinearLayout; a mismatch
            // throws ClassCastException.
            return new AdapterVideoBinding((ConstraintLayout) rootView, videoImg, videoNameTv);
        }
        // The resource name of the absent id, such as one ending in id/video_name_tv, is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
