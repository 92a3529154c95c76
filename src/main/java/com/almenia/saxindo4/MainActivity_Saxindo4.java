/*
 * Plays eight bundled video tracks in one VideoView, chosen from a list whose first row chains all
 * eight in order and whose other rows loop a single track. onCreate wires up the views and starts
 * the chain at track 1. After that, onItemClick, playSaxo and playAll share nomorJudul,
 * nomorJudul2 and one MediaController as the user switches tracks. An interstitial ad shows on
 * list clicks and on the back key, and its close listener reads listClick to decide whether the
 * exit-or-share dialog follows. Two handlers push colours into a shared list and pop one every two
 * seconds to recolour the share button, while four banner ads follow the activity lifecycle.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Registers itself as the list's click listener in onCreate, so onItemClick receives the tapped
 * row index directly.
 */
public class MainActivity_Saxindo4 extends Activity implements
		AdapterView.OnItemClickListener {

	private int widthLayar;
	private AdView mAdView, mAdView2, mAdView3, mAdView4;
	private MediaController mediaControls1;
	private LinearLayout layoutInduk;

	private VideoView myVideoView1;
	/**
	 * Seek target for both prepared listeners; at 0 playback starts from the beginning, while any
	 * other value seeks there and leaves the video paused.
	 */
	private int positionVideo = 0;
	private TextView tv_message;
	private int nomorJudul;
	/**
	 * Next track for Play All mode, set by playAll before each video loads and read by its
	 * completion listener; it runs 2 through 8 and wraps from 8 back to 1.
	 */
	private int nomorJudul2;
	private String judulSaxo;
	private String judulSaxo2;
	private TextView tvCLicked;
	private Button tv_share;
	private Handler handler = new Handler();

	
	

	// untuk element animasi
	private Animation animSlide;
	float posisiX = 0;

	// array background

	private boolean listClick;

	private Drawable[] backgrounds = new Drawable[3];

	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_saxindo4);

		// Keeps the display on while this window is showing, so video playback is not interrupted
		// by the screen timeout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// inisialisasi

		nomorJudul = 0;
		

		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Request for Ads
		if (!mInterstitialAd.isLoaded()) {
			// A new InterstitialAd is not yet loaded, so the first request is made here; the close
			// listener requests again after each show so an ad can be ready for the next trigger.
			requestNewInterstitial();
		}
		
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				// listClick tells the two ad triggers apart. A list click sets it true, so closing
				// the ad just returns to the list; the back key sets it false, so the exit dialog
				// follows.
				if (listClick == false)
					showDialogFinish();
			}
		});
	
		
		
		// banner ads
		mAdView = (AdView) findViewById(R.id.ad_view);
		// Each of the four banners gets its own freshly built request.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mAdView2 = (AdView) findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);
	
		mAdView3 = (AdView) findViewById(R.id.ad_view3);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest3);
		mAdView4 = (AdView) findViewById(R.id.ad_view4);
		AdRequest adRequest4 = new AdRequest.Builder().build();
		mAdView4.loadAd(adRequest4);

		
		// title
		tv_message = (TextView) findViewById(R.id.tv_message);
		// video
		myVideoView1 = (VideoView) findViewById(R.id.video_view1);
		

		// tv_message and myVideoView1 are looked up above first because playAll uses both;
		// starting at track 1 matches row 0 being checked below.
		nomorJudul = 1;
		playAll(nomorJudul);
		tv_message.setText("Title : "+"Despacito midi - Midi 1");

		lv = (ListView) findViewById(R.id.listView1);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row,
				R.id.textView1, values));
		// Single choice mode keeps one row highlighted; row 0 is checked because the activity
		// starts in Play All mode.
		lv.setChoiceMode(lv.CHOICE_MODE_SINGLE);
		lv.setItemChecked(0,true);


		lv.setOnItemClickListener(this);
		


		tv_share = (Button) findViewById(R.id.tv_share);
		
		// colors receives a push before the first pop, and the popped list is read at indexes 0, 1
		// and 2 as red, green and blue, so it must hold at least three values.
		ColorGenerator.pushColor(colors);
		color = ColorGenerator.popColor(colors);
		tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
		
		// A zero delay queues both runnables for the next pass of the main looper; from then on
		// each repeats every timeInterval milliseconds.
		pushColorHandler.postDelayed(pushColorRunnable, 0);
		popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);
	}

	
	
	 ListView lv ;
	 private static int previousSelectedPosition = -1;
	 /**
	  * Row index doubles as the track number: index 0 is Play All and index n plays video n, which
	  * onItemClick relies on by passing position straight to playSaxo.
	  */
	 String[] values =new String[] {"Play All","1. Despacito Midi 1" ,"2. Despacito Midi 2","3. Despacito Midi 3",
	    		"4. Despacito Midi 4",
	    		"5. Despacito Midi 5",
	    		"6. Despacito Midi 6",
	    		"7. Despacito Midi 7",
	    		"8. Despacito Midi 8" };
	 /**
	  * Milliseconds between runs of both colour runnables.
	  */
	 int timeInterval=2000;
	 
	 /**
	  * Position 0 restarts the chain at track 1, and positions 1 to 8 loop that one track.
	  * listClick is set before the interstitial shows, so closing the ad returns to the list
	  * rather than opening the exit dialog.
	  */
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position,
	 long id) { 
		
		 
	      lv.setItemChecked(position, true);
		// update the value of Nomor Judul Lagu
		nomorJudul = position;
		// show play from Nomor Judul Lagu
		playSaxo(nomorJudul);
		listClick = true;

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} 

		
		 
	 }
	 
	
	
	/**
	 * Converts density-independent pixels to pixels using the display metrics and truncates toward
	 * zero; at density 1.5, 11 dp gives 16.5, returned as 16.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics());
		return px;
	}

	/**
	 * Opens a chooser to send the store link as plain text; the public void method taking a View
	 * has the signature Android requires of android:onClick handlers.
	 */
	public void share(View view) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id=com.examplestudio.despacito.midi");
			startActivity(Intent.createChooser(share, "Share DESPACITO MIDI"));
			
	}

	/**
	 * Opens a market: search URI for the query string, which a store app on the device handles.
	 */
	public void otherApps(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String otherPupularApp = "examplestudio";
		i.setData(Uri.parse("market://search?q=" + otherPupularApp));
		startActivity(i);
	}


	// Request new interstitial for AD
	private void requestNewInterstitial() {
		// Builds a new request on each call; it is called at startup and after every close, so the
		// next show uses a freshly loaded ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	// method video
	public void playSaxo(int judul) {
		// 0 means Play All: nomorJudul is reset to 1 and playAll takes over with its chaining
		// listener, while other values take the single-track branch below.
		if(judul==0){	
			nomorJudul=1;
			playAll(nomorJudul);
		}else {
			// One MediaController is created lazily, shared with playAll and re-anchored to the
			// video view on each call.
			if (mediaControls1 == null) {
				mediaControls1 = new MediaController(MainActivity_Saxindo4.this);
			}
		
		try {
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

		
			// Values outside 1 to 8 match no case, leaving the current video and title unchanged.
			switch (judul) {
			
			case 1:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_1));
				tv_message.setText("Title : "+"Despacito midi - Midi 1");
				break;
			case 2:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_2));
				tv_message.setText("Title : "+"Despacito midi - Midi 2");
				break;
			case 3:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_3));
				tv_message.setText("Title : "+"Despacito midi - Midi 3");
				break;
			case 4:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_4));
				tv_message.setText("Title : "+"Despacito midi - Midi 4");
				break;
			case 5:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_5));
				tv_message.setText("Title : "+"Despacito midi - Midi 5");
				break;
			case 6:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_6));
				tv_message.setText("Title : "+"Despacito midi - Midi 6");
				break;
			case 7:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_7));
				tv_message.setText("Title : "+"Despacito midi - Midi 7");
				break;
			case 8:
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_8));
				tv_message.setText("Title : "+"Despacito midi - Midi 8");
				break;
			
		
				
			
			}
				
		} catch (Exception e) {
		}
		
		
		myVideoView1.requestFocus();
		// Replaces any prepared listener set earlier by playAll, so this single-track behaviour
		// applies from now on.
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			// loop the selected video and play it once prepared
			public void onPrepared(MediaPlayer mp) {
				// Looping keeps this track repeating, so playback never moves on to another track
				// by itself.
				mp.setLooping(true);
				myVideoView1.seekTo(positionVideo);
				if (positionVideo == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
			}
		});
		}

	}

	/**
	 * Plays one track in Play All mode and records its successor in nomorJudul2. When the track
	 * completes, the listener calls playAll again with that successor: finishing track 3 plays 4,
	 * and finishing 8 wraps to 1. The chain keeps running until playSaxo replaces the listener.
	 */
	public void playAll(int judul) {
		// initial video
		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(MainActivity_Saxindo4.this);
		
		}
		try {
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

			// for play video

			switch (judul) {
			
			case 1:
				nomorJudul2 = 2;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_1));
				tv_message.setText("Title : "+"Despacito midi - Midi 1");
				break;
			case 2:
				nomorJudul2 = 3;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_2));
				tv_message.setText("Title : "+"Despacito midi - Midi 2");
				break;
			case 3:
				nomorJudul2 = 4;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_3));
				tv_message.setText("Title : "+"Despacito midi - Midi 3");
				break;
			case 4:
				nomorJudul2 = 5;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_4));
				tv_message.setText("Title : "+"Despacito midi - Midi 4");
				break;
			case 5:
				nomorJudul2 = 6;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_5));
				tv_message.setText("Title : "+"Despacito midi - Midi 5");
				break;
			case 6:
				nomorJudul2 = 7;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_6));
				tv_message.setText("Title : "+"Despacito midi - Midi 6");
				break;
			case 7:
				nomorJudul2 = 8;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_7));
				tv_message.setText("Title : "+"Despacito midi - Midi 7");
				break;
			case 8:
				nomorJudul2 = 1;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.despacito_midi_8));
				tv_message.setText("Title : "+"Despacito midi - Midi 8");
				break;
			
			
			}

		} catch (Exception e) {
		}
		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			// play the video once prepared
			public void onPrepared(MediaPlayer mp) {

				myVideoView1.seekTo(positionVideo);
				if (positionVideo == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
				// No looping is set here, so completion fires at the end of each track and moves
				// the chain forward.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// if video completed, play the next one
					public void onCompletion(MediaPlayer mp) {

						playAll(nomorJudul2);
					}

				});
			}
		});
	}

	// banner AD lifecycle
	@Override
	public void onPause() {
		// Banners pause before super.onPause and, below, resume after super.onResume, so they stop
		// first and restart last.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		super.onPause();
	}

	// banner AD lifecycle
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
		if (mAdView3 != null) {
			mAdView3.resume();
		}
		if (mAdView4 != null) {
			mAdView4.resume();
		}

	}

	// banner AD lifecycle
	@Override
	public void onDestroy() {
		// Each banner is released before super.onDestroy.
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		if (mAdView3 != null) {
			mAdView3.destroy();
		}
		if (mAdView4 != null) {
			mAdView4.destroy();
		}
		// Stops the colour runnables; the pop runnable re-posts on pushColorHandler, so both
		// handlers are cleared.
		pushColorHandler.removeCallbacksAndMessages(null);
		popColorAndUpdateHandler.removeCallbacksAndMessages(null);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed. With an ad loaded, the exit dialog waits for the ad's close
		// listener, which listClick false routes there; otherwise the dialog opens at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			listClick = false;
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				showDialogFinish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * The dialog is cancelable, so back or a touch outside dismisses it with no action; SHARE
	 * opens the share chooser and keeps the activity, and EXIT finishes it.
	 */
	private void showDialogFinish() {
		AlertDialog.Builder builder1  = new AlertDialog.Builder(
			    this, R.style.AlertDialogStyle);
			builder1.setTitle("DESPACITO MIDI");
			builder1.setMessage("Do you want to EXIT or SHARE ?");
			builder1.setCancelable(true);

			builder1.setPositiveButton("SHARE",
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			                share2();
			            }
			       
			        });

			builder1.setNegativeButton("EXIT",
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int id) {
			                finish();
			            }
			        });

			AlertDialog alert11 = builder1.create();
			alert11.show();
	}
	
	/**
	 * Same intent as share, callable from the dialog without a View argument.
	 */
	private void share2() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.examplestudio.despacito.midi");
		startActivity(Intent.createChooser(share, "Share DESPACITO MIDI"));
	}
	
	// initial ArrayList of ArrayList Colors
	ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
	/**
	 * Last colour popped, holding red, green and blue at indexes 0 to 2.
	 */
	ArrayList<Integer> color = new ArrayList<Integer>();

	// thread for automatically push color
	Handler pushColorHandler = new Handler();
	/**
	 * The Handler is built with the activity on the main thread, so this runs on the main looper.
	 * It re-posts itself every timeInterval, pushing into colors every two seconds until onDestroy
	 * clears the handler.
	 */
	Runnable pushColorRunnable = new Runnable() {
		public void run() {
			// put color, input : ArrayList of ArrayList colors
			ColorGenerator.pushColor(colors);
			pushColorHandler.postDelayed(this, timeInterval);
		}
	};

	// thread for automatically pop color and apply it to the share button
	Handler popColorAndUpdateHandler = new Handler();
	/**
	 * Running on the main looper lets it repaint the button directly. It repeats every
	 * timeInterval in step with the push runnable, so each two-second cycle pushes one colour and
	 * pops one.
	 */
	Runnable popColorAndUpdateRunnable = new Runnable() {
		public void run() {

			// update the color of the share button
			color = ColorGenerator.popColor(colors);
			tv_share
					.setBackgroundColor(
							Color.rgb(
									color.get(0),
									color.get(1),
									color.get(2)));

			pushColorHandler.postDelayed(this, timeInterval);
		}
	};

}
