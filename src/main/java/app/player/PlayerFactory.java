/*
 * Provider of PlayerImpl. The holder class creates the single factory instance lazily on first
 * getInstance, while each get or createPlayer call builds a new player.
 */
package app.player;

import javax.inject.Provider;

public final class PlayerFactory implements Provider<PlayerImpl> {
    private abstract static class InstanceHolder {
        private static final PlayerFactory INSTANCE = new PlayerFactory();
    }
    public static PlayerFactory getInstance() {
        return PlayerFactory.InstanceHolder.INSTANCE;
    }
    public static PlayerImpl createPlayer() {
        return new PlayerImpl();
    }
    @Override
    public PlayerImpl get() {
        return createPlayer();
    }
}
