/*
 * Supplies the views for a spinner over a list of PosterData, with each row showing the entry's
 * name. Both the closed spinner and its drop-down go through getCustomView. When the list holds
 * exactly one entry, getCustomView uses an error row layout, and getView also gives the closed
 * view an error background.
 */
package com.bradaza.cmswsplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.PosterData;

import java.util.ArrayList;

public class PosterSpAdapter extends ArrayAdapter<PosterData> {
    private final ArrayList<PosterData> posterList;
    private final Context context;
    /**
     * The context must be an Activity, because getCustomView casts it to get a layout inflater;
     * any other Context type throws ClassCastException there.
     */
    public PosterSpAdapter(Context context, ArrayList<PosterData> posterList) {
        super(context, R.layout.list_item, posterList);
        this.context = context;
        this.posterList = posterList;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent){
        return getCustomView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent){
        View view = getCustomView(position, parent);
        // The background follows the same size test as the layout: one entry gets the error
        // background, and two or more get the normal one.
        if(this.posterList.size() == 1){
            view.setBackground(AppCompatResources.getDrawable(context,R.drawable.spinner_background_error));
        }else{
            view.setBackground(AppCompatResources.getDrawable(context,R.drawable.spinner_background));
        }
        return view;
    }

    /**
     * A new view is inflated on every call, since convertView is not passed in. Example: a list of
     * 1 entry gives the error layout; a list of 3 gives the normal layout for all three rows.
     */
    private View getCustomView(int position, ViewGroup parent){
        View item;
        if(this.posterList.size() == 1){
            item = ((Activity)this.context).getLayoutInflater().inflate(R.layout.meeting_room_error_item,parent,false);
        }else{
            item = ((Activity)this.context).getLayoutInflater().inflate(R.layout.meeting_room_easy_item,parent,false);
        }
        TextView title = (TextView) item.findViewById(R.id.room_name_tv);
        title.setText(posterList.get(position).getName());
        return item;
    }
}
