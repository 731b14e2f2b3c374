/*
 * Shows a full-screen bottom sheet that browses a remote file list for one of three drive types,
 * with separate layouts for TV and touch devices. Types 1 and 2 show the list at once; type 3
 * first shows a login form whose fields mirror the FileStorageVM LiveData values, and switches to
 * the list once `_isLogin` reports true. The view model holds all state: the sheet observes
 * loading, error codes, and the file and path lists from it. On TV, fields are edited in
 * SetInfoActivity and the results are written back into the view model. Dismissing the sheet asks
 * the view model to reload its download lists.
 */
package com.bradaza.cmswsplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bradaza.cmswsplayer.activity.SetInfoActivity;
import com.bradaza.cmswsplayer.adapter.DriveListAdapter;
import com.bradaza.cmswsplayer.adapter.GridAdapter;
import com.bradaza.cmswsplayer.adapter.PathListAdapter;
import com.bradaza.cmswsplayer.data.DriveData;
import com.bradaza.cmswsplayer.databinding.BottomSheetListBinding;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MyBottomSheet extends BottomSheetDialogFragment {
    /**
     * Created in onCreateView and used by every listener and observer, so none of them may run
     * before onCreateView.
     */
    private BottomSheetListBinding binding;
    /**
     * Either handed in by the two-argument constructor or fetched from the activity scope in
     * onCreateView after the sheet is recreated.
     */
    private FileStorageVM viewModel;
    /**
     * Selects the sheet's mode: 1 and 2 get a Google Drive or Dropbox logout, 3 gets the CMS login
     * form. Any other value leaves the title empty and sets up no list.
     */
    private int driveType;
    /**
     * Set from UiModeManager in onCreateView. Decides whether value TextViews and a grid are used,
     * or edit texts, a spinner and a RecyclerView.
     */
    private boolean isTVDevice;

    /**
     * Used when the fragment manager recreates the sheet; onCreateView then takes the type back
     * from the arguments and the view model from the activity.
     */
    public MyBottomSheet() {
    }

    /**
     * Stores the type in the arguments as well as in the field, because only the arguments survive
     * recreation through the no-argument constructor. The view model is not put into the bundle.
     */
    public MyBottomSheet(FileStorageVM viewModel, int type) {
        this.viewModel = viewModel;
        this.driveType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null view model marks a recreated sheet, so the view model and the type are restored
        // together. When a view model was passed in, driveType keeps the constructor's value.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity()).get(FileStorageVM.class);
            driveType = requireArguments().getInt("type");
        }
        binding = BottomSheetListBinding.inflate(getLayoutInflater());
        UiModeManager manager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);
        // Every later branch between TV and touch widgets depends on this one check.
        isTVDevice = manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        // ADJUST_RESIZE shrinks the window above the soft keyboard, so the login fields stay
        // reachable while typing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        String title = "";
        switch (driveType) {
            case 1:
                title = getString(R.string.SETTING_STRING39);
                // Drive types 1 and 2 need no login, so the list observer is set up right away.
                setFileListObserve();
                break;
            case 2:
                title = getString(R.string.SETTING_STRING40);
                setFileListObserve();
                break;
            case 3:
                title = getString(R.string.SETTING_STRING41);
                // The list stays hidden for the CMS type until the first `_fileList` emission
                // after login makes it visible.
                binding.listLayout.setVisibility(View.GONE);
                // Only touch layouts get this close button; TV uses backBtn, wired below.
                if (!isTVDevice) {
                    binding.closeBtn.setOnClickListener(v -> dismiss());
                }
                binding.cwsLoginLayout.setVisibility(View.VISIBLE);
                // The protocol is stored as an index into protocol_array. For example, index 1
                // shows the array's second entry on TV and selects spinner position 1 on touch
                // devices.
                viewModel._protocol().observe(this, selectedItemPosition -> {
                    if (isTVDevice) {
                        String[] array = getResources().getStringArray(R.array.protocol_array);
                        binding.protocolValueTv.setText(array[selectedItemPosition]);
                    } else {
                        binding.protocolSpinner.setSelection(selectedItemPosition);
                    }
                });
                viewModel._ip().observe(this, ip -> {
                    if (isTVDevice) {
                        binding.ipValueTv.setText(ip);
                    } else {
                        binding.ipEditText.setText(ip);
                    }
                });
                viewModel._username().observe(this, username -> {
                    if (isTVDevice) {
                        binding.usernameValueTv.setText(username);
                    } else {
                        binding.usernameEditText.setText(username);
                    }
                });
                viewModel._password().observe(this, password -> {
                    if (isTVDevice) {
                        binding.pwdValueTv.setText(password);
                    } else {
                        binding.pwdEditText.setText(password);
                    }
                });
                viewModel._group().observe(this, group -> {
                    if (isTVDevice) {
                        binding.groupValueTv.setText(group);
                    } else {
                        binding.groupEditText.setText(group);
                    }
                });
                // A successful login hands over to setFileListObserve, whose observer hides
                // cwsLoginLayout and shows the list.
                viewModel._isLogin().observe(this, isLogin -> {
                    if (isLogin) {
                        setFileListObserve();
                    }
                });
                // On TV the values come from the view model, since they were edited through
                // SetInfoActivity; on touch devices they come straight from the widgets. Either
                // way checkField must pass first, and the protocol is sent as an index.
                binding.signinBtn.setOnClickListener(v -> {
                    if (isTVDevice) {
                        if (checkField()) {
                            viewModel.loginCmsServer(viewModel._protocol().getValue(), viewModel._ip().getValue(), viewModel._username().getValue(), viewModel._password().getValue(), viewModel._group().getValue());
                        }
                    } else {
                        if (checkField()) {
                            viewModel.loginCmsServer(binding.protocolSpinner.getSelectedItemPosition(), binding.ipEditText.getText().toString(), binding.usernameEditText.getText().toString(), binding.pwdEditText.getText().toString(), binding.groupEditText.getText().toString());
                        }
                    }
                });
                break;
        }
        if (isTVDevice) {
            binding.title.setText(title);
            binding.backBtn.setOnClickListener(v -> dismiss());
            // The CMS type has no logout here, so the TV logout label and button are removed.
            if (this.driveType == 3) {
                binding.logoutTv.setVisibility(View.GONE);
                binding.logoutBtn.setVisibility(View.GONE);
            } else {
                // Each logout clears the drive through the view model and then closes the sheet.
                binding.logoutBtn.setOnClickListener(v -> {
                    switch (this.driveType) {
                        case 1:
                            viewModel.logoutGoogleDrive();
                            dismiss();
                            break;
                        case 2:
                            viewModel.logoutDropbox();
                            dismiss();
                            break;
                    }
                });
            }
        } else {
            binding.toolbar.toolbarText.setText(title);
            binding.toolbar.leftBtn.setOnClickListener(view -> dismiss());
            // The overflow menu with logout appears only for types 1 and 2.
            if (this.driveType != 3) {
                binding.toolbar.rightBtn.setVisibility(View.VISIBLE);
                binding.toolbar.rightBtn.setImageDrawable(getContext().getDrawable(R.drawable.button_more_selector));
                binding.toolbar.rightBtn.setOnClickListener(v -> {
                    PopupMenu popup = new PopupMenu(getContext(), v);
                    MenuInflater inflater1 = popup.getMenuInflater();
                    inflater1.inflate(R.menu.bottomsheet_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.logout) {
                            switch (this.driveType) {
                                case 1 ->
                                    {
                                        viewModel.logoutGoogleDrive();
                                        dismiss();
                                    }
                                case 2 ->
                                    {
                                        viewModel.logoutDropbox();
                                        dismiss();
                                    }
                            }
                        }
                        // Returning false reports the menu click as not consumed; the logout has
                        // already run at this point.
                        return false;
                    });
                    popup.show();
                });
            }
        }

        if (!isTVDevice) {
            // The visibility toggle only exists for the touch password field, because TV shows the
            // password in a TextView.
            passwordHide();
        }

        // The `_protocol` observer was registered earlier, but observers tied to the fragment
        // lifecycle fire only once it is started. That is after this method returns, so
        // setSelection runs on a spinner that already has its adapter.
        if (!isTVDevice) {
            // dropdown list
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.protocol_array, R.layout.list_item);
            adapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.protocolSpinner.setAdapter(adapter);
        }

        // While loading, the list and the placeholder are hidden. When loading ends, only the
        // progress bar is hidden; the `_fileList` observer decides between list and placeholder.
        viewModel._loading().observe(this, isLoading -> {
            if (isLoading) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.defaultImg.setVisibility(View.GONE);
                if (isTVDevice) {
                    binding.listGrid.setVisibility(View.GONE);
                } else {
                    binding.listRv.setVisibility(View.GONE);
                }
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        // Only codes -1 and 16 produce a message; any other code is only logged. Touch devices
        // show a dialog, while TV writes the text into errorText.
        viewModel._errorCode().observe(this, errorCode -> {
            Debug.log("error code: " + errorCode);
            switch (errorCode) {
                case -1 -> {
                    if (!isTVDevice) {
                        CommonFunction.showDialog(getActivity(), getString(R.string.DIALOG_STRING6, "CMS"));
                    } else {
                        binding.errorText.setText(getString(R.string.DIALOG_STRING6, "CMS"));
                    }
                }
                case 16 -> {
                    if (!isTVDevice) {
                        CommonFunction.showDialog(getActivity(), getString(R.string.DIALOG_STRING2));
                    } else {
                        binding.errorText.setText(getString(R.string.DIALOG_STRING2));
                    }
                }
            }
        });
        if (isTVDevice) {
            // The result launcher and the row click handlers are only needed on TV, where fields
            // are edited in SetInfoActivity.
            setClickAndResult();
        }
        return binding.getRoot();
    }

    /**
     * The one-element array lets the lambda flip a flag it cannot reassign. The field starts
     * masked, and each callback switches between masked and plain text and swaps the end icon to
     * match.
     */
    private void passwordHide() {
        final boolean[] show = {false};
        binding.pwdEditText.onItemClick(editText -> {
            if (show[0]) {
                show[0] = false;
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.pwdEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_hidden, 0);
            } else {
                show[0] = true;
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.pwdEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_visible, 0);
            }
        });
    }

    /**
     * Registers one launcher and shares one Intent among all rows; each click overwrites the
     * "type" and "value" extras before launching. The returned "type" routes the value to the
     * matching setter, whose LiveData observer then updates the TV text view. A cancelled result,
     * missing data or an unknown type changes nothing.
     */
    private void setClickAndResult() {
        ActivityResultLauncher<Intent> setInfoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            int type = data.getIntExtra("type", 0);
                            switch (type) {
                                // The protocol comes back as an int index, and every other field
                                // as a string.
                                case SetInfoActivity.SET_TYPE_PROTOCOL -> viewModel.setProtocol(data.getIntExtra("value", 0));
                                case SetInfoActivity.SET_TYPE_IP -> viewModel.setIp(data.getStringExtra("value"));
                                case SetInfoActivity.SET_TYPE_USER ->
                                    viewModel.setUsername(data.getStringExtra("value"));
                                case SetInfoActivity.SET_TYPE_PWD ->
                                    viewModel.setPassword(data.getStringExtra("value"));
                                case SetInfoActivity.SET_TYPE_CMS_LOGIN_GROUP ->
                                    viewModel.setGroup(data.getStringExtra("value"));
                            }
                        }
                    }
                }
        );
        Intent intent = new Intent(getActivity(), SetInfoActivity.class);
        binding.protocolText.setOnClickListener(v -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_PROTOCOL);
            intent.putExtra("value", viewModel._protocol().getValue());
            setInfoLauncher.launch(intent);
        });
        binding.ipText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_IP);
            intent.putExtra("value", viewModel._ip().getValue());
            setInfoLauncher.launch(intent);
        });
        binding.usernameText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_USER);
            intent.putExtra("value", viewModel._username().getValue());
            setInfoLauncher.launch(intent);
        });
        binding.pwdText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_PWD);
            intent.putExtra("value", viewModel._password().getValue());
            setInfoLauncher.launch(intent);
        });
        binding.groupText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_CMS_LOGIN_GROUP);
            intent.putExtra("value", viewModel._group().getValue());
            setInfoLauncher.launch(intent);
        });
        // Position indexes the current `_fileList` value, so the grid must show that list in the
        // same order. Entries of type 0 open as folders by id and name, and anything else is
        // downloaded.
        binding.listGrid.setOnItemClickListener((parent, view, position, id) -> {
            DriveData data = viewModel._fileList().getValue().get(position);
            if (data.getType() == 0) {
                viewModel.openFolder(data.get_id(), data.getName());
            } else {
                viewModel.downloadFile(position, view.getContext());
            }
        });
    }

    /**
     * Both adapters are built from the view model rather than from a list, so on each emission
     * this observer only toggles visibility and tells them to redraw. On TV the grid adapter is
     * set, otherwise the RecyclerView adapter.
     */
    private void setFileListObserve() {
        if (!isTVDevice) {
            DriveListAdapter fileListAdapter = new DriveListAdapter(getContext(), viewModel);
            binding.listRv.setAdapter(fileListAdapter);
        } else {
            GridAdapter fileListAdapter = new GridAdapter(getContext(), viewModel);
            binding.listGrid.setAdapter(fileListAdapter);
        }

        PathListAdapter pathListAdapter = new PathListAdapter(viewModel, isTVDevice);
        binding.pathRv.setAdapter(pathListAdapter);
        viewModel._fileList().observe(this, data -> {
            Debug.log("list change:" + data);
            binding.listLayout.setVisibility(View.VISIBLE);
            binding.cwsLoginLayout.setVisibility(View.GONE);
            // A null or empty list shows the placeholder image, but the list view keeps whatever
            // visibility it had before.
            if ((data == null) || data.isEmpty()) {
                binding.defaultImg.setVisibility(View.VISIBLE);
            } else {
                if (isTVDevice) {
                    binding.listGrid.setVisibility(View.VISIBLE);
                } else {
                    binding.listRv.setVisibility(View.VISIBLE);
                }
                binding.defaultImg.setVisibility(View.GONE);
            }
            if (isTVDevice) {
                ((GridAdapter) binding.listGrid.getAdapter()).notifyDataSetChanged();
            } else {
                binding.listRv.getAdapter().notifyDataSetChanged();
            }
            // `_pathList` must hold a value whenever the file list emits. With exactly one entry
            // the path bar turns INVISIBLE, which keeps its layout space, instead of GONE.
            if (viewModel._pathList().getValue().size() == 1) {
                binding.pathRv.setVisibility(View.INVISIBLE);
            } else {
                binding.pathRv.setVisibility(View.VISIBLE);
                pathListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks IP, username, password and group, but not the protocol. Every field is checked
     * without stopping early, so all empty ones are flagged at once. For example, a filled IP with
     * an empty username returns false and marks only the username field, and a filled field gets
     * its normal background back and loses its error.
     */
    private boolean checkField() {
        boolean isReady = true;
        if (isTVDevice) {
            if ((binding.ipValueTv.getText() == null) || binding.ipValueTv.getText().toString().isEmpty()) {
                isReady = false;
            }
            if ((binding.usernameValueTv.getText() == null) || binding.usernameValueTv.getText().toString().isEmpty()) {
                isReady = false;
            }
            if ((binding.pwdValueTv.getText() == null) || binding.pwdValueTv.getText().toString().isEmpty()) {
                isReady = false;
            }
            if ((binding.groupValueTv.getText() == null) || binding.groupValueTv.getText().toString().isEmpty()) {
                isReady = false;
            }
        } else {
            // check and set ui
            Drawable alertIcon = getContext().getDrawable(R.drawable.ic_fomsicon_alert);
            // TextView.setError with an icon needs the drawable's bounds set first, so the same
            // bounded icon is reused for each field.
            alertIcon.setBounds(0, 0, alertIcon.getIntrinsicWidth(), alertIcon.getIntrinsicHeight());
            if (binding.ipEditText.getText().toString().isEmpty()) {
                isReady = false;
                binding.ipEditText.setBackground(getContext().getDrawable(R.drawable.edittext_background_error));
                binding.ipEditText.setError(getString(R.string.SETTING_STRING8), alertIcon);
            } else {
                binding.ipEditText.setBackground(getContext().getDrawable(R.drawable.edittext_focus));
                binding.ipEditText.setError(null);
            }
            if (binding.usernameEditText.getText().toString().isEmpty()) {
                isReady = false;
                binding.usernameEditText.setBackground(getContext().getDrawable(R.drawable.edittext_background_error));
                binding.usernameEditText.setError(getString(R.string.SETTING_STRING8), alertIcon);
            } else {
                binding.usernameEditText.setBackground(getContext().getDrawable(R.drawable.edittext_focus));
                binding.usernameEditText.setError(null);
            }
            if (binding.pwdEditText.getText().toString().isEmpty()) {
                isReady = false;
                binding.pwdEditText.setBackground(getContext().getDrawable(R.drawable.edittext_background_error));
                binding.pwdEditText.setError(getString(R.string.SETTING_STRING8), alertIcon);
            } else {
                binding.pwdEditText.setBackground(getContext().getDrawable(R.drawable.edittext_focus));
                binding.pwdEditText.setError(null);
            }
            if (binding.groupEditText.getText().toString().isEmpty()) {
                isReady = false;
                binding.groupEditText.setBackground(getContext().getDrawable(R.drawable.edittext_background_error));
                binding.groupEditText.setError(getString(R.string.SETTING_STRING8), alertIcon);
            } else {
                binding.groupEditText.setBackground(getContext().getDrawable(R.drawable.edittext_focus));
                binding.groupEditText.setError(null);
            }
        }
        return isReady;
    }

    /**
     * Full-screen sizing waits for the show event, when the dialog's design_bottom_sheet container
     * is available.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            setupFullScreen(d);
        });

        return dialog;
    }

    /**
     * Sizing is reapplied after each configuration change the fragment receives.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Debug.log("onConfigurationChanged");
        setupFullScreen((BottomSheetDialog) getDialog());
    }

    /**
     * Material's design_bottom_sheet container is stretched to match_parent both ways. It is then
     * expanded, so the sheet opens at full height rather than at a peek height.
     */
    private void setupFullScreen(BottomSheetDialog bottomSheetDialog) {
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Closing the sheet, by any route, asks the view model to reload download lists: types 2, 1
     * and 3 on TV, type 0 on touch devices.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isTVDevice) {
            viewModel.getDownloadFileList(2);
            viewModel.getDownloadFileList(1);
            viewModel.getDownloadFileList(3);
        } else {
            viewModel.getDownloadFileList(0);
        }
    }
}
