/*
 * Backs a spinner over a list of SlideshowData, building a new row view on each call that shows
 * the entry's name. getView and getDropDownView share getCustomView. That method picks an error
 * row layout when the list holds exactly one entry and the normal row layout otherwise, and
 * getView adds a matching background.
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
import com.bradaza.cmswsplayer.data.SlideshowData;

import java.util.ArrayList;

public class SlideshowSpAdapter extends ArrayAdapter<SlideshowData> {
    private final Context context;
    private final ArrayList<SlideshowData> slideshowList;

    /**
     * The context must be an Activity: getCustomView casts it to get a layout inflater, and any
     * other Context type fails there with ClassCastException.
     */
    public SlideshowSpAdapter(Context context, ArrayList<SlideshowData> slideshowList) {
        super(context, R.layout.list_item, slideshowList);
        this.context = context;
        this.slideshowList = slideshowList;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent){
        return getCustomView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent){
        View view = getCustomView(position, parent);
        if(this.slideshowList.size() == 1){
            view.setBackground(AppCompatResources.getDrawable(context,R.drawable.spinner_background_error));
        }else{
            view.setBackground(AppCompatResources.getDrawable(context,R.drawable.spinner_background));
        }
        return view;
    }

    /**
     * No row is recycled, because convertView is not passed in. Example: a list of 1 entry gives
     * the error layout, while 2 entries give the normal layout for both rows.
     */
    private View getCustomView(int position, ViewGroup parent){
        View item;
        if(this.slideshowList.size() == 1){
            item = ((Activity)this.context).getLayoutInflater().inflate(R.layout.meeting_room_error_item,parent,false);
        }else{
            item = ((Activity)this.context).getLayoutInflater().inflate(R.layout.meeting_room_easy_item,parent,false);
        }
        TextView title = (TextView) item.findViewById(R.id.room_name_tv);
        title.setText(slideshowList.get(position).getName());
        return item;
    }
}
