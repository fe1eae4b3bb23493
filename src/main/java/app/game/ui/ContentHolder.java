/*
 * Pairs a linear layout with a list of views added to it and a game state, so the added views can
 * later be removed as a group.
 */
package app.game.ui;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import game.core.GameState;

public class ContentHolder
{
    private LinearLayout layout;
    private ArrayList views;
    private GameState gameState;


    public ContentHolder()
    {
        views = new ArrayList();
    }


    public GameState getGameState()
    {
        return gameState;
    }


    public LinearLayout getLayout()
    {
        return layout;
    }


    public ArrayList getViews()
    {
        return views;
    }


    /**
     * Removes each listed view from the layout, then empties the list; the layout must be set
     * first.
     */
    public void clearViews()
    {
        for (Object view : views)
        {
            layout.removeView((View) view);
        }

        views.clear();
    }


    public void setGameState(GameState gameState)
    {
        this.gameState = gameState;
    }


    public void setLayout(LinearLayout layout)
    {
        this.layout = layout;
    }
}
