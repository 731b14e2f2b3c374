/*
 * Drives PIN setup and PIN checking for a mode chosen at construction by setupStatus. In modes 0
 * and 2 the typed PIN is encrypted with Aes and saved to settings; in modes 1 and 3 the saved
 * value is decrypted and compared with the typed one. The outcome is published as an Action
 * holding a numeric code for the screen to observe, while errCount counts failed checks and
 * pinCode is built one digit at a time.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.data.Action;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

public class SetupVM extends AndroidViewModel {

    /**
     * A public constant for callers; this class itself only stores whatever countdown value is
     * passed to setCurrentCountdown.
     */
    public static final int DEFAULT_COUNTDOWN = 30;

    /**
     * Stays -1 only until the constructor sets the caller's status code.
     */
    private final MutableLiveData<Integer> setupStatus = new MutableLiveData<>(-1);

    private final MutableLiveData<Integer> errCount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> currentCountdown = new MutableLiveData<>(0);
    private final MutableLiveData<String> pinCode = new MutableLiveData<>("");

    private final MutableLiveData<Action> action = new MutableLiveData<>();

    public SetupVM(@NonNull Application application, int setupStatusCode) {
        super(application);
        setupStatus.setValue(setupStatusCode);
        Debug.log("Setup Status:" + setupStatusCode);
    }

    public void appendPinCode(String number) {
        // Appends with no length limit; any limit is left to the caller.
        pinCode.setValue(pinCode.getValue() + number);
    }

    public void subtractPinCode() {
        // Drops the last character; the PIN must be non-empty, because substring(0, -1) throws on
        // an empty string.
        pinCode.setValue(pinCode.getValue().substring(0, pinCode.getValue().length() - 1));
    }

    public void setErrCount(int value) {
        errCount.setValue(value);
    }

    public void setCurrentCountdown(int second) {
        currentCountdown.setValue(second);
    }

    public void verifyPinCode() {
        // Status codes other than 0 to 3 fall through without emitting any action.
        switch (setupStatus.getValue()) {
            case 0:
            case 2: {
                // store the entered pin code encrypted
                SettingSharePreManager.write("pin code", Aes.encrypt(pinCode.getValue(), "YOUR_AES_KEY_16B"));
                // The stored PIN is the same for both statuses; only the emitted action code
                // differs between status 0 and 2.
                if (setupStatus.getValue() == 0) {
                    action.setValue(new Action(1));
                } else {
                    action.setValue(new Action(4));
                }
                break;
            }
            case 1:
            case 3: {
                String content = SettingSharePreManager.getValue("pin code", "");
                String oldPin = Aes.decrypt(content, "YOUR_AES_KEY_16B");
                // On a match the typed PIN is kept and only the action is emitted; errCount is
                // left unchanged.
                if (oldPin.equals(pinCode.getValue())) {
                    if (setupStatus.getValue() == 1) {
                        action.setValue(new Action(1));
                    } else {
                        action.setValue(new Action(6));
                    }
                } else {
                    // errCount is checked before it is incremented, so failures with counts 0 to 3
                    // emit Action(5) and the fifth and later failures emit Action(7).
                    if (errCount.getValue() < 4) {
                        action.setValue(new Action(5));
                    } else {
                        action.setValue(new Action(7));
                    }
                    errCount.setValue(errCount.getValue() + 1);
                    // Clearing the entry after a failure makes the next attempt start from an
                    // empty PIN.
                    pinCode.setValue("");
                }
                break;
            }
        }
    }

    public LiveData<Integer> _setupStatus() {
        return setupStatus;
    }

    public LiveData<Integer> _errCount() {
        return errCount;
    }

    public LiveData<Integer> _currentCountdown() {
        return currentCountdown;
    }

    public LiveData<String> _pinCode() {
        return pinCode;
    }

    public LiveData<Action> _action() {
        return action;
    }
}
