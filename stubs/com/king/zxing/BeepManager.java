/*
 * Stub of ZXingLite (com.king.zxing), which no registry here serves: a beep and a short
 * vibration when a code is read.
 */
package com.king.zxing;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public class BeepManager {
    private static final int BEEP_MILLIS = 150;
    private static final long VIBRATE_MILLIS = 200L;
    private final Context mContext;
    private boolean playBeep;
    private boolean vibrate;

    BeepManager(Context context) {
        mContext = context;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    void playBeepSoundAndVibrate() {
        if (playBeep) {
            // Plays a ToneGenerator tone here; ZXingLite plays a bundled beep sound through
            // MediaPlayer.
            new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
                    .startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MILLIS);
        }
        if (vibrate) {
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
        }
    }
}
