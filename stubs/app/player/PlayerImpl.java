// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.player.PlayerFactory.
package app.player;

public class PlayerImpl {
}
