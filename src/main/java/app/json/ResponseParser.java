package app.json;

import com.draverex.zenx.models.Images;
import com.google.gson.Gson;

public final class ResponseParser {
    // Maps a page of the wallpaper server's JSON onto Images.
    public Object parse(String json) {
        // A new Gson per call; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, Images.class);
    }
}
