/*
 * Returns a place name plus coordinates to the caller, the name either typed by the user or picked
 * from nearby names. initData asks for location permission when it is missing; once permission is
 * held, locate takes the newest last-known fix and reverse-geocodes it on a worker thread into the
 * suggestion list. The confirm button and a list tap both end in back, which sets RESULT_OK and
 * finishes.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 添加位置。没有地图 SDK：坐标取系统 LocationManager 最近一次的定位，地名由用户输入，或从 Geocoder 给出的附近地址中选。
 * 返回 area、latitude、longitude；没有定位时坐标为 0，发帖页据此不带位置。
 */
public class LocationActivity extends BaseActivity {
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
     */
    private static final int REQUEST_PERMISSION = 1;
    private EditText areaInput;
    private ArrayAdapter<String> adapter;
    /**
     * Backs the adapter and is changed only on the UI thread, each change followed by
     * notifyDataSetChanged.
     */
    private final List<String> places = new ArrayList<>();
    /**
     * Stays null until locate finds a fix; back then sends 0 for both coordinates.
     */
    private Location location;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_location);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.add_location).setRightText(R.string.sure);
    }

    @Override
    public void initData() {
        areaInput = findViewById(R.id.areaInput);
        ListView placeList = findViewById(R.id.placeList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, places);
        placeList.setAdapter(adapter);
        // A tapped suggestion is returned directly, ignoring whatever is in the input box.
        placeList.setOnItemClickListener((parent, view, position, id) -> back(places.get(position)));
        // With fine location already granted, locating starts at once; otherwise both fine and
        // coarse are requested and locate waits for the callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_rightText).setOnClickListener(v -> {
            String area = areaInput.getText().toString().trim();
            if (TextUtils.isEmpty(area)) ToastUtil.showShort(R.string.please_input_location);
            else back(area);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the coarse permission itself rather than grantResults, so locate runs whenever
        // coarse location is now granted, even if fine location was denied.
        if (requestCode == REQUEST_PERMISSION && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locate();
    }

    /**
     * Takes the newest last known fix of any provider, then looks up nearby addresses off the main thread.
     */
    @SuppressWarnings("MissingPermission")
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; a provider with no cached fix returns
        // null and is skipped.
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest timestamp: a GPS fix at time 1000 and a network fix at
            // 2000 leaves the network one.
            if (l != null && (location == null || l.getTime() > location.getTime())) location = l;
        }
        // With no fix or no geocoder backend the list stays empty and the name must be typed.
        if (location == null || !Geocoder.isPresent()) return;
        final Location at = location;
        new Thread(() -> {
            try {
                // Geocoder lookups block, hence the worker thread; at most ten addresses are asked
                // for.
                List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(at.getLatitude(), at.getLongitude(), 10);
                List<String> names = new ArrayList<>();
                for (Address address : addresses) {
                    // Prefers the feature name and falls back to the first address line; empty
                    // names and duplicates are skipped, first-seen order kept.
                    String name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                    if (!TextUtils.isEmpty(name) && !names.contains(name)) names.add(name);
                }
                // The adapter and its backing list are touched only here on the UI thread.
                runOnUiThread(() -> {
                    places.clear();
                    places.addAll(names);
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                // Any geocoding failure just leaves the suggestion list as it was.
                e.printStackTrace();
            }
        }).start();
    }

    private void back(String area) {
        Intent intent = new Intent();
        intent.putExtra("area", area);
        intent.putExtra("latitude", location == null ? 0d : location.getLatitude());
        intent.putExtra("longitude", location == null ? 0d : location.getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }
}
