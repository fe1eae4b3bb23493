package events;

import java.util.EventObject;

/**
 * A tap on the audio button, whose source is that button; MainActivity switches the music.
 */
public class AudioClickEvent extends EventObject {

    public AudioClickEvent(Object source) {
        super(source);
    }
}
