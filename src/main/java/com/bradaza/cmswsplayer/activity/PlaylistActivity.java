/*
 * Phones list the contents in a RecyclerView that can be reordered by dragging. TV uses a grid
 * with an add tile, a long-click guided menu, a move mode and a delete-playlist dialog. Phones
 * name the playlist in a dialog, TV in SetDetailActivity. Both open PlaylistContentActivity for an
 * item and reload the list when it returns.
 */
package com.bradaza.cmswsplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.adapter.PlaylistContentAdapter;
import com.bradaza.cmswsplayer.adapter.PlaylistContentTvAdapter;
import com.bradaza.cmswsplayer.adapter.VerticalItemTouchCallback;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.databinding.ActivityPlaylistBinding;
import com.bradaza.cmswsplayer.databinding.DialogEditNameBinding;
import com.bradaza.cmswsplayer.databinding.DialogTvBinding;
import com.bradaza.cmswsplayer.fragment.ContentLongClickGuidedFragment;
import com.bradaza.cmswsplayer.viewModel.PlaylistVM;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Edits one local playlist: "type" 0 creates a new one (its name is asked first), 1 edits the
 * Serializable PlaylistData sent as "playlist". Everything is written to the database at once, so
 * no result is returned.
 */
public class PlaylistActivity extends BaseActivity {
    private ActivityPlaylistBinding binding;
    private PlaylistVM viewModel;
    /**
     * True until a name is saved; while true, leaving the name step closes this screen.
     */
    private boolean isNew;
    /**
     * Rebuilt for each new content list from the view model.
     */
    private ItemTouchHelper itemTouchHelper;

    // Every return from the content editor reloads the list; the observers hand it to the adapter.
    private final ActivityResultLauncher<Intent> contentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> viewModel.refreshContents());

    // SetDetailActivity types 1 and 2 already rename or insert the playlist in the database; only the
    // shown name follows here. Leaving the name screen of a new playlist leaves this screen too.
    private final ActivityResultLauncher<Intent> nameLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    viewModel.playlistName.setValue(result.getData().getStringExtra(SetDetailActivity.INTENT_VALUE));
                    isNew = false;
                } else if (isNew) {
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playlist);
        // Built here with the device type rather than through a provider, so each onCreate makes a
        // new instance.
        viewModel = new PlaylistVM(getApplication(), isTVDevice);
        binding.setVm(viewModel);
        binding.setLifecycleOwner(this);
        CommonFunction.setStatusBarColor(getWindow(), getColor(R.color.color_363F44));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A missing "type" extra reads as 0, which opens the screen for a new playlist.
        isNew = getIntent().getIntExtra("type", 0) == 0;
        if (!isNew) {
            // The sent list may be null for an empty playlist; the database copy replaces it.
            viewModel.setPlaylistData((PlaylistData) getIntent().getSerializableExtra("playlist"));
            viewModel.refreshContents();
        }
        init();
        // A new playlist has no contents to load, so the name is asked right after setup.
        if (isNew) editName();
    }

    @Override
    protected void init() {
        // TV wires its own views and does not use the toolbar or the drag list.
        if (isTVDevice) {
            initForTv();
            return;
        }
        binding.toolbar.leftBtn.setOnClickListener(v -> finish());
        binding.toolbar.rightTextBtn.setVisibility(View.VISIBLE);
        binding.toolbar.rightTextBtn.setText(R.string.PLAYLIST_STRING18);
        // Id 0 opens the editor to add a new item.
        binding.toolbar.rightTextBtn.setOnClickListener(v -> openContent(0));
        binding.titleEditBtn.setOnClickListener(v -> editName());
        PlaylistContentAdapter adapter = new PlaylistContentAdapter(this, viewModel, new PlaylistContentAdapter.OnClick() {
            @Override
            public void itemOnclick(int position) {
                // Both callbacks look up the item in the view model's current list, so positions
                // must match the list the adapter was given.
                openContent(viewModel._contentList().getValue().get(position).getId());
            }

            @Override
            public void editContent(int position) {
                openContent(viewModel._contentList().getValue().get(position).getId());
            }
        });
        // The helper is read at drag time, so the one installed by the latest list is used.
        adapter.setOnDragStartListener(holder -> itemTouchHelper.startDrag(holder));
        binding.playlistRv.setAdapter(adapter);
        // The adapter and the drag callback keep the list object itself, so each new list from the
        // view model replaces both.
        viewModel._contentList().observe(this, list -> {
            adapter.setData(list);
            // Detaches the previous helper so only one drag callback acts on the RecyclerView.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(new VerticalItemTouchCallback(list, this));
            itemTouchHelper.attachToRecyclerView(binding.playlistRv);
            adapter.notifyDataSetChanged();
        });
    }

    private void initForTv() {
        binding.backBtn.setOnClickListener(v -> finish());
        binding.playlistTitleValueTv.setOnClickListener(v -> editName());
        binding.clearContentBtn.setOnClickListener(v -> viewModel.deleteAllContent());
        binding.deletePlaylistBtn.setOnClickListener(v -> {
            DialogTvBinding dialogBinding = DialogTvBinding.inflate(getLayoutInflater());
            // show() returns the dialog, which the button listeners need to dismiss it.
            AlertDialog dialog = new MaterialAlertDialogBuilder(this).setView(dialogBinding.getRoot()).show();
            dialogBinding.dialogTitle.setText(R.string.DIALOG_STRING24);
            dialogBinding.dialogContent.setText(R.string.DIALOG_STRING25);
            dialogBinding.positiveBtn.setText(R.string.DIALOG_STRING26);
            dialogBinding.positiveBtn.setOnClickListener(view -> {
                // The playlist is gone after this, so the screen closes as well.
                viewModel.deletePlaylist();
                dialog.dismiss();
                finish();
            });
            dialogBinding.negativeBtn.setVisibility(View.VISIBLE);
            dialogBinding.negativeBtn.setText(R.string.DIALOG_STRING27);
            dialogBinding.negativeBtn.setOnClickListener(view -> dialog.dismiss());
        });
        PlaylistContentTvAdapter adapter = new PlaylistContentTvAdapter(this, new PlaylistContentTvAdapter.OnClick() {
            @Override
            public void onItemClick(int position) {
                // Index 0 is the add tile.
                openContent(position == 0 ? 0 : viewModel._contentList().getValue().get(position).getId());
            }

            @Override
            public void onItemLongClick(int position) {
                // Hands the guided menu the item at this position and this callback, so its
                // choices come back to deleteFile or move.
                GuidedStepSupportFragment.add(getSupportFragmentManager(),
                        new ContentLongClickGuidedFragment(position, viewModel._contentList().getValue().get(position), this));
            }

            @Override
            public void deleteFile(int position) {
                // Removes the item from the view model's current list. The grid is told only that
                // this one position went away, rather than being reset.
                viewModel.deleteContent(position, viewModel._contentList().getValue());
                binding.contentGv.getAdapter().notifyItemRemoved(position);
            }

            @Override
            public void move(int position) {
                ((PlaylistContentTvAdapter) binding.contentGv.getAdapter()).setMoveMode(true, position);
            }
        });
        binding.contentGv.setAdapter(adapter);
        // setData puts the add tile into the view model's list, which deleteContent counts on, so
        // every new list from the view model goes through it.
        viewModel._contentList().observe(this, list -> {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Opens the content editor; id 0 adds a new item to this playlist.
     */
    private void openContent(long id) {
        Intent intent = new Intent(this, PlaylistContentActivity.class);
        intent.putExtra(PlaylistContentActivity.INTENT_PLAYLIST, viewModel.playlistName.getValue());
        // 0 asks the editor to add and 1 to edit; the id is sent either way and is 0 when adding.
        intent.putExtra(PlaylistContentActivity.INTENT_ADD_OR_EDIT, id == 0 ? 0 : 1);
        intent.putExtra(PlaylistContentActivity.INTENT_CONTENT, id);
        contentLauncher.launch(intent);
    }

    /**
     * Asks for the playlist name: creates the playlist while it is new, renames it otherwise.
     */
    private void editName() {
        if (isTVDevice) {
            Intent intent = new Intent(this, SetDetailActivity.class);
            // While the playlist is new, TV asks SetDetailActivity to insert it; otherwise it asks
            // for a rename.
            intent.putExtra(SetDetailActivity.INTENT_TYPE, isNew ? SetDetailActivity.SET_TYPE_ADD_PLAYLIST_TITLE : SetDetailActivity.SET_TYPE_EDIT_PLAYLIST_TITLE);
            intent.putExtra(SetDetailActivity.INTENT_VALUE, viewModel.playlistName.getValue());
            nameLauncher.launch(intent);
            return;
        }
        DialogEditNameBinding dialogBinding = DialogEditNameBinding.inflate(getLayoutInflater());
        // The dialog for a new playlist cannot be dismissed by back or a touch outside; only
        // cancel closes it, and that closes this screen too.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setView(dialogBinding.getRoot()).setCancelable(!isNew).show();
        dialogBinding.dialogContent.setText(isNew ? R.string.PLAYLIST_STRING16 : R.string.DIALOG_STRING9);
        dialogBinding.nameTv.setText(R.string.PLAYLIST_STRING4);
        dialogBinding.nameEdit.setText(viewModel.playlistName.getValue());
        dialogBinding.save.setOnClickListener(v -> {
            // Trimmed, so a name of spaces reaches the view model as empty.
            String name = dialogBinding.nameEdit.getText().toString().trim();
            // A new playlist is added and an existing one renamed. After a success isNew turns
            // false, so the next edit renames. A false result shows the toast and keeps the dialog
            // open.
            if (isNew ? viewModel.addPlaylistName(name) : viewModel.editPlaylistName(name)) {
                isNew = false;
                dialog.dismiss();
            } else {
                Toast.makeText(this, R.string.DIALOG_STRING28, Toast.LENGTH_SHORT).show();
            }
        });
        dialogBinding.cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (isNew) finish();
        });
    }
}
