/*
 * Adds a new playlist content item or edits an existing one: the user picks a source (0 for the
 * non-local choice, 1 for local files), a type, the content itself and a play duration, then saves
 * through PlaylistContentVM. Phones and TVs are wired differently: init uses radio buttons, bottom
 * sheets and number pickers on this screen, while initForTv sends each field to SetDetailActivity
 * and reads the chosen value back from the result's "type" and "value" extras. Local files come
 * from the system document picker, whose result mediaLauncher turns into a duration and a saveFile
 * call. The view model's hour, minute and second LiveData hold the shared duration, and several
 * paths fill in a default when their total is zero. While the progress bar is visible, all key and
 * touch input is swallowed.
 */
package com.bradaza.cmswsplayer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.SelectContentAdapter;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.databinding.ActivityPlaylistContentBinding;
import com.bradaza.cmswsplayer.databinding.BottomSheetSelectContentBinding;
import com.bradaza.cmswsplayer.databinding.BottomSheetSelectTypeBinding;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.viewModel.PlaylistContentVM;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlaylistContentActivity extends BaseActivity {
    /**
     * Extra holding the playlist name, used only for display.
     */
    public static final String INTENT_PLAYLIST = "playlist";
    /**
     * Extra read as an int: 0 means a new item (add title, remove button hidden on TV); any other
     * value means edit.
     */
    public static final String INTENT_ADD_OR_EDIT = "add_or_edit";
    /**
     * Extra holding the id of the item to edit; 0 or missing means a new item.
     */
    public static final String INTENT_CONTENT = "content";
    /**
     * Request code passed to requestPermissions in selectLocalContent.
     */
    public static final int PERMISSION_REQUEST = 200;
    public static final int GET_FILE_REQUEST = 201;
    /**
     * Default play time in seconds, written into durationSec when a non-local content is chosen
     * while the total duration is 0.
     */
    public static final int DEFAULT_DURATION = 30;

    private ActivityPlaylistContentBinding binding;
    private PlaylistContentVM viewModel;
    /**
     * Copy of the INTENT_ADD_OR_EDIT extra, read by init and initForTv to pick the title.
     */
    private int addOrEdit;
    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. It receives the document chosen in
     * intentDocument.
     */
    private final ActivityResultLauncher<Intent> mediaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Debug.log("onActivityResult");
            // A cancelled picker returns no data or no URI, and then nothing changes.
            if (result.getData() != null) {
                Uri uri = result.getData().getData();
                if (uri != null) {
                    // 檢查 Uri 關閉後，app 還能取得權限
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // 選中單一檔案
                    String[] projection = {MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DISPLAY_NAME};
                    // Only the MIME type and display name are queried. The cursor is expected to
                    // hold one row for the single chosen document.
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                            // Takes the text after the last dot, e.g. "clip.MOV" gives "MOV". With
                            // no dot, lastIndexOf returns -1, so the whole name becomes the
                            // extension.
                            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                            // Without a MIME type column nothing is checked and nothing is saved.
                            if (mimeTypeIndex != -1) {
                                String mimeType = cursor.getString(mimeTypeIndex);
                                if (mimeType != null) {
                                    if (mimeType.startsWith("image/")) {
                                        // An image has no length of its own, so a zero total (0h
                                        // 0m 0s) becomes 3 seconds. A nonzero total such as 0h 1m
                                        // 0s is kept.
                                        if ((viewModel.durationHr.getValue() * 3600 + viewModel.durationMin.getValue() * 60 + viewModel.durationSec.getValue()) == 0) {
                                            viewModel.durationSec.setValue(3);
                                            // On TV the duration is shown as formatted text, so it
                                            // must be refreshed after the change.
                                            if (isTVDevice) viewModel.formatDuration();
                                        }
                                    } else if (mimeType.equals("video/quicktime") || extension.equalsIgnoreCase("mov")) {
                                        // QuickTime files are refused with a toast. Both the MIME
                                        // type and the extension are checked because a provider
                                        // may report a .mov file under a different type.
                                        Toast.makeText(getApplicationContext(), getString(R.string.PLAYLIST_STRING36), Toast.LENGTH_SHORT).show();
                                    } else if (mimeType.startsWith("video/")) {
                                        try {
                                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                            retriever.setDataSource(PlaylistContentActivity.this, uri);
                                            // METADATA_KEY_DURATION is in milliseconds, so
                                            // dividing by 1000 truncates to whole seconds, e.g.
                                            // 3725400 ms gives 3725 s.
                                            long timeLong = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                                            // Splits the seconds into fields: 3725 gives 3725/3600
                                            // = 1 h, 125/60 = 2 min and 125%60 = 5 s.
                                            int durationHr = (int) (timeLong / 3600);
                                            int durationMin = (int) (timeLong % 3600 / 60);
                                            int durationSec = (int) (timeLong % 3600 % 60);
                                            viewModel.durationHr.setValue(durationHr);
                                            viewModel.durationMin.setValue(durationMin);
                                            viewModel.durationSec.setValue(durationSec);
                                            // The TV layout shows formatted text rather than
                                            // pickers, so it is reformatted.
                                            if (isTVDevice) {
                                                viewModel.formatDuration();
                                            }
                                            retriever.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // getColumnIndexOrThrow throws if the display name column is
                                    // absent from the cursor.
                                    String name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                                    // The same test as the refusal above, so a .mov reported under
                                    // another MIME type is not saved either.
                                    if (mimeType.startsWith("image/") || !(mimeType.equals("video/quicktime") || extension.equalsIgnoreCase("mov"))) {
                                        // Local files have no thumbnail here, so an empty string
                                        // is passed; the name and URI string become the item's
                                        // content.
                                        viewModel.saveFile(name, uri.toString(),"");
                                    }
                                }
                            }
                        }
                        cursor.close();
                    }
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlaylistContentBinding.inflate(getLayoutInflater());
        // Defaults to 0, so a missing extra is treated as a new item.
        addOrEdit = getIntent().getIntExtra(INTENT_ADD_OR_EDIT, 0);
        long contentId  = getIntent().getLongExtra(INTENT_CONTENT, 0);
        // The view model is built directly in onCreate, so every creation starts from the state
        // that initContent or initSelection sets up below.
        viewModel = new PlaylistContentVM(getApplication(), isTVDevice);
        // 播放內容項目編輯
        if (contentId != 0) {
            // Editing: the existing item is loaded by its id. For a new item, initSelection sets
            // up the starting selection state instead.
            viewModel.initContent(contentId);
        }
        else viewModel.initSelection();
        // 取得傳入的清單名稱(顯示用)
        String playlistName = getIntent().getStringExtra(INTENT_PLAYLIST);
        if (playlistName != null) viewModel.setPlaylistName(playlistName);
        // setVm binds the layout to the view model, and setLifecycleOwner lets LiveData bound in
        // the layout refresh the views.
        binding.setVm(viewModel);
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
        CommonFunction.setStatusBarColor(getWindow(), getColor(R.color.color_363F44));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // TV and phone layouts expose different views, so only one of the two setups may run.
        if (isTVDevice) initForTv();
        else init();
    }

    @Override
    protected void init() {
        binding.toolbar.leftBtn.setOnClickListener(v -> finish());
        if (addOrEdit == 0) binding.toolbar.toolbarText.setText(R.string.PLAYLIST_STRING18);
        else binding.toolbar.toolbarText.setText(R.string.PLAYLIST_STRING19);
        binding.toolbar.rightTextBtn.setVisibility(View.VISIBLE);
        binding.toolbar.rightTextBtn.setText(R.string.DIALOG_STRING12);
        // Saving happens only when verifyField passes. Otherwise the view model reports field
        // codes, which the observers below turn into toasts, and the screen stays open.
        binding.toolbar.rightTextBtn.setOnClickListener(v -> {
            if (viewModel.verifyField()) {
                viewModel.saveContent();
                finish();
            }
        });

        // Choosing local sets source 1 and hides the limit text. The other button sets source 0
        // and shows a notice built from two strings. Each branch also gives its button a click
        // listener that calls initSelection.
        binding.contentSourceRg.setOnCheckedChangeListener((group, checkId) -> {
            if (checkId == R.id.local_btn) {
                binding.localBtn.setOnClickListener(v -> viewModel.initSelection());
                viewModel.setContentSource(1);
                binding.limitText.setVisibility(View.GONE);
            } else if (checkId == R.id.gocayin_btn) {
                binding.gocayinBtn.setOnClickListener(v -> viewModel.initSelection());
                viewModel.setContentSource(0);
                binding.limitText.setVisibility(View.VISIBLE);
                String DURATION = getString(R.string.PLAYLIST_STRING33) + getString(R.string.PLAYLIST_STRING29);
                binding.limitText.setText(DURATION);
            }
        });
        binding.selectTypeImg.setOnClickListener(v -> {
            // A source of -1 means none has been chosen yet, so a type can only be picked after a
            // source.
            if (viewModel._contentSource().getValue() != -1)
                showSelectTypeBottomSheet();
            else
                Toast.makeText(PlaylistContentActivity.this, R.string.PLAYLIST_STRING30, Toast.LENGTH_SHORT).show();
        });
        binding.selectTypeValueTv.setOnClickListener(v -> {
            if (viewModel._contentSource().getValue() != -1)
                showSelectTypeBottomSheet();
            else
                Toast.makeText(PlaylistContentActivity.this, R.string.PLAYLIST_STRING30, Toast.LENGTH_SHORT).show();
        });
        // Choosing one of the two non-local types starts a fetch of that type's content list.
        // Local types fetch nothing here.
        viewModel.selectType.observe(this, value -> {
            if (value == PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST.ordinal()) viewModel.getGocayinMeetingRoom();
            else if (value == PlaylistContentData.ContentSource.GOCAYIN_POSTER.ordinal()) viewModel.getGocayinPoster();
        });
        binding.selectContentImg.setOnClickListener(v -> {
            // Content can be chosen only once a type is set.
            if (viewModel.isTypeSet.getValue()) selectContent();
            else Toast.makeText(PlaylistContentActivity.this, R.string.PLAYLIST_STRING31, Toast.LENGTH_SHORT).show();
        });
        binding.selectContentValueTv.setOnClickListener(v -> {
            if (viewModel.isTypeSet.getValue()) selectContent();
            else Toast.makeText(PlaylistContentActivity.this, R.string.PLAYLIST_STRING31, Toast.LENGTH_SHORT).show();
        });
        // Hours range from 0 to 23 and minutes and seconds from 0 to 59, so the largest duration
        // the pickers allow is 23:59:59, or 86399 seconds.
        binding.hoursPicker.setMinValue(0);
        binding.hoursPicker.setMaxValue(23);
        binding.minutesPicker.setMinValue(0);
        binding.minutesPicker.setMaxValue(59);
        binding.secondsPicker.setMinValue(0);
        binding.secondsPicker.setMaxValue(59);
        // Two-way sync: each picker change writes its LiveData, and the observers below write back
        // to the picker. NumberPicker.setValue does not fire the change listener, so this does not
        // loop.
        binding.hoursPicker.setOnValueChangedListener((picker, oldVal, newVal) -> viewModel.durationHr.setValue(newVal));
        binding.minutesPicker.setOnValueChangedListener((picker, oldVal, newVal) -> viewModel.durationMin.setValue(newVal));
        binding.secondsPicker.setOnValueChangedListener((picker, oldVal, newVal) -> viewModel.durationSec.setValue(newVal));
        viewModel.durationHr.observe(this, value -> {
            binding.hoursPicker.setValue(value);
        });
        viewModel.durationMin.observe(this, value -> {
            binding.minutesPicker.setValue(value);
        });
        viewModel.durationSec.observe(this, value -> {
            binding.secondsPicker.setValue(value);
        });

        // -13 and -12 are the codes for the poster and meeting-post types; each shows a toast with
        // its service name formatted into DIALOG_STRING6. Other codes are ignored.
        viewModel._showDialog().observe(this, type -> {
            switch (type) {
                case -13:
                    Toast.makeText(this, String.format(getString(R.string.DIALOG_STRING6), "GO CAYIN poster"), Toast.LENGTH_SHORT).show();
                    break;
                case -12:
                    Toast.makeText(this, String.format(getString(R.string.DIALOG_STRING6), "GO CAYIN meetingPost+"), Toast.LENGTH_SHORT).show();
                    break;
            }
        });
        // While loading, the background is dimmed to half alpha. Together with onKeyDown and
        // dispatchTouchEvent, this blocks input until the progress bar hides.
        viewModel._showProgressbar().observe(this, isProgress -> {
            if (isProgress) {
                binding.progressBar.setVisibility(View.VISIBLE);
                CommonFunction.setBackgroundAlpha(this, 0.5f);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                CommonFunction.setBackgroundAlpha(this, 1f);
            }
        });
        viewModel._selectContentField().observe(this, selectSource -> {
            // -19 is the code reported when no content has been selected.
            if (selectSource == -19)
                Toast.makeText(this, R.string.PLAYLIST_STRING32, Toast.LENGTH_SHORT).show();
        });
        viewModel._durationField().observe(this, type -> {
            // -22 and -23 are the two duration codes, each shown with its own message.
            if (type == -22)
                Toast.makeText(this, R.string.PLAYLIST_STRING29, Toast.LENGTH_SHORT).show();
            else if (type == -23)
                Toast.makeText(this, R.string.PLAYLIST_STRING34, Toast.LENGTH_SHORT).show();
        });
    }

    private void initForTv() {
        // A new item cannot be removed, so the remove button is hidden. In edit mode it removes
        // the item and closes the screen.
        if (addOrEdit == 0) {
            binding.titleTv.setText(R.string.PLAYLIST_STRING18);
            binding.removeBtn.setVisibility(View.GONE);
        }
        else {
            binding.titleTv.setText(R.string.PLAYLIST_STRING19);
            binding.removeBtn.setOnClickListener(v -> {
                viewModel.removeContent();
                finish();
            });
        }
        binding.saveBtn.setOnClickListener(v -> {
            if (viewModel.verifyField()) {
                viewModel.saveContent();
                finish();
            }
        });
        // Registered while onCreate is running, before the activity starts, as the Activity Result
        // API requires. Every SetDetailActivity result comes back here, and the "type" extra
        // selects which field to update.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Results other than RESULT_OK, such as a back press, are ignored.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent returnIntent = result.getData();
                if (returnIntent == null) return;
                int returnType = returnIntent.getIntExtra("type", 0);
                switch (returnType) {
                    case SetDetailActivity.SET_TYPE_CONTENT_SOURCE:
                        int source = returnIntent.getIntExtra("value", 0);
                        // Changing the source clears the earlier selection first, so a type or
                        // content chosen for the old source does not carry over.
                        viewModel.initSelection();
                        viewModel.setContentSource(source);
                        break;
                    case SetDetailActivity.SET_TYPE_SELECT_TYPE:
                        int typeValue = returnIntent.getIntExtra("value", 0);
                        // SetDetailActivity returns a position from 0 to 3, which is mapped to the
                        // four types here. Any other value leaves the type unchanged.
                        switch (typeValue) {
                            case 0:
                                viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
                                break;
                            case 1:
                                viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
                                break;
                            case 2:
                                viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.LOCAL_NORMAL);
                                break;
                            case 3:
                                viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
                                break;
                        }
                        // Reformatted because a change of type may change how the duration is
                        // shown.
                        viewModel.formatDuration();
                        break;
                    case SetDetailActivity.SET_TYPE_DURATION:
                        // The duration comes back as total seconds: 3725 gives 1 h 2 min 5 s.
                        int durationValue = returnIntent.getIntExtra("value", 0);
                        int durationHr = durationValue / 3600;
                        int durationMin = durationValue % 3600 / 60;
                        int durationSec = durationValue % 3600 % 60;
                        viewModel.durationHr.setValue(durationHr);
                        viewModel.durationMin.setValue(durationMin);
                        viewModel.durationSec.setValue(durationSec);
                        viewModel.formatDuration();
                        break;
                    case SetDetailActivity.SET_TYPE_SELECT_CONTENT:
                        int selectSource = returnIntent.getIntExtra("value", 0);
                        // "value" is used as an index into the content list that was sent out with
                        // the launch.
                        String name = viewModel._contentList().getValue().get(selectSource).getName();
                        String pathStr = viewModel._contentList().getValue().get(selectSource).getPath();
                        String thumbnail = viewModel._contentList().getValue().get(selectSource).getThumbnail();
                        viewModel.saveFile(name, pathStr, thumbnail);
                        // A zero total after choosing content becomes DEFAULT_DURATION, e.g.
                        // 0:00:00 becomes 0:00:30. A nonzero total is kept.
                        if ((viewModel.durationHr.getValue() * 3600 + viewModel.durationMin.getValue() * 60 + viewModel.durationSec.getValue()) == 0) {
                            viewModel.durationSec.setValue(DEFAULT_DURATION);
                            viewModel.formatDuration();
                        }
                        break;
                }
            }
        });
        // One Intent is shared by every launch below, so extras put for one field stay on it for
        // later launches. Each launch overwrites "type" and "value".
        Intent intent = new Intent(PlaylistContentActivity.this, SetDetailActivity.class);
        binding.contentSourceText.setOnClickListener(v -> {
            intent.putExtra("type", SetDetailActivity.SET_TYPE_CONTENT_SOURCE);
            // The current source is sent so SetDetailActivity can mark it as selected.
            intent.putExtra("value", viewModel._contentSource().getValue());
            launcher.launch(intent);
        });
        binding.selectTypeText.setOnClickListener(v -> {
            if (viewModel._contentSource().getValue() != -1) {
                intent.putExtra("type", SetDetailActivity.SET_TYPE_SELECT_TYPE);
                // "default" carries the source, so SetDetailActivity can offer only that source's
                // types; "value" carries the current type.
                intent.putExtra("default", viewModel._contentSource().getValue());
                intent.putExtra("value", viewModel.selectType.getValue());
                launcher.launch(intent);
            } else
                Toast.makeText(PlaylistContentActivity.this, R.string.PLAYLIST_STRING30, Toast.LENGTH_SHORT).show();
        });
        binding.selectContentText.setOnClickListener(v -> {
            if (viewModel.isTypeSet.getValue()) {
                // For source 0 the fetched list and the current selection are sent; for source 1
                // the document picker opens directly instead.
                if (viewModel._contentSource().getValue() == 0) {
                    intent.putExtra("type", SetDetailActivity.SET_TYPE_SELECT_CONTENT);
                    intent.putExtra("value", viewModel._contentList().getValue());
                    intent.putExtra("default", viewModel.selectContent.getValue());
                    launcher.launch(intent);
                }
                else if (viewModel._contentSource().getValue() == 1) {
                    selectLocalContent();
                }
            }
            else Toast.makeText(PlaylistContentActivity.this, R.string.PLAYLIST_STRING31, Toast.LENGTH_SHORT).show();
        });
        binding.durationText.setOnClickListener(v -> {
            intent.putExtra("type", SetDetailActivity.SET_TYPE_DURATION);
            intent.putExtra("default", viewModel.selectType.getValue());
            // The duration is sent as total seconds, the same unit that SET_TYPE_DURATION returns,
            // and "default" carries the current type.
            intent.putExtra("value", viewModel.durationHr.getValue() * 3600 + viewModel.durationMin.getValue() * 60 + viewModel.durationSec.getValue());
            launcher.launch(intent);
        });
        viewModel.selectType.observe(this, value -> {
            if (value == PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST.ordinal()) viewModel.getGocayinMeetingRoom();
            else if (value == PlaylistContentData.ContentSource.GOCAYIN_POSTER.ordinal()) viewModel.getGocayinPoster();
        });
        viewModel._showDialog().observe(this, type -> {
            switch (type) {
                case -13:
                    // Same codes as on the phone, but with a long toast.
                    Toast.makeText(this, String.format(getString(R.string.DIALOG_STRING6), "GO CAYIN poster"), Toast.LENGTH_LONG).show();
                    break;
                case -12:
                    Toast.makeText(this, String.format(getString(R.string.DIALOG_STRING6), "GO CAYIN meetingPost+"), Toast.LENGTH_LONG).show();
                    break;
            }
        });
        viewModel._showProgressbar().observe(this, isProgress -> {
            if (isProgress) {
                binding.progressBar.setVisibility(View.VISIBLE);
                CommonFunction.setBackgroundAlpha(this, 0.5f);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                CommonFunction.setBackgroundAlpha(this, 1f);
            }
        });
        viewModel._selectContentField().observe(this, selectSource -> {
            if (selectSource == -19)
                Toast.makeText(this, R.string.PLAYLIST_STRING32, Toast.LENGTH_SHORT).show();
        });
        viewModel._durationField().observe(this, type -> {
            if (type == -22)
                Toast.makeText(this, R.string.PLAYLIST_STRING29, Toast.LENGTH_SHORT).show();
            else if (type == -23)
                Toast.makeText(this, R.string.PLAYLIST_STRING34, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While loading, every key, including back, is consumed, so the screen cannot be left
        // mid-request.
        if (binding.progressBar.getVisibility() == View.VISIBLE)  return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming the event here, before any view gets it, blocks taps on the whole screen while
        // loading.
        if (binding.progressBar.getVisibility() == View.VISIBLE)  return true;
        return super.dispatchTouchEvent(ev);
    }

    private void showSelectTypeBottomSheet() {
        BottomSheetSelectTypeBinding bsBinding = BottomSheetSelectTypeBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(PlaylistContentActivity.this) {
            @Override
            protected void onStart() {
                super.onStart();
                // The behavior is attached to the sheet container, the parent of the content view.
                // Expanding it in onStart shows the whole list instead of the peek height.
                BottomSheetBehavior.from((View) bsBinding.getRoot().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        };
        dialog.setContentView(bsBinding.getRoot());
        dialog.show();
        // Only the type group for the current source is shown; both groups start hidden in the
        // layout.
        if (viewModel._contentSource().getValue() == 0) {
            bsBinding.gocayinTypeLayout.setVisibility(View.VISIBLE);
        }
        else if (viewModel._contentSource().getValue() == 1) {
            bsBinding.localTypeLayout.setVisibility(View.VISIBLE);
        }
        // Marks the current type as selected so the user can see it.
        if (viewModel.selectType.getValue() == PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST.ordinal()) {
            bsBinding.typeMeetingPostTv.setSelected(true);
        } else if (viewModel.selectType.getValue() == PlaylistContentData.ContentSource.GOCAYIN_POSTER.ordinal()) {
            bsBinding.typePosterTv.setSelected(true);
        } else if (viewModel.selectType.getValue() == PlaylistContentData.ContentSource.LOCAL_NORMAL.ordinal()) {
            bsBinding.typeNormalTv.setSelected(true);
        } else if (viewModel.selectType.getValue() == PlaylistContentData.ContentSource.LOCAL_TRANSITION.ordinal()) {
            bsBinding.typeTransitionTv.setSelected(true);
        }
        bsBinding.typeMeetingPostTv.setOnClickListener(v -> {
            // Setting the type also triggers the selectType observer in init, which fetches
            // content for the non-local types.
            viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
            dialog.dismiss();
        });
        bsBinding.typePosterTv.setOnClickListener(v -> {
            viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
            dialog.dismiss();
        });
        bsBinding.typeNormalTv.setOnClickListener(v -> {
            viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.LOCAL_NORMAL);
            dialog.dismiss();
        });
        bsBinding.typeTransitionTv.setOnClickListener(v -> {
            viewModel.setSelectTypeStr(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
            dialog.dismiss();
        });
    }

    private void selectContent() {
        // Source 0 picks from the fetched list in a bottom sheet; any other source uses the
        // document picker.
        if (viewModel._contentSource().getValue() == 0) {
            BottomSheetSelectContentBinding bsBinding = BottomSheetSelectContentBinding.inflate(getLayoutInflater());
            BottomSheetDialog dialog = new BottomSheetDialog(PlaylistContentActivity.this) {
                @Override
                protected void onStart() {
                    super.onStart();
                    BottomSheetBehavior.from((View) bsBinding.getRoot().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            };
            dialog.setContentView(bsBinding.getRoot());
            dialog.show();
            SelectContentAdapter adapter = new SelectContentAdapter(this, viewModel, new SelectContentAdapter.OnClick() {
                @Override
                public void itemOnclick(int position) {
                    String name = viewModel._contentList().getValue().get(position).getName();
                    String pathStr = viewModel._contentList().getValue().get(position).getPath();
                    String thumbnail = viewModel._contentList().getValue().get(position).getThumbnail();
                    // Unlike the TV path, formatDuration is not called, because the phone shows
                    // the duration in pickers that follow the LiveData.
                    viewModel.saveFile(name, pathStr, thumbnail);
                    if ((viewModel.durationHr.getValue() * 3600 + viewModel.durationMin.getValue() * 60 + viewModel.durationSec.getValue()) == 0) {
                        viewModel.durationSec.setValue(DEFAULT_DURATION);
                    }
                    dialog.dismiss();
                }
            });
            // The adapter shows the list as it is now, so it relies on the fetch started when the
            // type was set.
            adapter.setData(viewModel._contentList().getValue());
            bsBinding.contentsRv.setAdapter(adapter);
        }
        else selectLocalContent();
    }

    private void selectLocalContent() {
        // From API 33, media reads need the per-type permissions. The request is made only when
        // all three are denied, so any single grant opens the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, PERMISSION_REQUEST);
            } else {
                intentDocument();
            }
        } else {
            // Below API 33 a single storage permission covers media reads.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
            } else {
                intentDocument();
            }
        }
    }

    private void intentDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        String[] mimeTypes = {"image/*", "video/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // CATEGORY_OPENABLE returns only URIs that can be opened as streams. ACTION_OPEN_DOCUMENT
        // grants can be persisted, which mediaLauncher relies on.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mediaLauncher.launch(intent);
    }

}
