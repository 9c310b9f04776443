// Stand-in platform server: one part of it.
package standin;

import com.google.gson.JsonObject;

/**
 * One part of the stand-in server: the endpoints of one part of the app. {@link #install} registers
 * its routes with {@link StandInServer#route} and loads its store from its seed file.
 */
public interface Part {
    /** Names the seed file: seed/&lt;name&gt;.json. */
    String name();

    void install(StandInServer server, JsonObject seed);
}
