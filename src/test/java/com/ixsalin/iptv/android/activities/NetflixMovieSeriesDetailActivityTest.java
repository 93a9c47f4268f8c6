/*
 * Robolectric test that the detail activity reads a VodModel from the "media_model" extra. The
 * activity hosts the detail fragment, tagged with its class name, inside fragment_container, and
 * the fragment shows the model's name. It then checks key routing: a D-pad down key pulls the
 * focus into the fragment and is consumed only while the focus sits outside it.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.polar.purple.player.R;

import com.ixsalin.iptv.android.fragments.NetflixMovieSeriesDetailFragment;
import com.ixsalin.iptv.android.models.VodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetflixMovieSeriesDetailActivityTest {

    @Test
    public void hostsTheDetailOfTheMediaModelAndGivesItKeysFirst() {
        VodModel movie = new VodModel();
        movie.setName("Big Buck Bunny");
        // "media_model" is the extra key the activity reads the model from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetflixMovieSeriesDetailActivity.class)
                .putExtra("media_model", movie);
        NetflixMovieSeriesDetailActivity activity =
                Robolectric.buildActivity(NetflixMovieSeriesDetailActivity.class, intent).setup().get();

        // The fragment is found by its class name, the tag the activity adds it under.
        NetflixMovieSeriesDetailFragment detail = (NetflixMovieSeriesDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NetflixMovieSeriesDetailFragment.class.getName());
        // The parent of the fragment's root view must be the container, proving where the fragment
        // was placed.
        assertEquals(R.id.fragment_container, ((View) detail.getView().getParent()).getId());
        assertEquals("Big Buck Bunny", detail.nameText.getText().toString());

        // with the focus elsewhere, the detail takes the D-pad key and the focus
        View elsewhere = new View(activity);
        // A focusable view added to the same container gives the focus somewhere outside the
        // detail to be.
        elsewhere.setFocusable(true);
        ((ViewGroup) activity.findViewById(R.id.fragment_container)).addView(elsewhere);
        elsewhere.requestFocus();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertTrue(detail.nameText.hasFocus());
        // once it holds the focus the key is left to the activity
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
    }
}
