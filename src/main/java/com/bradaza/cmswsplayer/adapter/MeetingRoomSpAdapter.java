/*
 * Fills a spinner with MeetingRoomData entries. The closed view and the dropdown rows are both
 * built by getCustomView, which inflates a new row on every call. The layout depends on the list
 * size and the entry's type, and the service line is filled from the type. The context must be an
 * Activity, because its layout inflater is reached through a cast.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.text.HtmlCompat;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.MeetingRoomData;

import java.util.ArrayList;

public class MeetingRoomSpAdapter extends ArrayAdapter<MeetingRoomData> {
    private final ArrayList<MeetingRoomData> roomList;
    private final Context context;

    public MeetingRoomSpAdapter(@NonNull Context context, ArrayList<MeetingRoomData> roomList) {
        super(context, R.layout.meeting_room_item, roomList);
        this.context = context;
        this.roomList = roomList;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only the closed spinner view gets a background here. Dropdown rows keep their layout's
        // own background.
        View mySpinner = getCustomView(position, parent);
        // A list with exactly one entry gets the error background, and any other size gets the
        // normal one.
        if (roomList.size() == 1) {
            mySpinner.setBackground(AppCompatResources.getDrawable(context, R.drawable.spinner_background_error));
        } else {
            mySpinner.setBackground(AppCompatResources.getDrawable(context, R.drawable.spinner_background));
        }
        return mySpinner;
    }

    @SuppressLint("SetTextI18n")
    public View getCustomView(int position, ViewGroup parent) {
        String service = roomList.get(position).getService();
        View mySpinner = null;
        int type = roomList.get(position).getType();
        // The size check comes first, so a single entry uses the error layout whatever its type.
        if (roomList.size() == 1) {
            mySpinner = ((Activity) context).getLayoutInflater().inflate(R.layout.meeting_room_error_item, parent, false);

        } else if (type == -99) {
            mySpinner = ((Activity) context).getLayoutInflater().inflate(R.layout.meeting_room_easy_item, parent, false);
        } else {
            mySpinner = ((Activity) context).getLayoutInflater().inflate(R.layout.meeting_room_item, parent, false);
            TextView serviceTv = mySpinner.findViewById(R.id.service_tv);
            // Types 3, 2, 1 and -1 replace the service text with fixed strings. Type 0 shows the
            // service name with an HTML suffix, or a fallback string when the name is null or
            // empty. Any other type keeps the raw getService() value.
            switch (type) {
                case 3:
                    service = context.getString(R.string.SETTING_STRING104);
                    break;
                case 2:
                    service = context.getString(R.string.SETTING_STRING103);
                    break;
                case 1:
                    service = context.getString(R.string.SETTING_STRING30);
                    break;
                case -1:
                    service = context.getString(R.string.SETTING_STRING31);
                    break;
                case 0:
                    if (service != null && !service.isEmpty()) {
                        serviceTv.setText(HtmlCompat.fromHtml(service + " -" + "<a><font color=#B8BFC8> Google Workspace </font></a>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } else {
                        serviceTv.setText(R.string.SETTING_STRING105);
                    }
                    break;
            }
            // Type 0 already set its text inside the switch. Every other type, including values
            // not listed above, writes the service value here.
            if (type != 0) {
                serviceTv.setText(service);
            }
        }

        // room_name_tv is looked up after whichever layout was chosen, so all three layouts need a
        // view with that id.
        TextView name = mySpinner.findViewById(R.id.room_name_tv);
        name.setText(roomList.get(position).getRoomName());
        return mySpinner;
    }



}
