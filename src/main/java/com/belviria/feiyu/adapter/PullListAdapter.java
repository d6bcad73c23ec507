/*
 * Shows a list of strings as rows in a popup list layout, with a divider between rows, and
 * forwards row taps to the RecyclerOnItemClick passed in. The list is kept by reference, so the
 * caller changes it and then notifies the adapter.
 */
package com.belviria.feiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.utils.DialogUtils;

import java.util.List;

public class PullListAdapter extends RecyclerView.Adapter<PullListAdapter.ViewHolder> {

    private int COUNT = 4;
    /**
     * Rows read this list directly; the constructor stores the caller's reference without copying
     * it.
     */
    private List<String> list;
    public Context context;
    private PopupWindow mPopupWindow;
    private DialogUtils.RecyclerOnItemClick click;

    public PullListAdapter(Context context, List<String> list, DialogUtils.RecyclerOnItemClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(list.get(position));

        // 最后一条隐藏分割线
        if (position < list.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);

        }

        // 条目点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time, and the check drops taps once the
                // list has shrunk below it. The callback gets the holder's current adapter
                // position, which can differ from the captured one after inserts or removals.
                if (position < list.size()) {
                    click.setOnItemClick(v, holder.getAdapterPosition());

                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_list_layout, parent, false);
        // Replaces the layout params that inflate derived from parent with full-width,
        // content-height LinearLayout params.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private View line;

        // 初始化各个控件
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.popupwindow_list_name);
            line = itemView.findViewById(R.id.popupwindow_list_line);
        }
    }
}
