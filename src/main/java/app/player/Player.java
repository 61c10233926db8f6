/*
 * Playback contract: add listeners, seek to a position, pause and play.
 */
package app.player;

public interface Player {
    void addListener(Listener l);
    void seekTo(long pos);
    void pause();
    void play();

    interface Listener{}
}
