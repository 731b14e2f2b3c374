/*
 * Lets the user gather media files for playback, building a touch layout in init or a TV layout in
 * initForTV depending on isTVDevice, and driving both from one FileStorageVM whose LiveData lists
 * the activity observes. The intent extra "type" changes which buttons are wired: with 1 the
 * screen acts as a picker whose confirm or delete button calls addMultipleFile and closes, while
 * with 0 the menu and grids offer multiple-select deletion. Remote sources are chosen from a
 * bottom sheet or guided fragment; Google sign-in returns through onActivityResult, Dropbox OAuth
 * is noticed in onStart, and both end in showResourceDialog. Local files come from the system
 * document picker: onActivityResult reads each chosen URI's name and MIME type, rejects QuickTime
 * files, passes the rest to saveFile, and falls back to PickiT when the URI's query returns no
 * row.
 */
package com.bradaza.cmswsplayer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.MyBottomSheet;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.DownloadGridAdapter;
import com.bradaza.cmswsplayer.adapter.DownloadListAdapter;
import com.bradaza.cmswsplayer.apiService.DropboxApiService;
import com.bradaza.cmswsplayer.apiService.GoogleDriveService;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.databinding.ActivityFileStorageBinding;
import com.bradaza.cmswsplayer.databinding.BottomSheetSelectBinding;
import com.bradaza.cmswsplayer.databinding.DialogEditNameBinding;
import com.bradaza.cmswsplayer.databinding.DialogImgBinding;
import com.bradaza.cmswsplayer.databinding.DialogVideoBinding;
import com.bradaza.cmswsplayer.fragment.DriveGuidedFragment;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;
import com.bradaza.cmswsplayer.viewModel.FileStorageVMFactory;
import com.dropbox.core.android.Auth;
import com.example.pickit.PickiT;
import com.example.pickit.PickiTCallbacks;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

/**
 * Implements PickiTCallbacks so PickiT can report back the file path it resolves for a URI whose
 * query returned no row.
 */
public class FileStorageActivity extends BaseActivity implements PickiTCallbacks {
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to read the
     * signed-in account.
     */
    public final static int GOOGLE_DRIVE_REQUEST_CODE = 100;
    /**
     * Request code for the document picker; its branch in onActivityResult ends by finishing the
     * activity.
     */
    public static final int GET_FILE_REQUEST = 201;
    /**
     * Used by both permission requests; onRequestPermissionsResult opens the picker once storage
     * or image/video read access is granted.
     */
    public final static int PERMISSION_REQUEST = 200;

    private ActivityFileStorageBinding binding;
    private FileStorageVM viewModel;
    /**
     * Mode from the intent extra "type" (0 when absent); it is also handed to the view model
     * factory and decides which buttons get listeners.
     */
    private int type;
    /**
     * Touch-layout list adapter; it is set only in init, so it stays null on TV devices.
     */
    private DownloadListAdapter adapter;
    /**
     * Kept so showPreviewDialog opens no second preview while one is still showing.
     */
    private AlertDialog previewDialog;
    /**
     * Item being renamed on TV; reName sets it before launching SetInfoActivity and the launcher
     * callback reads it when the result returns.
     */
    private DownloadData downloadData;
    private PickiT pickiT;
    /**
     * Registered only in initForTV; reName needs it, so renaming through reName belongs to the TV
     * layout.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunction.setStatusBarColor(getWindow(), getColor(R.color.color_363F44));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        binding = ActivityFileStorageBinding.inflate(getLayoutInflater());

        // The factory receives type, and ViewModelProvider returns the same FileStorageVM for this
        // activity across configuration changes.
        type = getIntent().getIntExtra("type", 0);
        viewModel = new ViewModelProvider(this, new FileStorageVMFactory(getApplication(), type)).get(FileStorageVM.class);
        // Binding the view model with this lifecycle owner lets layout expressions follow its
        // LiveData.
        binding.setVm(viewModel);
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());

        // Created once here and used in onActivityResult as the fallback path resolver.
        pickiT = new PickiT(this, this, this);
        if (!isTVDevice) {
            init();
        } else {
            initForTV();
        }
    }

    @Override
    protected void init() {
        binding.toolbar.leftBtn.setOnClickListener(v -> finish());
        binding.toolbar.toolbarText.setText(R.string.SETTING_STRING32);
        binding.toolbar.rightBtn.setVisibility(View.VISIBLE);
        binding.toolbar.rightBtn.setImageDrawable(getDrawable(R.drawable.button_more_selector));
        // Any menu item turns on select-all; with type 0 it first enters multiple-select mode and
        // wires the select toolbar's back button to leave it and its right button to delete the
        // selection.
        binding.toolbar.rightBtn.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.getMenuInflater().inflate(R.menu.file_storage_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                if (type == 0) {
                    viewModel.setMultipleMode(true);
                    binding.multipleSelectToolbar.leftBtn.setOnClickListener(v1 -> viewModel.setMultipleMode(false));
                    binding.multipleSelectToolbar.rightBtn.setOnClickListener(v1 -> {
                        viewModel.multipleDelete();
                        viewModel.setMultipleMode(false);
                        adapter.notifyDataSetChanged();
                    });
                }
                viewModel.selectAll(true);
                adapter.notifyDataSetChanged();
                return false;
            });
            popupMenu.show();
        });

        // Picker mode: the file manager button opens the document picker, cancel clears the
        // selection, confirm adds the selected files and closes.
        if (type == 1) {
            binding.fileManagerBtn.setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 read access is split by media kind; permissions are requested
                    // only when none of the three is granted, otherwise the picker opens right
                    // away.
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, PERMISSION_REQUEST);
                    } else {
                        intentDocument();
                    }
                } else {
                    // Below API 33 a single storage permission decides between requesting and
                    // opening the picker.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                    } else {
                        intentDocument();
                    }
                }
            });
            binding.cancelBtn.setOnClickListener(v -> {
                viewModel.selectAll(false);
                adapter.notifyDataSetChanged();
            });
            binding.confirmBtn.setOnClickListener(v -> {
                viewModel.addMultipleFile();
                finish();
            });
        }

        // Each source choice starts by logging out and clearing the remote file list, then shows
        // the source bottom sheet.
        binding.fab.setOnClickListener(v -> {
            viewModel.clearFileListAndLogout();
            // This local binding hides the activity's field inside this listener, so binding below
            // means the sheet layout.
            BottomSheetSelectBinding binding = BottomSheetSelectBinding.inflate(getLayoutInflater());
            BottomSheetDialog dialog = new BottomSheetDialog(this) {
                @Override
                protected void onStart() {
                    super.onStart();
                    // Setting the expanded state when the dialog starts makes the sheet open at
                    // full height rather than at its peek height.
                    BottomSheetBehavior.from((View) binding.getRoot().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            };
            dialog.setContentView(binding.getRoot());
            dialog.show();

            binding.googleDriveLayout.setOnClickListener(v1 -> {
                dialog.dismiss();
                // With no cached account a sign-in intent runs first; its result comes back with
                // GOOGLE_DRIVE_REQUEST_CODE and then opens resource 1.
                if (GoogleDriveService.getInstance().account == null) {
                    startActivityForResult(GoogleDriveService.getInstance().client.getSignInIntent(), GOOGLE_DRIVE_REQUEST_CODE);
                } else {
                    Debug.log("account: " + GoogleDriveService.getInstance().account.getEmail());
                    showResourceDialog(1);
                }
            });
            binding.dropboxLayout.setOnClickListener(v1 -> {
                dialog.dismiss();
                // A stored credential means Dropbox is already linked; otherwise the OAuth flow
                // starts, and when the activity starts again onStart sees the new credential and
                // opens resource 2.
                if (SettingSharePreManager.getValue("credential", null) == null) {
                    Auth.startOAuth2PKCE(this, "YOUR_DROPBOX_APP_KEY", DropboxApiService.getInstance().getRequestConfig());
                } else {
                    showResourceDialog(2);
                }
            });
            // The CMS server source (resource 3) needs no sign-in step.
            binding.cmsServerLayout.setOnClickListener(v1 -> {
                dialog.dismiss();
                showResourceDialog(3);
            });

        });
        // Row callbacks for the touch list; both read the item from the current downloaded list by
        // position.
        adapter = new DownloadListAdapter(this, viewModel, this, new DownloadListAdapter.OnClick() {
            @Override
            public void editFilename(int position) {
                DialogEditNameBinding binding = DialogEditNameBinding.inflate(LayoutInflater.from(FileStorageActivity.this));
                androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(FileStorageActivity.this)
                        .setView(binding.getRoot()).show();
                String fileName = viewModel._downloadedList().getValue().get(position).getName();
                // A name without a dot is edited whole and keeps no extension.
                // Example: "a.b.mp4" edits "a.b" and keeps ".mp4".
                String name = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
                // The extension keeps its dot so it can be appended back unchanged.
                String extension = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
                binding.nameEdit.setText(name);
                // Puts the cursor at the end of the name.
                binding.nameEdit.setSelection(name.length());
                binding.save.setOnClickListener(v -> {
                    dialog.dismiss();
                    // The kept extension is appended to whatever was typed, so the user cannot
                    // change it here; typing "clip" for "a.b.mp4" saves "clip.mp4".
                    viewModel.editFileName(viewModel._downloadedList().getValue().get(position), binding.nameEdit.getText().toString() + extension);
                    adapter.notifyItemChanged(position);
                });
                binding.cancel.setOnClickListener(v -> dialog.dismiss());
            }

            @Override
            public void itemOnclick(int position) {
                Debug.log("itemOnclick position: " + position);
                DownloadData data = viewModel._downloadedList().getValue().get(position);
                // In select mode a tap goes to setSelected and redraws that row; otherwise only
                // items with download status 0 open a preview.
                if (viewModel._selectMode().getValue()) {
                    viewModel.setSelected(position, viewModel._downloadedList().getValue());
                    adapter.notifyItemChanged(position);
                } else if (data._downloadStatus().getValue() == 0) {
                    showPreviewDialog(data);
                }
            }
        });
        binding.downloadListRv.setAdapter(adapter);
        // Empty lists are not submitted, so the touch list keeps its last items when the view
        // model publishes an empty list.
        viewModel._downloadedList().observe(this, data -> {
            if (!data.isEmpty()) {
                adapter.submitList(data);
            }
        });
        // The view model names a single changed index so only that row is redrawn.
        viewModel._updatePosition().observe(this, index -> {
            adapter.notifyItemChanged(index);
        });
        // The multiple-select toolbar title shows how many items are selected.
        viewModel._selectCount().observe(this, count -> {
            binding.multipleSelectToolbar.toolbarText.setText(String.valueOf(count));
        });
    }

    private void initForTV() {
        // Handles SetInfoActivity's result: for a rename it appends the old extension of
        // downloadData to the returned value, so "movie.mp4" renamed to "trip" becomes "trip.mp4".
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data == null) return;
                // This local type is the result's setting kind and hides the activity's type field
                // here.
                int type = data.getIntExtra("type", 0);
                if (type == SetInfoActivity.SET_TYPE_RENAME) {
                    String name = downloadData.getName();
                    String extension = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
                    String resultName = data.getStringExtra("value");
                    viewModel.editFileName(downloadData, resultName + extension);
                    ((DownloadGridAdapter) binding.downloadedGrid.getAdapter()).notifyDataSetChanged();
                }
            }
        });

        // With type 0 the add button logs out, clears the remote list and opens the source picker
        // as DriveGuidedFragment mode 1; in picker mode it just closes.
        binding.addBtn.setOnClickListener(v -> {
            if (type == 0) {
                viewModel.clearFileListAndLogout();
                DriveGuidedFragment fragment = new DriveGuidedFragment(viewModel, 1);
                GuidedStepSupportFragment.add(getSupportFragmentManager(), fragment);
            } else {
                finish();
            }
        });

        if (type == 1) {
            binding.fileManagerBtn.setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On TV the picker opens only when all three media permissions are granted;
                    // otherwise all three are requested.
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        intentDocument();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, PERMISSION_REQUEST);
                    }
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                    } else {
                        intentDocument();
                    }
                }
            });
            // Picker mode: close clears the selection, delete confirms the selection with
            // addMultipleFile and closes.
            binding.closeBtn.setOnClickListener(v -> {
                viewModel.selectAll(false);
                ((DownloadGridAdapter) binding.downloadedGrid.getAdapter()).notifyDataSetChanged();
            });
            binding.deleteBtn.setOnClickListener(v -> {
                viewModel.addMultipleFile();
                finish();
            });
        } else {
            // Manage mode: close leaves multiple-select mode, delete removes the selection and
            // redraws the downloaded and downloading grids.
            binding.closeBtn.setOnClickListener(v -> {
                viewModel.setMultipleMode(false);
            });
            binding.deleteBtn.setOnClickListener(v -> {
                viewModel.multipleDelete();
                viewModel.setMultipleMode(false);
                ((DownloadGridAdapter) binding.downloadedGrid.getAdapter()).notifyDataSetChanged();
                ((DownloadGridAdapter) binding.downloadingGrid.getAdapter()).notifyDataSetChanged();
            });
        }

        // The three grids share one pattern: in select mode a click goes to setSelected on that
        // grid's list, otherwise it opens a DriveGuidedFragment for the item, and a long click
        // enters multiple-select mode.
        DownloadGridAdapter adapter = new DownloadGridAdapter(this, this);
        binding.downloadingGrid.setAdapter(adapter);
        binding.downloadingGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (Boolean.TRUE.equals(viewModel._selectMode().getValue())) {
                viewModel.setSelected(position, viewModel._downloadingList().getValue());
                adapter.notifyDataSetChanged();
            } else {
                // Downloading items open mode 2, like failed items; downloaded items open mode 3.
                DriveGuidedFragment fragment = new DriveGuidedFragment(viewModel._downloadingList().getValue().get(position), 2);
                GuidedStepSupportFragment.add(getSupportFragmentManager(), fragment);
            }
        });
        binding.downloadingGrid.setOnItemLongClickListener((parent, view, position, id) -> {
            viewModel.setMultipleMode(true);
            return false;
        });
        // Every update is passed on, empty ones included, so the grid clears when the list
        // empties.
        viewModel._downloadingList().observe(this, data -> {
            Debug.log("update downloading list");
            adapter.setData(data);
        });

        DownloadGridAdapter adapterSuccess = new DownloadGridAdapter(this, this);
        binding.downloadedGrid.setAdapter(adapterSuccess);
        binding.downloadedGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (Boolean.TRUE.equals(viewModel._selectMode().getValue())) {
                viewModel.setSelected(position, viewModel._downloadedList().getValue());
                adapterSuccess.notifyDataSetChanged();
            } else {
                DriveGuidedFragment fragment = new DriveGuidedFragment(viewModel._downloadedList().getValue().get(position), 3);
                GuidedStepSupportFragment.add(getSupportFragmentManager(), fragment);
            }
        });
        binding.downloadedGrid.setOnItemLongClickListener((parent, view, position, id) -> {
            viewModel.setMultipleMode(true);
            return false;
        });
        viewModel._downloadedList().observe(this, data -> {
            Debug.log("update downloaded list");
            // The downloaded and failed lists pass empty updates too, like the downloading list, so
            // their grids clear once emptied.
            adapterSuccess.setData(data);
        });

        // Grid for failed downloads, wired like the other two.
        DownloadGridAdapter adapterFail = new DownloadGridAdapter(this, this);
        binding.downloadFailedGrid.setAdapter(adapterFail);
        binding.downloadFailedGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (Boolean.TRUE.equals(viewModel._selectMode().getValue())) {
                viewModel.setSelected(position, viewModel._downloadFailedList().getValue());
                adapterFail.notifyDataSetChanged();
            } else {
                DriveGuidedFragment fragment = new DriveGuidedFragment(viewModel._downloadFailedList().getValue().get(position), 2);
                GuidedStepSupportFragment.add(getSupportFragmentManager(), fragment);
            }
        });
        binding.downloadFailedGrid.setOnItemLongClickListener((parent, view, position, id) -> {
            viewModel.setMultipleMode(true);
            return false;
        });
        viewModel._downloadFailedList().observe(this, data -> {
            Debug.log("update download failed list");
            adapterFail.setData(data);
        });

    }

    /**
     * Stores the item, strips its last extension and sends the bare name to SetInfoActivity; the
     * launcher callback in initForTV appends the extension back.
     */
    public void reName(DownloadData data) {
        downloadData = data;
        String fileName = data.getName();
        String name = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
        Intent intent = new Intent(this, SetInfoActivity.class);
        intent.putExtra("type", SetInfoActivity.SET_TYPE_RENAME);
        intent.putExtra("value", name);
        launcher.launch(intent);
    }

    /**
     * Status 0 marks a finished download, so the item is removed from the downloaded list; any
     * other status removes it from the downloading list, and only the matching grid is redrawn.
     */
    public void deleteData(DownloadData data) {
        if (data._downloadStatus().getValue() == 0) {
            viewModel.deleteDownloadedFile(data, viewModel._downloadedList().getValue());
            ((DownloadGridAdapter) binding.downloadedGrid.getAdapter()).notifyDataSetChanged();
        } else {
            viewModel.deleteDownloadedFile(data, viewModel._downloadingList().getValue());
            ((DownloadGridAdapter) binding.downloadingGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Type 2 shows the image through Glide and type 1 plays the video, both from get_id; other
     * types show nothing, and nothing opens while a preview is already showing.
     */
    public void showPreviewDialog(DownloadData data) {
        if (previewDialog == null || !previewDialog.isShowing()) {
            if (data.getType() == 2) {
                DialogImgBinding binding = DialogImgBinding.inflate(getLayoutInflater());
                previewDialog = new MaterialAlertDialogBuilder(FileStorageActivity.this)
                        .setView(binding.getRoot()).show();
                Glide.with(this).load(data.get_id()).into(binding.previewImg);
            } else if (data.getType() == 1) {
                DialogVideoBinding binding = DialogVideoBinding.inflate(getLayoutInflater());
                previewDialog = new MaterialAlertDialogBuilder(FileStorageActivity.this)
                        .setView(binding.getRoot()).show();
                binding.previewVideo.setVideoPath(data.get_id());
                // Playback starts only once the video is prepared and plays a single time.
                binding.previewVideo.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                });
            }
        }
    }

    /**
     * Shows the sheet for the given source (1 Google Drive, 2 Dropbox, 3 CMS server) and tells the
     * view model which source is active.
     */
    public void showResourceDialog(int resource) {
        MyBottomSheet bottomSheet = new MyBottomSheet(viewModel, resource);
        bottomSheet.show(getSupportFragmentManager(), "");
        viewModel.selectDrive(resource);
    }

    /**
     * setType alone would limit the picker to images; EXTRA_MIME_TYPES widens it to images and
     * videos, and with multiple selection the result arrives either as one URI or as ClipData.
     */
    private void intentDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); // 表示允许多选
        startActivityForResult(intent, GET_FILE_REQUEST);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The stored value is read before setDbxCredential runs, so the check sees the state from
        // before that call; runs on every start, including the return from the OAuth flow.
        String value = SettingSharePreManager.getValue("credential", null);
        DropboxApiService.getInstance().setDbxCredential();
        if (value == null && Auth.getDbxCredential() != null) {
            showResourceDialog(2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the granted state directly rather than grantResults: READ_EXTERNAL_STORAGE, or on
        // API 33 and up images or video (audio alone is not enough), opens the picker.
        if (requestCode == PERMISSION_REQUEST) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED))) {
                intentDocument();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.log("onActivityResult");
        if (requestCode == GOOGLE_DRIVE_REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; then the
                // code is only logged and no sheet opens.
                GoogleDriveService.getInstance().setAccount(task.getResult(ApiException.class));
                Debug.log("login in success");
                showResourceDialog(1);
            } catch (ApiException e) {
                Debug.log("signInResult:failed code = " + e.getStatusCode());
                e.printStackTrace();
            }
        } else if (requestCode == GET_FILE_REQUEST) {
            // No data means the picker was cancelled, so the activity closes at once.
            if (data == null) {
                finish();
                return;
            }
            // Only the MIME type and display name are read from each chosen URI.
            String[] columns = {MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};

            if ((data.getData() != null)) {
                //当只选取一个文件时，data和getData都不会为空;
                // 去除mov档
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Cursor returnCursor1 = getContentResolver().query(data.getData(), columns, null, null, null);
                if (returnCursor1 != null) {
                    if (returnCursor1.moveToFirst()) {
                        int columnIndex = returnCursor1.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                        String fileName = returnCursor1.getString(returnCursor1.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        // Text after the last dot; with no dot lastIndexOf gives -1 and the whole
                        // name is used, and "clip.MOV" gives "MOV", which matches "mov" ignoring
                        // case.
                        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                        // A missing MIME column or a null type skips the file with no message.
                        if (columnIndex != -1) {
                            String mimeType = returnCursor1.getString(columnIndex);
                            if (mimeType != null) {
                                if (mimeType.equals("video/quicktime") || "mov".equalsIgnoreCase(fileExtension)) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.PLAYLIST_STRING36), Toast.LENGTH_SHORT).show();
                                } else {
                                    String fileNameWithExtension = returnCursor1.getString(returnCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                                    viewModel.saveFile(fileNameWithExtension, data.getData().toString());
                                }
                            }
                        }
                    } else {
                        //Uri似乎存在，但无法从其获取Cursor
                        //解决这个问题的一种方法是尝试通过提供的Uri访问文件
                        //如果可行，那么我们就可以使用PickiT 来获取返回的实际文件。
                        pickiT.getPath(data.getData(), Build.VERSION.SDK_INT);
                    }
                    // The cursor is closed whether or not a row was found.
                    returnCursor1.close();
                }
            } else {
                //当选择多个文件时，代码将进入此阶段
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Each selected file goes through the same checks as a single pick, so
                    // rejected files show a toast while the rest are still saved.
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        //获取所选文件的临时URI
                        Uri tempUri = clipData.getItemAt(i).getUri();
                        // Read permission is persisted for each URI, as in the single-file case.
                        getContentResolver().takePersistableUriPermission(tempUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Cursor returnCursor = getContentResolver().query(tempUri, columns, null, null, null);
                        if (returnCursor != null) {
                            if (returnCursor.moveToFirst()) {
                                int columnIndex = returnCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                                String fileName = returnCursor.getString(returnCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                                if (columnIndex != -1) {
                                    String mimeType = returnCursor.getString(columnIndex);
                                    if (mimeType != null) {
                                        if (mimeType.equals("video/quicktime") || "mov".equalsIgnoreCase(fileExtension)) {
                                            Toast.makeText(getApplicationContext(), getString(R.string.PLAYLIST_STRING36), Toast.LENGTH_SHORT).show();
                                        } else {
                                            String fileNameWithExtension = returnCursor.getString(returnCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                                            viewModel.saveFile(fileNameWithExtension, tempUri.toString());
                                        }
                                    }
                                }
                            } else {
                                // No row for this URI, so PickiT resolves a file path instead.
                                pickiT.getPath(tempUri, Build.VERSION.SDK_INT);
                            }
                            returnCursor.close();
                        }
                    }
                }
            }
            // The activity closes after every picker result, whatever was saved.
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // All touches are swallowed while the view model reports loading.
        if (viewModel._loading().getValue()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only the completion callback acts; the other PickiT callbacks stay empty.
     */
    @Override
    public void PickiTonUriReturned() {
    }

    @Override
    public void PickiTonStartListener() {
    }

    @Override
    public void PickiTonProgressUpdate(int progress) {
    }

    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        // On success the resolved path is saved with its file name, so these entries hold a file
        // path rather than a content URI; on failure a long toast is shown.
        if (wasSuccessful) {
            Debug.log("path: " + path);
            File file = new File(path);
            viewModel.saveFile(file.getName(), path);
        } else {
            Toast.makeText(this, getString(R.string.DIALOG_STRING8), Toast.LENGTH_LONG).show();
        }
    }
}
