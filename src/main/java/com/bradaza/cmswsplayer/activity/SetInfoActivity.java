/*
 * Shows a single setting editor chosen by the launching Intent's "type" extra and hands the user's
 * choice straight back. init() branches on that code and sets up one input: a radio pair, a radio
 * list, a text field with per-kind limits, a scrolling list of groups, rooms, posters, slideshows
 * or playlists, or a 24-hour time picker. Every branch writes its result into the same launching
 * Intent under "value", sometimes also "position", then calls setResult(RESULT_OK) and finish();
 * nothing is saved here. The playlist branch can also open PlaylistActivity to edit or create a
 * playlist. On return, refreshGocayinPlaylist() rebuilds the list from DatabaseHelper, and the
 * playlistName and playlistId fields keep the highlighted entry across that rebuild.
 */
package com.bradaza.cmswsplayer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.GroupTvAdapter;
import com.bradaza.cmswsplayer.adapter.MeetingRoomTvAdapter;
import com.bradaza.cmswsplayer.adapter.PlaylistTvAdapter;
import com.bradaza.cmswsplayer.adapter.PosterTvAdapter;
import com.bradaza.cmswsplayer.adapter.RadioSetAdapter;
import com.bradaza.cmswsplayer.adapter.SlideshowTvAdapter;
import com.bradaza.cmswsplayer.data.CwsGroupData;
import com.bradaza.cmswsplayer.data.MeetingRoomData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.data.PosterData;
import com.bradaza.cmswsplayer.data.SlideshowData;
import com.bradaza.cmswsplayer.databinding.ActivitySetInfoBinding;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.InputFilterMinMax;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SetInfoActivity extends BaseActivity {
    /**
     * Values of the "type" extra that choose the branch in init(). The codes are not contiguous,
     * and several share one branch: 8, 16, 24 and 25 all show the room list, and 17 and 23 both
     * show the room/room-set pair.
     */
    public static final int SET_TYPE_AUTO_LUNCH = 11;
    public static final int SET_TYPE_BROWSER = 9;
    public static final int SET_TYPE_CMS_LOGIN_GROUP = 22;
    public static final int SET_TYPE_CONTENT = 13;
    public static final int SET_TYPE_DISPLAY = 10;
    public static final int SET_TYPE_EVERY = 18;
    public static final int SET_TYPE_EVERY_DAY = 20;
    public static final int SET_TYPE_EVERY_MIN = 19;
    public static final int SET_TYPE_EVERY_START_TIME = 14;
    public static final int SET_TYPE_GOCAYIN_PLAYLIST = 27;
    public static final int SET_TYPE_GOCAYIN_POSTER = 26;
    public static final int SET_TYPE_GOCAYIN_ROOM = 24;
    public static final int SET_TYPE_GOCAYIN_ROOM_ROOM_SET = 23;
    public static final int SET_TYPE_GOCAYIN_ROOM_SET = 25;
    public static final int SET_TYPE_GOCAYIN_SLIDESHOW = 28;
    public static final int SET_TYPE_GROUP = 5;
    public static final int SET_TYPE_HOSTNAME = 6;
    public static final int SET_TYPE_IP = 2;
    public static final int SET_TYPE_MAX_CAPACITY = 21;
    public static final int SET_TYPE_PROTOCOL = 1;
    public static final int SET_TYPE_PWD = 4;
    public static final int SET_TYPE_RENAME = 12;
    public static final int SET_TYPE_ROOM_LIST = 8;
    public static final int SET_TYPE_ROOM_ROOM_SET_LIST = 17;
    public static final int SET_TYPE_ROOM_SET_LIST = 16;
    public static final int SET_TYPE_URL = 7;
    public static final int SET_TYPE_USER = 3;
    /**
     * Extra keys. On entry "value" carries the current setting, and its form depends on the kind:
     * an int, a String, a String[] or a serialized list. On exit it carries the result,
     * overwriting the entry value. "default" is read only by the radio-list kinds. "position" is
     * the starting highlight, and the group kind also returns it.
     */
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_VALUE = "value";
    public static final String INTENT_DEFAULT_VALUE = "default";
    public static final String INTENT_POSITION = "position";
    /**
     * Inflated in onCreate before init() runs, since every branch reads views from it.
     */
    private ActivitySetInfoBinding binding;
    /**
     * Used only by the playlist kind. init() finds the starting playlist by name, and
     * getPlaylistTvAdapter turns playlistId back into a name each time it builds an adapter. So
     * after a rename in PlaylistActivity, the highlight follows the same record id rather than the
     * old name.
     */
    private String playlistName;
    /**
     * Stays 0 unless init() finds a non-empty playlist name and a non-empty stored account.
     */
    private int playlistId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding has to be inflated and set as content before init(), because init() only
        // configures views that already exist.
        super.onCreate(savedInstanceState);
        binding = ActivitySetInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    @Override
    protected void init() {
        // A missing extra reads as 0, which matches no case. With 0 or any unknown code, no widget
        // is set up and no result is set.
        int type = getIntent().getIntExtra(INTENT_TYPE, 0);
        switch (type) {
            case SET_TYPE_PROTOCOL:
                binding.title.setText(getString(R.string.SETTING_STRING18));
                binding.protocolGroup.setVisibility(View.VISIBLE);

                // An entry value of 0 pre-checks http; any other int pre-checks https.
                if (getIntent().getIntExtra(INTENT_VALUE, 0) == 0) {
                    binding.httpRadio.setChecked(true);
                } else {
                    binding.httpsRadio.setChecked(true);
                }

                // The listener is added after the pre-check, so the initial setChecked does not
                // finish the screen. Only the http radio is watched: it reports 0 when it becomes
                // checked and 1 when it becomes unchecked.
                binding.httpRadio.setOnCheckedChangeListener((compoundButton, b) -> {
                    getIntent().putExtra(INTENT_VALUE, b ? 0 : 1);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                break;
            case SET_TYPE_BROWSER:
            case SET_TYPE_DISPLAY:
            case SET_TYPE_AUTO_LUNCH:
                if (type == SET_TYPE_BROWSER) {
                    binding.title.setText(getString(R.string.SETTING_STRING11));
                } else if (type == SET_TYPE_DISPLAY) {
                    binding.title.setText(getString(R.string.SETTING_STRING16));
                } else if (type == SET_TYPE_AUTO_LUNCH) {
                    binding.title.setText(getString(R.string.SETTING_STRING17));
                }

                // The option labels come in as a String[]. The callback replaces that array under
                // "value" with the chosen index as an int, so choosing the third label returns 2.
                String[] aryString = getIntent().getStringArrayExtra(INTENT_VALUE);
                int defaultIndex = getIntent().getIntExtra(INTENT_DEFAULT_VALUE, 0);
                RadioSetAdapter adapter = new RadioSetAdapter(aryString, index -> {
                    Debug.log("radio select position: " + index);
                    // The result goes back in the launching Intent itself, so "type" and any other
                    // entry extras return with it. That lets a caller tell apart kinds that share
                    // a branch.
                    getIntent().putExtra(INTENT_VALUE, index);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }, defaultIndex);
                binding.meetingRv.setVisibility(View.VISIBLE);
                binding.meetingRv.setAdapter(adapter);
                break;
            case SET_TYPE_RENAME:
            case SET_TYPE_PWD:
            case SET_TYPE_IP:
            case SET_TYPE_USER:
            case SET_TYPE_HOSTNAME:
            case SET_TYPE_URL:
            case SET_TYPE_MAX_CAPACITY:
            case SET_TYPE_EVERY_MIN:
            case SET_TYPE_EVERY_DAY:
            case SET_TYPE_CMS_LOGIN_GROUP:
                if (type == SET_TYPE_IP) {
                    binding.title.setText(getString(R.string.SETTING_STRING1));
                } else if (type == SET_TYPE_USER) {
                    binding.title.setText(getString(R.string.SETTING_STRING3));
                } else if (type == SET_TYPE_PWD) {
                    binding.title.setText(getString(R.string.SETTING_STRING4));
                } else if (type == SET_TYPE_CMS_LOGIN_GROUP) {
                    binding.title.setText(getString(R.string.SETTING_STRING5));
                } else if (type == SET_TYPE_HOSTNAME) {
                    binding.title.setText(getString(R.string.SETTING_STRING6));
                } else if (type == SET_TYPE_RENAME) {
                    binding.title.setText(getString(R.string.DIALOG_STRING9));
                } else if (type == SET_TYPE_MAX_CAPACITY) {
                    binding.title.setText(getString(R.string.PRELOAD_STRING8));
                } else if (type == SET_TYPE_EVERY_MIN) {
                    binding.title.setText(getString(R.string.PRELOAD_STRING18));
                } else if (type == SET_TYPE_EVERY_DAY) {
                    binding.title.setText(getString(R.string.PRELOAD_STRING19));
                }

                binding.editText.setVisibility(View.VISIBLE);
                binding.saveBtn.setVisibility(View.VISIBLE);

                // Pre-fills the field with the current value, a String for every kind in this
                // branch, including the numeric ones.
                String string = getIntent().getStringExtra(INTENT_VALUE);
                binding.editText.setText(string);
                // Rebuilds each inserted span, keeping only the characters on the allowed list and
                // silently dropping the rest. Typing "my host#1" becomes "myhost1". It is attached
                // only for the hostname kind.
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = start; i < end; i++) {
                            char c = source.charAt(i);
                            if (isAllowedCharacter(c)) {
                                builder.append(c);
                            }
                        }
                        return builder.toString();
                    }

                    private boolean isAllowedCharacter(char c) {
                        // Characters accepted in the hostname field
                        String allowedCharacters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@$%^*()_-+=[]:;<>,/?*.{}、";
                        return allowedCharacters.contains(String.valueOf(c));
                    }
                };

                // Picks the keyboard and limits for each kind. setFilters replaces the field's
                // filter array, so each kind has exactly the filter given here. Rename, IP, user,
                // URL and the login group get plain text with no filter.
                if (type == SET_TYPE_PWD) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (type == SET_TYPE_EVERY_MIN) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The bounds 1 and 1440 go to InputFilterMinMax, and the same 1440 is shown in
                    // the limit text so the hint matches the bound.
                    binding.editText.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 1440.0F)});

                    binding.limitText.setVisibility(View.VISIBLE);
                    binding.limitText.setText(String.format(getString(R.string.PRELOAD_STRING33), 1440));
                } else if (type == SET_TYPE_EVERY_DAY) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The bounds here are 1 and 30, again repeated in the limit text.
                    binding.editText.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 30.0F)});

                    binding.limitText.setVisibility(View.VISIBLE);
                    binding.limitText.setText(String.format(getString(R.string.PRELOAD_STRING33), 30));
                } else if (type == SET_TYPE_MAX_CAPACITY) {
                    // Adding the decimal flag lets fractional values be typed. The bounds passed
                    // are 0 and 90, and the limit text is a fixed string rather than a formatted
                    // number.
                    binding.editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    binding.editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 90.0F)});

                    binding.limitText.setVisibility(View.VISIBLE);
                    binding.limitText.setText(getString(R.string.PRELOAD_STRING12));
                } else if (type == SET_TYPE_HOSTNAME) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.editText.setFilters(new InputFilter[]{filter});
                } else {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // Every text kind returns a trimmed String, even the numeric ones, so " 15 " comes
                // back as "15" and an empty field returns "". Converting it to a number is up to
                // the caller.
                binding.saveBtn.setOnClickListener(view -> {
                    getIntent().putExtra(INTENT_VALUE, binding.editText.getText().toString().trim());
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                break;
            case SET_TYPE_GROUP:
                binding.title.setText(getString(R.string.SETTING_STRING5));
                binding.groupRv.setVisibility(View.VISIBLE);

                // An unchecked cast of the serialized extra. The click callback reads names from
                // this same list, so positions must index it.
                ArrayList<CwsGroupData> groups = (ArrayList<CwsGroupData>) getIntent().getSerializableExtra(INTENT_VALUE);
                GroupTvAdapter adapter1 = new GroupTvAdapter(groups, position -> {
                    Debug.log("select group: " + groups.get(position).getName());
                    // The group kind returns both the chosen name under "value" and its index
                    // under "position". The caller can keep either one.
                    getIntent().putExtra(INTENT_VALUE, groups.get(position).getName());
                    getIntent().putExtra(INTENT_POSITION, position);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                // The starting highlight defaults to 0, the first group, when "position" is
                // absent.
                int groupPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
                binding.groupRv.scrollToPosition(groupPosition);
                adapter1.setPosition(groupPosition);
                binding.groupRv.setAdapter(adapter1);
                break;
            case SET_TYPE_ROOM_LIST:
            case SET_TYPE_GOCAYIN_ROOM:
            case SET_TYPE_ROOM_SET_LIST:
            case SET_TYPE_GOCAYIN_ROOM_SET:
                // Four type codes share this list. Each returns only the chosen index as an int,
                // and the caller tells them apart by the "type" extra that comes back in the same
                // Intent.
                binding.title.setText(getString(R.string.SETTING_STRING53));
                binding.meetingRv.setVisibility(View.VISIBLE);

                ArrayList<MeetingRoomData> rooms = (ArrayList<MeetingRoomData>) getIntent().getSerializableExtra(INTENT_VALUE);
                MeetingRoomTvAdapter adapter2 = new MeetingRoomTvAdapter(rooms, position -> {
                    Debug.log("select room: " + rooms.get(position).getRoomName());
                    getIntent().putExtra(INTENT_VALUE, position);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }, this);
                // The scroll and the adapter highlight both use the passed index, so the
                // preselected room is visible and marked when the list first draws.
                int roomPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
                binding.meetingRv.scrollToPosition(roomPosition);
                adapter2.setPosition(roomPosition);
                binding.meetingRv.setAdapter(adapter2);
                break;
            case SET_TYPE_EVERY:
                binding.title.setText(getString(R.string.PRELOAD_STRING5));
                binding.everyGroup.setVisibility(View.VISIBLE);

                // An entry value of 0 pre-checks the minute radio; anything else pre-checks the
                // day radio.
                if (getIntent().getIntExtra(INTENT_VALUE, 0) == 0) {
                    binding.minRadio.setChecked(true);
                } else {
                    binding.dayRadio.setChecked(true);
                }
                // Registered after the pre-check for the same reason as the protocol pair.
                // Becoming unchecked reports 1.
                binding.minRadio.setOnCheckedChangeListener((compoundButton, b) -> {
                    getIntent().putExtra(INTENT_VALUE, b ? 0 : 1);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                break;
            case SET_TYPE_CONTENT:
                binding.title.setText(getString(R.string.SETTING_STRING67));
                binding.gocayinContentGroup.setVisibility(View.VISIBLE);

                // The content kinds map as 0 meeting, 1 poster, 2 slideshow and 3 playlist. Any
                // other entry value leaves every radio unchecked.
                int content_pos = getIntent().getIntExtra(INTENT_VALUE, 0);
                switch (content_pos) {
                    case 3:
                        binding.playlistRadio.setChecked(true);
                        break;
                    case 2:
                        binding.slideshowRadio.setChecked(true);
                        break;
                    case 1:
                        binding.posterRadio.setChecked(true);
                        break;
                    case 0:
                        binding.meetingRadio.setChecked(true);
                        break;
                    default:
                        break;
                }
                // Fires on any check change in the group and finishes at once. An unrecognised id
                // leaves "value" as it came in but still returns RESULT_OK.
                binding.gocayinContentGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                    switch (id) {
                        case R.id.playlist_radio:
                            getIntent().putExtra(INTENT_VALUE, 3);
                            break;
                        case R.id.slideshow_radio:
                            getIntent().putExtra(INTENT_VALUE, 2);
                            break;
                        case R.id.poster_radio:
                            getIntent().putExtra(INTENT_VALUE, 1);
                            break;
                        case R.id.meeting_radio:
                            getIntent().putExtra(INTENT_VALUE, 0);
                            break;
                        default:
                            break;
                    }
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                break;
            case SET_TYPE_EVERY_START_TIME:
                String time;
                int hour = 0;
                int minute = 0;

                binding.title.setText(getString(R.string.PRELOAD_STRING6));
                binding.timePicker.setVisibility(View.VISIBLE);
                binding.timePicker.setIs24Hour(true);

                // The value is read as "HH:mm" in Locale.US, so "07:05" gives hour 7 and minute 5.
                // If parsing fails, both stay 0 and the picker shows 00:00. A null or empty value
                // uses the device's current time.
                time = getIntent().getStringExtra(INTENT_VALUE);
                if (time != null && !time.isEmpty()) {
                    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.US);
                    try {
                        Date date = format1.parse(time);
                        if (date != null) {
                            hour = date.getHours();
                            minute = date.getMinutes();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    final Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                }
                binding.timePicker.setHour(hour);
                binding.timePicker.setMinute(minute);

                binding.timePicker.setActivated(!binding.timePicker.isActivated());
                // The result is written zero-padded in 24-hour form, so hour 9 and minute 5 become
                // "09:05". It is sent when the picker view is clicked.
                binding.timePicker.setOnClickListener(view -> {
                    String time1 = String.format(Locale.US, "%02d:%02d", binding.timePicker.getHour(),
                            binding.timePicker.getMinute());
                    getIntent().putExtra(INTENT_VALUE, time1);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                break;
            case SET_TYPE_ROOM_ROOM_SET_LIST:
            case SET_TYPE_GOCAYIN_ROOM_ROOM_SET:
                binding.title.setText(getString(R.string.SETTING_STRING63));
                binding.roomRoomSetGroup.setVisibility(View.VISIBLE);

                // An entry value of 0 pre-checks the room radio; anything else pre-checks the
                // room-set radio.
                if (getIntent().getIntExtra(INTENT_VALUE, 0) == 0) {
                    binding.roomRadio.setChecked(true);
                } else {
                    binding.roomSetRadio.setChecked(true);
                }
                // Only the room radio is watched. Unchecking it, when the other radio takes the
                // check, returns 1.
                binding.roomRadio.setOnCheckedChangeListener((compoundButton, b) -> {
                    getIntent().putExtra(INTENT_VALUE, b ? 0 : 1);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                break;
            case SET_TYPE_GOCAYIN_POSTER:
                binding.title.setText(R.string.SETTING_STRING98);
                binding.posterRv.setVisibility(View.VISIBLE);

                // The poster kind returns only the chosen index, read from this serialized list.
                ArrayList<PosterData> posters = (ArrayList<PosterData>) getIntent().getSerializableExtra(INTENT_VALUE);
                PosterTvAdapter adapter3 = new PosterTvAdapter(posters, position -> {
                    Debug.log("select poster: " + posters.get(position).getName());
                    getIntent().putExtra(INTENT_VALUE, position);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                // The starting highlight defaults to the first poster when "position" is absent.
                int posterPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
                binding.posterRv.scrollToPosition(posterPosition);
                adapter3.setPosition(posterPosition);
                binding.posterRv.setAdapter(adapter3);
                break;
            case SET_TYPE_GOCAYIN_PLAYLIST:
                binding.title.setText(R.string.SETTING_STRING100);
                binding.playlistRv.setVisibility(View.VISIBLE);

                // Before building the adapter, the starting index is turned into a playlist name
                // and then into a database id for the stored account. If the list is null or
                // empty, or the name or account is empty, playlistId keeps its earlier value.
                ArrayList<PlaylistData> playlists = (ArrayList<PlaylistData>) getIntent().getSerializableExtra(INTENT_VALUE);
                int oldPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
                if (playlists != null && !playlists.isEmpty()) {
                    playlistName = playlists.get(oldPosition).getName();
                    String account = SettingSharePreManager.getValue("gocayin account", "");
                    if (!playlistName.isEmpty() && !account.isEmpty()) {
                        playlistId = DatabaseHelper.getInstance().getPlaylistId(playlistName, account);
                    }
                }
                // The adapter's highlight comes from playlistId, not directly from "position". The
                // highlighted row is whichever row's name matches the id's current name.
                PlaylistTvAdapter adapter4 = getPlaylistTvAdapter(playlists);
                binding.playlistRv.setAdapter(adapter4);
                break;
            case SET_TYPE_GOCAYIN_SLIDESHOW:
                binding.title.setText(R.string.SETTING_STRING108);
                binding.slideshowRv.setVisibility(View.VISIBLE);

                // The slideshow kind follows the poster pattern: it returns the index and
                // preselects from "position".
                ArrayList<SlideshowData> slideshows = (ArrayList<SlideshowData>) getIntent().getSerializableExtra(INTENT_VALUE);
                SlideshowTvAdapter adapter5 = new SlideshowTvAdapter(slideshows, position -> {
                    Debug.log("select poster: " + slideshows.get(position).getName());
                    getIntent().putExtra(INTENT_VALUE, position);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                int slideshowPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
                binding.slideshowRv.scrollToPosition(slideshowPosition);
                adapter5.setPosition(slideshowPosition);
                binding.slideshowRv.setAdapter(adapter5);
                break;
        }
    }

    /**
     * Rebuilds the playlist list from the database after PlaylistActivity returns. Entry 0 is a
     * title-only PlaylistData, and stored playlists follow, so indices returned after a refresh
     * count that first entry. Names sort case-insensitively, so "beta" and "Alpha" become "Alpha",
     * "beta". When the stored account is empty, no stored playlists are added.
     */
    private void refreshGocayinPlaylist() {
        String title = getApplication().getString(R.string.PLAYLIST_STRING16);
        ArrayList<PlaylistData> playlists = new ArrayList<>();
        playlists.add(new PlaylistData(title));
        ArrayList<String> names = DatabaseHelper.getInstance().getPlaylists();
        names.sort(String.CASE_INSENSITIVE_ORDER);
        if (!names.isEmpty()) {
            for (String name : names) {
                String account = SettingSharePreManager.getValue("gocayin account",
                        "");
                if (!account.isEmpty()) {
                    // Loads one playlist's rows for the current account. Each row becomes a
                    // PlaylistContentData through getPlaylistContentData.
                    Cursor cursor = DatabaseHelper.getInstance().getContents(name, account);
                    ArrayList<PlaylistContentData> contents = new ArrayList<>();
                    // moveToFirst returns false on an empty cursor, so an empty playlist still
                    // gets added, with no contents.
                    if (cursor.moveToFirst()) {
                        do {
                            PlaylistContentData content =
                                    getPlaylistContentData(cursor);
                            contents.add(content);
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed once all rows are copied out, before the next name is
                    // queried.
                    cursor.close();
                    // Orders the contents by their stored number, e.g. numbers 3, 1, 2 come out as
                    // 1, 2, 3, whatever order the cursor returned.
                    contents.sort(Comparator.comparingInt(PlaylistContentData::getNumber));
                    playlists.add(new PlaylistData(name, contents));
                }
            }
        }

        PlaylistTvAdapter adapter = getPlaylistTvAdapter(playlists);
        binding.playlistRv.setAdapter(adapter);
    }

    // Builds one playlist content entry from the current cursor row
    @NonNull
    private PlaylistContentData getPlaylistContentData(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent, so
        // the query must return every column read here.
        PlaylistContentData content = new PlaylistContentData();
        content.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        content.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        content.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
        content.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
        int source = cursor.getInt(cursor.getColumnIndexOrThrow("source"));
        // Source codes 0, 1 and 2 map to their own values. Every other int, negatives included,
        // falls through to LOCAL_TRANSITION.
        if (source == 0) {
            content.setSource(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
        } else if (source == 1) {
            content.setSource(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
        } else if (source == 2) {
            content.setSource(PlaylistContentData.ContentSource.LOCAL_NORMAL);
        } else {
            content.setSource(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
        }
        content.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        content.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
        // The stored duration is a count of seconds, split into hours, minutes and seconds. For
        // example, 3725 gives 1 hour and a remainder of 125, which gives 2 minutes and 5 seconds.
        int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
        int hours = duration / 3600;
        int rest = duration % 3600;
        int minutes = rest / 60;
        int seconds = rest % 60;
        content.setDuration(new PlaylistContentData.Duration(hours, minutes, seconds));
        return content;
    }

    @NonNull
    private PlaylistTvAdapter getPlaylistTvAdapter(ArrayList<PlaylistData> playlists) {
        PlaylistTvAdapter adapter = new PlaylistTvAdapter(playlists,
                new PlaylistTvAdapter.OnClick() {
                    @Override
                    public void onItemClick(int position) {
                        Debug.log("select playlist: " + playlists.get(position).getName());
                        getIntent().putExtra(INTENT_VALUE, position);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void onItemEditClick(int position) {
                        Intent intent = new Intent(getApplicationContext(), PlaylistActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("playlist", (Serializable) playlists.get(position));
                        playlistLauncher.launch(intent);
                    }

                    @Override
                    public void onCreateNewPlaylistClick() {
                        Intent intent = new Intent(getApplicationContext(), PlaylistActivity.class);
                        intent.putExtra("type",
                                0);
                        playlistLauncher.launch(intent);
                    }
                });

        // Overwrites playlistName with the current name for playlistId on every build, so a rename
        // made in PlaylistActivity is picked up. The first row whose name equals it is scrolled to
        // and highlighted.
        playlistName = DatabaseHelper.getInstance().getPlaylistName(playlistId);
        for (int i = 0; i < playlists.size(); i++) {
            PlaylistData playlist = playlists.get(i);
            if (playlist.getName().equals(playlistName)) {
                binding.playlistRv.scrollToPosition(i);
                adapter.setPosition(i);
                return adapter;
            }
        }
        // No name matched, so nothing is highlighted.
        adapter.setPosition(-1);
        return adapter;
    }

    /**
     * Registered as a field initializer, which runs during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED. The callback
     * ignores the result code and data, so it reloads even when the user backs out.
     */
    private final ActivityResultLauncher<Intent> playlistLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> refreshGocayinPlaylist());
}
