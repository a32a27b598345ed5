/*
 * First-run language picker variant that shows a flag image in each language row and hides the
 * toolbar after the base setup.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class FirstLanguageSelectFragmentGIBARS22 extends FirstLanguageSelectFragment {

    @Override
    protected void setLanguageIcon(View holderView, String iconName) {
        ImageView languageFlag = holderView.findViewById(R.id.language_flag_icon);
        if (iconName != null) {
            // The drawable is looked up by name at runtime, and getIdentifier returns 0 when no
            // such drawable exists. In that case the ImageView keeps whatever its layout set,
            // while a null name hides it.
            int imgId = getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
            if(imgId != 0) {
                languageFlag.setImageResource(imgId);
            }
        } else {
            languageFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setSystemUiVisibility(view.getSystemUiVisibility());
        // Runs after super, so it overrides any toolbar state set by the base setup.
        activity.setToolbarVisibility(View.GONE);
    }

    /**
     * @return one of the predefined ActionBarState states or a new state.
     */
    @Override
    public MainActivity.ActionBarState useActionBarState(final String javaScriptName) {
        return MainActivity.ActionBarState.Gone;
    }

}
