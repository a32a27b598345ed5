/*
 * Shows the app's language list as a single-choice list and applies the user's pick. onViewCreated
 * loads the language list and the current language id from settings and hands both to the adapter
 * made by createAdapter. Each row is built by LanguageListAdapter.getView, which calls the
 * protected hooks setLanguageIcon and bindRowState so subclasses can add per-row views. A row
 * click reads the row's languageId and goes through selectLanguage, which saves it locally, pushes
 * it to remote settings when they are enabled, and then tells the navigator the language changed.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

import java.util.List;

public class ChangeLanguageFragment extends BaseNativeFragment {

    public static String changeLanguagePage = "change_language";

    private void onLanguageItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataItem item = (DataItem)parent.getItemAtPosition(position);
        String languageId = item.getString("languageId");

        selectLanguage(languageId);
    }

    /**
     * Shared entry point for picking a language, so the save is done before the navigator reacts
     * to the change.
     */
    protected void selectLanguage(String languageId) {
        saveLanguage(languageId);

        activity.getNavigator().onLanguageChanged();
    }

    /**
     * Hook called for each row before its text is set; rows here carry no icon.
     */
    protected void setLanguageIcon(View rowView, String iconString) {
        // nothing to do here
    }

    /**
     * Hook called for each row, with isSelected true when the row's languageId equals the
     * adapter's selected language id.
     */
    protected void bindRowState(View rowView, DataItem item, int position, boolean isSelected) {
        // no specific action should be done here. derived class may change this behavior
    }

    protected int getRowLayoutId() {
        return R.layout.row_language;
    }

    /**
     * The selected id is captured once here and is not changed afterwards by the shown code, so
     * check marks reflect the language that was current when the view was created.
     */
    protected LanguageListAdapter createAdapter(JsonData jsonData, String languageId) {
        return new LanguageListAdapter(getHalApplication(), jsonData.getData(), languageId,
                R.color.colorRowBackground);
    }

    protected void saveLanguage(String languageId) {
        // Save the selected language
        getHalApplication().getSettings().getLanguages().setLanguage(languageId, activity.getBaseContext());
        // The remote update happens only when remote settings are enabled; the local setting is
        // written either way.
        if (getHalApplication().getRemoteSettings().isEnabled()) {
            getHalApplication().getRemoteSettings().updateLanguage(languageId);
        }
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    public int useTitleId() {
        return R.string.common_title_change_language;
    }

    @Override
    public String pageName() {
        return changeLanguagePage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = view.findViewById(R.id.language_list_view);

        listView.setAdapter(createAdapter(getHalApplication().getSettings().getLanguages().loadLanguageList(),
                getHalApplication().getSettings().getLanguages().getLanguageId()));
        listView.setOnItemClickListener(this::onLanguageItemClick);
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String className) {
        return null;
    }

    protected class LanguageListAdapter extends ArrayAdapter<DataItem> {
        private final List<DataItem> items;

        private String selectedLanguageId;
        private int rowBackgroundId;

        public LanguageListAdapter(Context context, List<DataItem> items, String languageId, int rowBackground) {
            super(context, -1, items);
            this.items = items;
            this.selectedLanguageId = languageId;
            this.rowBackgroundId = rowBackground;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The background is set before the hooks run, so a setLanguageIcon override can
            // replace it.
            View rowView = inflater.inflate(getRowLayoutId(), parent, false);
            rowView.setBackgroundResource(rowBackgroundId);

            TextView languageName = rowView.findViewById(R.id.language_name);
            ImageView languageChecked = rowView.findViewById(R.id.language_checked);
            DataItem item = items.get(position);
            String languageId = item.getString("languageId");
            String textId = item.getString("textId");
            String iconString = item.getString("icon");

            setLanguageIcon(rowView, iconString);
            // getItem(position) is the same entry as items.get(position), since the same list was
            // given to the ArrayAdapter constructor.
            bindRowState(rowView, getItem(position), position, languageId.equals(selectedLanguageId));

            int languageResourceId = getHalApplication().findStringResId(textId, false);

            // A positive id means textId names a string resource and its localized text is shown;
            // otherwise, e.g. when the lookup gives 0, the raw textId itself is shown.
            languageName.setText(languageResourceId > 0 ? ChangeLanguageFragment.this.getString(languageResourceId) : textId);

            // The check mark is optional in the row layout, so it is only toggled when the view
            // exists; INVISIBLE, unlike GONE, keeps its space in the layout.
            if (languageId.equals(selectedLanguageId)) {
                rowView.setSelected(true);
                if (languageChecked != null) {
                    languageChecked.setVisibility(View.VISIBLE);
                }
            } else {
                rowView.setSelected(false);
                if (languageChecked != null) {
                    languageChecked.setVisibility(View.INVISIBLE);
                }
            }

            return rowView;
        }
    }
}
