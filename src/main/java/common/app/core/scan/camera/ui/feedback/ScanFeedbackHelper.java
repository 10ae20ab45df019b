package common.app.core.scan.camera.ui.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What the scanner plays and vibrates with when it reads a code; the scan fragment asks the
 * ringer mode before using either.
 */
public final class ScanFeedbackHelper {

    @Nullable
    public final AudioManager audioManager;

    /** The notification sound; null where the device has none. */
    @Nullable
    public final MediaPlayer mediaPlayer;

    @Nullable
    public final Vibrator vibrator;

    public ScanFeedbackHelper(@NonNull final Context context) {
        // getSystemService may return null, so these fields stay nullable.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // MediaPlayer.create returns null when it cannot prepare the sound, so callers check
        // before playing.
        mediaPlayer = MediaPlayer.create(context, Settings.System.DEFAULT_NOTIFICATION_URI);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
