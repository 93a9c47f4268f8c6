/*
 * Presents a consent screen whose text comes from a string resource filled with two link URLs and
 * rendered as HTML with clickable links. Accept stores true, while decline and back store false.
 * All three paths also mark the consent question as answered in the preference manager, set a
 * result and finish the activity.
 */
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

public final class MassiveSDKActivity extends BaseActivity {
   public static final int $stable = 0;

   public static final void onDeclineClicked(MassiveSDKActivity activity, View it) {
      activity.saveConsent(false, activity);
      // OnBoardingActivity checks this answered flag in onCreate and finishes itself at once when
      // it is set.
      MyApplication.getInstance().getPrefManager().setMassiveConsentAnswered(true);
      // Both buttons return RESULT_OK. Only back returns RESULT_CANCELED.
      activity.setResult(RESULT_OK, new Intent());
      activity.finish();
   }

   public static final void onAcceptClicked(MassiveSDKActivity activity, View it) {
      activity.saveConsent(true, activity);
      MyApplication.getInstance().getPrefManager().setMassiveConsentAnswered(true);
      activity.setResult(RESULT_OK, new Intent());
      activity.finish();
   }

   @Override
   public void onBackPressed() {
      // Back is stored as a decline but reports RESULT_CANCELED, and it closes the screen through
      // finish instead of calling super.onBackPressed.
      this.saveConsent(false, this);
      MyApplication.getInstance().getPrefManager().setMassiveConsentAnswered(true);
      this.setResult(RESULT_CANCELED, new Intent());
      this.finish();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_massive_sdkactivity);
      String licenseURL = this.getString(R.string.massive_license_href);
      String privacyPolicyURL = this.getString(R.string.privacy_policy_href);
      // The two URLs fill the format arguments of consent_text in order: the license link first,
      // the privacy policy link second.
      String consentText = this.getString(R.string.consent_text, licenseURL, privacyPolicyURL);
      // FROM_HTML_MODE_COMPACT is available from API 24
      Spanned s = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(consentText, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(consentText);
      TextView consentTextView = this.findViewById(R.id.tvConsentText);
      // LinkMovementMethod makes the link spans produced by Html.fromHtml respond to clicks and
      // focus. Without it, the links would display but not open.
      consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
      consentTextView.setText(s);
      TextView acceptButton = this.findViewById(R.id.btnAccept);
      TextView declineButton = this.findViewById(R.id.btnDecline);
      acceptButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             onAcceptClicked(MassiveSDKActivity.this, it);
         }
      });
      declineButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             onDeclineClicked(MassiveSDKActivity.this, it);
         }
      });
   }

   /**
    * Passes the flag straight to UtilMethods.storeConsent; every caller in this class passes the
    * activity itself as the context.
    */
   public final void saveConsent(boolean flag, Context context) {
      UtilMethods.storeConsent(context, flag);
   }
}
