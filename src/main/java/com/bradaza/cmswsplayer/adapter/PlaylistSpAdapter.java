/*
 * Backs a playlist spinner whose entry 0 acts as a "create new playlist" option. In the open
 * dropdown, entry 0 shows an icon and a click handler that calls onCreateNewPlaylistClick. In the
 * closed spinner, entry 0 shows a fixed prompt that depends on whether any other playlist exists.
 * Both views inflate the same row layout through the context cast to Activity, so the context must
 * be an Activity.
 */
package com.bradaza.cmswsplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.PlaylistData;

import java.util.ArrayList;

public class PlaylistSpAdapter extends ArrayAdapter<PlaylistData> {
    private final Context context;
    private final OnClick onClick;
    private final ArrayList<PlaylistData> playlists;

    public PlaylistSpAdapter(Context context, ArrayList<PlaylistData> playlists, OnClick onClick) {
        super(context, R.layout.list_item, playlists);

        this.context = context;
        this.onClick = onClick;
        this.playlists = playlists;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a new row.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.playlist_dropdown_item, parent, false);
        ImageView iconView = view.findViewById(R.id.img_view);
        TextView nameView = view.findViewById(R.id.name_tv);

        // Only entry 0 gets the icon and the create-new click; other entries get no click handler
        // here.
        if (position == 0) {
            iconView.setVisibility(View.VISIBLE);
            view.setOnClickListener(view1 -> onClick.onCreateNewPlaylistClick());
        } else {
            iconView.setVisibility(View.GONE);
        }
        nameView.setText(playlists.get(position).getName());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, parent);

        view.setBackground(AppCompatResources.getDrawable(context, R.drawable.spinner_background));

        return view;
    }


    private View getCustomView(int position, ViewGroup parent) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.playlist_dropdown_item, parent, false);
        ImageView iconView = view.findViewById(R.id.img_view);
        TextView nameView = view.findViewById(R.id.name_tv);

        iconView.setVisibility(View.GONE);

        // With only the create entry present, as in a list of size 1, entry 0 shows one prompt;
        // with more playlists it shows the other.
        if (position == 0) {
            if (playlists.size() == 1) {
                nameView.setText(R.string.PLAYLIST_STRING20);
            } else {
                nameView.setText(R.string.PLAYLIST_STRING21);
            }
        } else {
            nameView.setText(playlists.get(position).getName());
        }

        return view;
    }

    public interface OnClick {
        void onCreateNewPlaylistClick();
    }
}
