/*
 * Shows a consent screen whose agree button stays disabled until a checkbox is ticked. onCreate
 * binds seven views through their setters and builds the consent text with links from the remote
 * config's privacy-policy URL. It may also show a remote legal message, then wires each view to
 * one of the static handlers. The getters check that their field was set and otherwise call
 * ParamChecks' uninitialized-property helper, so every handler depends on onCreate having run
 * first. The two frames pass their clicks on to the checkbox and the consent text, which widens
 * the tap targets.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.text.HtmlCompat;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.BaseActivity;
import io.nn.neun.ParamChecks;
import io.nn.neun.StabilityInferred;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Consent gate shown before use. Agreeing stores acceptance and finishes with RESULT_OK. Back
 * finishes with RESULT_CANCELED. Exit finishes without setting a result, so the caller also
 * gets the Activity default of RESULT_CANCELED.
 */
@StabilityInferred(parameters = 0)
public final class PrivacyActivity extends BaseActivity {
    public static final int MAX_ATTEMPTS = 8;
    public TextView legalMsgView;
    public TextView agreeMsgView;
    public TextView agreeButton;
    public FrameLayout agreeMsgFrame;
    public AppCompatCheckBox agreeCheckBox;
    public TextView exitButton;
    public FrameLayout checkBoxFrame;
    /**
     * Taken from MyApplication when the activity object is constructed, before onCreate runs. The
     * consent-text links and onPrivacyPolicyClick both read the privacy-policy URL from it, and
     * onCreate reads the legal message from it.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();

    /**
     * Tapping the frame around the checkbox clicks the checkbox itself, which toggles it and so
     * runs onAgreeCheckedChange.
     */
    public static final void onCheckBoxFrameClick(PrivacyActivity privacyActivity, View view) {
        ParamChecks.checkNotNullParameter(privacyActivity, "this$0");
        privacyActivity.getAgreeCheckBox().performClick();
    }

    /**
     * Leaves the preference manager untouched, so the stored acceptance flag keeps whatever value
     * it had.
     */
    public static final void onExitClick(PrivacyActivity privacyActivity, View view) {
        ParamChecks.checkNotNullParameter(privacyActivity, "this$0");
        privacyActivity.finish();
    }

    /**
     * Keeps the agree button in step with the checkbox: checked gives enabled at full opacity, and
     * unchecked gives disabled at 0.7 alpha. This matches the state onCreate sets before any tick.
     */
    public static final void onAgreeCheckedChange(PrivacyActivity privacyActivity, CompoundButton compoundButton, boolean isChecked) {
        ParamChecks.checkNotNullParameter(privacyActivity, "this$0");
        privacyActivity.getAgreeButton().setEnabled(isChecked);
        privacyActivity.getAgreeButton().setAlpha(isChecked ? 1.0f : 0.7f);
    }

    /**
     * Reached only while the button is enabled, that is while the checkbox is ticked. The
     * acceptance flag is written before finishing, so it is already stored when the caller
     * receives RESULT_OK; the Intent carries no extras.
     */
    public static final void onAgreeClick(PrivacyActivity privacyActivity, View view) {
        ParamChecks.checkNotNullParameter(privacyActivity, "this$0");
        MyApplication.getInstance().getPrefManager().setPrivacyAccepted(true);
        privacyActivity.setResult(RESULT_OK, new Intent());
        privacyActivity.finish();
    }

    /**
     * With no app able to handle the URL, startActivity throws, and the user gets a short toast
     * instead of a crash.
     */
    public static final void onPrivacyPolicyClick(PrivacyActivity privacyActivity, View view) {
        ParamChecks.checkNotNullParameter(privacyActivity, "this$0");
        try {
            // Every exception thrown inside the try, whatever its cause, ends in the same toast
            // and leaves the activity open.
            privacyActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(privacyActivity.remoteConfig.getWeb_privacy_policy())));
        } catch (Exception unused) {
            Toast.makeText(privacyActivity, "You don't have any browser to open web page", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tapping the frame behind the consent text clicks the text view, whose listener opens the
     * privacy policy through onPrivacyPolicyClick.
     */
    public static final void onAgreeMsgFrameClick(PrivacyActivity privacyActivity, View view) {
        ParamChecks.checkNotNullParameter(privacyActivity, "this$0");
        privacyActivity.getAgreeMsgView().performClick();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below. Each found view goes through
        // ParamChecks' null check and is then cast to the type its setter expects, so an id
        // missing from activity_privacy, or one with another view type, is caught here rather than
        // in a later handler.
        setContentView(R.layout.activity_privacy);

        View agreeMsg = findViewById(R.id.txtIAgreeMsg);
        ParamChecks.checkNotNullExpressionValue(agreeMsg, "findViewById(...)");
        setAgreeMsgView((TextView) agreeMsg);

        View agree = findViewById(R.id.btnIAgree);
        ParamChecks.checkNotNullExpressionValue(agree, "findViewById(...)");
        setAgreeButton((TextView) agree);

        View exit = findViewById(R.id.btnExit);
        ParamChecks.checkNotNullExpressionValue(exit, "findViewById(...)");
        setExitButton((TextView) exit);

        View checkBox = findViewById(R.id.checkBoxIAgree);
        ParamChecks.checkNotNullExpressionValue(checkBox, "findViewById(...)");
        setAgreeCheckBox((AppCompatCheckBox) checkBox);

        View legalMsg = findViewById(R.id.txtLegalMsg);
        ParamChecks.checkNotNullExpressionValue(legalMsg, "findViewById(...)");
        setLegalMsgView((TextView) legalMsg);

        View agreeMsgLayout = findViewById(R.id.flTxtIAgreeMsg);
        ParamChecks.checkNotNullExpressionValue(agreeMsgLayout, "findViewById(...)");
        setAgreeMsgFrame((FrameLayout) agreeMsgLayout);

        View checkBoxLayout = findViewById(R.id.flCheckBoxIAgree);
        ParamChecks.checkNotNullExpressionValue(checkBoxLayout, "findViewById(...)");
        setCheckBoxFrame((FrameLayout) checkBoxLayout);

        // Both anchors use the same privacy-policy URL, so the Terms of Service and Privacy Policy
        // links lead to one page.
        Spanned agreeText = HtmlCompat.fromHtml(
                "I agree to the <a href=" + remoteConfig.getWeb_privacy_policy() + "><b>Terms of Service</b></a> " +
                "and <a href=" + remoteConfig.getWeb_privacy_policy() + "><b>Privacy Policy</b></a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
        );
        ParamChecks.checkNotNullExpressionValue(agreeText, "fromHtml(...)");
        getAgreeMsgView().setText(agreeText);
        // No movement method is set in this code, so a tap on the text goes to the view's own
        // click listener attached below, which opens the policy URL.
        getAgreeMsgView().setLinksClickable(true);
        // Starts disabled and dimmed to 0.7 to match an unticked checkbox; onAgreeCheckedChange
        // changes both values together.
        getAgreeButton().setEnabled(false);
        getAgreeButton().setAlpha(0.7f);
        // The legal message view is filled only when the remote text is not blank and a network
        // connection is reported. Otherwise it keeps whatever text the layout gives it.
        if (
            !StringsKt.isBlank(remoteConfig.getLegal_msg()) &&
            UtilMethods.isNetworkConnected(this)
        ) {
            TextView textView = getLegalMsgView();
            String legalMessage = remoteConfig.getLegal_msg();
            ParamChecks.checkNotNullExpressionValue(legalMessage, "getLegal_msg(...)");
            textView.setText(
                HtmlCompat.fromHtml(
                    StringsKt.replace(
                        StringsKt.replace(
                            legalMessage,
                            "<h3>",
                            "<h3>",
                            false
                        ),
                        "</br>",
                        "</br>",
                        false
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            );
        }
        // Listeners are attached only after every view is bound and given its starting state. Each
        // lambda passes this activity to a static handler.
        getAgreeMsgView().setOnClickListener(v -> onPrivacyPolicyClick(this, v));
        getAgreeCheckBox().setOnCheckedChangeListener((button, checked) -> onAgreeCheckedChange(this, button, checked));
        getAgreeButton().setOnClickListener(v -> onAgreeClick(this, v));
        getCheckBoxFrame().setOnClickListener(v -> onCheckBoxFrameClick(this, v));
        getAgreeMsgFrame().setOnClickListener(v -> onAgreeMsgFrameClick(this, v));
        getExitButton().setOnClickListener(v -> onExitClick(this, v));
    }

    /**
     * Returns the bound view. If onCreate has not set it yet, the ParamChecks helper is called
     * with the view's layout id name, and the trailing return null runs only if that helper
     * returns. The other view getters below follow the same pattern.
     */
    @NotNull
    public final TextView getAgreeButton() {
        TextView textView = this.agreeButton;
        if (textView != null) {
            return textView;
        }
        ParamChecks.throwUninitializedPropertyAccessException("btnIAgree");
        return null;
    }

    @NotNull
    public final AppCompatCheckBox getAgreeCheckBox() {
        AppCompatCheckBox appCompatCheckBox = this.agreeCheckBox;
        if (appCompatCheckBox != null) {
            return appCompatCheckBox;
        }
        ParamChecks.throwUninitializedPropertyAccessException("checkBoxIAgree");
        return null;
    }

    @NotNull
    public final FrameLayout getAgreeMsgFrame() {
        FrameLayout frameLayout = this.agreeMsgFrame;
        if (frameLayout != null) {
            return frameLayout;
        }
        ParamChecks.throwUninitializedPropertyAccessException("flTxtIAgreeMsg");
        return null;
    }

    @NotNull
    public final TextView getAgreeMsgView() {
        TextView textView = this.agreeMsgView;
        if (textView != null) {
            return textView;
        }
        ParamChecks.throwUninitializedPropertyAccessException("txtIAgreeMsg");
        return null;
    }

    @NotNull
    public final FrameLayout getCheckBoxFrame() {
        FrameLayout frameLayout = this.checkBoxFrame;
        if (frameLayout != null) {
            return frameLayout;
        }
        ParamChecks.throwUninitializedPropertyAccessException("flCheckBoxIAgree");
        return null;
    }

    @NotNull
    public final TextView getExitButton() {
        TextView textView = this.exitButton;
        if (textView != null) {
            return textView;
        }
        ParamChecks.throwUninitializedPropertyAccessException("btnExit");
        return null;
    }

    @NotNull
    public final TextView getLegalMsgView() {
        TextView textView = this.legalMsgView;
        if (textView != null) {
            return textView;
        }
        ParamChecks.throwUninitializedPropertyAccessException("txtLegalMsg");
        return null;
    }

    /**
     * Replacing the config after onCreate changes only the URL opened by later
     * onPrivacyPolicyClick calls. The consent text and legal message already shown keep the
     * earlier values.
     */
    public final RemoteConfigModel getRemoteConfig() {
        return this.remoteConfig;
    }

    /**
     * onCreate calls the setters with each view it looks up; the argument first goes through
     * ParamChecks' parameter check.
     */
    public final void setAgreeButton(@NotNull TextView textView) {
        ParamChecks.checkNotNullParameter(textView, "<set-?>");
        this.agreeButton = textView;
    }

    public final void setAgreeCheckBox(@NotNull AppCompatCheckBox appCompatCheckBox) {
        ParamChecks.checkNotNullParameter(appCompatCheckBox, "<set-?>");
        this.agreeCheckBox = appCompatCheckBox;
    }

    public final void setAgreeMsgFrame(@NotNull FrameLayout frameLayout) {
        ParamChecks.checkNotNullParameter(frameLayout, "<set-?>");
        this.agreeMsgFrame = frameLayout;
    }

    public final void setAgreeMsgView(@NotNull TextView textView) {
        ParamChecks.checkNotNullParameter(textView, "<set-?>");
        this.agreeMsgView = textView;
    }

    public final void setCheckBoxFrame(@NotNull FrameLayout frameLayout) {
        ParamChecks.checkNotNullParameter(frameLayout, "<set-?>");
        this.checkBoxFrame = frameLayout;
    }

    public final void setExitButton(@NotNull TextView textView) {
        ParamChecks.checkNotNullParameter(textView, "<set-?>");
        this.exitButton = textView;
    }

    public final void setLegalMsgView(@NotNull TextView textView) {
        ParamChecks.checkNotNullParameter(textView, "<set-?>");
        this.legalMsgView = textView;
    }

    public final void setRemoteConfig(RemoteConfigModel remoteConfigModel) {
        this.remoteConfig = remoteConfigModel;
    }
}
