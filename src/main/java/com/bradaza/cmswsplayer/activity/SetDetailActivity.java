/*
 * Single-screen editor that the caller sets up through intent extras. "type" picks one of six
 * modes, "value" carries the current value in and the chosen value back out, and "default" carries
 * extra context: a content source, a playlist content kind, or a name to preselect. init reads the
 * mode once, shows the matching views and attaches listeners. Each listener writes its result into
 * the launch intent, sets RESULT_OK and finishes. The two title modes check name availability
 * through DatabaseHelper before they rename or insert a playlist. The other modes only return an
 * int and persist nothing.
 */
package com.bradaza.cmswsplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.ContentTvAdapter;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.databinding.ActivitySetDetailBinding;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.util.ArrayList;

public class SetDetailActivity extends BaseActivity {

    /**
     * INTENT_VALUE is both the input and the output key, so the returned intent is the launch
     * intent with that extra overwritten.
     */
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_VALUE = "value";
    public static final String INTENT_DEFAULT_VALUE = "default";

    /**
     * Mode codes read from INTENT_TYPE. Any other value, including 0 when the extra is absent,
     * matches no case and leaves every optional view as the layout defines it.
     */
    public static final int SET_TYPE_EDIT_PLAYLIST_TITLE = 1;
    public static final int SET_TYPE_ADD_PLAYLIST_TITLE = 2;
    public static final int SET_TYPE_CONTENT_SOURCE = 3;
    public static final int SET_TYPE_SELECT_TYPE = 4;
    public static final int SET_TYPE_DURATION = 5;
    public static final int SET_TYPE_SELECT_CONTENT = 6;

    private ActivitySetDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init runs, because every branch of init touches binding
        // fields.
        binding = ActivitySetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        int type = intent.getIntExtra(INTENT_TYPE, 0);
        switch (type) {
            case SET_TYPE_EDIT_PLAYLIST_TITLE:
            case SET_TYPE_ADD_PLAYLIST_TITLE:

                binding.title.setText(getString(R.string.PLAYLIST_STRING4));
                binding.editText.setVisibility(View.VISIBLE);
                binding.saveBtn.setVisibility(View.VISIBLE);
                binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // In edit mode this original name is captured by the save listener, so the rename
                // targets the row that still has the old name. In add mode it only prefills the
                // field.
                String playlistName = getIntent().getStringExtra(INTENT_VALUE);
                binding.editText.setText(playlistName);

                if (type == SET_TYPE_EDIT_PLAYLIST_TITLE) {
                    binding.saveBtn.setOnClickListener(v -> {

                        // The text is trimmed, so "  Lobby " is checked and saved as "Lobby". An
                        // empty string is still passed on, and isNameAvailable decides whether it
                        // is accepted.
                        String name = binding.editText.getText().toString().trim();
                        if (editPlaylistName(playlistName, name)) {
                            // The caller gets the trimmed name back, not the raw text of the
                            // field.
                            getIntent().putExtra(INTENT_VALUE, name);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            // On rejection the activity stays open with the text intact, so the
                            // user can change the name and press save again.
                            Toast.makeText(SetDetailActivity.this, R.string.DIALOG_STRING28, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    binding.saveBtn.setOnClickListener(v -> {
                        String name = binding.editText.getText().toString().trim();
                        if (addPlaylistName(name)) {
                            getIntent().putExtra(INTENT_VALUE, name);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            Toast.makeText(SetDetailActivity.this, R.string.DIALOG_STRING28, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                break;
            case SET_TYPE_CONTENT_SOURCE:

                binding.title.setText(getString(R.string.PLAYLIST_STRING5));
                binding.contentSourceGroup.setVisibility(View.VISIBLE);

                // 0 = GoCAYIN, 1 = local
                int contentSource = getIntent().getIntExtra(INTENT_VALUE, 0);
                // Values other than 0 and 1 leave both radios unchecked, so nothing is
                // preselected.
                if (contentSource == 0)
                    binding.gocayinRadio.setChecked(true);
                else if (contentSource == 1)
                    binding.localRadio.setChecked(true);
                else {
                    binding.gocayinRadio.setChecked(false);
                    binding.localRadio.setChecked(false);
                }

                // The listener is attached after the preselection, so setChecked above does not
                // trigger an immediate finish. Any later change returns at once, with no save
                // step. If the checked id matches neither radio, the incoming value is returned
                // unchanged.
                binding.contentSourceGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                    if (id == R.id.gocayin_radio)
                        getIntent().putExtra(INTENT_VALUE, 0);
                    else if (id == R.id.local_radio)
                        getIntent().putExtra(INTENT_VALUE, 1);

                    setResult(RESULT_OK, getIntent());
                    finish();
                });

                break;
            case SET_TYPE_SELECT_TYPE:

                binding.title.setText(getString(R.string.PLAYLIST_STRING8));

                // Here "default" carries the content source (0 or 1), which picks the radio group
                // to show. Any other value shows neither group.
                int source = getIntent().getIntExtra(INTENT_DEFAULT_VALUE, 0);

                int selectedType = getIntent().getIntExtra(INTENT_VALUE, 0);

                if (source == 0)
                    binding.selectTypeGocayinGroup.setVisibility(View.VISIBLE);
                else if (source == 1)
                    binding.selectTypeLocalGroup.setVisibility(View.VISIBLE);

                // 0 = meeting post, 1 = poster, 2 = normal, 3 = transition
                switch (selectedType) {
                    case 0:
                        binding.meetingpostRadio.setChecked(true);
                        break;
                    case 1:
                        binding.posterRadio.setChecked(true);
                        break;
                    case 2:
                        binding.normalRadio.setChecked(true);
                        break;
                    case 3:
                        binding.transitionRadio.setChecked(true);
                        break;
                    // Unknown type codes clear every radio, so neither group starts with a
                    // selection.
                    default:
                        binding.meetingpostRadio.setChecked(false);
                        binding.posterRadio.setChecked(false);
                        binding.normalRadio.setChecked(false);
                        binding.transitionRadio.setChecked(false);
                        break;
                }

                // Each group can only return its own pair of codes: this group returns 0 or 1, the
                // next returns 2 or 3.
                binding.selectTypeGocayinGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                    if (id == R.id.meetingpost_radio)
                        getIntent().putExtra(INTENT_VALUE, 0);
                    else if (id == R.id.poster_radio)
                        getIntent().putExtra(INTENT_VALUE, 1);

                    setResult(RESULT_OK, getIntent());
                    finish();
                });

                binding.selectTypeLocalGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                    if (id == R.id.normal_radio)
                        getIntent().putExtra(INTENT_VALUE, 2);
                    else if (id == R.id.transition_radio)
                        getIntent().putExtra(INTENT_VALUE, 3);

                    setResult(RESULT_OK, getIntent());
                    finish();
                });

                break;
            case SET_TYPE_DURATION:

                binding.title.setText(getString(R.string.PLAYLIST_STRING10));
                // The default of -1 matches no ContentSource ordinal, so a missing extra falls
                // through to the full hour/minute/second picker without the extra text.
                int playlistType = getIntent().getIntExtra(INTENT_DEFAULT_VALUE, -1);

                int duration = getIntent().getIntExtra(INTENT_VALUE, 0);
                // The seconds are split into h:m:s; for example 3725 gives hour 1, min 2, sec 5.
                int hour = duration / 3600;
                int min = (duration % 3600 / 60);
                int sec = (duration % 3600 % 60);

                binding.saveBtn.setVisibility(View.VISIBLE);

                // Transition content is edited in seconds only. Save returns 0 to 59, which drops
                // any hours or minutes in the incoming duration: 125 shows as 5 and saves as 5 if
                // left unchanged.
                if (playlistType == PlaylistContentData.ContentSource.LOCAL_TRANSITION.ordinal()) {
                    binding.secOnlyLayout.setVisibility(View.VISIBLE);
                    binding.secOnlyPicker.setMinValue(0);
                    binding.secOnlyPicker.setMaxValue(59);
                    binding.secOnlyPicker.setValue(sec);
                    // Clicking a picker moves focus to the save button, so the next confirm press
                    // lands on save.
                    binding.secOnlyPicker.setOnClickListener(v -> binding.saveBtn.requestFocus());
                    binding.saveBtn.setOnClickListener(v -> {
                        int s = binding.secOnlyPicker.getValue();
                        getIntent().putExtra(INTENT_VALUE, s);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    });
                    // The return is needed because the code below would also show durationLayout
                    // and replace this save listener.
                    return;
                }

                // For these two content kinds, a text built from two string resources is shown.
                // The pickers and the saved value are not bounded by it here.
                if (playlistType == PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST.ordinal() || playlistType == PlaylistContentData.ContentSource.GOCAYIN_POSTER.ordinal()) {
                    binding.limitText.setVisibility(View.VISIBLE);
                    String text = getString(R.string.PLAYLIST_STRING33) + getString(R.string.PLAYLIST_STRING29);
                    binding.limitText.setText(text);
                }

                binding.durationLayout.setVisibility(View.VISIBLE);

                // The hour range is 0 to 23, so the full picker covers at most 86399 seconds.
                binding.hourPicker.setMinValue(0);
                binding.hourPicker.setMaxValue(23);
                binding.hourPicker.setValue(hour);

                binding.minPicker.setMinValue(0);
                binding.minPicker.setMaxValue(59);
                binding.minPicker.setValue(min);

                binding.secPicker.setMinValue(0);
                binding.secPicker.setMaxValue(59);
                binding.secPicker.setValue(sec);

                binding.hourPicker.setOnClickListener(v -> binding.saveBtn.requestFocus());
                binding.minPicker.setOnClickListener(v -> binding.saveBtn.requestFocus());
                binding.secPicker.setOnClickListener(v -> binding.saveBtn.requestFocus());

                binding.saveBtn.setOnClickListener(v -> {
                    int h = binding.hourPicker.getValue();
                    int m = binding.minPicker.getValue();
                    int s = binding.secPicker.getValue();

                    // The picker values are recombined into seconds: 1 h 2 m 5 s gives 3600 + 120
                    // + 5 = 3725.
                    int d = h * 3600 + m * 60 + s;

                    getIntent().putExtra(INTENT_VALUE, d);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });

                break;
            case SET_TYPE_SELECT_CONTENT:
                binding.title.setText(getString(R.string.PLAYLIST_STRING9));
                binding.contentRv.setVisibility(View.VISIBLE);

                // The list arrives serialized under INTENT_VALUE. On selection that key is
                // overwritten with an int position, so callers must read the result as an int.
                ArrayList<PlaylistContentData> contentDataList = (ArrayList<PlaylistContentData>) getIntent().getSerializableExtra(INTENT_VALUE);
                // The adapter callback hands back the clicked position, which is returned as the
                // result.
                ContentTvAdapter adapter = new ContentTvAdapter(contentDataList, position -> {
                    getIntent().putExtra(INTENT_VALUE, position);
                    setResult(RESULT_OK, getIntent());
                    finish();
                });

                // The first item whose name equals this extra is scrolled to and marked in the
                // adapter. With no match, or when the extra is absent, nothing is preselected.
                String contentName = getIntent().getStringExtra(INTENT_DEFAULT_VALUE);
                if (contentDataList != null) {
                    for (int i = 0; i < contentDataList.size(); i++) {
                        if (contentDataList.get(i).getName().equals(contentName)) {
                            binding.contentRv.scrollToPosition(i);
                            adapter.setPosition(i);
                            break;
                        }
                    }
                }

                // The adapter is attached after setPosition, so the marked row is already set when
                // it first binds.
                binding.contentRv.setAdapter(adapter);

                break;
        }
    }

    /**
     * Renames only when the new name is available, and returns false otherwise without touching
     * the database. Keeping the same name succeeds only if isNameAvailable accepts it.
     */
    private boolean editPlaylistName(String oldName, String newName) {
        if (DatabaseHelper.getInstance().isNameAvailable(newName)) {
            DatabaseHelper.getInstance().editPlaylistName(oldName, newName);
            return true;
        }

        return false;
    }

    /**
     * Inserts the playlist tagged with the stored account preference, which falls back to "" when
     * that preference is unset.
     */
    private boolean addPlaylistName(String name) {
        if (DatabaseHelper.getInstance().isNameAvailable(name)) {
            String gocayinAccount = SettingSharePreManager.getValue("gocayin account", "");
            DatabaseHelper.getInstance().insertPlaylist(name, gocayinAccount);
            return true;
        }

        return false;
    }
}
