/*
 * Shows a Properties object as a list of key/value rows in a RecyclerView and writes edits back
 * into that same object. loadProperties copies every string property into a model list, moves a
 * fixed set of connection keys to the front, and passes the list to setItems, which refreshes the
 * view. When editable is set, tapping a row opens a dialog: values reading "true" or "false" in
 * any case get a radio pair, all others a text field. OK updates both the row model and the
 * Properties. The dialog is inflated against the first parent recorded in onCreateViewHolder.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class DefaultPropertiesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero until setItems or loadProperties runs.
     */
    List<RecyclerViewPropertyModel> items = new ArrayList<>();

    /**
     * Holds the first ViewGroup passed to onCreateViewHolder. It is only used to inflate the edit
     * dialog, so a row must have been created by this adapter before it can be tapped.
     */
    ViewGroup parent = null;

    /**
     * Set by loadProperties. The dialog's OK button writes changed values into it, so
     * loadProperties must run before any edit is confirmed.
     */
    Properties properties;

    /**
     * Read only at bind time. setEditable does not refresh the list, so the change applies to rows
     * bound after it.
     */
    boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItems(List<RecyclerViewPropertyModel> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void loadProperties(Properties properties){
        this.properties = properties;
        List<RecyclerViewPropertyModel> list = new ArrayList<>();

        // stringPropertyNames also includes keys from the defaults and skips non-string entries.
        // Its set order is unspecified, so rows other than the main keys have no fixed order.
        for(String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);
            list.add(new RecyclerViewPropertyModel(key, value));
        }

        // Move the main connection properties to the top of the list
        String[] mainKeys = {"systemId", "mobile.http.scheme", "mobile.http.authority",
                "mobile.http.context", "mobile.otp.provision.server.url"};
        // next is the first slot after the keys already moved. Example: [a, systemId, b,
        // mobile.http.scheme] becomes [systemId, a, b, scheme] with next=1, then [systemId,
        // scheme, a, b]. After a remove-then-insert, index i holds an element already checked, so
        // the scan can go on. Absent keys are skipped. Keys that differ only in case are all
        // moved.
        int next = 0;
        for(String mainKey : mainKeys) {
            for(int i = next; i < list.size(); i++) {
                if(list.get(i).getKey().equalsIgnoreCase(mainKey)) {
                    list.add(next++, list.remove(i));
                }
            }
        }

        setItems(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewPropertyModel model = items.get(position);
        final PropertyViewHolder propertyViewHolder = (PropertyViewHolder) holder;
        PropertyViewHolder.getKeyView(propertyViewHolder).setText(model.getKey());
        PropertyViewHolder.getValueView(propertyViewHolder).setText(model.getValue());
        final RecyclerViewPropertyModel clickModel = items.get(position);
        // Only editable rows get a click listener.
        if(editable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A one-element array lets the OK listener read a flag that this method sets
                    // later, since inner classes can capture only effectively final locals.
                    final boolean[] isBoolean = {false};

                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

                    View propEditDialog = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_edit_dialog, parent, false);
                    TextView keyView = propEditDialog.findViewById(R.id.property_key_dialog);
                    EditText editText = propEditDialog.findViewById(R.id.property_value_dialog);
                    RadioGroup radioGroup = propEditDialog.findViewById(R.id.property_radio_group_dialog);
                    RadioButton buttonTrue = propEditDialog.findViewById(R.id.property_true_dialog);
                    RadioButton buttonFalse = propEditDialog.findViewById(R.id.property_false_dialog);

                    // The check ignores case, and parseBoolean also ignores case, so "TRUE" checks
                    // the true button. On OK the value is written back in lower case, as "true" or
                    // "false".
                    if (clickModel.getValue().equalsIgnoreCase("true") || clickModel.getValue().equalsIgnoreCase("false")) {
                        boolean checked = Boolean.parseBoolean(clickModel.getValue());
                        isBoolean[0] = true;
                        editText.setVisibility(View.GONE);
                        radioGroup.setVisibility(View.VISIBLE);
                        buttonTrue.setChecked(checked);
                        buttonFalse.setChecked(!checked);
                    }
                    else {
                        editText.setVisibility(View.VISIBLE);
                        radioGroup.setVisibility(View.GONE);
                        editText.setText(clickModel.getValue());
                    }

                    keyView.setText(clickModel.getKey());

                    builder.setView(propEditDialog);


                    builder.setPositiveButton(R.string.common_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(!isBoolean[0]) {
                                clickModel.setValue(editText.getText().toString());
                            }
                            else {
                                clickModel.setValue(Boolean.toString(buttonTrue.isChecked()));
                            }
                            // position is the one captured when this row was bound. The same model
                            // object is stored again and then copied into properties under its
                            // key, and every row is redrawn.
                            items.set(position, clickModel);
                            properties.setProperty(clickModel.getKey(), clickModel.getValue());
                            notifyDataSetChanged();

                        }
                    });
                    builder.setNegativeButton(R.string.common_button_cancel, null);

                    builder.show();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup viewGroup, int i) {
        // Only the first ViewGroup is kept; later calls don't replace it.
        if(parent == null) {
            parent = viewGroup;
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.property_item_layout, viewGroup, false);
        RecyclerView.ViewHolder holder = new PropertyViewHolder(view);
        return holder;
    }

    /**
     * Caches the key and value TextViews, so binding does not repeat findViewById.
     */
    class PropertyViewHolder extends RecyclerView.ViewHolder {

        private TextView keyView;
        private TextView valueView;

        PropertyViewHolder(View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.property_key_tv);
            valueView = itemView.findViewById(R.id.property_value_tv);
        }

        static TextView getKeyView(PropertyViewHolder itemView) {
            return itemView.keyView;
        }

        static TextView getValueView(PropertyViewHolder itemView) {
            return itemView.valueView;
        }
    }

    class RecyclerViewPropertyModel {

        private String key;
        private String value;

        RecyclerViewPropertyModel(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
