/*
 * Extends DriveData with an observable download size and status, read through LiveData getters and
 * written through setters. It also holds a plain selection flag and selection number that nothing
 * observes.
 */
package com.bradaza.cmswsplayer.data;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class DownloadData extends DriveData {
    private final MutableLiveData<Long> loadSize = new MutableLiveData<>();

    private final MutableLiveData<Integer> downloadStatus = new MutableLiveData<>();

    private boolean isSelect;

    private int selectNum;

    public LiveData<Integer> _downloadStatus()
    {
        return downloadStatus;
    }

    /**
     * MutableLiveData.setValue must be called on the main thread, and it notifies active observers
     * immediately.
     */
    public void setDownloadStatus(int status){
        downloadStatus.setValue(status);
    }

    public LiveData<Long> _loadSize()
    {
        return loadSize;
    }

    public void setLoadSize(Long size){
        loadSize.setValue(size);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    /**
     * Only defers to DriveData, so this override adds no comparison of the fields declared here.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }
}
