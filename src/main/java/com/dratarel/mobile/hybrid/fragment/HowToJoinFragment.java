/*
 * Shows joining instructions read from a JSON asset as list rows. Each asset entry becomes a row
 * whose layout depends on its "type" field: entries without a type use the standard row, and
 * "additional_information" uses an alternate layout. Row texts are resource names stored in
 * "textId" and "value", resolved to strings through the application.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.util.List;

public class HowToJoinFragment extends BaseNativeFragment {
    public static String pageId = "how_to_join";

    @Override
    public void onViewCreated(@NonNull View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The asset is read again every time the view is created.
        JsonData items = getHalApplication().readAssetJson(AppSettings.AssetsFiles.LIST_HOW_TO_JOIN_FILE);
        ListView list = root.findViewById(R.id.how_to_join_list_view);
        HowToJoinListAdapter adapter = new HowToJoinListAdapter(activity, items.getData());
        list.setAdapter(adapter);
    }

    @Override
    public String pageName() {
        return pageId;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_how_to_join;
    }

    @Override
    public int useTitleId() {
        return R.string.common_title_how_to_join;
    }

    private class HowToJoinListAdapter extends ArrayAdapter<DataItem> {
        private final List<DataItem> items;

        public HowToJoinListAdapter(Context context, List<DataItem> items) {
            // Passes -1 as the row layout because getView inflates its own layouts.
            super(context, -1, items);
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // convertView is not reused, so every call inflates a fresh row.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            DataItem item = this.items.get(position);
            String type = item.getString("type");
            View rowView = null;
            if (type == null) {
                rowView = inflater.inflate(R.layout.row_how_to_join, parent, false);
            } else if (type.equals("additional_information")){
                rowView = inflater.inflate(R.layout.row_how_to_join_additional_information, parent, false);
            }
            // Both text fields are set on each row whatever the layout, with "textId" giving the
            // instruction and "value" the additional information.
            new DataSetter(getHalApplication(), rowView)
                    .setText(R.id.how_to_join_row_instruction, getString(getHalApplication().resolveStringResId(item.getString("textId"))))
                    .setText(R.id.how_to_join_row_additional_information, getString(getHalApplication().resolveStringResId(item.getString("value"))))
                    .applyFields();
            return rowView;
        }
    }
}
