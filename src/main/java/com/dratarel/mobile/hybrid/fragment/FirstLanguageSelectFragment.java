/*
 * Language picker used on first run. It reuses ChangeLanguageFragment for the list and selection,
 * and after each selection it marks the first run as done in settings. It supplies its own row
 * layout, row background color, fragment layout and default status bar color, and it hides the
 * action bar and has no title.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class FirstLanguageSelectFragment extends ChangeLanguageFragment {

    public static final String FIRST_LANGUAGE_PAGE = "first_language_select";

    @Override
    protected void selectLanguage(String langId) {
        // The first-run flag is set only after the parent's selection returns; if that call
        // throws, the flag stays unset.
        super.selectLanguage(langId);
        getHalApplication().getSettings().getFirstRun().markFirstRunDone();
    }

    @Override
    protected LanguageListAdapter createAdapter(JsonData data, String selectedId) {
        return new LanguageListAdapter(getHalApplication(),
                data.getData(), selectedId, R.color.colorRowBackgroundFirstLanguageSetting);
    }

    @Override
    protected int getRowLayoutId() {
        return R.layout.row_first_language_select;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setStatusBarColorDefault();
    }

    /**
     * @return one of the predefined ActionBarState states or a new state.
     */
    @Override
    public MainActivity.ActionBarState useActionBarState(final String javaScriptName) {
        // Gone for every javaScriptName.
        return MainActivity.ActionBarState.Gone;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_first_language_select;
    }

    @Override
    public String pageName() {
        return FIRST_LANGUAGE_PAGE;
    }

    @Override
    public int useTitleId() {
        // Zero means no title resource.
        return 0;
    }
}
