package belvilin.euctoolkit.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry$1;
import androidx.appcompat.app.AlertController;

import app.led.FindLedController;
import app.ui.listeners.LocationPermissionListener;
import app.ui.listeners.PermissionResultListener;
import app.ui.listeners.PulseListener;
import app.ui.listeners.SeekBarCenterListener;
import app.ui.listeners.StartServiceListener;
import app.ui.listeners.StopServiceListener;
import app.updater.SelfUpdater;
import app.core.updater.UpdateCheckCoroutine;

import b.b.c.g_2;
import b.m.d_2;
import b.m.i;

import d.j.b.e_2;

import java.util.Objects;

import belvilin.euctoolkit.services.BackgroundService;
import belvilin.euctoolkit.web.R;

/**
 * Main screen. Requests location permission, starts the update check and wires the LED and
 * simulated-speed controls.
 */
public final class MainActivity extends g_2 {

    public static final int DEFAULT_VALUE;

    public final FindLedController controller;

    public final b.a.e.c_2<String> permissionLauncher;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Shares the process-wide FindLedController, creating it on first use.
     */
    public MainActivity() {
        if (FindLedController.instance == null) {
            FindLedController.instance = new FindLedController();
        }
        controller = FindLedController.instance;

        // register the location permission request
        b.a.e.h.c_2 contract = new b.a.e.h.c_2();
        PermissionResultListener callback = new PermissionResultListener(this);
        b.a.e.e_2 registry = this.l;
        String key = c.a.a.a.a.g("activity_rq#").append(k.getAndIncrement()).toString();
        Objects.requireNonNull(registry);
        d_2 lifecycle = a();
        i lifecycleRegistry = (i) lifecycle;
        // Registration must happen before STARTED. Doing it in the constructor keeps the activity
        // below that state.
        if (lifecycleRegistry.b_4.compareTo(d_2.b_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycleRegistry.b_4
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        int requestCode = registry.d(key);
        b.a.e.e_2.c_2 holder = registry.d.get(key);
        // One holder is kept per key; a new one is bound to this activity's lifecycle.
        if (holder == null) {
            holder = new b.a.e.e_2.c_2(lifecycle);
        }
        ActivityResultRegistry$1 observer = new ActivityResultRegistry$1(registry, key, callback, contract);
        holder.a.a(observer);
        holder.b.add(observer);
        registry.d.put(key, holder);

        // Kept as a field so that a later launch uses the same key and request code registered
        // above.
        permissionLauncher = new b.a.e.d_2(registry, key, requestCode, contract);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Bound to this activity so that the installer can later be started from it.
        SelfUpdater updater = new SelfUpdater(this);

        c.b.a.a.a.L(updater, null, null, new UpdateCheckCoroutine(updater, null), 3, null);

        // BLE scanning starts here only when the check returns 0. The other branches show the
        // rationale or request the permission, without scanning in this call.
        if (b.h.c.a.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            if (FindLedController.instance == null) {
                FindLedController.instance = new FindLedController();
            }
            FindLedController ledController = FindLedController.instance;

            e_2.b(ledController);

            Context context = getApplicationContext();
            e_2.c(context, "applicationContext");

            ledController.enableBleScanning(context);
        } else if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            b.b.c.d_2.a builder = new b.b.c.d_2.a(this);
            AlertController.b_2 params = builder.a;
            params.d = params.a.getText(R.string.permission_alert_title);
            params.f = params.a.getText(R.string.explain_location_permission_requirement);

            LocationPermissionListener listener = new LocationPermissionListener(this);
            params.g = params.a.getText(R.string.ok);
            builder.a.h = listener;

            builder.a().show();
        } else {
            // Permission wasn't granted yet
            permissionLauncher.a("android.permission.ACCESS_FINE_LOCATION", null);
        }

        Context context = getApplicationContext();
        e_2.c(context, "applicationContext");

        // Runs whatever the permission outcome above.
        BackgroundService.setEnabled(context, true);

        Button buttonLedOn = findViewById(R.id.buttonLedOn);
        buttonLedOn.setOnClickListener(new StartServiceListener(this));

        Button buttonLedOff = findViewById(R.id.buttonLedOff);
        buttonLedOff.setOnClickListener(new StopServiceListener(this));

        EditText editTextNumber = findViewById(R.id.editTextNumber);
        editTextNumber.addTextChangedListener(new PatternTextWatcher(
            editTextNumber,
            this
        ));

        SeekBar seekBarSpeed = findViewById(R.id.seekBarPatternSpeed);
        // Listeners divide by getMax(), so they send values from 0.0 to 1.0.
        seekBarSpeed.setMax(1023);
        seekBarSpeed.setOnSeekBarChangeListener(new SpeedSeekListener(seekBarSpeed, this));

        SeekBar seekBarBrightness = findViewById(R.id.seekBarBrightness);
        seekBarBrightness.setMax(1023);
        seekBarBrightness.setOnSeekBarChangeListener(new BrightnessSeekListener(
            seekBarBrightness,
            this
        ));

        Button buttonPulseRed = findViewById(R.id.buttonBlinkRed);
        buttonPulseRed.setOnClickListener(new PulseListener(this));

        // vehicle speed seeking
        TextView tvSpeedIndicator = findViewById(R.id.tvSpeedIndicator);

        SeekBar seekBarVehicleSpeed = findViewById(R.id.seekBarVehicleSpeed);
        // Range 0..100 centred on 50 gives speeds -50..50. Progress is set before the listener is
        // attached, so the initial 50 sends no speed update.
        seekBarVehicleSpeed.setMax(100);
        seekBarVehicleSpeed.setProgress(50);
        seekBarVehicleSpeed.setOnSeekBarChangeListener(new VehicleSpeedSeekListener(
            tvSpeedIndicator
        ));

        Button buttonZeroSpeed = findViewById(R.id.buttonZeroSpeed);
        buttonZeroSpeed.setOnClickListener(new SeekBarCenterListener(this));
    }
}
