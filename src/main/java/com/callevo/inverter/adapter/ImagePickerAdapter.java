/*
 * Shows the picked images in a RecyclerView grid, with one extra add cell while fewer than
 * maxImgCount are picked, and passes taps to a single OnRecyclerViewItemClickListener. setImages
 * copies the caller's list and refreshes the grid. getItemCount decides whether the add cell
 * exists, and onBindViewHolder tells the add cell from an image by comparing the position with the
 * list size. getImages returns a copy, so a caller edits its own list and passes it back through
 * setImages.
 */
package com.callevo.inverter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callevo.inverter.R;
import com.callevo.inverter.config.JGApplication;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked images, followed by an add cell while fewer than max are picked. A click
 * reports the image's position, or IMAGE_ITEM_ADD (-1) for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    private final Context mContext;
    private final int maxImgCount;
    /**
     * The adapter's own copy of the picked images; both the cell count and the position of the add
     * cell come from its size.
     */
    private List<ImageItem> mImages;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setImages(List<ImageItem> images) {
        // Copying keeps later changes to the caller's list from changing the count behind the
        // RecyclerView's back; a null list throws here.
        mImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(mImages);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, three images give 4 cells with the add cell at index 3, and nine
        // images give 9 cells with no add cell.
        return mImages.size() < maxImgCount ? mImages.size() + 1 : mImages.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // 100 dp in pixels: at density 3.0 the cell is 300 px tall, with 15 px padding (size / 20)
        // on each side.
        int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(size / 20, size / 20, size / 20, size / 20);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // When the add cell is shown, it is always the cell just past the last image.
        boolean isAdd = position == mImages.size();
        if (isAdd) {
            // Clearing any Glide load left on a recycled view keeps a late image from overwriting
            // the add drawable.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.selector_image_add);
        } else {
            Glide.with(mContext).load(mImages.get(position).path).into(imageView);
        }
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                // isAdd was captured at bind time, but the image position is read at click time,
                // so it follows any move made after binding.
                listener.onItemClick(v, isAdd ? JGApplication.IMAGE_ITEM_ADD : holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
