/*
 * Lists the hero's usable items and, when one is tapped, uses it on the world and pops back to the
 * screen that opened this one. The adapter is built from the session in onActivityCreated, and the
 * click handler looks the item up again at tap time by the tapped position.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import game.core.GameSession;
import game.story.Player;

import nz.co.karmicshift.echoes_of_cxcothl.R;
import nz.co.karmicshift.engine.view.MainActivity;

public class UseItemFragment extends Fragment
{
    private GameSession gameSession;


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        gameSession = ((MainActivity) requireActivity()).getGameSession();

        ItemListAdapter adapter = new ItemListAdapter(requireActivity(), gameSession);

        ListView list = requireActivity().findViewById(R.id.use_item_list);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id)
            {
                Player character = gameSession.getCurrentState().getHero();
                // The tapped position indexes the hero's current usable-item list, so that list
                // must be in the same order as the rows the adapter shows.
                character.use((String) character.getUsableItems(gameSession.getWorld()).get(position), gameSession.getWorld());

                // Popping returns to the fragment below on the back stack, such as the character
                // sheet.
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_use_item, container, false);
    }
}
