package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates {@link FileStorageVM} with the storage type of the screen.
 */
public class FileStorageVMFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final int type;

    public FileStorageVMFactory(Application application, int type) {
        this.application = application;
        this.type = type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(FileStorageVM.class)) {
            return (T) new FileStorageVM(application, type);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
