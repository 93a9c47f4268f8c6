/*
 * Shows a ViewPager whose pages come from HomePagerAdapter, and moves it in response to a
 * BrowserViewModel shared through the host activity. onCreateView inflates the binding,
 * onViewCreated attaches the adapter through the child fragment manager, and onActivityCreated
 * fetches the view model and starts observing its state. Each state change selects page 1 and asks
 * the adapter to refresh. The binding must exist before any state arrives, because the observer
 * reads the pager through getBinding.
 */
package com.ixsalin.iptv.android.fragments.netflix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.nn.neun.BrowserState;
import io.nn.neun.BrowserViewModel;
import io.nn.neun.HomePagerAdapter;
import io.nn.neun.NetflixHomeBinding;
import io.nn.neun.ViewModelFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetflixHomeFragment extends Fragment {
   public static final String TAG = "NFHomeFragment";
   public static final Companion Companion = new Companion(null);
   public static final int STABILITY = 8;
   public BrowserViewModel mBrowserViewModel;
   public NetflixHomeBinding mNetflixHomeBinding;

   /**
    * Throws NullPointerException if called before onCreateView has stored a binding.
    */
   private final NetflixHomeBinding getBinding() {
      NetflixHomeBinding binding = this.mNetflixHomeBinding;
      if (binding == null) {
         throw new NullPointerException();
      }
      return binding;
   }

   private final void observeState() {
      // Observing with the view's lifecycle owner ties updates to the view's lifetime rather than
      // the fragment's.
      this.mBrowserViewModel.getState().observe(this.getViewLifecycleOwner(), (state) -> {
         onStateChanged(this, state);
      });
   }

   /**
    * The state value is only logged. Every change, whatever its value, selects page 1 and notifies
    * the adapter.
    */
   public static final void onStateChanged(NetflixHomeFragment fragment, BrowserState state) {
      ViewPager pager = fragment.getBinding().viewPager;
      if (pager != null) {
         Log.e(TAG, "HomeFragment check type=" + state + " ------------------");
         pager.setCurrentItem(1);
         PagerAdapter adapter = pager.getAdapter();
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      try {
         super.onActivityCreated(savedInstanceState);
         Log.e(TAG, "onActivityCreated: called");
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            // The provider is scoped to the activity, so fragments of the same activity get the
            // same view model instance and see the same state.
            BrowserViewModel viewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity)).get(BrowserViewModel.class);
            if (viewModel != null) {
               this.mBrowserViewModel = viewModel;
               this.observeState();
               return;
            }
         }

         // Reached when there is no activity or the provider returned null.
         throw new Exception("Invalid Activity");
      } catch (Throwable throwable) {
         // The failure escapes as-is, without being wrapped in another exception.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.mNetflixHomeBinding = NetflixHomeBinding.inflate(inflater, container, false);
      return this.getBinding().getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ViewPager pager = this.getBinding().viewPager;
      if (pager != null) {
         pager.setAdapter(new HomePagerAdapter(this.getChildFragmentManager()));
      }

   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Holds no members.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
