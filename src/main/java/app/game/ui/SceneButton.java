/*
 * Button that carries a destination scene id and a game state, set and read through plain
 * accessors, so a click handler can tell where the button leads.
 */
package app.game.ui;

import android.content.Context;
import android.widget.Button;

import game.core.GameState;

public class SceneButton extends Button
{
    private int destSceneID;
    private GameState gameState;

    public SceneButton(Context context)
    {
        super(context);
    }


    public int getDestSceneID()
    {
        return destSceneID;
    }


    public GameState getGameState()
    {
        return gameState;
    }


    public void setDestSceneID(int destSceneID)
    {
        this.destSceneID = destSceneID;
    }


    public void setGameState(GameState gameState)
    {
        this.gameState = gameState;
    }
}
