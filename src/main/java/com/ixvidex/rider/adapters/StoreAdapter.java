/*
 * Shows a caller-supplied list of StoreModel items as rows with a name, an optional discount label
 * and an image loaded with Glide. The adapter keeps the caller's list and reads positions and size
 * from it directly, so the caller has to notify the adapter after changing that list. Each bind
 * resets every view state of the recycled holder. A tap sends the item and its id to the listener.
 */
package com.ixvidex.rider.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvidex.rider.client.R;
import com.ixvidex.rider.models.StoreModel;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    private OnProductSelectedListener mListener;
    /**
     * This is the caller's list itself, not a copy; getItemCount and onBindViewHolder both index
     * into it.
     */
    private ArrayList<StoreModel> providers;
    private Context context;

    public interface OnProductSelectedListener {
        void onProductSelected(StoreModel product, String uid);
    }

    public StoreAdapter(Context context, ArrayList<StoreModel> providers, OnProductSelectedListener listener) {
        this.context = context;
        this.providers = providers;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter's context is passed along, while the image load uses the row view's own
        // context.
        holder.bind(providers.get(position), context, mListener);
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView discount;
        ImageView image;
        ProgressBar progress;

        ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            discount = itemView.findViewById(R.id.discount);
            image = itemView.findViewById(R.id.image);
            progress = itemView.findViewById(R.id.progress);
        }


        /**
         * Name, discount, spinner, image and click target are all set again on each call, so
         * nothing from a previous store stays on a reused row.
         */
        void bind(final StoreModel model, Context context, final OnProductSelectedListener listener) {

            name.setText(model.getName());

            // The discount label is shown only for a non-empty message, upper-cased, and hidden
            // otherwise, also on a recycled row.
            if (model.getDiscountMessage() != null && !model.getDiscountMessage().isEmpty()) {
                discount.setText(model.getDiscountMessage().toUpperCase());
                discount.setVisibility(View.VISIBLE);
            } else {
                discount.setVisibility(View.GONE);
            }

            // Loading into the recycled ImageView lets Glide replace any earlier request on that
            // view, with a cross-fade when the image arrives. The spinner shows until the load
            // ends.
            progress.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext())
                    .load(model.getImage())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(image);

            // Replacing the listener on every bind ties the tap to the store currently shown in
            // this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        // The id comes from the model itself, so the listener receives it both
                        // inside the item and as a separate argument.
                        listener.onProductSelected(model, model.getId());
                    }
                }
            });

        }
    }
}
