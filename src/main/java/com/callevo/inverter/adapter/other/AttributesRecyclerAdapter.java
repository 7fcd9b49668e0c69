/*
 * Lists attribute name and value pairs as plain TextViews built in code, one per row, through the
 * frame library's adapter and holder pair. onCreateViewHolder makes a full-width TextView sized to
 * its content with 6 dp padding. setEntityView writes the name and the value joined by a
 * full-width colon.
 */
package com.callevo.inverter.adapter.other;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.entity.other.AttributesBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * A listing's attributes, one "label：value" cell each.
 */
public class AttributesRecyclerAdapter extends BaseRecyclerViewAdapter<AttributesRecyclerAdapter.AttributesViewHolder, AttributesBean> {

    public AttributesRecyclerAdapter(Context context, List<AttributesBean> entities) {
        super(context, entities);
    }

    @Override
    public AttributesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 6 dp in pixels: at density 2.0 this gives 12 px on each side.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new AttributesViewHolder(textView);
    }

    public static class AttributesViewHolder extends BaseRecyclerViewHolder<AttributesBean> {

        AttributesViewHolder(TextView itemView) {
            super(itemView);
        }

        /**
         * String concatenation shows a null name or value as the text "null".
         */
        @Override
        public void setEntityView(AttributesBean entity) {
            ((TextView) itemView).setText(entity.getName() + "：" + entity.getValue());
        }
    }
}
