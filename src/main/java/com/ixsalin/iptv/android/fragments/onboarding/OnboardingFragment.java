package com.ixsalin.iptv.android.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.polar.purple.player.R;

import io.nn.neun.ContextCompat;
import io.nn.neun.DefaultConstructorMarker;
import io.nn.neun.JvmStatic;

/**
 * Onboarding screen whose background page fills with app_bg and whose every page title is empty.
 */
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
      this.ᠺᠰ᠔("Explore App");
      this.ᠨᠸᠺ(ContextCompat.getColor(this.requireActivity(), R.color.white));
   }

   @Override
   public View ᠫ᠐ᠨ(LayoutInflater inflater, ViewGroup container) {
      // A plain View carrying the app background serves as the backdrop behind the pages.
      View view = new View(this.getActivity());
      view.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.app_bg));
      return view;
   }

   @Override
   public Void ᠭᠶᠯ(LayoutInflater inflater, ViewGroup container) {
      return null;
   }

   /**
    * After the superclass handling, the hosting activity is finished, so leaving onboarding closes
    * the screen.
    */
   @Override
   public void ᠲᠳᠺ() {
      super.ᠲᠳᠺ();
      this.requireActivity().finish();
   }

   @Override
   public View ᠴᠪᠣ(LayoutInflater inflater, ViewGroup container, CharSequence pageTitle) {
      ImageView logo = new ImageView(this.requireActivity());
      logo.setImageResource(R.drawable.logo_wide);
      return null;
   }

   @Override
   public void ᠶ᠓ᠣ(int newPage, int previousPage) {
      super.ᠶ᠓ᠣ(newPage, previousPage);
   }

   @Override
   public String ᠺ᠐ᠼ(int page) {
      // Every page gets an empty title, whatever its index.
      return "";
   }

   public static final class Companion {
      public Companion() {
      }

      @JvmStatic
      public final OnboardingFragment newInstance(String param1, String param2) {
         OnboardingFragment fragment = new OnboardingFragment();
         // The values are stored as arguments under "param1" and "param2" so they come back when
         // the fragment is recreated.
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
