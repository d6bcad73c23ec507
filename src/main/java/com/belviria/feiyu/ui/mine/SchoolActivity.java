/*
 * Lists videos fetched by getXueTangUrl, and tapping a row opens the video screen with that
 * entry's name, video and picture. The request is sent in initListener, and the adapter is built
 * only when the reply arrives, so until then the RecyclerView has a layout manager but no adapter.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.VideoListAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.VideoBean;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private VideoListAdapter mAdapter;
    @Override
    public void initView2() {
        setTitle("示例学堂",true);
    }

    @Override
    public void initListener() {
        httpHelper.getXueTangUrl(this,this);
    }

    @Override
    public void initData2() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    public void onNetWorkResult(String apiUrl, String msg, JSONObject jsonObject) {

    }

    @Override
    public void onDataProcessed(JSONObject data, String apiUrl, boolean result) {
        // apiUrl and result are ignored, so any reply is parsed as a video array.
        try {
            List<VideoBean> videoList = ParseUtils.parseJsonArray(data.getString("data"), VideoBean.class);
            // Each reply builds a new adapter around the parsed list rather than updating an
            // existing one.
            mAdapter  = new VideoListAdapter(videoList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click listener captures videoList, and position indexes it directly.
                    UIController.toVideoActivity(SchoolActivity.this,videoList.get(position).getName(),videoList.get(position).getVideo(),videoList.get(position).getPic());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
