/*
 * Runs a full-screen lock screen that shows above the keyguard with a clock, date, battery level,
 * next alarm, a notification list, a torch toggle, five app shortcut slots and a slide or swipe
 * unlock. onCreate builds everything from the lockscreenpreference SharedPreferences, registers
 * battery, minute-tick and local Msg receivers, starts a one-second thread that drives the seconds
 * hand, and adds a top overlay view once overlay permission exists. Most ways out share one
 * pattern: when showSetupScreen is false the activity finishes, starts the target and posts a
 * delayed start of LockAppActivity; otherwise it only finishes and starts the target. Unlocking
 * opens a PIN dialog that compares the digits with the stored password after every press.
 * onDestroy undoes the receivers, overlay, home-key lock, tick thread and phone listener set up in
 * onCreate.
 */
package com.jalbetor.galaxys8lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jalbetor.galaxys8lockscreen.homekey.HomeKeyLocker;
import com.jalbetor.galaxys8lockscreen.notification.CustomListAdapter;
import com.jalbetor.galaxys8lockscreen.notification.Model;
import com.jalbetor.galaxys8lockscreen.slidelock.DialpadUnlockBar;
import com.jalbetor.galaxys8lockscreen.slidelock.UnlockBar;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The class listens to its own preferences file, so onSharedPreferenceChanged refreshes the cached
 * feature flags whenever a value in mPrefs changes. onCreate also calls it once with a null key to
 * seed them before any change has happened.
 */
@SuppressLint("InlinedApi")
public class LockScreenAppActivity extends Activity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	protected static final String TAG = LockScreenAppActivity.class.getName();
	private LockSoundManager mSoundManager;
	/**
	 * Static flag that onCreate sets true and onDestroy sets false, so other classes can see
	 * whether a lock screen instance currently exists without holding a reference to it.
	 */
	public static boolean isShown = false;
	private HomeKeyLocker mHomeKeyLocker;
	private Thread myThread;
	private StateListener phoneStateListener;
	/**
	 * Window manager that holds the status-bar overlay. It is non-null only after disableStatusBar
	 * has run, and onDestroy checks it together with view before removing the overlay.
	 */
	WindowManager manager;
	/**
	 * Overlay view added by disableStatusBar; onDestroy removes it and then nulls it.
	 */
	StatusBarTouchInterceptor view;
	private NotificationManager nm;
	private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, clear, camerabutton;
	/**
	 * Cached copies of boolean preferences, refreshed by onSharedPreferenceChanged. The sound
	 * checks test them negated, so a sound plays while its preference is false.
	 */
	private boolean unlocksound, clicksound, swipetounlock, switchclock,
			torchsound, alarmclock, torchbutton, shortcutbar, twelvehour,
			enablegallery, enableappbg;
	RelativeLayout layout;
	private TextView calendar, weekday, clock, batteryInfo, callnotify,
			messagecount, swipetext, alarm;
	TextView dialpadtext;
	private AnalogClock clk;
	private int background;
	ToggleButton torch;
	private boolean passwordlock;
	private ImageView img, phone, message, ivRipple,
			alarmclockicon, appshortcuticon1,appshortcuticon2,appshortcuticon3,appshortcuticon4,appshortcuticon5;
	ImageView bgimage, photoimage;
	EditText password;
	private Camera camera;
	/**
	 * Torch state that the torch click listener flips. It decides whether the next click switches
	 * the flash off or on.
	 */
	private boolean isLightOn = false;
	private Animation.AnimationListener animListener;
	private boolean slidetounlock, appstate;
	int defTimeOut = 0;
	private String AM_PM;
	private int hour, sec, min;
	/**
	 * Hour and minute patterns for the digital clock. The hour pattern ends in a newline so the
	 * TextView shows the hour above the minutes.
	 */
	private SimpleDateFormat _sdfWatchHour = null,_sdfWatchMinute = null;
	private SharedPreferences mPrefs;
	SharedPreferences.Editor editor;
	Button submit;
	private Animation anim;
	TextView nametext;
	Bitmap bitmap;
	private Bitmap selectedwallpaper;
	/**
	 * Static reference to the live activity, set in onCreate and cleared in onDestroy, and
	 * returned by getInstance.
	 */
	private static Context instance = null;
	Drawable dial, hand_minute, hand_hour;
	/**
	 * Name of the preferences file that holds the feature flags, the PIN, the clock colours and
	 * the five shortcut slots. Several methods open it by this literal string rather than through
	 * the constant.
	 */
	public static final String SHARED_PREFS_NAME = "lockscreenpreference";
	/**
	 * Separate preferences file that holds the gallery background as a Base64 string under the key
	 * image_data.
	 */
	public static final String GALLERY_PREFS_NAME = "gallerypreference";
	/**
	 * Clock and calendar text colours, parsed from preferences in onCreate. They are static, so
	 * they are shared by every instance.
	 */
	private static int colors, calendarcolors;
	/**
	 * Stored PIN, reloaded from the password preference before each unlock dialog, with an empty
	 * string when none is saved. checkpassword compares the typed digits against it.
	 */
	public static String OnlyPassword = null;
	int flag = 0;
	int position = 0;
	/**
	 * Backing list for the notification ListView. onNotice appends to it, and the item click
	 * listener reads the package name at the tapped index.
	 */
	ArrayList<Model> modelList;
	CustomListAdapter customadapter;
	private Dialog dialog;
	private String selectedBackground;
	ListView notificationlist;
	Handler mHandler;
	/**
	 * Package of the most recently received notification, overwritten by every onNotice broadcast.
	 * Each Model also keeps its own copy.
	 */
	public static String PACKAGE_NAME;
	private LinearLayout shortcutbarlayout;
	TimePickerDialog timePickerDialog;
	TimePicker myTimePicker;
	public static int setting = 0;
	/**
	 * Decoded icons for the five shortcut slots. A null value marks a slot as empty, so its click
	 * opens an app picker instead of launching an app. The long-press listeners in onResume set
	 * these back to null.
	 */
	private Bitmap yourSelectedImage,yourSelectedImagetwo,yourSelectedImagethree,yourSelectedImagefour,yourSelectedImagefive;
	private float startX;
	boolean tapped;
	/**
	 * Request codes that onActivityResult matches: the image-picker result and the
	 * overlay-permission screen.
	 */
	private static final int RESULT_LOAD_IMAGE = 0;
	static final int RQS_1 = 1;
	public static final int OVERLAY_PERMISSION_REQ_CODE = 4545;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are loaded and the listener registered before anything else, because the
		// rest of onCreate and the final onSharedPreferenceChanged call read mPrefs.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// The detector receives touches from onTouchEvent and passes them to GestureListener1.
		gestureDetector = new GestureDetector(this, new GestureListener1());

		// Both statics are reset in onDestroy, so they describe only the instance that is
		// currently alive.
		isShown = true;
		instance = this;

		//////////// Start Permission Manager/////////////////
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				Toast.makeText(LockScreenAppActivity.this, "Please give my app this permission!", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);

			} else {
				disableStatusBar();
			}
		} else {
			disableStatusBar();
		}
		//////  END Permission Manager   //////

		mSoundManager = new LockSoundManager();
		// The sound ids are the keys later passed to playSound: 1 on unlock, 2 on taps, and 3 and
		// 4 when the torch turns on and off.
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.dewdrops);
		mSoundManager.addSound(2, R.raw.selection);
		mSoundManager.addSound(3, R.raw.light_switch_on);
		mSoundManager.addSound(4, R.raw.light_switch_off);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left);
		setContentView(R.layout.activity_main);

		getWindow().setType(1024);
		// These flags let the window appear above the keyguard and ask the system to dismiss the
		// keyguard while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// From Lollipop onward the window draws behind the system bars itself; older versions get
		// a translucent status bar instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
		// right away and the percentage appears without waiting for a change.
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
		// at runtime like this one. It drives the digital clock updates.
		registerReceiver(time, new IntentFilter(Intent.ACTION_TIME_TICK));

		layout = (RelativeLayout) findViewById(R.id.relativelayout);
		// The listener hides the given layout and finishes the activity three seconds after an
		// animation that uses it starts.
		animListener = new AnimListener(layout);

		// The list starts empty. onNotice fills it from local broadcasts with the action Msg, each
		// carrying package, title, text and an optional icon byte array.
		modelList = new ArrayList<Model>();
		customadapter = new CustomListAdapter(this, modelList);
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		notificationlist.setAdapter(customadapter);
		customadapter.notifyDataSetChanged();
		LocalBroadcastManager.getInstance(this).registerReceiver(onNotice,
				new IntentFilter("Msg"));

		notificationlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {
						parent.getPositionForView(view);
						// Launches the app that posted the tapped notification and finishes the
						// lock screen. When the package has no launch intent the tap does nothing
						// and the lock screen stays.
						Intent applaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(modelList.get(position).getPackageName());
						if (applaunchIntent != null) {
							startActivity(applaunchIntent);
							finish();
						}
					}
				});

		// Completing a slide on the dialpad bar opens the phone dialer.
		DialpadUnlockBar dialpad = (DialpadUnlockBar) findViewById(R.id.dialpad);
		dialpadtext = (TextView) findViewById(R.id.dialpad_text_label);
		// The dialpad hint label stays hidden except while a finger is down on the bar.
		dialpadtext.setVisibility(View.GONE);

		dialpad.setOnUnlockListener(new DialpadUnlockBar.OnUnlockListener() {
			@Override
			public void onUnlock() {

				Intent phoneintent = new Intent(Intent.ACTION_DIAL);
				SharedPreferences prefs = getSharedPreferences(
						SHARED_PREFS_NAME, MODE_PRIVATE);
				boolean showsetup = prefs.getBoolean("showSetupScreen", true);
				// When showSetupScreen is false, a main-thread Handler starts LockAppActivity 300
				// ms after the dialer. The posted runnable still runs after finish because the
				// Handler lives on the main looper, not on the activity.
				if (!showsetup) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
						}
					}, 300);
					finish();
					startActivity(phoneintent);
				} else {
					finish();
					startActivity(phoneintent);
				}
			}
		});

		dialpad.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent m) {
				switch (m.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dialpadtext.setVisibility(View.VISIBLE);
					break;

				case MotionEvent.ACTION_UP:
					dialpadtext.setVisibility(View.GONE);
					break;
				}
				// Returning false leaves the event to the bar's own touch handling, so showing the
				// label never blocks the slide.
				return false;
			}
		});
		String settings = "" ;
        settings += mPrefs.getString("username", "ENTER YOUR NAME");
		alarm = (TextView) findViewById(R.id.alarmtext);
		alarmclockicon = (ImageView) findViewById(R.id.alarmclockicon);

		alarm.setTextSize(12f);
		// pref_alarm defaults to true here, so the next-alarm text and icon show until the user
		// turns them off.
		if (mPrefs.getBoolean("pref_alarm", true) == true) {

			alarm.setVisibility(View.VISIBLE);
			alarmclockicon.setVisibility(View.VISIBLE);
		} else {

			alarm.setVisibility(View.GONE);
			alarmclockicon.setVisibility(View.GONE);
		}

        /*-----------------------> SHORTCUT BAR<-----------------------*/
       shortcutbarlayout = (LinearLayout) findViewById(R.id.appshortcutlayout);

        // The shortcut bar stays hidden unless pref_shortcutbar is true.
        if (mPrefs.getBoolean("pref_shortcutbar", false) == true) {

        	shortcutbarlayout.setVisibility(View.VISIBLE);
		} else {

			shortcutbarlayout.setVisibility(View.GONE);
		}

        appshortcuticon1 = (ImageView) findViewById(R.id.shortcuticonone);
       
        // Each slot stores its icon as a Base64 string and its target package under a pair of
        // keys. When the icon key is missing, getString returns the default, which is the same
        // value the following check compares against, so the slot keeps its placeholder icon and
        // counts as empty.
        SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
		String fondo = prefs.getString("bitmapimage", "vacio");
		// The package is read once and captured by the click listener. A package saved later is
		// only picked up when onCreate runs again.
		final String packageName = prefs.getString("packagename", "packagename");

		if (!fondo.equals("vacio")) {
			byte[] b = Base64.decode(fondo, Base64.DEFAULT);
			// decodeStream returns null for bytes it cannot decode. In that case the cached icon
			// stays null and the slot behaves as empty.
			yourSelectedImage = BitmapFactory.decodeStream(new ByteArrayInputStream(b));
			appshortcuticon1.setImageBitmap(yourSelectedImage); 
		}
				
		appshortcuticon1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				
				// The click sound plays only while pref_sound is false, because clicksound is
				// tested negated.
				if (!clicksound) {
					mSoundManager.playSound(2);
				}	
						
				// An empty slot opens the app-picker activity for slot one; a filled slot launches
				// the saved package.
				if(yourSelectedImage == null){					
					Intent addappintent = new Intent(LockScreenAppActivity.this,AllAppsActivity.class);			
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					// When showSetupScreen is false, LockAppActivity is started 500 ms later,
					// after the picker has started and this activity has finished.
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						finish();

					} else {
						startActivity(addappintent);
						finish();
					}
				}
				else{
					
					// getLaunchIntentForPackage gives the launcher intent for the package saved
					// with this slot.
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						finish();
						startActivity(launchIntent);

					} else {
						finish();
						startActivity(launchIntent);
					}					
				}
			}
		});
		
        // Slot two repeats slot one with its own icon and package keys, its own default values and
        // its own picker activity. Each default doubles as the marker for an empty slot.
        appshortcuticon2 = (ImageView) findViewById(R.id.shortcuticontwo);
        
        prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
		String fondo2 = prefs.getString("bitmapimagetwo", "appshortcutimagetwo");
		final String packageName2 = prefs.getString("packagenametwo", "packagenametwo");

		if (!fondo2.equals("appshortcutimagetwo")) {
			byte[] b = Base64.decode(fondo2, Base64.DEFAULT);
			yourSelectedImagetwo = BitmapFactory.decodeStream(new ByteArrayInputStream(b));
			appshortcuticon2.setImageBitmap(yourSelectedImagetwo); 
		}
				
		appshortcuticon2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				
				if (!clicksound) {
					mSoundManager.playSound(2);
				}	
						
				if(yourSelectedImagetwo == null){					
					Intent addappintent = new Intent(LockScreenAppActivity.this,AllAppsActivity_Two.class);			
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						finish();

					} else {
						startActivity(addappintent);
						finish();
					}
				}
				else{
					
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName2);
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						finish();
						startActivity(launchIntent);

					} else {
						finish();
						startActivity(launchIntent);
					}					
				}
			}
		});
		
        
        // Slot three follows the same scheme as slot one, with the three-suffixed keys and
        // AllAppsActivity_Three as the picker.
        appshortcuticon3 = (ImageView) findViewById(R.id.shortcuticonthree);
        
        prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
		String fondo3 = prefs.getString("bitmapimagethree", "appshortcutimagethree");
		final String packageName3 = prefs.getString("packagenamethree", "packagenamethree");

		if (!fondo3.equals("appshortcutimagethree")) {
			byte[] b = Base64.decode(fondo3, Base64.DEFAULT);
			yourSelectedImagethree = BitmapFactory.decodeStream(new ByteArrayInputStream(b));
			appshortcuticon3.setImageBitmap(yourSelectedImagethree); 
		}
				
		appshortcuticon3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				
				if (!clicksound) {
					mSoundManager.playSound(2);
				}	
						
				if(yourSelectedImagethree == null){					
					Intent addappintent = new Intent(LockScreenAppActivity.this,AllAppsActivity_Three.class);			
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						finish();

					} else {
						startActivity(addappintent);
						finish();
					}
				}
				else{
					
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName3);
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						finish();
						startActivity(launchIntent);

					} else {
						finish();
						startActivity(launchIntent);
					}					
				}
			}
		});
		
		// Slot four follows the same scheme, with the four-suffixed keys and AllAppsActivity_Four.
		appshortcuticon4 = (ImageView) findViewById(R.id.shortcuticonfour);
        
        prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
		String fondo4 = prefs.getString("bitmapimagefour", "appshortcutimagefour");
		final String packageName4 = prefs.getString("packagenamefour", "packagenamefour");

		if (!fondo4.equals("appshortcutimagefour")) {
			byte[] b = Base64.decode(fondo4, Base64.DEFAULT);
			yourSelectedImagefour = BitmapFactory.decodeStream(new ByteArrayInputStream(b));
			appshortcuticon4.setImageBitmap(yourSelectedImagefour); 
		}
				
		appshortcuticon4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				
				if (!clicksound) {
					mSoundManager.playSound(2);
				}	
						
				if(yourSelectedImagefour == null){					
					Intent addappintent = new Intent(LockScreenAppActivity.this,AllAppsActivity_Four.class);			
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						finish();

					} else {
						startActivity(addappintent);
						finish();
					}
				}
				else{
					
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName4);
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						finish();
						startActivity(launchIntent);

					} else {
						finish();
						startActivity(launchIntent);
					}					
				}
			}
		});   
		
		// Slot five follows the same scheme, with the five-suffixed keys and AllAppsActivity_Five.
		appshortcuticon5 = (ImageView) findViewById(R.id.shortcuticonfive);
        
        prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
		String fondo5 = prefs.getString("bitmapimagefive", "appshortcutimagefive");
		final String packageName5 = prefs.getString("packagenamefive", "packagenamefive");

		if (!fondo5.equals("appshortcutimagefive")) {
			byte[] b = Base64.decode(fondo5, Base64.DEFAULT);
			yourSelectedImagefive = BitmapFactory.decodeStream(new ByteArrayInputStream(b));
			appshortcuticon5.setImageBitmap(yourSelectedImagefive); 
		}
				
		appshortcuticon5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				
				if (!clicksound) {
					mSoundManager.playSound(2);
				}	
						
				if(yourSelectedImagefive == null){					
					Intent addappintent = new Intent(LockScreenAppActivity.this,AllAppsActivity_Five.class);			
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
							}
						}, 500);
						startActivity(addappintent);
						finish();

					} else {
						startActivity(addappintent);
						finish();
					}
				}
				else{
					
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName5);
					SharedPreferences prefs = getSharedPreferences("lockscreenpreference", MODE_PRIVATE);
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent in = new Intent(
										LockScreenAppActivity.this,
										LockAppActivity.class);
								startActivity(in);
							}
						}, 500);
						finish();
						startActivity(launchIntent);

					} else {
						finish();
						startActivity(launchIntent);
					}					
				}
			}
		});  
		
		

       // The home-key locker is locked against this activity here and released in onDestroy.
       mHomeKeyLocker = new HomeKeyLocker();
       mHomeKeyLocker.lock(this);
 
       new Time();
		// Starts a plain background thread that calls doRotate every second until onDestroy
		// interrupts it.
		Runnable runnable = new CountDownRunner();
		myThread = new Thread(runnable);
		myThread.start();
		// Errors from starting AnalogClockService or registering the call-state listener are
		// swallowed, so the rest of setup still runs.
		try {
			startService(new Intent(this, AnalogClockService.class)); /// Analog Clock																			
			/////////////////////////////////////////////////////////////// CODE  FOR PHONECALLSTATE ////////////////////////////////////////////////////////////////
			{
				phoneStateListener = new StateListener();
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// StateListener finishes the lock screen when a call goes off-hook; onDestroy
				// unregisters it with LISTEN_NONE.
				telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

				getWindowManager().getDefaultDisplay().getWidth();
				getWindowManager().getDefaultDisplay().getHeight();
			}
		} catch (Exception e) {
		}

		// Color.parseColor accepts colour names such as White or hex strings such as #FFFFFF. An
		// unknown string throws IllegalArgumentException, and nothing here catches it.
		colors = Color.parseColor(mPrefs.getString("clock_color", "White"));
		calendarcolors = Color.parseColor(mPrefs.getString("calendar_color",
				"White"));
		calendar = (TextView) findViewById(R.id.calendar);
		calendar.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Bold.ttf"));
		calendar.setTextColor(calendarcolors);

		// Tapping the date opens the system date settings, using the same finish-then-start
		// pattern with a 500 ms LockAppActivity restart.
		calendar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				SharedPreferences prefs = getSharedPreferences(
						SHARED_PREFS_NAME, MODE_PRIVATE);
				boolean showsetup = prefs.getBoolean("showSetupScreen", true);
				if (!showsetup) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent in = new Intent(LockScreenAppActivity.this,
									LockAppActivity.class);
							startActivity(in);
						}
					}, 500);
					finish();
					startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
				} else {
					finish();
					startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
				}
			}
		});

		final RelativeLayout analogclocklayout = (RelativeLayout) findViewById(R.id.clock1);
		final RelativeLayout digitalclocklayout = (RelativeLayout) findViewById(R.id.digitalclock_layout);

		// pref_sc true shows the analog clock layout; otherwise the digital clock layout shows.
		// Exactly one of the two is visible.
		if (mPrefs.getBoolean("pref_sc", false) == true) {

			analogclocklayout.setVisibility(View.VISIBLE);
			digitalclocklayout.setVisibility(View.GONE);
		} else {

			analogclocklayout.setVisibility(View.GONE);
			digitalclocklayout.setVisibility(View.VISIBLE);

		}

		Calendar c = Calendar.getInstance();
		Date d = new Date();
		// The date text uses abbreviated weekday, day, abbreviated month and four-digit year.
		// onResume sets it again because onCreate runs only once per instance.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("E, d MMM, yyyy");
		String calend = dateFormatter.format(d);
		calendar.setText(calend);

		// switchfont true selects the Clock2017R font for the digital clock; false selects
		// Clock2017L.
		final boolean SwitchFont = mPrefs.getBoolean("switchfont", false);
		clock = (TextView) findViewById(R.id.clock);
		Typeface clockFontR = Typeface.createFromAsset(getAssets(),
				"fonts/Clock2017R.ttf");
		Typeface clockFontL = Typeface.createFromAsset(getAssets(),
				"fonts/Clock2017L.ttf");
		if (SwitchFont) {

			clock.setTypeface(clockFontR);
		} else {

			clock.setTypeface(clockFontL);

		}

		hour = c.get(Calendar.HOUR_OF_DAY);
		min = c.get(Calendar.MINUTE);
		if (c.get(Calendar.AM_PM) == Calendar.AM) {

			AM_PM = "AM";
		} else {

			AM_PM = "PM";
		}

		// pref_hr selects the 12-hour hh pattern; otherwise it is 24-hour HH. At 14:05, for
		// example, the clock shows 14 above 05, or 02 above 05 in 12-hour mode, because of the
		// newline after the hour.
		if (mPrefs.getBoolean("pref_hr", false)) {
			
			_sdfWatchHour = new SimpleDateFormat("hh\n");
			_sdfWatchMinute = new SimpleDateFormat("mm");

		} else {
			
		 _sdfWatchHour = new SimpleDateFormat("HH\n");
		 _sdfWatchMinute = new SimpleDateFormat("mm");
		}
		
		
		

		clock.setText((new StringBuilder()).append(_sdfWatchHour.format(new Date())).append(_sdfWatchMinute.format(new Date())));
		clock.setTextColor(colors);

		// Tapping the digital clock opens the alarm list of the default clock app.
		clock.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!clicksound) {
					mSoundManager.playSound(2);
				}
				Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);

				finish();
				SharedPreferences prefs = getSharedPreferences(
						SHARED_PREFS_NAME, MODE_PRIVATE);
				boolean showsetup = prefs.getBoolean("showSetupScreen", true);
				if (!showsetup) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent in = new Intent(LockScreenAppActivity.this,
									LockAppActivity.class);
							startActivity(in);
						}
					}, 500);
					finish();
					startActivity(i);
				} else {
					finish();
					startActivity(i);
				}
			}
		});

		batteryInfo = (TextView) findViewById(R.id.textViewBatteryInfo);
		batteryInfo.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf"));

		// ////////////////CHECK WHETHER THE DEVICE HAS A CAMERA////////////////
		final PackageManager pm = getPackageManager();
		if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			Log.e("err", "Device has no camera!");
		}

		else {

			torch = (ToggleButton) findViewById(R.id.torchtoggle);

			// pref_torch true hides the torch button, so the option works as a hide switch.
			if (mPrefs.getBoolean("pref_torch", false) == true) {
				torch.setVisibility(View.GONE);
			} else {
				torch.setVisibility(View.VISIBLE);
			}

			torch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The camera is opened lazily when onResume could not open it or onPause has
					// released it and set the field to null.
					if (camera == null) {
						camera = Camera.open();
					}

					final Camera.Parameters p = camera.getParameters();

					// Switching off sets flash mode to off and stops the preview. Switching on
					// sets torch mode and starts the preview. isLightOn is updated in the same
					// step, so consecutive clicks alternate.
					if (isLightOn) {
						Log.i("info", "torch is turn off!");
						if (!torchsound) {
							mSoundManager.playSound(4);
						}
						isLightOn = false;
						p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(p);
						camera.stopPreview();

					} else {

						Log.i("info", "torch is turn on!");
						if (!torchsound) {
							mSoundManager.playSound(3);
						}
						p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(p);
						camera.startPreview();
						isLightOn = true;

					}

				}
			});
		}

			////////////////////GALLARY BACKGROUND ENABLE/DISABLE////////////////////

		bgimage = (ImageView) findViewById(R.id.bgimageview);

		// pref_stu true swaps the unlock bar for swipe gestures on the background image. A swipe
		// in any of the four directions hides the layout, plays the unlock sound and then either
		// shows the PIN dialog or finishes.
		if (mPrefs.getBoolean("pref_stu", false) == true) {

			UnlockBar unlock = (UnlockBar) findViewById(R.id.unlock);
			unlock.setVisibility(View.GONE);

			swipetext = (TextView) findViewById(R.id.swipetext);
			swipetext.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Regular.ttf"));
			swipetext.setTextColor(Color.WHITE);
			swipetext.setVisibility(View.VISIBLE);

			bgimage.setOnTouchListener(new OnSwipeTouchListener() {
				public void onSwipeRight() {
					layout.setVisibility(View.GONE);

					if (!unlocksound) {
						mSoundManager.playSound(1);
					}
					SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
					// The PIN is reloaded at every unlock attempt, so a password changed in
					// settings applies without recreating the activity.
					OnlyPassword = prefs.getString("password", "");
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					// When showSetupScreen is false the PIN dialog is shown; otherwise the
					// activity finishes straight away and no PIN is asked.
					if (!showsetup) {
						unlockscreenDialog();
					} else {
						finish();
					}
				}

				public void onSwipeLeft() {
					layout.setVisibility(View.GONE);

					if (!unlocksound) {
						mSoundManager.playSound(1);
					}
					SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
					OnlyPassword = prefs.getString("password", "");
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						unlockscreenDialog();
					} else {
						finish();
					}
				}

				public void onSwipeTop() {
					layout.setVisibility(View.GONE);

					if (!unlocksound) {
						mSoundManager.playSound(1);
					}
					SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
					OnlyPassword = prefs.getString("password", "");
					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						unlockscreenDialog();
					} else {
						finish();
					}
				}

				public void onSwipeBottom() {
					layout.setVisibility(View.GONE);

					if (!unlocksound) {
						mSoundManager.playSound(1);
					}
					SharedPreferences prefs = getSharedPreferences(
							SHARED_PREFS_NAME, MODE_PRIVATE);
					OnlyPassword = prefs.getString("password", "");
					boolean showsetup = prefs.getBoolean("showSetupScreen",
							true);
					if (!showsetup) {
						unlockscreenDialog();
					} else {
						finish();
					}
				}

			});

		} else {
			UnlockBar unlock = (UnlockBar) findViewById(R.id.unlock);
			unlock.setVisibility(View.VISIBLE);

			swipetext = (TextView) findViewById(R.id.swipetext);
			swipetext.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Regular.ttf"));
			swipetext.setTextColor(Color.WHITE);
			swipetext.setVisibility(View.GONE);

			// The slide bar unlock follows the same rule as the swipes: sound, reload the PIN,
			// then show the dialog or finish depending on showSetupScreen.
			unlock.setOnUnlockListener(new UnlockBar.OnUnlockListener() {
				@Override
				public void onUnlock() {

					if (!unlocksound) {
						mSoundManager.playSound(1);
					}

					SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
					OnlyPassword = prefs.getString("password", "");

					boolean showsetup = prefs.getBoolean("showSetupScreen", true);
					if (!showsetup) {
						unlockscreenDialog();
					} else {
						finish();
					}
				}		
			});
		}

		///////////// Last Photo Background ////////////////
		if (mPrefs.getBoolean("check_gallery", false)) {
			SharedPreferences galleryPrefs = getSharedPreferences(GALLERY_PREFS_NAME,MODE_PRIVATE);
			String previouslyEncodedImage = galleryPrefs.getString("image_data", "");

			if (!previouslyEncodedImage.equalsIgnoreCase("")) {
				byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
				// decodeByteArray returns null for data it cannot decode, which clears the image
				// view.
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
				bgimage.setImageBitmap(bitmap);
				bgimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

		} 

		///-------------> App Background <-------------///
		else if (mPrefs.getBoolean("check_appbg", true)) {
			// The default Background 1 matches none of the names in getWallpaperResource. That
			// method then returns background unchanged, which is 0 on first use, and
			// setBackgroundResource(0) sets no background.
			selectedBackground = mPrefs.getString("background_settings","Background 1");
			background = getWallpaperResource();
			bgimage.setBackgroundResource(getWallpaperResource());

		}

		// Seeds the cached flags once. The listener ignores its key argument and rereads every
		// preference, so passing null works.
		onSharedPreferenceChanged(mPrefs, null);

	}

	
	// -----------------------------> DISABLE STATUSBAR <----------------------------- //
	
	@SuppressLint("NewApi")
	private void disableStatusBar() {
		// Adds a transparent, non-focusable view across the top of the screen. Touches in that
		// band, where a status bar pull would start, reach StatusBarTouchInterceptor instead. The
		// view stays until onDestroy removes it.
		manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
		// This window type sits above the status bar and needs the overlay permission that
		// onCreate checks on Android 6.0 and later.
		localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		localLayoutParams.gravity = Gravity.TOP;
		localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				// lets touches outside the overlay pass through
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				// Draws over status bar
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		// The overlay is full width. Its height is 50 times the font-scaled density, so at a
		// scaledDensity of 3.0 it is 150 pixels; the int cast drops any fraction.
		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// based on density to support devices with various resolutions
		localLayoutParams.height = (int) (50 * getResources()
				.getDisplayMetrics().scaledDensity);
		localLayoutParams.format = PixelFormat.TRANSPARENT;
		view = new StatusBarTouchInterceptor(this);
		manager.addView(view, localLayoutParams);
	}
	
	// -----------------------------> Camera Button <----------------------------- //
	
	public void camerabt(View v) {
		// Called from the layout's camera button. It sends an ordered ACTION_CAMERA_BUTTON
		// broadcast carrying a camera key-down event, so a camera app can respond, and finishes
		// the lock screen first.
		if (!clicksound) {
			mSoundManager.playSound(2);
		}

		Intent i = new Intent();
		i.setAction(Intent.ACTION_CAMERA_BUTTON);
		i.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));

		SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME,MODE_PRIVATE);
		boolean showsetup = prefs.getBoolean("showSetupScreen", true);
		// As elsewhere, a false showSetupScreen also posts a LockAppActivity start, here after 400
		// ms.
		if (!showsetup) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(LockScreenAppActivity.this, LockAppActivity.class));
				}
			}, 400);
			finish();
			sendOrderedBroadcast(i, null);
		} else {
			finish();
			sendOrderedBroadcast(i, null);
		}
	}

	//////////////////////////// unlock screen ////////////////////////////
	public void unlockscreenDialog() {
		// The isFinishing guard keeps a dialog from being built for an activity that is already
		// going away, which a swipe arriving during finish could otherwise cause.
		if (!isFinishing()) {
			dialog = new Dialog(LockScreenAppActivity.this);
			dialog.setContentView(R.layout.info_dialog);

			dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
			// The dialog fills the screen, uses its own background and window animation, and so
			// covers the lock screen completely.
			dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
			dialog.getWindow().setTitleColor(Color.WHITE);

			SharedPreferences prefs = getSharedPreferences(
					SHARED_PREFS_NAME, MODE_PRIVATE);
			OnlyPassword = prefs.getString("password", "");

			password = (EditText) dialog.findViewById(R.id.pass);
			// TYPE_NULL keeps the soft keyboard from appearing, so digits come only from the
			// on-screen buttons. The asterisk transformation masks each digit.
			password.setInputType(InputType.TYPE_NULL);

			password.setTransformationMethod(new AsteriskPasswordTransformationMethod());

			b0 = (Button) dialog.findViewById(R.id.zero);
			// Each digit button appends its digit to the field and then calls checkpassword. A
			// matching PIN unlocks at once, without a confirm button.
			b0.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "0");

					checkpassword();
				}
			});

			b1 = (Button) dialog.findViewById(R.id.one);
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "1");

					checkpassword();
				}
			});

			b2 = (Button) dialog.findViewById(R.id.two);
			b2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "2");

					checkpassword();
				}
			});

			b3 = (Button) dialog.findViewById(R.id.three);
			b3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "3");

					checkpassword();
				}
			});

			b4 = (Button) dialog.findViewById(R.id.four);
			b4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "4");

					checkpassword();
				}
			});

			b5 = (Button) dialog.findViewById(R.id.five);
			b5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "5");
					checkpassword();
				}
			});

			b6 = (Button) dialog.findViewById(R.id.six);
			b6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "6");

					checkpassword();
				}
			});

			b7 = (Button) dialog.findViewById(R.id.seven);
			b7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "7");

					checkpassword();
				}
			});

			b8 = (Button) dialog.findViewById(R.id.eight);
			b8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "8");

					checkpassword();
				}
			});

			b9 = (Button) dialog.findViewById(R.id.nine);
			b9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String curText = password.getText().toString();
					position = position * 10;

					password.setText(curText + "9");

					checkpassword();
				}
			});

			// The clear button does not just empty the field: it dismisses the dialog, finishes,
			// and starts a fresh LockScreenAppActivity, which brings back the full lock screen.
			clear = (Button) dialog.findViewById(R.id.clear);
			clear.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();

					finish();
					Intent in = new Intent(LockScreenAppActivity.this,
							LockScreenAppActivity.class);
					startActivity(in);

				}
			});

			showdialog();

		}

	}

	public void checkpassword() {
		// Example with stored PIN 1234: after 1, 12 and 123 nothing happens, and 1234 matches and
		// finishes the activity. A wrong four-character entry shakes the keypad, vibrates for 500
		// ms, empties the field and shows the error text. Because entries are cleared at four
		// characters, only stored PINs of up to four digits can be typed in full.
		if (password.getText().toString().equals(OnlyPassword)) {
			finish();
		} else if ((password.getText().toString().length() >= 4)
				&& password.getText().toString() != OnlyPassword) {
			Animation shakelayout = AnimationUtils.loadAnimation(this,
					R.anim.shake);
			RelativeLayout unlocklayout = (RelativeLayout) dialog
					.findViewById(R.id.unlocklayout);
			unlocklayout.startAnimation(shakelayout);

			final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibe.vibrate(500);

			password.setText("");

			TextView passtext = (TextView) dialog.findViewById(R.id.passcodetext);
			passtext.setText("Passcode is wrong ! Try again.");
		}
	}

	// Dialog Show
	private void showdialog() {

		dialog.show(); // show
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles two request codes. An image-pick result sets the background from the chosen
		// file. The return from the overlay-permission screen adds the overlay if the permission
		// is now granted and shows a toast otherwise.
		super.onActivityResult(requestCode, resultCode, data);

        /////// Custom Image Picker FOR BACKGROUND ///////////

		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			// The MediaStore DATA column gives a file path for the content URI. The first row is
			// read and the cursor closed before the file is decoded into the background image
			// view.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();

			ImageView imageView = (ImageView) findViewById(R.id.bgimageview);
			imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

		}

		// Settings.canDrawOverlays exists from API 23 onward. This request code is only sent from
		// the Android 6.0 branch in onCreate.
		if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
			if (!Settings.canDrawOverlays(this)) {
				Toast.makeText(LockScreenAppActivity.this, "User can access system settings without this permission!", Toast.LENGTH_SHORT).show();

			} else {
				disableStatusBar();
			}
		}
	}

	/**
	 * Wires a submit button that compares the whole entry with the stored PIN. On a match it
	 * finishes; on a mismatch it shakes, vibrates and clears the field, with no four-digit
	 * threshold.
	 */
	private void submitaction(Button submit) {
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (password.getText().toString().equals(OnlyPassword)) {
					finish();
				} else {
					Animation shakelayout = AnimationUtils.loadAnimation(LockScreenAppActivity.this,
							R.anim.shake);
					RelativeLayout unlocklayout = (RelativeLayout) dialog
							.findViewById(R.id.unlocklayout);
					unlocklayout.startAnimation(shakelayout);

					final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibe.vibrate(500);

					password.setText("");
				}
			}
		});
	}

	/**
	 * Maps the background_settings names Wallpaper One through Wallpaper Eighteen to drawable ids
	 * and stores the result in the background field. Any other name returns the field's previous
	 * value.
	 */
	private int getWallpaperResource() {
		if (selectedBackground.equals("Wallpaper One")) {
			background = R.drawable.galaxyseightwallpapers_one;
		}

		else if (selectedBackground.equals("Wallpaper Two")) {
			background = R.drawable.galaxyseightwallpapers_two;
		}

		else if (selectedBackground.equals("Wallpaper Three")) {
			background = R.drawable.galaxyseightwallpapers_three;
		}

		else if (selectedBackground.equals("Wallpaper Four")) {
			background = R.drawable.galaxyseightwallpapers_four;
		}

		else if (selectedBackground.equals("Wallpaper Five")) {
			background = R.drawable.galaxyseightwallpapers_five;
		}

		else if (selectedBackground.equals("Wallpaper Six")) {
			background = R.drawable.galaxyseightwallpapers_six;
		}

		else if (selectedBackground.equals("Wallpaper Seven")) {
			background = R.drawable.galaxyseightwallpapers_seven;
		}

		else if (selectedBackground.equals("Wallpaper Eight")) {
			background = R.drawable.galaxyseightwallpapers_eight;
		}

		else if (selectedBackground.equals("Wallpaper Nine")) {
			background = R.drawable.galaxyseightwallpapers_nine;
		}

		else if (selectedBackground.equals("Wallpaper Ten")) {
			background = R.drawable.galaxyseightwallpapers_ten;
		}

		else if (selectedBackground.equals("Wallpaper Eleven")) {
			background = R.drawable.galaxyseightwallpapers_eleven;
		}

		else if (selectedBackground.equals("Wallpaper Twelve")) {
			background = R.drawable.galaxyseightwallpapers_twelve;
		}

		else if (selectedBackground.equals("Wallpaper Thirteen")) {
			background = R.drawable.galaxyseightwallpapers_thirteen;
		}

		else if (selectedBackground.equals("Wallpaper Fourteen")) {
			background = R.drawable.galaxyseightwallpapers_fourteen;
		}

		else if (selectedBackground.equals("Wallpaper Fifteen")) {
			background = R.drawable.galaxyseightwallpapers_fifteen;
		}

		else if (selectedBackground.equals("Wallpaper Sixteen")) {
			background = R.drawable.galaxyseightwallpapers_sixteen;
		}

		else if (selectedBackground.equals("Wallpaper Seventeen")) {
			background = R.drawable.galaxyseightwallpapers_seventeen;
		}

		else if (selectedBackground.equals("Wallpaper Eighteen")) {
			background = R.drawable.galaxyseightwallpapers_eighteen;
		}
		return background;

	}

	/**
	 * Rereads all eleven cached flags whatever key changed, each defaulting to false. Visibility
	 * choices made in onCreate are not redone here.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		unlocksound = mPrefs.getBoolean("pref_unlocksound", false);
		clicksound = mPrefs.getBoolean("pref_sound", false);
		swipetounlock = mPrefs.getBoolean("pref_stu", false);
		switchclock = mPrefs.getBoolean("pref_sc", false);
		torchsound = mPrefs.getBoolean("pref_torchsound", false);
		alarmclock = mPrefs.getBoolean("pref_alarm", false);
		torchbutton = mPrefs.getBoolean("pref_torch", false);
		shortcutbar= mPrefs.getBoolean("pref_shortcutbar", false);
		twelvehour = mPrefs.getBoolean("pref_hr", false);
		enablegallery = mPrefs.getBoolean("check_gallery", false);
		enableappbg = mPrefs.getBoolean("check_appbg", false);

	}

	/**
	 * Calls doRotate once a second. An interrupt during sleep throws InterruptedException, and the
	 * handler restores the interrupt flag so the while condition stops the loop. Any other
	 * exception is logged and the loop carries on.
	 */
	class CountDownRunner implements Runnable {
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doRotate();
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (Exception e) {

					Log.e("log_tag", "Error is " + e.toString());
				}
			}
		}
	}

	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The percentage is level divided by scale times 100, truncated to an int. For
			// example, level 57 of scale 100 shows 57%, and level 150 of scale 200 shows 75%.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			batteryInfo.setText(((int) (((float) level / scale) * 100.0f)) + "%");
			batteryInfo.setTextColor(Color.WHITE);
			batteryInfo.setTextSize(12f);
		}
	};

	private BroadcastReceiver time = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each minute tick rebuilds the hour and minute formats from pref_hr, so a change
			// between 12- and 24-hour mode shows at the next tick.
			if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {

				clock.setText((new StringBuilder())
						.append(hour).append(":")
						.append(min)
						.append(" ")
						.append(AM_PM));
				
				if (mPrefs.getBoolean("pref_hr", false)) {

					_sdfWatchHour = new SimpleDateFormat("hh\n");
					_sdfWatchMinute = new SimpleDateFormat("mm");

				} else {

					 _sdfWatchHour = new SimpleDateFormat("HH\n");
					 _sdfWatchMinute = new SimpleDateFormat("mm");
				}
				
				
				clock.setText((new StringBuilder()).append(_sdfWatchHour.format(new Date())).append(_sdfWatchMinute.format(new Date())));
			}

		}
	};

	// Adds each posted notification to the list on the lock screen
	private BroadcastReceiver onNotice = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The package is kept on the Model as well, so tapping a list row launches the app
			// that posted that particular notification.
			PACKAGE_NAME = intent.getStringExtra("package");
			String title = intent.getStringExtra("title");
			String text = intent.getStringExtra("text");

			try {
				byte[] byteArray = intent.getByteArrayExtra("icon");
				Bitmap bmp = null;
				// Icons arrive as encoded bytes. A missing icon leaves the model image null.
				if (byteArray != null) {
					bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
				}

				Model model = new Model();
				// Title and text are joined with a space. A missing extra is concatenated as the
				// text null.
				model.setName(title + " " + text);
				model.setImage(bmp);
				model.setPackageName(PACKAGE_NAME);

				// When modelList is null, a new list and a new adapter on the application context
				// are created and attached to the ListView.
				if (modelList != null) {
					modelList.add(model);
					customadapter.notifyDataSetChanged();
				} else {
					modelList = new ArrayList<Model>();
					modelList.add(model);
					customadapter = new CustomListAdapter(getApplicationContext(), modelList);
					notificationlist = (ListView) findViewById(R.id.notificationlist);
					notificationlist.setAdapter(customadapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void doRotate() {
		// The work is posted to the UI thread because doRotate is called from CountDownRunner's
		// background thread, and views must only be changed on the main thread.
		runOnUiThread(new Runnable() {
			private boolean alarmclock;

			public void run() {

				try {

					// ////////////////////Analog Clock ////////////////////
					clk = (AnalogClock) findViewById(R.id.AnalogClock);
					// The next alarm comes from the system setting NEXT_ALARM_FORMATTED. It is
					// upper-cased after a leading space, or replaced by ALARM OFF when the setting
					// is null.
					String nextAlarm = Settings.System.getString(getContentResolver(),Settings.System.NEXT_ALARM_FORMATTED);
					if (nextAlarm != null) {

						alarm.setText(" " + nextAlarm.toUpperCase());
					}
					
					
					if (nextAlarm == null) {

						alarm.setText("ALARM OFF");
						

					}
					alarm.setTextColor(Color.WHITE);
					alarm.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf"));

					// The analog clock's click listener is set again on every tick; each call
					// replaces the previous one and opens the alarm list the same way the digital
					// clock does.
					clk.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (!clicksound) {
								mSoundManager.playSound(2);
							}
							Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
							SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
							boolean showsetup = prefs.getBoolean("showSetupScreen", true);
							if (!showsetup) {
								Handler mHandler = new Handler();
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent in = new Intent(LockScreenAppActivity.this,
												LockAppActivity.class);
										startActivity(in);
									}
								}, 500);
								finish();
								startActivity(i);
							} else {
								finish();
								startActivity(i);
							}
						}
					});

					Date dt = new Date();
					int hours = dt.getHours();
					int minutes = dt.getMinutes();
					int seconds = dt.getSeconds();
					String curTime = hours + ":" + minutes + "::" + seconds;
					Log.v("log_tag", "Log is here Time is now" + curTime);
					img = (ImageView) findViewById(R.id.imgsecond);
					// Each tick turns the seconds hand 6 degrees about its centre over one second.
					// At 15 seconds it turns from 84 to 90 degrees, and fillAfter holds it at 90
					// until the next tick. At 0 seconds it turns from -6 to 0, so the sweep past
					// the top stays continuous.
					RotateAnimation rotateAnimation = new RotateAnimation(
							(seconds - 1) * 6, seconds * 6, Animation.RELATIVE_TO_SELF,
							0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setInterpolator(new LinearInterpolator());
					rotateAnimation.setDuration(1000);
					rotateAnimation.setFillAfter(true);
					img.startAnimation(rotateAnimation);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Empty on purpose, so the back key cannot dismiss the lock screen.
	 */
	@Override
	public void onBackPressed() { 
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Cuando se mantiene presionado el appshortcut se borra.
		appshortcuticon1.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
								
				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this, R.anim.shake);					
				v.startAnimation(animation);					
				// Clearing sets the cached bitmap to null so the next tap opens the picker,
				// restores the placeholder icon, and removes both the icon and package keys; the
				// other four slots repeat this with their own keys.
				appshortcuticon1.setImageBitmap(null);
				yourSelectedImage = null;			
				appshortcuticon1.setImageResource(R.drawable.appshortcut);
				
				// commit writes synchronously, so the keys are gone before the listener returns
				// true and consumes the long press.
				mPrefs.edit().remove("bitmapimage").commit();
				mPrefs.edit().remove("packagename").commit();							
				return true; 
			}
		});
		
		appshortcuticon2.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
								
				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this, R.anim.shake);					
				v.startAnimation(animation);					
				appshortcuticon2.setImageBitmap(null);					
				yourSelectedImagetwo = null;
				appshortcuticon2.setImageResource(R.drawable.appshortcut);
				
				mPrefs.edit().remove("bitmapimagetwo").commit();
				mPrefs.edit().remove("packagenametwo").commit();							
				return true; 
			}
		});
		
		appshortcuticon3.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
								
				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this, R.anim.shake);					
				v.startAnimation(animation);					
				appshortcuticon3.setImageBitmap(null);					
				yourSelectedImagethree = null;
				appshortcuticon3.setImageResource(R.drawable.appshortcut);
				
				mPrefs.edit().remove("bitmapimagethree").commit();
				mPrefs.edit().remove("packagenamethree").commit();							
				return true; 
			}
		});
		
		appshortcuticon4.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
								
				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this, R.anim.shake);					
				v.startAnimation(animation);					
				appshortcuticon4.setImageBitmap(null);					
				yourSelectedImagefour = null;
				appshortcuticon4.setImageResource(R.drawable.appshortcut);
				
				mPrefs.edit().remove("bitmapimagefour").commit();
				mPrefs.edit().remove("packagenamefour").commit();							
				return true; 
			}
		});
		
		appshortcuticon5.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
								
				Animation animation = AnimationUtils.loadAnimation(LockScreenAppActivity.this, R.anim.shake);					
				v.startAnimation(animation);					
				appshortcuticon5.setImageBitmap(null);					
				yourSelectedImagefive = null;
				appshortcuticon5.setImageResource(R.drawable.appshortcut);
				
				mPrefs.edit().remove("bitmapimagefive").commit();
				mPrefs.edit().remove("packagenamefive").commit();							
				return true; 
			}
		});

		// The date is refreshed on every resume because the activity can stay alive past midnight.
		Calendar.getInstance();
		Date d = new Date();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("E, d MMM, yyyy");
		String calend = dateFormatter.format(d);
		calendar.setText(calend);

		try {
			// Camera.open fails while another app holds the camera. The exception is swallowed,
			// and the torch click tries to open it again later.
			camera = Camera.open();
			camera.setPreviewCallback(null);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		// Releases the camera while the lock screen is not in front. Setting the field to null
		// makes the next torch click reopen it. If the camera was never opened, the resulting
		// exception is caught and printed.
		super.onPause();
		try { // for release the resources
			camera.stopPreview();
			camera.setPreviewCallback(null);

			camera.release();
			camera = null;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {

		// The static flags are cleared first, and then each registration from onCreate is undone:
		// receivers, overlay view, dialog, home-key lock, tick thread, local notification receiver
		// and phone listener.
		isShown = false;
		instance = null;
		super.onDestroy();
		finish();
		if (time != null)
			unregisterReceiver(time);
		if (batteryInfoReceiver != null)
			unregisterReceiver(batteryInfoReceiver);

		// removeView throws IllegalArgumentException when the view is not attached, and that is
		// caught. Setting view to null afterwards makes the second removal block below skip.
		if (manager != null && view != null)
			try {
				manager.removeView(view);
				view = null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		if (dialog != null) {
			dialog.dismiss();
		}

		if (mHomeKeyLocker != null) {
			mHomeKeyLocker.unlock();
			mHomeKeyLocker = null;
		}

		// The interrupt ends CountDownRunner's loop, so no further doRotate posts reach this
		// finished activity.
		myThread.interrupt();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
		if (phoneStateListener != null)
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

		if (view != null) {
			WindowManager manager = ((WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE));
			manager.removeView(view);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
        // Releases the camera if it is still held when the activity stops. onPause normally runs
        // first and has already released it and set the field to null.
        if (camera != null){
            camera.release();
        }
	}


	private class GestureListener extends
			GestureDetector.SimpleOnGestureListener {
		/*
		 * Called on every touch down; returning true lets the detector
		 * recognise the following gestures
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		/*
		 * Called when a user double taps the screen; logs the tap position
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float x = e.getX();
			float y = e.getY();

			Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");

			return true;
		}
	}
	
	
	/**
	 * Created in onCreate with GestureListener1 and fed every touch event that reaches
	 * onTouchEvent.
	 */
	GestureDetector gestureDetector;

	private class GestureListener1 extends
  GestureDetector.SimpleOnGestureListener {
/*
* Called on every touch down; returning true lets the detector
* recognise the following gestures
*/
@Override
public boolean onDown(MotionEvent e) {
return true;
}

/*
* Called when a user double taps the screen; logs the tap position
*/
@Override
public boolean onDoubleTap(MotionEvent e) {
float x = e.getX();
float y = e.getY();

Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");

return true;
}
}

/**
 * Only touches that no child view consumed reach this method. The detector's result tells whether
 * a gesture used the event.
 */
@Override
public boolean onTouchEvent(MotionEvent e) {
return gestureDetector.onTouchEvent(e);
}

	/**
	 * Returns the running activity as a Context, or null before onCreate and after onDestroy.
	 */
	public static Context getInstance() {
		return instance;
	}
	
	/**
	 * When the keyguard is not restricting input, sends a PendingIntent for this activity with
	 * CLEAR_TOP and SINGLE_TOP. An existing instance is then brought forward instead of a second
	 * one being stacked on it.
	 */
	private void bringApplicationToFront() {
        KeyguardManager myKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenLocked = myKeyManager.inKeyguardRestrictedInputMode();
        if (!isScreenLocked) {
            Log.d("TAG", "====Bringging Application to Front====");
            Intent notificationIntent = new Intent(this, LockScreenAppActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * onUserLeaveHint runs when the user chooses to leave, such as by pressing home, but not when
	 * a call or dialog takes over. The lock screen then immediately asks to come back to the
	 * front.
	 */
	@Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        bringApplicationToFront();
    }
	

	/**
	 * Hides the layout passed in and finishes the activity three seconds after an animation using
	 * this listener starts. End and repeat events are ignored.
	 */
	class AnimListener implements Animation.AnimationListener {
		private RelativeLayout layout;

		public AnimListener(RelativeLayout rl) {
			layout = rl;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {

			try {
				Handler handlerTimer = new Handler(); // create handler object
				handlerTimer.postDelayed(new Runnable() {
					@Override
					public void run() {
						// this will be executed after 3 seconds
						layout.setVisibility(RelativeLayout.GONE);
						finish();
					}
				}, 3000);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Finishes the lock screen as soon as a call goes off-hook, whether it was dialled or
	 * answered. Ringing and idle states leave it in place.
	 */
	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				finish();
				break;
			}
		}
	}
}
