/*
 * Binds each Mix to a row with its name and play, delete and share buttons. All rows share three
 * click listeners set through the setters. Each button is tagged with its row position so a
 * listener can find the Mix with getItem. The play icon reflects isPlaying at bind time, so a
 * change to a Mix's play flag only shows once the row is bound again.
 */
package com.ixreto.beatcreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class MixListViewAdapter extends ArrayAdapter<Mix> {

    private View.OnClickListener mPlayButtonOnClickListener;
    private View.OnClickListener mDeleteButtonOnClickListener;
    private View.OnClickListener mShareMixButtonOnClickListener;

    public void setPlayButtonOnClickListener(View.OnClickListener onClickListener) {
        mPlayButtonOnClickListener = onClickListener;
    }

    public void setDeleteButtonOnClickListener(View.OnClickListener onClickListener) {
        mDeleteButtonOnClickListener = onClickListener;
    }

    public void setShareMixButtonOnClickListener(View.OnClickListener onClickListener) {
        mShareMixButtonOnClickListener = onClickListener;
    }

    public MixListViewAdapter(Context context, int resource, List<Mix> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Check if an existing view is being reused, otherwise inflate the view
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing the parent with attachToRoot false applies the list's layout params without
            // adding the row to it.
            v = inflater.inflate(R.layout.mix_layout_item, parent, false);
        }

        Mix mix = getItem(position);

        if (mix != null) {
            TextView mixNameText = (TextView) v.findViewById(R.id.mix_name_text);
            // replace removes every ".mp3" occurrence, e.g. "beat.mp3" becomes "beat" and
            // "my.mp3.mp3" becomes "my".
            mixNameText.setText(mix.getName().replace(".mp3", ""));

            ImageButton playBtn = (ImageButton) v.findViewById(R.id.play_mix_item_btn);
            // Tags are reset on each bind because a recycled row may have shown another position.
            playBtn.setTag(position);
            playBtn.setOnClickListener(mPlayButtonOnClickListener);

            if (mix.isPlaying()) {
                playBtn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_stop_black_24dp));
            } else {
                playBtn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
            }

            ImageButton deleteBtn = (ImageButton) v.findViewById(R.id.delete_mix_item_btn);
            deleteBtn.setTag(position);
            deleteBtn.setOnClickListener(mDeleteButtonOnClickListener);

            ImageButton shareBtn = (ImageButton) v.findViewById(R.id.share_mix_item_btn);
            shareBtn.setOnClickListener(mShareMixButtonOnClickListener);
            shareBtn.setTag(position);
        }

        return v;
    }
}
