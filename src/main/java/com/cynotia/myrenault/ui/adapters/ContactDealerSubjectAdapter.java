/*
 * Lists contact-dealer subjects as a single-choice radio list. Every row shares this adapter as
 * its click listener, and the clicked row's tag, set in bind, identifies the subject. setSelect
 * marks only the matching entries, and a full notify redraws the radio buttons from the model
 * flags. getSelectedItem reads the choice back, and the list is accepted once by setViewModel and
 * is replaced only after clearData empties it.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.List;

public class ContactDealerSubjectAdapter extends RecyclerView.Adapter<ContactDealerSubjectAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Held weakly so the adapter does not keep the Context alive; bind receives whatever it yields
     * but does not use it.
     */
    private WeakReference<Context> context = null;

    private List<ContactDealerSubject> data = null;

    public ContactDealerSubjectAdapter(Context context) {
        this.context = new WeakReference<>(context);
        // Stable ids come from getItemId, which hashes each subject's id string.
        setHasStableIds(true);
    }

    @Override
    public void onClick(View v) {
        // The tag is the subject bound to this row in ViewHolder.bind.
        ContactDealerSubject notification = (ContactDealerSubject) v.getTag();
        setSelect(notification);

        notifyDataSetChanged();
    }

    /**
     * Clears every flag, then sets it on each entry whose id equals the clicked one ignoring case,
     * so only matching entries stay selected.
     */
    private void setSelect(ContactDealerSubject notification) {
        if (Collections.isEmpty(data)) {
            return;
        }

        for (int i = 0; i < data.size(); ++i) {
            data.get(i).setSelected(false);

            if (data.get(i).getId().equalsIgnoreCase(notification.getId())) {
                data.get(i).setSelected(true);
            }
        }

    }

    /**
     * Returns the first selected subject, or null when none is selected or the list is null or
     * empty.
     */
    public ContactDealerSubject getSelectedItem() {
        if (Collections.isEmpty(data)) {
            return null;
        }

        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i).isSelected()) {
                return data.get(i);
            }
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View view = null;
        public TextView title = null;
        public AppCompatRadioButton radioButton = null;

        public ViewHolder(View rowView) {
            super(rowView);
            view = rowView.findViewById(R.id.item_layout);
            title = (TextView) rowView.findViewById(R.id.item_value);
            radioButton = (AppCompatRadioButton) rowView.findViewById(R.id.item_radio_btn);
        }

        public void bind(Context context, ContactDealerSubject data) {
            title.setText(data.getName());
            radioButton.setChecked(data.isSelected());
            view.setTag(data);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        View rootView = inflater.inflate(R.layout.contact_dealer_subject_item, viewGroup, false);
        rootView.setClickable(true);
        rootView.setOnClickListener(this);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ContactDealerSubject data = this.data.get(i);
        viewHolder.bind(context.get(), data);
    }

    @Override
    public long getItemId(int position) {
        if (data != null) {
            ContactDealerSubject item = data.get(position);

            // The id string's hashCode serves as the stable id, so the same subject keeps its id
            // across refreshes.
            return item.getId().hashCode();
        }

        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {

        if (data != null) {
            return data.size();
        }

        return 0;
    }

    /**
     * Ignored while data already holds items, so the first non-empty list stays until clearData.
     * The list is kept by reference.
     */
    public void setViewModel(List<ContactDealerSubject> list) {
        if (Collections.isEmpty(this.data)) {
            this.data = list;
        }
    }

    /**
     * Empties the stored list in place, which also empties the list the caller passed to
     * setViewModel, and lets the next setViewModel take effect. No notify is sent here.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

}
