/*
 * Adapts the hero's usable item ids to list rows, naming each row by the id in upper case and
 * describing it through the world. Each count, item and view call asks getUsableItems again, so
 * they agree only while that list stays unchanged.
 */
package app.game.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import game.core.GameSession;
import game.story.Player;
import nz.co.karmicshift.echoes_of_cxcothl.R;

/**
 * Lists the hero's usable items by item id, in getUsableItems' order, with descriptions from the
 * world. The hero is read once, in the constructor, and getCurrentState is not consulted again.
 */
public class ItemListAdapter extends BaseAdapter {

    private Context context;
    private Player hero;
    private GameSession gameSession;

    public ItemListAdapter(Context context, GameSession gameSession) {
        this.context = context;
        this.gameSession = gameSession;
        this.hero = gameSession.getCurrentState().getHero();
    }

    @Override
    public int getCount() {
        return hero.getUsableItems(gameSession.getWorld()).size();
    }

    @Override
    public Object getItem(int i) {
        return hero.getUsableItems(gameSession.getWorld()).get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids follow list order rather than item identity.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        String currentItemId = (String) hero.getUsableItems(gameSession.getWorld()).get(i);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Rows are inflated only when no recycled view is passed in; a recycled row just gets new
        // text.
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.layout_item, parent, false);
        }

        TextView nameView = convertView.findViewById(R.id.layout_item_name);
        nameView.setText(currentItemId.toUpperCase());

        TextView descView = convertView.findViewById(R.id.layout_item_desc);
        descView.setText(gameSession.getWorld().describe(currentItemId));

        return convertView;
    }
}
