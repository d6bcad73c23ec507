/*
 * Binds video rows with a name and a cover image that Glide loads from the item's picture address,
 * center-cropped to fill the view.
 */
package com.belviria.feiyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.VideoBean;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoListAdapter(List<VideoBean> data) {
        super(R.layout.adapter_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {

        helper.setText(R.id.video_name_tv, item.getName());

        // The cast selects Glide's ImageView overload of into, which applies the view's scaling.
        Glide.with(mContext).load(item.getPic()).centerCrop().into((ImageView) helper.getView(R.id.video_img));
    }
}
