/*
 * Runs the playback settings screen and sets it up in one of two ways, depending on whether the
 * device reports television UI mode. On phones, init wires spinners and text fields. On TV,
 * initTVLayout wires focusable rows that open SetInfoActivity, PlaylistActivity or
 * GocayinLoginActivity and feeds their results back into SetPlaybackVM. In both layouts, user
 * edits are written straight through saveSingleField or saveSetting, keyed by a model index.
 * LiveData observers on the view model then redraw lists, thumbnails, error marks, toasts and
 * dialogs. Every change of the progress-bar LiveData runs checkTimeout, which waits while loading
 * is shown and then, if isContentExists finds content, posts a runnable that calls playback ten
 * seconds later.
 */
package com.bradaza.cmswsplayer.fragment;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.activity.GocayinLoginActivity;
import com.bradaza.cmswsplayer.activity.PlaylistActivity;
import com.bradaza.cmswsplayer.activity.SetInfoActivity;
import com.bradaza.cmswsplayer.activity.SettingActivity;
import com.bradaza.cmswsplayer.adapter.MeetingRoomSpAdapter;
import com.bradaza.cmswsplayer.adapter.PlaylistSpAdapter;
import com.bradaza.cmswsplayer.adapter.PosterSpAdapter;
import com.bradaza.cmswsplayer.adapter.SlideshowSpAdapter;
import com.bradaza.cmswsplayer.data.CwsGroupData;
import com.bradaza.cmswsplayer.data.MeetingRoomData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.data.PosterData;
import com.bradaza.cmswsplayer.data.SlideshowData;
import com.bradaza.cmswsplayer.databinding.DialogTvBinding;
import com.bradaza.cmswsplayer.databinding.FragmentSetPlaybackBinding;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.PasswordEditText;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.viewModel.SetPlaybackVM;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The fragment keeps one SetPlaybackVM and reads and writes it from every listener. A model index
 * picks which stored field set saveSingleField and setFieldData act on. The code hard-codes index
 * 1 for the gocayin content entries and index 2 for the meeting-room entries, and other saves use
 * the model currently selected.
 */
public class SetPlaybackFragment extends Fragment {
    /**
     * Data-binding object created in onCreateView. The view model is bound to it, so layout
     * expressions can read the view model's LiveData. The phone and TV paths reach different views
     * through it.
     */
    private FragmentSetPlaybackBinding binding;
    /**
     * Constructed directly in onCreateView with the Application and the TV flag, so each view
     * creation gets a new instance. The launcher callbacks and the timeout runnable reach the view
     * model through this field.
     */
    private SetPlaybackVM viewModel;
    /**
     * The hosting activity, assigned after the view model is created. Adapters, Glide loads,
     * dialogs and toasts all use it as their context.
     */
    private Context context;
    /**
     * True only when UiModeManager reports television mode. It decides between initTVLayout and
     * init, and whether onResume reloads field data.
     */
    private boolean isTVDevice = false;
    /**
     * Alert icon passed to setError on the phone fields. It is assigned only in init, so on the TV
     * path it stays null.
     */
    private Drawable errorIcon;
    /**
     * Main-thread handler created in onCreate. It holds both the delayed playback runnable and the
     * three-second progress-bar retry, and checkTimeout clears both together.
     */
    private Handler mHandler;
    /**
     * Delayed action that shows the SETTING_STRING95 toast and then starts playback through the
     * view model. startTimeout posts it; stopTimeout or checkTimeout removes it.
     */
    private Runnable mTimeoutRunnable;

    // 啟動 PlaylistActivity 並接收返回結果
    private final ActivityResultLauncher<Intent> playlistLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Runs for every result, including a cancelled one. So the playlist list is fetched again
        // whenever PlaylistActivity closes, whatever happened there.
        viewModel.getGocayinPlaylist();
    });

    // 用來監聽資料輸入完畢
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text is not saved, so clearing a field leaves its last stored value in place.
            // Only non-empty text reaches saveSingleField.
            if (editable != null && editable.length() > 0) {
                // The text is stored under the model the model spinner shows at the moment of the
                // edit. Switching the spinner first makes later edits go to the other model.
                int model = binding.modelSpinner.getSelectedItemPosition();

                // One watcher serves all five fields, so the editable is matched to a field by
                // comparing its hashCode with each field's current text. The first match picks the
                // key ip, username, password, hostname or url. If no branch matches, nothing is
                // saved.
                if (editable.hashCode() == binding.ipEditText.getText().hashCode()) {
                    viewModel.saveSingleField("ip", editable.toString(), model);
                } else if (editable.hashCode() == binding.usernameEditText.getText().hashCode()) {
                    viewModel.saveSingleField("username", editable.toString(), model);
                } else if (editable.hashCode() == binding.pwdEditText.getText().hashCode()) {
                    viewModel.saveSingleField("password", editable.toString(), model);
                } else if (editable.hashCode() == binding.hostnameEditText.getText().hashCode()) {
                    viewModel.saveSingleField("hostname", editable.toString(), model);
                } else if (editable.hashCode() == binding.urlEditText.getText().hashCode()) {
                    viewModel.saveSingleField("url", editable.toString(), model);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created without an explicit Looper, so it binds to the thread running onCreate, which is
        // the main thread for fragment callbacks. Posted runnables therefore touch views and the
        // view model on that thread.
        mHandler = new Handler();
        // Built once and kept in a field so the very same object is posted and removed.
        // removeCallbacks matches by instance, so a runnable created anew in startTimeout could
        // not be cancelled later.
        mTimeoutRunnable = () -> {
            Toast.makeText(getContext(), getText(R.string.SETTING_STRING95), Toast.LENGTH_SHORT).show();
            viewModel.playback();
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. The fragment manager adds the returned root
        // itself.
        binding = FragmentSetPlaybackBinding.inflate(inflater, container, false);
        // Reads the current UI mode type. Only UI_MODE_TYPE_TELEVISION selects the TV layout;
        // every other mode gets the phone layout.
        isTVDevice = ((UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        viewModel = new SetPlaybackVM(getActivity().getApplication(), isTVDevice);
        binding.setVm(viewModel);
        // LiveData used by the layout bindings follows the activity's lifecycle rather than the
        // fragment view's.
        binding.setLifecycleOwner(getActivity());
        context = getActivity();

        // Exactly one of the two setups runs, so each group of listeners and observers is
        // registered once per view creation.
        if (isTVDevice) {
            initTVLayout();
        } else {
            init();
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On TV, coming back to the fragment re-applies setFieldData for the current model, so the
        // shown values are reloaded. A null model is skipped, which also avoids unboxing null.
        if (isTVDevice && viewModel.model.getValue() != null) {
            viewModel.setFieldData(viewModel.model.getValue());
        }
    }

    public void startTimeout() {
        // Nothing is scheduled when there is neither stored media nor a passing URL check.
        // Otherwise the runnable fires 1000 * 10 = 10000 ms later, unless stopTimeout or
        // checkTimeout removes it first.
        if (isContentExists()) {
            Debug.log("startTimeout");
            mHandler.postDelayed(mTimeoutRunnable, 1000 * 10);
        }
    }

    public void stopTimeout() {
        // From API 29 the handler can report whether the runnable is pending, so the log line is
        // only written when there is something to cancel. On older versions removal and logging
        // happen every time. Either way the runnable is no longer pending afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mTimeoutRunnable)) {
                Debug.log("stopTimeout");
                mHandler.removeCallbacks(mTimeoutRunnable);
            }
        } else {
            Debug.log("stopTimeout");
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    /**
     * 清除 mHandler 上的 Callback，
     * 若進度條仍在顯示，3 秒後再檢查一次，
     * 否則開始倒數
     */
    private void checkTimeout() {
        // Passing null removes every pending callback and message on mHandler, both an earlier
        // timeout and an earlier retry. So after each call at most one chain is waiting.
        mHandler.removeCallbacksAndMessages(null);
        Boolean isProgressbar = viewModel._showProgressbar().getValue();
        // Boolean.TRUE.equals treats null as not loading, so an unset progress LiveData goes
        // straight to startTimeout. Example: loading shows at 0 s, so retries run at 3 s and 6 s.
        // Loading ends at 7 s, the observer calls this again, and playback is posted for 17 s if
        // content exists.
        if (Boolean.TRUE.equals(isProgressbar)) {
            Debug.log("showProgressbar is true, retrying in 3 seconds...");
            mHandler.postDelayed(this::checkTimeout, 3000);
        } else {
            startTimeout();
        }
    }

    private boolean isContentExists() {
        // Either source is enough. The result is true if the default-content setting is on and the
        // database returns at least one media row, or if checkUrl returns true, or both.
        boolean hasDefContentPermission = false;
        // 詢問是否允許預設內容，如果是則確認資料庫檔案，否則直接跳過
        if (SettingSharePreManager.getValue("default content", true)) {
            // The preference defaults to true, so the database is queried unless the setting was
            // stored as false. moveToFirst returns false on an empty cursor, and the cursor is
            // closed straight after the check.
            Cursor cursor = DatabaseHelper.getInstance().getMediaFile();
            hasDefContentPermission = cursor.moveToFirst();
            cursor.close();
        }

        boolean hasAppContentPermission = false;
        // 確認 Url
        if (viewModel.checkUrl()) {
            hasAppContentPermission = true;
        }

        if (hasDefContentPermission || hasAppContentPermission) {
            return true;
        }

        return false;
    }

    /**
     * 密碼隱藏功能
     * 如果有點密碼圖案，則顯示密碼
     * 再點一次，則隱藏密碼
     */
    private void passwordHide() {
        // A one-element array lets the click lambda change a flag it captures. It starts false,
        // matching masked text, so the first tap shows the password with the visible icon and the
        // next tap masks it again with the hidden icon.
        final boolean[] isHideEyes = {false};
        PasswordEditText passwordEditText = binding.pwdEditText;
        // Only the end slot gets a drawable; 0 is passed for the left, top and bottom slots. So
        // each toggle also clears any drawable previously placed in those three positions.
        passwordEditText.onItemClick(editText -> {
            if (isHideEyes[0]) {
                isHideEyes[0] = false;
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_hidden, 0);
            } else {
                isHideEyes[0] = true;
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_visible, 0);
            }
        });
    }

    public void handleOAuthCallBack(Uri data) {
        // 從 URL 中取得授權碼
        String code = data.getQueryParameter("code");
        if (code != null && !code.isEmpty()) {
            viewModel.gocayinCreateToken(code);
        }
    }

    private void init() {
        // The same watcher instance is attached to all five fields, and afterTextChanged tells
        // them apart. A new field therefore needs both a listener here and a matching branch
        // there.
        binding.ipEditText.addTextChangedListener(textWatcher);
        binding.usernameEditText.addTextChangedListener(textWatcher);
        binding.pwdEditText.addTextChangedListener(textWatcher);
        passwordHide();
        binding.hostnameEditText.addTextChangedListener(textWatcher);
        binding.urlEditText.addTextChangedListener(textWatcher);

        errorIcon = AppCompatResources.getDrawable(context, R.drawable.ic_fomsicon_alert);
        // TextView.setError with a drawable expects the drawable's bounds to be set already. Using
        // the intrinsic size keeps the icon at its natural dimensions.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());

        // Position in R.array.model_array is the model index handed to setFieldData and, through
        // getSelectedItemPosition, to saveSingleField. Reordering the array changes which stored
        // settings each entry edits.
        ArrayAdapter<CharSequence> modelSpAdapter = ArrayAdapter.createFromResource(context, R.array.model_array, R.layout.list_item);
        modelSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.modelSpinner.setAdapter(modelSpAdapter);
        binding.modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Debug.log("model position: " + position);
                // The new model's fields are loaded first, then any live connection is dropped.
                // Spinners also report their first selection after the adapter is laid out, so
                // this pair runs once at startup with the initial position.
                viewModel.setFieldData(position);
                viewModel.disconnect();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The positions of R.array.content_array feed the content LiveData and the go cayin app
        // setting directly, and the switch below maps them to group names.
        ArrayAdapter<CharSequence> contentSpAdapter = ArrayAdapter.createFromResource(context, R.array.content_array, R.layout.list_item);
        contentSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.contentSpinner.setAdapter(contentSpAdapter);
        binding.contentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Debug.log("content position: " + position);
                viewModel.content.setValue(position);
                viewModel.saveSetting("go cayin app", position);

                String meetingGroup;
                // Maps the content position to the group_ value stored for model 1. Example:
                // position 2 saves slideshow. Position 3 falls through into the default branch, so
                // it and any out-of-range position both save playlist.
                switch (position) {
                    case 0:
                        // 會議室
                        meetingGroup = "meeting-post";
                        break;

                    case 1:
                        // Digital Signage
                        meetingGroup = "poster";
                        break;

                    case 2:
                        // Slideshow
                        meetingGroup = "slideshow";
                        break;

                    case 3:
                        // Playlist
                    default:
                        meetingGroup = "playlist";
                        break;
                }
                viewModel.saveSingleField("group_", meetingGroup, 1);

                // 僅在已登入時，重新取得資料
                if (viewModel._isLoggedIn().getValue()) {
                    viewModel.getGocayinData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each logged-in value fetches the account. A false value does nothing here; logout
        // handling lives in the view model.
        viewModel._isLoggedIn().observe(getViewLifecycleOwner(), isLoggedIn -> {
            if (isLoggedIn) {
                viewModel.getGocayinAccount();
            }
        });

        // Fills the set-mode spinner for the remote rooms. No item listener is attached to it in
        // this method.
        ArrayAdapter<CharSequence> roomRoomSetAdapter = ArrayAdapter.createFromResource(context, R.array.room_room_set_array, R.layout.list_item);
        roomRoomSetAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.gocayinRoomRoomSetSpinner.setAdapter(roomRoomSetAdapter);

        // Each emitted list gets a fresh adapter. The earlier selection index is not carried over
        // to the new adapter here.
        viewModel._gocayinRoomList().observe(getActivity(), meetingRoomList -> {
            MeetingRoomSpAdapter meetingRoomSpAdapter = new MeetingRoomSpAdapter(context, meetingRoomList);
            meetingRoomSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.gocayinRoomSpinner.setAdapter(meetingRoomSpAdapter);
        });

        viewModel._gocayinRoomSetList().observe(getActivity(), meetingRoomSetList -> {
            MeetingRoomSpAdapter meetingRoomSpAdapter = new MeetingRoomSpAdapter(context, meetingRoomSetList);
            meetingRoomSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.gocayinRoomSetSpinner.setAdapter(meetingRoomSpAdapter);
        });

        // Depending on the set mode, this attaches an observer to the matching selected-room
        // index. That observer looks the index up in the current list and saves the room's id1 as
        // hostname for model 1. A null or empty list saves nothing, and modes other than 0 and 1
        // attach nothing.
        viewModel.gocayinRoomRoomSet.observe(getActivity(), roomRoomSet -> {
            // 僅在已登入時，設定房間
            if (viewModel._isLoggedIn().getValue()) {
                switch (roomRoomSet) {
                    case 0:
                        viewModel._gocayinMeetingRoom().observe(getActivity(), meetingRoom -> {
                            ArrayList<MeetingRoomData> meetingRoomList = viewModel._gocayinRoomList().getValue();
                            if (meetingRoomList != null && !meetingRoomList.isEmpty()) {
                                viewModel.saveSingleField("hostname", meetingRoomList.get(meetingRoom).getId1(), 1);
                            }
                        });
                        break;

                    case 1:
                        viewModel._gocayinMeetingRoom1().observe(getActivity(), meetingRoom -> {
                            ArrayList<MeetingRoomData> meetingRoomSetList = viewModel._gocayinRoomSetList().getValue();
                            if (meetingRoomSetList != null && !meetingRoomSetList.isEmpty()) {
                                viewModel.saveSingleField("hostname", meetingRoomSetList.get(meetingRoom).getId1(), 1);
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });

        // The listener captures the list emitted with this adapter, so a selected position indexes
        // the same list the spinner displays. A selection saves the poster's playbackId as
        // hostname for model 1 and stores the index in gocayinPoster.
        viewModel._gocayinPosterList().observe(getActivity(), posterList -> {
            PosterSpAdapter posterSpAdapter = new PosterSpAdapter(context, posterList);
            posterSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.gocayinPosterSpinner.setAdapter(posterSpAdapter);
            binding.gocayinPosterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    PosterData posterData = posterList.get(position);
                    viewModel.saveSingleField("hostname", posterData.getPlaybackId(), 1);
                    viewModel.gocayinPoster.setValue(position);
                    Debug.log("GoCayin poster: " + viewModel.gocayinPoster.getValue());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });

        // Selecting a slideshow saves its url as hostname for model 1, stores its index in
        // gocayinSlideshow and updates the thumbnail view.
        viewModel._gocayinSlideshowList().observe(getActivity(), slideshowList -> {
            SlideshowSpAdapter slideshowSpAdapter = new SlideshowSpAdapter(context, slideshowList);
            slideshowSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.gocayinSlideshowSpinner.setAdapter(slideshowSpAdapter);
            binding.gocayinSlideshowSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SlideshowData slideshowData = slideshowList.get(position);
                    viewModel.saveSingleField("hostname", slideshowData.getUrl(), 1);
                    viewModel.gocayinSlideshow.setValue(position);
                    Debug.log("GoCayin slideshow: " + slideshowData.getName() + ",\nurl: " + slideshowData.getUrl());

                    // 如果縮圖網址為空字串或 null ，則把縮圖設為空
                    if (slideshowData.getThumbnail() == null || slideshowData.getThumbnail().isEmpty()) {
                        // Clearing the bitmap stops the previous slideshow's thumbnail from
                        // staying on screen when the new entry has none.
                        binding.gocayinSlideshowImg.setImageBitmap(null);
                    } else {
                        // 否則直接 Glide 載入縮圖
                        Glide.with(context)
                                .load(slideshowData.getThumbnail())
                                .into(binding.gocayinSlideshowImg);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });

        viewModel._gocayinPlaylistList().observe(getActivity(), playlistList -> {
            // The adapter receives a callback that opens PlaylistActivity with type 0 and no
            // playlist extra. The edit action further down sends type 1 with the selected
            // playlist. Both return through playlistLauncher, which refetches the list.
            PlaylistSpAdapter playlistSpAdapter = new PlaylistSpAdapter(context, playlistList, () -> {
                Intent intent = new Intent(getActivity(), PlaylistActivity.class);
                intent.putExtra("type", 0 );
                playlistLauncher.launch(intent);
            });
            binding.gocayinPlaylistSpinner.setAdapter(playlistSpAdapter);
            binding.gocayinPlaylistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is handled apart: this listener does not save its name as
                    // hostname, and the edit and delete actions are disabled for it. Every
                    // position, 0 included, is stored in gocayinPlaylist before setPlaylistId
                    // runs, so that call sees the new index.
                    if (position != 0) {
                        String playlistName = playlistList.get(position).getName();
                        viewModel.saveSingleField("hostname", playlistName, 1);
                        viewModel.gocayinPlaylistName.setValue(playlistName);
                    }
                    viewModel.gocayinPlaylist.setValue(position);
                    viewModel.setPlaylistId();
                    Debug.log("GoCayin playlist: " + viewModel._gocayinPlaylist().getValue());

                    binding.gocayinPlaylistEditText.setEnabled(position != 0);
                    // The edit text's colour follows its enabled state. It uses the color_606A6F
                    // resource at position 0 and color_33B3ED otherwise, both resolved against the
                    // activity theme.
                    binding.gocayinPlaylistEditText.setTextColor((position == 0) ? getResources().getColor(R.color.color_606A6F, requireActivity().getTheme()) : getResources().getColor(R.color.color_33B3ED, requireActivity().getTheme()));
                    binding.gocayinPlaylistDeleteText.setEnabled(position != 0);

                    ArrayList<PlaylistContentData> playlistContentList = playlistList.get(position).getContents();
                    if (playlistContentList == null || playlistContentList.isEmpty()) {
                        binding.gocayinPlaylistImg.setImageBitmap(null);
                    } else {
                        // Thumbnail source order for the first content item: raw thumbnail bytes
                        // first, then a non-empty thumbnail string, then the content path. Glide's
                        // load accepts each of these types, which is why the variable is declared
                        // as Object.
                        Object obj;
                        if (playlistContentList.get(0).getThumbnailByte() != null) {
                            obj = playlistContentList.get(0).getThumbnailByte();
                        } else if (playlistContentList.get(0).getThumbnail() != null && !playlistContentList.get(0).getThumbnail().isEmpty()) {
                            obj = playlistContentList.get(0).getThumbnail();
                        } else {
                            obj = playlistContentList.get(0).getPath();
                        }
                        Glide.with(context)
                                .load(obj)
                                .into(binding.gocayinPlaylistImg);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });

        binding.gocayinPlaylistEditText.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), PlaylistActivity.class);
            intent.putExtra("type", 1);
            // Sends the PlaylistData at the current gocayinPlaylist index. putExtra has no plain
            // Object overload, so PlaylistData must be Parcelable or Serializable for this call to
            // compile. The button is disabled while position 0 is selected.
            intent.putExtra("playlist", viewModel._gocayinPlaylistList().getValue().get(viewModel._gocayinPlaylist().getValue()));
            playlistLauncher.launch(intent);
        });

        binding.gocayinPlaylistDeleteText.setOnClickListener(view -> {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeLight)
                    .setTitle(R.string.DIALOG_STRING24)
                    .setMessage(R.string.DIALOG_STRING25)
                    .setPositiveButton(R.string.DIALOG_STRING26, (dialogInterface, i) -> {
                        // The index is read when the user confirms, not when the dialog opens, so
                        // a selection change in between deletes the newly selected playlist.
                        viewModel.deletePlaylist(viewModel._gocayinPlaylist().getValue());
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(R.string.DIALOG_STRING27, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        });

        // Extracts just the names from the group data. The item listener captures this name list,
        // so its positions line up with what the spinner shows.
        viewModel._groupList().observe(getViewLifecycleOwner(), groupList -> {
            ArrayList<String> groupName = new ArrayList<>();
            for (CwsGroupData data : groupList) {
                groupName.add(data.getName());
            }

            ArrayAdapter<String> groupSpAdapter = new ArrayAdapter<>(context, R.layout.list_item, groupName);
            groupSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.groupSpinner.setAdapter(groupSpAdapter);
            binding.groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Debug.log("group position: " + position);
                    int model = binding.modelSpinner.getSelectedItemPosition();
                    // The group name is saved under the model the model spinner shows at pick
                    // time, and it is mirrored into the group LiveData for bindings.
                    viewModel.saveSingleField("group_", groupName.get(position), model);
                    viewModel.group.setValue(groupName.get(position));
                    Debug.log("group: " + viewModel.group.getValue());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });

        ArrayAdapter<CharSequence> posterAdapter = ArrayAdapter.createFromResource(context, R.array.poster_array, R.layout.list_item);
        posterAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.posterSpinner.setAdapter(posterAdapter);
        // Selections on this spinner are only logged; nothing is saved from this listener.
        binding.posterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Debug.log("poster position:" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> protocolAdapter = ArrayAdapter.createFromResource(context, R.array.protocol_array, R.layout.list_item);
        protocolAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.protocolSpinner.setAdapter(protocolAdapter);
        binding.protocolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Debug.log("protocol position:" + position);
                int model = binding.modelSpinner.getSelectedItemPosition();
                // The protocol is stored as the decimal string of its spinner position under the
                // current model. Example: position 1 is saved as "1".
                viewModel.saveSingleField("protocol", String.valueOf(position), model);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Pushes the stored protocol back into the spinner, so loading another model's fields
        // moves the selection to that model's protocol.
        viewModel.protocol.observe(getActivity(), protocol -> {
            binding.protocolSpinner.setSelection(protocol);
        });

        ArrayAdapter<CharSequence> roomRoomSetSpAdapter = ArrayAdapter.createFromResource(context, R.array.room_room_set_array, R.layout.list_item);
        roomRoomSetSpAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.roomRoomSetSpinner.setAdapter(roomRoomSetSpAdapter);
        binding.roomRoomSetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Debug.log("roomRoomSet position: " + position);
                // Only updates roomRoomSet. The observer further down turns the choice into a
                // saved hostname.
                viewModel.roomRoomSet.setValue(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Room lists for the model-2 entries. Each emission installs a new adapter on roomSpinner,
        // and the set list below does the same on roomSetSpinner.
        viewModel._roomList().observe(getActivity(), meetingRoomList -> {

            MeetingRoomSpAdapter adapter = new MeetingRoomSpAdapter(context, meetingRoomList);
            adapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.roomSpinner.setAdapter(adapter);
        });

        viewModel._roomSetList().observe(getActivity(), meetingRoomSetList -> {
            MeetingRoomSpAdapter adapter = new MeetingRoomSpAdapter(context, meetingRoomSetList);
            adapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.roomSetSpinner.setAdapter(adapter);
        });

        // Only while connected, this attaches an observer to the selected index of the list that
        // matches the set mode. That observer saves the chosen room's id1 as hostname for model 2.
        // Set modes other than 0 and 1 attach nothing.
        viewModel.roomRoomSet.observe(getActivity(), roomRoomSet -> {
            // 僅在已連線時，設定房間
            if (viewModel._isConnected().getValue()) {
                switch (roomRoomSet) {
                    case 0:
                        viewModel._meetingRoom().observe(getActivity(), meetingRoom -> {
                            if (viewModel._roomList().getValue() != null && meetingRoom >= 0 && meetingRoom < viewModel._roomList().getValue().size()) {
                                // The stored index is used only when it lies within the current
                                // list, so an empty or shorter list saves nothing.
                                viewModel.saveSingleField("hostname", viewModel._roomList().getValue().get(meetingRoom).getId1(), 2);
                            }
                        });
                        break;

                    case 1:
                        viewModel._meetingRoom1().observe(getActivity(), meetingRoom -> {
                            // Same bounds rule as the first list: an index outside the current set
                            // list saves nothing.
                            if (viewModel._roomSetList().getValue() != null && meetingRoom >= 0 && meetingRoom < viewModel._roomSetList().getValue().size()) {
                                viewModel.saveSingleField("hostname", viewModel._roomSetList().getValue().get(meetingRoom).getId1(), 2);
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });

        // 按下登入按鈕後登入
        binding.loginBtn.setOnClickListener(view -> {
            viewModel.gocayinLogin(context);
        });

        // 點擊登出按鈕後，顯示警告視窗
        binding.logoutBtn.setOnClickListener(view -> {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeLight)
                    .setMessage(R.string.DIALOG_STRING21)
                    .setPositiveButton(R.string.SETTING_STRING74, (dialogInterface, i) -> {
                        viewModel.gocayinLogout();
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(R.string.DIALOG_STRING13, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // getButton is called only after show, because the dialog's buttons are set up once it
            // is shown. setAllCaps(false) keeps both labels in their resource casing.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        });

        // Each state value picks a message for the IP field, and 0 clears the mark. Values without
        // a case leave whatever error is already shown.
        viewModel._ipFieldError().observe(getActivity(), state -> {
            switch (state) {
                case 0:
                    binding.ipEditText.setError(null);
                    break;
                case -3:
                    binding.ipEditText.setError(getString(R.string.SETTING_STRING8), errorIcon);
                    break;
                case -5:
                    binding.ipEditText.setError(getString(R.string.SETTING_STRING82), errorIcon);
                    break;
            }
        });

        // The URL field follows the same scheme: 0 clears, and -3 and -6 show their messages with
        // the alert icon.
        viewModel._urlFieldError().observe(getActivity(), state -> {
            switch (state) {
                case 0:
                    binding.urlEditText.setError(null);
                    break;
                case -3:
                    binding.urlEditText.setError(getString(R.string.SETTING_STRING8), errorIcon);
                    break;
                case -6:
                    binding.urlEditText.setError(getString(R.string.SETTING_STRING83), errorIcon);
                    break;
            }
        });

        // Username and password handle states 14 and 19 the same way, both showing DIALOG_STRING1,
        // while -3 shows the shared SETTING_STRING8 text.
        viewModel._userFieldError().observe(getActivity(), state -> {
            switch (state) {
                case 0:
                    binding.usernameEditText.setError(null);
                    break;
                case -3:
                    binding.usernameEditText.setError(getString(R.string.SETTING_STRING8), errorIcon);
                    break;
                case 14:
                case 19:
                    binding.usernameEditText.setError(getString(R.string.DIALOG_STRING1), errorIcon);
                    break;
            }
        });

        viewModel._pwdFieldError().observe(getActivity(), state -> {
            switch (state) {
                case 0:
                    binding.pwdEditText.setError(null);
                    break;
                case -3:
                    binding.pwdEditText.setError(getString(R.string.SETTING_STRING8), errorIcon);
                    break;
                case 14:
                case 19:
                    binding.pwdEditText.setError(getString(R.string.DIALOG_STRING1), errorIcon);
                    break;
            }
        });

        viewModel._groupFieldError().observe(getActivity(), state -> {
            // getSelectedView can be null when the spinner has no items, and the cast assumes the
            // item layout is a TextView. The try block logs any such exception instead of letting
            // the observer throw. For -7 the error text is null, but the item is still drawn red.
            TextView errorText = (TextView) binding.groupSpinner.getSelectedView();
            try {
                switch (state) {
                    case -7:
                        errorText.setError(null, errorIcon);
                        errorText.setTextColor(getResources().getColor(R.color.red, getActivity().getTheme()));
                        break;
                    case -3:
                        errorText.setError(getString(R.string.SETTING_STRING8), errorIcon);
                        errorText.setTextColor(getResources().getColor(R.color.red, getActivity().getTheme()));
                        break;
                    case 0:
                        errorText.setError(null);
                        break;
                }
            } catch (Exception e) {
                Debug.log("Exception: " + e.getMessage());
            }
        });

        // The hostname error is a boolean: true shows the SETTING_STRING8 text with the icon,
        // false clears it.
        viewModel._hostnameFieldError().observe(getActivity(), state -> {
            if (state) {
                binding.hostnameEditText.setError(getString(R.string.SETTING_STRING8), errorIcon);
            } else {
                binding.hostnameEditText.setError(null);
            }
        });

        viewModel._roomFieldError().observe(getActivity(), state -> {
            // Room errors only show a toast while the matching set mode is chosen, so a -8 for the
            // other list stays silent. Example: with roomRoomSet 1, a -8 on _roomFieldError shows
            // nothing. The mode value is unboxed, so it must be set.
            if (viewModel.roomRoomSet.getValue() == 0) {
                if (state == -8) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._roomSetFieldError().observe(getActivity(), state -> {
            if (viewModel.roomRoomSet.getValue() == 1) {
                if (state == -8) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinRoomFieldError().observe(getActivity(), state -> {
            // The remote-room toasts need content 0 together with the matching set mode. The
            // poster, slideshow and playlist errors below each check their own content position:
            // 1, 2 or 3.
            if (viewModel.content.getValue() == 0 && viewModel.gocayinRoomRoomSet.getValue() == 0) {
                if (state == -15) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinRoomSetFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 0 && viewModel.gocayinRoomRoomSet.getValue() == 1) {
                if (state == -15) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinPosterFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 1) {
                if (state == -16) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING97), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinSlideshowFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 2) {
                if (state == -17) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING106), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinPlaylistFieldError().observe(getActivity(), state -> {
            // Playlist errors tell two states apart, -18 and -24, each with its own message. Both
            // are shown only while content is 3.
            if (viewModel.content.getValue() == 3) {
                if (state == -18) {
                    Toast.makeText(context, getString(R.string.PLAYLIST_STRING21), Toast.LENGTH_LONG).show();
                } else if (state == -24) {
                    Toast.makeText(context, getString(R.string.PLAYLIST_STRING35), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The phone path assumes the host is SettingActivity and toggles its progress bar, and the
        // window background alpha is halved while loading. checkTimeout runs on every emission, so
        // both showing and hiding reset the countdown.
        viewModel._showProgressbar().observe(getActivity(), isShow -> {
            if (isShow) {
                ((SettingActivity) getActivity()).setProgressBar(View.VISIBLE);
                CommonFunction.setBackgroundAlpha(getActivity(), 0.5f);
            } else {
                ((SettingActivity) getActivity()).setProgressBar(View.GONE);
                CommonFunction.setBackgroundAlpha(getActivity(), 1);
            }
            checkTimeout();
        });

        viewModel._finishActivity().observe(getActivity(), isFinishActivity -> {
            if (isFinishActivity) {
                // Finishing the host activity also ends this fragment; the view model decides when
                // this value becomes true.
                getActivity().finish();
            }
        });

        viewModel._showDialog().observe(getActivity(), msg -> {
            // Model names come from R.array.model_array by index. So the messages for -1, -11 and
            // -2 depend on entries 0, 1 and 2 keeping their order.
            String[] modelArray = getResources().getStringArray(R.array.model_array);

            switch (msg) {
                case -21:
                    CommonFunction.showDialog(getActivity(), getString(R.string.DIALOG_STRING23));
                    break;

                case -9:
                    CommonFunction.showDialog(getActivity(), getString(R.string.SETTING_STRING91));
                    break;

                case -4:
                    CommonFunction.showDialog(getActivity(), getString(R.string.DIALOG_STRING5));
                    break;

                case -14:
                    // DIALOG_STRING6 is used as a format string filled with one argument, either a
                    // content name or a model name, and the same pattern repeats in each case
                    // below.
                    String content3Msg = String.format(getString(R.string.DIALOG_STRING6), getString(R.string.CONTENT_STRING3));
                    CommonFunction.showDialog(getActivity(), content3Msg);
                    break;

                case -2:
                    Debug.log("MSG_MEETING_ERROR delete prefix and id1");
                    String meetingPostMsg = String.format(getString(R.string.DIALOG_STRING6), modelArray[2]);
                    CommonFunction.showDialog(getActivity(), meetingPostMsg);
                    break;

                case -11:
                    String litePlayerMsg = String.format(getString(R.string.DIALOG_STRING6), modelArray[1]);
                    CommonFunction.showDialog(getActivity(), litePlayerMsg);
                    break;

                case -13:
                    String content2Msg = String.format(getString(R.string.DIALOG_STRING6), getString(R.string.CONTENT_STRING2));
                    CommonFunction.showDialog(getActivity(), content2Msg);
                    break;

                case -1:
                    String cwsPlayerMsg = String.format(getString(R.string.DIALOG_STRING6), modelArray[0]);
                    CommonFunction.showDialog(getActivity(), cwsPlayerMsg);
                    break;

                case -12:
                    String content1Msg = String.format(getString(R.string.DIALOG_STRING6), getString(R.string.CONTENT_STRING1));
                    CommonFunction.showDialog(getActivity(), content1Msg);
                    break;
            }
        });
    }

    /**
     * Wires the TV layout. Focusable rows switch the model, radio buttons save the TV model, and
     * clickable entries open activities whose results are written back into view-model LiveData.
     * Observers then turn those LiveData changes into saved fields, names, thumbnails and toasts.
     * Field errors appear as toasts because this layout has no edit fields to mark.
     */
    private void initTVLayout() {
        // 從其他 Activity 回傳的結果在這裡接收
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only RESULT_OK with a data intent is applied, so a cancelled edit changes
                    // nothing. The type extra chooses the branch and defaults to 0 when it is
                    // absent.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // model is read and unboxed before the type switch, so the model LiveData
                        // needs a value before any result arrives. Every field save below uses it,
                        // except the content group save, which targets model 1.
                        int model = viewModel.model.getValue();

                        if (data != null) {
                            int type = data.getIntExtra("type", 0);

                            switch (type) {
                                case SetInfoActivity.SET_TYPE_PROTOCOL: // 協議
                                    int protocol = data.getIntExtra("value", 0);
                                    viewModel.protocol.setValue(protocol);
                                    // The protocol is saved as its decimal string, as in the phone
                                    // spinner, so both paths store the same form.
                                    viewModel.saveSingleField("protocol", String.valueOf(protocol), model);
                                    break;

                                case SetInfoActivity.SET_TYPE_IP: // IP
                                    String ip = data.getStringExtra("value");
                                    viewModel.ip.setValue(ip);
                                    viewModel.saveSingleField("ip", ip, model);
                                    break;

                                case SetInfoActivity.SET_TYPE_USER: // Username
                                    String username = data.getStringExtra("value");
                                    viewModel.username.setValue(username);
                                    viewModel.saveSingleField("username", username, model);
                                    break;

                                case SetInfoActivity.SET_TYPE_PWD: // Password
                                    String password = data.getStringExtra("value");
                                    viewModel.password.setValue(password);
                                    viewModel.saveSingleField("password", password, model);
                                    break;

                                case SetInfoActivity.SET_TYPE_GROUP: // Group
                                    // The group result carries both the chosen index, -1 when
                                    // absent, and the name. The index goes into groupSelect, which
                                    // the group row sends back as position on its next launch.
                                    int groupSelect = data.getIntExtra("position", -1);
                                    viewModel.groupSelect.setValue(groupSelect);
                                    String group = data.getStringExtra("value");
                                    viewModel.group.setValue(group);
                                    viewModel.saveSingleField("group_", group, model);
                                    break;

                                case SetInfoActivity.SET_TYPE_HOSTNAME: // Hostname
                                    String hostname = data.getStringExtra("value");
                                    viewModel.hostname.setValue(hostname);
                                    viewModel.saveSingleField("hostname", hostname, model);
                                    break;

                                case SetInfoActivity.SET_TYPE_URL: // CWSLite URL
                                    String liteUrl = data.getStringExtra("value");
                                    viewModel.liteUrl.setValue(liteUrl);
                                    viewModel.saveSingleField("url", liteUrl, model);
                                    break;

                                case SetInfoActivity.SET_TYPE_ROOM_LIST: // 會議室
                                    // Only the index is stored here. The _meetingRoom observer
                                    // further down looks up the room, shows its name and saves
                                    // hostname and room.
                                    int selectedRoom = data.getIntExtra("value", 0);
                                    viewModel.meetingRoom.setValue(selectedRoom);
                                    break;

                                case SetInfoActivity.SET_TYPE_CONTENT: // 播放內容
                                    int contentPosition = data.getIntExtra("value", 0);
                                    // Setting content also triggers the content observer
                                    // registered below, which repeats this save, saves the group
                                    // and refetches data when logged in.
                                    viewModel.content.setValue(contentPosition);
                                    viewModel.saveSetting("go cayin app", contentPosition);

                                    String meetingGroup;
                                    switch (contentPosition) {
                                        case 0:
                                            // 會議室
                                            meetingGroup = "meeting-post";
                                            break;

                                        case 1:
                                            // Digital Signage
                                            meetingGroup = "poster";
                                            break;

                                        case 2:
                                            // Slideshow
                                            meetingGroup = "slideshow";
                                            break;

                                        case 3:
                                            // Playlist
                                        default:
                                            meetingGroup = "playlist";
                                            break;
                                    }
                                    viewModel.saveSingleField("group_", meetingGroup, 1);
                                    break;

                                case SetInfoActivity.SET_TYPE_ROOM_SET_LIST: // Meeting Room Diff Set 二號
                                    int selectedRoom1 = data.getIntExtra("value", 0);
                                    viewModel.meetingRoom1.setValue(selectedRoom1);
                                    break;

                                case SetInfoActivity.SET_TYPE_ROOM_ROOM_SET_LIST: // 選擇設定方式
                                    int roomRoomSet = data.getIntExtra("value", 0);
                                    // After saving the mode, the current selected-room index is
                                    // set again on the matching LiveData. Setting a LiveData value
                                    // notifies observers even when the value is unchanged, so the
                                    // room observer reruns and saves the room for the new mode.
                                    // Any mode other than 0 counts as the second set.
                                    viewModel.roomRoomSet.setValue(roomRoomSet);
                                    viewModel.saveSetting("room room set position", roomRoomSet);

                                    switch (roomRoomSet) {
                                        case 0:
                                            // 會議室 一號
                                            viewModel.meetingRoom.setValue(viewModel._meetingRoom().getValue());
                                            break;
                                        default:
                                            // 會議室 二號
                                            viewModel.meetingRoom1.setValue(viewModel._meetingRoom1().getValue());
                                            break;
                                    }
                                    break;

                                case SetInfoActivity.SET_TYPE_GOCAYIN_ROOM_ROOM_SET: // 選擇設定方式，GoCayin
                                    int gocayinRoomRoomSet = data.getIntExtra("value", 0);
                                    // Same re-emit step for the remote rooms. It makes the
                                    // _gocayinMeetingRoom or _gocayinMeetingRoom1 observer save
                                    // that room for model 1 under the new mode.
                                    viewModel.gocayinRoomRoomSet.setValue(gocayinRoomRoomSet);
                                    viewModel.saveSetting("GoCayin room room set position", gocayinRoomRoomSet);

                                    switch (gocayinRoomRoomSet) {
                                        case 0:
                                            // 會議室 一號
                                            viewModel.gocayinMeetingRoom.setValue(viewModel._gocayinMeetingRoom().getValue());
                                            break;
                                        default:
                                            // 會議室 二號
                                            viewModel.gocayinMeetingRoom1.setValue(viewModel._gocayinMeetingRoom1().getValue());
                                            break;
                                    }
                                    break;

                                case SetInfoActivity.SET_TYPE_GOCAYIN_ROOM: // Meeting Room，GoCayin
                                    int selectedGocayinRoom = data.getIntExtra("value", 0);
                                    viewModel.gocayinMeetingRoom.setValue(selectedGocayinRoom);
                                    break;

                                case SetInfoActivity.SET_TYPE_GOCAYIN_ROOM_SET: // Meeting Room Diff Set 二號，GoCayin
                                    int selectedGocayinRoom1 = data.getIntExtra("value", 0);
                                    viewModel.gocayinMeetingRoom1.setValue(selectedGocayinRoom1);
                                    break;

                                case SetInfoActivity.SET_TYPE_GOCAYIN_POSTER: // 看板
                                    // The returned index is looked up in the current poster list
                                    // to get the name, so the list must be non-null and contain
                                    // that index. The change to gocayinPoster then drives the
                                    // poster observer, which saves hostname and room.
                                    int selectedPoster = data.getIntExtra("value", 0);
                                    ArrayList<PosterData> posterList = viewModel._gocayinPosterList().getValue();
                                    String posterName = posterList.get(selectedPoster).getName();
                                    viewModel.gocayinPoster.setValue(selectedPoster);
                                    viewModel.gocayinPosterName.setValue(posterName);
                                    break;

                                case SetInfoActivity.SET_TYPE_GOCAYIN_SLIDESHOW: // 簡報
                                    int selectedSlideshow = data.getIntExtra("value", 0);
                                    ArrayList<SlideshowData> slideshowList = viewModel._gocayinSlideshowList().getValue();
                                    // Same lookup for slideshows. The gocayinSlideshow change then
                                    // lets the slideshow observer load the preview and save url
                                    // and name.
                                    String slideshowName = slideshowList.get(selectedSlideshow).getName();
                                    viewModel.gocayinSlideshow.setValue(selectedSlideshow);
                                    viewModel.gocayinSlideshowName.setValue(slideshowName);
                                    break;
                            }
                        }
                    }
                }
        );

        // Gives the first model row focus, so D-pad navigation starts there.
        binding.cwsTv.requestFocus();

        // CWS
        binding.cwsTv.setOnFocusChangeListener((view, hasFocus) -> {
            // Focusing a model row disconnects and loads that model's fields: 0 for this row, and
            // 3, 2 and 4 for the rows below. The model-1 row further down loads its fields without
            // disconnecting.
            if (hasFocus) {
                viewModel.disconnect();
                viewModel.setFieldData(0);
            }
        });

        // CWS Lite
        binding.cwsLiteTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewModel.disconnect();
                viewModel.setFieldData(3);
            }
        });

        // Meeting
        binding.meetingTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewModel.disconnect();
                viewModel.setFieldData(2);
            }
        });

        // Poster
        binding.posterTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewModel.disconnect();
                viewModel.setFieldData(4);
            }
        });

        // GoCayin
        binding.gocayinTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewModel.setFieldData(1);
            }
        });

        // Select Model
        binding.selectModelTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Focus on this row switches the view model into model selection and resets the
                // title to the not-selected text.
                viewModel.selectModel();
                binding.modelTitleTv.setText(getString(R.string.SETTING_STRING52));
            }
        });

        // 選擇 CWS
        binding.cwsRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The radio buttons map to models 0, 3, 2 and 1, and none of them maps to 4.
                // Unchecking does nothing, so only the newly checked button saves.
                viewModel.saveTVModel(0);
            }
        });

        // 選擇 CWS Lite
        binding.cwsLiteRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                viewModel.saveTVModel(3);
            }
        });

        // 選擇 Meeting
        binding.meetingRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                viewModel.saveTVModel(2);
            }
        });

        // 選擇 GoCayin
        binding.gocayinRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                viewModel.saveTVModel(1);
            }
        });

        // 點選選項時，跳轉去編輯資料
        Intent intent = new Intent(getActivity(), SetInfoActivity.class);
        // All of these listeners share one Intent object, so each launch also carries extras left
        // by earlier clicks unless they are overwritten. Every click sets type and value, but
        // position is set only by the rows that send a list.
        binding.protocolText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_PROTOCOL);
            intent.putExtra("value", viewModel.protocol.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.contentText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_CONTENT);
            intent.putExtra("value", viewModel.content.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.ipText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_IP);
            intent.putExtra("value", viewModel.ip.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.usernameText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_USER);
            intent.putExtra("value", viewModel.username.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.pwdText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_PWD);
            intent.putExtra("value", viewModel.password.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.groupText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GROUP);
            // Groups are sent as the full list with groupSelect as position, and the result
            // handler reads both back.
            intent.putExtra("value", viewModel._groupList().getValue());
            intent.putExtra("position", viewModel.groupSelect.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.hostnameText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_HOSTNAME);
            intent.putExtra("value", viewModel.hostname.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.urlText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_URL);
            intent.putExtra("value", viewModel.liteUrl.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.roomRoomSetText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_ROOM_ROOM_SET_LIST);
            intent.putExtra("value", viewModel.roomRoomSet.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.roomTv.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_ROOM_LIST);
            // The room rows send the whole list plus the selected index, and the result comes back
            // as an index in value.
            intent.putExtra("value", viewModel._roomList().getValue());
            intent.putExtra("position", viewModel._meetingRoom().getValue());
            activityResultLauncher.launch(intent);
        });

        binding.roomSetTv.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_ROOM_SET_LIST);
            intent.putExtra("value", viewModel._roomSetList().getValue());
            intent.putExtra("position", viewModel._meetingRoom1().getValue());
            activityResultLauncher.launch(intent);
        });

        binding.gocayinRoomRoomSetText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GOCAYIN_ROOM_ROOM_SET);
            intent.putExtra("value", viewModel.gocayinRoomRoomSet.getValue());
            activityResultLauncher.launch(intent);
        });

        binding.gocayinRoomText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GOCAYIN_ROOM);
            intent.putExtra("value", viewModel._gocayinRoomList().getValue());
            intent.putExtra("position", viewModel._gocayinMeetingRoom().getValue());
            activityResultLauncher.launch(intent);
        });

        binding.gocayinRoomSetText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GOCAYIN_ROOM_SET);
            intent.putExtra("value", viewModel._gocayinRoomSetList().getValue());
            intent.putExtra("position", viewModel._gocayinMeetingRoom1().getValue());
            activityResultLauncher.launch(intent);
        });

        binding.gocayinPosterText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GOCAYIN_POSTER);
            intent.putExtra("value", viewModel._gocayinPosterList().getValue());
            intent.putExtra("position", viewModel._gocayinPoster().getValue());
            activityResultLauncher.launch(intent);
        });

        binding.gocayinSlideshowText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GOCAYIN_SLIDESHOW);
            intent.putExtra("value", viewModel._gocayinSlideshowList().getValue());
            intent.putExtra("position", viewModel._gocayinSlideshow().getValue());
            activityResultLauncher.launch(intent);
        });

        // 啟動 PlaylistActivity 並接收返回結果
        ActivityResultLauncher<Intent> playlistLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            viewModel.getGocayinPlaylist();
            if (result.getResultCode() == Activity.RESULT_OK) {
                // 獲取回傳的播放列表位置
                Intent data = result.getData();
                if (data != null) {
                    int selectedPlaylist = data.getIntExtra("value", 0);
                    // The name is taken from the list held in _gocayinPlaylistList at this moment,
                    // and the returned value defaults to 0 when absent. The refetch above runs for
                    // every result, including cancelled ones.
                    String playlist = viewModel._gocayinPlaylistList().getValue().get(selectedPlaylist).getName();
                    viewModel.gocayinPlaylist.setValue(selectedPlaylist);
                    viewModel.gocayinPlaylistName.setValue(playlist);
                }
            }
        });

        binding.gocayinPlaylistText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_GOCAYIN_PLAYLIST);
            intent.putExtra("value", viewModel._gocayinPlaylistList().getValue());
            intent.putExtra("position", viewModel._gocayinPlaylist().getValue());
            // This row launches through playlistLauncher, but the shared intent still targets
            // SetInfoActivity, with type SET_TYPE_GOCAYIN_PLAYLIST.
            playlistLauncher.launch(intent);
        });

        // 啟動 GocayinLoginActivity 並接收返回結果
        ActivityResultLauncher<Intent> gocayinLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // 獲取回傳的字串
                Intent data = result.getData();
                if (data != null) {
                    // The token goes into LiveData as received and is written to preferences only
                    // after Aes.encrypt. The expiry is stored as epoch milliseconds one calendar
                    // year ahead; for example, a login now yields the same clock time next year.
                    // setIsLoggedIn runs last, after both values are stored.
                    String token = data.getStringExtra("token");

                    // 在當前時間上加一年
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, 1);
                    // 取得新時間的毫秒數
                    long expire_time = calendar.getTimeInMillis();

                    viewModel.gocayinAccessToken.setValue(token);
                    SettingSharePreManager.write("gocayin access_token", Aes.encrypt(token, "YOUR_AES_KEY_16B"));
                    SettingSharePreManager.write("gocayin expire_time", expire_time);
                    viewModel.setIsLoggedIn();
                }
            }
        });

        // 點擊登入按鈕
        binding.loginLogoutBtn.setOnClickListener(view -> {
            // Unboxes _isLoggedIn, which must hold a value. When logged out, it opens the login
            // activity; when logged in, it asks for confirmation in a custom dialog that touches
            // outside cannot dismiss.
            if (!viewModel._isLoggedIn().getValue()) {
                // 未登入狀態，前往 GocayinLoginActivity 進行登入
                gocayinLoginLauncher.launch(new Intent(getActivity(), GocayinLoginActivity.class));
            } else {
                DialogTvBinding dialogBinding = DialogTvBinding.inflate(LayoutInflater.from(context));
                AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).show();

                dialog.setCanceledOnTouchOutside(false);
                dialogBinding.dialogContent.setText(R.string.DIALOG_STRING21);
                dialogBinding.positiveBtn.setText(R.string.SETTING_STRING74);
                dialogBinding.positiveBtn.setOnClickListener(view1 -> {
                    viewModel.gocayinLogout();
                    dialog.dismiss();
                });

                // Only this dialog makes the negative button visible. The message dialogs further
                // down set up just the positive button.
                dialogBinding.negativeBtn.setVisibility(View.VISIBLE);
                dialogBinding.negativeBtn.setText(R.string.DIALOG_STRING13);
                dialogBinding.negativeBtn.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });
            }
        });

        viewModel._isLoggedIn().observe(getViewLifecycleOwner(), isLoggedIn -> {
            if (isLoggedIn) {
                viewModel.getGocayinAccount();
            }
        });

        viewModel._finishActivity().observe(getViewLifecycleOwner(), isFinishActivity -> {
            if (isFinishActivity) {
                getActivity().finish();
            }
        });

        // On TV, every content change saves the setting and the model-1 group_ value, then
        // refetches when logged in. It uses the same mapping as the phone spinner: 0 meeting-post,
        // 1 poster, 2 slideshow, anything else playlist. As with any LiveData observer, it also
        // runs once on registration if content already holds a value.
        viewModel.content.observe(getViewLifecycleOwner(), contentPosition -> {
            viewModel.saveSetting("go cayin app", contentPosition);
            String meetingGroup;
            switch (contentPosition) {
                case 0:
                    // 會議室
                    meetingGroup = "meeting-post";
                    break;

                case 1:
                    // Digital Signage
                    meetingGroup = "poster";
                    break;

                case 2:
                    // Slideshow
                    meetingGroup = "slideshow";
                    break;

                case 3:
                    // Playlist
                default:
                    meetingGroup = "playlist";
                    break;
            }
            viewModel.saveSingleField("group_", meetingGroup, 1);

            // 僅在已登入時，重新取得資料
            if (viewModel._isLoggedIn().getValue()) {
                viewModel.getGocayinData();
            }
        });

        viewModel._gocayinMeetingRoom().observe(getViewLifecycleOwner(), position -> {
            // 僅在已登入並且房間設定設為房間一號時，才會更新
            if (viewModel._isLoggedIn().getValue() && viewModel.gocayinRoomRoomSet.getValue() == 0) {
                // 房間列表是否為空
                if (viewModel._gocayinRoomList().getValue() == null || viewModel._gocayinRoomList().getValue().isEmpty()) {
                    viewModel.gocayinRoomName.setValue("");
                    return;
                } else {
                    viewModel.gocayinRoomName.setValue(viewModel._gocayinRoomList().getValue().get(position).getRoomName());
                }
                // Saves the room's id1 as hostname and its room name as room, both for model 1.
                viewModel.saveSingleField("hostname", viewModel._gocayinRoomList().getValue().get(position).getId1(), 1);
                viewModel.saveSingleField("room", viewModel._gocayinRoomList().getValue().get(position).getRoomName(), 1);
            }
        });

        viewModel._gocayinMeetingRoom1().observe(getViewLifecycleOwner(), position -> {
            // 僅在已登入並且房間設定設為房間二號時，才會更新
            if (viewModel._isLoggedIn().getValue() && viewModel.gocayinRoomRoomSet.getValue() == 1) {
                // 房間列表是否為空
                if (viewModel._gocayinRoomSetList().getValue() == null || viewModel._gocayinRoomSetList().getValue().isEmpty()) {
                    viewModel.gocayinRoomSetName.setValue("");
                    return;
                } else {
                    viewModel.gocayinRoomSetName.setValue(viewModel._gocayinRoomSetList().getValue().get(position).getRoomName());
                }
                viewModel.saveSingleField("hostname", viewModel._gocayinRoomSetList().getValue().get(position).getId1(), 1);
                viewModel.saveSingleField("room", viewModel._gocayinRoomSetList().getValue().get(position).getRoomName(), 1);
            }
        });

        viewModel._gocayinPoster().observe(getViewLifecycleOwner(), position -> {
            // 僅在已登入時，才會更新
            if (viewModel._isLoggedIn().getValue()) {
                // 看板列表是否為空
                if (viewModel._gocayinPosterList().getValue() == null || viewModel._gocayinPosterList().getValue().isEmpty()) {
                    viewModel.gocayinPosterName.setValue("");
                    return;
                } else {
                    viewModel.gocayinPosterName.setValue(viewModel._gocayinPosterList().getValue().get(position).getName());
                }
                viewModel.saveSingleField("hostname", viewModel._gocayinPosterList().getValue().get(position).getPlaybackId(), 1);
                viewModel.saveSingleField("room", viewModel._gocayinPosterList().getValue().get(position).getName(), 1);
            }
        });

        viewModel._gocayinSlideshow().observe(getViewLifecycleOwner(), position -> {
            // 僅在已登入時，才會更新
            if (viewModel._isLoggedIn().getValue()) {
                // The slideshow url becomes hostname and its name becomes room. An empty list
                // blanks the name and the preview and saves nothing.
                ArrayList<SlideshowData> list = viewModel._gocayinSlideshowList().getValue();
                // 簡報列表是否為空
                if (list == null || list.isEmpty()) {
                    viewModel.gocayinSlideshowName.setValue("");
                    // 縮圖設為空
                    binding.gocayinSlideshowPreviewImg.setImageBitmap(null);
                    return;
                } else {
                    viewModel.gocayinSlideshowName.setValue(list.get(position).getName());
                    // Glide 載入縮圖
                    Glide.with(context)
                            .load(list.get(position).getThumbnail())
                            .into(binding.gocayinSlideshowPreviewImg);
                }

                viewModel.saveSingleField("hostname", list.get(position).getUrl(), 1);
                viewModel.saveSingleField("room", list.get(position).getName(), 1);
            }
        });

        viewModel._gocayinPlaylist().observe(getViewLifecycleOwner(), position -> {
            // 僅在已登入時，才會更新
            if (viewModel._isLoggedIn().getValue()) {
                ArrayList<PlaylistData> list = viewModel._gocayinPlaylistList().getValue();
                // 播放列表不為空時才處理
                if (list != null && !list.isEmpty()) {
                    // The entry is read before the position check, so index 0 must exist in the
                    // list as well.
                    PlaylistData data = list.get(position);
                    // 如果選到的是 「None」，則把縮圖設為空
                    if (position == 0) {
                        // Index 0 stands for no playlist: the name shows PLAYLIST_STRING21, the
                        // preview is cleared and hostname is saved as empty.
                        viewModel.gocayinPlaylistName.setValue(getString(R.string.PLAYLIST_STRING21));
                        binding.gocayinPlaylistPreviewImg.setImageBitmap(null);
                        viewModel.saveSingleField("hostname", "", 1);
                        return;
                    }

                    // 否則顯示播放列表名稱
                    viewModel.gocayinPlaylistName.setValue(data.getName());
                    // 設定編輯中的播放列表 Id
                    viewModel.setPlaylistId();

                    // 設定縮圖
                    if (!data.getContents().isEmpty()) {
                        PlaylistContentData contentData = data.getContents().get(0);
                        Object thumbnail;
                        if (contentData.getThumbnailByte() != null) {
                            thumbnail = contentData.getThumbnailByte();
                        } else if (contentData.getThumbnail() != null && !contentData.getThumbnail().isEmpty()) {
                            thumbnail = contentData.getThumbnail();
                        } else {
                            thumbnail = contentData.getPath();
                        }

                        Glide.with(context)
                                .load(thumbnail)
                                .into(binding.gocayinPlaylistPreviewImg);
                    } else {
                        binding.gocayinPlaylistPreviewImg.setImageBitmap(null);
                    }
                    viewModel.saveSingleField("hostname", list.get(position).getName(), 1);
                }
            }
        });

        viewModel._meetingRoom().observe(getViewLifecycleOwner(), position -> {
            // 僅在已連線時，才會更新
            if (viewModel._isConnected().getValue()) {
                // 房間列表是否為空
                if (viewModel._roomList().getValue() == null || position >= viewModel._roomList().getValue().size()) {
                    viewModel.room.setValue("");
                    return;
                } else {
                    viewModel.room.setValue(viewModel._roomList().getValue().get(position).getRoomName());
                }
                // Saves the room's id1 as hostname and its name as room, for model 2.
                viewModel.saveSingleField("hostname", viewModel._roomList().getValue().get(position).getId1(), 2);
                viewModel.saveSingleField("room", viewModel._roomList().getValue().get(position).getRoomName(), 2);
            }
        });

        viewModel._meetingRoom1().observe(getViewLifecycleOwner(), position -> {
            // 僅在已連線時，才會更新
            if (viewModel._isConnected().getValue()) {
                // 房間列表是否為空
                if (viewModel._roomSetList().getValue() == null || position >= viewModel._roomSetList().getValue().size()) {
                    viewModel.roomSet.setValue("");
                    return;
                } else {
                    viewModel.roomSet.setValue(viewModel._roomSetList().getValue().get(position).getRoomName());
                }
                viewModel.saveSingleField("hostname", viewModel._roomSetList().getValue().get(position).getId1(), 2);
                viewModel.saveSingleField("room", viewModel._roomSetList().getValue().get(position).getRoomName(), 2);
            }
        });

        // 監聽是否要顯示提示視窗
        viewModel._showDialog().observe(getActivity(), msg -> {
            String[] modelArray = getResources().getStringArray(R.array.model_array);
            // A dialog binding is inflated for every message, although only -21 and -9 use it; the
            // other codes show toasts.
            DialogTvBinding dialogBinding = DialogTvBinding.inflate(LayoutInflater.from(context));

            switch (msg) {
                case -20:
                    Toast.makeText(context, getString(R.string.DIALOG_STRING22), Toast.LENGTH_LONG).show();
                    break;

                case -21:
                    // The dialog is shown before its text and button are set, and touches outside
                    // do not close it. The positive button only dismisses.
                    AlertDialog gocayinErrorDialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).show();
                    gocayinErrorDialog.setCanceledOnTouchOutside(false);
                    dialogBinding.dialogContent.setText(R.string.DIALOG_STRING23);
                    dialogBinding.positiveBtn.setText(R.string.DIALOG_STRING7);
                    dialogBinding.positiveBtn.setOnClickListener(view -> gocayinErrorDialog.dismiss());
                    break;

                case -9:
                    AlertDialog roomErrorDialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).show();
                    roomErrorDialog.setCanceledOnTouchOutside(false);
                    dialogBinding.dialogContent.setText(R.string.SETTING_STRING91);
                    dialogBinding.positiveBtn.setText(R.string.DIALOG_STRING7);
                    dialogBinding.positiveBtn.setOnClickListener(view -> roomErrorDialog.dismiss());
                    break;

                case -4:
                    Toast.makeText(context, getString(R.string.DIALOG_STRING5), Toast.LENGTH_LONG).show();

                    break;
                case -14:
                    String content3Msg = String.format(getString(R.string.DIALOG_STRING6), getString(R.string.CONTENT_STRING3));
                    Toast.makeText(context, content3Msg, Toast.LENGTH_LONG).show();
                    break;

                case -2:
                    Debug.log("MSG_MEETING_ERROR delete prefix and id1");
                    String meetingPostMsg = String.format(getString(R.string.DIALOG_STRING6), modelArray[2]);
                    Toast.makeText(context, meetingPostMsg, Toast.LENGTH_LONG).show();
                    break;

                case -11:
                    String litePlayerMsg = String.format(getString(R.string.DIALOG_STRING6), modelArray[1]);
                    Toast.makeText(context, litePlayerMsg, Toast.LENGTH_LONG).show();
                    break;

                case -13:
                    String content2Msg = String.format(getString(R.string.DIALOG_STRING6), getString(R.string.CONTENT_STRING2));
                    Toast.makeText(context, content2Msg, Toast.LENGTH_LONG).show();

                    break;
                case -1:
                    String cwsPlayerMsg = String.format(getString(R.string.DIALOG_STRING6), modelArray[0]);
                    Toast.makeText(context, cwsPlayerMsg, Toast.LENGTH_LONG).show();
                    break;

                case -12:
                    String content1Msg = String.format(getString(R.string.DIALOG_STRING6), getString(R.string.CONTENT_STRING1));
                    Toast.makeText(context, content1Msg, Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel.model.observe(getActivity(), model -> {
            String tvModelText;
            // Maps the model index to the title. Indices 0 to 4 each get their own string, -1 gets
            // the not-selected text, and any other value leaves the title empty.
            switch (model) {
                case 0:
                    // CWS
                    tvModelText = getString(R.string.MODEL_STRING1);
                    break;

                case 1:
                    // GoCayin
                    tvModelText = getString(R.string.MODEL_STRING4);
                    break;

                case 2:
                    // Meeting Post
                    tvModelText = getString(R.string.MODEL_STRING3);
                    break;

                case 3:
                    // Lite
                    tvModelText = getString(R.string.MODEL_STRING2);
                    break;

                case 4:
                    // Wireless Poster
                    tvModelText = getString(R.string.MODEL_STRING5);
                    break;

                case -1:
                    // 未選擇
                    tvModelText = getString(R.string.SETTING_STRING52);
                    break;

                default:
                    tvModelText = "";
            }
            binding.modelTitleTv.setText(tvModelText);
        });

        // TV field errors appear as toasts. For -3, SETTING_STRING94 is formatted with the field's
        // label string, here the IP label. Other cases, including 0, show nothing.
        viewModel._ipFieldError().observe(getActivity(), state -> {
            switch (state) {
                case -3:
                    Toast.makeText(context, String.format(getString(R.string.SETTING_STRING94), getString(R.string.SETTING_STRING1)), Toast.LENGTH_LONG).show();
                    break;
                case -5:
                    Toast.makeText(context, getString(R.string.SETTING_STRING82), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel._urlFieldError().observe(getActivity(), state -> {
            switch (state) {
                case -3:
                    Toast.makeText(context, String.format(getString(R.string.SETTING_STRING94), getString(R.string.SETTING_STRING10)), Toast.LENGTH_LONG).show();
                    break;
                case -6:
                    Toast.makeText(context, getString(R.string.SETTING_STRING83), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel._userFieldError().observe(getActivity(), state -> {
            switch (state) {
                case -3:
                    Toast.makeText(context, String.format(getString(R.string.SETTING_STRING94), getString(R.string.SETTING_STRING3)), Toast.LENGTH_LONG).show();
                    break;
                case 14:
                case 19:
                    Toast.makeText(context, getString(R.string.DIALOG_STRING1), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel._pwdFieldError().observe(getActivity(), state -> {
            switch (state) {
                case -3:
                    Toast.makeText(context, String.format(getString(R.string.SETTING_STRING94), getString(R.string.SETTING_STRING4)), Toast.LENGTH_LONG).show();
                    break;
                case 14:
                case 19:
                    Toast.makeText(context, getString(R.string.DIALOG_STRING1), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        // Group errors: -7 and 15 share DIALOG_STRING3, -3 uses the label-formatted text, and 16
        // shows DIALOG_STRING2.
        viewModel._groupFieldError().observe(getActivity(), state -> {
            switch (state) {
                case -7:
                case 15:
                    Toast.makeText(context, getString(R.string.DIALOG_STRING3), Toast.LENGTH_LONG).show();
                    break;
                case -3:
                    Toast.makeText(context, String.format(getString(R.string.SETTING_STRING94), getString(R.string.SETTING_STRING5)), Toast.LENGTH_LONG).show();
                    break;
                case 16:
                    Toast.makeText(context, getString(R.string.DIALOG_STRING2), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel._hostnameFieldError().observe(getActivity(), state -> {
            if (state) {
                // Only true shows a toast. Unlike the phone path, false does nothing, because
                // there is no field mark to clear.
                Toast.makeText(context, String.format(getString(R.string.SETTING_STRING94), getString(R.string.SETTING_STRING6)), Toast.LENGTH_LONG).show();
            }
        });

        viewModel._roomFieldError().observe(getActivity(), state -> {
            if (viewModel.roomRoomSet.getValue() == 0) {
                if (state == -8) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._roomSetFieldError().observe(getActivity(), state -> {
            if (viewModel.roomRoomSet.getValue() == 1) {
                if (state == -8) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinRoomFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 0 && viewModel.gocayinRoomRoomSet.getValue() == 0) {
                if (state == -15) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinRoomSetFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 0 && viewModel.gocayinRoomRoomSet.getValue() == 1) {
                if (state == -15) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING92), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinPosterFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 1) {
                if (state == -16) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING97), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinSlideshowFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 2) {
                if (state == -17) {
                    Toast.makeText(context, getString(R.string.SETTING_STRING106), Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel._gocayinPlaylistFieldError().observe(getActivity(), state -> {
            if (viewModel.content.getValue() == 3) {
                if (state == -18) {
                    Toast.makeText(context, getString(R.string.PLAYLIST_STRING21), Toast.LENGTH_LONG).show();
                } else if (state == -24) {
                    Toast.makeText(context, getString(R.string.PLAYLIST_STRING35), Toast.LENGTH_LONG).show();
                }
            }
        });

        // While loading, this blocks focus in the right pane so D-pad input cannot reach its
        // controls, dims the window behind and fades the pane. Hiding restores the focus order and
        // full opacity. checkTimeout then runs after every change.
        viewModel._showProgressbar().observe(getActivity(), isShow -> {
            if (isShow) {
                binding.progressBar.setVisibility(View.VISIBLE);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                binding.rightLayout.setAlpha(0.5f);
                binding.rightLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                binding.rightLayout.setAlpha(1);
                binding.rightLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }

            checkTimeout();
        });
    }
}
