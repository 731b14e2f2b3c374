/*
 * Offers move and delete for one file in a leanback guided step, titled with the file name and
 * showing an image loaded from the file's path. The main constructor keeps the position, file and
 * callback in fields, copies the position, name and path into the arguments, and registers the
 * callback as the target fragment. After recreation through the no-argument constructor those
 * fields are empty. onCreate then rebuilds a FileData from the arguments and takes the callback
 * back from the target fragment before the base class builds the step.
 */
package com.bradaza.cmswsplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.bumptech.glide.Glide;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.DefaultFileAdapter;
import com.bradaza.cmswsplayer.data.FileData;

import java.util.List;

public class MyGuidedFragment extends GuidedStepSupportFragment {

    private final long MOVE_ID = 100L;
    private final long DELETE_ID = 101L;

    private FileData file;
    private DefaultFileAdapter.OnClick onActionClick;
    private int position;

    /**
     * Used when the fragment manager recreates this step; onCreate then takes the file back from
     * the arguments and the callback from the target fragment.
     */
    public MyGuidedFragment() {
    }

    /**
     * The callback is cast to Fragment for setTargetFragment, so it must be a Fragment that
     * implements DefaultFileAdapter.OnClick, or a ClassCastException is thrown here.
     */
    public MyGuidedFragment(int pos, FileData file, DefaultFileAdapter.OnClick onActionClick) {
        this.file = file;
        this.onActionClick = onActionClick;
        position = pos;
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("filename", file.getFilename());
        args.putString("path", file.getPath());
        setArguments(args);
        setTargetFragment((Fragment) onActionClick, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A null file marks a recreated step. The rebuilt FileData holds only the filename and the
        // path, which are the two fields the title and the image read.
        if (file == null) {
            position = requireArguments().getInt("position");
            file = new FileData();
            file.setFilename(requireArguments().getString("filename"));
            file.setPath(requireArguments().getString("path"));
            // This cast reverses the one in the constructor, so the restored target fragment must
            // still implement OnClick.
            onActionClick = (DefaultFileAdapter.OnClick) getTargetFragment();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(requireContext(), R.style.Theme_my_GuidedStep);
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        return defaultInflater.cloneInContext(contextThemeWrapper);
    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = file.getFilename();
        return new GuidanceStylist.Guidance(title, "", "", null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(requireContext())
                .id(MOVE_ID)
                .title(getString(R.string.SETTING_STRING27))
                .hasNext(false).build());

        actions.add(new GuidedAction.Builder(requireContext())
                .id(DELETE_ID)
                .title(getString(R.string.SETTING_STRING28))
                .hasNext(false).build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {

        // Only the position goes to the callback, which must still find the file at that index. An
        // action with any other id leaves the step open.
        if(action.getId() == MOVE_ID) {
            onActionClick.move(position);
            finishGuidedStepSupportFragments();
        } else if(action.getId() == DELETE_ID) {
            onActionClick.deleteFile(position);
            finishGuidedStepSupportFragments();
        }

    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceStylist() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Guidance guidance) {
                View view = super.onCreateView(inflater, container, guidance);
                ImageView imageView = view.findViewById(R.id.guidance_icon);
                TextView title = view.findViewById(R.id.guidance_title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16);
                imageView.setVisibility(View.VISIBLE);

                // The path is the only image source here, and the icon view was made visible above
                // because the guidance carries no drawable.
                Glide.with(requireActivity())
                        .load(file.getPath())
                        .into(imageView);
                return view;
            }
        };
    }
}
