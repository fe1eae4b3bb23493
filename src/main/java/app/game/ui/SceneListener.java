/*
 * Base listener whose audio event handler does nothing until overridden.
 */
package app.game.ui;

import events.AudioStateEvent;

public abstract class SceneListener
{
    public void onEvent(AudioStateEvent event)
    {

    }
}
