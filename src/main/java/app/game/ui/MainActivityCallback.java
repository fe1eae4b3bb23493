/*
 * Callback that receives the main activity to act on it.
 */
package app.game.ui;

import nz.co.karmicshift.engine.view.MainActivity;

public interface MainActivityCallback
{
    void accept(MainActivity mainActivity);
}
