/*
 * Sets the main menu's visibility rules. Each resume looks up the continue and upgrade buttons
 * from the activity's view tree and checks storage for the session's save file. The upgrade button
 * is hidden for premium players, but only when a state event arrives after the button has been
 * found. The listener is registered on attach and removed on detach.
 */
package app.game.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import events.AudioStateEvent;
import game.core.GameSession;
import nz.co.karmicshift.echoes_of_cxcothl.R;
import nz.co.karmicshift.engine.view.MainActivity;

/*
 * Menu screen; the continue button is shown
 * only when a saved game file exists.
 */
public class MenuFragment extends Fragment {

    private Button upgradeButton;
    private MainActivity mainActivity;

    private final SceneListener stateListener = new SceneListener() {
        @Override
        public void onEvent(AudioStateEvent event) {
            updateUpgradeButton(event);
        }
    };

    public void updateUpgradeButton(AudioStateEvent event) {
        // Events can come before onResume has found the button, and those are ignored.
        if(upgradeButton != null) {
            upgradeButton.setVisibility(event.isPremium() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons are found through the activity rather than this fragment's view, so the menu
        // layout must already be in the activity's hierarchy when this runs.
        if (getActivity() != null) {
            Button continueButton = getActivity().findViewById(R.id.continue_game_button);
            StorageAccess storage = new StorageAccess(getActivity());
            continueButton.setVisibility(storage.exists(GameSession.saveFileName) ? View.VISIBLE
                    : View.GONE);
            upgradeButton = getActivity().findViewById(R.id.upgrade_button);

            mainActivity.onFragmentResumed();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
        mainActivity.addStateListener(stateListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.removeStateListener(stateListener);
    }

}
