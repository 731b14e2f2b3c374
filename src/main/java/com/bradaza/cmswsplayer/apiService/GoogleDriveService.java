/*
 * Holds one shared Google Sign-In client and Drive client for the app and uses them to browse and
 * download Drive content. init must run first with the Application. It reads the last signed-in
 * account, builds a sign-in client asking for email, two Drive scopes and an ID token, and builds
 * the Drive client when an account exists. setAccount installs a newly signed-in account and
 * rebuilds the Drive client. getFileList and downloadFile call that client, so one of these paths
 * must have run with an account. logout signs out and then re-runs init.
 */
package com.bradaza.cmswsplayer.apiService;

import android.app.Application;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.tools.Debug;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleDriveService {

    /**
     * Created eagerly when the class loads, so getInstance only returns it and every caller shares
     * its account, client and Drive state.
     */
    private static final GoogleDriveService instance = new GoogleDriveService();

    public GoogleSignInAccount account;

    public GoogleSignInClient client;
    private static final String GOOGLE_DRIVE_TOKEN = "YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Stays null until setGoogleDriveCredential runs, and getFileList and downloadFile dereference
     * it.
     */
    private Drive drive;
    private Application context;


    private GoogleDriveService() {
    }

    public void init(Application context) {
        // Only the first Application passed in is kept; later calls, including the one from
        // logout, reuse it.
        if (this.context == null) this.context = context;

        this.account = GoogleSignIn.getLastSignedInAccount(context);

        // The sign-in client is rebuilt on every init call, replacing the previous instance in the
        // public field.
        client = GoogleSignIn.getClient(
                context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE))
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .requestIdToken(GOOGLE_DRIVE_TOKEN)
                        .build()
        );

        // With no signed-in account there is nothing to select in the credential, so the Drive
        // client is left as it was.
        if (this.account != null) setGoogleDriveCredential();
    }

    public static synchronized GoogleDriveService getInstance() {
        return instance;
    }

    /**
     * The credential requests only the DRIVE_FILE scope and is bound to the stored account, which
     * must be non-null here because getAccount is called on it.
     */
    private void setGoogleDriveCredential() {
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));

        credential.setSelectedAccount(account.getAccount());
        drive = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName(context.getString(R.string.app_name))
                .build();

    }

    /**
     * Lists the non-trashed video, image and folder entries whose parent is the given folder; an
     * empty id is mapped to Drive's "root" alias. The request repeats with each nextPageToken
     * until none comes back, so a listing that spans two pages costs two calls and both pages are
     * appended in order. Request failures surface as IOException.
     */
    public List<File> getFileList(String id) throws IOException {
        Debug.log("getFileList id: " + id);
        if (id.isEmpty()) {
            id = "root";
        }

        List<File> folderId = new ArrayList<>();

        String pageToken = null;
        do {
            // setFields limits each response to the page token and the listed file properties;
            // other File getters return null.
            FileList files = drive.files().list()
                    .setQ("(mimeType contains 'video/'" +
                            " or mimeType contains 'image/'" +
                            " or mimeType = 'application/vnd.google-apps.folder')" +
                            " and trashed = false" +
                            " and '" + id + "' in parents ")
                    .setFields("nextPageToken,files(id, name, mimeType,size,thumbnailLink,modifiedTime)")
                    .setPageToken(pageToken)
                    .execute();

            Debug.log("list :" + files);

            folderId.addAll(files.getFiles());

            pageToken = files.getNextPageToken();
        } while (pageToken != null);

        return folderId;
    }

    /**
     * Writes the file's media content into the given local file, replacing its content;
     * try-with-resources closes the stream even when the download throws.
     */
    public void downloadFile(java.io.File file, String fileId) throws Exception {
        Debug.log("Download file\n" + " fileId: " + fileId + "\n" + " filename: " + file.getName());

        try (FileOutputStream os = new FileOutputStream(file)) {
            drive.files()
                    .get(fileId)
                    .executeMediaAndDownloadTo(os);
        }
    }

    public void logout() {
        // signOut completes asynchronously; init runs in the completion listener whether or not
        // the sign-out succeeded and re-reads the last signed-in account.
        client.signOut().addOnCompleteListener(task -> {
            init(context);
        });
    }

    /**
     * Used after an interactive sign-in: stores the account and rebuilds the Drive client for it.
     */
    public void setAccount(GoogleSignInAccount account) {
        this.account = account;
        setGoogleDriveCredential();
    }
}
