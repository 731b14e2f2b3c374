package com.bradaza.cmswsplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.databinding.ActivityGocayinLoginBinding;
import com.bradaza.cmswsplayer.viewModel.GocayinLoginVM;

/**
 * TV sign-in: shows the login code and its QR code, which the view model polls until the code is
 * confirmed, then returns the access token as extra "token".
 */
public class GocayinLoginActivity extends BaseActivity {
    private ActivityGocayinLoginBinding binding;
    private GocayinLoginVM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gocayin_login);
        // Held through the provider so that its polling stops in onCleared when this screen ends.
        viewModel = new ViewModelProvider(this).get(GocayinLoginVM.class);
        // The lifecycle owner lets the layout follow the view model's LiveData.
        binding.setLifecycleOwner(this);
        binding.setVm(viewModel);
        init();
    }

    @Override
    protected void init() {
        binding.backBtn.setOnClickListener(view -> finish());
        viewModel._showProgressbar().observe(this, show ->
                binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE));
        // A null or empty token is ignored, so only a confirmed code ends this screen with
        // RESULT_OK. Leaving by the back button gives the default RESULT_CANCELED.
        viewModel._accessToken().observe(this, token -> {
            if (token != null && !token.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra("token", token));
                finish();
            }
        });
    }
}
