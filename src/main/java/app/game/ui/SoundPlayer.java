/*
 * Plays one looping sound resource per instance and does all MediaPlayer work on a single
 * background looper thread shared by every instance. The constructor, play and stop only post
 * tasks to that thread, so they return at once and the tasks run in call order. playing records
 * the last request immediately, while state tracks what the posted tasks actually did to the
 * player.
 */
package app.game.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

import nz.co.karmicshift.engine.view.MainActivity;

public class SoundPlayer {

    private enum PlayerState {
        UNINITIALIZED, INITIALIZED, PLAYING, STOPPED;
    }

    private MediaPlayer player;
    private PlayerState state = PlayerState.UNINITIALIZED;
    private boolean playing = false;
    private static Handler handler;
    private static Thread thread;
    private static Semaphore initSemaphore;

    public SoundPlayer(final MainActivity activity, final int resId) {
        // The first instance starts the shared thread, and later instances reuse its handler.
        if(thread == null) {
            startHandlerThread();
        }
        handler.post(()->{createPlayer(activity, resId);
        });
    }

    private void createPlayer(MainActivity activity, int resId) {
        try {
            // A failed create is swallowed, and state still becomes INITIALIZED.
            player = MediaPlayer.create(activity, resId);
            player.setLooping(true);
        } catch(Exception e) {}

        state = PlayerState.INITIALIZED;
    }

    private void startPlayback() {
        if(state != PlayerState.PLAYING) {
            try {
                // A stopped MediaPlayer must be prepared again before it can start.
                if(state == PlayerState.STOPPED) {
                    player.prepare();
                }
                player.start();
                state = PlayerState.PLAYING;
            } catch(Exception e) {}
        }
    }

    private void stopPlayback() {
        // Acts only on a playing player, so repeated stop requests do nothing.
        if(state == PlayerState.PLAYING) {
            try {
                player.stop();
            } catch (Exception e) {

            }
            state = PlayerState.STOPPED;
        }
    }

    // Starts a looper thread for the shared handler and waits until the handler exists
    private void startHandlerThread() {
        // With zero permits, the acquire below blocks until the thread has created its handler.
        initSemaphore = new Semaphore(0);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    handler = new Handler();
                    initSemaphore.release();
                    Looper.loop();
                } catch (Throwable t) {
                    // Released on failure too, so the calling thread does not wait forever.
                    initSemaphore.release();
                }
            }
        };
        thread.start();
        try {
            initSemaphore.acquire();
        } catch (InterruptedException e) {}
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        handler.post(()->{startPlayback();});
        // Set without waiting for the posted task, so isPlaying reports the request, not the
        // player.
        playing = true;
    }

    public void stop() {
        handler.post(()->{stopPlayback();});
        playing = false;
    }
}
