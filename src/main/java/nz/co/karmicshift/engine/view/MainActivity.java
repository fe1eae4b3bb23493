package nz.co.karmicshift.engine.view;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;

import app.game.ui.AchievementsFragment;
import app.game.ui.CreditsFragment;
import app.game.ui.GameFragment;
import app.game.ui.LoadingFragment;
import app.game.ui.MenuFragment;
import app.game.ui.SceneListener;
import app.game.ui.SoundPlayer;
import app.game.ui.StorageAccess;
import billing.PremiumBilling;
import events.AudioClickEvent;
import events.AudioStateEvent;
import game.core.GameSession;
import game.story.GameData;
import game.story.Player;
import game.story.Skill;
import nz.co.karmicshift.echoes_of_cxcothl.R;
import storage.GameDataReader;
import storage.StateReader;

/**
 * The only activity. It loads the story, holds the session and shows each screen in
 * fragment_container; the menu's buttons and the combat screen's done button reach it through
 * android:onClick.
 */
public class MainActivity extends FragmentActivity {

    private GameData story;
    private GameSession gameSession;
    private SoundPlayer soundPlayer;
    private boolean musicOff;
    private ArrayList<SceneListener> stateListeners = new ArrayList<SceneListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved screens are restored: the story and the session do not survive re-creation,
        // so the app starts again at the loading screen.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The turn reminder's notification needs it from Android 13 on.
            requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        soundPlayer = new SoundPlayer(this, R.raw.music);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoadingFragment()).commit();
        // Posted, so the loading screen shows while the story is read.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    story = new GameDataReader(new StorageAccess(MainActivity.this).openAsset("story.bin")).read();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MenuFragment()).commit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!musicOff) {
            soundPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        soundPlayer.stop();
    }

    /**
     * Opens a screen on the back stack, so that back returns to the one before.
     */
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(null).commit();
    }

    public GameSession getGameSession() {
        return gameSession;
    }

    public void addStateListener(SceneListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(SceneListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Tells every listener the premium state from the billing service.
     */
    public void onFragmentResumed() {
        AudioStateEvent event = new AudioStateEvent(PremiumBilling.isPremium());
        for(SceneListener listener : stateListeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Switches the music off while it plays, and on again.
     */
    public void handleAudioClick(AudioClickEvent event) {
        musicOff = soundPlayer.isPlaying();
        if(musicOff) {
            soundPlayer.stop();
        } else {
            soundPlayer.play();
        }
    }

    /**
     * Drops the old save and starts the story with a fresh hero; the unlocked numbers of earlier
     * games stay.
     */
    public void onNewGameClick(View view) {
        StorageAccess storage = new StorageAccess(this);
        storage.deleteFile(GameSession.saveFileName);

        gameSession = new GameSession();
        gameSession.setWorld(story);
        try {
            gameSession.setNumbers(new StateReader().readNumbers(storage));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Player hero = new Player();
        for(Skill skill : (ArrayList<Skill>) story.getSkillDefs()) {
            hero.getSkills().add(new Skill(skill));
        }
        hero.deriveStats();
        gameSession.setHero(hero);
        gameSession.restart();
        showScreen(new GameFragment());
    }

    public void onContinueClick(View view) {
        gameSession = GameSession.load(new StorageAccess(this));
        gameSession.setWorld(story);
        showScreen(new GameFragment());
    }

    public void onAchievementsClick(View view) {
        showScreen(new AchievementsFragment());
    }

    public void onCreditsClick(View view) {
        showScreen(new CreditsFragment());
    }

    public void onUpgradeClick(View view) {
        showScreen(new UpgradeFragment());
    }

    public void onCombatDoneClick(View view) {
        getSupportFragmentManager().popBackStack();
    }
}
