/*
 * Shows a dealer's services as rows, each with a name and an icon. The list is supplied by
 * setViewModel, and the context is held only through a weak reference that is read on each bind.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.DealerService;
import com.cynotia.myrenault.util.TextFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

public class DealerServicesAdapter extends RecyclerView.Adapter<DealerServicesAdapter.ViewHolder> {

    private List<DealerService> list = null;
    /**
     * A weak reference does not keep the context alive, so get() can return null after the context
     * is collected.
     */
    private WeakReference<Context> contextWeak = null;

    public DealerServicesAdapter(Context context) {
        this.contextWeak = new WeakReference<>(context);
    }

    @NonNull
    @Override
    public DealerServicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dealer_service, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealerServicesAdapter.ViewHolder holder, int position) {
        holder.bind(contextWeak.get(), list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(list != null)
            return list.size();
        else
            return 0;
    }

    public void setViewModel(List<DealerService> data) {
        this.list = data ;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view = null;
        public TextView name = null;
        public ImageView img = null;

        public ViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.item_service_view);
            this.name = view.findViewById(R.id.item_service_name);
            this.img = view.findViewById(R.id.item_service_icon);
        }

        public void bind(Context context, DealerService data) {

            name.setText(TextFormatter.getTextValue(data.getName()));
            // A null icon id is replaced with 0, and setImageResource(0) leaves the ImageView
            // without an image.
            img.setImageResource(data.getResIconId() != null ? data.getResIconId() : 0);
            // Attaches the bound service to the row view.
            view.setTag(data);
        }
    }
}
