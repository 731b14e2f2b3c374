/*
 * Lazily created singleton around a Dropbox v2 client. On first use it loads an OAuth credential
 * from preferences, or else from the result of the Dropbox auth activity, and saves that result
 * for later runs. The listing, sharing, thumbnail and download methods all go through
 * dropboxClient, which is set only when a credential was found. revokeDropboxAuthorization clears
 * the local credential state, then revokes the token on a background thread.
 */
package com.bradaza.cmswsplayer.apiService;

import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DropboxApiService {
    private static DropboxApiService instance;
    /**
     * It refers to CLIENT_IDENTIFIER, which is declared further down; a constant static field is
     * initialized before any instance field, so the order still works.
     */
    private DbxRequestConfig requestConfig = DbxRequestConfig
            .newBuilder(CLIENT_IDENTIFIER)
            .build();
    private DbxClientV2 dropboxClient;
    public static final String CLIENT_IDENTIFIER = "CWS-Player/1.0.0";
    private DbxCredential credential;

    /**
     * Credentials are loaded only when the instance is first created; after a later sign-in,
     * setDbxCredential must be called again to build a client.
     */
    public static DropboxApiService getInstance() {
        if (instance == null) {
            instance = new DropboxApiService();
            instance.setDbxCredential();
        }
        return instance;
    }

    private DropboxApiService() {}

    public void setDbxCredential() {
        // A stored credential takes priority; if its JSON cannot be read, the code falls back to
        // the auth result below.
        String credStr = SettingSharePreManager.getValue("credential", null);
        if (credStr != null) {
            try {
                credential = DbxCredential.Reader.readFully(credStr);
                dropboxClient = new DbxClientV2(requestConfig, credential);
            } catch (JsonReadException e) {
                e.printStackTrace();
                credential = null;
            }
        }

        if (credential == null) {
            // Returns the credential from a finished Dropbox auth flow, or null; a non-null result
            // is written to preferences so later runs take the path above.
            credential = Auth.getDbxCredential();
            if (credential != null) {
                SettingSharePreManager.write("credential", credential.toString());
                dropboxClient = new DbxClientV2(requestConfig, credential);
            }
        }
    }

    /**
     * An API error returns an empty list rather than null, so callers can iterate the result
     * without a check.
     */
    public List<Metadata> getFileList(String path) {
        try {
            ListFolderResult result = dropboxClient.files().listFolder(path);
            List<Metadata> files = result.getEntries();
            Debug.log("dropbox list: " + files);
            return files;
        } catch (DbxException e) {
            Debug.log(e.toString());
            e.printStackTrace();
            return new ArrayList<Metadata>();
        }
    }

    public String getShareLink(String path) {
        try {
            String link = dropboxClient.sharing().createSharedLinkWithSettings(path).getUrl();
            Debug.log("share link: " + link);
            return link;
        } catch (DbxException e) {
            Debug.log(e.toString());
            e.printStackTrace();
            return "";
        }
    }

    public String getThumbnailByShareLink(String path) {
        // The two text replacements point the host at dropboxusercontent and change dl=0 to raw=1;
        // an error link "" passes through as "".
        String link = getShareLink(path).replace("dropbox.com", "dl.dropboxusercontent.com")
                .replace("dl=0", "raw=1");
        Debug.log("getThumbnail: " + link);
        return link;
    }

    /**
     * The JPEG thumbnail at 1024x768 is buffered wholly in memory; null on any error.
     */
    public byte[] getThumbnail(String path) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            dropboxClient.files()
                    .getThumbnailBuilder(path)
                    .withFormat(ThumbnailFormat.JPEG)
                    .withSize(ThumbnailSize.W1024H768)
                    .start().download(os);
            return os.toByteArray();

        } catch (DbxException | IOException e) {
            Debug.log(e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Errors are passed to the caller, and the FileOutputStream truncates any existing file first.
     */
    public void downloadFile(File file, String fileId) throws DbxException, IOException {
        Debug.log("Download file" + "\n" + " fileId: " + fileId + "\n" + " filename: " + file.getName());
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            dropboxClient.files()
                    .download(fileId)
                    .download(outputStream);
        }
    }



    public void revokeDropboxAuthorization() {
        // Clearing the stored auth result stops a later setDbxCredential from picking up the old
        // sign-in again.
        AuthActivity.result = null;
        credential = null;
        SettingSharePreManager.remove("credential");
        // dropboxClient is not cleared, so this thread can still use the old token to revoke it.
        Thread thread = new Thread(() -> {
            try {
                dropboxClient.auth().tokenRevoke();
            } catch (DbxException e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    public DbxRequestConfig getRequestConfig() {
        return requestConfig;
    }
}
