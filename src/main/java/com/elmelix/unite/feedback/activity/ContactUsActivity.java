package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityContactUsBinding;

/**
 * "Contact us": the service is reached through WeChat. The WeChat button opens WeChat; when it is
 * not installed the reminder panel says so, and cancel closes the panel again.
 */
public class ContactUsActivity extends AppCompatActivity {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private ActivityContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        binding.contactUsLlToggle.setVisibility(View.GONE);
        binding.back.setOnClickListener(v -> finish());
        binding.cancel.setOnClickListener(v -> binding.contactUsLlToggle.setVisibility(View.GONE));
        binding.gotoWx.setOnClickListener(v -> gotoWx());
    }

    private void gotoWx() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            binding.contactUsLlToggle.setVisibility(View.VISIBLE);
            return;
        }
        startActivity(intent);
    }
}
