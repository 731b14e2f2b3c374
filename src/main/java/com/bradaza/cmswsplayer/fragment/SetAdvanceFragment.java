/*
 * Runs the advanced settings screen and picks one of two layouts when the view is created: a phone
 * or tablet layout driven by spinners and switches, or a TV layout where each setting opens
 * SetInfoActivity and returns the choice as an activity result. Both layouts bind the same
 * SetAdvanceVM, draw a three-part storage bar whose text colour tracks how full storage is, list
 * default-content files through a DefaultFileAdapter with an ItemTouchHelper, and build a browser
 * list whose index 0 is the built-in WebView. Choosing a browser forces display back to 0, and
 * choosing a non-zero display clears the browser, so the two settings exclude each other. onResume
 * and onHiddenChanged reload state from storage, and the adapter calls back into onItemClick,
 * deleteFile, onItemLongClick and move.
 */
package com.bradaza.cmswsplayer.fragment;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.webkit.WebViewCompat;

import com.bumptech.glide.Glide;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.activity.FileStorageActivity;
import com.bradaza.cmswsplayer.activity.SetInfoActivity;
import com.bradaza.cmswsplayer.activity.SetupActivity;
import com.bradaza.cmswsplayer.activity.SyncPreloadActivity;
import com.bradaza.cmswsplayer.activity.WebViewActivity;
import com.bradaza.cmswsplayer.adapter.BrowserSpAdapter;
import com.bradaza.cmswsplayer.adapter.DefaultFileAdapter;
import com.bradaza.cmswsplayer.adapter.MItemTouchCallback;
import com.bradaza.cmswsplayer.databinding.DialogImgBinding;
import com.bradaza.cmswsplayer.databinding.DialogTvBinding;
import com.bradaza.cmswsplayer.databinding.DialogVideoBinding;
import com.bradaza.cmswsplayer.databinding.FragmentSetAdvanceBinding;
import com.bradaza.cmswsplayer.databinding.PopupWindowLayoutBinding;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.FileStorageProgressBar;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.viewModel.SetAdvanceVM;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

/**
 * Implements the adapter's callbacks, so taps, long presses, deletes and moves on file rows come
 * back here.
 */
public class SetAdvanceFragment extends Fragment implements DefaultFileAdapter.OnClick {
    private FragmentSetAdvanceBinding binding;
    private SetAdvanceVM viewModel;
    private DefaultFileAdapter rvAdapter;
    /**
     * Parallel arrays filled by setBrowserSpinner: index 0 is the built-in WebView entry with an
     * empty package name, and index i+1 holds the i-th resolved browser; both stay null when the
     * non-TV layout hides the browser row.
     */
    private String[] packageNameArray, appNameArray;
    /**
     * Set once in onCreateView; it picks the layout path and is also passed to the view model and
     * the storage bar.
     */
    private boolean isTvDevice;
    /**
     * Holds only the latest preview dialog, so onItemClick can refuse to open a second one while
     * it is showing.
     */
    private AlertDialog previewDialog;

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires; the callback runs for any result code and refocuses the
     * row saved in _defaultContentPosition.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                //要從FileStorageActivity回來之後再setRequestFocus
                rvAdapter.setRequestFocus(viewModel._defaultContentPosition().getValue());
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
    ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only UI_MODE_TYPE_TELEVISION counts as TV; every other mode type takes the init() path.
        isTvDevice = ((UiModeManager) this.getActivity().getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        binding = FragmentSetAdvanceBinding.inflate(inflater, container, false);
        // The view model is constructed directly here with the application and TV flag, so each
        // call of onCreateView builds a new instance.
        viewModel = new SetAdvanceVM(getActivity().getApplication(), isTvDevice);
        binding.setVm(viewModel);
        // The activity is the lifecycle owner, so the bound LiveData stays observed for as long as
        // the activity lives.
        binding.setLifecycleOwner(getActivity());

        if (!isTvDevice)
            init();
        else
            initForTV();

        return binding.getRoot();
    }

    private void init() {
        // Draws the bar from the percentages the view model already holds; onResume draws it again
        // after refreshing the space figures.
        setStorageProgressBar(binding.getRoot());

        //建立 Alert Icon popup window
        PopupWindowLayoutBinding popupWindowLayoutBinding = PopupWindowLayoutBinding.inflate(getLayoutInflater());
        // One popup is built here and reused both by the storage observer and by taps on the alert
        // icon.
        PopupWindow popWindow = new PopupWindow();
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        popWindow.setFocusable(true);
        popWindow.setContentView(popupWindowLayoutBinding.getRoot());
        popWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);//popup的大小
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        viewModel._usedSpace().observe(getViewLifecycleOwner(), usedSpace -> {
            // Example with a total of 100: used 100 turns red and shows the popup, used 95 is
            // above 90.0 and turns yellow, and used 90 is not above 90.0 and stays grey.
            if (usedSpace.equals(viewModel._totalSpace().getValue())) {
                //使用時的容量等於總容量，紅色警告/顯示icon/顯示popup window
                binding.storageSizeTxt.setTextColor(getResources().getColor(R.color.red, requireContext().getTheme()));
                binding.alertImg.setVisibility(View.VISIBLE);
                popWindow.showAsDropDown(binding.storageTxt);
                // The listener is set again each time storage is found full, so a tap on the icon
                // reopens the popup after the user dismisses it.
                binding.alertImg.setOnClickListener(view -> {
                    popWindow.showAsDropDown(binding.storageTxt);
                });
            } else if (usedSpace.longValue() > viewModel._totalSpace().getValue().longValue() * 0.9) {
                //使用時的容量超過總容量90%，黃色警告&隱藏icon
                binding.storageSizeTxt.setTextColor(getResources().getColor(R.color.yellow, requireContext().getTheme()));
                binding.alertImg.setVisibility(View.GONE);
            } else {
                //淺灰色 & 隱藏icon
                binding.storageSizeTxt.setTextColor(getResources().getColor(R.color.color_606A6F, requireContext().getTheme()));
                binding.alertImg.setVisibility(View.GONE);
            }
        });

        setBrowserSpinner();

        // While a browser is selected (position not 0), the switch still toggles on screen, but
        // the view model and saved setting are left unchanged.
        binding.defaultContentSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            //有選擇browser 就 disable
            if (viewModel._browserPosition().getValue() == 0) {
                viewModel.setDefaultContent(b);
                viewModel.saveSetting("default content", b);
            }
        });

        rvAdapter = new DefaultFileAdapter(getActivity(), this);
        binding.fileRv.setAdapter(rvAdapter);
        // The adapter and the touch callback both get the value of _files, and the touch helper is
        // attached to fileRv so the gestures defined in MItemTouchCallback act on that list.
        rvAdapter.setData(viewModel._files().getValue());

        ItemTouchHelper.Callback callback =
                new MItemTouchCallback(viewModel._files().getValue(), getActivity());
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.fileRv);

        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.display_array, R.layout.list_item);
        arrayAdapter.setDropDownViewResource(R.layout.list_item_activated);
        binding.displaySpinner.setAdapter(arrayAdapter);
        binding.displaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //選擇display split screen，就要把browser的spinner歸零
                if (i != 0) {
                    binding.browserSpinner.setSelection(0);
                }
                // Saved on every selection, including the first callback the spinner delivers
                // after its adapter is set.
                viewModel.saveSetting("display", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.autoLaunchSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            //開啟Auto launch需要檢查權限
            if (!Settings.canDrawOverlays(getActivity()) && b) {
                new MaterialAlertDialogBuilder(getActivity(), R.style.AlertDialogThemeLight)
                        .setMessage(getActivity().getString(R.string.SETTING_STRING22))
                        .setPositiveButton(getString(R.string.DIALOG_STRING7), (dialogInterface, i) -> {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            startActivity(intent);
                        })
                        .show();
                compoundButton.setChecked(false);
            } else {
                viewModel.saveSetting("auto launch", b);
            }
        });

        binding.syncPreloadImg.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SyncPreloadActivity.class);
            startActivity(intent);
        });
        binding.syncPreloadTv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SyncPreloadActivity.class);
            startActivity(intent);
        });

        // Any change in file count redraws the whole list; the activity is the owner, so this
        // observer is tied to the activity's lifecycle, not the view's.
        viewModel._fileCount().observe(getActivity(), integer -> {
            rvAdapter.notifyDataSetChanged();
        });

        binding.storageLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), FileStorageActivity.class));
        });
    }

    private void initForTV() {
        // Receives the pick from SetInfoActivity: the "type" extra names the setting and "value"
        // is the chosen index into the array that was sent.
        ActivityResultLauncher<Intent> launchForTV = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) return;
                        // The type codes must match the ones put into the request intents below.
                        // Any other type is ignored.
                        switch (data.getIntExtra("type", 0)) {
                            case SetInfoActivity.SET_TYPE_BROWSER:
                                //type browser
                                int browser = data.getIntExtra("value", 0);
                                binding.browserValueTv.setText(appNameArray[browser]);
                                viewModel.setBrowserPosition(browser);
                                if (browser == 0) {
                                    SettingSharePreManager.remove("browser");
                                } else {
                                    viewModel.setDisplayPosition(0);
                                    viewModel.saveSetting("display", 0);
                                    SettingSharePreManager.write("browser", packageNameArray[browser]);
                                    //啟動browser, default content(播放器)，if在Sync preload模式下要進入問題排除情境
                                    if (Boolean.TRUE.equals(viewModel._syncPreloadMode().getValue())
                                            && viewModel._playModel().getValue() == 0) {
                                        Toast.makeText(getContext(), getString(R.string.SETTING_STRING90), Toast.LENGTH_LONG).show();
                                    }
                                }
                                break;
                            case SetInfoActivity.SET_TYPE_DISPLAY:
                                //type display
                                int display = data.getIntExtra("value", 0);
                                // A non-zero display resets the browser to the built-in entry,
                                // matching what the phone spinners do.
                                if (display != 0) {
                                    viewModel.setBrowserPosition(0);
                                    SettingSharePreManager.remove("browser");
                                }
                                viewModel.setDisplayPosition(display);
                                viewModel.saveSetting("display", display);
                                break;
                            case SetInfoActivity.SET_TYPE_AUTO_LUNCH:
                                //type auto launch
                                int position = data.getIntExtra("value", 0);
                                // The auto launch options are sent with "on" at index 0 (see the
                                // click handler below), so position 0 saves true and position 1
                                // saves false.
                                viewModel.setAutoLunch(position == 0);
                                viewModel.saveSetting("auto launch", position == 0);
                                break;
                        }
                    }
                }
        );

        // The TV layout draws the same storage bar; in place of a popup it only shows or hides
        // alertTxt.
        setStorageProgressBar(binding.getRoot());

        viewModel._usedSpace().observe(getViewLifecycleOwner(), usedSpace -> {
            // Same thresholds as the phone layout: equal to total turns red, above 90% of total
            // turns yellow, otherwise grey.
            if (usedSpace.equals(viewModel._totalSpace().getValue())) {
                //使用時的容量等於總容量，紅色警告/顯示alert
                binding.storageSizeTxt.setTextColor(getResources().getColor(R.color.red, requireContext().getTheme()));
                binding.alertTxt.setVisibility(View.VISIBLE);
            } else if (usedSpace.longValue() > viewModel._totalSpace().getValue().longValue() * 0.9) {
                //使用時的容量超過總容量90%，黃色警告&隱藏alert
                binding.storageSizeTxt.setTextColor(getResources().getColor(R.color.yellow, requireContext().getTheme()));
                binding.alertTxt.setVisibility(View.GONE);
            } else {
                //淺灰色 & 隱藏alert
                binding.storageSizeTxt.setTextColor(getResources().getColor(R.color.color_606A6F, requireContext().getTheme()));
                binding.alertTxt.setVisibility(View.GONE);
            }
        });

        binding.defaultContentSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            //有選擇browser 就 disable
            if (viewModel._browserPosition().getValue() == 0) {
                viewModel.setDefaultContent(b);
                viewModel.saveSetting("default content", b);
            }
        });

        // On TV the adapter feeds fileGv, and moreBtn opens the full file storage screen.
        rvAdapter = new DefaultFileAdapter(getActivity(), this);
        binding.moreBtn.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), FileStorageActivity.class));
        });
        binding.fileGv.setAdapter(rvAdapter);
        rvAdapter.setData(viewModel._files().getValue());

        ItemTouchHelper.Callback callback =
                new MItemTouchCallback(viewModel._files().getValue(), getActivity());
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.fileGv);

        setBrowserSpinner();

        // One Intent is shared by the three click handlers below; each sets all three extras
        // ("type", "value", "default") before launching, so no value is left over from an earlier
        // click.
        Intent intent = new Intent(getActivity(), SetInfoActivity.class);
        viewModel._browserPosition().observe(getActivity(), integer -> {
            // appNameArray is always filled on TV, because setBrowserSpinner only returns early on
            // non-TV devices.
            binding.browserValueTv.setText(appNameArray[integer]);
        });

        binding.browserText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_BROWSER);
            intent.putExtra("value", appNameArray);
            intent.putExtra("default", viewModel._browserPosition().getValue());
            launchForTV.launch(intent);
        });

        viewModel._display().observe(getActivity(), integer -> {
            // The display label is looked up in display_array, the same resource the
            // SetInfoActivity list is built from.
            binding.displayValueTv.setText(getResources().getStringArray(R.array.display_array)[integer]);
        });

        binding.displayText.setOnClickListener(view -> {
            intent.putExtra("type", SetInfoActivity.SET_TYPE_DISPLAY);
            intent.putExtra("value", getResources().getStringArray(R.array.display_array));
            intent.putExtra("default", viewModel._display().getValue());
            launchForTV.launch(intent);
        });

        binding.autoLaunchText.setOnClickListener(view -> {
            //有設定權限的話
            if (Settings.canDrawOverlays(getActivity())) {
                String[] array = {getString(R.string.SETTING_STRING55), getString(R.string.SETTING_STRING56)};
                intent.putExtra("type", SetInfoActivity.SET_TYPE_AUTO_LUNCH);
                intent.putExtra("value", array);
                // The current setting becomes the preselected row: 0 when auto launch is on, 1
                // when it is off.
                intent.putExtra("default", viewModel._autoLunch().getValue() ? 0 : 1);
                launchForTV.launch(intent);
                //沒有設定權限彈窗
            } else {
                // This local binding shadows the fragment's binding field inside this branch.
                DialogTvBinding binding = DialogTvBinding.inflate(LayoutInflater.from(getActivity()));
                new MaterialAlertDialogBuilder(getActivity())
                        .setView(binding.getRoot())
                        .show()
                        .setCanceledOnTouchOutside(false);
                binding.dialogContent.setText(R.string.SETTING_STRING22);
                binding.positiveBtn.setText(R.string.DIALOG_STRING7);
                binding.positiveBtn.setOnClickListener(positiveBtn -> {
                    Intent intent1 = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivity(intent1);
                });
            }
        });

        binding.resetPinTv.setOnClickListener(view -> {
            Intent intent1 = new Intent(getActivity(), SetupActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pin_key", 2);
            intent1.putExtras(bundle);
            startActivity(intent1);
        });

        binding.privacyPolicyTv.setOnClickListener(view -> {
            String baseURL;
            // Only the first locale in the list is used; for example zh-HK is not TW and falls
            // into the zh_CN branch, while a language such as de uses the default page.
            LocaleList locale = getResources().getConfiguration().getLocales();
            String language = locale.get(0).getLanguage();
            String country = locale.get(0).getCountry();
            switch (language) {
                case "fr":
                    baseURL = "https://www.vendor.example/fr/privacy.html";
                    break;
                case "zh":
                    if (country.equals("TW")) {
                        //zh_TW
                        baseURL = "https://www.vendor.example/tw/privacy.html";
                    } else {
                        //zh_CN
                        baseURL = "https://www.vendor.example/cn/privacy.html";
                    }
                    break;
                case "ja":
                    baseURL = "https://www.vendor.example/jp/privacy.html";
                    break;
                default:
                    baseURL = "https://www.vendor.example/privacy.html";
            }
            // The page opens inside the app's WebViewActivity, with the URL passed as the intent
            // data.
            Intent intent1 = new Intent(getContext(), WebViewActivity.class);
            intent1.setData(Uri.parse(baseURL));
            startActivity(intent1);
        });

        binding.termsOfServiceTv.setOnClickListener(view -> {
            String baseURL;
            // Same locale rules as the privacy policy handler, applied to the terms of service
            // pages.
            LocaleList locale = getResources().getConfiguration().getLocales();
            String language = locale.get(0).getLanguage();
            String country = locale.get(0).getCountry();
            switch (language) {
                case "fr":
                    baseURL = "https://www.vendor.example/fr/support/Services_Terms_and_Conditions.html";
                    break;
                case "zh":
                    if (country.equals("TW")) {
                        //zh_TW
                        baseURL = "https://www.vendor.example/tw/support/Services_Terms_and_Conditions.html";
                    } else {
                        //zh_CN
                        baseURL = "https://www.vendor.example/cn/support/Services_Terms_and_Conditions.html";
                    }
                    break;
                case "ja":
                    baseURL = "https://www.vendor.example/jp/support/Services_Terms_and_Conditions.html";
                    break;
                default:
                    baseURL = "https://www.vendor.example/support/Services_Terms_and_Conditions.html";
            }
            Intent intent1 = new Intent(getContext(), WebViewActivity.class);
            intent1.setData(Uri.parse(baseURL));
            startActivity(intent1);
        });

        binding.syncPreloadModeText.setOnClickListener(view -> {
            Intent intent1 = new Intent(getActivity(), SyncPreloadActivity.class);
            startActivity(intent1);
        });

        // Same full redraw on file count changes as the phone layout.
        viewModel._fileCount().observe(getActivity(), integer -> {
            rvAdapter.notifyDataSetChanged();
        });
    }

    private void setStorageProgressBar(View view) {
        FileStorageProgressBar progressbar = view.findViewById(R.id.storage_pgb);
        // Percentages and colours are paired by position, in the order system, media file and
        // preload file.
        progressbar.setViews(new float[]{viewModel._systemPercentage().getValue(),
                        viewModel._mediaFilePercentage().getValue(),
                        viewModel._preloadFilePercentage().getValue()
                },
                new int[]{requireContext().getColor(R.color.color_134D9A),
                        requireContext().getColor(R.color.color_33B3ED),
                        requireContext().getColor(R.color.color_606A6F)
                },
                isTvDevice);

        // The guideline is placed at the maximum capacity percentage, which the guideline reads as
        // a fraction of its parent's size.
        binding.usageLimitLine.setGuidelinePercent(viewModel._maxCapacityPercentage().getValue());
    }

    private void setBrowserSpinner() {
        //Stub launcher 不是瀏覽器，所以找browser列表要排除
        PackageManager packageManager = requireActivity().getPackageManager();
        //只抓能開瀏覽器的東西
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> listBrowsers = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        listBrowsers.removeIf(i -> i.activityInfo.packageName.equals("com.android.tv.frameworkpackagestubs"));

        //不是TV的話就直接消失
        if (listBrowsers.isEmpty() && !isTvDevice) {
            binding.browserText.setVisibility(View.GONE);
            binding.browserSpinner.setVisibility(View.GONE);
            return;
        }

        // One extra slot for the built-in entry; for example, two browsers give arrays of length
        // 3.
        packageNameArray = new String[listBrowsers.size() + 1];
        appNameArray = new String[listBrowsers.size() + 1];
        Drawable[] iconArray = new Drawable[listBrowsers.size() + 1];

        packageNameArray[0] = "";//預設選0，沒有選也直接回到預設
        String packageName;
        PackageInfo webviewPackage = WebViewCompat.getCurrentWebViewPackage(requireActivity());
        Debug.log("webview version name:" + webviewPackage.versionName);

        if (isTvDevice) {
            // On TV the version follows the label on one line; in the phone spinner it goes on a
            // second line.
            appNameArray[0] = getString(R.string.SETTING_STRING12) + "(v." + webviewPackage.versionName + ")";
        } else {
            appNameArray[0] = getString(R.string.SETTING_STRING12) + "\n(v." + webviewPackage.versionName + ")";
        }

        iconArray[0] = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_icon_main_activity);

        // If the stored package is no longer among the browsers found, selected stays 0 and the
        // built-in entry is shown.
        packageName = SettingSharePreManager.getValue("browser", "");
        int selected = 0;

        for (int i = 0; i < listBrowsers.size(); i++) {
            ActivityInfo activityInfo = listBrowsers.get(i).activityInfo;
            if (packageName.equals(activityInfo.packageName))
                //選到什麼瀏覽器就會重新定位到那個index
                selected = i + 1;
            packageNameArray[i + 1] = activityInfo.packageName;
            // The activity class name is set first as the label; getApplicationLabel then replaces
            // it, and if the icon lookup throws, the entry keeps its label with a null icon.
            appNameArray[i + 1] = activityInfo.name;

            try {
                appNameArray[i + 1] =
                        requireActivity().getPackageManager().getApplicationLabel(activityInfo.applicationInfo).toString();
                iconArray[i + 1] =
                        requireActivity().getPackageManager().getApplicationIcon(activityInfo.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                iconArray[i + 1] = null;
                Debug.log("PackageManager.NameNotFoundException: " + e.getMessage());
            }
        }

        if (!isTvDevice) {
            BrowserSpAdapter spAdapter = new BrowserSpAdapter(getActivity(), R.layout.img_list_item,
                    appNameArray, iconArray);
            binding.browserSpinner.setAdapter(spAdapter);
            binding.browserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // rvAdapter is created in init() only after this method returns; it is set by
                    // the time this callback runs, because the spinner reports selections during
                    // layout.
                    Debug.log("select :" + packageNameArray[i]);

                    viewModel.setBrowserPosition(i);
                    //選取預設的話要解除disable
                    if (i == 0) {
                        SettingSharePreManager.remove("browser");
                        rvAdapter.setFocus(true);
                        // Picking the built-in entry turns file selection back on and restores the
                        // clear label; picking a browser turns both off below.
                        binding.clearTv.setText(getString(R.string.SETTING_STRING20));
                    } else {
                        binding.displaySpinner.setSelection(0);
                        SettingSharePreManager.write("browser", packageNameArray[i]);
                        rvAdapter.setFocus(false);
                        binding.clearTv.setText("");

                        //啟動browser, default content(播放器)，if在Sync preload模式下要進入問題排除情境
                        if (Boolean.TRUE.equals(viewModel._syncPreloadMode().getValue()) &&
                                viewModel._playModel().getValue() == 0) {
                            Toast.makeText(getContext(), getString(R.string.SETTING_STRING90), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Restores the stored browser, which also fires the listener above and writes the same
            // preference again.
            binding.browserSpinner.setSelection(selected);
        } else {
            // On TV there is no spinner: the label and the view model position are set directly,
            // and the result launcher updates them later.
            binding.browserValueTv.setText(appNameArray[selected]);
            viewModel.setBrowserPosition(selected);
        }
    }

    @Override
    public void onResume() {
        // Space is refreshed before the bar is redrawn so it shows current percentages; then the
        // file list, file existence and sync preload mode are reloaded from storage.
        viewModel.getSpace();
        setStorageProgressBar(binding.getRoot());
        viewModel.updateMediaFileRV();
        //更新default content顯示狀態(setting default content要看檔案是否存在)
        viewModel.checkFilesExists();
        //重新讀取sync preload mode設定
        viewModel.setSyncPreloadMode(SettingSharePreManager.getValue("sync preload mode", false));
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment重新顯示時更新狀態
        if (!isHidden()) {
            viewModel.updatePlayModel();
            //每次換頁都檢查當前default content
            viewModel.checkFilesExists();
            viewModel.updateIsPlaylistSelected();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Row 0 opens FileStorageActivity with type 1; the position is saved first so the launcher
        // callback can refocus this row on return.
        if (position == 0) {
            Intent intent = new Intent(getContext(), FileStorageActivity.class);
            intent.putExtra("type", 1);
            viewModel.setDefaultContentPosition(position);
            launcher.launch(intent);
        } else {
            //已經有開啟的預覽就不再重複啟動dialog
            if (previewDialog == null || !previewDialog.isShowing()) {
                String peek = viewModel._files().getValue().get(position).getPath();
                // Type 2 is loaded as an image with Glide; any other type is played once as a
                // video.
                if (viewModel._files().getValue().get(position).getType() == 2) {
                    DialogImgBinding previewBinding = DialogImgBinding.inflate(getLayoutInflater());
                    previewDialog = new MaterialAlertDialogBuilder(requireContext())
                            .setView(previewBinding.getRoot())
                            .show();
                    Glide.with(requireContext())
                            .load(peek)
                            .into(previewBinding.previewImg);
                } else {
                    //已經有開啟的預覽就不再新增
                    if (previewDialog != null && previewDialog.isShowing()) return;
                    DialogVideoBinding previewBinding = DialogVideoBinding.inflate(getLayoutInflater());
                    previewDialog = new MaterialAlertDialogBuilder(requireContext())
                            .setView(previewBinding.getRoot())
                            .show();
                    previewBinding.previewVideo.setVideoPath(peek);
                    previewBinding.previewVideo.setOnPreparedListener(mediaPlayer -> {
                        mediaPlayer.start();
                        //只播放一次，不loop
                        mediaPlayer.setLooping(false);
                    });
                }
            }
        }
    }

    @Override
    public void deleteFile(int position) {
        viewModel.deleteFile(position);
        // The view model removes the item first, then the adapter animates the removal at the same
        // position, so the adapter's data already matches when it is notified.
        rvAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onItemLongClick(int position) {
        // Adds a guided step over the activity, giving MyGuidedFragment the row position, its file
        // entry and this fragment.
        GuidedStepSupportFragment.add(requireActivity().getSupportFragmentManager(),
                new MyGuidedFragment(position, viewModel._files().getValue().get(position), this));
    }

    @Override
    public void move(int fromPosition) {
        // Passes the start position to the adapter, which then enters move mode for that row.
        rvAdapter.setMoveMode(true, fromPosition);
    }
}
