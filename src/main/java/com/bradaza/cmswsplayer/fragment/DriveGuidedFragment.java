/*
 * Presents a leanback menu of storage actions whose set depends on an integer type. DRIVE_TYPE
 * offers the CMS source, DOWNLOAD_TYPE offers delete, and EDIT_FILE_TYPE offers preview, rename
 * and delete. The type, and for file menus the file's id, are stored in the arguments so that a
 * step rebuilt by the fragment manager can recover them. onCreate restores the type before the
 * actions are built, and a click finds the DownloadData again in the FileStorageVM lists when the
 * field is empty. The handled clicks are forwarded to the hosting FileStorageActivity, and then
 * all guided steps close.
 */
package com.bradaza.cmswsplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.activity.FileStorageActivity;
import com.bradaza.cmswsplayer.apiService.DropboxApiService;
import com.bradaza.cmswsplayer.apiService.GoogleDriveService;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;
import com.dropbox.core.android.Auth;

import java.util.List;

public class DriveGuidedFragment extends GuidedStepSupportFragment {

    /**
     * Type codes that callers pass in. Any other value builds an empty action list.
     */
    public final static int DRIVE_TYPE = 1;
    public final static int DOWNLOAD_TYPE = 2;
    public final static int EDIT_FILE_TYPE = 3;

    /**
     * Action ids only need to be unique within this step. onGuidedActionClicked tests them one
     * after another.
     */
    private final long GOOGLE_DRIVE_ID = 100L;
    private final long DROPBOX_ID = 101L;
    private final long CMS_ID = 102L;

    private final long PREVIEW_ID = 200L;
    private final long RENAME_ID = 201L;
    private final long DELETE_ID = 202L;

    private DownloadData data;
    private int type;
    private FileStorageVM viewModel;

    /**
     * Used when the fragment manager recreates this step; onCreate takes the type back from the
     * arguments, and a click finds the file again by its path in the activity's lists.
     */
    public DriveGuidedFragment() {
    }

    /**
     * The file's get_id value is stored under "path", which is the key the click handler later
     * matches against each list entry.
     */
    public DriveGuidedFragment(DownloadData data, int type) {
        this.data = data;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("path", data.get_id());
        setArguments(args);
    }

    /**
     * This constructor stores no path, so the click handler has nothing to search for and data
     * stays null.
     */
    public DriveGuidedFragment(FileStorageVM viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because the leanback base class builds the action
        // list there and onCreateActions switches on this field. requireArguments throws if no
        // arguments were set.
        type = requireArguments().getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(requireContext(), R.style.Theme_my_GuidedStep);
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        return defaultInflater.cloneInContext(contextThemeWrapper);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        switch (type) {
            case DRIVE_TYPE:
                actions.add(new GuidedAction.Builder()
                        .id(CMS_ID)
                        .title(getString(R.string.SETTING_STRING41))
                        .hasNext(false).build());
                break;

            case DOWNLOAD_TYPE:
                actions.add(new GuidedAction.Builder()
                        .id(DELETE_ID)
                        .title(getString(R.string.SETTING_STRING28))
                        .hasNext(false).build());
                break;

            case EDIT_FILE_TYPE:
                actions.add(new GuidedAction.Builder()
                        .id(PREVIEW_ID)
                        .title(getString(R.string.SETTING_STRING59))
                        .hasNext(false).build());
                actions.add(new GuidedAction.Builder()
                        .id(RENAME_ID)
                        .title(getString(R.string.DIALOG_STRING9))
                        .hasNext(false).build());
                actions.add(new GuidedAction.Builder()
                        .id(DELETE_ID)
                        .title(getString(R.string.SETTING_STRING28))
                        .hasNext(false).build());
                break;
        }

    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // A recreated step holds only the file's path, so the file is found again in the lists.
        String path = requireArguments().getString("path");
        // Every list is scanned to the end without stopping, so if an id appears more than once,
        // the last match in the order downloaded, downloading, failed wins. When nothing matches,
        // data stays null and is passed to the activity as it is.
        if (data == null && path != null) {
            FileStorageVM storage = new ViewModelProvider(requireActivity()).get(FileStorageVM.class);
            for (LiveData<List<DownloadData>> list : List.of(storage._downloadedList(), storage._downloadingList(), storage._downloadFailedList())) {
                if (list.getValue() != null) {
                    for (DownloadData d : list.getValue()) {
                        if (d.get_id().equals(path)) data = d;
                    }
                }
            }
        }

        if (action.getId() == GOOGLE_DRIVE_ID) {
            // Without a signed-in account, the sign-in intent is launched on the activity with
            // request code 100, so the result comes back to the activity rather than to this step.
            // With an account, resource dialog 1 opens.
            if (GoogleDriveService.getInstance().account == null) {
                getActivity().startActivityForResult(GoogleDriveService.getInstance().client.getSignInIntent(), 100);
            } else {
                Debug.log("account: "+GoogleDriveService.getInstance().account.getEmail());
                ((FileStorageActivity) getActivity()).showResourceDialog(1);
            }
        } else if (action.getId() == DROPBOX_ID) {
            // A stored "credential" preference is treated as existing Dropbox authorization, so
            // dialog 2 opens; otherwise the PKCE OAuth flow starts.
            if (SettingSharePreManager.getValue("credential", null) == null) {
                Auth.startOAuth2PKCE(getActivity(), "YOUR_DROPBOX_APP_KEY", DropboxApiService.getInstance().getRequestConfig());
            } else {
                ((FileStorageActivity) getActivity()).showResourceDialog(2);
            }
        } else if (action.getId() == CMS_ID) {
            ((FileStorageActivity) getActivity()).showResourceDialog(3);
        } else if (action.getId() == PREVIEW_ID) {
            ((FileStorageActivity) getActivity()).showPreviewDialog(data);
        } else if (action.getId() == RENAME_ID) {
            ((FileStorageActivity) getActivity()).reName(data);
        } else if (action.getId() == DELETE_ID) {
            ((FileStorageActivity) getActivity()).deleteData(data);
        }

        // This runs for every action id, including the branches that only start a sign-in flow.
        finishGuidedStepSupportFragments();

    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceStylist() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Guidance guidance) {
                View view = super.onCreateView(inflater, container, guidance);
                // Sets the guidance panel's background to the color_null resource.
                view.setBackgroundColor(getContext().getColor(R.color.color_null));
                return view;
            }
        };
    }

    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return new GuidedActionsStylist() {
            @Override
            public int onProvideLayoutId() {
                return super.onProvideLayoutId();
            }
        };
    }

}
