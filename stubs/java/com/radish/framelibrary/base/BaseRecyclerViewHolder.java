// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<E> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the entity in this row. */
    public abstract void setEntityView(E entity);
}
