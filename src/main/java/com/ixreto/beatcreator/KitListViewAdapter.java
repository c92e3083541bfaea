/*
 * Binds each Kit in the list to a row showing its name and a select button, and colors the name
 * when the kit is selected. Each button carries its row position as a tag and shares one click
 * listener, so the listener can map a click back to a kit with getItem.
 * setKitButtonOnClickListener must be called before rows are bound, since getView reads the field
 * at bind time.
 */
package com.ixreto.beatcreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class KitListViewAdapter extends ArrayAdapter<Kit> {
    private View.OnClickListener mKitButtonOnClickListener;

    public KitListViewAdapter(Context context, int resource, List<Kit> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Check if an existing view is being reused, otherwise inflate the view
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so layout params from the item's root are not applied.
            v = inflater.inflate(R.layout.kit_selection_button_layout, null);
        }

        Kit kit = getItem(position);

        if (kit != null) {
            RelativeLayout btnLayout = (RelativeLayout) v.findViewById(R.id.kit_layout);
            TextView kitNameText = (TextView) btnLayout.findViewById(R.id.kit_name_text);
            ImageView btn = (ImageView) v.findViewById(R.id.kit_btn);

            if (btnLayout != null) {
                kitNameText.setText(kit.getName());
                // The tag is rewritten on every bind because a recycled view may have shown a
                // different position.
                btn.setTag(position);
                btn.setOnClickListener(mKitButtonOnClickListener);
                if (kit.getSelected()) {
                    kitNameText.setTextColor(getContext().getResources().getColor(R.color.selected_kit_color));
                } else {
                    kitNameText.setTextColor(getContext().getResources().getColor(R.color.text_gray));
                }
            }
        }

        return v;
    }

    public void setKitButtonOnClickListener(View.OnClickListener onClickListener) {
        mKitButtonOnClickListener = onClickListener;
    }
}
