/*
 * Holds the title, value and icon views of one contact row; bind sets both texts and then, when an
 * icon name is given, resolves it to a drawable by name.
 */
package com.dratarel.mobile.hybrid.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.gibars22.R;

public class ViewHolderContactUs extends RecyclerView.ViewHolder {
	public TextView title;
	public TextView value;
	public ImageView icon;
	
    public ViewHolderContactUs(View view) {
        super(view);
        title = view.findViewById(R.id.contactus_row_text);
        value = view.findViewById(R.id.contactus_row_value);
        icon = view.findViewById(R.id.contactus_row_img);
    }

    private void loadIcon(String icon_text) {
        // A null or blank name skips the lookup, so a recycled row keeps the icon it last showed.
        if (icon_text != null && !icon_text.isEmpty() && !icon_text.isBlank()) {
            int resource_id = itemView.getContext().getResources().getIdentifier(icon_text, "drawable",
                    itemView.getContext().getPackageName());
            icon.setImageResource(resource_id);
        }
    }

    public void bind(String input_title, String input_value, String icon_text) {
        title.setText(input_title);
        value.setText(input_value);
        loadIcon(icon_text);
    }
}
