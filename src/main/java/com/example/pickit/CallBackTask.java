/*
 * Package-private callbacks reporting a picking task's start, progress, resulting path with flags,
 * and returned URI.
 */
package com.example.pickit;

interface CallBackTask {
    void PickiTonPreExecute();
    void PickiTonPostExecute(String path , boolean wasDriveFile , boolean wasUnknownProvider , String reason);
    void PickiTonProgressUpdate(int progress);
    void PickiTonUriReturned();
}
