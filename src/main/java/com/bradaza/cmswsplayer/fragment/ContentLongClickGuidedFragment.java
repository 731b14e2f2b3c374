/*
 * Shows a leanback choice for one playlist item, titled with the item's name and showing its
 * thumbnail, with two actions: move and delete. The item, its list position and a
 * PlaylistContentTvAdapter.OnClick callback are fixed at construction. A click passes the position
 * to the matching callback method and then closes all guided steps at once. The inflater is
 * re-themed with Theme_my_GuidedStep, so the views below take that style.
 */
package com.bradaza.cmswsplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.bumptech.glide.Glide;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.PlaylistContentTvAdapter;
import com.bradaza.cmswsplayer.data.PlaylistContentData;

import java.util.List;

public class ContentLongClickGuidedFragment extends GuidedStepSupportFragment {

    /**
     * These ids only need to differ from each other within this step, since onGuidedActionClicked
     * compares against them to choose the callback.
     */
    private final long MOVE_ID = 100L;
    private final long DELETE_ID = 101L;

    private final PlaylistContentData content;
    private final PlaylistContentTvAdapter.OnClick onActionClick;
    private final int position;

    public ContentLongClickGuidedFragment(int pos, PlaylistContentData content, PlaylistContentTvAdapter.OnClick onActionClick) {
        this.content = content;
        this.onActionClick = onActionClick;
        position = pos;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(requireContext(), R.style.Theme_my_GuidedStep);
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns an inflater that resolves attributes against the wrapped theme
        // instead of the original context.
        return defaultInflater.cloneInContext(contextThemeWrapper);
    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = content.getName();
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

        // Both branches pass only the stored position, so the callback must find the item at that
        // index in its current list. An action with any other id leaves the step open.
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
                // The guidance is built with a null drawable, so the icon view is made visible
                // here and filled by Glide instead.
                imageView.setVisibility(View.VISIBLE);

                // The image source is chosen in order: stored thumbnail bytes first, then the
                // thumbnail string, and the file path when that string is null or empty. For
                // example, with no bytes and an empty thumbnail string, Glide loads the path.
                Object thumb;
                if(content.getThumbnailByte() != null)
                    thumb = content.getThumbnailByte();
                else if(content.getThumbnail() == null || content.getThumbnail().isEmpty())
                    thumb = content.getPath();
                else
                    thumb = content.getThumbnail();

                Glide.with(requireActivity())
                        .load(thumb)
                        .into(imageView);
                return view;
            }
        };
    }
}
