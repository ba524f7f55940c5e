/*
 * Drives the splash screen: it starts remote config, requests interstitial and native ads, shows
 * the terms check, and after a fixed delay either moves on or waits for the user. All setup runs
 * in a runnable posted from onCreate. That runnable fills the view and manager fields, seeds
 * remote config defaults from a bundled XML resource, starts a fetch chain, fires the ad loads and
 * schedules the hand-off. The terms flag is read from and saved to ConfigHolder's preferences, so
 * once the terms are accepted, later launches hide the checkbox and move on by themselves.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvato.clean.fileexplorerapp.R;

import app.media.dispatch.ConfigDefaultsSuccessHandler;
import app.media.dispatch.ConfigFetchCallable;
import app.media.dispatch.ConfigFetchSuccessHandler;

import app.config.RemoteConfigCallback;

import app.listeners.ActionClickListener3;
import app.listeners.ClickHandler;

import ads.InterstitialAdManager;
import ads.MaxNativeSplashListener;
import ads.NativeAdManager;
import ads.NativeSplashAdListener;

import configsync.ConfigSettingsCallable;
import configsync.RemoteConfigProvider;
import configsync.RemoteConfigSettings;
import configsync.RemoteConfigValues;

import configdata.ConfigDefaults;

import taskhandlers.ConfigUpdateHandler;

import callbacks.SearchCloseListener;

import platform.AppInstance;

import config.ConfigHolder;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashActivity extends AppCompatActivity {


    /**
     * Made visible only by the delayed hand-off when the terms have not been accepted; its click
     * goes to ClickHandler.
     */
    public TextView getStartedButton;
    public CheckBox termsCheckBox;
    /**
     * Loaded from the saved TermsRead preference and updated by the checkbox; the hand-off uses it
     * to choose between moving on and showing the button.
     */
    public boolean termsRead;
    public LottieAnimationView animationView;
    public FrameLayout nativeAdContainer;
    public InterstitialAdManager adManager;
    public NativeAdManager nativeAdManager;
    /**
     * Static, so it is shared by every instance in the process; onResume resets it to false.
     */
    public static boolean skipSplash=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
     
        // The delay of 0 only defers setup until after onCreate returns; the fields above stay
        // null until this runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               
                // Defaults to false when the preference has never been written, so a first launch
                // shows the checkbox.
                termsRead=ConfigHolder.getConfig().getBoolean("TermsRead",false);
                getStartedButton=findViewById(R.id.get_started_btn);
                animationView=findViewById(R.id.anim_view);
                nativeAdContainer=findViewById(R.id.native_ad_container);
                termsCheckBox=findViewById(R.id.chck_box);
                adManager= new InterstitialAdManager();
                nativeAdManager=new NativeAdManager();
                AppInstance instance = AppInstance.getInstance();
                // Initialized before its components map is read below.
                instance.initialize();

                RemoteConfigValues rm=((RemoteConfigProvider) instance.components.get(RemoteConfigProvider.class)).getRemoteConfig();
                RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
                // Sets the minimum fetch interval to 5 and applies the settings on the config's
                // executor.
                settingsBuilder.minimumFetchInterval = 5L;
                RemoteConfigSettings configSettings = new RemoteConfigSettings(settingsBuilder, null);
                Tasks.call(rm.executor, new ConfigSettingsCallable(rm, configSettings));
                // read the default values from the bundled XML resource
                Context context = rm.context;
                HashMap<String, String> defaultsMap = new HashMap<>();
                try {
                    Resources resources = context.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig",
                                "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        XmlResourceParser parser = resources.getXml(R.xml.remote_confic_ap_xml);
                        int eventType = parser.getEventType();
                        String tagName = null;
                        String key = null;
                        String value = null;
                        // Expects entries shaped like <entry><key>k</key><value>v</value></entry>,
                        // and that example ends with k mapped to v. Text is kept only while
                        // tagName is set, and every end tag clears it, so whitespace between tags
                        // is ignored.
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                tagName = parser.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                // Every closing entry clears key and value, so a half-filled entry
                                // never leaks into the next one.
                                if (parser.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaultsMap.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    key = null;
                                    value = null;
                                }
                                tagName = null;
                            } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                                switch (tagName) {
                                    case "key":
                                        key = parser.getText();
                                        break;
                                    case "value":
                                        value = parser.getText();
                                        break;
                                    default:
                                        Log.w("FirebaseRemoteConfig",
                                                "Encountered an unexpected tag while parsing the defaults XML.");
                                        break;
                                }
                            }
                            eventType = parser.next();
                        }
                        parser.close();
                    }
                } catch (XmlPullParserException | IOException e) {
                    // A parse error stops reading, but entries already put into defaultsMap are
                    // still used below.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }
                try {
                    // The parsed map becomes the defaults JSON, with the default fetch time and
                    // empty JSON for the other parts, and is stored in the defaults cache.
                    ConfigDefaults defaults = new ConfigDefaults(new JSONObject(defaultsMap), ConfigDefaults.DEFAULT_FETCH_TIME, new JSONArray(), new JSONObject());
                    rm.defaultsCache.put(defaults).onSuccessTask(ConfigDefaultsSuccessHandler.ON_SUCCESS);
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                    // The created task is not kept, so a failure here leads only to the log line
                    // above.
                    Tasks.forResult(null);
                }
                ConfigFetchHandler fetchHandler = rm.fetchHandler;
                // Falls back to the default interval when none has been stored.
                final long expirationInSeconds = fetchHandler.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);

                // Reads the cached fetched configs, then fetches with the stored interval on the
                // fetch handler's executor. It then runs the success handler, and the update
                // handler on the config executor. RemoteConfigCallback runs when the chain
                // completes, whether or not it succeeded.
                fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new ConfigFetchCallable(fetchHandler, expirationInSeconds,2)).onSuccessTask(ConfigFetchSuccessHandler.ON_SUCCESS).onSuccessTask(rm.executor, new ConfigUpdateHandler(rm,9)).
                        addOnCompleteListener(new RemoteConfigCallback(rm,7));
                // The ad loads below are only started here; their results arrive through the
                // managers and listeners, independent of the fixed hand-off delay.
                adManager.loadAdmobInterstitial(SplashActivity.this);

                // AdMob native ad, limited by the configured request capping
                if (NativeAdManager.requestCount < ConfigHolder.getConfig().getInt("ADMOB_NATIVE_REQUESTS_CAPPING", 2)) {
                    // requestCount is static and is raised before the load, so it counts requests
                    // rather than loaded ads, across the process. With the default cap of 2,
                    // counts 0 and 1 pass and the third attempt is skipped.
                    NativeAdManager.requestCount++;
                    AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(SplashActivity.this,
                            ConfigHolder.getConfig().getString("ADMOB_NATIVE_AD_ID"));
                    // Loaded native ads go to SearchCloseListener, and load events go to
                    // NativeSplashAdListener, which is given the container to fill.
                    adLoaderBuilder.forNativeAd(new SearchCloseListener(nativeAdManager, 11));
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                    adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                    adLoaderBuilder.withAdListener(new NativeSplashAdListener(nativeAdManager, SplashActivity.this, nativeAdContainer)).build().loadAd(new AdRequest.Builder().build());
                }
                nativeAdManager.loadAdmobSplash(SplashActivity.this);
                nativeAdManager.loadAdmobInner(SplashActivity.this);
                nativeAdManager.loadAppLovinInner(SplashActivity.this);
                // The AppLovin native ad is loaded into a view built from the manager's binder;
                // its listener also receives the loader and the same container.
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(getString(R.string.applovin_native_id), SplashActivity.this);
                nativeAdLoader.setNativeAdListener(new MaxNativeSplashListener(nativeAdManager, nativeAdLoader, nativeAdContainer));
                nativeAdLoader.loadAd(new MaxNativeAdView(nativeAdManager.buildBinder(true), SplashActivity.this));
                adManager.loadAppLovinInterstitial(SplashActivity.this);
                // Underlines the whole 20-character label; the view is then colored blue.
                SpannableString spannableString =new SpannableString("Terms and conditions");
                spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),0);
                TextView termsView=findViewById(R.id.p_policy);
                termsView.setTextColor(Color.BLUE);
                termsView.setText(spannableString);
                // Hidden here; the hand-off below reveals it.
                getStartedButton.setVisibility(View.INVISIBLE);
                // Before acceptance the checkbox shows; after it, both the checkbox and the terms
                // link are hidden.
                if(!termsRead){
                    termsCheckBox.setVisibility(View.VISIBLE);

                }else {
                    termsCheckBox.setVisibility(View.GONE);
                    termsView.setVisibility(View.GONE);
                }
                termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                        // Checking saves acceptance to preferences at once; unchecking clears only
                        // the field, and the saved value stays true.
                        if (checked){
                            termsRead=true;
                            ConfigHolder.getConfig().preferences.edit().putBoolean("TermsRead",true).apply();
                        }else {
                            termsRead=false;
                        }
                    }
                });
                termsView.setOnClickListener(new ActionClickListener3(SplashActivity.this,5));
                getStartedButton.setOnClickListener(new ClickHandler(SplashActivity.this,5));
                // The hand-off runs 4000 ms after setup, however far the ad loads have got: with the
                // terms read the splash moves on, otherwise the get-started button shows.
                new Handler().postDelayed(() -> {
                    if (termsRead) {
                        new SplashFinishListener(SplashActivity.this).proceed();
                    } else {
                        getStartedButton.setVisibility(View.VISIBLE);
                    }
                },4000);
            }
        },0);

    }

    @Override
    public void onResume() {
        super.onResume();
       // Cleared every time the activity comes to the foreground.
       skipSplash=false;
    }
}
