/*
 * Shows a live camera preview and turns the first decoded scan into a saved code and a move to the
 * claim screen. onViewCreated adds the preview view, and onResume starts the camera loader, whose
 * callbacks store the opened camera in the shared camera field, set its orientation and modes, and
 * register a per-frame callback. Each frame posts message 0 to handler, which starts the decode
 * loader on that camera; its result goes through resultHandler, which gives sound and vibration
 * feedback, parses and saves the text, then starts the next activity and finishes this one.
 * onPause tears this down, and both loader resets clear camera so a new one can be stored.
 */
package com.meldelia.levelup.app.scan.ui.fragment;

import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.ui.activity.ScanActivity;

import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import common.app.core.scan.camera.ui.feedback.ScanFeedbackHelper;
import common.app.core.scan.camera.ui.loader.CameraLoader;
import common.app.core.scan.camera.ui.loader.DecodeLoader;
import common.app.core.scan.camera.ui.widget.CameraPreviewView;
import client.util.common.base.helpers.FragmentKeyUtils;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/*
 * Loader 0 opens the camera and loader 1 decodes a preview frame.
 * Message 0 signals a new preview frame on the fragment handler and a decoded result on the result handler.
 */
public abstract class AbstractScanFragment extends Fragment{
    /**
     * Set only by CameraLoaderCallbacks.onLoadFinished and cleared by either loader reset; the
     * decode loader is built with whatever value it holds at that moment.
     */
    public Camera camera;

    public CameraPreviewView previewView;

    /**
     * Created in onCreate without an explicit looper, so it uses that thread's looper and frame
     * messages are handled there, whichever thread posts them.
     */
    public Handler handler;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    final LoaderManager loaderManager = LoaderManager.getInstance(AbstractScanFragment.this);
                    final int loaderId = 1;
                    final ScanResultLoaderCallbacks scanResultLoaderCallbacks = new ScanResultLoaderCallbacks();
                    // initLoader creates the decode loader only when id 1 does not exist yet;
                    // while it exists, further frames reuse it rather than starting another
                    // decode.
                    loaderManager.initLoader(loaderId, null,scanResultLoaderCallbacks);
                }
                // Every message is reported as handled, including ones with other codes, which are
                // ignored.
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Queued frame messages are removed before the loaders are destroyed, so a message already
        // waiting cannot start a new decode loader afterwards; loader 1, which reads the camera,
        // goes before loader 0, which supplies it.
        previewView.camera.pause();
        handler.removeMessages(0);
        LoaderManager.getInstance(this).destroyLoader(1);
        LoaderManager.getInstance(this).destroyLoader(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraLoaderCallbacks is passed on each resume; the camera it delivers is stored
        // only if the reset from onPause has cleared the previous one.
        LoaderManager.getInstance(this).initLoader(0, null, new CameraLoaderCallbacks());
    }

    @Override
    public void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);
        // The preview view is created here and must exist before onPause and the camera callbacks,
        // which use previewView.
        previewView = new CameraPreviewView(requireActivity());
        // The cast requires the concrete fragment to be ScanActivity.ScanFragment; any other
        // subclass fails here with ClassCastException.
        FrameLayout fragmentContentView = (FrameLayout) FragmentKeyUtils.getRequiredView(((ScanActivity.ScanFragment) this).getView(), Id.levelup_fragment_content);
        fragmentContentView.addView(previewView);
    }

    public final class ScanResultLoaderCallbacks implements LoaderManager.LoaderCallbacks<Result> {
        @Override
        public final void onLoadFinished(Loader<Result> loader, Result data) {
            Result scanResult = data;
            // The decoded result travels as msg.obj on resultHandler, not on handler, and is
            // passed on as it is.
            resultHandler.sendMessage(resultHandler.obtainMessage(0, scanResult));
        }

        @Override
        public Loader<Result> onCreateLoader(int loaderId, Bundle bundle) {
            // The decode loader gets the camera as it stands now; if camera is null at this point,
            // null is passed.
            return new DecodeLoader(requireContext(), camera);
        }

        @Override
        public void onLoaderReset(Loader<Result> loader) {
            // Runs when loader 1 is destroyed or reset: frame messages are dropped and the camera
            // is detached from the preview and forgotten, so the next camera load can be stored
            // without tripping the IllegalStateException check.
            AbstractScanFragment.this.handler.removeMessages(0);
            if (AbstractScanFragment.this.camera != null) {
                previewView.setCamera(null);
                camera = null;
            }
        }

        /**
         * Created with each ScanResultLoaderCallbacks instance, on the thread that handles message
         * 0.
         */
        public final Handler resultHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Results that arrive while the fragment is not resumed, for example after
                // onPause, are dropped.
                if (isResumed()) {
                    ScanActivity.ScanFragment scanFragment = (ScanActivity.ScanFragment) AbstractScanFragment.this;
                    // hasStarted ^ true is true only while hasStarted is false, and it is set at
                    // once, so only the first result per fragment gives feedback and opens the
                    // next screen; later results do nothing.
                    if (scanFragment.hasStarted ^ true) {
                        scanFragment.hasStarted = true;
                        ScanFeedbackHelper soundHelper = scanFragment.scanSoundHelper;
                        if (soundHelper != null) {
                            AudioManager am = soundHelper.audioManager;
                            boolean ringerOn = false;
                            // The sound plays only when the ringer is fully on.
                            if (am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                                ringerOn = true;
                            }
                            if (ringerOn) {
                                MediaPlayer mediaPlayer = soundHelper.mediaPlayer;
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                }
                            }
                            // The helper is read again for the vibration step and ringerOn is
                            // recomputed, so the sound decision does not carry over.
                            soundHelper = scanFragment.scanSoundHelper;
                            if (soundHelper != null) {
                                AudioManager audioManager = soundHelper.audioManager;
                                if (audioManager != null) {
                                    int ringerMode = audioManager.getRingerMode();
                                    // Vibration runs in normal or vibrate mode, so silent mode gets
                                    // neither feedback.
                                    ringerOn = ringerMode == AudioManager.RINGER_MODE_NORMAL
                                            || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
                                } else {
                                    ringerOn = false;
                                }
                                if (ringerOn) {
                                    Vibrator vibrator = soundHelper.vibrator;
                                    if (vibrator != null) {
                                        // Vibrates for 200 milliseconds.
                                        vibrator.vibrate(200L);
                                    }
                                }
                            }
                        }
                        // The parsers are tried in order and the first match wins; without one,
                        // the result is the raw scan text.
                        ParsedResult result = ResultParser.parseResult((Result) msg.obj);
                        String decodedData = result.getDisplayResult();
                        // Only the display text of the parsed result is kept, written to the
                        // shared preference store.
                        FragmentKeyUtils.saveScannedCode(ServiceLocator.getInstance().getPreferenceStore(), decodedData);
                        Intent activityIntent = FragmentKeyUtils.createIntent(requireContext(), Strings.levelup_activity_claim);
                        startActivity(activityIntent);
                        // The scan activity is finished after starting the next one, so it is
                        // removed from the back stack.
                        requireActivity().finish();
                        return true;
                    } else {
                        return true;
                    }
                }
                return true;
            }
        });
    }

    public final class CameraLoaderCallbacks implements LoaderManager.LoaderCallbacks<Camera> {
        @Override
        public final void onLoadFinished(Loader<Camera> loader, Camera data) {
            Camera camera = data;
            // A camera is stored only when none is held; a second delivery without a reset in
            // between throws IllegalStateException.
            if (AbstractScanFragment.this.camera != null) {
                throw new IllegalStateException();
            } else {
                AbstractScanFragment.this.camera = camera;
                if (camera != null) {
                    // The string "window" is the window service name; the display rotation picks
                    // the preview orientation, for example rotation 1 (90 degrees) gives 0 and
                    // rotation 0 gives 90, and any unlisted value also gives 0.
                    WindowManager windowManager = (WindowManager) requireContext().getSystemService("window");
                    int rotation = windowManager.getDefaultDisplay().getRotation();
                    switch (rotation) {
                        case 0:
                            AbstractScanFragment.this.camera.setDisplayOrientation(90);
                            break;
                        case 1:
                            AbstractScanFragment.this.camera.setDisplayOrientation(0);
                            break;
                        case 2:
                            AbstractScanFragment.this.camera.setDisplayOrientation(270);
                            break;
                        case 3:
                            AbstractScanFragment.this.camera.setDisplayOrientation(180);
                            break;
                        default:
                            AbstractScanFragment.this.camera.setDisplayOrientation(0);
                    }
                    previewView.setCamera(AbstractScanFragment.this.camera);
                    Camera.Parameters params = AbstractScanFragment.this.camera.getParameters();
                    // Flash is turned off and continuous-picture focus is requested;
                    // Camera.setParameters throws a RuntimeException if the device rejects a
                    // value.
                    params.setFlashMode("off");
                    // The parameters are changed on a copy and then passed back to setParameters,
                    // so these modes are applied.
                    params.setFocusMode("continuous-picture");
                    AbstractScanFragment.this.camera.setParameters(params);
                    // From here each preview frame posts message 0 through PreviewFrameCallback.
                    AbstractScanFragment.this.camera.setPreviewCallback(new PreviewFrameCallback());
                } else {
                    // With no camera delivered, the dialog is shown under its class name as tag,
                    // and the tag lookup keeps a second copy from appearing when loads repeat.
                    Fragment scanFragment = (ScanActivity.ScanFragment) AbstractScanFragment.this;
                    if (scanFragment.getParentFragmentManager().findFragmentByTag(ScanActivity.CameraBasicDialogFragment.class.getName())
                            == null) {
                        new ScanActivity.CameraBasicDialogFragment()
                                .show(scanFragment.getParentFragmentManager(),
                                ScanActivity.CameraBasicDialogFragment.class.getName());
                    }
                }
            }
        }

        @Override
        public Loader<Camera> onCreateLoader(int loaderId, Bundle bundle) {
            return new CameraLoader(requireContext());
        }

        @Override
        public void onLoaderReset(Loader<Camera> loader) {
            // Same clean-up as the decode loader reset; whichever loader resets first clears
            // camera and the other finds it null.
            AbstractScanFragment.this.handler.removeMessages(0);
            if (AbstractScanFragment.this.camera != null) {
                previewView.setCamera(null);
                AbstractScanFragment.this.camera = null;
            }
        }
    }

    public final class PreviewFrameCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame( byte[] data, Camera camera) {
            // The frame bytes are ignored; only a signal is posted, since the decode loader was
            // given the camera itself.
            AbstractScanFragment.this.handler.sendEmptyMessage(0);
        }
    }
}
