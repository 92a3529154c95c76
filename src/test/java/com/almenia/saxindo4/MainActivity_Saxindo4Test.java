/*
 * Drives MainActivity_Saxindo4 under Robolectric through its track list, video playback, share and
 * store buttons, back-key dialog, colour timer and banner lifecycle. Each test gets a fresh
 * resumed activity from start(). The helpers read state through Robolectric shadows: the VideoView
 * shadow gives the URI and the prepared listener, and calling that listener with a new MediaPlayer
 * stands for the clip being ready. Private fields are swapped by reflection to reach the ad
 * branches and to count banner calls.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private ListView list;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.listView1);
	}

	private ShadowVideoView video() {
		return shadowOf((VideoView) activity.findViewById(R.id.video_view1));
	}

	private void assertPlaying(int track) {
		assertEquals("android.resource://com.almenia.saxindo4/" + activity.getResources()
				.getIdentifier("despacito_midi_" + track, "raw", activity.getPackageName()),
				video().getVideoURIString());
		assertEquals("Title : Despacito midi - Midi " + track,
				((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
	}

	/**
	 * Robolectric's VideoView does not prepare media itself, so the activity's start and looping
	 * choice only run once its listener is called here. The player is returned so tests can read
	 * isLooping and its completion listener.
	 */
	private MediaPlayer prepare() {
		MediaPlayer player = new MediaPlayer();
		video().getOnPreparedListener().onPrepared(player);
		return player;
	}

	private void tapRow(int row) {
		// performItemClick also updates the list's checked row, which the tests read through
		// isItemChecked.
		list.performItemClick(null, row, row);
	}

	/**
	 * Activity turns a back key into onBackPressed on the up event that follows a tracked down, so
	 * both events are sent.
	 */
	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * getNextStartedActivity removes the oldest unread started intent, so each call checks exactly
	 * one launch.
	 */
	private void assertShareChooser() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share DESPACITO MIDI", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.examplestudio.despacito.midi",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void openShowsTrackOneAndTheList() {
		assertPlaying(1);
		prepare();
		assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
		// Nine rows: Play All at row 0 and tracks 1 to 8, so row n plays track n.
		assertEquals(9, list.getCount());
		assertEquals("Play All", list.getItemAtPosition(0));
		assertEquals("8. Despacito Midi 8", list.getItemAtPosition(8));
		assertTrue(list.isItemChecked(0));
		for (int id : new int[] {R.id.ad_view, R.id.ad_view2, R.id.ad_view3, R.id.ad_view4}) {
			assertTrue(activity.findViewById(id) instanceof AdView);
		}
		assertEquals("SHARE", ((TextView) activity.findViewById(R.id.tv_share)).getText().toString());
	}

	@Test
	public void tappingARowPlaysThatTrackOnALoop() {
		for (int row = 1; row <= 8; row++) {
			tapRow(row);
			assertPlaying(row);
			assertTrue(list.isItemChecked(row));
			assertTrue(prepare().isLooping());
		}
		// A single-track tap must neither open a dialog nor finish the activity.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void playAllChainsEveryTrackAndWrapsToTheFirst() {
		// Row 5 is tapped first, so Play All must restart at track 1 rather than carry on from the
		// current track.
		tapRow(5);
		tapRow(0);
		assertPlaying(1);
		for (int next : new int[] {2, 3, 4, 5, 6, 7, 8, 1}) {
			MediaPlayer player = prepare();
			assertFalse(player.isLooping());
			// Firing the completion listener stands for the clip ending. Each ending must move on
			// one track, and after track 8 it wraps to 1.
			shadowOf(player).getOnCompletionListener().onCompletion(player);
			assertPlaying(next);
		}
	}

	@Test
	public void trackOutsideOneToEightLeavesTheClip() {
		tapRow(3);
		// 9 and -1 lie just outside 1 to 8, so the clip chosen by row 3 must stay.
		activity.playAll(9);
		assertPlaying(3);
		activity.playSaxo(-1);
		assertPlaying(3);
	}

	@Test
	public void shareButtonOpensTheShareChooser() {
		activity.findViewById(R.id.tv_share).performClick();
		assertShareChooser();
	}

	@Test
	public void otherAppsButtonOpensTheStoreSearch() {
		View share = activity.findViewById(R.id.tv_share);
		((ViewGroup) share.getParent()).getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=examplestudio", intent.getDataString());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals("DESPACITO MIDI", shadowOf(dialog).getTitle());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the posted work, so the chooser has been started before it is checked.
		ShadowLooper.idleMainLooper();
		assertShareChooser();
		assertFalse(activity.isFinishing());

		// with no interstitial loaded the dialog opens at once
		ReflectionHelpers.setField(activity, "mInterstitialAd", new InterstitialAd(activity));
		// The new InterstitialAd has had no loadAd call, so the stub reports it as not loaded.
		pressBack();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button is EXIT, and it must finish the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareButtonChangesColourEveryTwoSeconds() {
		View share = activity.findViewById(R.id.tv_share);
		int first = ((ColorDrawable) share.getBackground()).getColor();
		// The period is 2 s: the colour must still be the first at 1 s and a new one at 2 s.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(first, ((ColorDrawable) share.getBackground()).getColor());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		int second = ((ColorDrawable) share.getBackground()).getColor();
		assertNotEquals(first, second);
		// After destroy, two more seconds must not change the colour, so the timer has to stop on
		// the way down.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(second, ((ColorDrawable) share.getBackground()).getColor());
	}

	@Test
	public void bannersFollowTheActivity() {
		StringBuilder calls = new StringBuilder();
		for (String field : new String[] {"mAdView", "mAdView2", "mAdView3", "mAdView4"}) {
			// Anonymous AdViews replace the four banners, and each records p, r or d.
			ReflectionHelpers.setField(activity, field, new AdView(activity, null) {
				public void pause() { calls.append('p'); }
				public void resume() { calls.append('r'); }
				public void destroy() { calls.append('d'); }
			});
		}
		controller.pause().resume().pause().stop().destroy();
		// Each step hits all four banners: pause gives pppp, resume gives rrrr, pause gives pppp,
		// stop adds nothing and destroy gives dddd.
		assertEquals("pppprrrrppppdddd", calls.toString());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void dpsBecomePixelsForTheDensity() {
		// xhdpi is twice the 160 dpi baseline, so 16 dp times 2 gives 32 px.
		assertEquals(32, MainActivity_Saxindo4.getPixelsFromDPs(activity, 16));
	}

	@Test
	public void colorGeneratorPopsTheLastColourPushed() {
		ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
		ColorGenerator.pushColor(colors);
		ColorGenerator.pushColor(colors);
		// colors.get(1) is the second push, which popColor must return as the same object.
		ArrayList<Integer> last = colors.get(1);
		assertEquals(3, last.size());
		for (int part : last) {
			assertTrue(part >= 0 && part <= 255);
		}
		assertSame(last, ColorGenerator.popColor(colors));
		assertEquals(1, colors.size());
	}
}
