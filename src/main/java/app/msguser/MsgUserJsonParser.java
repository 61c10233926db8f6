/*
 * Turns one JSON object from the list being read into a MsgUserData, taking its "date" and "msg"
 * string fields.
 */
package app.msguser;

import android.content.Context;
import android.util.JsonReader;

import app.logging.Logger;
import jsonimport.JsonListReader;
import ru.ixmevia.lib.msguser.MsgUserData;

import java.io.IOException;

public class MsgUserJsonParser extends JsonListReader
{
    public MsgUserJsonParser(Context context, Logger logger)
    {
        super(context, logger);
    }

    @Override
    protected MsgUserData readItem(JsonReader reader) throws IOException
    {
        // A field that is absent from the object stays null in the result.
        String date = null, msg = null;
        reader.beginObject();
        while (reader.hasNext())
        {
            String key = reader.nextName();
            if ("date".equals(key))
                date = reader.nextString();
            else if ("msg".equals(key))
                msg = reader.nextString();
            else reader.skipValue();
        }
        reader.endObject();

        return new MsgUserData(date, msg);
    }
}
