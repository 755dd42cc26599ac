/*
 * Main screen: on creation it starts an update check, then handles the location permission in one
 * of three ways: scan, explain, or request. It then enables the background service and wires each
 * control to its listener. The LED controller is the shared FindLedController instance, which
 * listeners read through the controller field to reach the current connection. The vehicle speed
 * bar feeds VehicleState through VehicleSpeedSeekListener.
 */
package belvilin.euctoolkit.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.led.FindLedController;
import app.ui.listeners.LocationPermissionListener;
import app.ui.listeners.PermissionResultListener;
import app.ui.listeners.PulseListener;
import app.ui.listeners.SeekBarCenterListener;
import app.ui.listeners.StartServiceListener;
import app.ui.listeners.StopServiceListener;
import app.updater.SelfUpdater;
import app.core.updater.UpdateCheckCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import belvilin.euctoolkit.services.BackgroundService;
import belvilin.euctoolkit.web.R;

public final class MainActivity extends AppCompatActivity {

    /**
     * Read by the seek-bar and text listeners through its connection field.
     */
    public final FindLedController controller;

    public final ActivityResultLauncher<String> permissionLauncher;

    public MainActivity() {
        if (FindLedController.instance == null) {
            FindLedController.instance = new FindLedController();
        }
        controller = FindLedController.instance;

        // register the location permission request
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // Receives the result of permissionLauncher.launch.
        PermissionResultListener callback = new PermissionResultListener(this);
        // Registration must happen before STARTED. Doing it in the constructor keeps the activity
        // below that state.
        // Kept as a field so that a later launch uses the same key and request code registered
        // here.
        permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The update check runs on this updater's main scope.
        SelfUpdater updater = new SelfUpdater(this);

        // Fire-and-forget: onCreate does not wait for the check.
        BuildersKt.launch(updater, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckCoroutine(updater, null));

        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // The constructor normally created the instance already, so this usually finds it.
            if (FindLedController.instance == null) {
                FindLedController.instance = new FindLedController();
            }
            FindLedController ledController = FindLedController.instance;

            Intrinsics.checkNotNull(ledController);

            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

            // Scanning starts only when permission is already granted.
            ledController.startScan(context);
        } else if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            // The dialog appears when the user has denied the permission before; the button
            // listener decides what follows.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.permission_alert_title);
            builder.setMessage(R.string.explain_location_permission_requirement);

            LocationPermissionListener listener = new LocationPermissionListener(this);
            builder.setPositiveButton(R.string.ok, listener);

            builder.create().show();
        } else {
            // Permission wasn't granted yet
            permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION", null);
        }

        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

        // Runs whatever the permission outcome was.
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
        // The speed and brightness listeners divide by this max, giving 1024 steps from 0 to 1.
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
        seekBarVehicleSpeed.setMax(100);
        // 50 maps to speed 0 in VehicleSpeedSeekListener. It is set before the listener is
        // attached, so this initial position sends nothing to VehicleState.
        seekBarVehicleSpeed.setProgress(50);
        seekBarVehicleSpeed.setOnSeekBarChangeListener(new VehicleSpeedSeekListener(
            tvSpeedIndicator
        ));

        Button buttonZeroSpeed = findViewById(R.id.buttonZeroSpeed);
        buttonZeroSpeed.setOnClickListener(new SeekBarCenterListener(this));
    }
}
