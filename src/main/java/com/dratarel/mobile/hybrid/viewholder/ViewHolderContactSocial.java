/*
 * Holds the text and icon views of one contact row and fills them in bind, where the icon is
 * looked up by drawable resource name at run time.
 */
package com.dratarel.mobile.hybrid.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.gibars22.R;

public class ViewHolderContactSocial extends RecyclerView.ViewHolder {
	public ImageView icon;
	public TextView text;
	
    public ViewHolderContactSocial(View view) {
        super(view);
        text = view.findViewById(R.id.contactus_row_text);
        icon = view.findViewById(R.id.contactus_row_icon);
    }

    private void loadIcon(String icon_text) {
        if (icon_text != null && !icon_text.isEmpty() && !icon_text.isBlank()) {
            // The name is resolved against this app's own package; a null or blank name skips the
            // lookup, so a recycled row keeps whichever icon it last showed.
            int resource_id = itemView.getContext().getResources().getIdentifier(icon_text, "drawable",
                    itemView.getContext().getPackageName());
            icon.setImageResource(resource_id);
        }
    }

    public void bind(String inputText, String icon_text) {
        text.setText(inputText);
        loadIcon(icon_text);
    }
}
