package hik.common.isms.player;

/**
 * Gives the video windows their players.
 */
public class ISMSPlayerInjection {

    private ISMSPlayerInjection() {
    }

    /**
     * Each window gets a player of its own.
     */
    public static ISMSPlayer provideNetPlayerFactory() {
        return new ISMSNetPlayer();
    }
}
