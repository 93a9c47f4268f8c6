package com.ixsalin.iptv.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.BaseActivity;
import org.jetbrains.annotations.Nullable;

/**
 * Consent screen. Every exit path stores the user's choice and also sets the "answered" flag that
 * OnBoardingActivity checks.
 */
public final class MassiveSDKActivity extends BaseActivity {
   public static final int $stable = 0;

   public static final void onDeclineClicked$lambda$1(MassiveSDKActivity this$0, View it) {
      this$0.saveConsent(false, (Context)this$0);
      // This flag is true for both buttons, so it records that the prompt was answered, not what
      // was chosen. The choice itself goes through saveConsent.
      MyApplication.getInstance().getPrefManager().setMassiveConsent(true);
      // Both buttons return RESULT_OK (-1). Only back returns RESULT_CANCELED (0).
      this$0.setResult(-1, new Intent());
      this$0.finish();
   }

   public static final void onAcceptClicked$lambda$0(MassiveSDKActivity this$0, View it) {
      this$0.saveConsent(true, (Context)this$0);
      MyApplication.getInstance().getPrefManager().setMassiveConsent(true);
      this$0.setResult(-1, new Intent());
      this$0.finish();
   }

   @Override
   public void onBackPressed() {
      // Back is stored as a decline but still marks the prompt as answered.
      this.saveConsent(false, (Context)this);
      MyApplication.getInstance().getPrefManager().setMassiveConsent(true);
      this.setResult(0, new Intent());
      this.finish();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_massive_sdkactivity);
      String faqsURL = this.getString(R.string.massive_faq_href);
      String licenseURL = this.getString(R.string.massive_license_href);
      String privacyPolicyURL = this.getString(R.string.privacy_policy_href);
      // Format arguments in order: license URL first, privacy policy URL second.
      String consentText = this.getString(R.string.consent_text, new Object[]{licenseURL, privacyPolicyURL});
      // 63 = Html.FROM_HTML_MODE_COMPACT, available from API 24
      Spanned s = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(consentText, 63) : Html.fromHtml(consentText);
      TextView consentTextView = (TextView)this.findViewById(R.id.tvConsentText);
      // Makes the links in the HTML consent text respond to taps.
      consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
      consentTextView.setText(s);
      TextView acceptButton = (TextView)this.findViewById(R.id.btnAccept);
      TextView declineButton = (TextView)this.findViewById(R.id.btnDecline);
      acceptButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             onAcceptClicked$lambda$0(MassiveSDKActivity.this, it);
         }
      });
      declineButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             onDeclineClicked$lambda$1(MassiveSDKActivity.this, it);
         }
      });
   }

   public final void saveConsent(boolean flag, Context context) {
      UtilMethods.storeConsent(context, flag);
   }
}
