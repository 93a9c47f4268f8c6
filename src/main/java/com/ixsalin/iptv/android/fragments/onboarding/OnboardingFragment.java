/*
 * Builds a single-page Leanback onboarding screen showing the wide logo over the app background,
 * with no foreground layer. onCreate sets the start button label and a white arrow. Finishing the
 * flow closes the hosting activity. newInstance creates the fragment with two strings stored in
 * its arguments under "param1" and "param2".
 */
package com.ixsalin.iptv.android.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.OnboardingSupportFragment;

import com.polar.purple.player.R;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnboardingFragment extends OnboardingSupportFragment {
   public static final int START_PAGE = 0;
   public static final Companion Companion = new Companion(null);

   @JvmStatic
   public static final OnboardingFragment newInstance(String param1, String param2) {
      return Companion.newInstance(param1, param2);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStartButtonText("Explore App");
      // The colour is resolved against the attached activity. requireActivity throws if the
      // fragment is not attached.
      this.setArrowColor(ContextCompat.getColor(this.requireActivity(), R.color.white));
   }

   @Override
   public View onCreateBackgroundView(LayoutInflater inflater, ViewGroup container) {
      // A plain View whose background is the app drawable, so the background is simply whatever
      // the container lets it fill.
      View view = new View(this.getActivity());
      view.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.app_bg));
      return view;
   }

   @Override
   public View onCreateForegroundView(LayoutInflater inflater, ViewGroup container) {
      // Returning null leaves the onboarding screen without a foreground layer.
      return null;
   }

   @Override
   public void onFinishFragment() {
      super.onFinishFragment();
      // Runs after the base handling, so completing onboarding also closes the activity that hosts
      // it.
      this.requireActivity().finish();
   }

   @Override
   public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
      // The same logo is returned as the content for every page.
      ImageView logo = new ImageView(this.requireActivity());
      logo.setImageResource(R.drawable.logo_wide);
      return logo;
   }

   @Override
   public void onPageChanged(int newPage, int previousPage) {
      // Adds nothing to the base behaviour.
      super.onPageChanged(newPage, previousPage);
   }

   @Override
   public String getPageTitle(int page) {
      return "";
   }

   // START_PAGE is the one page; like its title, its description is empty.
   @Override
   public int getPageCount() {
      return 1;
   }

   @Override
   public String getPageDescription(int page) {
      return "";
   }

   public static final class Companion {
      public Companion() {
      }

      @JvmStatic
      public final OnboardingFragment newInstance(String param1, String param2) {
         // The arguments bundle is attached before the fragment is returned, so it survives when
         // the system recreates the fragment.
         OnboardingFragment fragment = new OnboardingFragment();
         Bundle arguments = new Bundle();
         arguments.putString("param1", param1);
         arguments.putString("param2", param2);
         fragment.setArguments(arguments);
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
