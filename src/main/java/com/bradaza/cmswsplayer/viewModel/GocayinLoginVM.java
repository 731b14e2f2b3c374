/*
 * Drives a sign-in flow. On creation it requests a login code from the remote service and
 * publishes that code along with a QR image of the returned address. It then polls every five
 * seconds with the returned hash and code until the service reports a token. The hash and user
 * code are the state shared between the code request and the polls, and results reach the UI only
 * through the LiveData getters at the bottom. The poll loop runs on a main-looper Handler and is
 * stopped in onCleared.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.apiService.GoCayinRepository;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.data.GoCayinRespData;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.DevTransfer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.reactivex.observers.DisposableSingleObserver;

public class GocayinLoginVM extends AndroidViewModel {
    /**
     * userCode and hash start empty and are filled only by a successful code request; checkLogin
     * sends whatever they hold when each poll runs.
     */
    private final MutableLiveData<String> userCode = new MutableLiveData<>("");
    private final MutableLiveData<Bitmap> qrcodeImage = new MutableLiveData<>();
    private final MutableLiveData<String> hash = new MutableLiveData<>("");
    /**
     * Set only when a poll returns status 0 with non-empty data.
     */
    private final MutableLiveData<String> accessToken = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> showProgressbar = new MutableLiveData<>(false);

    private final Handler handler;
    private final Runnable runnable ;

    public GocayinLoginVM(@NonNull Application application) {
        super(application);

        //取得登入所需的驗證碼
        getLoginCode();

        // The handler posts to the main looper, so each poll starts on the main thread.
        handler = new Handler(Looper.getMainLooper());

        //每5秒檢查是否登入成功
        runnable = new Runnable() {
            @Override
            public void run() {
                checkLogin();
                // Re-posting itself after each poll keeps the loop going at 5000 ms intervals;
                // polling continues after a token arrives and stops only when the callback is
                // removed.
                handler.postDelayed(this, 5000);
            }
        };
        // The first poll is queued at once; if the code request has not finished by then, that
        // poll sends the initial empty hash and code.
        handler.post(runnable);
    }

    @Override
    protected void onCleared() {
        // The removal below stops the self-reposting loop, which would otherwise keep running and
        // keep this object referenced from the handler queue.
        super.onCleared();
        // 當ViewModel被清除時，移除計畫的runnable
        handler.removeCallbacks(runnable);
    }


    //檢測是否登入成功
    private void checkLogin(){
        // A new repository is built for each poll and pointed at the development or production
        // host according to DevTransfer.isDev().
        String host = DevTransfer.isDev()?"https://dev.gocayin.com/":"https://gocayin.com/";
        new GoCayinRepository(host,null)
                .checkLoginCode(hash.getValue(), userCode.getValue())
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.LoginData>() {
                    @Override
                    public void onSuccess(@NonNull GoCayinRespData.LoginData loginData) {
                        // A response with a non-zero status or empty data is ignored, and errors
                        // are swallowed; the next scheduled poll simply retries.
                        if (loginData.getStatus() == 0 && loginData.getData() != null && !loginData.getData().isEmpty()) {
                            accessToken.setValue(loginData.getData());
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {}
                });
    }


    /**
     * 取回登入所需數據
     * */
    public void getLoginCode(){
        showProgressbar.setValue(true);

        String host = DevTransfer.isDev()?"https://dev.gocayin.com/":"https://gocayin.com/";
        // Results are delivered on the main thread, which LiveData.setValue requires; the progress
        // flag is cleared in both the success and the error path.
        new GoCayinRepository(host,null)
                .getTVLoginCode()
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.TVLoginData>() {
                    @Override
                    public void onSuccess(@NonNull GoCayinRespData.TVLoginData loginData) {
                        showProgressbar.setValue(false);
                        // A non-zero status leaves the previous code, image and hash untouched, so
                        // polling keeps using them.
                        if (loginData.getStatus() == 0) {
                            GoCayinRespData.TVLoginData.Data data =  loginData.getData();
                            userCode.setValue(data.getCode());
                            qrcodeImage.setValue(generateQRCode(data.getUrl()));
                            hash.setValue(data.getHash());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showProgressbar.setValue(false);
                        Debug.log("getLoginCode error: " + e.getMessage());
                    }
                });
    }

    // Function to generate QR code for the given string
    private Bitmap generateQRCode(String data) {
        BarcodeEncoder encoder = new BarcodeEncoder();
        try {
            // Encodes the address as a 280 by 280 pixel QR matrix, then renders it to a bitmap.
            BitMatrix bitMatrix = encoder.encode(data, BarcodeFormat.QR_CODE, 280, 280);
            return encoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            Debug.log("generateQRCode error: " + e.getMessage());
        }
        // Reached only after an encoding failure; an empty BitmapDrawable holds no bitmap, so
        // observers of qrcodeImage receive null.
        return new BitmapDrawable().getBitmap();
    }

    /**
     * Exposed as read-only LiveData; hash has no getter because only checkLogin reads it.
     */
    public final LiveData<String> _userCode(){return userCode;}
    public final LiveData<String> _accessToken(){return accessToken;}
    public final LiveData<Bitmap> _qrcodeImage(){return qrcodeImage;}
    public final LiveData<Boolean> _showProgressbar(){return showProgressbar;}
}
