package com.example.pickit;

/**
 * Callbacks from PickiT to the app.
 */
public interface PickiTCallbacks {

    /**
     * Called when PickiT starts working on a file, before any progress updates.
     */
    void PickiTonStartListener();

    /**
     * @param progress the progress of the file.
     */
    void PickiTonProgressUpdate(int progress);

    /**
     * @param path This is the path where the file can be accessed.
     */
    public abstract void PickiTonCompleteListener(String path, boolean wasDriveFile,
                                                  boolean wasSuccessful, boolean Append, String reason);

    /**
     * Called when PickiT hands back the Uri instead of a resolved path.
     */
    public abstract void PickiTonUriReturned();
}
